/*
 * Starts PasswordSettingCompleteActivity from the given context with an explicit intent carrying
 * no extras or flags.
 */
package com.pa.health.login.helper;

import android.content.Context;
import android.content.Intent;

import com.pa.health.login.pwdsetting.PasswordSettingCompleteActivity;

public class PasswordSettingNavigator {
    public static void openPasswordSettingComplete(Context context) {
        Intent intent = new Intent(context, PasswordSettingCompleteActivity.class);
        context.startActivity(intent);
    }

}
