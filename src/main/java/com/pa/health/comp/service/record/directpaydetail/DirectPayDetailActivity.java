/*
 * Shows the details of one direct-pay record. onCreate sets the layout, binds the views and builds
 * the toolbar, then reads a serialized ServiceInfo from the launching intent. It styles the header
 * from that record's progress code straight away and asks the presenter for the full detail, using
 * the record's number. The presenter calls back through the ServiceDetailView methods: the
 * progress methods run around the request, refreshServiceInfo receives the result, and
 * setHttpException receives an error text. refreshServiceInfo restyles the header from the fetched
 * progress and fills every text field.
 */
package com.pa.health.comp.service.record.directpaydetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pa.health.R;
import com.pa.health.comp.service.bean.ServiceDetail;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.record.appointmentdetail.ServiceDetailContract;
import com.pa.health.comp.service.record.appointmentdetail.ServiceDetailPresenterImpl;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 直接赔付 详情
 */
public class DirectPayDetailActivity extends BaseActivity implements ServiceDetailContract.ServiceDetailView {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.layout.service_view_button_widget)
    View mRootView;
    @BindView(R.layout.item_my_credit_hint)
    ImageView mTopIcon;
    @BindView(com.pa.health.comp.service.R.layout.photo_item_photo_view)
    View mPassedInfoLayout;
    @BindView(2131494433)
    TextView mIDTV;
    @BindView(2131494602)
    TextView mStatusTV;
    @BindView(2131494604)
    TextView mStatusTipsTV;
    @BindView(R.layout.talvoro_floor_single_img)
    LinearLayout mDetailTopLayout;
    @BindView(2131494428)
    TextView mHospitalNameTV;
    @BindView(2131494427)
    TextView mHospitalAddressTV;
    @BindView(2131494430)
    TextView mHospitalTelephoneTV;
    @BindView(2131494645)
    TextView mWorkWeekendTV;
    @BindView(2131494290)
    TextView mAppointmentTimeTV;
    @BindView(2131494387)
    TextView mDirectPayTypeTV;
    @BindView(2131494289)
    TextView mAppointmentDeptTV;

    @BindView(com.pa.health.R.layout.talvoro_floor_item_how_buy)   LinearLayout llAppointSucTips;    //预约成功后提示语
    @BindView(2131494288)   TextView tvAppointSucTips;

    /**
     * Stays null until loadServiceInfo reads it from the intent extras.
     */
    private ServiceInfo serviceInfo;

    /**
     * Created before the extras are checked, so it exists even on the paths that finish the
     * activity.
     */
    private ServiceDetailContract.ServiceDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.comp.service.R.layout.service_activity_directpay_detail);
        // Binding must follow setContentView, since the required lookups would fail on an empty
        // window.
        ButterKnife.bind(this);

        setupToolbar();

        // Runs last because updateStatusStyle touches views that were bound above.
        loadServiceInfo();
    }

    private void setupToolbar() {
        initTitle(com.pa.health.comp.service.R.string.service_title_directpay_detail, mBackListener);
        // The right toolbar button opens online service, passing an entrance string that has this
        // page's title formatted into it.
        overrideRightImageBtn(com.pa.health.comp.service.R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CrashTrail.getInstance().onClickEventEnter(view, DirectPayDetailActivity.class);

                OnlineServiceHelper.openOnlineService(getString(com.pa.health.comp.service.R.string.service_online_service_entrance_directpay, getString(com.pa.health.comp.service.R.string.service_title_directpay_detail)));
            }
        });
    }

    private void loadServiceInfo() {
        presenter = new ServiceDetailPresenterImpl(this, this);
        Bundle b = this.getIntent().getExtras();
        // Without extras there is no record to show, so the screen closes at once.
        if (b == null) {
            LogUtil.d(TAG, "bundle is null, just finish.");
            finish();
        } else {
            serviceInfo =  null;
            try {
               serviceInfo = (ServiceInfo) b.getSerializable("intent_key_service_info");
            } catch (ClassCastException e) {
                LogUtil.d(TAG, "ClassCastException.");
            }
            if (null == serviceInfo) {
                LogUtil.d(TAG, "mServiceInfo is null, just finish.");
                finish();
                // The return is needed because finish does not stop this method, and the following
                // lines would dereference null.
                return;
            }
            // Colours the header from the list data at once, before the network detail arrives.
            updateStatusStyle(serviceInfo.getAppointOrDirectPayProgress());
            // 3: direct pay service type
            presenter.loadServiceDetail(3, serviceInfo.getAppointOrDirectPayNo());
        }
    }

    /**
     * Maps a progress code to a header colour, an icon and the visibility of the passed-info
     * block. For example, 3 gives green with the passed icon and shows the block, while 2 and 4
     * hide it. Any other code uses the same yellow and icon as 2 but leaves the block's visibility
     * unchanged.
     */
    private void updateStatusStyle(int type) {
        LogUtil.e(TAG, " type is: "+type);
        // Holds a resolved colour value from ContextCompat.getColor, not a resource id, because
        // setBackgroundColor needs the actual colour.
        int colorId;
        int drawableId;
        switch (type) {
            case 2:
                mPassedInfoLayout.setVisibility(View.GONE);
                colorId = ContextCompat.getColor(this, com.pa.health.comp.service.R.color.service_status_yellow);
                drawableId = com.pa.health.comp.service.R.mipmap.service_icon_direct_pay_dealing;
                break;
            case 3:
                mPassedInfoLayout.setVisibility(View.VISIBLE);
                colorId = ContextCompat.getColor(this, com.pa.health.comp.service.R.color.service_status_green);
                drawableId = com.pa.health.comp.service.R.mipmap.service_icon_direct_pay_passed;
                break;
            case 4:
                mPassedInfoLayout.setVisibility(View.GONE);
                colorId = ContextCompat.getColor(this, com.pa.health.comp.service.R.color.service_status_gray);
                drawableId = com.pa.health.comp.service.R.mipmap.service_icon_direct_pay_failed;
                break;
            default:
                colorId = ContextCompat.getColor(this, com.pa.health.comp.service.R.color.service_status_yellow);
                drawableId = com.pa.health.comp.service.R.mipmap.service_icon_direct_pay_dealing;
                break;
        }
        mDetailTopLayout.setBackgroundColor(colorId);
        mTopIcon.setImageResource(drawableId);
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
    public void refreshServiceInfo(ServiceDetail info) {
        // A null result is ignored, which leaves the screen as it was, with the root possibly
        // still hidden.
        if (null == info) {
            return;
        }

        // The content only becomes visible once real detail data has arrived.
        mRootView.setVisibility(View.VISIBLE);

        // Restyles from the fetched progress, which replaces the style chosen earlier from the
        // list data if the two differ.
        updateStatusStyle(info.getAppointOrDirectPayProgress());
        mIDTV.setText(getString(com.pa.health.comp.service.R.string.service_label_directpay_no, info.getAppointOrDirectPayNo()));
        mStatusTV.setText(info.getAppointOrDirectPayProgressName());            //状态
        mStatusTipsTV.setText(info.getTips());
        mHospitalNameTV.setText(info.getHospitalName());    //医院名称
        mHospitalAddressTV.setText(info.getHospitalAddress());  //医院地址
        mHospitalTelephoneTV.setText(info.getHospitalphone());  //医院电话
        mWorkWeekendTV.setText(info.getIsWeekOpen());   //周六、周日是否营业
        mAppointmentTimeTV.setText(info.getDateInPatient());    //入院时间
        mDirectPayTypeTV.setText(info.getAppointOrDirectPayTypeName()); //直接赔付 类型
        mAppointmentDeptTV.setText(info.getAppointOrDirectPayHosDeptName());    //科室


        // TextUtils.isEmpty treats both null and "" as empty, so the tips row is hidden in either
        // case.
        if (TextUtils.isEmpty(info.getAppointSucTips())) {
            llAppointSucTips.setVisibility(View.GONE);
        }else {
            llAppointSucTips.setVisibility(View.VISIBLE);
            tvAppointSucTips.setText(info.getAppointSucTips());
        }


    }

    @Override
    public void setHttpException(String exception) {
        // The presenter's error text is shown to the user as a toast.
        ToastUtil2.getInstance(this).show(exception);
    }
}
