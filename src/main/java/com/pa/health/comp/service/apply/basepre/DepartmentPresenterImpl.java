/*
 * Runs one department request per loadDepartments call: it shows progress, asks
 * DepartmentModelImpl to fetch, then hands either the parsed HospitalDeptList or the error to the
 * view and hides progress, passing the original tag through so the view can tell which request
 * answered.
 */
package com.pa.health.comp.service.apply.basepre;

import android.content.Context;

import com.pa.health.comp.service.bean.HospitalDeptList;
import com.cylevo.callback.ObjectCallback;

public class DepartmentPresenterImpl implements SelectedDepartmentContract.DepartmentPresenter {

    private SelectedDepartmentContract.DepartmentView view;
    private SelectedDepartmentContract.DepartmentModel model;

    public DepartmentPresenterImpl(Context context) {
        // The context must also implement DepartmentView, or this cast throws ClassCastException.
        this.view = (SelectedDepartmentContract.DepartmentView) context;
        this.model = new DepartmentModelImpl(context);
    }

    @Override
    public void loadDepartments(final int tag) {
        view.showProgress();
        model.fetchDepartments(tag, new ObjectCallback<HospitalDeptList>(HospitalDeptList.class) {

            @Override
            public void onData(HospitalDeptList bean) throws Exception {
                view.queryHospitalDeptList(tag, bean);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String msg) {
                view.setHttpException(errorCode, msg);
                view.hideProgress();
                return true;
            }
        });
    }

}
