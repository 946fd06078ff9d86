/*
 * Renders a link message as a tappable text row. handle casts the body to a link message, shows
 * rating buttons when the header asks for them, and sets the text and its colour. It then wires a
 * tap to linkType, which routes by message type to a web view, a PDF viewer or a URI opened
 * through AppProvider. A long press starts text selection through the shared helper. Any other
 * exception during binding hides the row.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LinkViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {
    private LinearLayout ll_root;
    public TextView tv_receive_content;

    private ImageView img_zan, img_cai;
    private LinearLayout ll_eva;
    /**
     * Captured once in the constructor, before any message colour is applied, so a recycled row
     * falls back to the layout's own colours rather than the previous message's colour.
     */
    private final ColorStateList defaultTextColors;

    public LinkViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_receive_content = itemView.findViewById(R.id.tv_receive_content);
        defaultTextColors = tv_receive_content.getTextColors();
        ll_root = itemView.findViewById(R.id.ll_root);
        img_zan = itemView.findViewById(R.id.img_zan);
        img_cai = itemView.findViewById(R.id.img_cai);
        ll_eva = itemView.findViewById(R.id.ll_eva);
    }

    @Override
    public void handle(AppMessage appMsg, Context context, SelectableTextHelper selectableTextHelper) {
        // Color.parseColor throws on a colour string it cannot parse; the default colour is then
        // used. Any other failure here hides the row.
        try {
            ll_root.setVisibility(View.VISIBLE);
            // Final so the click listener can capture it; each bind installs a new listener over
            // this bind's message.
            final MessageProtobuf.LinkMsg message = (MessageProtobuf.LinkMsg) appMsg.getBody();
            // A zero reqEva hides the rating buttons; otherwise CommonPraise wires them with the
            // constant 119.
            if (appMsg.getHeader().getReqEva() == 0) {
                ll_eva.setVisibility(View.GONE);
            } else {
                ll_eva.setVisibility(View.VISIBLE);
                CommonPraise.common(img_zan, img_cai, appMsg, context, 119);
            }
            tv_receive_content.setText(message.getContent());
            try {
                tv_receive_content.setTextColor(Color.parseColor(message.getColor()));
            } catch (RuntimeException colorException) {
                tv_receive_content.setTextColor(defaultTextColors);
            }
            tv_receive_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, LinkViewHolder.class);
                    if (selectableTextHelper != null) {
                        selectableTextHelper.clearSelection();
                    }
                    // Type and content are those of the message bound when this listener was set.
                    linkType(message.getType(), message.getContent());
                }
            });

            // The text is set again as SPANNABLE after the helper is attached, so selection marks
            // can be applied. The long press below points the helper at this view again and
            // consumes the event.
            selectableTextHelper.setTextView(tv_receive_content);
            tv_receive_content.setText(tv_receive_content.getText(), TextView.BufferType.SPANNABLE);
            tv_receive_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    selectableTextHelper.setTextView(tv_receive_content);
                    selectableTextHelper.showDefaultSelectView();
                    return true;
                }
            });

        } catch (Exception e) {
            ll_root.setVisibility(View.GONE);
        }
    }

    /**
     * Type "0" opens the common web view route with the content as urlString. Type "1" records an
     * event and opens the PDF route with the content as its URL. Type "2" hands the content to
     * AppProvider as a URI. Any other type does nothing.
     */
    private void linkType(String msgtype, String content) {
        switch (msgtype) {
            case "0":
                // 进入h5的具备通用功能的webview
                final Bundle bundle = new Bundle();
                bundle.putString("urlString", content);
                ARouter.getInstance()
                        .build("/app/commonWebView")//路由地址，相当于路由表中的注册地址
                        .with(bundle)//给路由传参，返回this
                        .navigation();//路由跳转
                break;
            case "1":
                //打开pdf
                RebotUtils.robotParamsEvent("My_Help_pdf", content);
                ARouter.getInstance().build(Uri.parse("/robot/gopdf")).withString("param_pdf_url", content).navigation();
                break;
            case "2":
                //通过scheme打开页面
                ARouter.getInstance()
                        .navigation(AppProvider.class)
                        .openUri(Uri.parse(content));
                break;
        }

    }


}
