// Stand-in for the Huawei Health Kit, which no registry serves: the answer to an authorization request (0 = granted).
package com.huawei.hihealthkit.auth;

public interface IAuthorizationListener {
    void onResult(int resultCode, Object resultInfo);
}
