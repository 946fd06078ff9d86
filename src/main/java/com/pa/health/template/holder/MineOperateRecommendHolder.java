/*
 * Renders a recommendation card with a title, a subtitle and an image from the module's DataBean.
 * The holder finds its three views in field initializers, and bindContent rewrites all three on
 * each bind. A module without data leaves the card as it was.
 */
package com.pa.health.template.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.StringUtils2;

/**
 * 运营推荐自定义模板
 */
public class MineOperateRecommendHolder extends BaseTemplate {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_operate_recommend;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new OperateRecommendViewHolder(itemView);
    }

    /**
     * The fields are package-private and are initialised through findView while the holder is
     * constructed, after super(itemView) has run.
     */
    private static final class OperateRecommendViewHolder extends BaseTemplateViewHolder<DataBean> {
        /** 图片 */
        ImageView imageView = (ImageView)findView(R.id.iv_operate_recommend);
        /** 标题 */
        TextView titleView = (TextView)findView(R.id.tv_operate_title);
        /** 副标题 */
        TextView subtitleView = (TextView)findView(R.id.tv_operate_subtitle);

        public OperateRecommendViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            final DataBean data = floorModule.getData();
            if (data == null) return;

            // Both texts are written on every bind, with "" given as the default, so a recycled
            // card shows only this module's texts.
            titleView.setText(StringUtils2.getOrDefault(data.getTitle(),""));
            subtitleView.setText(StringUtils2.getOrDefault(data.getSubTitle(),""));
            //设置图片，不重复加载
            if(!TextUtils.isEmpty(data.getImage())  && context != null && imageView!=null){
                // The tag holds the URL last loaded into this view. A rebind with the same URL
                // skips the load, which avoids restarting it. An empty URL shows the placeholder
                // and clears the tag.
                if(imageView.getTag() != null){
                    if(!TextUtils.equals(imageView.getTag().toString(),data.getImage())){
                        // The load casts context to Activity, so the holder must be created with
                        // an Activity context.
                        ImageLoader.getInstance().loadImage((Activity) context, data.getImage(), imageView, R.drawable.dynamic_bg_gray);
                        imageView.setTag(data.getImage());
                    }
                }else{
                    ImageLoader.getInstance().loadImage((Activity) context, data.getImage(), imageView, R.drawable.dynamic_bg_gray);
                    imageView.setTag(data.getImage());
                }
            }else if (imageView != null){
                // Also reached when context is null. For example, a non-empty URL with no context
                // still shows the gray placeholder.
                imageView.setImageResource(R.drawable.dynamic_bg_gray);
                // With the tag cleared, the next non-empty URL always loads, even if it equals the
                // one shown before.
                imageView.setTag(null);
            }
        }
    }

}
