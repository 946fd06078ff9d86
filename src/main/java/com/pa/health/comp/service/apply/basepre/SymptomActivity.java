/*
 * Symptom picker that requests the symptom list for the pre-authorization type given in its intent
 * extra. The symptoms appear in a four-column grid whose adapter shares symptomList, refilled when
 * the presenter delivers results. The next button returns the selected symptoms plus free text by
 * posting a DataMessageEvent and finishing.
 */
package com.pa.health.comp.service.apply.basepre;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pa.health.R;
import com.pa.health.comp.service.apply.prelicensing.adapter.SelfRecountAdapter;
import com.pa.health.comp.service.bean.SelfRecountList;
import com.cylevo.adapter.FullyGridLayoutManager;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.DataMessageEvent;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SymptomActivity extends BaseActivity implements SymptomContract.SymptomView {

    /**
     * Intent extra key carrying the pre-authorization type passed to the symptom request.
     */
    public static final String PARAM_PRE_AUTHORIZATION_TYPE_CODE = "preAuthorizationTypeCode";

    @BindView(com.pa.health.comp.service.R.layout.shortvideo_fragment_base_video_list)
    protected RecyclerView mRecyclerView;
    @BindView(R.layout.health_item_sleep_history)
    protected EditText mEditText;

    private SelfRecountAdapter adapter;
    private SymptomContract.SymptomPresenter presenter;
    /**
     * Shared with SelfRecountAdapter and refilled in place, so the adapter keeps seeing the same
     * list.
     */
    private List<SelfRecountList.ContentBean> symptomList = new ArrayList();
    private String preAuthorizationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.comp.service.R.layout.service_activity_symptom);
        initTitle(com.pa.health.comp.service.R.string.service_title_symptom, mBackListener);
        preAuthorizationType = getIntent().getStringExtra(PARAM_PRE_AUTHORIZATION_TYPE_CODE);
        presenter = new SymptomPresenterImpl(mContext);
        presenter.loadSymptoms(preAuthorizationType);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new SelfRecountAdapter(mContext, symptomList);
        // Adds 7 dp spacing, converted to pixels for the screen density, between grid cells.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mContext, DensityUtil.dp2px(mContext, 7), -1));
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(2131493032)
    public void onClick(View view) {
        if (view.getId() == com.pa.health.comp.service.R.id.btn_next) {

            // Collects the symptoms whose selected flag is set, keeping list order.
            List selected = new ArrayList();
            for (SelfRecountList.ContentBean b : symptomList) {
                if (b.isSelected()) {
                    selected.add(b);
                }
            }
            // The free text is not trimmed, so text of only spaces counts as input and passes this
            // check.
            if (selected.size() == 0 && TextUtils.isEmpty(mEditText.getText().toString())) {
                ToastUtil2.getInstance().show(getString(com.pa.health.comp.service.R.string.service_pre_symptom_error));
                return;
            }
            // Sends both parts together; the list may be empty when only text was entered.
            postEvent(new DataMessageEvent(selected, mEditText.getText().toString()));
            finish();
        }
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
    public void querySelfRecountList(SelfRecountList bean) {
        // Replaces rather than appends, so a repeated load does not duplicate symptoms.
        symptomList.clear();
        symptomList.addAll(bean.getContent());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance().show(msg);
    }
}
