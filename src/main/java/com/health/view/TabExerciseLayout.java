/*
 * Turns the children of the inflated tab_exercise container into a single-choice tab strip.
 * Construction inflates the layout, attaches a click handler to each child and selects the first
 * one. A tap marks that child selected and clears the others, and only then notifies the optional
 * TabClickListener with the tab's index.
 */
package com.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.health.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class TabExerciseLayout extends LinearLayout {

    /**
     * Number of tabs. It stays 0 when the layout is not a single ViewGroup child, which makes
     * setOnClick ignore every index.
     */
    int tabCount;
    private ViewGroup tabContainer;
    private TabClickListener tabClickListener;

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public TabExerciseLayout(Context context) {
        this(context, null);
    }

    public TabExerciseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabExerciseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs(context);
    }

    private void initTabs(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tab_exercise, this, true);

        // 遍历所有tab item
        if (getChildCount() == 1 && getChildAt(0) instanceof ViewGroup) {
            tabContainer = (ViewGroup) getChildAt(0);

            tabCount = tabContainer.getChildCount();

            // 设置各tab的click事件
            for (int i = 0; i < tabCount; i++) {
                // Copied into a final local so that each handler keeps its own index.
                final int index = i;
                tabContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, TabExerciseLayout.class);
                        setOnClick(index);

                        if (tabClickListener != null) {
                            tabClickListener.onClick(index);
                        }
                    }
                });
            }
        }

        // 点击第一个item
        setOnClick(0);
    }

    /**
     * 点击tab item
     *
     * @param i 第几个item被选中
     */
    public void setOnClick(int i) {
        // Out-of-range indexes are ignored; for example 3 with three tabs, or 0 when tabCount is
        // 0. This keeps the null tabContainer from being touched when no tabs were found.
        if (i < 0 || i > tabCount - 1) {
            return;
        }

        // Clearing every tab first keeps exactly one selected. Selecting through this method does
        // not call the listener.
        for (int j = 0; j < tabCount; j++) {
            tabContainer.getChildAt(j).setSelected(false);
        }

        tabContainer.getChildAt(i).setSelected(true);
    }

    public interface TabClickListener {
        void onClick(int index);
    }
}
