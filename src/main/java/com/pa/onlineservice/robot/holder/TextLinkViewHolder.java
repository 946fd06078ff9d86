/*
 * Renders a TextLinkMsg as text whose "{}" placeholders in a template are filled with coloured,
 * clickable link texts. handle parses the JSON content into a TextLinkBean, builds the plain
 * string and one TypeBean per link holding that link's character range. It then lays an IntentSpan
 * and a ForegroundColorSpan over each range. Tapping a link calls linkType, which opens a URI or
 * web page, sends the link text as a chat message, or calls sendToHumanMsg, depending on the link
 * type. The shared SelectableTextHelper is bound for long-press selection, and any exception while
 * binding hides the row.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.TextLinkBean;
import com.pa.onlineservice.robot.bean.TypeBean;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.listener.IntentSpan;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本链接消息
 */
public class TextLinkViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {

    public TextView tv_receive_content;

    private ImageView img_zan;

    private ImageView img_cai;

    private LinearLayout ll_eva;

    private LinearLayout ll_root;

    public TextLinkViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_receive_content = itemView.findViewById(R.id.tv_receive_content);

        ll_root = itemView.findViewById(R.id.ll_root);

        img_zan = itemView.findViewById(R.id.img_zan);

        img_cai = itemView.findViewById(R.id.img_cai);

        ll_eva = itemView.findViewById(R.id.ll_eva);
    }

    @Override
    public void handle(AppMessage appMsg, Context context, SelectableTextHelper selectableTextHelper) {
        try {
            ll_root.setVisibility(View.VISIBLE);

            MessageProtobuf.TextLinkMsg message = (MessageProtobuf.TextLinkMsg) appMsg.getBody();

            // A reqEva of 0 hides ll_eva; otherwise CommonPraise.common wires img_zan and img_cai
            // with the literal 104.
            if (appMsg.getHeader().getReqEva() == 0) {
                ll_eva.setVisibility(View.GONE);
            } else {
                ll_eva.setVisibility(View.VISIBLE);
                CommonPraise.common(img_zan, img_cai, appMsg, context,104);
            }

            String template = message.getTemplate();
            String content = message.getContent();

            // Empty or null content just clears the text. A null template with non-empty content
            // throws at split, and the row is hidden.
            if (!TextUtils.isEmpty(content)) {
                TextLinkBean linkBean = JSONObject.parseObject(content, TextLinkBean.class);
                List<TypeBean> list = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();
                // These are the pieces around each "{}". Java's split drops trailing empty
                // strings, so "Go to {}" gives only ["Go to "], and nothing follows the last link.
                String[] split = template.split("\\{\\}");
                int length1 = linkBean.getLinks().size();
                // Example: "Call {} or {}!" splits to ["Call ", " or ", "!"]. With links "A" and
                // "B", link 0 gets range 5..6, link 1 gets 10..11, and the builder holds "Call A
                // or B". With fewer pieces than links, the extra link texts are appended back to
                // back.
                for (int i = 0; i < length1; i++) {
                    if (split != null && split.length > i) {
                        stringBuilder.append(split[i]);
                    }
                    TypeBean typeBean = new TypeBean();
                    // The start is the builder length before the link text is added, and the end
                    // is the start plus the text length. The end is therefore exclusive, as
                    // setSpan expects.
                    typeBean.setStart_Index(stringBuilder.toString().length());
                    typeBean.setEnd_Index(stringBuilder.toString().length() + linkBean.getLinks().get(i).getText().length());
                    typeBean.setType(linkBean.getLinks().get(i).getType());
                    typeBean.setColor(linkBean.getLinks().get(i).getColor());
                    typeBean.setText(linkBean.getLinks().get(i).getText());
                    typeBean.setExt(linkBean.getLinks().get(i).getExt());
                    list.add(typeBean);
                    stringBuilder.append(linkBean.getLinks().get(i).getText());
                }
                // The last piece is appended only when there are more pieces than links. In the
                // example, 3 pieces for 2 links adds "!", giving "Call A or B!".
                if (split != null && split.length > length1) {
                    stringBuilder.append(split[split.length - 1]);
                }
                // A zero-width space is appended so the string never ends exactly at a span's end
                // index, without changing what is displayed.
                stringBuilder.append("\u200b");
                SpannableString spannableString = new SpannableString(stringBuilder.toString());
                int lengthList = list.size();
                for (int i = 0; i < lengthList; i++) {
                    String type = list.get(i).getType();
                    String color = list.get(i).getColor();
                    String text = list.get(i).getText();
                    String url = list.get(i).getExt();

                    // Color.parseColor throws IllegalArgumentException on an unrecognised colour
                    // string, which hides the whole row.
                    int intColor = Color.parseColor(color);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(intColor);

                    IntentSpan span = new IntentSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, TextLinkViewHolder.class);
                            // Link taps do nothing while the helper reports a selection, so a tap
                            // made to dismiss a selection does not also follow the link.
                            if (!selectableTextHelper.isSelected()) {
                                linkType(type, text, url);
                            }
                        }
                    }, type.equals("none") ? 1 : 2);

                    // Both spans cover the same start..end range computed in the first loop, so
                    // colour and click area always match.
                    spannableString.setSpan(span, list.get(i).getStart_Index(), list.get(i).getEnd_Index(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(foregroundColorSpan, list.get(i).getStart_Index(), list.get(i).getEnd_Index(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                //给TextView赋值
                tv_receive_content.setText(spannableString);

                //添加这一行，否则点击没反应
                tv_receive_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_receive_content.setText("");
            }

            // Each bind points the shared helper at this view, and the long-press handler does it
            // again, so selection targets the row actually pressed rather than whichever row was
            // bound last.
            selectableTextHelper.setTextView(tv_receive_content);
            // Setting the same text again with BufferType.SPANNABLE makes getText() return a
            // Spannable, even on the empty-content path.
            tv_receive_content.setText(tv_receive_content.getText(), TextView.BufferType.SPANNABLE);

            tv_receive_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //showSelectableUI
                    selectableTextHelper.setTextView(tv_receive_content);
                    selectableTextHelper.showDefaultSelectView();
                    // Returning true consumes the long press, so no click event follows it.
                    return true;
                }
            });
            tv_receive_content.setOnClickListener(v -> {
                CrashTrail.getInstance().onClickEventEnter(v, TextLinkViewHolder.class);
                //关闭选择框
                selectableTextHelper.clearSelection();

            });
            tv_receive_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    //关闭选择框
                    selectableTextHelper.clearSelection();
                }
            });
        } catch (Exception e) {
            // The exception is swallowed and the row hidden, so a malformed message is simply not
            // shown instead of crashing the list.
            ll_root.setVisibility(View.GONE);
        }

    }

    /**
     * 文字链接跳转类型
     *
     * @param type 链接类型
     * @param text 链接文字
     * @param url  跳转地址
     */
    private void linkType(String type, String text, String url) {
        // "product" and "page" open the url through AppProvider, and "h5" opens it in the common
        // web view route. "common" sends the link text as a chat message, and "human" calls
        // sendToHumanMsg(false). "none" and any unlisted type do nothing.
        switch (type) {
            case "product"://    产品跳转
                // Every navigating branch except "human" logs "My_Help_jumplink". "common" logs
                // the link text where the others log the url.
                RebotUtils.robotParamsEvent("My_Help_jumplink", url);
                // With an empty url, "product" still logs the event but skips navigation.
                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(url));
                }
                break;
            case "h5"://         URL跳转
                RebotUtils.robotParamsEvent("My_Help_jumplink", url);
                Bundle bundle = new Bundle();
                bundle.putString("urlString", url);
                ARouter.getInstance().build("/app/commonWebView").with(bundle).navigation();
                break;
            case "common"://     问答跳转
                RebotUtils.robotParamsEvent("My_Help_jumplink", text);
                // The link text is sent like a typed message, with 0 and true as fixed further
                // arguments.
                MessageProcessor.getInstance().sendTextMsg(text, 0, true);
                break;
            case "human"://      转人工
                SensorsTracker.getInstance().clearProperty("click_IM_page_human_dialogue");
                MessageProcessor.getInstance().sendToHumanMsg(false);
                break;
            case "page"://       页面跳转
                RebotUtils.robotParamsEvent("My_Help_jumplink", url);
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(url));
                break;
            case "none":
                break;
        }
    }
}
