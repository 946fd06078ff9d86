// Stand-in for the vendor HTTP helper library (com.android.support.http), which no registry serves:
// the failure callback of an upload. The callers pass three display flags that this stand-in has no use for.
package com.android.support.http.networkhandler;

import org.apache.http.Header;

public abstract class BaseErrorListener {
    public BaseErrorListener(boolean flag1, boolean flag2, boolean flag3) {
    }

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable);
}
