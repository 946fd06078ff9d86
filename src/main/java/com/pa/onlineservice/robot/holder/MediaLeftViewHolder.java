/*
 * Renders a media message in one of two forms within the same row. When isRecord is "3" and
 * direction is 0, it shows the picture on the right side. Otherwise it shows the left side with
 * optional rating buttons and, by media type, either an image (1) or the URL as text (2). Tapping
 * either image opens the big-picture route with the message URL. Any exception during binding,
 * such as a body that is not a media message, hides the row.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class MediaLeftViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {
    private ImageView right_iv;
    public ImageView media_left_iv;
    public TextView media_tv;
    private LinearLayout ll_root, ll_root_right, ll_root_left;
    /**
     * The listeners read this field when tapped, not when set, so they use the message of the
     * latest bind on this holder.
     */
    MessageProtobuf.MediaMsg message;

    private ImageView img_zan, img_cai;
    private LinearLayout ll_eva;

    public MediaLeftViewHolder(@NonNull View itemView) {
        super(itemView);
        right_iv = itemView.findViewById(R.id.rb_right_iv);
        media_left_iv = itemView.findViewById(R.id.media_left_iv);
        media_tv = itemView.findViewById(R.id.media_tv);
        ll_root = itemView.findViewById(R.id.ll_root);
        ll_root_right = itemView.findViewById(R.id.ll_root_right);
        ll_root_left = itemView.findViewById(R.id.ll_root_left);
        img_zan = itemView.findViewById(R.id.img_zan);
        img_cai = itemView.findViewById(R.id.img_cai);
        ll_eva = itemView.findViewById(R.id.ll_eva);


    }

    @Override
    public void handle(AppMessage message1, Context context, SelectableTextHelper selectableTextHelper) {
        try {
            ll_root.setVisibility(View.VISIBLE);
            message = (MessageProtobuf.MediaMsg) message1.getBody();
            MessageProtobuf.Header header = message1.getHeader();
            String isRecord = message1.getIsRecord();
            // Both conditions must hold; a "3" record with another direction goes to the left-side
            // branch.
            if (isRecord != null && "3".equals(isRecord) && message1.getDirection() == 0) {
                //右侧的图片消息
                ll_root_right.setVisibility(View.VISIBLE);
                right_iv.setVisibility(View.VISIBLE);
                // Loads the picture with rounded corners and the right-side placeholder
                // background.
                ImageLoader.getInstance().loadRoundedCornersImage(this.message.getUrl(), right_iv, 10, 2, 10, 10, R.drawable.robot_right_pic_bg);
                right_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, MediaLeftViewHolder.class);
                        ARouter.getInstance().build(Uri.parse("/robot/gobigpic")).withString("imgUrl", message.getUrl()).navigation();
                    }
                });
            } else {
                // The right-side views are hidden so a recycled row that last showed a right image
                // does not keep showing it.
                ll_root_right.setVisibility(View.GONE);
                right_iv.setVisibility(View.GONE);
                // A zero reqEva hides the rating buttons; otherwise CommonPraise wires them with
                // the constant 113.
                if (header.getReqEva() == 0) {
                    ll_eva.setVisibility(View.GONE);
                } else {
                    ll_eva.setVisibility(View.VISIBLE);
                    CommonPraise.common(img_zan, img_cai, message1, context, 113);
                }

                // Both left views are hidden first, and only the one matching the media type is
                // shown again; an unknown type leaves neither visible.
                media_left_iv.setVisibility(View.GONE);
                media_tv.setVisibility(View.GONE);
                switch (message.getMediaType()) {
                    case 1:
                        media_left_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadRoundedCornersImage(message.getUrl(), media_left_iv, 2, 10, 10, 10, R.drawable.robot_left_pic_bg);
                        media_left_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, MediaLeftViewHolder.class);
                                if (selectableTextHelper != null) {
                                    selectableTextHelper.clearSelection();
                                }
                                // Clearing the selection first keeps the selection handles from
                                // lingering over the opened page.
                                ARouter.getInstance().build(Uri.parse("/robot/gobigpic")).withString("imgUrl", message.getUrl()).navigation();

                            }
                        });
                        break;
                    case 2:
                        media_tv.setVisibility(View.VISIBLE);
                        // Type 2 shows the URL itself as plain text, with no tap action.
                        media_tv.setText(message.getUrl());
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            // Any failure above, including a failed cast of the body, hides the row instead of
            // leaving it half-bound.
            ll_root.setVisibility(View.GONE);
        }
    }
}
