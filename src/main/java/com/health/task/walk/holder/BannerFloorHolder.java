/*
 * Shows the advertising floor as an image carousel. bindData reads the banner list from the bound
 * bean and hides the carousel when that list is null or empty. Otherwise it installs an item
 * adapter that loads each thumbnail and a click delegate that routes each link through
 * AppProvider. Both are replaced on each bind with a non-empty list, so they reflect the latest
 * list.
 */
package com.health.task.walk.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.bean.WalkTaskAdvertisingFloorBean;
import com.health.view.HealthWalkBanner;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.component.app.AppProvider;

import java.util.List;

public class BannerFloorHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {
    private HealthWalkBanner banner;
    WalkTaskAdvertisingFloorBean bannerFloor;
    List<BannerModel> bannerList;
    Activity activity;

    public BannerFloorHolder(View view, Activity mContext) {
        super(view);
        this.activity = mContext;
        banner = findView(R.id.bannerView);
    }

    @Override
    protected void bindData(BaseViewHolder holder, AbstractWalkPageFloorBean bean, int position) {
        super.bindData(holder, bannerFloor, position);
        if (bean == null)
            return;
        // Any non-null bean reaching this holder is cast directly, so a floor of type 3 must carry
        // a WalkTaskAdvertisingFloorBean or the cast throws.
        bannerFloor = (WalkTaskAdvertisingFloorBean) bean;
        bannerList = bannerFloor.getBannerList();
        if (bannerList != null && bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // Auto-play is on only with two or more banners; a single banner stays still.
            boolean autoPlayAble = bannerList.size() > 1;
            banner.setAutoPlayAble(autoPlayAble);
            banner.setAdapter(new BGABanner.Adapter<View, Object>() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    // Items that are not BannerModel are skipped, and an empty thumbnail URL
                    // leaves the view without a newly loaded image.
                    if (model instanceof BannerModel) {
                        ImageView imageView = (ImageView) itemView;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        BannerModel banner1 = (BannerModel) model;
                        if (!TextUtils.isEmpty(banner1.getThumbnailImage())) {
                            ImageLoader.getInstance().loadCenterCropImage(imageView, banner1.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 8);
                        }
                    }
                }
            });
            banner.setData(bannerList, null);
            banner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner bgaBanner, View view, @Nullable Object model, int position) {
                    // A click on a banner with an empty link does nothing; otherwise the link is
                    // parsed to a Uri and opened by the app router.
                    if (model instanceof BannerModel) {
                        BannerModel banner1 = (BannerModel) model;
                        if (!TextUtils.isEmpty(banner1.getLinkUrl()))
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(banner1.getLinkUrl()));
                    }
                }
            });
        } else {
            // Reached both for a null list and for an empty one.
            banner.setVisibility(View.GONE);
        }
    }
}
