/*
 * Shows a bottom-anchored comment box. It reports the text to an OnInputListener on each change
 * and, once a submit passes the 5 to 200 character check, hands it to onSubmit. The constructor
 * stores the context, builds the views and listeners, and sets the window layout. On first show,
 * onCreate reapplies that layout with dimming and a soft-input mode that leaves the window
 * unresized. The dialog can close through the send action, a tap on the outer area or the panel,
 * the back key, a successful submit, or the keyboard closing; each path goes through dismiss,
 * which clears the stored keyboard height and calls onDismiss.
 */
package com.pa.health.shortvedio.widget.comment.input;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pa.health.shortvedio.R;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 输入文字评论和回复评论弹出Dialog
 */
public class CommentInputDialog extends Dialog {

    /**
     * 评论输入框;
     */
    private EditText inputEditText;
    /**
     * 评论输入框的确认按钮;
     */
    private TextView confirmView;
    /***
     * 输入事件监听
     */
    private OnInputListener listener;
    /**
     * Must be assigned before initViews runs, because initViews uses it to fetch the input method
     * service.
     */
    private Context context;
    /**
     * 装载输入dialog;
     */
    private RelativeLayout outsideView;
    /***
     * 用户保存当前输入软键盘的高度
     */
    private int keyboardHeight = 0;

    /**
     * Replaces the text and puts the cursor after its last character. Null text skips the
     * selection call.
     */
    public void setInputText(CharSequence text) {
        if (inputEditText != null) {
            inputEditText.setText(text);
            if (text != null) {
                inputEditText.setSelection(text.length());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This runs on first show, after the constructor's configureWindow, so these
            // attributes win: full width, wrapped height, bottom gravity and a 40% dim behind the
            // dialog. ADJUST_NOTHING lets the keyboard overlay the window instead of resizing it.
            if (getWindow() != null) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.4f;
                getWindow().setAttributes(lp);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        } catch (Exception e) {
            // A failure here is only printed, and the dialog still shows with whatever window
            // settings were already applied.
            e.printStackTrace();
        }
    }

    /**
     * 如果点击了不同的回复，需要初始化;
     * 记录当前输入框输入了回复的数据;
     */
    private static int currentReplyId = -1;

    /**
     * The id is static, so every instance shares it for the life of the process. Passing the same
     * id as the last call keeps the draft text, while a different id clears the box first, and
     * that clearing also reaches onTextChanged2 as an empty string.
     */
    public void setReplyId(int replyId) {

        if (replyId == currentReplyId) {
            return;
        }
        if (inputEditText != null) {
            // 设置了新的回复id,需要重新初始化
            inputEditText.setText(null);
        }
        currentReplyId = replyId;
    }

    /***
     * 设置输入框默认提示;
     * @param hint 默认提示;
     */
    public void setHint(String hint) {
        // Needs the views to exist, which holds after construction because the constructor runs
        // initViews.
        inputEditText.setHint(hint);
    }


    private InputMethodManager inputMethodManager;

    private void initViews() {
        // Inflates the layout and wires every listener. Focus is requested so that the keyboard
        // STATE_VISIBLE opens types into the box.
        setContentView(R.layout.shortvideo_dialog_input_text_msg);
        inputEditText = findViewById(R.id.et_input_message);
        confirmView = findViewById(R.id.iv_confirm);
        LinearLayout inputDialogView = findViewById(R.id.rl_inputdlg_view);
        inputEditText.requestFocus();
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The decision uses the trimmed length, so text made only of spaces leaves confirm
                // disabled.
                if (s.toString().trim().length() > 0) {
                    confirmView.setEnabled(true);
                } else {
                    confirmView.setEnabled(false);
                }
                // 超过200字时截断
                if (s.toString().trim().length() > 200) {
                    // Example: pasting 230 characters keeps the first 200 of the untrimmed text.
                    // This setText re-enters the watcher with 200 characters, which does not
                    // truncate again but does call onTextChanged2, so the listener receives the
                    // truncated text twice.
                    inputEditText.setText(s.toString().substring(0, 200));
                    inputEditText.setSelection(200);
                    isValidContent(inputEditText.getText().toString());
                }
                // Reports the full, untrimmed text after every change.
                if (listener != null) {
                    listener.onTextChanged2(inputEditText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentInputDialog.class);
                submit();
            }
        });

        // 发送键关闭输入框，完成键或回车键提交评论

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the action. The send branch returns false, so after it
                // dismisses, the keyboard's default handling for that action still runs.
                boolean handle = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_NULL:
                        submit();
                        handle = true;
                        break;
                    default:
                }
                return handle;
            }
        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only logs; returning false leaves every key to the EditText's normal handling.
                Log.d("My test", "onKey " + event.getCharacters());

                return false;
            }
        });
        outsideView = findViewById(R.id.rl_outside_view);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentInputDialog.class);
                // 监听点击dialog外部事件
                if (v.getId() != R.id.rl_inputdlg_view) {
                    dismiss();
                }
            }
        });
        inputDialogView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                /***
                 * view 有效显示区域
                 *
                 */
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Example: a root height of 2400 and a visible frame bottom of 1500 give 900,
                // meaning the keyboard is shown. When the keyboard closes, the bottom returns to
                // 2400 and the result is 0.
                int keyboardheight =
                        (getWindow().getDecorView().getRootView().getHeight() - r.bottom);
                // The initial 0 keeps a layout pass that happens before the keyboard appears from
                // closing the dialog.
                if (keyboardheight <= 0 && keyboardHeight > 0) {
                    // 键盘收起时关闭输入框
                    dismiss();
                }
                keyboardHeight = keyboardheight;
            }
        });
        inputDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentInputDialog.class);
                // Taps that reach the panel itself, rather than a child that handles its own
                // clicks, hide the keyboard and close the dialog.
                inputMethodManager
                        .hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); // 隐藏键盘
                dismiss();
            }
        });
        //dialog监听返回键的响应事件
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Held-key repeats are ignored, but both the down and the up event of a press have
                // repeat count 0 and reach this branch.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getRepeatCount() == 0) {
                    dismiss();//处理自己的逻辑

                    return false;//让事件继续传播，触发其他默认实现

                }
                return false;
            }
        });
    }

    private void submit() {
        // 获取评论消息内容
        String content = inputEditText.getText().toString().trim();
        // Empty or whitespace-only input returns silently, without the toast the length check
        // below shows.
        if (TextUtils.isEmpty(content)) {
            return;
        }


        // A trimmed length under 5 or over 200 shows a toast and keeps the dialog open with the
        // text intact.
        if (isValidContent(content)) {
            // 回调接口，通知评论内容
            if (listener != null) {
                listener.onSubmit(content);
            }
            inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
            // Hides the keyboard through the edit box's window token before the dialog closes.
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); // 隐藏键盘
            dismiss();
        }
    }

    /**
     * The order matters: context is stored before initViews fetches the input method service, and
     * the content view exists before configureWindow adjusts the window.
     */
    public CommentInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        getWindow().setWindowAnimations(R.style.shortvideo_main_menu_animstyle);
        initViews();

        configureWindow();
    }

    /**
     * 设置输入对话框宽度，居下
     */
    private void configureWindow() {
        // Sets full width, wrapped height and bottom gravity, makes the dialog cancelable, and
        // asks for the keyboard on show. onCreate later replaces this soft input mode with one
        // that adds ADJUST_NOTHING.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().getWindowManager();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            getWindow().setAttributes(layoutParams);
            setCancelable(true);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * 定义监听接口
     * {@link #onSubmit(String)}：评论输入完之后回车确认
     */
    public interface OnInputListener {

        /**
         * 用户确认评论回复输入完成之后的回调
         * @param inputText 输入的文字
         */
        void onSubmit(String inputText);

        void onTextChanged2(String inputText);

        /**
         * Called on every dismiss, whichever path closed the dialog.
         */
        void onDismiss();
    }


    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing this stops the next show from treating its first keyboard-free layout as the
        // keyboard closing.
        keyboardHeight = 0;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /***************************************************************************************************************
     * public static method
     ***************************************************************************************************************/


    public static boolean isValidContent(String content) {
        // Length is counted in UTF-16 units over an inclusive range of 5 to 200. For example,
        // "abcd" (4) shows the minimum toast and returns false, 200 characters return true, and
        // 201 show the maximum toast.
        if (content.length() > 200) {
            ToastUtil2.getInstance().showToast(
                    String.format("最多输入%d个字", Integer.valueOf(200))
            );
            return false;
        } else if (content.length() < 5) {
            ToastUtil2.getInstance().showToast(
                    String.format("评论最少输入%d个字", Integer.valueOf(5))
            );
            return false;
        }
        return true;
    }

    /***************************************************************************************************************
     * end  public static method
     ***************************************************************************************************************/

}
