/*
 * Validates the manager code and channel from the view and submits them through ManagerModelImpl,
 * reporting the bound AgentInfo or the error back to the view. The one context passed in is cast
 * to the view, builds the model, and supplies the validation message strings.
 */
package com.pa.health.usercenter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.lib.common.bean.MineUser;
import com.pa.health.usercenter.R;
import com.cylevo.callback.ObjectCallback;

public class ManagerPresenterImpl implements ManagerContract.ManagerPresenter {

    private ManagerContract.ManagerView view;
    private ManagerContract.ManagerModel model;

    private Context context;

    public ManagerPresenterImpl(Context context) {
        // Throws ClassCastException if the context does not implement ManagerView.
        view = (ManagerContract.ManagerView) context;
        model = new ManagerModelImpl(context);

        this.context = context;
    }

    @Override
    public boolean validateInput(String code, String channel, StringBuilder message) {
        if (TextUtils.isEmpty(code)) {
            if(null != message){
                message.append(context.getString(R.string.usercenter_edit_manager_code));
            }
            return false;
        }
        if (TextUtils.isEmpty(channel)) {
            if(null != message) {
                message.append(context.getString(R.string.usercenter_error_manager_channel));
            }
            return false;
        }
        return true;
    }

    @Override
    public void submitAgent(String code, String channel) {
        // Progress is shown before the request and hidden on both the data and error paths, each
        // time before the view learns the outcome.
        view.showProgress();
        model.requestAgent(code, channel, new ObjectCallback<MineUser.AgentInfo>(MineUser.AgentInfo.class) {
            @Override
            public void onData(MineUser.AgentInfo data) throws Exception {
                view.hideProgress();
                view.success(data);
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.failure(errorCode, errorMsg);
                return true;
            }
        });
    }
}
