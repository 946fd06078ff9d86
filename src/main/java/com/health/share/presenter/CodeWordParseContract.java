/*
 * Declares the MVP contract for resolving a code word: the model fetches a wrapped result from a
 * URL as a Flowable, the presenter starts that lookup, and the view receives either the parsed
 * bean or an error signal.
 */
package com.health.share.presenter;

import androidx.annotation.NonNull;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.share.bean.CodeWordParseNewBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface CodeWordParseContract {

    interface Model extends BaseModel {
        Flowable<TopResponse<CodeWordParseNewBean>> queryCodeWord(String url);

    }

    interface Presenter extends com.base.mvp.Presenter {
        void parseCodeWord(String existUrl, @NonNull View2 view);
    }

    interface View2 extends BaseView {
        void showCodeWord(CodeWordParseNewBean bean);

        void showError();
    }

}
