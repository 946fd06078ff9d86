/*
 * Builds a medical-visit entrance screen from an EntranceToDoctor and an OrderInfo passed in the
 * fragment arguments. onCreateView reads both arguments and inflates the layout. onActivityCreated
 * then uses the entrance data to choose which action buttons are visible and to fill a tag row of
 * hospital types. Tapping a tag resolves the saved region and last location and opens a hospital
 * search for that type. Tapping a button builds the matching request from the order and navigates
 * onward. Each action reports a statistics event through the host SeeDoctorEntranceActivity, which
 * is cast once in onCreate.
 */
package com.pa.health.comp.service.apply.basepre;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.PreAutApplySubmit;
import com.pa.health.comp.service.bean.PreSettlementTypeSubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.HospitalHelper;
import com.pa.health.comp.service.util.router.CityHelper;
import com.pa.health.lib.common.bean.EntranceToDoctor;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.cylevo.app.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 就医入口
 *
 */
public class HighSeeDoctorFragment extends BaseFragment {

    /**
     * Views bound from the layout by the binding class; they are null until binding runs and again
     * after unbind.
     */
    @BindView(R2.id.tv_pre_service)
    protected TextView mPreServiceTextView;
    @BindView(R2.id.tv_apply_zhijie)
    protected TextView mApplyZhijieTextView;
    @BindView(R2.id.tv_vip_card)
    protected TextView mVipCardTextView;
    @BindView(R2.id.tv_prelice)
    protected TextView mPreliceTextView;
    @BindView(R2.id.tv_apply)
    protected TextView mApplyTextView;
    @BindView(R2.id.tv_nonet_hospital)
    protected TextView mNonetHospitalTextView;
    @BindView(R2.id.tv_special_hospital)
    protected TextView mSpecialHospitalTextView;
    @BindView(R2.id.ll_hospital_tag)
    protected TagFlowLayout mHospitalTagLayout;

    /**
     * Host used for statistics uploads; the cast in onCreate throws ClassCastException unless the
     * fragment sits in a SeeDoctorEntranceActivity.
     */
    private SeeDoctorEntranceActivity entranceActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entranceActivity = (SeeDoctorEntranceActivity) getActivity();
    }
    /**
     * Both are read from the arguments in onCreateView and stay null when no arguments were given.
     */
    private EntranceToDoctor entranceToDoctor;
    private OrderInfo orderInfo;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(getArguments() !=null) {
            entranceToDoctor = (EntranceToDoctor) getArguments().getSerializable("param_entrance_to_doctor");
            orderInfo = (OrderInfo) getArguments().getSerializable("intent_key_order_info");
        }
        // Inflated without a parent view, so no container layout parameters are applied to the
        // root.
        contentView = LayoutInflater.from(activity).inflate(R.layout.service_fragment_hight_see_doctor,null);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without entrance data every view keeps the visibility declared in the layout.
        if(entranceToDoctor!=null) {
            // Both direct-pay buttons start hidden and are shown only when a matching code appears
            // in the list. For example, a list holding only code "3" leaves the pre-service button
            // hidden and shows the other button, labelled with that entry's name.
            mPreServiceTextView.setVisibility(View.GONE);
            mApplyZhijieTextView.setVisibility(View.GONE);
            if(entranceToDoctor.getDirectPayAndAppoint()!=null && entranceToDoctor.getDirectPayAndAppoint().size()!=0){
                for(EntranceToDoctor.DirectPayAndAppointBean y:entranceToDoctor.getDirectPayAndAppoint()){
                    if("2".equals(y.getDirectPayAndAppointCode())){
                        mPreServiceTextView.setVisibility(View.VISIBLE);
                    }
                    if("3".equals(y.getDirectPayAndAppointCode())){
                        mApplyZhijieTextView.setVisibility(View.VISIBLE);
                        mApplyZhijieTextView.setText(y.getDirectPayAndAppointName());
                    }
                }
            }

            // Tags are cleared before the adapter is set. With a null or empty type list the row
            // stays empty and gets no click listener.
            mHospitalTagLayout.removeAllViews();
            if (entranceToDoctor.getHospitalType()!=null && entranceToDoctor.getHospitalType().size()!=0) {
                mHospitalTagLayout.setAdapter(new TagAdapter<EntranceToDoctor.HospitalTypeBean>(entranceToDoctor.getHospitalType()) {
                    @Override
                    public View getView(FlowLayout parent, int position, EntranceToDoctor.HospitalTypeBean hospitalLevelBean) {
                        return createTagView(parent, position, hospitalLevelBean);
                    }

                    public View createTagView(FlowLayout parent, int position, EntranceToDoctor.HospitalTypeBean hospitalLevelBean) {
                        View tagChild = LayoutInflater.from(activity).inflate(R.layout.service_adapter_hospital_tag, null);
                        TextView hospitalTagTextView = tagChild.findViewById(R.id.tv_hospital_tag);
                        hospitalTagTextView.setText(hospitalLevelBean.getHospitalTypeName());
                        return tagChild;
                    }
                });
                // The tag position indexes the same hospital type list the adapter was built from,
                // so openHospitalList can look the type up directly.
                mHospitalTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        openHospitalList(position);
                        return false;
                    }
                });
            }
            // Each flag uses 1 for visible and 2 for gone; any other value leaves the view as the
            // layout declares it.
            if (1 == entranceToDoctor.getMembershipCardShow()) {
                mVipCardTextView.setVisibility(View.VISIBLE);
            } else if (2 == entranceToDoctor.getMembershipCardShow()) {
                mVipCardTextView.setVisibility(View.GONE);
            }

            if (1 == entranceToDoctor.getPreAuthorizationShow()) {
                mPreliceTextView.setVisibility(View.VISIBLE);
            } else if (2 == entranceToDoctor.getPreAuthorizationShow()) {
                mPreliceTextView.setVisibility(View.GONE);
            }

            if (1 == entranceToDoctor.getClaimsApplyShow()) {
                mApplyTextView.setVisibility(View.VISIBLE);
            } else if (2 == entranceToDoctor.getClaimsApplyShow()) {
                mApplyTextView.setVisibility(View.GONE);
            }
        }



    }
    /**
     * Gathers the chosen hospital type, the saved region and the last location, and passes them to
     * the hospital search. Region and location are each optional and are passed as null when
     * unavailable.
     */
    private void openHospitalList(int position) {
        EntranceToDoctor.HospitalTypeBean hospitalTypeBean = this.entranceToDoctor.getHospitalType().get(position);
		entranceActivity.uploadStatisticsEvent("peProcessEntrance", hospitalTypeBean.getHospitalTypeName());
		
        CounProvCity cityInfo = CityHelper.getCityData(context);
        String cityId = null;
        String cityName = null;
        String provId = null;
        String countryId = null;
        Double lon = null;
        Double lat = null;
        String provName = null;
        if (cityInfo != null) {
            cityName = cityInfo.getCityName();
            cityId = cityInfo.getCityCode();
            // The codes "all" and "location" are not forwarded as ids and become null; the
            // province and country codes below get the same treatment.
            if ("all".equals(cityId) || "location".equals(cityId)) {
                cityId = null;
            }
            provName = cityInfo.getProvinceName();
            provId = cityInfo.getProvinceCode();
            if ("all".equals(provId) || "location".equals(provId)) {
                provId = null;
            }
            String countryName = cityInfo.getCountryName();
            countryId = cityInfo.getCountryCode();
            if ("all".equals(countryId) || "location".equals(countryId)) {
                countryId = null;
            }
            // The display name falls back from city to province to country. With an empty city and
            // province name "A", provName stays "A". With both empty and country "B", it becomes
            // "B". With all three empty it is null.
            if (!TextUtils.isEmpty(cityName)) {
                provName = cityName;
            } else if (!TextUtils.isEmpty(provName)) {
                ;
            } else if (!TextUtils.isEmpty(countryName)) {
                provName = countryName;
            } else {
                provName = null;
            }
        }
        // Coordinates come from the location the helper returns; without one, lon and lat stay
        // null.
        AMapLocation location = CityHelper.getCity();
        if (location != null) {
            lon = location.getLongitude();
            lat = location.getLatitude();
        }

        HospitalHelper.openHospitalSearch(hospitalTypeBean.getHospitalTypeCode(), hospitalTypeBean.getHospitalTypeName(),
                cityName, cityId, provId, countryId, lon, lat, provName);
    }

    /**
     * One handler serves the five action buttons and dispatches by view id. The order-based
     * branches need orderInfo to have been supplied in the arguments.
     */
    @OnClick({R2.id.tv_pre_service, R2.id.tv_apply_zhijie, R2.id.tv_vip_card, R2.id.tv_prelice, R2.id.tv_apply})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pre_service) {
            // Opens appointment booking with the order number, policy number, sub-policy number
            // and insured client id taken from the order.
            ARouter.getInstance().build("/doctor/medicalAppointment")
                    .withString("orderNo", orderInfo.getOrderNo())
                    .withString("policyNo", orderInfo.getPolicyNo())
                    .withString("partPolicyNo", orderInfo.getSubPolicyNo())
                    .withString("customerNo", orderInfo.getInsurantClientId())
                    .navigation();
            entranceActivity.uploadStatisticsEvent("peAppointmentDoctorBtn");
        } else if (v.getId() == R.id.tv_apply_zhijie) {
            PreSettlementTypeSubmit preSettlementTypeSubmit = new PreSettlementTypeSubmit();
            PreSettlementTypeSubmit.PreStep1 preStep1 = new PreSettlementTypeSubmit.PreStep1();
            preStep1.setPolicy(orderInfo.getPolicy());
            // Doctor type 3 is set here and type 1 in the pre-authorization branch below. In both,
            // the first step carries only the policy and this type.
            preStep1.setDoctorType(3);
            preSettlementTypeSubmit.setPreStep1(preStep1);
            ServiceNavigator.startPreSettlementType(activity, preSettlementTypeSubmit);
            entranceActivity.uploadStatisticsEvent("peDiretPayApplyBtn");
        } else if (v.getId() == R.id.tv_vip_card) {
            entranceActivity.uploadStatisticsEvent("peMemberCard");
			// Opens the membership card screen for the order's sub-policy number.
			ServiceNavigator.startDirectCard(activity, orderInfo.getSubPolicyNo());
        } else if (v.getId() == R.id.tv_prelice) {
            PreAutApplySubmit preAutSubmit = new PreAutApplySubmit();
            PreAutApplySubmit.PreStep1 preStep1 = new PreAutApplySubmit.PreStep1();
            preStep1.setPolicy(orderInfo.getPolicy());
            preStep1.setDoctorType(1);
            preAutSubmit.setPreStep1(preStep1);
            ServiceNavigator.startSeeDoctorType(activity, preAutSubmit);
            entranceActivity.uploadStatisticsEvent("My_Service_preauth_apply");
        } else if (v.getId() == R.id.tv_apply) {
            // Claims apply opens with no extras and, unlike the other branches, reads nothing from
            // orderInfo.
            ARouter.getInstance().build("/services/claimsApply").navigation();
            entranceActivity.uploadStatisticsEvent("hpqeclaim");
        }
    }
}
