/*
 * Builds the holder for one card in a horizontal video row. The card shows a cover image, a view
 * count, a title, a user icon and a user name. Blank spacer views at the card's left and right
 * edges are shown only for the first card and for the card at one less than getFloorPosition().
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.LogUtil;

/**
 * Description:对应模块的条目类型 recommend_video_list_item
 *
 */
public class RecommendVideoItemTemplate extends TemplateViewHolderFactory {
    private static final String TAG = "cl";

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_recommend_video_list_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new RecommendVideoItemViewHolder(view);
    }

    private static final class RecommendVideoItemViewHolder extends BaseTemplateViewHolder<DataBean> {

        private View blankLeftView;
        private View blankRightView;
        private ImageView videoBgView;
        private TextView viewTimesView;
        private TextView titleView;
        private ImageView userIconView;
        private TextView userNameView;

        /**
         * Views are looked up once here and filled on each bind.
         */
        public RecommendVideoItemViewHolder(View itemView) {
            super(itemView);
            blankLeftView = findView(R.id.view_blank_left);
            blankRightView = findView(R.id.view_blank_right);
            videoBgView = (ImageView) findView(R.id.iv_video_bg);
            viewTimesView = (TextView) findView(R.id.tv_view_times);
            titleView = (TextView) findView(R.id.tv_title);
            userIconView = (ImageView) findView(R.id.iv_user_icon);
            userNameView = (TextView) findView(R.id.tv_user_name);

        }

        @Override
        protected void bindContent(FloorModule<DataBean> mod) {
            DataBean data = mod.getData();
            if (null == data) {
                return;
            }

            // The adapter position decides which spacers show: position 0 gets the left blank.
            int currentPostion = getAdapterPosition();
            // Logs the position and title at error level on every bind.
            LogUtil.e(TAG, "mCurrentPosition:" + currentPostion + "----" + data.getTitle());
            blankLeftView.setVisibility(currentPostion == 0 ? View.VISIBLE : View.GONE);
            // Compared with getFloorPosition() minus one; e.g. if that returns 6, only the card at
            // position 5 shows the right blank.
            blankRightView.setVisibility(currentPostion == getFloorPosition() - 1 ? View.VISIBLE : View.GONE);

            // Text is set unconditionally, so a reused card always shows this module's values.
            viewTimesView.setText(data.getScore());
            titleView.setText(data.getTitle());
            userNameView.setText(data.getBottomRightText());

            // A null or empty URL is replaced with an empty string, so the loader never receives
            // null; the icon has a default avatar placeholder.
            ImageLoader.getInstance().loadCircleImage(TextUtils.isEmpty(data.getImage()) ? "" : data.getImage(),
                    userIconView, R.mipmap.icon_default_avator, true);
            ImageLoader.getInstance().loadRoundedImage(TextUtils.isEmpty(data.getBackImage()) ? "" : data.getBackImage(), videoBgView, -1, 5);
        }
    }
}
