/*
 * Renders a floor as a swipeable carousel whose pages are themselves template floors. The factory
 * inflates the carousel layout and hands itself to each BannerViewHolder as the banner's page
 * adapter. On bind, the holder builds one child view holder per child floor, stores that holder in
 * its view's tag, and gives the banner the page views plus the child floors. The banner later
 * calls fillBannerItem with a page view and its child floor; fillBannerItem finds the holder
 * through the tag and binds it. Exposure of the current page is reported through a listener set on
 * each bind.
 */
package com.pa.health.template.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.view.PAHBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the factory for the outer holder and as the banner adapter shared by every holder
 * it creates.
 */
public class BannerTemplateHolder extends TemplateViewHolderFactory implements BGABanner.Adapter {


    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_carouse;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        // Passing this factory lets the holder register it as the banner adapter, which routes
        // page filling back to fillBannerItem.
        return new BannerViewHolder(contentView, this);
    }


    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        // Any model that is not a FloorModule, null included, is ignored, so this method never
        // fails on a foreign model.
        if (null == model || !(model instanceof FloorModule)) return;
        FloorModule floorData = (FloorModule) model;
        // The tag is set in bindContent when each page view is created; a view without that tag is
        // left unbound.
        BaseTemplateViewHolder holder = (BaseTemplateViewHolder) itemView.getTag();
        if (holder != null) {
            holder.bind(floorData);
        }

    }

    /// initialize the view of this module
    private static final class BannerViewHolder extends BaseTemplateViewHolder<DataBean> {
        /**
         * Index 0 is used as the outer container's width and index 1 as its height; the banner
         * itself only takes the height.
         */
        private int[] bannerSize = new int[2];
        private BannerTemplateHolder bannerAdapter;
        private ViewGroup mainContainer;
        private PAHBanner banner;

        public BannerViewHolder(View view, BannerTemplateHolder adapter) {
            super(view);
            // The size is computed once, from the screen width at construction, and is not
            // recomputed on later binds.
            bannerSize = TemplateUtils.scaleDimension(DensityUtil.getScreenSize(context)[0], 4.354839f);
            bannerAdapter = adapter;
            mainContainer = findView(R.id.fl_main);
            ViewGroup.LayoutParams glp = mainContainer.getLayoutParams();
            glp.width = bannerSize[0];
            glp.height = bannerSize[1];
            mainContainer.setLayoutParams(glp);
            banner = findView(R.id.bannerView);
            // The adapter must be in place before setData is called in bindContent, because the
            // banner fills its pages through it.
            banner.setAdapter(bannerAdapter);
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            lp.height = bannerSize[1];
            banner.setLayoutParams(lp);
        }

        /******
         * 绑定数据
         **********/
        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            DataBean data = floorModule.getData();
            if (data == null) {
                return;
            }
            // An empty child list hides the whole carousel and returns before the background,
            // autoplay and listener are touched.
            if (ListUtil.isEmpty(data.getFloorList())) {
                TemplateUtils.hide(mainContainer);
                return;
            } else {
                TemplateUtils.show(mainContainer);
            }
            // 加载背景图
            if (!TextUtils.isEmpty(data.getBackImage())) {
                // The cast requires the holder's context to be an Activity; any other context
                // throws ClassCastException here.
                ImageLoader.getInstance().loadBackground((Activity) context, data.getBackImage(), mainContainer);
            } else {
                ViewCompat.setBackground(mainContainer, ContextCompat.getDrawable(context, android.R.color.transparent));
            }
            // 多于1个item时自动轮播
            if (data.getFloorList().size() > 1) {
                banner.setAutoPlayAble(true);
            } else {
                banner.setAutoPlayAble(false);
            }
            List<View> viewlist = new ArrayList<>();
            // New child holders are created on every bind, each built against this item view, and
            // each page view keeps its holder in its tag for fillBannerItem.
            for (FloorModule childModule : data.getFloorList()) {
                BaseTemplateViewHolder childViewHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context,
                        (ViewGroup) itemView, childModule.getFloorType());
                childViewHolder.itemView.setTag(childViewHolder);
                viewlist.add(childViewHolder.itemView);
            }
            // The extra view goes only into the second list, while the model list keeps just the
            // two floors. For example, the views A and B become the copy list A, B, A'.
            if (data.getFloorList().size() == 2) { // 2个item时再追加一个第0个item的page
                List<View> copyViewList = new ArrayList<>();
                copyViewList.addAll(viewlist);
                BaseTemplateViewHolder childViewHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context,
                        (ViewGroup) itemView, data.getFloorList().get(0).getFloorType());
                childViewHolder.itemView.setTag(childViewHolder);
                copyViewList.add(childViewHolder.itemView);
                banner.setData(viewlist, copyViewList, data.getFloorList(), null);
            } else {  // hintText为空
                banner.setData(viewlist, data.getFloorList(), null);
            }
            // The listener captures the data from this bind, and each later bind replaces it.
            banner.setOnExposureListener(new PAHBanner.OnExposureListener() {
                @Override
                public void onExpose() {
                    // The banner's current index is used directly as an index into the child floor
                    // list. Only a child with a non-empty sensors id sends a tracking event.
                    int position = banner.getCurrentItem();
                    if(position >=0) {
                        if (ListUtil.isNotEmpty(data.getFloorList()) && data.getFloorList().get(position) != null
                                && data.getFloorList().get(position).getData() != null &&
                                !TextUtils.isEmpty(data.getFloorList().get(position).getData().getSensors())) {
                            String eventId = data.getFloorList().get(position).getData().getSensors();
                            SensorsTracker.getInstance().trackWithProps("exposure_id", "eventId", eventId);
                        }
                    }
                }

            });
        }
    }
}
