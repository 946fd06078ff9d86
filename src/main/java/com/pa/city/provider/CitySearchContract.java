/*
 * Declares the contracts for city search. The model runs paged keyword searches and fetches hot
 * cities, while the presenter also reads and writes a locally stored search history and reports
 * results, paging, history and loading state to the view.
 */
package com.pa.city.provider;

import android.content.Context;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.SearchTagBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.bean.city.CommHotCityBean;
import com.pa.health.lib.common.bean.city.CommSearchCityResultBean;

import io.reactivex.Flowable;

import java.util.List;

public class CitySearchContract {

    public interface SearchModel extends BaseModel {
        Flowable<TopResponse<CommSearchCityResultBean>> searchCity(int pageNo, String searchNameWord);

        Flowable<TopResponse<CommHotCityBean>> getHotCity(String countryType);
    }

    public interface SearchPresenter extends Presenter {
        void loadLocalHistory(Context context);

        /**
         * In the implementation a null list deletes the stored history instead of saving it.
         */
        void saveLocalHistory(Context context, List<SearchTagBean> mSearchHistory);

        /**
         * The implementation ignores an empty keyword, records history only for page 1, and uses
         * the flag to show and hide the loading view.
         */
        void searchCity(int pageNo, String searchNameWord, boolean isClick);

        void loadHotCity(Context context, String countryType);
    }

    public interface SearchView extends BaseView {

        void onSearchCitySuccess(CommSearchCityResultBean commMedicalSearchResultBean, int pageNo, String keyword);

        void onSearchCityFailed(String message, int pageNo);

        void onLocalHistorySuccess(List<SearchTagBean> searchTagBeans);

        void onAddHistory(String keyword);

        void showLoadingView(boolean isShow);

        void onHotCitySuccess(CommHotCityBean result);

        void onHotCityFailed(String message);
    }
}
