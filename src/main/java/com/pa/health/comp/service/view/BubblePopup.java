/*
 * Places a bubble tip containing one string above an anchor view, with the bubble centred on the
 * anchor horizontally. The constructor sets up a single PopupWindow that closes on an outside
 * touch. Each show call inflates fresh content and picks either a fixed width from a
 * characters-per-line budget or wrap-content. It then estimates how many wrapped lines the text
 * takes and raises the bubble by that much, so its bottom stays near the anchor.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pa.health.comp.service.R;
import com.cylevo.util.DensityUtil;

public class BubblePopup {

    private PopupWindow popupWindow;
    private View anchorView;
    private Context context;

    public BubblePopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        popupWindow = new PopupWindow(context);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
    }

    /**
     * A null popup is silently ignored. The drug width argument is always 0 here, so
     * singleDrugLines stays 0 and only textNumPerLine decides the width.
     */
    public static void show(BubblePopup bubblePopup, String prescriptBubble, int letters) {
        if (bubblePopup != null) {
            bubblePopup.showBubble(prescriptBubble, letters,0);
        }
    }

    private void showBubble(String content, int textNumPerLine,int drugTextNumPerLine) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.service_bubble_view, null);
        FrameLayout bubbleTopContainer = contentView.findViewById(R.id.layout_bubble);
        TextView tvTop = contentView.findViewById(R.id.tvTop);

        bubbleTopContainer.setBackgroundResource(R.drawable.service_bubble_bg);
        tvTop.setText(content);

        // Measures without width limits, so the measured height is roughly one line of text. The
        // extra wrapped lines are added later through tipsHeight.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int width = 0;
        int singleDrugLines = 0;
        int letters = 0; //字数
        // content must be non-null: containsLowerCaseOrDigit dereferences it before the empty
        // check below.
        boolean containLowerCaseOrDigit = containsLowerCaseOrDigit(content);
        if (!TextUtils.isEmpty(content)) {
            letters = content.length();
        }
        if(drugTextNumPerLine>0){
            // Integer division comes before the multiply, so for example (60 + 40) / 14 * 2 = 7 *
            // 2 = 14 characters.
            singleDrugLines = (drugTextNumPerLine + anchorView.getWidth() / 2) / ((int)tvTop.getTextSize()) * 2;
        }

        popupWindow.setContentView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A fixed width is used only when the text is longer than the per-line budget. Otherwise
        // the bubble wraps its content and textNumPerLine becomes 0, which later means single-line
        // placement.
        if (textNumPerLine > 0) {
            if (letters > textNumPerLine) {
                if(singleDrugLines>0 && textNumPerLine > singleDrugLines ){
                    setPopupWidth(singleDrugLines, Math.round(tvTop.getTextSize() / context.getResources().getDisplayMetrics().density),content);
                    textNumPerLine = singleDrugLines;
                }else {
                    setPopupWidth(textNumPerLine, Math.round(tvTop.getTextSize() / context.getResources().getDisplayMetrics().density),content);
                }
                width = popupWindow.getWidth();
            } else {
                textNumPerLine = 0;
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                // 0 is MeasureSpec.UNSPECIFIED, so this gives the content's natural single-line
                // width.
                popupWindow.getContentView().measure(0, 0);
                width = popupWindow.getContentView().getMeasuredWidth();
            }
        }else {
            if(singleDrugLines>0 && letters>singleDrugLines){
                setPopupWidth(singleDrugLines, Math.round(tvTop.getTextSize() / context.getResources().getDisplayMetrics().density),content);
                width = popupWindow.getWidth();
                textNumPerLine = singleDrugLines;
            }else {
                textNumPerLine = 0;
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.getContentView().measure(0, 0);
                width = popupWindow.getContentView().getMeasuredWidth();
            }
        }

        // Keeps the line count in step with setPopupWidth, which makes room for one fewer
        // full-width character when the text has lowercase letters or digits.
        if (containLowerCaseOrDigit && textNumPerLine > 1) {
            textNumPerLine--;
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // Centres the bubble on the anchor. For example, anchor x 100 and width 40 with bubble
        // width 200 gives 120 - 100 = 20.
        int x = (location[0] + anchorView.getWidth() / 2) - width / 2;

        int lineHeight = (int) tvTop.getTextSize() + DensityUtil.dp2px(context, 2);

        int tipsHeight = 0;
        // Estimates the extra height of the lines. With 10 per line and no lowercase or digits: 25
        // letters gives row 2, remainder 5, ratio 2.5, so one lineHeight. 30 letters gives row 3,
        // remainder 0, so one lineHeight. 20 letters has ratio 2.0, which is not over 2, so the
        // bubble moves down 7dp.
        if (textNumPerLine > 0) {
            int row = letters / textNumPerLine;
            int remainder = letters % textNumPerLine;
            if ((float) letters / textNumPerLine > 2) {
                if (containLowerCaseOrDigit) {
                    if (remainder > 1) {
                        tipsHeight = lineHeight * (row - 1);
                    } else if (row > 2) {
                        tipsHeight = lineHeight * (row - 2);
                    } else {
                        tipsHeight = -DensityUtil.dp2px(context, 7);
                    }
                } else if (remainder == 0) {
                    tipsHeight = lineHeight * (row - 2);
                } else {
                    tipsHeight = lineHeight * (row - 1);
                }
            } else {
                tipsHeight = -DensityUtil.dp2px(context, 7);
            }
        }

        // Multi-line bubbles sit above the anchor's top edge, shifted up by the anchor height plus
        // the content and extra lines. Single-line bubbles sit just one content height above it.
        int y = location[1] - ((textNumPerLine > 0 ? anchorView.getHeight() + contentView.getMeasuredHeight() + tipsHeight : contentView.getMeasuredHeight()));

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * textSize is in dp. For 10 per line at 14dp this gives 10*14+28 = 168dp, or with lowercase or
     * digits 9*14 + (7+1) + 28 = 162dp.
     */
    private void setPopupWidth(int textNumPerLine, int textSize, String content) {
        if (containsLowerCaseOrDigit(content)) {
            popupWindow.setWidth(DensityUtil.dp2px(context, (textNumPerLine - 1) * textSize + (textSize / 2 + 1) + 28));
        } else {
            popupWindow.setWidth(DensityUtil.dp2px(context, textNumPerLine * textSize + 28));
        }
    }

    /**
     * Counts only ASCII a–z and 0–9. Uppercase, CJK and punctuation do not count, and a null str
     * throws.
     */
    private boolean containsLowerCaseOrDigit(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if ((str.charAt(i) >= 'a' && str.charAt(i) <= 'z') || (str.charAt(i) >= '0' && str.charAt(i) <= '9')) {
                count++;
            }
        }
        return count > 0;
    }
}
