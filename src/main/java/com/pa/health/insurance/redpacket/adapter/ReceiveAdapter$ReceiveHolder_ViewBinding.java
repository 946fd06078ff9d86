/*
 * Connects a ReceiveHolder's five view fields to the views in its inflated row, then releases them
 * later: the constructor looks up each view by id and writes it into the holder, and unbind sets
 * every field back to null so the holder stops referring to the row.
 */
package com.pa.health.insurance.redpacket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class ReceiveAdapter$ReceiveHolder_ViewBinding implements Unbinder {

    private ReceiveAdapter.ReceiveHolder target;

    @UiThread
    public ReceiveAdapter$ReceiveHolder_ViewBinding(ReceiveAdapter.ReceiveHolder target, View source) {
        this.target = target;

        // A missing id makes each lookup throw IllegalStateException naming the field, and the
        // typed lookups also throw when the view has another class, so layout ids, view types and
        // field names must stay in step.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.redPacketIv = Utils.findRequiredViewAsType(source, R.id.red_packet_iv, "field 'redPacketIv'", ImageView.class);
        target.redPacketTime = Utils.findRequiredViewAsType(source, R.id.red_packet_time, "field 'redPacketTime'", TextView.class);
        target.redPacketMoney = Utils.findRequiredViewAsType(source, R.id.red_packet_money, "field 'redPacketMoney'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveAdapter.ReceiveHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vLine = null;
        target.redPacketIv = null;
        target.redPacketTime = null;
        target.redPacketMoney = null;
        target.rlTitle = null;
    }
}
