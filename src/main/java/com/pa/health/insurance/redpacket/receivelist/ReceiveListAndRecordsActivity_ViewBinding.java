/*
 * Connects the eight view fields of ReceiveListAndRecordsActivity to views found in its content
 * view, then releases them. The constructor looks up each view by id, checking its class, and
 * unbind sets all eight back to null. initView writes to these fields, so it can only fill the
 * screen once this binding has set them; before that, its null-field failures are caught and
 * printed.
 */
package com.pa.health.insurance.redpacket.receivelist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class ReceiveListAndRecordsActivity_ViewBinding implements Unbinder {

    private ReceiveListAndRecordsActivity target;

    @UiThread
    public ReceiveListAndRecordsActivity_ViewBinding(ReceiveListAndRecordsActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw IllegalStateException
        // with a message naming the field. Renaming a layout id or changing a view's type in the
        // layout must be matched here and in the activity's field.
        target.redPacketTakeToptitle = Utils.findRequiredViewAsType(source, R.id.red_packet_take_toptitle, "field 'redPacketTakeToptitle'", TextView.class);
        target.redPacketTakeTopMoney = Utils.findRequiredViewAsType(source, R.id.red_packet_take_topMoney, "field 'redPacketTakeTopMoney'", TextView.class);
        target.redPacketTakeLeftMoney = Utils.findRequiredViewAsType(source, R.id.red_packet_take_leftMoney, "field 'redPacketTakeLeftMoney'", TextView.class);
        target.redPacketTakeLefttitle = Utils.findRequiredViewAsType(source, R.id.red_packet_take_lefttitle, "field 'redPacketTakeLefttitle'", TextView.class);
        target.redPacketTakeRightMoney = Utils.findRequiredViewAsType(source, R.id.red_packet_take_rightMoney, "field 'redPacketTakeRightMoney'", TextView.class);
        target.redPacketTakeRighttitle = Utils.findRequiredViewAsType(source, R.id.red_packet_take_righttitle, "field 'redPacketTakeRighttitle'", TextView.class);
        target.redPacketPutMoneyRl = Utils.findRequiredViewAsType(source, R.id.red_packet_putMoney_rl, "field 'redPacketPutMoneyRl'", RelativeLayout.class);
        target.redPacketList = Utils.findRequiredViewAsType(source, R.id.red_packet_list, "field 'redPacketList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveListAndRecordsActivity target = this.target;
        // Because target is cleared before the fields are nulled, calling unbind twice throws
        // rather than repeating the work on an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redPacketTakeToptitle = null;
        target.redPacketTakeTopMoney = null;
        target.redPacketTakeLeftMoney = null;
        target.redPacketTakeLefttitle = null;
        target.redPacketTakeRightMoney = null;
        target.redPacketTakeRighttitle = null;
        target.redPacketPutMoneyRl = null;
        target.redPacketList = null;
    }
}
