/*
 * Binds RedPacketActivity's view fields from a source view by id, and routes clicks on four views
 * (the red packet circle, the renewal button and both history areas) to its single onViewClicked.
 * The constructor fills the fields in place and keeps each clickable view, so unbind can later
 * clear every field, drop the listeners and refuse a second unbind.
 */
package com.pa.health.insurance.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.view.CircleRedPacketView;
import com.pa.health.insurance.view.RedPacketCenterTextView;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.cylevo.date.calendar.MonthCalendar;

public class RedPacketActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private RedPacketActivity target;

    /**
     * Click views kept only so unbind can remove their listeners.
     */
    private View redPacketValidRedPacketIvListener;
    private View redPacketRightBotListener;
    private View takeHistoryLeftListener;
    private View takeHistoryRightListener;

    /**
     * Runs on the UI thread. Each lookup is required: a missing id or a wrong view type throws,
     * with the quoted field description in the message.
     */
    @UiThread
    public RedPacketActivity_ViewBinding(RedPacketActivity target, View source) {
        this.target = target;

        // Plain fields are found and type-checked in one step and assigned straight into the
        // activity.
        target.redPacketNoValid = Utils.findRequiredViewAsType(source, R.id.red_packet_no_valid, "field 'redPacketNoValid'", RelativeLayout.class);
        target.redPacketNoValidTopIv = Utils.findRequiredViewAsType(source, R.id.red_packet_no_valid_topIv, "field 'redPacketNoValidTopIv'", ImageView.class);
        target.redPacketNoValidTv = Utils.findRequiredViewAsType(source, R.id.red_packet_no_valid_tv, "field 'redPacketNoValidTv'", RedPacketCenterTextView.class);
        target.redPacketValid = Utils.findRequiredViewAsType(source, R.id.red_packet_valid, "field 'redPacketValid'", RelativeLayout.class);
        target.redPacketValidBgIv = Utils.findRequiredViewAsType(source, R.id.red_packet_valid_bgIv, "field 'redPacketValidBgIv'", ImageView.class);
        // Views that also take a click are found untyped first, so the same view can receive the
        // listener after it is cast into the field.
        View redPacketValidRedPacketIv = Utils.findRequiredView(source, R.id.red_packet_valid_RedPacketIv, "field 'redPacketValidRedPacketIv' and method 'onViewClicked'");
        target.redPacketValidRedPacketIv = Utils.castView(redPacketValidRedPacketIv, R.id.red_packet_valid_RedPacketIv, "field 'redPacketValidRedPacketIv'", CircleRedPacketView.class);
        this.redPacketValidRedPacketIvListener = redPacketValidRedPacketIv;
        // The debouncing listener drops a repeated tap until the main thread runs its reset, so a
        // quick double tap on the red packet starts one claim request, not two.
        redPacketValidRedPacketIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.redPacketValidTvBot = Utils.findRequiredViewAsType(source, R.id.red_packet_valid_tvBot, "field 'redPacketValidTvBot'", TextView.class);
        target.redPacketValidGetRedBgIv = Utils.findRequiredViewAsType(source, R.id.red_packet_valid_getRed_bgIv, "field 'redPacketValidGetRedBgIv'", ImageView.class);
        target.redPacketValidGetRedTvTop = Utils.findRequiredViewAsType(source, R.id.red_packet_valid_getRed_tvTop, "field 'redPacketValidGetRedTvTop'", TextView.class);
        target.redPacketValidGetRedTvBot = Utils.findRequiredViewAsType(source, R.id.red_packet_valid_getRed_tvBot, "field 'redPacketValidGetRedTvBot'", TextView.class);
        target.redPacketValidGetRed = Utils.findRequiredViewAsType(source, R.id.red_packet_valid_getRed, "field 'redPacketValidGetRed'", RelativeLayout.class);
        target.redPacketTakeHistoryLeftTop = Utils.findRequiredViewAsType(source, R.id.red_packet_take_history_leftTop, "field 'redPacketTakeHistoryLeftTop'", TextView.class);
        target.redPacketTakeHistoryLeftBot = Utils.findRequiredViewAsType(source, R.id.red_packet_take_history_leftBot, "field 'redPacketTakeHistoryLeftBot'", TextView.class);
        target.redPacketTakeHistoryRightTop = Utils.findRequiredViewAsType(source, R.id.red_packet_take_history_rightTop, "field 'redPacketTakeHistoryRightTop'", TextView.class);
        target.redPacketTakeHistoryRightBot = Utils.findRequiredViewAsType(source, R.id.red_packet_take_history_rightBot, "field 'redPacketTakeHistoryRightBot'", TextView.class);
        target.redPacketLeftBot = Utils.findRequiredViewAsType(source, R.id.red_packet_leftBot, "field 'redPacketLeftBot'", TextView.class);
        View redPacketRightBot = Utils.findRequiredView(source, R.id.red_packet_rightBot, "field 'redPacketRightBot' and method 'onViewClicked'");
        target.redPacketRightBot = Utils.castView(redPacketRightBot, R.id.red_packet_rightBot, "field 'redPacketRightBot'", TextView.class);
        this.redPacketRightBotListener = redPacketRightBot;
        // The renewal button's listener stays attached even when initView makes the button
        // non-clickable; clickability alone decides whether its taps arrive.
        redPacketRightBot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.red_packet_TabLayout, "field 'mTabLayout'", TabLayout.class);
        target.monthCalendar = Utils.findRequiredViewAsType(source, R.id.vp, "field 'monthCalendar'", MonthCalendar.class);
        // The history areas have no field; they are looked up only to hang a click listener.
        View takeHistoryLeft = Utils.findRequiredView(source, R.id.red_packet_take_history_left, "method 'onViewClicked'");
        this.takeHistoryLeftListener = takeHistoryLeft;
        takeHistoryLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View takeHistoryRight = Utils.findRequiredView(source, R.id.red_packet_take_history_right, "method 'onViewClicked'");
        this.takeHistoryRightListener = takeHistoryRight;
        takeHistoryRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Can be called once: the target is detached first, so a second call finds it null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        RedPacketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbinding.
        target.redPacketNoValid = null;
        target.redPacketNoValidTopIv = null;
        target.redPacketNoValidTv = null;
        target.redPacketValid = null;
        target.redPacketValidBgIv = null;
        target.redPacketValidRedPacketIv = null;
        target.redPacketValidTvBot = null;
        target.redPacketValidGetRedBgIv = null;
        target.redPacketValidGetRedTvTop = null;
        target.redPacketValidGetRedTvBot = null;
        target.redPacketValidGetRed = null;
        target.redPacketTakeHistoryLeftTop = null;
        target.redPacketTakeHistoryLeftBot = null;
        target.redPacketTakeHistoryRightTop = null;
        target.redPacketTakeHistoryRightBot = null;
        target.redPacketLeftBot = null;
        target.redPacketRightBot = null;
        target.mTabLayout = null;
        target.monthCalendar = null;

        // Removes each click listener, since each one refers to the target, then drops the view
        // reference.
        this.redPacketValidRedPacketIvListener.setOnClickListener(null);
        this.redPacketValidRedPacketIvListener = null;
        this.redPacketRightBotListener.setOnClickListener(null);
        this.redPacketRightBotListener = null;
        this.takeHistoryLeftListener.setOnClickListener(null);
        this.takeHistoryLeftListener = null;
        this.takeHistoryRightListener.setOnClickListener(null);
        this.takeHistoryRightListener = null;
    }
}
