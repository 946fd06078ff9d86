/*
 * Activity whose only visible content is one confirm dialog, built by DialogFactory from intent
 * extras: title, message, two button labels and a type. handleIntent runs from onCreate and again
 * from onNewIntent. The type sets the cancel flags and button listeners, the old dialog is
 * dismissed, and a new one is built. Cancelling the dialog or pressing a handled button finishes
 * the activity, and onDestroy dismisses whatever dialog remains. The other lifecycle hooks only
 * report to ActivityInfo around their super calls.
 */
package com.cylevo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cylevo.event.LoginAgainEvent;
import com.cylevo.lib.R;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.pa.health.util.Navigator;

import de.greenrobot.event.EventBus;

@Instrumented
public class DialogActivity extends Activity {

    private final String TAG = DialogActivity.class.getSimpleName();
    /**
     * At most one dialog is held; handleIntent dismisses it before building a replacement.
     */
    private Dialog dialog;
    /**
     * Set by the type branch in handleIntent and passed to DialogFactory; a null listener is
     * handed over as is.
     */
    private View.OnClickListener leftClickListener = null;
    private View.OnClickListener rightClickListener = null;

    /**
     * Extra keys that callers use when building the launching intent.
     */
    public static final String KEY_DIALOG_TITLE = "title";
    public static final String KEY_DIALOG_MESSAGE = "message";
    public static final String KEY_LEFT_BUTTON_STRING = "leftBtnStr";
    public static final String KEY_RIGHT_BUTTON_STRING = "rightBtnStr";
    public static final String KEY_TYPE = "type";
    /**
     * Type values read from KEY_TYPE; a missing extra reads as -1 and takes the unknown-type
     * branch.
     */
    public static final int TYPE_LOGIN_AGAIN = 0;//需要重新登录的对话框
    public static final int TYPE_RECEIVE_OTHER_ACCOUNT_MSG = 1;
    public static final int TYPE_SHOW_PHONE_NUMBER = 2;//显示电话号码对话框
    public static final int TYPE_COMMON_DIALOG = 3;//单个按钮的通用对话框


    /**
     * Fields rather than locals, so values set for one intent stay until a later type writes them.
     */
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());

        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity exists before the dialog is attached to it.
        handleIntent(getIntent());

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void handleIntent(Intent intent) {
        // For TYPE_SHOW_PHONE_NUMBER the message also serves as the number to call.
        String title = intent.getStringExtra(KEY_DIALOG_TITLE);
        String message = intent.getStringExtra(KEY_DIALOG_MESSAGE);

        String leftBtnStr = intent.getStringExtra(KEY_LEFT_BUTTON_STRING);
        String rightBtnStr = intent.getStringExtra(KEY_RIGHT_BUTTON_STRING);
        // If both labels are empty, the left button gets the dialog_i_know string; otherwise both
        // labels are logged and used as given.
        if (TextUtils.isEmpty(leftBtnStr) && TextUtils.isEmpty(rightBtnStr)) {
            leftBtnStr = getString(R.string.dialog_i_know);
        } else {
            LogUtil.e(TAG, "leftBtnStr=" + leftBtnStr + ",rightBtnStr=" + rightBtnStr);
        }

        int type = intent.getIntExtra(KEY_TYPE, -1);
        // A reused instance drops the listeners of the earlier type; each type sets its own.
        leftClickListener = null;
        rightClickListener = null;

        if (type == TYPE_LOGIN_AGAIN) {
            // The re-login dialog cannot be dismissed by back or an outside tap, so the left
            // button is the only way out.
            cancelable = false;
            canceledOnTouchOutside = false;

            leftClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DialogActivity.class);
                    // The LoginAgainEvent is handed to EventBus.getDefault().post before finishing.
                    EventBus.getDefault().post(new LoginAgainEvent());
                    finish();
                }
            };
        } else if (TYPE_RECEIVE_OTHER_ACCOUNT_MSG == type) {
            // This type sets no listeners, so its buttons are built with null listeners.
            cancelable = true;
            canceledOnTouchOutside = true;
        } else if (TYPE_SHOW_PHONE_NUMBER == type) {
            // The message text is passed on as the phone number.
            showPhoneNumber(message);
        } else if (TYPE_COMMON_DIALOG == type) {
            showCommonDialog();
        } else {
            LogUtil.e(TAG, "type=" + type);
            // finish() does not leave this method, so the code below still builds a dialog for an
            // unknown type.
            finish();
        }

        if (dialog != null) {
            // Dismissing first keeps a new intent from stacking a second dialog over the first.
            dialog.dismiss();
        }
        dialog = DialogFactory.getInstance().
                showConfirmDialogWithBrief(this, title, message, leftBtnStr,
                        rightBtnStr, leftClickListener, rightClickListener);

        // If the factory returns null, the flags and cancel listener are not applied and the
        // activity stays open.
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Cancelling, by back or an outside tap where allowed, also finishes the activity, so no
        // empty screen is left.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent to the newest intent before it is handled.
        setIntent(intent);
        // Flags are fields, so a reused instance keeps those set by an earlier intent unless the
        // new type overwrites them; handleIntent clears the listeners.
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here and clearing the field keeps the dialog from outliving its activity's
        // window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Left only closes the activity. Right calls the number through Navigator.callPhone when it is
     * non-empty, logs otherwise, and closes the activity either way.
     */
    private void showPhoneNumber(final String phoneNumber) {
        cancelable = true;
        canceledOnTouchOutside = true;
        leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DialogActivity.class);
                finish();
            }
        };
        rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DialogActivity.class);
                if (TextUtils.isEmpty(phoneNumber)) {
                    LogUtil.e(TAG, "Phone number is empty!");
                } else {
                    Navigator.callPhone(DialogActivity.this, phoneNumber);
                }
                finish();
            }
        };
    }

    /**
     * Only the left listener is set, so the right button keeps the null that handleIntent
     * assigned.
     */
    private void showCommonDialog() {
        cancelable = true;
        canceledOnTouchOutside = true;

        leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, DialogActivity.class);
                finish();
            }
        };
    }

    @Override
    public void finish() {
        super.finish();
        // Reported after super.finish, mirroring BaseTabActivity.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause, resume and start are traced before their super calls, and resume and start are
        // closed after them.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
