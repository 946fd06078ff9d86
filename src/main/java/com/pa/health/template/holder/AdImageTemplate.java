/*
 * Lays out a home-screen ad banner as a fixed-size container that hosts one nested holder, created
 * through TemplateViewHolderFactory for floor type 1012. The outer holder sizes the container
 * once, from the screen width, when it is built. Each bind then sets the container's background
 * from the data's back image and passes the first entry of the floor list to the nested holder.
 * The nested holder is created once and reused across binds, so binding never rebuilds views.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.pa.health.R;
import com.pa.health.template.TemplateViewHolderFactory;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.ViewBackgroundLoadListener;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.base.image.ImageLoader;

/**
 * HomeAdImage
 */
public class AdImageTemplate extends BaseTemplate {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup viewGroup) {
        return new InflatedViewHolder(context, viewGroup) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_adimage;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new AdImageTemplate.AdImageViewHolder(itemView);
    }

    private static final class AdImageViewHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * Width and height for the banner container, filled once in the constructor; the initial
         * empty array is replaced there.
         */
        private int[] imageSize = new int[2];
        private BaseTemplateViewHolder adHolder;

        public AdImageViewHolder(View itemView) {
            super(itemView);
            // The size comes from the full screen width with factor 3.75, so every banner of this
            // type gets the same dimensions whatever its data.
            imageSize = TemplateUtils.scaleDimension(DensityUtil.getScreenSize(context)[0], 3.75f);
            ViewGroup viewGroup = (ViewGroup) findView(R.id.ll_adimage);
            // Clearing first leaves the container holding only the nested ad view added below.
            viewGroup.removeAllViews();
            // The cast requires the container's layout params to be RecyclerView.LayoutParams; any
            // other type throws ClassCastException here.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewGroup.getLayoutParams();
            lp.width = imageSize[0];
            lp.height = imageSize[1];
            viewGroup.setLayoutParams(lp);
            adHolder = TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 1012);
            viewGroup.addView(adHolder.itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModuleData) {
            DataBean adImage = floorModuleData.getData();
            // Null data or a null or empty floor list skips the bind.
            if (adImage == null || floorModuleData.getData().getFloorList() == null || floorModuleData.getData().getFloorList().size() == 0) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) findView(R.id.ll_adimage);
            if (!TextUtils.isEmpty(floorModuleData.getData().getBackImage())) {

                // The image is not drawn into a view directly; NonViewAware only supplies a target
                // size, taken from the container's current width and height, and the result goes
                // to ViewBackgroundLoadListener for this container.
                ImageLoader.getInstance().loadImage(adImage.getBackImage(),
                        new NonViewAware(new ImageSize(viewGroup.getWidth(), viewGroup.getHeight()), ViewScaleType.CROP),
                        R.drawable.template_bg, new ViewBackgroundLoadListener(context, viewGroup));
            } else {
                // Clearing to transparent stops a recycled row from keeping the background of an
                // earlier banner.
                ViewCompat.setBackground(viewGroup, ContextCompat.getDrawable(context, android.R.color.transparent));
            }

            // Only the first floor entry is shown; any further entries are ignored.
            FloorModule<DataBean> imageAd = floorModuleData.getData().getFloorList().get(0);
            adHolder.bind(imageAd);
        }
    }
}
