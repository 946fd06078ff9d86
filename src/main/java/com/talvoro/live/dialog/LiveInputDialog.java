/*
 * Bottom-sheet dialog for typing a live chat message of up to 30 characters, with the soft
 * keyboard raised and text selection turned off. onCreate builds the views and installs the input
 * filters, and onStart resizes the window to the full screen width at the bottom. The send button
 * is enabled only while the trimmed text is non-empty. A tap on it runs trySend, which checks the
 * network, the length and the forbidden-word rule in turn, and only then hands the text to the
 * OnSendListener, clears the field and dismisses. dismiss always hides the keyboard first.
 */
package com.talvoro.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cylevo.util.ToastUtil2;
import com.talvoro.live.R;
import com.talvoro.live.countdown.LivePermissionHelper;
import com.talvoro.live.countdown.LiveTextUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Field;

@Instrumented
public class LiveInputDialog extends Dialog implements View.OnClickListener {
    private OnSendListener sendListener;
    private EditText inputEditText;
    private TextView sendButton;
    private String hint = "";

    private Activity activity;
    /**
     * -1 means no orientation recorded yet, so the first adjustWindow always stores the current
     * one.
     */
    private int orientation = -1;

    public LiveInputDialog(Activity activity, String hint) {
        super(activity, R.style.live_customDialog);
        this.hint = hint;
        this.activity = activity;
    }

    /**
     * Field initialisers run after the Dialog constructor, so getContext() already returns the
     * activity here.
     */
    private InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService
            (Context.INPUT_METHOD_SERVICE);

    public void setSendListener(OnSendListener listener) {
        sendListener = listener;
    }

    /**
     * Works both before and after onCreate: the stored hint is applied in onCreate, and it is also
     * pushed straight to the field once the field exists.
     */
    public void setHint(String text) {
        hint = text;
        if (inputEditText != null)
            inputEditText.setHint(hint);
    }

    private void showToast(String text) {
        ToastUtil2.getInstance().show(text);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the width is recomputed after a rotation while the dialog is
        // reused.
        adjustWindow();
    }


    private void adjustWindow() {
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        if (currentOrientation != orientation) {
            orientation = currentOrientation;
        }

        try {
            Window window = getWindow();

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            window.setLayout(dm.widthPixels, getWindow().getAttributes().height);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.dimAmount = 0f;

            window.setAttributes(layoutParams);
            // A ColorDrawable with alpha 0 gives a fully transparent background, so only the
            // inflated layout is visible.
            Drawable background = new ColorDrawable(0x000000);
            window.setBackgroundDrawable(background);

            // The two flags use separate bits, so adding them is the same as OR-ing them: the
            // keyboard opens with the dialog and the window is not resized or panned for it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE +
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_chat_input_view);

        sendButton = (TextView) findViewById(R.id.tv_send_btn);
        inputEditText = (EditText) findViewById(R.id.et_comment_input);
        inputEditText.setHint(hint);
        setupInputFilters(inputEditText);
        disableLongClick(inputEditText);

        inputEditText.requestFocus();

        sendButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text such as "  " trims to length 0 and keeps the send button
                // disabled.
                if (s.toString().trim().length() > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the text fires onTextChanged with an empty string, which leaves the send button
        // disabled at first.
        inputEditText.setText(null);
    }

    private void setupInputFilters(EditText editText) {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Rejects an inserted chunk only when it is exactly one space or one newline. A
                // pasted "a b" is kept whole, because its source is not exactly " ".
                if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }

                // Returning null accepts the source unchanged.
                return null;
            }
        };
        // The LengthFilter runs first and cuts input to 30 characters, so typing past the limit is
        // refused before trySend sees the text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), inputFilter});
    }


    /**
     * Blocks long-press menus, text selection and the selection action mode, and on each
     * touch-down also switches off the editor's selection handles. Failures are only printed.
     */
    public void disableLongClick(final EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        disableSelectionHandles(editText);
                    }
                    // Returns false so the normal touch handling, such as caret placement and
                    // focus, still runs after the handles are switched off.
                    return false;
                }
            });
            editText.setTextIsSelectable(false);
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false stops the action mode, so the copy/paste toolbar never
                    // appears.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses reflection to reach TextView's private mEditor and clear the Editor's insertion and
     * selection controller flags. If any of those fields does not exist, the exception is printed
     * and the handles stay as they were.
     */
    private void disableSelectionHandles(EditText editText) {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);
            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField
                    ("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
            Field mSelectionControllerEnabledField = editorClass.getDeclaredField
                    ("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnSendListener {
        void onSend(String content);
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, LiveInputDialog.class);
        if (view.getId() == R.id.tv_send_btn) {
            trySend();
        }
    }

    private void trySend() {

        // Checks run in this order and stop at the first failure: network, empty text, more than
        // 30 characters, fewer than 1, forbidden text.
        if (!LivePermissionHelper.isNetworkConnected(getContext())) {
            showToast(activity.getResources().getString(R.string.live_message_input_no_net));
            return;
        }

        String content = inputEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(activity.getResources().getString(R.string.live_message_input_no_msg));
            return;
        }

        if (30 < content.length()) {
            showToast(activity.getResources().getString(R.string.live_message_input_over_max_limit));
            return;
        }

        if (1 > content.length()) {
            showToast(activity.getResources().getString(R.string.live_message_input_less_min_limit));
            return;
        }

        // Forbidden text returns without any toast in this method and leaves the text in place.
        if (LiveTextUtils.isForbiddenText(content)) {
            return;
        }

        // With no listener set, the text stays and the dialog remains open.
        if (sendListener != null) {
            sendListener.onSend(content);
            inputEditText.setText("");
            dismiss();
        }
    }


    @Override
    public void dismiss() {// 隐藏输入法
        // Uses the edit text's window token, so the keyboard is hidden before the window goes
        // away.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
