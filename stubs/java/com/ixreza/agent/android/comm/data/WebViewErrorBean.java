// Stand-in for the IxreZa APM agent, which no registry serves: a JavaScript error of a web page.
package com.ixreza.agent.android.comm.data;

public class WebViewErrorBean {
}
