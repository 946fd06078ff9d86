// Stand-in for the IxreZa APM agent, which no registry serves: the keys of the web pages seen since the last upload.
package com.ixreza.agent.android.webview;

import java.util.ArrayList;
import java.util.List;

public class IxreZaJavaScriptBridge {
    private static final IxreZaJavaScriptBridge INSTANCE = new IxreZaJavaScriptBridge();
    public final List<String> mPageKeyList = new ArrayList<>();

    public static IxreZaJavaScriptBridge getInstance() {
        return INSTANCE;
    }
}
