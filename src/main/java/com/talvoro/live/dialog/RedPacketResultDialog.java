/*
 * Shows the result of opening a red packet in a live room: an amount or a failure notice, an
 * optional tappable link inside the description, and an optional list of quick replies under a
 * header title. Callers set the packet, then call show. show builds the dialog lazily, with a
 * portrait or landscape layout, and rebuilds it when orientation has changed since the last build.
 * updateLayout then sizes and fills the views from the packet on every show. Taps on a reply, the
 * close icon or the linked text are reported through RedPacketActionListener together with the
 * packet id. Reply and close taps also dismiss the dialog.
 */
package com.talvoro.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevo.util.ClickGuard;
import com.cylevo.widget.DialogFactory;
import com.talvoro.live.R;
import com.talvoro.live.adapter.ReplyAdapter;
import com.talvoro.live.bean.LiveOpenRedPacketBean;
import com.talvoro.live.countdown.DensityUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * @Description: 抽取结果弹窗
 */
public class RedPacketResultDialog {
    /**
     * Kept so show can read the current orientation, inflate layouts and resolve dimensions; the
     * same context is handed to the reply adapter.
     */
    private Context context;
    private RedPacketActionListener listener;
    private Dialog dialog;
    /**
     * Orientation the current dialog was built for; -1 matches no Configuration value, so the
     * first show always builds the views.
     */
    private int orientation = -1;

    private TextView titleText;
    private TextView descText;
    private TextView amountText;
    private TextView failText;
    private RecyclerView replyList;
    /**
     * Read by updateLayout without a null check on several paths, so setPacket must be called
     * before show.
     */
    private LiveOpenRedPacketBean packet;
    private ReplyAdapter replyAdapter;
    private LinearLayout dividerLine;
    private RelativeLayout contentLayout;
    private RelativeLayout successLayout;

    public RedPacketResultDialog(Context context, RedPacketActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPacket(LiveOpenRedPacketBean packet) {
        this.packet = packet;
    }

    /**
     * @Description: 显示Dialog
     */
    public void show() {

        // Comparing with the stored orientation forces a rebuild after rotation, because the
        // inflated layout and all sizes depend on it.
        int newOrientation = context.getResources().getConfiguration().orientation;
        if (newOrientation != orientation) {
            orientation = newOrientation;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                // Dropping the reference makes the block below inflate new views and a new adapter
                // for the new orientation.
                dialog = null;
            }
        }

        if (dialog == null) {
            View contentView;
            //初始化对话框
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                contentView = LayoutInflater.from(context).inflate(R.layout.live_dialog_red_packet_result_portiait, null, false);
            } else {
                contentView = LayoutInflater.from(context).inflate(R.layout.live_dialog_red_packet_result_landscape, null, false);
            }
            // The dialog is created before the view lookups, but it is only shown at the end of
            // show, after updateLayout has filled the views.
            dialog = DialogFactory.getInstance().showRightDialog(context, contentView, false);

            replyList = contentView.findViewById(R.id.rv_reply_view);
            ImageView closeView = contentView.findViewById(R.id.iv_close_packet);
            contentLayout = contentView.findViewById(R.id.rl_result_content);
            successLayout = contentView.findViewById(R.id.rl_result_success);
            failText = contentView.findViewById(R.id.tv_amount_result_fail);
            amountText = contentView.findViewById(R.id.tv_red_packet_amount);
            descText = contentView.findViewById(R.id.tv_red_packet_desc);

            replyList.setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives the orientation, so a rotation rebuild also needs a new
            // adapter.
            replyAdapter = new ReplyAdapter(R.layout.live_dialog_red_packet_reply_item, orientation, context);
            replyList.setAdapter(replyAdapter);
            //头部说明
            View headerView = LayoutInflater.from(context).inflate(R.layout.live_dialog_red_packet_result_header, null, false);
            // The divider and title live in the list header, not in the dialog body, so
            // updateLayout reaches them through these fields.
            dividerLine = headerView.findViewById(R.id.ll_divider_line);
            titleText = headerView.findViewById(R.id.tv_title);
            replyAdapter.addHeaderView(headerView);

            replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Repeated fast taps are ignored, so a double tap reports only one selection.
                    if (ClickGuard.isFastClick()) return;

                    if (listener != null) {
                        String product = replyAdapter.getItem(position);
                        // The boolean is false when the packet is null or was not drawn, and it
                        // tells the listener whether this reply follows a successful draw.
                        listener.onProductSelected(product, packet != null && packet.getIsDrewed(), packet.getId());
                    }
                    // Dismissing after the callback clears dialog, so the next show builds fresh
                    // views.
                    dismiss();
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RedPacketResultDialog.class);
                    if (listener != null) {
                        listener.onCloseClicked(packet != null && packet.getIsDrewed(), packet.getId());
                    }
                    dismiss();
                }
            });

        }
        // Runs on every show, not only after a rebuild, so a packet set between shows is reflected
        // without recreating the dialog.
        updateLayout();

        // The guard avoids calling show again on a dialog that is already visible when show is
        // called twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Sizes the content box from orientation and whether replies are shown, then toggles the
     * success or fail views and the reply list. Worked sizes: portrait with replies is 285x360dp
     * with the list 145dp down and 13sp title text; portrait without replies is 285x256dp.
     * Landscape is 200x255dp with replies, a 96dp list offset and 11sp title, or 200x180dp
     * without.
     */
    private void updateLayout() {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (hasReplyList()) {
                layoutParams.height = DensityUtils.dp2px(context, 360f);
                setReplyTopMargin(DensityUtils.dp2px(context, 145f));
                titleText.setTextSize(13);
            } else {
                layoutParams.height = DensityUtils.dp2px(context, 256f);
            }
            layoutParams.width = DensityUtils.dp2px(context, 285f);
        } else {
            if (hasReplyList()) {
                layoutParams.height = DensityUtils.dp2px(context, 255f);
                setReplyTopMargin(DensityUtils.dp2px(context, 96f));
                // Landscape sets padding explicitly in both branches (8/6dp with replies, 3/6dp
                // without); the portrait branch leaves padding as inflated.
                contentLayout.setPadding(0, DensityUtils.dp2px(context, 8f), 0, DensityUtils.dp2px(context, 6f));
                titleText.setTextSize(11);
            } else {
                layoutParams.height = DensityUtils.dp2px(context, 180f);
                contentLayout.setPadding(0, DensityUtils.dp2px(context, 3f), 0, DensityUtils.dp2px(context, 6f));
            }
            layoutParams.width = DensityUtils.dp2px(context, 200f);
        }
        // The params object is changed in place, and setLayoutParams is what makes the view lay
        // out again with the new size.
        contentLayout.setLayoutParams(layoutParams);

        if (packet.getIsDrewed()) {
            successLayout.setVisibility(View.VISIBLE);
            failText.setVisibility(View.GONE);
            // getAmount is shown as given; no formatting or currency is added here.
            amountText.setText(packet.getAmount());
            //处理红包消息底部提示材料文案是否可点击
            applyUnderlineSpan();
        } else {
            successLayout.setVisibility(View.GONE);
            failText.setVisibility(View.VISIBLE);
            failText.setText(context.getResources().getString(R.string.live_red_packet_fail_tips));
        }

        if (replyAdapter != null && hasReplyList()) {
            if (replyList != null)
                replyList.setVisibility(View.VISIBLE);
            if (dividerLine != null)
                dividerLine.setVisibility(View.VISIBLE);

            List<String> replies = packet.getReplies();
            // setNewData replaces the whole list, so replies from a previous packet do not remain.
            replyAdapter.setNewData(replies);
            titleText.setText(packet.getQuickReplyDesc());
        } else {
            if (replyList != null)
                replyList.setVisibility(View.GONE);
            if (dividerLine != null)
                dividerLine.setVisibility(View.GONE);
        }
    }

    private boolean hasReplyList() {
        // True only when the packet has a non-null, non-empty reply list and its show-reply flag
        // is set; an empty list with the flag on still hides the list.
        return packet != null && packet.getReplies() != null && packet.getReplies().size() > 0 && packet.getIsShowReply();
    }

    /**
     * Makes the last occurrence of the underline text inside the message clickable. For message
     * "tap here to read here" and underline "here", lastIndexOf gives 17 and the span covers 17 to
     * 21, so only the second "here" is linked. When the message or underline is empty, or the
     * underline is not in the message, descText keeps whatever text it already had.
     */
    private void applyUnderlineSpan() {
        if (!TextUtils.isEmpty(packet.getMessage()) && !TextUtils.isEmpty(packet.getUnderline())
                && packet.getMessage().contains(packet.getUnderline())) {

            String message = packet.getMessage();
            int underlineStart = message.lastIndexOf(packet.getUnderline());
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            //给关键字设置字符设置
            builder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    // The tap is reported only when a router string is present; the new-user flag
                    // and packet id are passed with it.
                    if (listener != null && !TextUtils.isEmpty(packet.getJkbRouter())) {
                        listener.onJumpClicked(packet.getJkbRouter(), packet.getIsNewUser(), packet.getId());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Overriding the draw state replaces the default link styling with an
                    // underline in a fixed colour.
                    ds.setUnderlineText(true);//下划线
                    ds.setColor(Color.parseColor("#9D5005"));//颜色
                }
            }, underlineStart, underlineStart + packet.getUnderline().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descText.setText(builder);
            // Without LinkMovementMethod the TextView would not route touches to the
            // ClickableSpan, and the link would do nothing.
            descText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Does nothing when the list is missing or its params carry no margins; otherwise left, right
     * and bottom margins are reset to 0 and only the top is set.
     */
    private void setReplyTopMargin(int topMargin) {
        if (replyList == null || !(replyList.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
            return;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) replyList.getLayoutParams();

        layoutParams.setMargins(0, topMargin, 0, 0); // 左上右下
        replyList.setLayoutParams(layoutParams);
        replyList.requestLayout();
    }

    /**
     * @Description: 隐藏Dialog
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference means the next show inflates new views and a new adapter
            // instead of reusing the dismissed dialog.
            dialog = null;
        }
    }

    /**
     * Every callback receives the packet id; the first two also receive whether the packet was
     * drawn.
     */
    public interface RedPacketActionListener {
        void onProductSelected(String product, boolean packetExtraction, String packetId);

        void onCloseClicked(boolean packetExtraction, String packetId);

        void onJumpClicked(String jumpUrl, boolean isNewUser, String packetId);
    }
}
