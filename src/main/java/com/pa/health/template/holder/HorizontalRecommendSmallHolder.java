/*
 * Renders one card of the small recommendation strip, including a live-broadcast badge. The holder
 * caches eight views once; each bind reads a DataBean, sets two titles and loads the background
 * with a default drawable. Only a right divider exists, shown where the adapter position equals
 * getFloorPosition() - 1. The badge row and the third title appear only when both live status and
 * live time are non-empty and the status is "1", "2" or "5". Each of those statuses sets its own
 * label and background, and only "2" shows livingImage and loads a drawable into it with Glide.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.LogUtil;

/**
 * desc  推荐板块（小）（item）
 */

public class HorizontalRecommendSmallHolder extends TemplateViewHolderFactory{

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_horizontal_recommend_small_list_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new HorizontalRecommendSmallViewHolder(itemView);
    }

    /**
     * Log tag for the per-bind position and title line.
     */
    private static final String TAG = "bd";

    private static final class HorizontalRecommendSmallViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView backgroundImage;
        private View rightDivider;
        private TextView titleFirst;
        private TextView titleSecond;
        private TextView liveStatusText;
        private LinearLayout liveStatusLayout;
        private TextView titleThird;
        private ImageView livingImage;

        public HorizontalRecommendSmallViewHolder(View itemView) {
            super(itemView);
            backgroundImage = findView(R.id.iv_recommend_bg);
            rightDivider = findView(R.id.view_right);
            titleFirst = findView(R.id.tv_title_first);
            titleSecond = findView(R.id.tv_title_second);
            liveStatusText = findView(R.id.tv_live_status);
            titleThird = findView(R.id.tv_title_third);
            livingImage = findView(R.id.iv_living_img);
            liveStatusLayout = findView(R.id.ll_live_status);
        }

        @Override
        protected void bindContent(
                FloorModule<DataBean> appInfoFloorFloorModule) {
            DataBean  rightData = appInfoFloorFloorModule.getData();
            // Null data returns before any view changes, so a recycled card keeps its previous
            // content.
            if( rightData==null ){
                return  ;
            }
            int mCurrentPosition = getAdapterPosition();
            LogUtil.error(TAG,"mCurrentPosition:"+mCurrentPosition+"----"+rightData.getTitle());
            // For example, with getFloorPosition() returning 3, positions 0 and 1 hide the divider
            // and position 2 shows it; NO_POSITION (-1) shows it only if getFloorPosition()
            // returns 0.
            rightDivider.setVisibility(mCurrentPosition == getFloorPosition() - 1 ? View.VISIBLE : View.GONE);
            titleFirst.setText(rightData.getTitle());
            titleSecond.setText(rightData.getSubTitle());

            //加载背景图
            ImageLoader.getInstance().loadCenterCropImage(backgroundImage,
                    TextUtils.isEmpty(rightData.getBackImage())?"":rightData.getBackImage(),
                    R.drawable.bg_template_recommend_small,6);

            //加载直播状态标识符
            if(TextUtils.isEmpty(rightData.getLiveStatus()) || TextUtils.isEmpty(rightData.getLiveTime())){
                // A missing status or time hides both the badge row and the time text; livingImage
                // keeps whatever visibility an earlier bind gave it.
                liveStatusLayout.setVisibility(View.GONE);
                titleThird.setVisibility(View.GONE);
            }else{
                // Both are shown before the switch, and the default branch hides them again for an
                // unknown status.
                liveStatusLayout.setVisibility(View.VISIBLE);
                titleThird.setVisibility(View.VISIBLE);
                titleThird.setText(rightData.getLiveTime());
                // getLiveStatus() is non-empty here, hence non-null, so the string switch cannot
                // throw on it.
                switch (rightData.getLiveStatus()) {
                    case "1"://预告
                        liveStatusText.setText(R.string.live_status_trailer);
                        liveStatusLayout.setBackgroundResource(R.drawable.bg_diff_radius_green_09c310);
                        livingImage.setVisibility(View.GONE);
                        break;
                    case "2"://直播中
                        liveStatusText.setText(R.string.live_status_living);
                        liveStatusLayout.setBackgroundResource(R.drawable.bg_diff_radius_yellow_fe9538);
                        livingImage.setVisibility(View.VISIBLE);
                        // Wrapping the resource id in Integer.valueOf makes Glide load it as a
                        // drawable resource; DiskCacheStrategy.ALL caches both the source and the
                        // transformed result.
                        Glide.with(livingImage.getContext()).load(Integer.valueOf(R.drawable.ic_living_status)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                into(livingImage);
                        break;
                    case "5"://回放
                        liveStatusText.setText(R.string.live_status_playback);
                        liveStatusLayout.setBackgroundResource(R.drawable.bg_diff_radius_orange_fe9538);
                        livingImage.setVisibility(View.GONE);
                        break;
                    // For example, status "3" with a time set shows neither the badge nor the
                    // time, just as a missing status would.
                    default:
                        liveStatusLayout.setVisibility(View.GONE);
                        titleThird.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
}
