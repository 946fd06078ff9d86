/*
 * Base for an on-screen keyboard shown in a popup window. The constructor checks its arguments and
 * lets the subclass set up through initKeyboard and bindTarget. It then calls switchType, which
 * builds either a plain or a protected popup; the layout is the digit pad alone or a flipper of
 * letter, digit and sign pads. Adapters attached to the popup send key presses, exit clicks,
 * layout switches and visibility changes back to this object's abstract methods, its flipper and
 * the shared state listener. The scroll helpers move a container's first child so a position stays
 * above the popup.
 */
package com.pingan.safekeyboardsdk.base;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ViewFlipper;

import com.pingan.safekeyboardsdk.NativeProtect;
import com.pingan.safekeyboardsdk.keyboard.PlainKeyboardPopup;
import com.pingan.safekeyboardsdk.keyboard.ProtectedKeyboardPopup;
import com.pingan.safekeyboardsdk.util.CommonUtils;
import com.pingan.safekeyboardsdk.util.ResourceLookup;
import com.pingan.safekeyboardsdk.util.SafeLog;

import java.util.UUID;

public abstract class BaseKeyboard {
    protected Context context;
    protected int scrollMargin = 20;
    /**
     * Maximum input length; setMaxLength changes it.
     */
    protected int heightOffset = 20;
    protected InputMethodManager imm;
    protected LayoutInflater inflater;
    /**
     * Built only for full layouts. It stays null in digit-only mode, and SwitchAdapter then
     * ignores switch requests. Child 0 is letters, 1 digits, 2 signs.
     */
    protected ViewFlipper keyboardFlipper;
    protected int keyboardType = 0;
    /**
     * Stays null when switchType creates nothing, as for type 2 or when native protection fails to
     * start.
     */
    protected KeyboardPopup popup;
    protected boolean scrolled = false;
    /**
     * Replaced by the measured height in switchType; scrollIfCovered uses it to find the popup's
     * top edge.
     */
    protected int screenHeight = 1580;
    /**
     * Static, so all keyboard instances share it and the last listener set receives every show and
     * hide event.
     */
    public static KeyboardStateListener stateListener;

    protected abstract void bindTarget(Object src);

    protected abstract void handleKey(int keyCode, String text, boolean isRand);

    protected abstract void initKeyboard(Context context, Object src);

    public abstract boolean deleteAll();

    public abstract void destroyKeyboard();

    public abstract String getInputString();

    public abstract int getKeyboardHeight();

    public abstract String getVersion();

    public abstract void hideKeyboard();

    public abstract void setMaxLength(int maxLength);

    public abstract void showKeyboard();

    /**
     * Invalid input is only logged: fields keep their defaults and context stays null, which
     * KeyDownAdapter checks before forwarding keys. Accepted types run from -2 to 2. Subclass
     * setup runs before any popup exists, because switchType is called last.
     */
    public BaseKeyboard(Context context, Object src, int keyboardType, boolean disorder) {
        if (context == null || src == null) {
            SafeLog.error("\u3010init Error\u3011 NullException.");
        } else if (keyboardType > 2 || keyboardType < -2) {
            SafeLog.error("\u3010init Error\u3011 keyboardType Exception.");
        } else {
            this.context = context;
            this.keyboardType = keyboardType;
            if (isSupported(context)) {
                initKeyboard(context, src);
                bindTarget(src);
                switchType(keyboardType, disorder);
            }
        }
    }

    private void switchType(int keyboardType, boolean disorder) {
        // A previous popup is dismissed and hidden before a new one replaces it.
        if (this.popup != null) {
            this.popup.dismiss();
            hideKeyboard();
            this.popup = null;
        }
        this.keyboardType = keyboardType;
        this.imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inflater = LayoutInflater.from(this.context);
        this.screenHeight = getScreenHeight();
        // Negative types give plain popups and 0 or 1 protected ones; -2 and 1 are digit-only,
        // while -1 and 0 include letters and signs.
        switch (keyboardType) {
            case -2:
                createPlainPopup(true, disorder);
                return;
            case -1:
                createPlainPopup(false, disorder);
                return;
            case 0:
                createPopup(false,disorder);
                return;
            case 1:
                createPopup(true,disorder);
                return;
            case 2:
            default:
                return;
        }
    }

    private void createPopup(boolean digitOnly,boolean disorder) {
        View inflateKeyboardView = inflateKeyboardView(digitOnly);
        // The key joins the current time in milliseconds with a random UUID and goes to both the
        // native layer and the popup. If native setup fails, neither the popup nor its listeners
        // are created.
        String protectKey = Long.toString(System.currentTimeMillis()) + UUID.randomUUID().toString();
        if (CommonUtils.isEmpty(protectKey) || !NativeProtect.initNativeProtect(this.context, protectKey)) {
            SafeLog.error("\u3010init Error\u3011 nativeProtectError.");
            return;
        }
        this.popup = new ProtectedKeyboardPopup(inflateKeyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.context, digitOnly,disorder, protectKey);
        bindListeners(false);
    }

    public void setOnStateChangeListener(KeyboardStateListener keyboardStateListener) {
        stateListener = keyboardStateListener;
    }

    /**
     * The flag reaches handleKey as its third argument: true for plain popups, false for protected
     * ones.
     */
    private void bindListeners(boolean z) {
        this.popup.setExitListener(new ExitClickAdapter(this));
        this.popup.setKeyDownListener(new KeyDownAdapter(this, z));
        this.popup.setSwitchListener(new SwitchAdapter(this));
        this.popup.setAnimationStyle(android.R.style.Animation_InputMethod);
        this.popup.setVisibilityListener(new VisibilityAdapter(this));
    }

    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                // Versions older than HONEYCOMB_MR2 lack Display.getSize, so the deprecated
                // getHeight is used there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                    return defaultDisplay.getHeight();
                }
                Point point = new Point();
                defaultDisplay.getSize(point);
                return point.y;
            }
        }
        return 1580;
    }

    private void createPlainPopup(boolean digitOnly,boolean disorder) {
        View inflateKeyboardView = inflateKeyboardView(digitOnly);
        this.popup = new PlainKeyboardPopup(inflateKeyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.context, digitOnly,disorder);
        bindListeners(true);
    }

    // Returns the digit layout alone, or a flipper holding the letter, digit and sign layouts.
    private View inflateKeyboardView(boolean digitOnly) {
        // Inflated in both modes; in the full keyboard it becomes the flipper's middle child.
        View inflate = this.inflater.inflate(ResourceLookup.getResourceId(this.context, "layout", "keyboard_digit"), (ViewGroup) null);
        if (digitOnly) {
            return inflate;
        }
        this.keyboardFlipper = new ViewFlipper(this.context);
        this.keyboardFlipper.addView(this.inflater.inflate(ResourceLookup.getResourceId(this.context, "layout", "keyboard_letter"), (ViewGroup) null), 0);
        // The digit pad's last row is made visible only inside the full keyboard.
        inflate.findViewById(ResourceLookup.getResourceId(this.context, "id", "linear_last_line_digit")).setVisibility(View.VISIBLE);
        this.keyboardFlipper.addView(inflate, 1);
        this.keyboardFlipper.addView(this.inflater.inflate(ResourceLookup.getResourceId(this.context, "layout", "keyboard_sign"), (ViewGroup) null), 2);
        return this.keyboardFlipper;
    }

    /**
     * Undoes scrollToOffset by moving the same first child back to the top.
     */
    protected void resetScroll(ViewGroup viewGroup) {
        viewGroup.getChildAt(0).scrollTo(0, 0);
    }

    // Scrolls the content up when the given position would be covered by the keyboard.
    protected void scrollIfCovered(ViewGroup viewGroup, int i, KeyboardPopup keyboardPopup) {
        if (keyboardPopup == null) {
            return;
        }
        // Example: screenHeight 1580 and a popup 600 high put its top at 980. A position of 1000
        // gives 1000 - 980 + 45 = 65, so the content scrolls 65 pixels; 900 gives -35 and nothing
        // moves.
        int popupTop = this.screenHeight - keyboardPopup.getContentView().getHeight();
        int scrollOffset = (i - popupTop) + 45;
        if (scrollOffset > 0) {
            scrollToOffset(viewGroup, scrollOffset);
            this.scrolled = true;
        }
    }

    protected void scrollToOffset(ViewGroup viewGroup, int i) {
        // Scrolls to an absolute offset rather than adding to the current one, so repeated calls
        // do not accumulate.
        viewGroup.getChildAt(0).scrollTo(0, i);
        viewGroup.postInvalidate();
    }

    public abstract boolean isShowing();

    public interface KeyboardStateListener {
        void onHide();

        void onShow();
    }

    private boolean isSupported(Context context) {
        return true;
    }
}
