/*
 * Renders a swipeable banner floor from a banner list parsed out of the template data, with an
 * optional background image behind it. onBindData parses the payload and stores the list in
 * bannerList. It then sets three callbacks on the banner: the adapter loads each page's image, the
 * delegate routes taps through FloorClickHelper before navigating, and the exposure listener
 * reports the tracking ids of the page now on screen. The exposure listener reads the bannerList
 * field when it fires, so it indexes whatever list the latest successful bind stored. refresh does
 * nothing in this floor.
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
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.util.FloorClickHelper;
import com.pa.health.templatenew.view.ActionCallback;
import com.cylevo.util.ListUtil;
import com.cylevo.view.PAHBanner;

import java.util.List;

public class BannerFloor extends TemplateViewHolder<View, FloorBannerListBean> {
    private PAHBanner banner;
    private ImageView backgroundView;
    /**
     * Latest non-empty banner list, kept as a field so the exposure callback can look up the entry
     * at the banner's current item.
     */
    private List<FloorBannerBean> bannerList;

    public BannerFloor(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(View view) {
        banner = view.findViewById(R.id.bannerView);
        backgroundView = view.findViewById(R.id.iv_banner_bg);
    }

    @Override
    public void onBindData(TemplateDataBean bean, int position) {
        if (bean == null) {
            return;
        }
        FloorBannerListBean dataModel = parseData(bean, FloorBannerListBean.class);
        // A missing bean, a failed parse or an empty list returns before anything is touched, so
        // the banner keeps the pages and callbacks from the previous bind.
        if (dataModel == null) return;
        List<FloorBannerBean> newBannerList = dataModel.getBannerModelList();
        if (ListUtil.isEmpty(newBannerList)) {
            return;
        }
        bannerList = newBannerList;

        String bgUrl = dataModel.getFloorBackImage();
        // Transparent placeholder and error drawables leave the area see-through while loading or
        // after a failed load. With no URL the image is reset to transparent, so a reused view
        // does not keep an earlier background.
        if (!TextUtils.isEmpty(bgUrl)) {
            ImageLoader.newBuilder()
                    .setPlaceholderDrawable(ResUtils.getDrawable(R.color.transparent))
                    .setErrorDrawable(ResUtils.getDrawable(R.color.transparent))
                    .setUrl(dataModel.getFloorBackImage())
                    .into(backgroundView);
        } else {
            backgroundView.setImageResource(R.color.transparent);
        }

        // Auto-play is enabled only with two or more pages; one banner stays still.
        banner.setAutoPlayAble(bannerList.size() > 1);
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Models of any other type are skipped and the page view is left as it is; the
                // cast expects the banner's page views to be ImageViews.
                if (model instanceof FloorBannerBean) {
                    ImageView imageView = (ImageView) itemView;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String imgUrl = ((FloorBannerBean) model).getImgUrl();
                    ImageLoader.newBuilder()
                            .setPlaceholderDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                            .setUrl(imgUrl)
                            .into(imageView);
                }
            }
        });
        // Passing null as the second BGABanner argument supplies no per-page tip texts.
        banner.setData(bannerList, null);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                if (model instanceof FloorBannerBean) {
                    final FloorBannerBean bean = (FloorBannerBean) model;
                    // The router is read when the tap happens, so navigation uses the tapped
                    // bean's route once FloorClickHelper confirms through the callback.
                    final String router = bean.getRouter();
                    FloorClickHelper.performClick(context, bean, new ActionCallback() {
                        @Override
                        public void onActionConfirmed() {
                            Navigator.navigate(router);
                        }
                    });//处理点击事件
                }
            }
        });
        banner.setOnExposureListener(new PAHBanner.OnExposureListener() {
            @Override
            public void onExpose() {
                // Negative indices are skipped, and a null entry reports nothing.
                int index = banner.getCurrentItem();
                if (index >= 0 && bannerList.get(index) != null) {
                    String spmId = bannerList.get(index).getSpmResponse();
                    String buriedPointId = bannerList.get(index).getBuriedPointResponse();
                    // Each exposure sends the page's spm and buried-point values under one fixed
                    // event name.
                    BuriedPointUtil.trackExposureEvent(spmId, buriedPointId, "templateBannerExposureBuriedPoint");
                }
            }
        });
    }

    @Override
    public void refresh() {

    }
}
