/*
 * Defines the model, presenter and view interfaces for the department picker; the model and view
 * calls carry the request tag so results and errors can be told apart per request.
 */
package com.pa.health.comp.service.apply.basepre;

import com.pa.health.comp.service.bean.HospitalDeptList;
import com.cylevo.callback.BaseCallback;

public class SelectedDepartmentContract {

    public interface DepartmentModel {
        void fetchDepartments(int tag, BaseCallback callback);
    }

    public interface DepartmentPresenter {
        void loadDepartments(int tag);
    }

    public interface DepartmentView {
        void queryHospitalDeptList(int tag, HospitalDeptList departmentBean);

        void setHttpException(int tag, String msg);

        void showProgress();

        void hideProgress();
    }
}
