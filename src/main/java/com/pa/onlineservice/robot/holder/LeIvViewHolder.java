/*
 * Binds a robot chat message that shows one picture on the left side of the chat. handle shows or
 * hides the rating row from the message header, sets up a tap on the picture that opens it in the
 * big picture page, and loads the picture with rounded corners. Any failure while binding hides
 * the whole row.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.cylevo.util.ClickGuard;
import com.pa.netty.message.AppMessage;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LeIvViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {
    public ImageView leftIv;
    private LinearLayout ll_root;
    private ImageView img_zan ;
    private ImageView img_cai ;
    private LinearLayout  ll_eva;
    public LeIvViewHolder(@NonNull View itemView) {
        super(itemView);
        leftIv = itemView.findViewById(R.id.rb_left_iv);
        ll_root = itemView.findViewById(R.id.ll_root);
        img_zan = itemView.findViewById(R.id.img_zan);
        img_cai = itemView.findViewById(R.id.img_cai);
        ll_eva = itemView.findViewById(R.id.ll_eva);
    }

    @Override
    public void handle(AppMessage message, final Context context, final SelectableTextHelper selectableTextHelper) {
        try {
            ll_root.setVisibility(View.VISIBLE);
            // A reqEva value of 0 hides the rating row. Any other value shows it and lets
            // CommonPraise wire the like and dislike images for this message.
            if (message.getHeader().getReqEva()==0){
                ll_eva.setVisibility(View.GONE);
            }else {
                ll_eva.setVisibility(View.VISIBLE);
                CommonPraise.common(img_zan,img_cai,message,context,111);
            }
            leftIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LeIvViewHolder.class);
                    if (null != selectableTextHelper) {
                        selectableTextHelper.clearSelection();
                    }
                    // Fast repeat taps are ignored. Otherwise the /robot/gobigpic route opens,
                    // with the message's picture url passed as imgUrl.
                    if (!ClickGuard.isFastClick()){
                        ARouter.getInstance()
                                .build(Uri.parse("/robot/gobigpic"))
                                .withString("imgUrl",message.getPicUrl())
                                .navigation();
                    }

                }
            });
            // The image is loaded after the listener is set, using robot_left_pic_bg as its
            // background image.
            ImageLoader.getInstance().loadRoundedCornersImage(message.getPicUrl(),leftIv,2,10,10,10, R.drawable.robot_left_pic_bg);
        }catch (Exception e){
            // Any exception, such as a message with no header, hides the row instead of showing a
            // half-bound picture.
            ll_root.setVisibility(View.GONE);
        }
    }
}
