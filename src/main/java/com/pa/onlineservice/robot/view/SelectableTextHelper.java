/*
 * The helper holds one TextView, the Spannable and BackgroundColorSpan currently applied, and a
 * PopupWindow with a single copy label that is built on first use and then reused. Selecting
 * always clears first, so at most one highlight and one popup exist at a time. destroy drops the
 * view and the popup, after which setTextView must run before anything can be selected again.
 */
package com.pa.onlineservice.robot.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylevo.util.ToastUtil2;

/**
 * Long-press selection of a chat bubble's text. One helper is shared by all rows: setTextView
 * points it at a row's TextView, showDefaultSelectView highlights the whole text and shows a copy
 * action above it, clearSelection removes both.
 */
public class SelectableTextHelper {
    /**
     * Opaque ARGB color for the highlight.
     */
    private static final int SELECTED_COLOR = 0xFFAFE1F4;

    private final Context context;
    private TextView textView;
    private Spannable spannable;
    private BackgroundColorSpan selectionSpan;
    private PopupWindow operateWindow;
    private boolean selected;

    public SelectableTextHelper(Context context) {
        this.context = context;
    }

    public void setTextView(TextView textView) {
        // Setting the same view again keeps its selection; a different view first loses the old
        // highlight and popup.
        if (this.textView != textView) {
            clearSelection();
            this.textView = textView;
        }
    }

    /**
     * Selects the whole text of the current TextView and shows the copy action.
     */
    public void showDefaultSelectView() {
        clearSelection();
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        // Setting the text again with a SPANNABLE buffer replaces the view's text object so a span
        // can be attached; plain String or SpannedString text can't take spans.
        if (!(textView.getText() instanceof Spannable)) {
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        }
        spannable = (Spannable) textView.getText();
        selectionSpan = new BackgroundColorSpan(SELECTED_COLOR);
        // Covers the full text, from index 0 up to its length; removing this exact span object
        // later restores the plain look.
        spannable.setSpan(selectionSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        selected = true;
        showOperateWindow();
    }

    private void showOperateWindow() {
        if (operateWindow == null) {
            TextView copy = new TextView(context);
            copy.setText("复制");
            copy.setTextColor(Color.WHITE);
            copy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 8 dp in px: at density 3.0 this is 24, which gives 48 px of side padding, 24 px
            // above and below, and a 12 px corner radius.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            copy.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE6333333);
            background.setCornerRadius(padding / 2f);
            copy.setBackground(background);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copySelection();
                    clearSelection();
                }
            });
            // Not focusable, so showing it doesn't take focus from the window below.
            operateWindow = new PopupWindow(copy, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Lets the popup sit partly outside the screen instead of being pushed back inside.
            operateWindow.setClippingEnabled(false);
        }
        // A view with no window token isn't attached, and a popup anchored to it can't be shown;
        // in that case the highlight stays without the copy action.
        if (textView.getWindowToken() == null) {
            return;
        }
        View content = operateWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        // Example: a view at x 100 and 600 wide, with a popup 200 wide, gives x 300; a view at y
        // 500 with a 90 px popup gives y 410, and near the top y clamps to 0 and the popup
        // overlaps the text.
        int x = location[0] + (textView.getWidth() - content.getMeasuredWidth()) / 2;
        int y = Math.max(0, location[1] - content.getMeasuredHeight());
        operateWindow.showAtLocation(textView, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }

    private void copySelection() {
        if (spannable == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Copies the whole text as plain text, dropping any spans; the same string also serves
            // as the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText(spannable.toString(), spannable.toString()));
            ToastUtil2.getInstance().show("已复制");
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void clearSelection() {
        if (spannable != null && selectionSpan != null) {
            spannable.removeSpan(selectionSpan);
        }
        selectionSpan = null;
        spannable = null;
        selected = false;
        if (operateWindow != null && operateWindow.isShowing()) {
            operateWindow.dismiss();
        }
    }

    public void destroy() {
        clearSelection();
        operateWindow = null;
        textView = null;
    }
}
