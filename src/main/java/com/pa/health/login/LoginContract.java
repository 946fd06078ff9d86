/*
 * Defines the two interfaces that link a login screen to its presenter. The requester starts a
 * password, boot-checked password or quick login. The callback hears back with either the
 * logged-in user or a boot signal.
 */
package com.pa.health.login;

import com.pa.health.lib.common.bean.Login;

public class LoginContract {

    public interface LoginCallback {
        void onLoginSuccess(Login login);
        void onBootRequired();
    }

    public interface LoginRequester {
        /**
         * The last three strings are passed on by position as LoginRemote's operatorType, token
         * and gwAuth.
         */
        void loginPassword(String account, String password, String blockBoxName, String loginExtendParam,
                           String sourcePhone, String shareChannel, String ouputType,String OutPutNum,String outputMobile) ;
        void loginPasswordBoot(String account, String password, String blockBoxName, String loginExtendParam,
                           String sourcePhone, String shareChannel,String ouputType,String OutPutNum,String outputMobile);

        void loginQuick(String token, String n, String blockBox, String loginExtendParam, String sourcePhone, String shareChannel,String output);
    }
}
