/*
 * Defines the insurance list screen's MVP parts. The model gives a remote Flowable and a cached
 * Flowable, keyed by a title. The presenter loads by title, and the view shows loading, refresh,
 * error and the two content lists.
 */
package com.pa.health.insurance.productlist.present;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.insurance.productlist.bean.InsuranceListClassifyBean;
import com.pa.health.insurance.productlist.bean.InsuranceListModel;
import com.pa.health.insurance.productlist.bean.InsuranceListTabBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Description :  保险列表
 */
public class InsuranceListContract {

    public interface Model extends BaseModel {

        /**
         * The remote response, wrapped in TopResponse; the presenter's BaseObserver receives the
         * InsuranceListModel from it.
         */
        Flowable<TopResponse<InsuranceListModel>> fetchInsuranceList(String title);

        /**
         * Reads the locally saved copy for the same title from a file.
         */
        Flowable<InsuranceListModel> getCachedList(String title);
    }

    public interface Presenter extends com.base.mvp.Presenter {
        /**
         * 加载保险列表
         *
         * @param isError 为true时若存在本地缓存则先读取缓存
         */
        void loadList(String title, boolean isError);
    }

    public interface View2 extends BaseView {

        void showLoading();

        void hideLoading();

        void finishRefresh();

        void showError(String error);

        /**
         * Gets the main classify list and the tab list straight from InsuranceListModel.
         */
        void showContent(List<InsuranceListClassifyBean> listTabBeans, List<InsuranceListTabBean> insuranceListInfos);

    }
}
