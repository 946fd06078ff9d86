package com.base.widget;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks the form of an e-mail address.
 */
public class EmailValidator {

    private EmailValidator() {
    }

    public static boolean isValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
