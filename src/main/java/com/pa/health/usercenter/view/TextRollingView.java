/*
 * Shows one item title at a time and moves to the next by posting rollTask on a main-looper
 * Handler every INTERVAL ms, wrapping to the first item after the last. setDatas replaces the
 * items and restarts from index 0. Attaching to a window starts the timer and detaching cancels
 * it, so a detached view posts nothing. The field current is shared by the timer, the text and the
 * click listener, so a tap reports the title currently on screen.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice that rolls upward through the titles of its items, one every three seconds, while
 * it is attached. A tap reports the item on show.
 */
public class TextRollingView extends AppCompatTextView {
    private static final long INTERVAL = 3000;

    private final List<MarketUserTaskCenterBean.NotificationItemBean.ImagesBean> datas = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current;
    private OnItemClickListener itemOnClickListener;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the task ends without reposting itself. With three items,
            // current goes 0, 1, 2, 0 and so on.
            if (datas.size() > 1) {
                current = (current + 1) % datas.size();
                showCurrent(true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public TextRollingView(Context context) {
        this(context, null);
    }

    public TextRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check keeps an empty list from reaching get, so with no items a tap
                // does nothing.
                if (itemOnClickListener != null && current < datas.size()) {
                    itemOnClickListener.onItemClick(datas.get(current), current);
                }
            }
        });
    }

    public void setDatas(List<MarketUserTaskCenterBean.NotificationItemBean.ImagesBean> list) {
        // Removing the pending task first prevents two timers from running after repeated calls.
        handler.removeCallbacks(rollTask);
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        current = 0;
        showCurrent(false);
        // If the view is not yet attached, onAttachedToWindow starts the timer instead.
        if (datas.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(rollTask, INTERVAL);
        }
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        this.itemOnClickListener = listener;
    }

    private void showCurrent(boolean animate) {
        setText(current < datas.size() ? datas.get(current).getTitle() : "");
        if (animate) {
            // Slides the new title in from one view height below its place, over 300 ms.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(300);
            startAnimation(in);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the task before posting leaves at most one pending task.
        handler.removeCallbacks(rollTask);
        if (datas.size() > 1) {
            handler.postDelayed(rollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(MarketUserTaskCenterBean.NotificationItemBean.ImagesBean images, int position);
    }
}
