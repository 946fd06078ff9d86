package com.pa.health.ambassador.banner;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.util.JsonUtil;
import com.pa.health.lib.common.bean.BannerListModel;
import com.cylevo.util.ObjectStorageUtils;

/**
 * This class is responsible for handling the interaction between the view and the data source of the banner. It receives
 * input from the view and interacts with the model layer to retrieve data, then updates the view with the data.
 * The constructor takes in a view and context, creates a new BannerRemoteSource for the given context, and sets it to
 * the source variable.
 * The showHomeBanners method tries to load the cached BannerListModel from ObjectStorageUtils with the key "Banner".
 * If one is found, it shows its banners in the view. It then loads the home banners from the source.
 * The showDoctorBanners method does the same but with the key "Doctor_Banner".
 * The onSuccess method is called when the banner data is retrieved. It parses the response into a BannerListModel,
 * updates the view with the banners, and stores the object in ObjectStorageUtils with the key "Banner".
 * The onDoctorSuccess method does the same but with the key "Doctor_Banner".
 * The onFailure method shows an error message in the view.
 *
 */

public class BannerPresenterImpl implements BannerContract.Presenter, BannerContract.BannerCallback {
    private final BannerContract.BannerView view;
    private final BannerContract.BannerSource source;
    private Context context ;

    public BannerPresenterImpl(BannerContract.BannerView view, Context context) {
        this.view = view;
        this.source = new BannerRemoteSource(context);
        this.context = context ;
    }

    @Override
    public void showHomeBanners() {
        BannerListModel bannerListModel = null ;
        try {
            // A missing or unreadable cache is caught and ignored, and the network load still
            // runs.
            bannerListModel = (BannerListModel) ObjectStorageUtils.loadObject(context,"Banner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(null != bannerListModel){
            // Cached banners are shown first, so the view may get showBanners twice: once from
            // cache, then from the server.
            view.showBanners(bannerListModel.getContent());
        }
        // The server is always asked, even after a cache hit.
        source.loadHomeBanners(this);
    }

    @Override
    public void showDoctorBanners() {
        BannerListModel bannerListModel = null ;
        try {
            bannerListModel = (BannerListModel) ObjectStorageUtils.loadObject(context,"Doctor_Banner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(null != bannerListModel){
            view.showBanners(bannerListModel.getContent());
        }
        source.loadDoctorBanners(this);
    }

    @Override
    public void onSuccess(String json) {
        // Response data is parsed into a BannerListModel, shown, and then saved under "Banner" for
        // the next start. The key must match the one showHomeBanners reads.
        BannerListModel bannerListModel = JsonUtil.parseObjectSafely(InsuranceApi.parseData(json).toString(), BannerListModel.class);
        view.showBanners(bannerListModel.getContent());
        ObjectStorageUtils.saveObject(context,bannerListModel,"Banner");
    }

    @Override
    public void onDoctorSuccess(String json) {
        BannerListModel bannerListModel = JsonUtil.parseObjectSafely(InsuranceApi.parseData(json).toString(), BannerListModel.class);
        view.showBanners(bannerListModel.getContent());
        // This is saved under "Doctor_Banner", the key showDoctorBanners reads.
        ObjectStorageUtils.saveObject(context,bannerListModel,"Doctor_Banner");
    }

    @Override
    public void onFailure(String errorMsg) {
        // Only the message is passed on to the view.
        view.showError(errorMsg);
    }
}
