/*
 * Attaches the custom secure keyboard to an EditText in a native layout. bindTarget turns off the
 * system keyboard, long press and text selection, caps the length at heightOffset, and makes touch
 * and focus open or close the popup. openKeyboard hides the system keyboard, shows the popup at
 * the bottom of the root view and, after a delay, scrolls the layout if the field is covered.
 * hideKeyboard undoes that scroll only after it has happened. Keys write straight into the
 * EditText, so getInputString falls back to its text when the popup has none.
 */
package com.pingan.safekeyboardsdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pingan.safekeyboardsdk.base.BaseKeyboard;
import com.pingan.safekeyboardsdk.util.CommonUtils;
import com.pingan.safekeyboardsdk.util.SafeLog;

/**
 * Android Keyboard键盘构建类，通过此类构建可自定义的键盘，集成于View。
 */
public class KeyboardController extends BaseKeyboard {

    /**
     * bindTarget casts this to EditText, so the bound view must be one.
     */
    private View view;
    private Handler handler;
    /**
     * needsLayoutRestore is set once the delayed scroll has run and tells hideKeyboard to call
     * resetScroll.
     */
    private boolean showing, needsLayoutRestore = false;

    /**
     * 构造函数，必须给一个View(EditText)，Keyboard将和它紧密联系起来。
     *
     * @param context 调用它的Context
     * @param src     触发Keyboard的EditText
     */
    public KeyboardController(Context context, View src) {
        super(context, src, 0, false);
        handler = new Handler();
    }

    /**
     * 构造函数，必须给一个View(EditText)，Keyboard将和它紧密联系起来。
     *
     * @param context  调用它的Context
     * @param src      触发Keyboard的EditText
     * @param disorder 密码键盘是否按照随机规则排序
     */
    public KeyboardController(Context context, View src, boolean disorder) {
        super(context, src, 0, disorder);
        handler = new Handler();
    }

    /**
     * 构造函数，必须给一个View(EditText)，Keyboard将和它紧密联系起来。
     *
     * @param context 调用它的Context
     * @param src     触发Keyboard的EditText
     * @param height  键盘类型（-2..2，见 BaseKeyboard）
     */
    public KeyboardController(Context context, View src, int height) {
        super(context, src, height, false);
        handler = new Handler();
    }

    /**
     * 构造函数，必须给一个View(EditText)，Keyboard将和它紧密联系起来。
     *
     * @param context  调用它的Context
     * @param src      触发Keyboard的EditText
     * @param height   键盘类型（-2..2，见 BaseKeyboard）
     * @param disorder 密码键盘是否按照随机规则排序
     */
    public KeyboardController(Context context, View src, int height, boolean disorder) {
        super(context, src, height, disorder);
        handler = new Handler();
    }

    @Override
    protected void bindTarget(Object src) {
        view = (View) src;
        view.setLongClickable(false);// 禁止长按事件
        // setTextIsSelectable exists from API 11, the first level above GINGERBREAD_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ((EditText) view).setTextIsSelectable(false);// 禁止文本选择
        }
        ((EditText) view).setInputType(InputType.TYPE_NULL);// 禁止默认键盘弹出
        ((EditText) view).setFilters(new InputFilter[]{new InputFilter.LengthFilter(heightOffset)});// 设置输入框长度
        view.setSaveEnabled(false);// 等同于在xml加入android:saveEnabled="false"
        // 外部点击事件监听，触发软键盘的弹出
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((EditText) view).setInputType(InputType.TYPE_NULL);
                showKeyboard();
                // Returning false leaves the touch to the EditText itself, so its own focus and
                // cursor handling still run.
                return false;
            }
        });

        // 外部焦点监听，触发软键盘的弹出或隐藏
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard();
                } else {
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    protected void initKeyboard(Context context, Object src) {

    }

    @Override
    public void showKeyboard() {
        // The field's y position on screen is passed on to scrollIfCovered.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        openKeyboard(location[1], context);
    }

    @Override
    protected void handleKey(int keyCode, String text, boolean isRand) {
        // Both branches work on the field's current text, so the EditText is the only buffer here.
        String tptRep = ((EditText) view).getText().toString();
        switch (keyCode) {
            case 17:
                // Example: "12" plus a non-random key gives "12*"; setText applies the
                // LengthFilter, so a character past the limit is dropped.
                String ppstString = tptRep + (isRand && text != null ? text : "*");
                ((EditText) view).setText(ppstString);
                break;
            case 67://点击的是删除键keyCode等于67作删除字符处理
                if (!CommonUtils.isEmpty(tptRep)) {//如果文本框不为空,则删除文本中的字符
                    // delete(len-1, len) removes only the last character, so "abc" becomes "ab";
                    // an empty field is left alone.
                    int valLength = tptRep.length();
                    ((EditText) view).getText().delete(valLength - 1, valLength);
                }
            default:
                break;
        }
    }

    @Override
    public int getKeyboardHeight() {
        try {
            if (null == popup) {
                return 0;
            }
            // Measured height of the popup content; 0 without a popup or on an exception.
            return popup.getContentView().getMeasuredHeight();
        } catch (Exception e) {
            SafeLog.error(e.toString());
        }
        return 0;
    }

    @Override
    public String getInputString() {
        String ttp;
        if (popup != null) {
            ttp = popup.getInputText();
            // Popup text wins; the field's text is used only when CommonUtils.isNull reports the
            // popup text, and "" comes back once the popup is gone.
            if (CommonUtils.isNull(ttp)) {
                ttp = ((EditText) view).getText().toString();
            }
        } else {
            ttp = "";
        }
        return ttp;
    }

    @Override
    public String getVersion() {
        return "1.3.0";
    }

    @Override
    public void hideKeyboard() {
        if (null == popup) {
            return;
        }

        final ViewGroup dependentView = (ViewGroup) view.getRootView();

        if (popup.isShowing()) {
            popup.dismiss();
            // The scroll is undone only if the delayed scrollIfCovered has already run; a hide
            // before that leaves needsLayoutRestore false.
            if (needsLayoutRestore) {
                resetScroll(dependentView);
                needsLayoutRestore = false;
            }
            showing = false;
        }
    }

    @Override
    public void destroyKeyboard() {
        if (null != popup) {
            popup.dismiss();
            // Besides dismissing, the popup is released, and the view, flipper and static
            // stateListener3 are passed to CommonUtils.consume as well.
            popup.release();
            popup = null;
        }
        CommonUtils.consume(view);
        CommonUtils.consume(context);
        CommonUtils.consume(inflater);
        CommonUtils.consume(keyboardFlipper);
        CommonUtils.consume(stateListener3);
    }

    @Override
    public void setMaxLength(int maxLength) {
        // Negative values are ignored. A new filter limits only further input; text
        // already longer than maxLength is kept.
        if (maxLength > -1) {
            // 重置input box的maxlength
            if (view != null) {
                ((EditText) view).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            if (popup != null) {
                // 设置输入框最大长度
                popup.onSwitchClick(maxLength);
            }
        }
    }

    @Override
    public boolean deleteAll() {
        // The field is cleared before the popup, so if onExitClick throws the field is already
        // empty and false is returned.
        boolean flag = false;
        try {
            // 清空input box的内容
            ((EditText) view).setText("");
            // 重置自定义的密码键盘(popup)
            if (popup != null) {
                // 清空输入在pop中的框中的字符串
                popup.onExitClick();
            }
            flag = true;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * 拉起键盘
     *
     * @param initMode 输入框在屏幕上的纵坐标，传给滚动调整
     * @param activity 所在的上下文
     */
    private void openKeyboard(int initMode, Context activity) {
        // 键盘已显示、popup为空或上下文为空时，不执行弹键盘的动作
        if (showing || popup == null || activity == null) {
            return;
        }

        try {
            if (context == null) {
                context = activity;
            }

            int delaytime = 200;
            // 先隐藏系统键盘，若确有隐藏则延长等待时间
            boolean h = imm.hideSoftInputFromWindow(view.getWindowToken(), 2);

            if (h) {
                // Waits 600 ms instead of 200 when a system keyboard was just closed, so the
                // scroll check runs later.
                delaytime = 600;
            }

            final ViewGroup dependentView = (ViewGroup) view.getRootView();

            if (handler != null) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // initMode is the field's screen y from showKeyboard.
                        scrollIfCovered(dependentView, initMode, popup);
                        needsLayoutRestore = true;
                    }
                }, delaytime);

                // The popup appears at once and only the scroll is delayed; showing is set now, so
                // later touches return early.
                popup.showAtLocation(dependentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -1, -2);
                showing = true;
            }
        } catch (Exception e) {
            SafeLog.error(e.toString());
        }
    }

    /**
     * Static, so one listener is shared by every instance.
     */
    public static KeyboardStateListener stateListener3;

}
