/*
 * Renders a hot-questions chat card. The message body's JSON content is parsed into tabs, up to
 * three tab titles are shown, and at most five questions from the selected tab are listed below
 * them. handle binds the message and wires the tab clicks, while addView rebuilds the question
 * rows and stores the selected tab in flag. flag survives rebinds of the same recycled holder, so
 * the card reopens on the last tab if that tab still exists. Tapping a question logs two tracking
 * events and sends the question as a text message, and any exception during binding hides the
 * whole card.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.FaqMsg;
import com.pa.onlineservice.robot.config.RobotConstant;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.utils.CommonAddView;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点问题消息
 */
public class FAQViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {

    public TextView tv_title_one, tv_title_two, tv_title_three;
    public TextView tv_item_content;
    private LinearLayout ll_title_one, ll_title_two, ll_title_three;
    private ImageView img_one,img_two,img_three,img_zan,img_cai;
    private LinearLayout addview_container,ll_faq_root,ll_eva;
    private View viewItem;
    private SelectableTextHelper selectableTextHelper;
    /**
     * Index of the tab last shown. It starts at 0, is set only in addView, and is kept between
     * handle calls.
     */
    private int flag;
    /**
     * One question list per tab, in tab order. It is rebuilt on every handle and read by the tab
     * click listeners, so a click uses the most recently bound message.
     */
    ArrayList<ArrayList<String>> tempList;

    public FAQViewHolder(@NonNull View itemView) {
        super(itemView);
        ll_faq_root = itemView.findViewById(R.id.ll_faq_root);
        tv_title_one = itemView.findViewById(R.id.tv_title_one);
        tv_title_two = itemView.findViewById(R.id.tv_title_two);
        tv_title_three = itemView.findViewById(R.id.tv_title_three);

        ll_title_one = itemView.findViewById(R.id.ll_title_one);
        ll_title_two = itemView.findViewById(R.id.ll_title_two);
        ll_title_three = itemView.findViewById(R.id.ll_title_three);

        addview_container = itemView.findViewById(R.id.addview_container);
        img_one = itemView.findViewById(R.id.img_one);
        img_two = itemView.findViewById(R.id.img_two);
        img_three = itemView.findViewById(R.id.img_three);

        img_zan = itemView.findViewById(R.id.img_zan);
        img_cai = itemView.findViewById(R.id.img_cai);
        ll_eva = itemView.findViewById(R.id.ll_eva);
    }

    @Override
    public void handle(final AppMessage result, final Context context, SelectableTextHelper selectableTextHelper) {
        // Stored so that the question-row listeners built in addView can clear any text selection
        // before sending.
        this.selectableTextHelper = selectableTextHelper;
        try {
            // Shown first because an earlier bind of this reused holder may have hidden it.
            ll_faq_root.setVisibility(View.VISIBLE);
            MessageProtobuf.FaqMsg imResponse = (MessageProtobuf.FaqMsg) result.getBody();
            // A ReqEva of 0 hides the like/dislike row. Any other value shows the row and hands
            // both icons to CommonPraise.common.
            if (result.getHeader().getReqEva() == 0){
                ll_eva.setVisibility(View.GONE);
            }else {
                ll_eva.setVisibility(View.VISIBLE);
                CommonPraise.common(img_zan,img_cai,result,context,1);
            }
            // If parsing fails or gives no tab list, the exception that follows is caught at the
            // end and the card is hidden.
            FaqMsg msg = JSONObject.parseObject(imResponse.getContent(), FaqMsg.class);
            List<String> tabContent = new ArrayList<>();
            tempList = new ArrayList<>();

            int count = msg.getTabs().size();
            // An empty tab list hides the card and stops binding here.
            if (count < 1){
                ll_faq_root.setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < count; i++) {
                tabContent.add(msg.getTabs().get(i).getName());
                // One tab without questions hides the whole card, even when other tabs have
                // questions.
                if (msg.getTabs().get(i).getQuestions() == null){
                    ll_faq_root.setVisibility(View.GONE);
                    return;
                }
                tempList.add(msg.getTabs().get(i).getQuestions());//每组对应的问题内容
            }
            // Clamps the remembered tab. For example, flag 2 left over from a three-tab message
            // falls back to 0 when the new message has two tabs.
            if (flag >= count) {
                flag = 0;
            }
            // Only the question rows follow flag here; title colors and indicator images change
            // only inside the click listeners.
            addView(addview_container, tempList, context,flag, tabContent.get(flag));
            // Titles two and three are hidden first and shown again only if the loop reaches their
            // index, so a one-tab message shows one title.
            ll_title_two.setVisibility(View.GONE);
            ll_title_three.setVisibility(View.GONE);
            // Only indices 0 to 2 get a title. Any further tabs are stored in tempList but have no
            // title that can select them.
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    ll_title_one.setVisibility(View.VISIBLE);
                    tv_title_one.setText(tabContent.get(i));
                    String title_one = tabContent.get(i);
                    // The first tab's click target is its LinearLayout, while the second and third
                    // tabs use their TextViews.
                    ll_title_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view,FAQViewHolder.class);
                            if (selectableTextHelper != null)
                                selectableTextHelper.clearSelection();
                            // Passing the tab title lets the question-row listeners include this
                            // tab's name in their tracking labels.
                            addView(addview_container, tempList, context, 0, title_one);
                            // Highlights the chosen title in the primary color and shows only its
                            // indicator image; the other two titles go back to the dark color.
                            tv_title_one.setTextColor(context.getResources().getColor(R.color.primary));
                            tv_title_two.setTextColor(context.getResources().getColor(R.color.black_dark));
                            tv_title_three.setTextColor(context.getResources().getColor(R.color.black_dark));
                            img_one.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.INVISIBLE);
                            img_three.setVisibility(View.INVISIBLE);

                        }
                    });
                }
                if (i == 1) {
                    ll_title_two.setVisibility(View.VISIBLE);
                    tv_title_two.setText(tabContent.get(i));
                    String title_two = tabContent.get(i);
                    tv_title_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view,FAQViewHolder.class);
                            if (selectableTextHelper != null)
                                selectableTextHelper.clearSelection();
                            addView(addview_container, tempList, context, 1, title_two);
                            tv_title_one.setTextColor(context.getResources().getColor(R.color.black_dark));
                            tv_title_two.setTextColor(context.getResources().getColor(R.color.primary));
                            tv_title_three.setTextColor(context.getResources().getColor(R.color.black_dark));
                            img_one.setVisibility(View.INVISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                if (i == 2) {
                    ll_title_three.setVisibility(View.VISIBLE);
                    tv_title_three.setText(tabContent.get(i));
                    String title_three = tabContent.get(i);
                    tv_title_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view,FAQViewHolder.class);
                            if (selectableTextHelper != null)
                                selectableTextHelper.clearSelection();
                            addView(addview_container, tempList, context, 2, title_three);
                            tv_title_one.setTextColor(context.getResources().getColor(R.color.black_dark));
                            tv_title_two.setTextColor(context.getResources().getColor(R.color.black_dark));
                            tv_title_three.setTextColor(context.getResources().getColor(R.color.primary));

                            img_one.setVisibility(View.INVISIBLE);
                            img_two.setVisibility(View.INVISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }catch (Exception e){
            // Any failure while binding, such as a cast error on the body or a bad index, hides
            // the card instead of ending the bind with an exception.
            ll_faq_root.setVisibility(View.GONE);
        }
    }

    //动态添加所选分组的问题列表（最多5条）
    private void addView(LinearLayout linearLayout, ArrayList<ArrayList<String>> data, Context context,int flags, String title) {
        // Records the chosen tab before drawing, so the next handle on this holder reopens it.
        flag = flags;
        linearLayout.removeAllViews();//每次添加前重置
        // An empty data list draws nothing. Otherwise flags must be a valid index into data, or
        // the get calls throw.
        if (data.size() > 0) {
            // Row count is the smaller of the question count and TEXT_LINES: 3 questions give 3
            // rows, 8 give 5.
            int length = data.get(flag).size()>RobotConstant.TEXT_LINES?RobotConstant.TEXT_LINES:data.get(flag).size();
            for (int i = 0; i < length; i++) {
                // Inflated without attaching to the parent; CommonAddView.addViewItem performs the
                // add.
                viewItem = LayoutInflater.from(context).inflate(R.layout.robot_item_addview, linearLayout, false);
                if (viewItem != null) {
                    CommonAddView.addViewItem(linearLayout,viewItem);
                    // tv_item_content and viewItem are overwritten for each row, so after the loop
                    // they refer only to the last row.
                    tv_item_content = viewItem.findViewById(R.id.tv_item_content);
                    // Captured per row so each listener sends its own question text.
                    final String content = data.get(flag).get(i);
                    tv_item_content.setText(content);
                    viewItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view,FAQViewHolder.class);
                            if (selectableTextHelper != null)
                            selectableTextHelper.clearSelection();

                            // This label puts the question first and the tab title second, as in
                            // "Q_TabA", while the sensors event below uses the reverse order,
                            // "TabA_Q".
                            StatisticsInitializer.trackClick(RobotConstant.EVENT_KEY_COMMON_FAQ, content
                                    + "_" + title);

                            //上下线条带--常用--点击热点问题埋点
                            OnlineFAQSensorsEvent(title + "_" + content);
                            // The tapped question goes out as an ordinary text message through the
                            // shared MessageProcessor instance.
                            MessageProcessor.getInstance().sendTextMsg(content, 0, true);


                        }
                    });
                }
            }
        }
    }

    /**
     * 上下线条带--常用--点击热点问题埋点
     */
    public static void OnlineFAQSensorsEvent(String question) {
        // Puts the combined label under question_content and tracks it as
        // click_IM_page_hot_question through the shared SensorsTracker.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("question_content", question);
        SensorsTracker.getInstance().track("click_IM_page_hot_question", builder);
    }

}
