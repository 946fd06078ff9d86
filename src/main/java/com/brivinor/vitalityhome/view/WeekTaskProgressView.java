/*
 * Fills itself with a fixed layout when constructed and adds no methods beyond those of
 * LinearLayout, so its content is defined entirely by that layout resource.
 */
package com.brivinor.vitalityhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brivinor.R;

public class WeekTaskProgressView extends LinearLayout {

    public WeekTaskProgressView(Context context) {
        super(context);
        initView(context);
    }

    public WeekTaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeekTaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the layout is inflated once on any creation path, including
     * inflation from XML.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_week_task_progress, this, true);

    }
}
