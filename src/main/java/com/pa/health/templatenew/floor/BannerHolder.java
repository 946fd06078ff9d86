/*
 * Binds a carousel banner floor. onBindData parses the template JSON into a FloorBannerListBean
 * and loads the floor's background image. It then gives the banner list to a PAHBanner, along with
 * an item-image adapter, a click delegate and an exposure listener. Clicks go through
 * FloorClickHelper, which records the click and navigates to the item's router only when its
 * login, bind and identify conditions pass. The bannerList field is shared between onBindData and
 * the exposure listener, which reads it later whenever the banner reports exposure.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorBannerBean;
import com.pa.health.templatenew.bean.FloorBannerListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.FloorClickHelper;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.view.ActionCallback;
import com.cylevo.util.ListUtil;
import com.cylevo.view.PAHBanner;

import java.util.List;

public class BannerHolder extends TemplateViewHolder<View, FloorBannerListBean> {
    private PAHBanner banner;
    private ImageView backgroundView;
    /**
     * This list is the one the exposure listener indexes, so it must hold the same list that was
     * passed to banner.setData.
     */
    private List<FloorBannerBean> bannerList; // 保存bannerList

    public BannerHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void initView(View view) {
        banner = view.findViewById(R.id.bannerView);
        backgroundView = view.findViewById(R.id.iv_banner_bg);
    }

    @Override
    public void refresh() {
        // do nothing...
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if(dataBean == null)return;

        //1. 解析data数据
        FloorBannerListBean data = parseData(dataBean, FloorBannerListBean.class);
        // A failed or empty parse returns before any view is touched, so the banner keeps whatever
        // an earlier bind gave it.
        if(data == null)return;

        List<FloorBannerBean> newList = data.getBannerModelList();
        // An empty or missing list also leaves the previous banner content and bannerList in
        // place.
        if (ListUtil.isEmpty(newList)) return;
        bannerList = newList;

        //2.初始化banner数据
        //2.1 加载底图
        if(!TextUtils.isEmpty(data.getFloorBackImage())) {
            ImageLoader.newBuilder().placeholder(ResUtils.getDrawable(R.color.transparent)).
                    error(ResUtils.getDrawable(R.color.transparent)).load(data.getFloorBackImage()).into(backgroundView);
        } else {
            // With no URL, the background is cleared to transparent, so a reused holder does not
            // keep the previous floor's image.
            backgroundView.setImageResource(R.color.transparent);
        }

        //2.2 加载banner
        banner.setAutoPlayAble(bannerList.size() > 1);
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                if (model instanceof FloorBannerBean) {
                    // The cast assumes the banner builds plain ImageViews as its item views.
                    ImageView view = (ImageView) itemView;
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String url = ((FloorBannerBean) model).getImgUrl();

                    ImageLoader.newBuilder().placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF)).load(url).into(view);

                }
            }
        });
        // The null second argument passes no tip texts for the items.
        banner.setData(bannerList, null);

        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, @Nullable Object model, int position) {
                if (model instanceof FloorBannerBean) {
                    FloorBannerBean item = (FloorBannerBean) model;
                    // The route is read before the click handling, so the callback navigates to
                    // this item's route only after all conditions pass.
                    final String router = item.getRouter();

                    // 点击处理
                    FloorClickHelper.performClick(context, item, new ActionCallback() {
                        @Override
                        public void onActionConfirmed() {
                            Navigator.navigate(router);
                        }
                    });
                }
            }
        });

        banner.setOnExposureListener(new PAHBanner.OnExposureListener() {
            @Override
            public void onExpose() {
                // The current item is read when exposure fires, not when binding, so the event
                // reports whichever banner is on screen at that moment.
                int currentItem = banner.getCurrentItem();
                // A negative index reports nothing, and a null entry at the current position is
                // skipped.
                if(currentItem>=0 && bannerList.get(currentItem)!=null) {
                    BuriedPointUtil.trackExposureEvent(bannerList.get(currentItem).getSpmResponse(), bannerList.get(currentItem).getBuriedPointResponse(),"templateBannerExposureBuriedPoint");
                }
            }
        });
    }
}
