/*
 * Defines the model and view sides of the default-search feature. The presenter interface adds no
 * methods, so loadDefaultSearch exists only on the concrete presenter.
 */
package com.cylevo.search;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.search.bean.SearchDefaultBean;

import io.reactivex.Flowable;

public interface SearchDefaultContract {
    
    interface SearchDefaultModel extends BaseModel {
        
        // 获取搜索默认值
        Flowable<TopResponse<SearchDefaultBean>> fetchDefaultValue();
        
    }
    
    interface SearchDefaultView extends BaseView {
        
        /**
         * Called after the bean has already been written to preferences by the presenter.
         */
        void onSearchSuccess(SearchDefaultBean defaultBean);
    
        // 显示错误
        void onSearchFailed(String failedStr);
        
    }
    
    interface SearchDefaultPresenter extends Presenter {
    
    }
}
