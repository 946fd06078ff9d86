/*
 * Bundles a request controller, a stay-dialog response, the user and the hosting activity into one
 * Serializable holder, so they can be passed as a single object. Every field starts null until its
 * setter runs, and no getter checks for null.
 */
package com.base.commonrequest.staydialog;

import com.base.commonrequest.CommonRequestController;
import com.base.mvp.BaseActivity;
import com.pa.health.lib.common.bean.User;

import java.io.Serializable;

public class StayDialogBean implements Serializable{

    private CommonRequestController manager;
    private StayDialogResBean bean;
    private User user;
    /**
     * The holder declares Serializable, but whether the activity and controller can themselves be
     * serialized depends on their own classes.
     */
    private BaseActivity activity;

    public CommonRequestController getManager() {
        return manager;
    }

    public void setManager(CommonRequestController manager) {
        this.manager = manager;
    }

    public StayDialogResBean getBean() {
        return bean;
    }

    public void setBean(StayDialogResBean bean) {
        this.bean = bean;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
