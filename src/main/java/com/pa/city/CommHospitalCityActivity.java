/*
 * Routed screen where the user picks an area from two tabs of CityCommFragment, domestic and
 * overseas, or from a search screen. During setup it asks for a one-shot location fix and pushes
 * the located city or country into every tab. A search result comes back through onActivityResult.
 * setCustomResult then returns it to this screen's caller and finishes the activity. Clicks on the
 * tabs, the search box and close are tracked as statistics events.
 */
package com.pa.city;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.city.fragment.CityCommFragment;
import com.pa.health.lib.common.bean.city.AreaTypeBean;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ShapeUtils;
import com.pa.health.usercenter.view.PaTabLayout;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.cylevo.widget.SystemTitle;
import com.draranor.LocationTrackerLegacy;

/**
 * Registered with ARouter under this path; the screen creates no presenter, so its logic stays in
 * the activity.
 */
@Route(path = "/city/medicalSelectArea", name = "地区选择")
public class CommHospitalCityActivity extends BaseActivity implements CityCommFragment.CityCommListener {

    @BindView(R2.id.system_title)
    SystemTitle mSystemTitle;
    @BindView(R2.id.tab_layout)
    protected PaTabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    protected ViewPager mViewPager;
    @BindView(R2.id.tv_search)
    protected TextView mTvSearch;

    /**
     * Created in setupViewPager; the location callback reads it, so the pager has to be set up
     * before location starts.
     */
    private com.cylevo.view.stmarttablayout.utils.v4.FragmentStatePagerItemAdapter pagerAdapter;
    private LocationTrackerLegacy locationHelper;

    /**
     * Extra key for the chosen AreaTypeBean, used both in the search screen's reply and in the
     * result handed back to this screen's caller.
     */
    public static final String AREA_DATA = "area_data";
    /**
     * Request code for the search screen; onActivityResult acts only on replies carrying this
     * code.
     */
    public static final int AREA_REQUEST_CODE = 9001;

    @Override
    protected int getlayoutId() {
        return R.layout.city_activity_comm_hostipal_city;
    }

    @Override
    protected Presenter createPresenter() {
        // Returns no presenter.
        return null;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.select_area, backClickListener);
        overrideLeftBtnDrawable(R.mipmap.icon_back_dark_close);
    }

    @Override
    public void initView() {
        super.initView();
        // Pill-shaped search box: the fill and the stroke of width 1 are both #F5F5F5, with a
        // corner radius of 17dp converted to pixels.
        GradientDrawable drawable = ShapeUtils.createStrokeDrawable(Color.parseColor("#F5F5F5"),
                Color.parseColor("#F5F5F5"), 1, DensityUtil.dp2px(this, 17));
        mTvSearch.setBackgroundDrawable(drawable);

        // Must run before location starts, because the location listener goes through
        // pagerAdapter.
        setupViewPager();

        locationHelper = new LocationTrackerLegacy(this);
        locationHelper.startListening();
        // Only when checkAndPrompt returns true does it stop any running location, install the
        // listener and start a fresh fix.
        if (locationHelper.checkAndPrompt(this, false)) {
            locationHelper.stopLocation();
            
            locationHelper.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    LogUtil.d("定位", "结束定位=" + JSONObject.toJSONString(aMapLocation));
                    // A country starting with 中国, or an empty country, gives the city with type 3;
                    // any other country gives the country name with type 1, so a country of France
                    // yields "France" and type 1.
                    if (aMapLocation != null) {
                        String cityname="";
                        String conType ="";
                        if (!TextUtils.isEmpty(aMapLocation.getCountry())) {
                            if(aMapLocation.getCountry().startsWith("中国")){
                                cityname = aMapLocation.getCity();
                                conType = "3";
                            }else{
                                cityname = aMapLocation.getCountry();
                                conType = "1";
                            }
                        }else{
                            cityname = aMapLocation.getCity();
                            conType = "3";
                        }

                        // An empty name is not pushed; otherwise each page's fragment is reached
                        // through instantiateItem, so both tabs receive the location.
                        if (!TextUtils.isEmpty(cityname)) {
                            int count = pagerAdapter.getCount();
                            for (int i = 0; i < count; i++) {
                                CityCommFragment fragment = (CityCommFragment) pagerAdapter.instantiateItem(mViewPager, i);
                                fragment.updateLocation(cityname, conType);
                            }
                        }
                    }
                    // Stops listening after the first callback, whether or not it held a location,
                    // so the fix is one-shot.
                    locationHelper.stopListening();
                }
            });
            locationHelper.startLocation();
        }

    }

    private void setupViewPager() {
        // Each tab gets a country_type argument: 1 for the inner-country tab and 2 for the
        // outer-country tab.
        Bundle b1 = new Bundle();
        b1.putString("country_type","1");
        Bundle b2 = new Bundle();
        b2.putString("country_type","2");
        pagerAdapter = new com.cylevo.view.stmarttablayout.utils.v4.FragmentStatePagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(getString(R.string.country_inner), CityCommFragment.class,b1)
                .add(getString(R.string.country_out), CityCommFragment.class,b2)
                .create());
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setViewPager(mViewPager);
        // Tabs 0 and 1 each log their own click event; any other position logs only the debug
        // line.
        mTabLayout.setOnTabSelectListener(new PaTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtil.d("onTabSelect", String.valueOf(position));
                if(position == 0){
                    StatisticsInitializer.trackClick("Doctor_List_city_Inland", "Doctor_List_city_Inland");
                }else if(position == 1){
                    StatisticsInitializer.trackClick("Doctor_List_city_Oversea", "Doctor_List_city_Oversea");
                }
            }
        });

        // Only logs the selected page; the scroll callbacks are empty.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("onPageSelected", String.valueOf(position));
            }
        });
    }

    @OnClick({R2.id.tv_search})
    public void onViewClicked(View view) {
        // Opens the search screen for a result under AREA_REQUEST_CODE; the reply is handled in
        // onActivityResult.
        if (view.getId() == R.id.tv_search) {
            StatisticsInitializer.trackClick("Doctor_List_city_search", "Doctor_List_city_search");
            Intent intent = new Intent(this, ComHospitalSearchCityActivity.class);
            startActivityForResult(intent, AREA_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply from the search screen is forwarded; a null intent is ignored and this
        // screen stays open.
        if (requestCode == AREA_REQUEST_CODE && resultCode == RESULT_OK) {
            if (null != data) {// 改变返回界面
                setCustomResult((AreaTypeBean) data.getExtras().getSerializable(AREA_DATA), resultCode);
            }
        }
    }


    /**
     * Passes the area back with the given result code and closes; a null area still sets the
     * result, just without AREA_DATA.
     */
    public void setCustomResult(AreaTypeBean areaData, int result) {
        Intent intent = new Intent();
        if (areaData != null) {
            intent.putExtra(AREA_DATA, areaData);
        }
        setResult(result, intent);
        finish();
    }


    @Override
    protected void backEvent() {
        StatisticsInitializer.trackClick("Doctor_List_city_close", "Doctor_List_city_close");
        super.backEvent();
    }

    @Override
    public void onBackPressed() {
        StatisticsInitializer.trackClick("Doctor_List_city_close", "Doctor_List_city_close");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops listening and drops the helper, if one was created.
        if (locationHelper != null) {
            locationHelper.stopListening();
            locationHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Required by CityCommListener; this activity does nothing with it.
     */
    public void onFragmentInteraction(CounProvCity item, int position) {
    }
}
