/*
 * Binds the praise and criticize icons under one robot message. It first derives an analytics text
 * from the message body according to msgType, then sets click listeners that record the event and
 * send an evaluation through MessageProcessor, and finally paints the icons from the message's
 * evaluation state and the header's reqEva. Clicks are ignored once either value shows an
 * evaluation.
 */
package com.pa.onlineservice.robot.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.TextLinkBean;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.cylevo.util.StringUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class CommonPraise {

    /**
     * msgType must match the body type, since each case casts getBody() and a mismatch throws
     * ClassCastException; any other msgType leaves content null, so clicks then skip analytics but
     * still send the evaluation.
     */
    public static void common(ImageView praiseView, ImageView criticizeView, AppMessage appMessage, Context context, int msgType){
        String content = null;
        // 按消息模板类型取出埋点内容
        switch (msgType){
            case 101:
                content = ((MessageProtobuf.TextMsg) appMessage.getBody()).getContent();
                break;
            case 104:
                MessageProtobuf.TextLinkMsg body = (MessageProtobuf.TextLinkMsg) appMessage.getBody();
                String template = body.getTemplate();
                String contentStr = body.getContent();
                if (!TextUtils.isEmpty(contentStr)) {
                    // Only non-empty content is parsed, and the parsed bean's link list must not
                    // be null, since its size is read directly.
                    TextLinkBean textLinkBean = com.alibaba.fastjson.JSONObject.parseObject(contentStr, TextLinkBean.class);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Splits on literal "{}" placeholders. For "Call {} or {}." with links A and
                    // B, the pieces are ["Call ", " or ", "."] and the result is "Call A or B.".
                    // Trailing empty pieces are dropped, so "See {}" gives just ["See "]. Links
                    // without a matching piece are appended alone, but the template must not be
                    // null.
                    String[] tempArray = template.split("\\{\\}");
                    int size = textLinkBean.getLinks().size();
                    for (int i = 0; i < size; i++) {
                        if (tempArray != null && tempArray.length > i) {
                            stringBuilder.append(tempArray[i]);
                        }
                        stringBuilder.append(textLinkBean.getLinks().get(i).getText());
                    }
                    // With more placeholders than links only the final piece is added after the
                    // loop: "a{}b{}c" with one link X gives "aXc", dropping "b".
                    if (tempArray != null && tempArray.length > size) {
                        stringBuilder.append(tempArray[tempArray.length - 1]);
                    }
                    content = stringBuilder.toString();
                }

                break;
            case 111:
                // Picture messages report their URL, taken from the AppMessage itself rather than
                // from its body.
                content = appMessage.getPicUrl();
                break;
            case 110:
                content = ((MessageProtobuf.QAMsg) appMessage.getBody()).getTitle();
                break;
            case 119:
                content = ((MessageProtobuf.LinkMsg) appMessage.getBody()).getContent();
                break;
            case 113:
                content = ((MessageProtobuf.MediaMsg) appMessage.getBody()).getUrl();
                break;
        }
        // Copied to a final local so both anonymous listeners can capture it.
        final String eventContent = content;

        MessageProtobuf.Header header = appMessage.getHeader();

        // reqEva is read once here; the values 2 and 3 mark the message as already rated, and they
        // light praise or criticize below.
        int reqEva = header.getReqEva();
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommonPraise.class);
                //点赞 0
                if(reqEva == 3 || reqEva == 2 ){
                    return;
                }
                // getEvaState() is read at click time, so only a message whose state is still -1
                // can be rated, and any later state change on the same AppMessage blocks further
                // clicks.
                if(appMessage.getEvaState()!=-1){
                    return;
                }
                if(!StringUtils2.isEmpty(eventContent)){
                    RebotUtils.robotParamsEvent("My_Help_praise",eventContent);
                    OnlinePraiseSensorsEvent(eventContent);
                }
                // Evaluation code 0 means praise; the message id and timestamp come from the
                // header captured at bind time.
                MessageProcessor.getInstance().sendEvaMsg(header.getId(), 0,false,header.getTimestamp());
            }
        });
        criticizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommonPraise.class);
                //差评 1
                if(reqEva == 3 || reqEva == 2 ){
                    return;
                }
                if(appMessage.getEvaState()!=-1){
                    return;
                }
                if(!StringUtils2.isEmpty(eventContent)){
                    RebotUtils.robotParamsEvent("My_Help_criticize",eventContent);
                    OnlineCriticizeSensorsEvent(eventContent);
                }
                // Code 1 means criticize; otherwise this is the same call as on the praise path.
                MessageProcessor.getInstance().sendEvaMsg(header.getId(), 1,false,header.getTimestamp());
            }
        });

        // Both icons are reset to grey first, so an icon lit by an earlier bind of the same views
        // goes back to grey.
        praiseView.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_zan_grey));
        criticizeView.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_cai_grey));
        if(appMessage.getEvaState() == 0){
            praiseView.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_zan_orange));
        }else if (appMessage.getEvaState() == 1){
            criticizeView.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_cai_orange));
        }
        // Applied after evaState, so both icons can end up orange: evaState 0 with reqEva 3 lights
        // praise and criticize together.
        switch(reqEva){
            case 2 : praiseView.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_zan_orange)); break;
            case 3 : criticizeView.setImageDrawable(context.getResources().getDrawable(R.mipmap.robot_cai_orange)); break;
        }
    }


    /***
     * 埋点相关
     */
    public static void OnlinePraiseSensorsEvent(String content){
        // Sensors event with the message text under the property survey_praise.
        SensorsPropertiesBuilder mSensorsTrackerBuilder = new SensorsPropertiesBuilder();
        mSensorsTrackerBuilder.putString("survey_praise",content);
        SensorsTracker.getInstance().track("click_IM_page_survey_praise",mSensorsTrackerBuilder);

    }
    public static void OnlineCriticizeSensorsEvent(String content){
        SensorsPropertiesBuilder mSensorsTrackerBuilder = new SensorsPropertiesBuilder();
        mSensorsTrackerBuilder.putString("survey_criticize",content);
        SensorsTracker.getInstance().track("click_IM_page_survey_criticize",mSensorsTrackerBuilder);

    }
}
