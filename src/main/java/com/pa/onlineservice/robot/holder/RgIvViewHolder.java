/*
 * Binds an outgoing picture message: a rounded thumbnail that opens a full-size view when tapped,
 * plus a send-state icon. sendState is copied from each bound message and read in three places:
 * the attach listener, the bind itself and the resend click. State 0 shows a spinning loading
 * icon. State 1 shows an unsent icon that resends when tapped, while other states hide the icon.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.cylevo.util.ClickGuard;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.LocalMessage;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class RgIvViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {

    public ImageView rgIv, img_sendstate;
    /**
     * Holds the send state of the message bound last; 0 and 1 are the only values acted on.
     */
    private int sendState;
    @AnimRes
    private int sendStatusAnimId = R.anim.anim_send_status_loading;
    private Animation rotateAnimation;
    private LinearLayout ll_root;
    String url;

    public RgIvViewHolder(@NonNull View itemView) {
        super(itemView);
        rgIv = itemView.findViewById(R.id.rb_right_iv);
        img_sendstate = itemView.findViewById(R.id.img_sendstate);
        ll_root = itemView.findViewById(R.id.ll_root);
        // The rotation is loaded once per holder and reused on every bind. A linear interpolator
        // gives it an even speed, and fillAfter false drops the final frame when it stops.
        rotateAnimation = AnimationUtils.loadAnimation(itemView.getContext(), sendStatusAnimId);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(false);
        // Detaching clears the animation, so a loading icon scrolled back on screen would stand
        // still without this restart for state 0.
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

    @Override
    public void handle(AppMessage msg, Context context, SelectableTextHelper selectableTextHelper) {
        try{
            ll_root.setVisibility(View.VISIBLE);
            MessageProtobuf.PicUploadMsg message = (MessageProtobuf.PicUploadMsg) msg.getBody();
            // Stored in a field, so the preview click opens whatever URL the holder was bound to
            // last.
            url = msg.getPicUrl();
            rgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RgIvViewHolder.class);
                    if (selectableTextHelper != null) {
                        selectableTextHelper.clearSelection();
                    }
                    // ClickGuard drops rapid repeat taps so the preview screen is not opened
                    // twice.
                    if (!ClickGuard.isFastClick()) {
                        ARouter.getInstance()
                                .build(Uri.parse("/robot/gobigpic"))
                                .withString("imgUrl", url)
                                .navigation();
                    }
                }
            });
            // The thumbnail uses robot_right_pic_bg as its placeholder. The numeric arguments are
            // passed to ImageLoader unchanged.
            ImageLoader.getInstance().loadRoundedCornersImage(url, rgIv, 10, 2, 10, 10, R.drawable.robot_right_pic_bg);

            sendState = msg.getSendState();
            // For example, a message with sendState 1 stops any running spin and shows the unsent
            // icon. A value of 2 hides the icon but keeps its space, since INVISIBLE is used
            // rather than GONE.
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
                    CrashTrail.getInstance().onClickEventEnter(v, RgIvViewHolder.class);
                    if (selectableTextHelper != null) {
                        selectableTextHelper.clearSelection();
                    }
                    // Only the unsent state reacts. When the connection is down, a toast is shown
                    // and the message is left as it is.
                    if (sendState == 1) {
                        boolean netStatus = MessageProcessor.getInstance().getNetStatus();
                        /**未连接成功*/
                        if (!netStatus) {
                            ToastUtil2.getInstance().showToast("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!ClickGuard.isFastClick()) {
                            String picUrl = msg.getPicUrl();
                            // The failed entry is deleted from LocalMessage first. The picture is
                            // then sent again with its original pic key and URL, with the last
                            // flag set to true.
                            LocalMessage.getInstance().deleteMessage(msg);
                            MessageProcessor.getInstance().sendPicUploadMsg(message.getPicKey(), picUrl,true);
                        }
                    }
                }
            });
        }catch (Exception e) {
            // A body that is not a PicUploadMsg, among other errors, hides the row.
            ll_root.setVisibility(View.GONE);
        }
    }
}
