/*
 * Swipeable banner floor that takes MineFloorBannerBean items straight from
 * TemplateDataBean.getBannerModelList, without parseData and without exposure tracking. onBindData
 * sets an adapter that loads each page's image and a delegate that sends taps through
 * FloorClickHelper before navigating to the bean's router. The background view only gets a
 * transparent colour here, and no image is loaded into it. refresh does nothing.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorBannerListBean;
import com.pa.health.templatenew.bean.MineFloorBannerBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.FloorClickHelper;
import com.pa.health.templatenew.view.ActionCallback;
import com.cylevo.util.ListUtil;
import com.cylevo.view.PAHBanner;

import java.util.List;

public class MineFloorBanner extends TemplateViewHolder<View, FloorBannerListBean> {
    private PAHBanner banner;
    private ImageView bgImage;
    private List<MineFloorBannerBean> bannerList;


    public MineFloorBanner(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(View view) {
        banner = view.findViewById(R.id.bannerView);
        bgImage = view.findViewById(R.id.iv_banner_bg);
    }

    @Override
    public void onBindData(TemplateDataBean bean, int position) {
           // Bails out when the data is missing or empty, or when initView did not find the banner
           // or the background view, leaving the banner unchanged.
           if (bean == null || bean.getBannerModelList() == null|| banner == null|| bgImage==null
                   || bean.getBannerModelList().size() <= 0) {
                   return;
           }
        bannerList = bean.getBannerModelList();
        if (ListUtil.isEmpty(bannerList)){
            return;
        }
        // The background is reset to transparent on each bind, so a reused view does not keep an
        // earlier colour.
        bgImage.setBackgroundColor(ResUtils.getColor2(R.color.transparent));

        // Auto-play only with two or more pages; a single page stays still.
        banner.setAutoPlayAble(bannerList.size() > 1);
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Only MineFloorBannerBean models are drawn; any other model leaves the page view
                // untouched.
                if (model instanceof MineFloorBannerBean) {
                    ImageView imageView = (ImageView) itemView;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String imgUrl = ((MineFloorBannerBean) model).getImgUrl();
                    ImageLoader.newBuilder()
                            .setPlaceholderDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                            .setUrl(imgUrl)
                            .into(imageView);
                }
            }
        });

        // Null tips mean the pages show no tip text.
        banner.setData(bannerList, null);

        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                if (model instanceof MineFloorBannerBean) {
                    final MineFloorBannerBean bean = (MineFloorBannerBean) model;
                    // The router is captured before the asynchronous confirmation, so the callback
                    // navigates to the tapped bean's route.
                    final String router = bean.getRouter();
                    // Navigation happens only if performClick confirms through the callback.
                    FloorClickHelper.performClick(context, bean, new ActionCallback() {
                        @Override
                        public void onActionConfirmed() {
                            Navigator.navigate(router);
                        }
                    });//处理点击事件
                }
            }
        });

    }

    @Override
    public void refresh() {

    }
}
