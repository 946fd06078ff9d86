/*
 * Runs the code-word lookup through CodeWordParseModel and reports the outcome to a view. The
 * observer casts each success payload and sends a non-null bean to showCodeWord. A null bean or
 * any failure goes to showError.
 */
package com.health.share.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.share.bean.CodeWordParseNewBean;
import com.health.share.model.CodeWordParseModel;

public class CodeWordParsePresenterImpl extends BasePresenter<CodeWordParseContract.Model, CodeWordParseContract.View2> implements CodeWordParseContract.Presenter {


    public CodeWordParsePresenterImpl(Context context, CodeWordParseContract.View2 view) {
        super(new CodeWordParseModel(), view);
    }

    @Override
    public void parseCodeWord(String existUrl, @NonNull CodeWordParseContract.View2 view) {
        // Inside this callback, view is the method parameter, which hides any presenter field of
        // that name. Results therefore go to the view passed to this call, not the one given to
        // the constructor.
        subscribe(model.queryCodeWord(existUrl), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleBean((CodeWordParseNewBean) o);
            }

            public void handleBean(CodeWordParseNewBean bean) {
                if (bean != null) {
                    view.showCodeWord(bean);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showError();
            }
        });
    }
}
