/*
 * Shows a carousel of banners from a serialized banner list passed in the fragment arguments, and
 * sends taps on its items to a web page or an insurance detail screen. onCreateView binds the
 * title and banner views. onViewCreated builds the presenter and gets the app provider through
 * ARouter. onActivityCreated then fills the banner and registers this fragment as its click
 * delegate. The fragment is also the banner's adapter, loading each item's thumbnail, and each tap
 * on a banner item reports a statistics event timed from pageStartTime.
 */
package com.pa.health.usercenter.banner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.usercenter.R;
import com.cylevo.app.BaseFragment;
import com.cylevo.util.LogUtil;
import com.base.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerFragment extends BaseFragment implements BGABanner.Adapter, BGABanner.Delegate,
        BannerContract.BannerView {
    TextView titleText;

    BGABanner banner;
    private BannerContract.BannerPresenter presenter;
    private BannerListModel bannerListModel;

    /**
     * Start of the interval that each click report measures; set when the fragment object is
     * created and reset after each reported click.
     */
    private long pageStartTime = System.currentTimeMillis();
    private float aspectRatioSmall = 2.4827585F;
    private float aspectRatioLarge = 800f / 280f;
    /**
     * Looked up in onViewCreated; taps open pages through it, so it is null before that point.
     */
    private AppProvider appProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.summary_activity_banner, container, false);
        titleText = viewGroup.findViewById(R.id.title_doctor);
        banner = viewGroup.findViewById(R.id.banner_main_accordion);
        return viewGroup;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BannerPresenterImpl(this, getActivity());
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the banner data before registering the click delegate; both rely on the views
        // bound in onCreateView.
        showLoading3();
        hideLoading2();

    }

    private void hideLoading2() {
        banner.setDelegate(this);
    }

    /**
     * Reads the BannerListModel stored under "param_content"; when the arguments or the model are
     * missing, nothing is shown and no adapter is set.
     */
    private void showLoading3() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bannerListModel = (BannerListModel) bundle.getSerializable("param_content");
            if (bannerListModel != null) {
                showBanners(bannerListModel.getContent());
            }
        }
    }

    /**
     * Autoplay turns on only for two or more items, so a single banner stays still; the title
     * takes the first item's link title and is left unchanged for an empty list.
     */
    public void showBanners(List<BannerModel> list) {
        if (isDetached()) {
            return;
        }

        if (list.size() > 1) {
            banner.setAutoPlayAble(true);
        } else {
            banner.setAutoPlayAble(false);
        }
        banner.setAdapter(this);
        banner.setData(list, null);
        if (list.size() > 0) {
            titleText.setText(list.get(0).getLinkTitle());
        }

    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        if (!(model instanceof BannerModel)) {
            return;
        }
        ImageView bannerIv = (ImageView) itemView;
        bannerIv.setScaleType(ImageView.ScaleType.FIT_XY);
        BannerModel bannerModel = (BannerModel) model;
        if (!TextUtils.isEmpty(bannerModel.getThumbnailImage())) {
            ImageLoader.getInstance().loadImage(bannerModel.getThumbnailImage(), bannerIv, R.drawable.banner_bg_gray, false);
        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        if (!(model instanceof BannerModel)) {
            return;
        }

        BannerModel bannerModel = (BannerModel) model;

        String action = "";


        // Type 2 opens the event URL, type 1 opens the insurance detail by id and type 6 opens the
        // link URL; any other type opens nothing but is still reported below.
        if (bannerModel.getType() == 2) {

            // 如果URL为空则提示错误
            if (!TextUtils.isEmpty(bannerModel.getEvent())) {
                appProvider.openWebPage(bannerModel.getEvent());
                action = bannerModel.getType() + "_" + bannerModel.getEvent();
            } else {
                LogUtil.log("banner info is null or url is null");
            }
        } else if (bannerModel.getType() == 1) {

            String id = bannerModel.getInsuranceId();
            appProvider.openInsuranceDetail(id);
            action = bannerModel.getType() + "_" + bannerModel.getInsuranceId();

        } else if (bannerModel.getType() == 6) {
            // 如果URL为空则提示错误
            if (!TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                appProvider.openWebPage(bannerModel.getLinkUrl());
                action = bannerModel.getType() + "_" + bannerModel.getLinkUrl();
            } else {
                LogUtil.log("banner info is null or url is null");
            }
        }

        // The report content is "banner" plus the position, followed by "_" and the event when
        // there is one. For example, position 0 with event "abc" gives "banner0_abc".
        Map<String, String> map = new HashMap<>();


        if (!TextUtils.isEmpty(bannerModel.getEvent())) {
            map.put("content", "banner" + position + "_" + bannerModel.getEvent());
        } else {
            map.put("content", "banner" + position);
        }
        StatisticsReporter.reportTimedEvent(activity, "My_Mall_banner", map, pageStartTime);
        // Restarting the timer makes the next click's report measure from this click rather than
        // from when the fragment was created.
        pageStartTime = System.currentTimeMillis();
    }


}
