/* Stand-in for ToastUtils (com.hjq.toast), which no registry serves: shows a toast drawn in the set style for
 * the time the set strategy gives, from any thread. */
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;
    private static IToastStyle style;
    private static ToastStrategy strategy = new ToastStrategy();
    private static Toast toast;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void initStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    public static void setToastHandler(ToastStrategy toastStrategy) {
        strategy = toastStrategy;
    }

    public static void show(final CharSequence text) {
        // Before init() this stub returns without showing anything, while the hjq ToastUtils
        // throws an IllegalStateException saying it has not been initialized.
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        int duration = strategy.getToastDuration(text) >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        toast = new Toast(application);
        TextView view = new TextView(application);
        view.setText(text);
        if (style != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius());
            view.setBackground(background);
            view.setTextColor(style.getTextColor());
            view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
            view.setPadding(style.getPaddingHorizontal(), style.getPaddingVertical(),
                    style.getPaddingHorizontal(), style.getPaddingVertical());
            toast.setGravity(style.getGravity(), 0, style.getYOffset());
        }
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
