/*
 * A two-option yes/no toggle made of two TextViews whose selected flags hold the answer: both
 * unselected means no answer yet, otherwise one of them is selected. setDefaultSelected and clicks
 * change those flags, and updateBackground then repaints each option with its selected or default
 * drawable. The selected drawables can be swapped with setYesSelect and setNoSelect, which take
 * effect on the next repaint. getSelection turns the two flags into a three-state Boolean.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.pa.health.comp.service.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class CustomSwitchView extends LinearLayout implements View.OnClickListener {

    private Context context;

    private TextView tvYes;
    private TextView tvNo;

    //Default background resource
    private int yesDefaultBg;
    private int noDefaultBg;
    //Selected background resource
    private int yesSelectedBg;
    private int noSelectedBg;

    private OnSwitchListener switchListener;

    public CustomSwitchView(Context context) {
        super(context);
        initView(context);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaching to this view makes the layout's children direct children, so findViewById on
        // this finds the two options.
        LayoutInflater.from(context).inflate(R.layout.service_view_switch, this, true);
        tvYes = (TextView) findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(this);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvNo.setOnClickListener(this);
        yesDefaultBg = R.drawable.service_bg_round_left_white;
        yesSelectedBg = R.drawable.service_bg_round_left_primary;
        noDefaultBg = R.drawable.service_bg_round_right_white;
        noSelectedBg = R.drawable.service_bg_round_right_primary;
    }

    /**
     * Only stores the drawable; it shows after the next setDefaultSelected or click.
     */
    public void setYesSelect(@DrawableRes int drawableRes) {
        this.yesSelectedBg = drawableRes;
    }

    public void setNoSelect(@DrawableRes int drawableRes) {
        this.noSelectedBg = drawableRes;
    }

    /**
     * Null clears both options (no answer); true selects yes, false selects no, and the
     * backgrounds are repainted to match.
     */
    public void setDefaultSelected(Boolean isSelected) {
        if (isSelected == null) {
            tvYes.setSelected(false);
            tvNo.setSelected(false);
        } else {
            tvYes.setSelected(isSelected);
            tvNo.setSelected(!isSelected);
        }
        updateBackground();
    }

    public void setYesTextView(String text) {
        tvYes.setText(text);
    }

    public void setNoTextView(String text) {
        tvNo.setText(text);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.switchListener = listener;
    }

    /**
     * Returns null when neither option is selected, otherwise true when yes is selected and false
     * when no is.
     */
    public Boolean getSelection() {
        if (tvYes.isSelected() || tvNo.isSelected()) {
            return tvYes.isSelected();
        } else {
            return null;
        }
    }

    /** Same as getSelection: true for yes, false for no, null when nothing is chosen. */
    public Boolean isSwitchOn() {
        return getSelection();
    }

    /**
     * Yes is checked first, so if both flags were ever set, yes would be painted as the selected
     * one.
     */
    private void updateBackground() {
        if (tvYes.isSelected()) {
            tvYes.setBackgroundResource(yesSelectedBg);
            tvNo.setBackgroundResource(noDefaultBg);
        } else if (tvNo.isSelected()) {
            tvNo.setBackgroundResource(noSelectedBg);
            tvYes.setBackgroundResource(yesDefaultBg);
        } else {
            tvNo.setBackgroundResource(noDefaultBg);
            tvYes.setBackgroundResource(yesDefaultBg);
        }
    }

    public interface OnSwitchListener {
        void onSwitched(boolean switchResult);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, CustomSwitchView.class);
        int id = v.getId();
        // Tapping yes from the unanswered state selects yes; tapping yes again while it is
        // selected flips the answer to no. Tapping no mirrors this, so after any click exactly one
        // option is selected.
        if (id == R.id.tv_yes) {
            boolean yesSelected = tvYes.isSelected();
            tvNo.setSelected(yesSelected);
            tvYes.setSelected(!yesSelected);
        } else if (id == R.id.tv_no) {
            boolean selected = tvNo.isSelected();
            tvNo.setSelected(!selected);
            tvYes.setSelected(selected);
        }
        // Since one option is always selected after a click, false here means no. The listener
        // runs before the backgrounds are repainted.
        if (switchListener != null) {
            switchListener.onSwitched(tvYes.isSelected());
        }
        updateBackground();
    }
}
