/*
 * Shows the detail of one appointment record and offers change and cancel actions on it. The
 * record passed in the intent sets the first status styling and supplies the number for the detail
 * request; the detail presenter then fills the views through refreshServiceInfo. Change and cancel
 * go through AppointmentPresenter, which calls back into this activity for progress, errors, the
 * cancel tip, the update screen and cancel success. A successful cancel posts a HostEvent, and a
 * HostEvent or TagEvent reaching onEventMainThread closes the activity.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.AppointAndDirectPayUpdate;
import com.pa.health.comp.service.bean.CancelStatus;
import com.pa.health.comp.service.bean.ServiceDetail;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.record.appointment.AppointmentContract;
import com.pa.health.comp.service.record.appointment.AppointmentPresenter;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.HostEvent;
import com.cylevo.event.TagEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.MessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 申请记录详情
 */
public class AppointmentDetailActivity extends BaseActivity implements ServiceDetailContract.ServiceDetailView
        , AppointmentContract.AppointmentView {
    private final String TAG = AppointmentDetailActivity.this.getClass().getSimpleName();

    /**
     * refreshServiceInfo makes this visible once detail data arrives.
     */
    @BindView(R2.id.pull_refresh_scrollview)
    View mRootView;

    //顶部状态
    @BindView(R2.id.iv_detail_top)
    ImageView mTopIcon;
    @BindView(R2.id.ll_detail_top)
    LinearLayout mDetailTopLayout;
    @BindView(R2.id.tv_appointment_time)
    TextView mAppointmentTimeTV;
    @BindView(R2.id.tv_id)
    TextView mIDTV;
    @BindView(R2.id.tv_status)
    TextView mStatusTV;
    @BindView(R2.id.tv_status_tips)
    TextView mStatusTipsTV;

    @BindView(R2.id.ll_passed_info)
    View mPassedInfoLayout;

    @BindView(R2.id.tv_appointment_type)
    TextView mAppointmentTypeTV;
    @BindView(R2.id.tv_appointment_dept)
    TextView mAppointmentDeptTV;

    @BindView(R2.id.ll_appoint_suc_tips)
    LinearLayout llAppointSucTips;
    @BindView(R2.id.tv_appoint_suc_tips)
    TextView tvAppointSucTips;

    @BindView(R2.id.tv_hospital_name)
    TextView mHospitalNameTV;
    @BindView(R2.id.tv_hospital_address)
    TextView mHospitalAddressTV;
    @BindView(R2.id.tv_hospital_telephone)
    TextView mHospitalTelephoneTV;
    @BindView(R2.id.tv_work_weekend)
    TextView mWorkWeekendTV;
    @BindView(R2.id.tv_is_support_direct_pay)
    TextView mIsSupportDirectPayTV;

    @BindView(R2.id.ll_appointment_update)
    LinearLayout mAppointmentUpdateLayout;

    @BindView(R2.id.btn_appointment_cancel)
    TextView mAppointmentCancelBtn;
    @BindView(R2.id.btn_appointment_update)
    TextView mAppointmentUpdateBtn;

    /**
     * Both presenters are created in initData with this activity as their view, before the intent
     * is checked, so they exist even when the activity finishes early.
     */
    private ServiceDetailContract.ServiceDetailPresenter presenter;
    private AppointmentContract.AppointmentActionCallback appointmentPresenter;

    /**
     * Set from the intent in initData; clicks and dialogs read its number and progress, and it is
     * not replaced when newer detail arrives.
     */
    private ServiceInfo serviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_appointment_detail);
        initView();
        initData();
    }

    private void initView() {
        initTitle(R.string.service_title_appointment_detail, mBackListener);
        // Replaces the title bar's right button with an entry to online service, passing an
        // entrance string formatted with this page's title.
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click listener in this activity records the click with CrashTrail before
                // acting.
                CrashTrail.getInstance().onClickEventEnter(v, AppointmentDetailActivity.class);
                // 进入在线客服页面
                OnlineServiceHelper.startOnlineService(getString(R.string.service_online_service_entrance_appointment,
                        getString(R.string.service_title_appointment_detail)));
            }
        });
    }

    private void initData() {
        presenter = new ServiceDetailPresenterImpl(this, this);
        appointmentPresenter = new AppointmentPresenter(this, this);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no record to show, so the activity closes.
        if (bundle == null) {
            LogUtil.d(TAG, "bundle is null, just finish.");
            finish();
        } else {
            serviceInfo = null;
            // A value of the wrong type under the key is caught and treated like a missing record,
            // so both cases finish the activity.
            try {
                serviceInfo = (ServiceInfo) bundle
                        .getSerializable("intent_key_service_info");
            } catch (ClassCastException ex) {
                LogUtil.d(TAG, "ClassCastException.");
            }
            if (serviceInfo == null) {
                LogUtil.d(TAG, "mServiceInfo is null, just finish.");
                finish();
                // finish() does not stop this method; without the return, serviceInfo would be
                // used while null.
                return;
            }
            // Styles the header from the list item's progress at once, before the detail request
            // returns; refreshServiceInfo styles it again from the detail.
            updateStatusStyle(serviceInfo.getAppointOrDirectPayProgress());
            // The type argument 2 is fixed for this screen; the same value goes to every
            // appointment action below.
            presenter.loadServiceDetail(2,
                    serviceInfo.getAppointOrDirectPayNo());
        }
    }

    /**
     * Picks the header colour and icon for a progress value and shows or hides the passed-info and
     * update sections. Unknown values get the same look as 2 but leave both sections as they were;
     * a value of 7 keeps whatever visibility the previous call set.
     */
    private void updateStatusStyle(int type) {
        int topBgColor;
        int statusIconRes;
        LogUtil.e(TAG, " type is: "+type);
        switch (type) {
            case 2://处理中
                mPassedInfoLayout.setVisibility(View.GONE);
                mAppointmentUpdateLayout.setVisibility(View.VISIBLE);
                topBgColor = ContextCompat.getColor(this, R.color.service_status_yellow);
                statusIconRes = R.mipmap.service_icon_appointment_dealing;
                break;
            // Only this case shows the passed-info section.
            case 3:
                mPassedInfoLayout.setVisibility(View.VISIBLE);
                mAppointmentUpdateLayout.setVisibility(View.VISIBLE);
                topBgColor = ContextCompat.getColor(this, R.color.service_status_green);
                statusIconRes = R.mipmap.service_icon_appointment_passed;
                break;
            case 4://失败
                mPassedInfoLayout.setVisibility(View.GONE);
                mAppointmentUpdateLayout.setVisibility(View.GONE);
                topBgColor = ContextCompat.getColor(this, R.color.service_status_gray);
                statusIconRes = R.mipmap.service_icon_appointment_failed;
                break;
            // Same styling as case 4.
            case 5:
                mPassedInfoLayout.setVisibility(View.GONE);
                mAppointmentUpdateLayout.setVisibility(View.GONE);
                topBgColor = ContextCompat.getColor(this, R.color.service_status_gray);
                statusIconRes = R.mipmap.service_icon_appointment_failed;
                break;
            default:
                topBgColor = ContextCompat.getColor(this, R.color.service_status_yellow);
                statusIconRes = R.mipmap.service_icon_appointment_dealing;
                break;
        }
        mDetailTopLayout.setBackgroundColor(topBgColor);

        mTopIcon.setImageResource(statusIconRes);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Both event types close this screen; a HostEvent is also what a successful cancel posts.
        if (event instanceof HostEvent) {
            finish();
        } else if (event instanceof TagEvent) {
            finish();
        } else {
            super.onEventMainThread(event);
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
    public void onCancelServicesSuccess(String appointmentNo) {
        //发布事件
        EventBusUtil.post(new HostEvent(appointmentNo));
        // The event carries the cancelled number; this toast uses the application instance, while
        // setHttpException uses this activity.
        ToastUtil2.getInstance((Context) BaseApplication.getInstance()).show(getString(R.string.service_toast_appointment_cancel));
    }

    @Override
    public void refreshUpdateInfo(AppointAndDirectPayUpdate appointAndDirectPayUpdate) {
        // AppointmentPresenter calls this only when the update detail is present.
        ServiceNavigator.startAppointmentUpdate(this, appointAndDirectPayUpdate);
    }

    @Override
    public void onCancelTip(CancelStatus appointment) {

        // A null status or isShow false falls back to the fixed cancel text; otherwise the
        // server-supplied cancelConfigTip is shown. Both dialogs confirm with the same cancel
        // call.
        if (appointment == null || appointment.isShow() == false) {
            showCancelDialog();
        } else {
            MessageDialog.create(AppointmentDetailActivity.this)
                    .setMessage(appointment.cancelConfigTip)
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, AppointmentDetailActivity.class);
                            appointmentPresenter.onProcessFailure(2,
                                    serviceInfo.getAppointOrDirectPayNo());
                        }
                    }).show();
        }
    }

    /**
     * Confirms with the fixed tip text; the cancel request starts only on OK.
     */
    private void showCancelDialog() {
        MessageDialog.create(AppointmentDetailActivity.this)
                .setMessageText(R.string.service_label_appointment_cancel_tips)
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AppointmentDetailActivity.class);
                        appointmentPresenter.onProcessFailure(2,
                                serviceInfo.getAppointOrDirectPayNo());
                    }
                }).show();
    }

    @Override
    public void refreshServiceInfo(ServiceDetail serviceDetail) {
        // A null detail leaves the screen untouched, including the root view's visibility and the
        // buttons' enabled state.
        if (serviceDetail == null) {
            return;
        }

        mRootView.setVisibility(View.VISIBLE);

        mAppointmentCancelBtn.setEnabled(true);
        mAppointmentUpdateBtn.setEnabled(true);

        mIDTV.setText(getString(R.string.service_label_appointment_no,
                serviceDetail.getAppointOrDirectPayNo()));

        // Restyling resets the update section's visibility, which the isUpdate check below then
        // overrides, so this order matters.
        updateStatusStyle(serviceDetail.getAppointOrDirectPayProgress());
        // Only the string "1" shows the update section; null or any other value hides it.
        if (TextUtils.equals("1", serviceDetail.getIsUpdate())) {
            mAppointmentUpdateLayout.setVisibility(View.VISIBLE);
        } else {
            mAppointmentUpdateLayout.setVisibility(View.GONE);
        }

        mStatusTV.setText(serviceDetail.getAppointOrDirectPayProgressName());
        mStatusTipsTV.setText(FontUtils.formatText(serviceDetail.getTips()));

        mHospitalNameTV.setText(serviceDetail.getHospitalName());
        mHospitalAddressTV.setText(serviceDetail.getHospitalAddress());
        mHospitalTelephoneTV.setText(serviceDetail.getHospitalphone());

        mWorkWeekendTV.setText(serviceDetail.getIsWeekOpen());

        mAppointmentTimeTV.setText(serviceDetail.getDateInPatient());
        mAppointmentTypeTV.setText(serviceDetail.getAppointOrDirectPayTypeName());
        mAppointmentDeptTV.setText(serviceDetail.getAppointOrDirectPayHosDeptName());

        mIsSupportDirectPayTV.setText(serviceDetail.getIsDirectPay());

        // The success tips block is hidden when the text is null or empty.
        if (TextUtils.isEmpty(serviceDetail.getAppointSucTips())) {
            llAppointSucTips.setVisibility(View.GONE);
        } else {
            llAppointSucTips.setVisibility(View.VISIBLE);
            tvAppointSucTips.setText(serviceDetail.getAppointSucTips());
        }
    }

    @Override
    public void setHttpException(String exceptionMsg) {
        ToastUtil2.getInstance(this).show(exceptionMsg);
    }

    @OnClick({R2.id.btn_appointment_update, R2.id.btn_appointment_cancel})
    public void onClick(View v) {

        // Both buttons share this handler and are told apart by view id.
        int viewId = v.getId();
        if (viewId == R.id.btn_appointment_update) {
            // The change request starts before its analytics event is tracked; the cancel branch
            // tracks first.
            appointmentPresenter.onProcessSuccess(2,
                    serviceInfo.getAppointOrDirectPayNo());
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
            sensorsPropertiesBuilder.putString("page_name", "申请记录详情");
            SensorsTracker.getInstance().track("med_change_medtreat", sensorsPropertiesBuilder);

        } else if (viewId == R.id.btn_appointment_cancel) {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
            sensorsPropertiesBuilder.putString("page_name", "申请记录详情");
            SensorsTracker.getInstance().track("med_cancel_medtreat", sensorsPropertiesBuilder);

            //判断是否判断可以取消弹出框显示
            if (serviceInfo.getAppointOrDirectPayProgress() == 3) {
                // For progress 3 the server is asked first whether a custom cancel tip applies,
                // and onCancelTip then picks the dialog; other values go straight to the fixed
                // dialog. The check reads serviceInfo from the intent, not the refreshed detail.
                appointmentPresenter.onProcessStart();
            } else {
                showCancelDialog();
            }
        }
    }

}
