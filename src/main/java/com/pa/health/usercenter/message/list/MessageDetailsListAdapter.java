/*
 * Renders message rows for the list screen. It picks the row layout from the listType given at
 * construction, not per item: listType 7 uses the hot-message layout for every row, and any other
 * value uses the standard layout. Each holder's bindData fills title, content and time from the
 * MessageInfo. A row's image is shown only when the item carries a non-empty icon or cover URL.
 */
package com.pa.health.usercenter.message.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MessageInfo;
import com.cylevo.util.LogUtil;

public class MessageDetailsListAdapter extends BaseRecyclerAdapter<MessageInfo> {

    /**
     * Holds the list's msgType and stays fixed for the adapter's life, so showing a different type
     * needs a new adapter.
     */
    private int listType;

    public MessageDetailsListAdapter(Activity context, int listType) {
        super(context);
        this.listType = listType;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row in one adapter uses the same holder class.
        if (listType == 7) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.usercenter_item_details_message_latest_hot, parent, false);
            return new HotMessageViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.usercenter_item_details_message, parent, false);

        return new MessageViewHolder(view);

    }

    class HotMessageViewHolder extends BaseViewHolder<MessageInfo> {

        ImageView icon;

        public HotMessageViewHolder(View itemView) {
            super(itemView);

            // Only the icon is cached; the text fields are looked up by id through setText2 on
            // each bind.
            icon = itemView.findViewById(R.id.tv_details_icon);
        }

        @Override
        protected void bindData(BaseViewHolder viewHolder, MessageInfo data, int position) {
            super.bindData(viewHolder, data, position);
            LogUtil.log("MessageDetailsListAdapter", "==========" + listType);
            setText2(R.id.tv_details_time, data.getTime());
            setText2(R.id.tv_details_title, data.getTitle());
            setText2(R.id.tv_details_subTitle, data.getContent());
            //图片
            if (TextUtils.isEmpty(data.getIcon())) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCenterCropImage(icon, data.getIcon(), R.drawable.usercenter_bg_hot_spot, 3);
            }
        }
    }

    class MessageViewHolder extends BaseViewHolder<MessageInfo> {

        TextView timeView;
        TextView subTitleView;
        ImageView thumbView;
        ConstraintLayout rootView3;


        public MessageViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_details_time);
            thumbView = itemView.findViewById(R.id.iv_details_thumb);
            subTitleView = itemView.findViewById(R.id.tv_details_subTitle);
            rootView3 = itemView.findViewById(R.id.root_details);
        }

        @Override
        protected void bindData(BaseViewHolder viewHolder, MessageInfo data, int position) {
            super.bindData(viewHolder, data, position);
            LogUtil.log("TAGGGGG", "==========" + listType);
            // msgType 3 shows the full content text, and any other type clips it to two lines.
            // Because listType is fixed, every row in one adapter gets the same limit.
            if (3 == listType) {
                subTitleView.setMaxLines(Integer.MAX_VALUE);
            } else {
                subTitleView.setMaxLines(2);
            }
            timeView.setText(data.getTime());
            // Without a cover, the thumbnail and the overdue marker are hidden.
            if (TextUtils.isEmpty(data.getCover())) {
                thumbView.setVisibility(View.GONE);
                setVisible(R.id.iv_overdue, false);
            } else {
                thumbView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCenterCropImage(thumbView, data.getCover(), R.mipmap.usercenter_event_image_error, 3);
                // The overdue marker appears only for items with a cover and status 1. The same
                // status 1 also blocks navigation in
                // SpecificMessageBaseListActivity.onMessageClick.
                setVisible(R.id.iv_overdue, data.getStatus() == 1);
            }
            setText2(R.id.tv_details_title, data.getTitle());
            setText2(R.id.tv_details_subTitle, data.getContent());
        }
    }
}
