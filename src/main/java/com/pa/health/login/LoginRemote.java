/*
 * Forwards each login request to an InsuranceApi client that is built once from the given context,
 * with one client call per method. Each call gets one fixed empty-string argument added, and the
 * callback is handed straight through.
 */
package com.pa.health.login;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class LoginRemote {

    private InsuranceApi client;

    public LoginRemote(Context context) {
        client = new InsuranceApi(context);
    }

    public void login(String account, String password, String blockBoxName, String loginExtendParam,
                      String sourcePhone, String shareChannel, String operatorType,String token, String gwAuth,BaseCallback callback) {
        client.appLogin(account, password, blockBoxName,loginExtendParam,sourcePhone,shareChannel,"",operatorType, token,gwAuth, callback);
    }

    public void register(String account, String password, String blockBoxName, String loginExtendParam,
                      String sourcePhone, String shareChannel, String operatorType,String token, String gwAuth,BaseCallback callback) {
        // Uses the same argument layout as login but calls yztLogin. LoginPresenter sends the
        // encoded password through this path.
        client.yztLogin(account, password, blockBoxName,loginExtendParam,sourcePhone,shareChannel,"",operatorType, token,gwAuth, callback);
    }

    public void loginQuick(String token, String n, String blockBox, String loginExtendParam, String sourcePhone, String shareChannel,String operatorType,BaseCallback callback) {
        // operatorType moves to the first position and the empty string follows shareChannel, so
        // the client's argument order differs from this method's.
        client.yysLogin(operatorType, token, n, blockBox,loginExtendParam,sourcePhone,shareChannel,"", callback);
    }

}
