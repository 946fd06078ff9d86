/*
 * Binds a survey card: the title, an optional rating bar and one row per option, each with a
 * status icon. Options are JSON strings parsed into SurveyMsg beans, and each one carries a
 * display text (ext) and an action type. Once the survey has been answered, only the chosen row
 * keeps a tick, and further taps send nothing. The row can still log the text event, though. A tap
 * on an unanswered survey hands the option's type to JumpType. There it either sends a survey
 * reply, requests a human agent, or stores the survey context in static RobotConstant fields
 * before calling goOther.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.SurveyMsg;
import com.pa.onlineservice.robot.config.RobotConstant;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.utils.CommonAddView;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.cylevo.util.StringUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class SurveyViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {

    public TextView tv_survey_title, tv_item_content;
    private View viewItem;
    private RelativeLayout com_rl_2;
    private LinearLayout ll_root;
    /**
     * Copied from each bound message. The click listeners read this field at tap time, so they
     * always see the value from the latest bind.
     */
    private String isRecord;
    private ImageView img_zan, img_cai;
    private LinearLayout container_ll, ll_eva;
    private ImageView survey_iv;

    public SurveyViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_survey_title = itemView.findViewById(R.id.tv_survey_title);
        ll_root = itemView.findViewById(R.id.ll_root);
        container_ll = itemView.findViewById(R.id.container_ll);
        img_zan = itemView.findViewById(R.id.img_zan);
        img_cai = itemView.findViewById(R.id.img_cai);
        ll_eva = itemView.findViewById(R.id.ll_eva);
    }

    @Override
    public void handle(AppMessage msg, Context context, SelectableTextHelper selectableTextHelper) {
        try{
            ll_root.setVisibility(View.VISIBLE);
            MessageProtobuf.SurveyReasonMsg message = (MessageProtobuf.SurveyReasonMsg) msg.getBody();
            MessageProtobuf.Header header = msg.getHeader();
            // A reqEva of 0 hides the rating bar. Otherwise CommonPraise wires the icons for this
            // message with the argument 1.
            if (header.getReqEva() == 0) {
                ll_eva.setVisibility(View.GONE);
            } else {
                ll_eva.setVisibility(View.VISIBLE);
                CommonPraise.common(img_zan, img_cai, msg, context, 1);
            }

            // True once an option of this survey has been chosen, which stops any further
            // dispatch.
            boolean isSurveyClick = msg.getSurveyClick();
            String title = message.getTitle();
            tv_survey_title.setText(title);
            int surveyCount = message.getOptionCount();
            String content;
            List<SurveyMsg> surveyList = new ArrayList<>();
            // Parses one option per index. A malformed string throws and hides the whole card.
            for (int i = 0; i < surveyCount; i++) {
                content = message.getOption(i);
                surveyList.add(JSONObject.parseObject(content, SurveyMsg.class));
            }
            // Rows from a previous bind of this recycled holder are removed first.
            container_ll.removeAllViews();
            // isRecord is taken from this message. A message without a value clears the one
            // from this holder's previous bind.
            if (msg.getIsRecord() != null) {
                isRecord = msg.getIsRecord();
            } else {
                isRecord = null;
            }
            if (surveyList.size() > 0) {
                int size = surveyList.size();
                for (int i = 0; i < size; i++) {
                    // Inflated without attaching; CommonAddView adds the row to container_ll.
                    viewItem = LayoutInflater.from(context).inflate(R.layout.robot_item_addview_survey, container_ll, false);
                    if (viewItem != null) {
                        CommonAddView.addViewItem(container_ll, viewItem);
                        tv_item_content = viewItem.findViewById(R.id.tv_item_content);
                        survey_iv = viewItem.findViewById(R.id.survey_iv);
                        // ext is both the visible label and the value later passed to JumpType as
                        // jumpTitle.
                        String ext = surveyList.get(i).getExt();
                        String type = surveyList.get(i).getType();
                        tv_item_content.setText(ext);
                        // An isRecord of "3" hides every status icon, and the click handler below
                        // does nothing in that case.
                        if ("3".equals(isRecord)) {
                            survey_iv.setVisibility(View.GONE);
                        } else {
                            // Every row starts with the unselected icon. When the survey is
                            // unanswered, that is all that changes.
                            survey_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.survey_nor));
                            // Once answered, only the row whose index equals getSurveyShow keeps
                            // an icon, switched to survey_ok. Example: with three rows and a
                            // surveyShow of 1, the tick shows on row 1 and rows 0 and 2 have no
                            // icon.
                            if (isSurveyClick) {
                                if(i == msg.getSurveyShow()){
                                    survey_iv.setVisibility(View.VISIBLE);
                                    survey_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.survey_ok));
                                }else {
                                    survey_iv.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The index is copied so each listener keeps its own position. It is used
                        // for both JumpType and the event name.
                        int finalI = i;
                        viewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SurveyViewHolder.class);
                                if (selectableTextHelper != null) {
                                    selectableTextHelper.clearSelection();
                                }
                                if ("3".equals(isRecord)) {
                                    return;
                                }
                                // Both the type and ext must be non-empty, or the tap does
                                // nothing.
                                if (!(StringUtils2.isEmpty(type) || StringUtils2.isEmpty(ext))) {
                                    // Checked against the value captured at bind time. Once
                                    // answered, no action is dispatched, but the analytics event
                                    // below still fires.
                                    if (!isSurveyClick) {
                                        JumpType(type, ext, msg.getHeader().getId(), title, message.getSourceMsgId(), header.getTimestamp(), finalI);
                                    }
                                    // The event name uses a 1-based position. For example, the
                                    // first row (finalI 0) logs My_Help_Feedback1 with its ext.
                                    if (type.equals("text")) {
                                        RebotUtils.robotParamsEvent("My_Help_Feedback" + (finalI + 1), ext);
                                    }
                                }
                            }
                        });
                    }

                }
            }
        }catch (Exception e){
            // The card is hidden if the cast, parsing or inflation failed.
            ll_root.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an option's type to an action. "text" sends a survey response built from the header id,
     * title, jumpTitle, source message id, timestamp and position. "human" asks for a human agent.
     * "other" writes the same context into static RobotConstant fields and then calls goOther.
     */
    private void JumpType(String type, String jumpTitle, long id, String title, long sourceMsgId, long timestamp, int survey_position) {
        switch (type) {
            case "text"://发送文本消息
                MessageProcessor.getInstance().newSurveyRespMsg(id, title, jumpTitle, sourceMsgId, timestamp, survey_position,false);
                break;
            case "human":
                MessageProcessor.getInstance().sendToHumanMsg(false);
                break;
            case "other":
                // These static fields are shared by the whole process, and each tap of an "other"
                // option overwrites them.
                RobotConstant.SURVEY_TITLE = title;
                RobotConstant.SURVEY_ID = id;
                RobotConstant.SURVEY_SOURCEID = sourceMsgId;
                RobotConstant.timestamp = timestamp;
                RobotConstant.survey_position = survey_position;
                MessageProcessor.getInstance().goOther();
                break;
            // An unknown type does nothing.
            default:
                break;
        }
    }
}
