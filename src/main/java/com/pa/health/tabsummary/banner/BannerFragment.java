/*
 * Shows a BGABanner carousel whose data depends on the "param_flag" argument: flags 0 and 1 ask
 * BannerPresenter for the general or doctor list, while 2 and 3 read a serialized BannerListModel
 * from the arguments. Setup runs across the lifecycle in order: screen width in onCreate,
 * presenter and AppProvider in onViewCreated, then loading and view sizing in onActivityCreated.
 * The presenter calls back into showBanners or showError, which feed BGABanner through this
 * fragment acting as its adapter and click delegate. Clicks navigate by banner type and report a
 * timed statistics event whose start time is the previous click.
 */
package com.pa.health.tabsummary.banner;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.tabsummary.banner.BannerContract.BannerView;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.BannerLoadFinishedEvent;
import com.cylevo.event.BannerRefreshEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerFragment extends BaseFragment implements BGABanner.Adapter, BGABanner.Delegate,
        BannerView {

    /**
     * 0: banner loaded by the presenter
     * 1: doctor banner loaded by the presenter
     * 2, 3: banner list passed in the arguments
     */
    private int flag = 0;
    private BannerListModel bannerListModel;
    /**
     * Start time for the next timed click report; set when the fragment is built and reset after
     * each report, so each click measures the time since the previous one, or since creation.
     */
    private long lastClickTime = System.currentTimeMillis();
    private AppProvider appProvider;
    private int screenWidth;
    /**
     * Width-to-height ratio for non-doctor banners: fillBannerItem sets the height to screenWidth
     * / bannerRatio, so a 1080 px wide screen gives round(435.0) = 435 px.
     */
    private float bannerRatio = 2.4827585F;
    /**
     * Width-to-height ratio for the doctor banner, applied in initBannerView after subtracting
     * dimen_10 on both sides.
     */
    private float accordionRatio = 2.857143F;

    @BindView(R.id.banner_main_accordion)
    BGABanner mBannerView;
    @BindView(R.id.title_doctor)
    TextView titleDoctor;

    private BannerContract.BannerPresenterContract presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getScreenWidth();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.summary_activity_banner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because onActivityCreated, which calls loadBanners, runs after
        // onViewCreated and needs the presenter.
        presenter = new BannerPresenter(this, getActivity());
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments and a missing key both fall back to flag 0, the general banner.
        flag = 0;
        if (bundle != null) {
            flag = bundle.getInt("param_flag", 0);
        }
        loadBanners();
        initBannerView();
    }

    private void initBannerView() {
        //是否是医生页面的广告条
        if (1 == flag) {
            // Height = (screen width minus two dimen_10 margins) / accordionRatio; for example, if
            // dimen_10 resolved to 30 px on a 1080 px screen, (1080 - 60) / 2.857143 rounds to 357
            // px.
            int resultHeightAll = Math.round((screenWidth - context.getResources().getDimension(R.dimen.dimen_10) * 2) / accordionRatio);
            titleDoctor.setVisibility(View.VISIBLE);
            // The cast requires the banner's parent in summary_activity_banner to be a
            // LinearLayout; any other parent type throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = resultHeightAll;
            mBannerView.setLayoutParams(lp);
        }
        mBannerView.setDelegate(this);
    }

    private void loadBanners() {
        // Any flag other than 0 to 3 loads nothing and leaves the banner empty.
        if (flag == 0) {
            presenter.loadBanner();
        } else if (1 == flag) {
            presenter.loadDoctorBanner();
        } else if (2 == flag || 3 == flag) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // For flags 2 and 3 the list comes from the "param_content" Serializable argument;
                // if it is absent, nothing is shown and no BannerLoadFinishedEvent is posted.
                bannerListModel = (BannerListModel)bundle.getSerializable("param_content");
                if (bannerListModel != null) {
                    showBanners(bannerListModel.getContent());
                }
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // A BannerRefreshEvent reruns loadBanners with the current flag; all other events go to
        // the base class.
        if (event instanceof BannerRefreshEvent) {
            loadBanners();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showError(String error) {
        // Unlike showBanners, a detached fragment posts no BannerLoadFinishedEvent here, because
        // the check comes before the post.
        if (isDetached()) {
            return;
        }
        EventBusUtil.post(new BannerLoadFinishedEvent());
        ToastUtil2.with(getActivity()).show(error);
    }

    @Override
    public void showBanners(List<BannerModel> bannerModels) {
        // Posted before the detached check, so listeners learn that loading ended even if the
        // fragment is gone; with cache plus network this can fire twice per load.
        EventBusUtil.post(new BannerLoadFinishedEvent());
        if (isDetached()) {
            return;
        }
        // Auto-play only when there is more than one item; one or zero items stay still.
        if (bannerModels.size() > 1) {
            mBannerView.setAutoPlayAble(true);
        } else {
            mBannerView.setAutoPlayAble(false);
        }
        mBannerView.setAdapter(this);
        mBannerView.setData(bannerModels, null);
        // The title comes from the first item's link title; an empty list leaves the previous
        // text.
        if (bannerModels.size() > 0) {
            titleDoctor.setText(bannerModels.get(0).getLinkTitle());
        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        screenWidth = outSize.x;
        System.out.println("screenWidth:" + screenWidth);
        return screenWidth;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        if (model instanceof BannerModel) {
            // Non-doctor banners are resized on every item fill to full screen width and a height
            // of screenWidth / bannerRatio; the doctor banner keeps the size set in
            // initBannerView.
            if (1 != flag) {
                int resultHeight = Math.round(screenWidth / bannerRatio);
                ViewGroup.LayoutParams lp = banner.getLayoutParams();
                lp.width = screenWidth;
                lp.height = resultHeight;
                banner.setLayoutParams(lp);
            }
            ImageView imageView = (ImageView) itemView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BannerModel bannerModel = (BannerModel) model;
            if (!TextUtils.isEmpty(bannerModel.getThumbnailImage())) {
                ImageLoader.getInstance().loadImage(bannerModel.getThumbnailImage(), imageView, R.drawable.banner_bg_gray, false);
            }
        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        if (model instanceof BannerModel) {
            // Stays "empty" when the type is unrecognised or its URL is blank, so every click
            // still reports an event; otherwise it becomes type_target, e.g. "2_" followed by the
            // event URL.
            String content = "empty";
            BannerModel bannerModel = (BannerModel) model;
            // Type 2 opens the event URL, type 1 opens insurance detail by insurance id, type 6
            // opens the link URL; other types navigate nowhere.
            if (bannerModel.getType() == 2) {
                if (!TextUtils.isEmpty(bannerModel.getEvent())) {
                    appProvider.startUrl(bannerModel.getEvent());
                    content = bannerModel.getType() + "_" + bannerModel.getEvent();
                } else {
                    LogUtil.log("banner info is null or url is null");
                }
            } else if (bannerModel.getType() == 1) {
                String productCode = bannerModel.getInsuranceId();
                appProvider.startInsuranceDetail(productCode);
                content = bannerModel.getType() + "_" + bannerModel.getInsuranceId();
            } else if (bannerModel.getType() == 6) {
                if (!TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                    appProvider.startUrl(bannerModel.getLinkUrl());
                    content = bannerModel.getType() + "_" + bannerModel.getLinkUrl();
                } else {
                    LogUtil.log("banner info is null or url is null");
                }
            }
            String eventName = "hpbanner";
            // Flag 3 reports under DSBanner; every other flag, including the doctor banner,
            // reports hpbanner.
            if (3 == flag) {
                eventName = "DSBanner";
            }
            Map<String, String> eventExtraMap = new HashMap<>();
            eventExtraMap.put("content", content);
            // Reported with lastClickTime as the start, then reset, so the next report measures
            // from this click.
            StatisticsReporter.reportTimedEvent(activity, eventName, eventExtraMap, lastClickTime);
            lastClickTime = System.currentTimeMillis();
            // Flag 2 adds a second event whose content holds the item position, e.g. position 3
            // gives "banner3" or "banner3_" plus the event; its start time is the reset taken just
            // above, so it spans almost nothing.
            if (2 == flag) {
                Map<String, String> eventNameMap = new HashMap<>();
                if (!TextUtils.isEmpty(bannerModel.getEvent())) {
                    eventNameMap.put("content", "banner" + position + "_" + bannerModel.getEvent());
                } else {
                    eventNameMap.put("content", "banner" + position);
                }
                StatisticsReporter.reportTimedEvent(activity, "My_Mall_banner", eventNameMap, lastClickTime);
                lastClickTime = System.currentTimeMillis();
            }
        }
    }
}
