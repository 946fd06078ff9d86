/*
 * Shows one line of text that slides up to the next entry each time showNext is called. setDatas
 * copies the list and shows the first entry without animation. showNext advances a wrapping index
 * and animates the change: the new line rises from below while the old one leaves upward.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的单行文字: setDatas 之后每次 showNext 切到下一条
 */
public class TextBannerTwoView extends TextSwitcher {

    private final List<CharSequence> datas = new ArrayList<>();
    private int position;

    public TextBannerTwoView(Context context) {
        this(context, null);
    }

    public TextBannerTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher builds its two views from this factory. Passing attrs lets XML text
        // attributes such as size and color apply to both.
        setFactory(() -> {
            TextView textView = new TextView(context, attrs);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            return textView;
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height: 1 is one full height below and -1 one full
     * height above.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    public void setDatas(List<CharSequence> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        position = 0;
        // setCurrentText switches without animation. An empty or null list shows "".
        setCurrentText(datas.isEmpty() ? "" : datas.get(0));
    }

    @Override
    public void showNext() {
        if (datas.size() > 1) {
            // The index wraps: with three entries, position 2 goes back to 0. With fewer than two
            // entries nothing changes.
            position = (position + 1) % datas.size();
            setText(datas.get(position));
        }
    }
}
