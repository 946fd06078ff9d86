package com.pa.health.ambassador.banner;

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

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.image.ImageLoader;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.R2;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.RefreshCompleteEvent;
import com.cylevo.event.RefreshEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The BannerFragment class is a fragment that displays a banner on a view.
 */
public class BannerFragment extends BaseFragment implements BGABanner.Adapter, BGABanner.Delegate, BannerContract.BannerView {
    /**
     * This joins banner type and target in the reported value; for example, type 1 with insurance
     * id 88 gives "1_88".
     */
    private static final String UNIT_DIVIDER = "_";
    // Flag indicates the display type
    private int bannerType = 0;
    private BannerListModel bannerListModel;
    private BannerContract.Presenter presenter;
    private AppProvider appProvider;
    /**
     * This starts the first timed statistics interval, and each reported click resets it.
     */
    private long lastTrackTime = System.currentTimeMillis();

    @BindView(R2.id.banner_main_accordion)
    BGABanner mBannerView;
    @BindView(R2.id.title_doctor)
    TextView titleDoctor;

    // Banner ratio (Width / Height)
    private float bannerRatio = 2.4827585f;
    /**
     * Example with a 1080 px wide screen: bannerRatio gives 1080 / 2.4827585 = 435 px of height.
     * The doctor banner, with dimen_10 at 30 px, gives (1080 - 60) / 2.857143 = 357 px.
     */
    private float doctorBannerRatio = 2.857143f;
    private int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is measured in onCreate so that hideLoading2 and fillBannerItem have it before
        // any banner is laid out.
        screenWidth = hideLoading3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ambassador_summary_activity_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before onActivityCreated calls showLoading3.
        presenter = new BannerPresenterImpl(this, getActivity());
        // 获取到App服务
        appProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // The type comes from the "param_flag" argument and defaults to 0. Type 0 is home banners,
        // 1 is doctor banners, and 2 and 3 use banners passed in "param_content".
        bannerType = 0;
        if (bundle != null) {
            bannerType = bundle.getInt("param_flag", 0);
        }
        // For types 2 and 3, showBanners runs synchronously here, before hideLoading2 sets the
        // delegate.
        showLoading3();
        hideLoading2();
    }

    /**
     * This method prepares the banner view. If the bannerType is the doctor banner (1), it calculates the height of the
     * banner layout from the screen width minus two dimen_10 margins and the doctor banner ratio, sets the titleDoctor
     * view to VISIBLE, and updates the layout parameters of the banner with full width and the calculated height.
     * Finally, it sets the delegate for the mBannerView.
     */
    private void hideLoading2() {
        if (1 == bannerType) {
            // The doctor banner spans the screen width minus two dimen_10 margins, and its height
            // follows the doctor ratio.
            int height = Math.round((screenWidth - context.getResources().getDimension(R.dimen.dimen_10) * 2) / doctorBannerRatio);
            titleDoctor.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
            linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearParams.height = height;
            mBannerView.setLayoutParams(linearParams);
        }
        mBannerView.setDelegate(this);
    }

    /**
     * This method loads the banners for the current banner type. For type 0 the presenter loads the home banners,
     * for type 1 the presenter loads the doctor banners. For types 2 and 3 the banner list is taken from the arguments
     * and, if present, shown directly.
     */
    private void showLoading3() {
        if (bannerType == 0) {
            presenter.showHomeBanners();
        } else if (1 == bannerType) {
            presenter.showDoctorBanners();
        } else if (2 == bannerType || 3 == bannerType) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Types 2 and 3 never use the network; a refresh just shows the passed list again.
                bannerListModel = (BannerListModel) bundle.getSerializable("param_content");
                if (bannerListModel != null) {
                    showBanners(bannerListModel.getContent());
                }
            }
        }
    }

    /**
     * This method handles the onEventMainThread event. It receives an Object and determines the appropriate action based
     * on the Object type.
     * Specifically, if the Object is an instance of RefreshEvent, it reloads the banners by calling the showLoading3
     * method. Otherwise, it will call the parent class's onEventMainThread method to handle the event.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshEvent) {
            // A refresh reloads the same way as the first load, including showing cached home or
            // doctor banners first.
            showLoading3();
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * This method shows an error message to the user with a given message string. If the fragment is detached, no action
     * takes place. Otherwise, it first posts a new RefreshCompleteEvent object to the EventBus and then shows a toast
     * message using ToastUtil2 with the given message.
     */
    @Override
    public void showError(String message) {
        // Unlike in showBanners, refresh completion is signalled here only while the fragment is
        // attached.
        if (isDetached()) return;
        EventBusUtil.post(new RefreshCompleteEvent());
        ToastUtil2.getInstance().show(message);
    }

    /**
     * This method sets the banner view with given list of BannerModel items. It first posts a new RefreshCompleteEvent;
     * if the fragment is not detached, it sets the auto-play flag to true if there are more than one items. Then, it
     * sets the adapter of the banner view to this class and sets the data to the given list. Finally, if the list has
     * at least one item, it sets the title of the doctor to the link title of the first item in the list.
     */
    @Override
    public void showBanners(List<BannerModel> modelList) {
        // This is posted before the detach check so that a refresh always completes, even when the
        // fragment is detached.
        EventBusUtil.post(new RefreshCompleteEvent());
        if (isDetached()) return;
        // Auto play is on only with two or more banners.
        if (modelList.size() > 1) {
            mBannerView.setAutoPlayAble(true);
        } else {
            mBannerView.setAutoPlayAble(false);
        }
        mBannerView.setAdapter(this);
        mBannerView.setData(modelList, null);
        if (modelList.size() > 0) {
            // titleDoctor gets the first banner's title for every type, but only hideLoading2
            // makes it visible, and only for type 1.
            titleDoctor.setText(modelList.get(0).getLinkTitle());
        }
    }

    /**
     * This method gets the width of the device screen and assigns it to the instance variable screenWidth.
     * Then it logs the screenWidth value to the console using the System.out.println method.
     * Lastly, it returns the screenWidth value as an integer.
     */
    private int hideLoading3() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        System.out.println("screenWidth:" + screenWidth);
        return screenWidth;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        if (model instanceof BannerModel) {
            if (1 != bannerType) {
                // Every type except 1 resizes the banner to full width on each item fill. Type 1
                // was sized once in hideLoading2.
                int height = Math.round(screenWidth / bannerRatio);
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = height;
                banner.setLayoutParams(layoutParams);
            }
            ImageView imageView = (ImageView) itemView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BannerModel bannerModel = (BannerModel) model;
            String imageUrl = bannerModel.getThumbnailImage();
            // With no thumbnail URL, nothing is loaded into the item view.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance().loadImage(imageUrl, imageView, R.drawable.banner_bg_gray, false);
            }

        }
    }

    /**
     * This method is responsible for handling the click event of a banner item in the BGABanner view. When a user clicks
     * on a banner item, the method first checks if the item is of type BannerModel. If it is, it checks the type of the
     * item and navigates to a corresponding page based on the type.
     * Specifically, for type 2 the method opens the event as a web page using the appProvider. For type 1 it opens the
     * insurance product's detail page using the appProvider. For type 6 it opens the link URL as a web page.
     * Afterwards it reports the click to the statistics, and for banner type 2 it also reports a mall banner event.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        if (model instanceof BannerModel) {
            // The value stays "empty" for unhandled types or a missing URL, and it is still
            // reported.
            String value = "empty";
            BannerModel bannerModel = (BannerModel) model;
            if (bannerModel.getType() == 2) {
                if (!TextUtils.isEmpty(bannerModel.getEvent())) {
                    appProvider.openWebPage(bannerModel.getEvent());
                    value = bannerModel.getType() + UNIT_DIVIDER + bannerModel.getEvent();
                } else {
                    LogUtil.warn("banner info is null or url is null");
                }
            } else if (bannerModel.getType() == 1) {
                String insuranceId = bannerModel.getInsuranceId(); // 保险产品主键
                appProvider.openInsuranceDetail(insuranceId);
                value = bannerModel.getType() + UNIT_DIVIDER + bannerModel.getInsuranceId();
            } else if (bannerModel.getType() == 6) {
                if (!TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                    appProvider.openWebPage(bannerModel.getLinkUrl());
                    value = bannerModel.getType() + UNIT_DIVIDER + bannerModel.getLinkUrl();
                } else {
                    LogUtil.warn("banner info is null or url is null");
                }
            }
            // Type 3 reports under "DSBanner"; all other types, including 2, report under
            // "hpbanner".
            String unitName = (3 == bannerType ? "DSBanner" : "hpbanner");
            Map<String, String> map = new HashMap<>();
            map.put("content", value);
            // 上报埋点
            StatisticsReporter.reportTimedEvent(activity, unitName, map, lastTrackTime);
            lastTrackTime = System.currentTimeMillis();

            // 上报Mall的统计
            if (2 == bannerType) {
                Map<String, String> map1 = new HashMap<>();
                if (!TextUtils.isEmpty(bannerModel.getEvent())) {
                    // This uses the item position; for example, position 0 with event "x" gives
                    // "banner0_x".
                    map1.put("content", "banner" + position + UNIT_DIVIDER + bannerModel.getEvent());
                } else {
                    map1.put("content", "banner" + position);
                }
                // lastTrackTime was reset just before, so this second report covers only the time
                // since the first one.
                StatisticsReporter.reportTimedEvent(activity, "My_Mall_banner", map1, lastTrackTime);
                lastTrackTime = System.currentTimeMillis();
            }
        }
    }
}
