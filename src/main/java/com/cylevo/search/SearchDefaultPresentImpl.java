/*
 * Presenter that fetches the default search configuration, caches it in AppPrefs as a switch
 * string plus the whole bean serialized to JSON, and then informs the view. A failed request
 * clears both cached values, so later readers do not see stale defaults.
 */
package com.cylevo.search;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.google.gson.Gson;
import com.health.sp.AppPrefs;
import com.cylevo.search.bean.SearchDefaultBean;

public class SearchDefaultPresentImpl extends BasePresenter<SearchDefaultContract.SearchDefaultModel,
        SearchDefaultContract.SearchDefaultView> implements SearchDefaultContract.SearchDefaultPresenter {
    
    public SearchDefaultPresentImpl(SearchDefaultContract.SearchDefaultView view) {
        super(new SearchDefaultModelImpl(), view);
    }
    
    
    public void loadDefaultSearch() {
        subscribe(model.fetchDefaultValue(), new BaseObserver() {
            @Override public void onSuccess(Object o) {
                handleSearchResult((SearchDefaultBean) o);
            }
            
            @Override public void onFailure(Throwable e) {
                // Preferences are cleared even when no view is attached.
                saveDefaultSearch(null);
                if (view != null) {
                    view.onSearchFailed(e.getMessage());
                }
            }
        });
    }
    
    
    private void handleSearchResult(SearchDefaultBean defaultBean) {
        // On success the cache is written only while a view is attached; with a null view the
        // result is dropped and the previous cache stays.
        if (view != null) {
            saveDefaultSearch(defaultBean);
            view.onSearchSuccess(defaultBean);
        }
    }
    
    private void saveDefaultSearch(SearchDefaultBean defaultBean) {
        // Null clears both keys to empty strings, the same state a failed request leaves behind.
        if (null == defaultBean) {
            AppPrefs.setKeySearchDefaultSwitch("");
            AppPrefs.setKeySearchDefaultInfo("");
        } else {
            AppPrefs.setKeySearchDefaultSwitch(defaultBean.getSearchSwitch());
            Gson gson = new Gson();
            // If Gson throws while serializing, the info key is emptied but the switch value just
            // written is kept.
            try {
                String jsonString = gson.toJson(defaultBean);
                AppPrefs.setKeySearchDefaultInfo(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
                AppPrefs.setKeySearchDefaultInfo("");
            }
        }
    }
}
