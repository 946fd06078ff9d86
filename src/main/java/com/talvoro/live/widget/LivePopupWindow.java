package com.talvoro.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup of the live room around a content view: it wraps its content, closes on a touch outside,
 * and shows below an anchor view.
 */
public class LivePopupWindow {
    private final PopupWindow popupWindow;
    private final View contentView;

    private LivePopupWindow(Context context, View contentView) {
        this.contentView = contentView;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /** The measured width of the content, in px. */
    public int getContentWidth() {
        return contentView.getMeasuredWidth();
    }

    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public LivePopupWindow create() {
            return new LivePopupWindow(context, contentView);
        }
    }
}
