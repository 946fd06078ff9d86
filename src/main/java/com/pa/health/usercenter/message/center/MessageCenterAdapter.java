/*
 * Binds each UserMessageInfo into a row inflated from usercenter_item_message_center. The adapter
 * only creates holders, and all per-row work happens in MessageTypeViewHolder.bindData. The data
 * list and click handling come from BaseRecyclerAdapter, which the activity fills through setData
 * and listens to through setOnItemClickListener.
 */
package com.pa.health.usercenter.message.center;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.UserMessageCenterInfos;

/**
 * One row per message type: icon, name, latest message with its time, and the unread count.
 */
public class MessageCenterAdapter extends BaseRecyclerAdapter<UserMessageCenterInfos.UserMessageInfo> {

    public MessageCenterAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.usercenter_item_message_center, parent, false);
        return new MessageTypeViewHolder(view);
    }

    /**
     * Looks up the icon and badge views once per row because bindData changes them directly; the
     * text fields go through the base holder's setText2 and setVisible by id.
     */
    static class MessageTypeViewHolder extends BaseViewHolder<UserMessageCenterInfos.UserMessageInfo> {
        private final ImageView iconView;
        private final TextView badgeView;

        MessageTypeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_message_icon);
            badgeView = itemView.findViewById(R.id.tv_message_badge);
        }

        @Override
        protected void bindData(BaseViewHolder holder, UserMessageCenterInfos.UserMessageInfo data, int position) {
            super.bindData(holder, data, position);
            // A null entry leaves the row as the base bind left it, without touching the icon,
            // texts or badge.
            if (data == null) {
                return;
            }
            ImageLoader.getInstance().loadCenterCropImage(iconView, data.getIcon(), R.drawable.usercenter_bg_default, -1);
            setText2(R.id.tv_message_name, data.getName());
            setText2(R.id.tv_message_last_title, data.getLastMsgTitle());
            setText2(R.id.tv_message_time, data.getLastMsgTime());
            int count = data.getNewMsgCount();
            // The badge shows only a positive count and is capped at two digits: 7 gives "7", 120
            // gives "99+", and 0 or a negative count hides it.
            if (count > 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                badgeView.setVisibility(View.GONE);
            }
            // An empty or null latest title hides that line instead of leaving a blank one.
            setVisible(R.id.tv_message_last_title, !TextUtils.isEmpty(data.getLastMsgTitle()));
        }
    }
}
