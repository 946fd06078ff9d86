/*
 * Binds a chat row that shows a title and a single button from a TextButtonMsg body. handle fills
 * both texts and shows the ll_eva row only when the header's reqEva flag is non-zero. It also
 * wires the button to open the message URL, either through the common web view route or through
 * AppProvider.openUri, depending on urlType. Any exception while binding hides the whole row
 * instead of propagating.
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
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 文字按钮消息
 */
public class TextButtonViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {

    public TextView tv_text_button_title;

    public TextView buttonName_tv;

    /**
     * Outer container. handle makes it visible on every bind and hides it when binding throws, so
     * a recycled holder recovers from an earlier failed bind.
     */
    private LinearLayout ll_root;

    /**
     * Row holding img_zan and img_cai; it is shown only when the header's reqEva is non-zero.
     */
    private LinearLayout ll_eva;

    private ImageView img_zan;

    private ImageView img_cai;

    public TextButtonViewHolder(@NonNull View itemView) {
        super(itemView);

        tv_text_button_title = itemView.findViewById(R.id.tv_text_button_title);

        buttonName_tv = itemView.findViewById(R.id.buttonName_tv);

        ll_root = itemView.findViewById(R.id.ll_root);

        img_zan = itemView.findViewById(R.id.img_zan);

        img_cai = itemView.findViewById(R.id.img_cai);

        ll_eva = itemView.findViewById(R.id.ll_eva);

    }

    @Override
    public void handle(AppMessage appMsg, Context context, SelectableTextHelper selectableTextHelper) {
        try {
            ll_root.setVisibility(View.VISIBLE);

            // The cast throws ClassCastException if the body is some other message type, and the
            // catch then hides the row.
            MessageProtobuf.TextButtonMsg message = (MessageProtobuf.TextButtonMsg) appMsg.getBody();

            if (appMsg.getHeader().getReqEva() == 0) {
                ll_eva.setVisibility(View.GONE);
            } else {
                ll_eva.setVisibility(View.VISIBLE);
                // The literal 1 is this holder's fixed last argument; TextLinkViewHolder passes
                // 104 in the same position.
                CommonPraise.common(img_zan, img_cai, appMsg, context,1);
            }


            tv_text_button_title.setText(message.getTitle());

            buttonName_tv.setText(message.getButtonName());

            // A new listener replaces the one from any earlier bind, so a click always uses the
            // message captured in this call.
            buttonName_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, TextButtonViewHolder.class);
                    if (selectableTextHelper != null)
                        selectableTextHelper.clearSelection();

                    // The selection is cleared and the tracker property and event are recorded
                    // before navigating, whatever the urlType.
                    SensorsTracker.getInstance().clearProperty("click_IM_page_survey_lottery");
                    RebotUtils.robotParamsEvent("My_Help_lottery", null);
                    // urlType 0 opens the URL in the "/app/commonWebView" route under the
                    // "urlString" extra, and 1 hands it to AppProvider as a parsed Uri. Any other
                    // value records the event but navigates nowhere.
                    switch (message.getUrlType()) {
                        case 0:
                            ARouter.getInstance().build("/app/commonWebView").withString("urlString", message.getUrl()).navigation();
                            break;
                        case 1:
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(message.getUrl()));
                            break;
                    }
                }
            });
        }catch (Exception e){
            ll_root.setVisibility(View.GONE);
        }

    }
}
