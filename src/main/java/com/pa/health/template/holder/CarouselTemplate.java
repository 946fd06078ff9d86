/*
 * Shows a floor as a swipeable banner of sub-floors, with an optional background image behind it.
 * The factory inflates the card layout and creates a CarouselViewHolder. At construction the
 * holder sizes the card and the banner from the screen width and sets the factory as the banner's
 * adapter. On bind, the holder builds one child holder view per sub-floor and hands the views and
 * sub-floor models to the banner. The banner then calls fillBannerItem, which binds each page
 * through the holder stored in the page view's tag, and an exposure listener reports the tracking
 * id of the page being shown.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.image.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.base.ViewBackgroundLoadListener;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.view.PAHBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>描述: </b>轮播banner
 */

public class CarouselTemplate extends TemplateViewHolderFactory implements BGABanner.Adapter {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_carouse;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        // Each holder receives this factory and registers it as its banner's adapter, so one
        // factory fills the pages of every banner it creates.
        return new CarouselViewHolder(view, this);
    }


    /**
     * The banner calls this for each page. The page view carries its own holder in its tag, set
     * when bindContent built it, and that holder is bound to the page's FloorModule. Models of any
     * other type are ignored.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        if (model instanceof FloorModule) {
            FloorModule floorModule = (FloorModule) model;
            BaseTemplateViewHolder viewHolder = (BaseTemplateViewHolder) itemView.getTag();
            viewHolder.bind(floorModule);
        }
    }

    private static final class CarouselViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ViewGroup container;
        private PAHBanner banner;

        private int[] cardSize = new int[2]; //卡片背景图的宽高
        private int[] bannerSize = new int[2]; //banner的宽高

        private CarouselTemplate owner;

        public CarouselViewHolder(View itemView, CarouselTemplate owner) {
            super(itemView);
            int[] screenSize = DensityUtil.getScreenSize(context);
            // Card size is derived from the full screen width and the factor 2.5. Index 0 is used
            // below as the width and index 1 as the height.
            cardSize = TemplateUtils.scaleDimension(screenSize[0], 2.5F);

            // The banner is narrower than the screen by a scaled 10-unit margin on each side. For
            // example, with a screen width of 1080 and a width scale of 3.0, the width is 1080 −
            // 3.0 × 10 × 2 = 1020.
            int actualBannerWidth = screenSize[0] - (int) (DensityUtil.getScaleForWidth(screenSize[0]) * 10.0F * 2.0F);
            bannerSize = TemplateUtils.scaleDimension(actualBannerWidth, 2.556391F);


            this.owner = owner;
            container = (ViewGroup) findView(R.id.fl_main);
            // This cast requires fl_main to be laid out directly by a RecyclerView. Any other
            // layout params type throws ClassCastException.
            RecyclerView.LayoutParams containerMarginLP = (RecyclerView.LayoutParams) container.getLayoutParams();
            containerMarginLP.width = cardSize[0];
            containerMarginLP.height = cardSize[1];
            container.setLayoutParams(containerMarginLP);
            banner = (PAHBanner) findView(R.id.bannerView);

            banner.setAdapter(this.owner);

            // In the same way, the banner must sit inside a FrameLayout for this cast to hold.
            FrameLayout.LayoutParams bannerLP = (FrameLayout.LayoutParams) banner.getLayoutParams();
            bannerLP.width = bannerSize[0];
            bannerLP.height = bannerSize[1];
            banner.setLayoutParams(bannerLP);
        }

        @Override
        protected void bindContent(final FloorModule<DataBean> data) {

            final DataBean dataBean = data.getData();
            // With no data the method returns early, leaving the background, pages and listener
            // from the previous bind in place.
            if (dataBean == null) return;

            // 设置底部背景
            if (!TextUtils.isEmpty(data.getData().getBackImage())) {
                // The image is loaded with no target view, at the container's current width and
                // height with cropping. ViewBackgroundLoadListener receives the result for the
                // container, and template_bg is passed as the placeholder resource.
                ImageLoader.getInstance().loadImage(dataBean.getBackImage(),
                        new NonViewAware(new ImageSize(container.getWidth(), container.getHeight()), ViewScaleType.CROP)
                        , R.drawable.template_bg, new ViewBackgroundLoadListener(context, container));
            } else {
                // Without an image URL the background is set to transparent, so a reused holder
                // does not keep the previous card's image.
                ViewCompat.setBackground(container, ContextCompat.getDrawable(context, android.R.color.transparent));
            }

            // 设置banner滚动状态
            int size = dataBean.getFloorList().size();
            // Only a list of two or more pages auto-plays. Zero or one page stays still.
            if (size > 1) {
                banner.setAutoPlayAble(true);
            } else {
                banner.setAutoPlayAble(false);
            }

            List<View> views = new ArrayList<>();

            // Each floor gets a fresh child holder created from its floor type, with itemView as
            // parent. The holder is stored in its view's tag so fillBannerItem can find and bind
            // it later.
            for (FloorModule floorModule : dataBean.getFloorList()) {
                BaseTemplateViewHolder viewHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, floorModule
                        .getFloorType());
                viewHolder.itemView.setTag(viewHolder);
                views.add(viewHolder.itemView);
            }

            // With exactly two floors, a third page view is built for the first floor's type and
            // appended to a copy. The first list then holds views A, B and the second holds A, B,
            // A, and both are passed with the same two models.
            if (dataBean.getFloorList().size() == 2) {
                List<View> regaddViews = new ArrayList<>();
                regaddViews.addAll(views);
                BaseTemplateViewHolder viewHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, dataBean.getFloorList().get(0).getFloorType());
                viewHolder.itemView.setTag(viewHolder);
                regaddViews.add(viewHolder.itemView);

                banner.setData(views, regaddViews, dataBean.getFloorList(), null);//布局
            } else {

                banner.setData(views, dataBean.getFloorList(), null);//布局
            }

            // The listener is replaced on every bind and reads the floor list captured in this
            // bind.
            banner.setOnExposureListener(new PAHBanner.OnExposureListener() {
                @Override
                public void onExpose() {
                    // On exposure, the current page index selects the floor. If that floor's data
                    // has a non-empty sensors value, it is sent as the eventId property of an
                    // exposure_id event; otherwise nothing is tracked.
                    int currentPosition = banner.getCurrentItem();
                    if (currentPosition >= 0 && ListUtil.isNotEmpty(dataBean.getFloorList())
                            && dataBean.getFloorList().get(currentPosition) != null
                            && dataBean.getFloorList().get(currentPosition).getData() != null
                            && !TextUtils.isEmpty(dataBean.getFloorList().get(currentPosition).getData().getSensors())) {
                        String eventId = dataBean.getFloorList().get(currentPosition).getData().getSensors();
                        SensorsTracker.getInstance().trackWithProps("exposure_id", "eventId", eventId);
                    }

                }
            });


        }

    }
}
