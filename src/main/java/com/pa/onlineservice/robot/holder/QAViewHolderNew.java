/*
 * Binds a robot question card: the title, an optional rating bar and one tappable row per answer
 * option. The options arrive as JSON strings in the QAMsg body and are parsed into QAMsg beans.
 * Tapping a row sends that option back through MessageProcessor, tagged with this message's header
 * id and timestamp. If the message is already marked as chosen, the option panel is hidden and
 * only the title remains. Any failure while binding hides the whole row.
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
import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.QAMsg;
import com.pa.onlineservice.robot.bean.QAMsgNew;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.utils.CommonAddView;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.pa.onlineservice.robot.view.CommonPraise;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class QAViewHolderNew extends RecyclerView.ViewHolder implements BaseRobotHolder {
    public TextView tv_item_content;
    private View viewItem;
    /**
     * The two rating icons are wired by CommonPraise only when the header asks for an evaluation.
     */
    private ImageView img_zan, img_cai;
    public TextView tv_qa_title;
    private LinearLayout ll_root, container_ll, ll_eva;
    public LinearLayout show_view;

    public QAViewHolderNew(@NonNull View itemView) {
        super(itemView);
        tv_qa_title = itemView.findViewById(R.id.tv_qa_title);
        show_view = itemView.findViewById(R.id.show_view);
        ll_root = itemView.findViewById(R.id.ll_root);
        container_ll = itemView.findViewById(R.id.container_ll);
        img_zan = itemView.findViewById(R.id.img_zan);
        img_cai = itemView.findViewById(R.id.img_cai);
        ll_eva = itemView.findViewById(R.id.ll_eva);
    }

    @Override
    public void handle(AppMessage msg, Context context, SelectableTextHelper selectableTextHelper) {
        // Any exception during binding falls through to the catch, which hides ll_root. Causes
        // include a body that is not a QAMsg or an option string that fails to parse.
        try {
            // Shown again on every bind, because a recycled holder may have been hidden by an
            // earlier failed bind.
            ll_root.setVisibility(View.VISIBLE);
            MessageProtobuf.QAMsg message = (MessageProtobuf.QAMsg) msg.getBody();
            MessageProtobuf.Header header = msg.getHeader();
            // A reqEva of 0 hides the rating bar. Any other value shows it and lets CommonPraise
            // wire both icons for this message, with the argument 110.
            if (header.getReqEva() == 0) {
                ll_eva.setVisibility(View.GONE);
            } else {
                ll_eva.setVisibility(View.VISIBLE);
                CommonPraise.common(img_zan, img_cai, msg, context, 110);
            }

            boolean qaChoose = msg.getQaChoose();//点击了,暂时不显示了
            String title = message.getTitle();
            tv_qa_title.setText(title);
            if (qaChoose) {//如果已经点击过了，就不显示了
                show_view.setVisibility(View.GONE);
            } else {
                show_view.setVisibility(View.VISIBLE);
                int qaCount = message.getOptionCount();
                String content;
                List<QAMsg> qaList = new ArrayList<>();
                // Each option is a separate JSON string. For example, an option count of 3 gives
                // three QAMsg entries in protobuf order, and their indexes become the row indexes
                // below.
                for (int i = 0; i < qaCount; i++) {
                    content = message.getOption(i);
                    qaList.add(JSONObject.parseObject(content, QAMsg.class));
                }
                // Both lists are created once per bind and shared by every option listener made in
                // this bind. Each tap replaces their contents before sending.
                List<String> chooseList = new ArrayList<>();
                List<String> showList = new ArrayList<>();

                // The holder is recycled, so rows from the previous bind must be removed before
                // new ones are added.
                container_ll.removeAllViews();
                if (qaList.size() > 0) {
                    int size = qaList.size();
                    for (int i = 0; i < size; i++) {
                        // Inflated with attachToRoot false, so the row is added only once, by
                        // CommonAddView.
                        viewItem = LayoutInflater.from(context).inflate(R.layout.robot_item_addview, container_ll, false);
                        if (viewItem != null) {
                            CommonAddView.addViewItem(container_ll, viewItem);
                            // viewItem and tv_item_content are reassigned for each row, so after
                            // the loop they point at the last row only.
                            tv_item_content = viewItem.findViewById(R.id.tv_item_content);
                            tv_item_content.setText(qaList.get(i).getOptionDesc());
                            // The index is copied into an effectively final local so that each
                            // listener reads its own option.
                            int finalI = i;
                            viewItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, QAViewHolderNew.class);
                                    if (selectableTextHelper != null) {
                                        selectableTextHelper.clearSelection();
                                    }
                                    QAMsgNew qamn = new QAMsgNew();
                                    qamn.setExt(qaList.get(finalI).getExt());
                                    qamn.setOptionDesc(qaList.get(finalI).getOptionDesc());
                                    // Clearing first makes each send carry exactly one entry, the
                                    // tapped option, even after earlier taps on this card.
                                    chooseList.clear();
                                    showList.clear();
                                    chooseList.add(JSONObject.toJSONString(qamn));
                                    showList.add(qaList.get(finalI).getOptionDesc());
                                    RebotUtils.robotParamsEvent("My_Help_single_options", qaList.get(finalI).getOptionDesc());
                                    // The header id and timestamp come from this question's own
                                    // message, which ties the reply to the question it answers.
                                    MessageProcessor.getInstance().sendQAMsgNew(0, chooseList, showList,false,header.getId(),header.getTimestamp());
                                }
                            });
                        }

                    }

                }
            }

        }catch (Exception e){
            // The row is hidden rather than shown half-bound.
            ll_root.setVisibility(View.GONE);
        }
    }
}
