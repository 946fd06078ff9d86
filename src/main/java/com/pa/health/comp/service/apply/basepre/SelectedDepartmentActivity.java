/*
 * Department picker that loads two department lists in sequence, shows them in one RecyclerView,
 * and returns the chosen or typed department by posting events and finishing. The tag-2 request
 * runs first, and its answer, success or failure, starts the tag-1 request. On success the tag-2
 * result becomes a common-department row at index 0, an empty placeholder sits at index 1, and
 * tag-1 results are appended after them.
 */
package com.pa.health.comp.service.apply.basepre;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.R;
import com.pa.health.comp.service.apply.prelicensing.adapter.DepartmentAdapter;
import com.pa.health.comp.service.bean.HospitalDeptList;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.MetaEvent;
import com.cylevo.event.PrefixSuffixEvent;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/services/chooseDepartment", name = "选择科室")
public class SelectedDepartmentActivity extends BaseActivity implements SelectedDepartmentContract.DepartmentView {

    @BindView(R.layout.shortvideo_dialog_recommends_list)
    protected RecyclerView mRecyclerView;

    private DepartmentAdapter departmentAdapter;
    private SelectedDepartmentContract.DepartmentPresenter presenter;

    /**
     * Shared with DepartmentAdapter, which sees each change after notifyDataSetChanged.
     */
    private List<HospitalDeptList.ContentBean> departmentList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.comp.service.R.layout.service_activity_selected_department);
        initTitle(com.pa.health.comp.service.R.string.service_title_selected_department, mBackListener);
        setupRecyclerView();
        presenter = new DepartmentPresenterImpl(mContext);
        presenter.loadDepartments(2);
    }

    private void setupRecyclerView() {
        departmentAdapter = new DepartmentAdapter(mContext, departmentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(departmentAdapter);
        // Handles a typed name: the clicked view's tag carries the raw text, which is trimmed, met
        // with a prompt when empty, and otherwise sent as a department with an empty code.
        departmentAdapter.setEnterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SelectedDepartmentActivity.class);
                String inputContent = (String) v.getTag();
                if (!TextUtils.isEmpty(inputContent)) {
                    inputContent = inputContent.trim();
                }
                if (TextUtils.isEmpty(inputContent)) {
                    ToastUtil2.getInstance().show("请输入科室名称");
                } else {
                    HospitalDeptList.ContentBean contentBean = new HospitalDeptList.ContentBean();
                    contentBean.setHospitalDeptName(inputContent);
                    contentBean.setHospitalDeptCode("");
                    selectDepartment(contentBean);
                }
            }
        });
        departmentAdapter.setCommonDeptClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SelectedDepartmentActivity.class);
                // The tag is an index into the common-department list read from the wrapper at
                // index 0, which exists only after the tag-2 request succeeded.
                int position = (int) v.getTag();
                HospitalDeptList.ContentBean contentBean = departmentList.get(0).getCommonDeptList().get(position);
                selectDepartment(contentBean);
            }
        });
        departmentAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SelectedDepartmentActivity.class);
                int position = (int) v.getTag();
                // Positions 0 and 1 are the common-department row and the placeholder, so only
                // later positions select; e.g. with 3 common and 10 full entries, position 5 picks
                // the fourth full-list entry.
                if (position != 0 && (1 != position)) {
                    HospitalDeptList.ContentBean contentBean = departmentList.get(position);
                    selectDepartment(contentBean);
                }
            }
        });
    }

    /**
     * Posts the department twice, once as a MetaEvent carrying the bean and once as its name and
     * code, then closes the picker.
     */
    private void selectDepartment(HospitalDeptList.ContentBean bean) {
        postEvent(new MetaEvent(bean));
        postEvent(new PrefixSuffixEvent(bean.getHospitalDeptName(), bean.getHospitalDeptCode()));
        finish();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void queryHospitalDeptList(int tag, HospitalDeptList departmentBean) {
        // Starts the tag-1 request before inserting; the fixed indices 0 and 1 put the wrapper and
        // placeholder ahead of any entries already present.
        if (2 == tag) {
            presenter.loadDepartments(1);
            HospitalDeptList.ContentBean commonContentBean = new HospitalDeptList.ContentBean();
            commonContentBean.setCommonDeptList(departmentBean.getContent());
            departmentList.add(0, commonContentBean);
            departmentList.add(1, new HospitalDeptList.ContentBean());
        } else if (1 == tag) {
            departmentList.addAll(departmentBean.getContent());
        }
        departmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHttpException(int tag, String msg) {
        ToastUtil2.with(mContext).show(msg);
        // A failed tag-2 request still moves on to the tag-1 list, but without the wrapper and
        // placeholder rows.
        if (2 == tag) {
            presenter.loadDepartments(1);
        }
    }
}
