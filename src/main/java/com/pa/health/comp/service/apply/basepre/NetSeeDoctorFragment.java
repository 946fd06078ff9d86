/*
 * Shows a network-hospital entrance: a tag row of hospital types from the EntranceToDoctor
 * argument, plus a link to the claims notice. Arguments are read in onCreateView and the tags are
 * built in onActivityCreated. Tapping a tag runs the same region and location resolution as
 * HighSeeDoctorFragment before opening the hospital search. Tag taps are reported through the host
 * SeeDoctorEntranceActivity, and the notice link is reported through StatisticsInitializer.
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
import com.pa.health.comp.service.util.router.HospitalHelper;
import com.pa.health.comp.service.util.router.CityHelper;
import com.pa.health.lib.common.bean.EntranceToDoctor;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 就医入口
 *
 */
public class NetSeeDoctorFragment extends BaseFragment {
    @BindView(R2.id.ll_hospital_tag)
    protected TagFlowLayout mHospitalTagLayout;

    @BindView(R2.id.tv_special_hospital)
    protected TextView mSpecialHospitalTextView;


    /**
     * Host cast in onCreate; the fragment must be hosted by a SeeDoctorEntranceActivity.
     */
    private SeeDoctorEntranceActivity entranceActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entranceActivity= (SeeDoctorEntranceActivity) getActivity();
    }

    /**
     * Read from the fragment arguments in onCreateView. onActivityCreated, openHospitalList and
     * the notice link all read entranceToDoctor, so it must be present.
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
        contentView = LayoutInflater.from(activity).inflate(R.layout.service_fragment_net_see_doctor,null);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The special-hospital label is always hidden on this screen, whatever the entrance data
        // says.
        mSpecialHospitalTextView.setVisibility(View.GONE);


        // Existing tags are cleared before the adapter is set. With no hospital types the row
        // stays empty and gets no click listener.
        mHospitalTagLayout.removeAllViews();
        if (entranceToDoctor.getHospitalType()!=null && entranceToDoctor.getHospitalType().size()!=0) {
            for(EntranceToDoctor.HospitalTypeBean x:entranceToDoctor.getHospitalType()){
                if("2".equals(x.getHospitalTypeCode())) {
                }
            }
            // Each tag inflates a fresh view per position and shows the type's name.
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
            // The position indexes the same list the adapter was built from.
            mHospitalTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    openHospitalList(position);
                    return false;
                }
            });
        }
    }
    /**
     * Codes "all" and "location" become null ids. The display name falls back from city to
     * province to country, and lon and lat stay null without a location. For example, with an
     * empty city name and province "A", provName is "A".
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
        AMapLocation location = CityHelper.getCity();
        if (location != null) {
            lon = location.getLongitude();
            lat = location.getLatitude();
        }

        HospitalHelper.openHospitalSearch(hospitalTypeBean.getHospitalTypeCode(), hospitalTypeBean.getHospitalTypeName(),
                cityName, cityId, provId, countryId, lon, lat, provName);
    }

    /**
     * Records the click with the same id for both event arguments, then opens the claims notice in
     * a web view using the URL from the entrance data.
     */
    @OnClick(R2.id.tv_see_lipei_xuzhi)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_see_lipei_xuzhi) {
            StatisticsInitializer.trackClick("policy_clickchakanlipeixuzhi","policy_clickchakanlipeixuzhi");
            ARouter.getInstance().build("/app/commonWebView")
                    .withString("urlString",entranceToDoctor.getClaimsApplyNoticeUrl())
                    .navigation();
        }
    }
}
