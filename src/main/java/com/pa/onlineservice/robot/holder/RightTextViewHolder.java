/*
 * Binds an outgoing text message: the text, a send-state icon that can resend, and selection
 * support through the shared SelectableTextHelper. The send-state handling matches the picture
 * holder: 0 spins a loading icon, restarted on re-attach, 1 shows an unsent icon and other values
 * hide it. Tapping the unsent icon deletes the local entry and sends the same content again if the
 * network is up. Long-press opens selection on this row, while a tap or a focus change clears it.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.LocalMessage;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class RightTextViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {

    public TextView tv_send_content;
    private LinearLayout ll_root;
    private ImageView img_sendstate;
    /**
     * The state of the message bound last. The attach listener and the resend click read it at the
     * time they run, not at bind time.
     */
    private int sendState;
    @AnimRes
    private int sendStatusAnimId = R.anim.anim_send_status_loading;
    private Animation rotateAnimation;

    public RightTextViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_send_content = itemView.findViewById(R.id.tv_send_content);
        img_sendstate = itemView.findViewById(R.id.img_sendstate);
        ll_root = itemView.findViewById(R.id.ll_root);
        rotateAnimation = AnimationUtils.loadAnimation(itemView.getContext(), sendStatusAnimId);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(false);
        // The animation is cleared on detach, so it is restarted on attach when the message is
        // still sending.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (sendState == 0 && img_sendstate != null) {
                    img_sendstate.setImageResource(R.mipmap.robot_send_status_loading);
                    img_sendstate.setVisibility(View.VISIBLE);
                    img_sendstate.startAnimation(rotateAnimation);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (img_sendstate != null)
                    img_sendstate.clearAnimation();
            }
        });
    }

    /**
     * Binds the text, the send state and the selection listeners. An exception anywhere in the
     * body hides the row.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void handle(AppMessage msg, Context context, SelectableTextHelper selectableTextHelper) {

        try{
            ll_root.setVisibility(View.VISIBLE);
            // The cast requires a TextMsg body. Any other body type throws and ends in the catch.
            MessageProtobuf.TextMsg message = (MessageProtobuf.TextMsg) msg.getBody();
            tv_send_content.setText(message.getContent());
            sendState = msg.getSendState();
            // Example: a value of 0 starts the loading spin, 1 shows the unsent icon, and 2 stops
            // the spin and makes the icon INVISIBLE.
            if (sendState == 0) {
                img_sendstate.setImageResource(R.mipmap.robot_send_status_loading);
                img_sendstate.setVisibility(View.VISIBLE);
                img_sendstate.startAnimation(rotateAnimation);
            } else if (sendState == 1) {
                img_sendstate.clearAnimation();
                img_sendstate.setImageResource(R.mipmap.robot_unsend);
                img_sendstate.setVisibility(View.VISIBLE);
            } else {
                img_sendstate.clearAnimation();
                img_sendstate.setVisibility(View.INVISIBLE);
            }
            img_sendstate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RightTextViewHolder.class);
                    if (selectableTextHelper != null) {
                        selectableTextHelper.clearSelection();
                    }
                    // Only a message in state 1 can be resent. When offline, a toast is shown and
                    // the entry is kept.
                    if (sendState == 1) {
                        boolean netStatus = MessageProcessor.getInstance().getNetStatus();
                        /**未连接成功*/
                        if (!netStatus) {
                            ToastUtil2.getInstance().showToast("网络连接失败，请稍后重试");
                            return;
                        }
                        // The failed entry is removed before the content is sent again as a new
                        // text message, with arguments 0 and true.
                        LocalMessage.getInstance().deleteMessage(msg);
                        MessageProcessor.getInstance().sendTextMsg(message.getContent(), 0,true);
                    }
                }
            });
            // The helper is shared by the rows it is passed to, so each bind points it at this
            // text view.
            selectableTextHelper.setTextView(tv_send_content);
            // Setting the text again with BufferType.SPANNABLE makes the TextView hold a Spannable
            // that the selection helper can mark.
            tv_send_content.setText(tv_send_content.getText(), TextView.BufferType.SPANNABLE);
            // 长按选中监听
            tv_send_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The helper is pointed back at this row on long-press, because a later bind
                    // of another row may have moved it elsewhere.
                    selectableTextHelper.setTextView(tv_send_content);
                    selectableTextHelper.showDefaultSelectView();
                    return true;
                }
            });
            // A plain tap dismisses any open selection instead of starting a new one.
            tv_send_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RightTextViewHolder.class);
                    if (selectableTextHelper != null) {
                        selectableTextHelper.clearSelection();
                    }
                    selectableTextHelper.clearSelection();
                }
            });
            // 长按失去焦点监听
            tv_send_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining and losing focus both clear the selection.
                    selectableTextHelper.clearSelection();
                }
            });
        }catch (Exception e) {
            // Hides the row if any binding step failed.
            ll_root.setVisibility(View.GONE);
        }
    }
}
