/*
 * A panel that slides in from the bottom and lets the user pick one appointment record to return
 * to the caller. onCreate reads the preselected appointment id and the selection mode from the
 * intent, plays the entry animations and asks the presenter for the first page. The presenter then
 * calls back into showProgress, hideProgress, onSyncServiceListSuccess, setHttpException and
 * updatePullToRefreshViewMode. A tapped card or a preselection sets selectedService and
 * hasSelection, and confirm returns that record with RESULTCODE. finish first plays a slide-out
 * animation, and the real finish happens from onAnimationEnd.
 */
package com.pa.health.comp.service.record.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.BaseRecyclerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentQuickListActivity extends BaseActivity implements Animation.AnimationListener, AppointmentContract2.ServiceListView {
    @BindView(R2.id.refresh_recyclerView)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    @BindView(R2.id.view_background)
    View mBackgroundView;
    @BindView(R2.id.container)
    RelativeLayout mContainer;
    @BindView(R2.id.layout_record)
    LinearLayout mLayoutRecord;
    @BindView(R2.id.view_line)
    View mViewLine;
    @BindView(R2.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R2.id.page_status_view)
    NewPageNullOrErrorView mNullOrErrorView;


    private RecyclerView recyclerView;
    private AppointmentCardAdapter cardAdapter;

    /**
     * Set by a pull-down refresh and cleared by the first load and by the error-page reload. While
     * it is set, onSyncServiceListSuccess skips preselection, so the card the user already picked
     * is not replaced.
     */
    private boolean refreshing = false;

    public static final String INTENT_SERVICE_INFO = "serviceInfo";
    public static final int REQUESTCODE = 60;
    /**
     * Result code sent together with the chosen record under INTENT_SERVICE_INFO.
     */
    public static final int RESULTCODE = 80;

    private AppointmentContract2.ServiceListPresenterApi presenter;

    private ServiceInfo selectedService;
    private String selectType;
    private String appointmentId;

    /**
     * Guards the confirm button. If no card has been tapped or preselected, confirm shows a toast
     * instead of returning a result.
     */
    private boolean hasSelection = false;
    /**
     * Only the exit animation gets this listener, so once it starts a second finish call does
     * nothing until it ends.
     */
    private boolean animationStarted;
    /**
     * Once set, finish goes straight to the system finish.
     */
    private boolean animationEnded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_appointment_quick_list);
        ButterKnife.bind(this);
        // appointmentId and select_type drive the preselection in onSyncServiceListSuccess.
        appointmentId = getIntent().getStringExtra("appointmentId");
        selectType = getIntent().getStringExtra("select_type");

        //动画效果
        mLayoutRecord.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        mContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom));

        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();

        presenter = new AppointmentListPresenter(this, this);

        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down resets paging to page 1, so the presenter clears its list before
                // adding the result.
                presenter.setPageNo(1);
                loadServiceList(false);
                refreshing = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug("onPullUpToRefresh");
                // Pull-up asks for the next page with the same fixed values loadServiceList uses:
                // sync type 1, page size 2 and type "2".
                presenter.loadNextPage(1, 2, "2");
            }
        });

        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);


        final DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_divier));
        recyclerView.addItemDecoration(divider);

        // 设置适配器
        cardAdapter = new AppointmentCardAdapter(this);
        recyclerView.setAdapter(cardAdapter);

        // The first load shows the progress dialog and leaves refreshing false, so its result may
        // preselect a card.
        loadServiceList(true);
        refreshing = false;


        cardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ServiceInfo>() {
            @Override
            public void onItemClick(View view, ServiceInfo item, int position) {
                // A tap replaces any preselected record and moves the highlight through
                // setSelectedPosition.
                hasSelection = true;
                selectedService = item;
                cardAdapter.setSelectedPosition(position);
                trackEvent("Doctor_Appointment_ChooseHospital", item.getHospitalName());
            }
        });
    }

    private void loadServiceList(boolean showProgress) {
        // Every load, whether first, refresh or reload, uses the same fixed query values.
        presenter.syncServiceList(1, 2, "2", showProgress);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        // Skips UI work once the activity is finishing. onRefreshComplete stops the pull indicator
        // after both first loads and refreshes.
        if (isFinishing()) {
            return;
        }
        dismissLoadingView();
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String msg) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        // On error the confirm row is hidden. The error page's reload restarts from page 1 with
        // progress shown and allows preselection again.
        mViewLine.setVisibility(View.GONE);
        mBtnConfirm.setVisibility(View.GONE);

        NewPageNullOrErrorView.showError(mNullOrErrorView, "");
        mNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AppointmentQuickListActivity.class);
                presenter.setPageNo(1);
                loadServiceList(true);
                refreshing = false;
            }
        });

        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void onSyncServiceListSuccess(List<ServiceInfo> serviceList) {
        // An empty or null list shows the empty page and hides both the list and the confirm row.
        if (serviceList != null && serviceList.size() >= 1) {
            // 进入页面第一次查询，预选中符合条件的记录
            String position = "";
            if (!refreshing) {
                // Mode "1" picks the record whose appointment number equals appointmentId. For
                // example, numbers [A, B, C] with appointmentId B give position "1", and no match
                // leaves it empty. Mode "2" always picks the first record and logs the choice.
                if ("1".equals(selectType)) {
                    for (int i = 0; i < serviceList.size(); i++) {
                        if (serviceList.get(i).getAppointOrDirectPayNo().equals(appointmentId)) {
                            position = String.valueOf(i);
                            selectedService = serviceList.get(i);
                            break;
                        }
                    }
                } else if ("2".equals(selectType)) {
                    position = "0";
                    selectedService = serviceList.get(0);
                    trackEvent("Doctor_Appointment_ChooseHospital", selectedService.getHospitalName());
                }
            }

            //如果有切换底部展示
            mViewLine.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);

            NewPageNullOrErrorView.switchToView(mNullOrErrorView, mPullToRefreshMaterialListView);
            cardAdapter.setData(serviceList);
            // An empty position string means nothing is preselected. Otherwise it is parsed back
            // to an index and highlighted after the new data is set.
            if (!TextUtils.isEmpty(position)) {
                hasSelection = true;
                cardAdapter.setSelectedPosition(Integer.valueOf(position));
            }
        } else {
            //如果没有不展示
            mViewLine.setVisibility(View.GONE);
            mBtnConfirm.setVisibility(View.GONE);
            NewPageNullOrErrorView.showEmpty(mNullOrErrorView, getString(R.string.service_appointment_label_unbind_status));
            // The list itself is hidden so only the empty page shows.
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a click statistic that uses the event code as both id and label. Empty content is left
     * out of the parameters.
     */
    private void trackEvent(String code, String content) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(code, code, map);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @OnClick({R2.id.view_background, R2.id.btn_confirm, R2.id.btn_record_close})
    public void onViewClicked(View view) {
        // The background and the close button dismiss the panel without setting a result.
        if (view.getId() == R.id.view_background || view.getId() == R.id.btn_record_close) {
            finish();
        } else if (view.getId() == R.id.btn_confirm) {
            if (hasSelection) {
                Intent intent = new Intent();
                intent.putExtra(INTENT_SERVICE_INFO, selectedService);
                // The result is set before finish. Because finish only starts the exit animation,
                // the result is delivered when super.finish runs after the animation.
                this.setResult(RESULTCODE, intent);
                finish();
                trackEvent("Doctor_Appointment_Confirm", "");
            } else {
                ToastUtil2.getInstance().show(getString(R.string.service_appointment_toast));
            }
        }
    }

    @Override
    protected void onPause() {
        // Clears the window transition, so only the panel's own animations are seen.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animationStarted = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs only for the slide-out animation, the only one given this listener. The views are
        // hidden, then finish is called again, and it now reaches super.finish because
        // animationEnded is set.
        animationEnded = true;
        mLayoutRecord.setVisibility(View.GONE);
        mBackgroundView.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void finish() {
        // The first call starts the fade-out and slide-out animations. Calls while they run are
        // ignored, and the call from onAnimationEnd really finishes.
        if (animationEnded) {
            super.finish();
        } else {
            if (!animationStarted) {
                mLayoutRecord.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
                animation.setAnimationListener(this);
                mContainer.startAnimation(animation);
            }
        }
    }
}
