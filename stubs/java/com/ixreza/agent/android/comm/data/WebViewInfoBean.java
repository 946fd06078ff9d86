// Stand-in for the IxreZa APM agent, which no registry serves: the load record of a web page.
package com.ixreza.agent.android.comm.data;

public class WebViewInfoBean {
}
