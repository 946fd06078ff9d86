// Stand-in for the Huawei Health Kit, which no registry serves: the authorization state per sample type (1 = granted).
package com.huawei.hihealthkit.auth;

public interface IDataAuthStatusListener {
    void onResult(int resultCode, String resultMsg, int[] writeList, int[] readList);
}
