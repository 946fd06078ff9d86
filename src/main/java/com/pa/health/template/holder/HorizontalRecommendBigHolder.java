/*
 * Renders one card of the large recommendation strip. The factory inflates the list-item layout,
 * and the holder caches six views in its constructor. Each bind reads a DataBean, sets two titles,
 * loads the background image with a default drawable, and shows the corner tag only when its URL
 * is non-empty. The edge dividers depend on position: the left one shows only at adapter position
 * 0, and the right one only where the position equals getFloorPosition() - 1.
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
 * desc  推荐板块(大）（item）
 */

public class HorizontalRecommendBigHolder extends TemplateViewHolderFactory{

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_horizontal_recommend_big_list_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new HorizontalRecommendBigViewHolder(itemView);
    }

    /**
     * Log tag for the position and title logged on every bind.
     */
    private static final String TAG = "bb";

    private static final class HorizontalRecommendBigViewHolder extends BaseTemplateViewHolder<DataBean> {
        private View leftDivider;
        private View rightDivider;
        private ImageView backgroundImage;
        private ImageView cornerTag;
        private TextView titleFirst;
        private TextView titleSecond;

        public HorizontalRecommendBigViewHolder(View itemView) {
            super(itemView);
            leftDivider = findView(R.id.view_left_3);
            rightDivider = findView(R.id.view_right_3);
            backgroundImage = findView(R.id.iv_recommend_bg);
            cornerTag = findView(R.id.iv_recommend_tag);
            titleFirst = findView(R.id.tv_title_first);
            titleSecond = findView(R.id.tv_title_second);
        }

        @Override
        protected void bindContent(
                FloorModule<DataBean> appInfoFloorFloorModule) {
            DataBean  leftData = appInfoFloorFloorModule.getData();
            // Null data returns before any view is touched, so a recycled card keeps whatever the
            // previous bind set.
            if(null==leftData){
                return ;
            }
            // getAdapterPosition() yields NO_POSITION (-1) when the holder has no adapter
            // position; the left divider then hides, and the right one shows only if
            // getFloorPosition() returns 0.
            int mCurrentPosition = getAdapterPosition();
            LogUtil.error(TAG,"mCurrentPosition:"+mCurrentPosition+"----"+leftData.getTitle());
            leftDivider.setVisibility(mCurrentPosition == 0 ? View.VISIBLE : View.GONE);
            // For example, if getFloorPosition() returns 5, only the card at position 4 shows the
            // right divider and all others hide it.
            rightDivider.setVisibility(mCurrentPosition == getFloorPosition() - 1 ? View.VISIBLE : View.GONE);

            titleFirst.setText(leftData.getTitle());
            titleSecond.setText(leftData.getSubTitle());

            //加载背景图
            ImageLoader.getInstance().loadCenterCropImage(backgroundImage,
                    TextUtils.isEmpty(leftData.getBackImage())?"":leftData.getBackImage(),
                    R.drawable.bg_template_recommend_big,6);

            //加载角标图
            String cornerImageUrl = leftData.getCornerImage();
            // An empty or null corner URL hides the tag, and the loader is then handed "" rather
            // than null.
            cornerTag.setVisibility(TextUtils.isEmpty(cornerImageUrl)?View.GONE:View.VISIBLE);
            ImageLoader.getInstance().loadPlaceholderImage(
                    TextUtils.isEmpty(cornerImageUrl)?"":cornerImageUrl, cornerTag,-1);

        }
    }
}
