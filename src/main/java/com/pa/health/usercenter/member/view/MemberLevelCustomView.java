/*
 * Fills the member benefits block with a title and welfare list built from the ad bean's gift
 * entries, and an image banner built from its banner entries. onFinishInflate finds the three
 * children by id, and setData has to come after it because it calls them without null checks. On
 * every call, setBanner sets up the ConvenientBanner's indicator, image loader, looping and click
 * handling. A banner tap opens the entry's app link through PageNavigator and reports it via
 * MemberTrack.
 */
package com.pa.health.usercenter.member.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.image.ImageLoader;
import com.base.widget.ResUtils;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.member.MemberTrack;
import com.cylevo.view.recyclerBanner.banner.ConvenientBanner;
import com.cylevo.view.recyclerBanner.listener.BannerItemClickListener;

import java.util.List;

public class MemberLevelCustomView extends LinearLayout {

    private MemberLevelTitleView titleView;
    private MemberLevelWelfareListView welfareList;

    private ConvenientBanner<MemberLevelAdBean.CustomBean> banner;

    /**
     * Two indicator drawables, passed to setPageIndicator on every setBanner call.
     */
    private int[] pointDrawables = new int[]{
            R.drawable.usercenter_member_level_yes_selector_point_bg,
            R.drawable.usercenter_member_level_no_selector_point_bg
    };

    public MemberLevelCustomView(@NonNull Context context) {
        super(context);
    }

    public MemberLevelCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLevelCustomView(@NonNull Context context,
                                 @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.v_welfare_title);
        welfareList = findViewById(R.id.v_welfare_list);
        banner = findViewById(R.id.v_banner);
    }

    public void setData(MemberLevelAdBean adBean) {
        // A null bean changes nothing, so the views keep their previous content.
        if (adBean == null) {
            return;
        }
        List<MemberLevelAdBean.CustomBean> giftBeans = adBean.getMembersgift();
        // titleView decides its own visibility from the gift list. Only when it reports visible is
        // the list trimmed and handed to welfareList; otherwise welfareList keeps what it showed
        // before.
        titleView.setWelfareTitle(giftBeans);
        if (titleView.isVisible()) {
            giftBeans.remove(0); // exclude first data
            welfareList.setData(giftBeans);
        }

        // The banner is refreshed even when the gift part was skipped.
        setBanner(adBean.getMembersbanner());
    }

    private void setBanner(List<MemberLevelAdBean.CustomBean> adBeans) {
        // An absent or empty banner list hides the banner and leaves its earlier pages and
        // listener in place.
        if (adBeans == null || adBeans.isEmpty()){
            banner.setVisibility(View.GONE);
            return;
        }

        banner.setVisibility(View.VISIBLE);
        //设置翻页的指示器
        banner.setPageIndicator(pointDrawables)
                .setIndicatorPadding(0,0, (int) ResUtils.getDimension(R.dimen.dimen_10),
                        (int) ResUtils.getDimension(R.dimen.dimen_6))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // For each page, the loader shows the first image entry with a non-empty URL and skips
        // entries without one; a page with no such entry leaves its ImageView unloaded.
        banner.setPages(new ConvenientBanner.BannerImageLoader<MemberLevelAdBean.CustomBean>() {
            @Override
            public void loadImage(ImageView imageView,
                                             MemberLevelAdBean.CustomBean bean, int position) {
                if (imageView == null || bean == null) {
                    return;
                }

                List<MemberLevelAdBean.CustomBean.ImagesBean> imageUrls = bean.getImages();
                if (imageUrls == null || imageUrls.isEmpty()){
                    return;
                }

                for (MemberLevelAdBean.CustomBean.ImagesBean imagesBean : imageUrls) {
                    if (imagesBean == null || TextUtils.isEmpty(imagesBean.getImageUrl())) {
                        continue;
                    }
                    // FIT_XY is set before the load starts, and the default image and last
                    // argument are passed to ImageLoader as given.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().loadCenterCropImage(imageView,
                            imagesBean.getImageUrl(), R.mipmap.usercenter_member_level_default,
                            6);
                    // Stops after one image so a page never loads several URLs into the same view.
                    break;
                }
            }
        }, adBeans);
        // A single entry gets no looping or auto-turning; two or more entries loop and turn
        // automatically.
        if(adBeans.size()>1){
            banner.setCanLoop(true);
            banner.startTurning();
        }else{
            banner.setCanLoop(false);
            banner.stopTurning();
        }
        banner.setOnItemClickListener(new BannerItemClickListener<MemberLevelAdBean.CustomBean>() {
            @Override
            public void onItemClick(int position, MemberLevelAdBean.CustomBean bean) {
                if (bean == null) {
                    return;
                }

                List<MemberLevelAdBean.CustomBean.ImagesBean> imageUrls = bean.getImages();
                if (imageUrls == null || imageUrls.isEmpty()){
                    return;
                }

                // Like the loader, the click handler uses the first image entry with a non-empty
                // app link, and the title and link go to trackGiftRouteClick after navigation
                // starts.
                for (MemberLevelAdBean.CustomBean.ImagesBean imagesBean : imageUrls) {
                    if (imagesBean == null || TextUtils.isEmpty(imagesBean.getAppLink())) {
                        continue;
                    }
                    PageNavigator.openUrl(imagesBean.getAppLink());
                    MemberTrack.trackGiftRouteClick(bean.getTitle(), imagesBean.getAppLink());
                    break;
                }
            }
        });
    }

}
