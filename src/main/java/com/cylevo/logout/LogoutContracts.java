/*
 * Pairs the logout view, which receives success or a code and message, with its presenter.
 */
package com.cylevo.logout;

public class LogoutContracts {
    public interface LogoutView {
        void logoutSuccess();
        void logoutFailure(int code, String message);
    }

    public interface LogoutPresenter {
        void logout(String phone);
    }
}
