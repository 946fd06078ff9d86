/*
 * Binds a system tips row from a TipsMsg body. Types 0, 2 and 3 show only the tips text. Type 1 is
 * a queue notice which, unless the message's tipsChoose flag is set, also shows a panel with leave
 * and wait buttons. Leaving sends a leave-queue message with the header id and timestamp, while
 * waiting records the choice in LocalMessage under a derived id. Any other type, or any exception
 * during binding, deletes the message from LocalMessage and calls MessageProcessor.refreshMsg(1).
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.netty.message.AppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.LocalMessage;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.view.SelectableTextHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class TipsViewHolder extends RecyclerView.ViewHolder implements BaseRobotHolder {
    private TextView tvTips;
    private LinearLayout rootLayout;
    private ConstraintLayout queueLayout;
    private TextView tvContent;
    private TextView btLeave;
    private TextView btWait;

    public TipsViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTips = itemView.findViewById(R.id.tips_tv);
        rootLayout = itemView.findViewById(R.id.tips_root_layout);
        queueLayout = itemView.findViewById(R.id.tips_queue_layout);
        tvContent = itemView.findViewById(R.id.tips_content_tv);
        btLeave = itemView.findViewById(R.id.tips_left_bt);
        btWait = itemView.findViewById(R.id.tips_right_bt);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void handle(AppMessage appMsg, Context context, SelectableTextHelper selectableTextHelper) {
        // Without a context no resources can be loaded, so the bind returns before touching any
        // view.
        if (context == null)
            return;
        try {
            // Both layouts are reset on every bind because holders are recycled. Only the type-1
            // path below makes queueLayout visible again.
            rootLayout.setVisibility(View.VISIBLE);
            queueLayout.setVisibility(View.GONE);

            MessageProtobuf.Header header = appMsg.getHeader();
            MessageProtobuf.TipsMsg message = (MessageProtobuf.TipsMsg) appMsg.getBody();

            switch (message.getType()) {
                case 0:
                case 2:
                case 3:
                    tvTips.setText(message.getTips());
                    break;
                case 1: //排队
                    tvTips.setText(message.getTips());
                    boolean tipsChoose = appMsg.getTipsChoose();
                    String queueTipsContent = appMsg.getQueueTipsContent();

                    // When tipsChoose is true, the panel stays hidden and no button listeners are
                    // set, so only the tips line shows.
                    if (!tipsChoose) {
                        // The wait button starts grey if the message is already marked waiting;
                        // otherwise it uses the highlighted background and primary colour.
                        if (appMsg.isTipsWaiting()) {
                            btWait.setBackground(context.getResources().getDrawable(R.drawable.robot_button_bg_gray));
                            btWait.setTextColor(context.getResources().getColor(R.color.gray_c));
                        } else {
                            btWait.setBackground(context.getResources().getDrawable(R.drawable.robot_linked_text_bg));
                            btWait.setTextColor(context.getResources().getColor(R.color.primary));
                        }
                        // The id is "1" followed by the header id and the timestamp as text; for
                        // example, id 42 and timestamp 99 give "14299". The wait handler stores
                        // the waiting state under this same id.
                        String msgId = "1" + header.getId() + header.getTimestamp();
                        queueLayout.setVisibility(View.VISIBLE);
                        // Records this tip as the owner of the queue panel; the leave handler
                        // resets it to null.
                        MessageProcessor.getInstance().setQueueTipMsgId(msgId);
                        //为空时使用消息标题作为文案
                        if ("".equals(queueTipsContent)) {
                            tvContent.setText(message.getTitle());
                        } else {
                            tvContent.setText(queueTipsContent);
                        }

                        btLeave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, TipsViewHolder.class);
                                if (selectableTextHelper != null)
                                    selectableTextHelper.clearSelection();

                                // Leaving sends false with the header id and timestamp, clears the
                                // recorded queue tip id, hides the panel at once, and then
                                // refreshes the list.
                                MessageProcessor.getInstance()
                                        .sendLeaveQueueMsg(false, header.getId(), header.getTimestamp());
                                MessageProcessor.getInstance().setQueueTipMsgId(null);
                                queueLayout.setVisibility(View.GONE);
                                MessageProcessor.getInstance().refreshMsg(1);
                            }
                        });
                        btWait.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, TipsViewHolder.class);
                                if (selectableTextHelper != null)
                                    selectableTextHelper.clearSelection();

                                // Once the message is marked waiting, further taps only clear the
                                // selection.
                                if (appMsg.isTipsWaiting())
                                    return;
                                // The button is greyed immediately, before modifyQueueTipsWaiting
                                // and the refresh redraw the row from stored state.
                                btWait.setBackground(context.getResources().getDrawable(R.drawable.robot_button_bg_gray));
                                btWait.setTextColor(context.getResources().getColor(R.color.gray_c));
                                LocalMessage.getInstance().modifyQueueTipsWaiting(msgId);
                                MessageProcessor.getInstance().refreshMsg(1);
                            }
                        });
                    }
                    break;
                default:
                    // Unknown types are removed from LocalMessage rather than just hidden, so the
                    // refresh does not bring them back.
                    rootLayout.setVisibility(View.GONE);
                    LocalMessage.getInstance().deleteMessage(appMsg);
                    MessageProcessor.getInstance().refreshMsg(1);
            }
        } catch (Exception e) {
            // A failed bind gets the same cleanup as an unknown type: the row is hidden, the
            // message deleted and the list refreshed.
            rootLayout.setVisibility(View.GONE);
            LocalMessage.getInstance().deleteMessage(appMsg);
            MessageProcessor.getInstance().refreshMsg(1);

        }
    }
}
