// Stand-in for the Huawei Health Kit, which no registry serves: the answer to a data query.
package com.huawei.hihealth.listener;

public interface ResultCallback {
    void onResult(int resultCode, Object data);
}
