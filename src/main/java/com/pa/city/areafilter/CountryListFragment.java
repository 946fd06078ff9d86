/*
 * Lists countries loaded through CityPresenter, with a leading entry whose code is "all", and
 * posts a ContentEvent for the picked one. onViewCreated only sets the title and the adapter.
 * Loading starts when an EmptyEventR arrives while the fragment is added and visible. hideLoading3
 * then applies the selected code from the arguments and asks the presenter to load. Results come
 * back through the CityView callbacks: success fills the list, and the failure callbacks show a
 * toast.
 */
package com.pa.city.areafilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pa.city.CityContract;
import com.pa.city.CityPresenter;
import com.pa.city.R;
import com.pa.city.R2;
import com.pa.health.lib.common.bean.city.ChooseCity;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.ContentEvent;
import com.cylevo.event.EmptyEventR;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class CountryListFragment extends BaseFragment implements CountryFilterAdapter.OnCountrySelectedListener,
        CityContract.CityView {
    @BindView(R2.id.rv_level)
    RecyclerView mCountryRV;
    private View mRootView;

    /**
     * Outlives the view. If the view is rebuilt after a successful load, onViewCreated shows this
     * list again instead of the progress indicator.
     */
    private List<ChooseCity.CityContent> mCountryList = new ArrayList<>();
    private CountryFilterAdapter mAdapter;
    private String mCountryCode;
    private CityContract.CityLoader mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.city_fragment_level_filter, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideLoading2();
        showLoading3();

        // On first creation the list is empty, so progress shows until onChooseCitySuccess hides
        // it.
        if (mCountryList == null || mCountryList.size() < 1) {
            showProgress();
        } else {
            mAdapter.setCountries(mCountryList);
        }
    }

    private void hideLoading2() {
        SystemTitle leveledTitle = mRootView.findViewById(R.id.system_title);
        leveledTitle.setTitle(getString(R.string.city_title_country_list_fragment));
    }

    private void showLoading3() {
        mCountryRV.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new CountryFilterAdapter();
        mCountryRV.setAdapter(mAdapter);
        mAdapter.setOnCountrySelectedListener(this);
    }

    private void hideLoading3() {
        Bundle args = getArguments();
        if (args != null) {
            // Without this key no selected code is passed, and the adapter keeps its own default.
            if (args.containsKey("intent_key_country_code")) {
                mCountryCode = args.getString("intent_key_country_code");
                mAdapter.setSelectedCountryCode(mCountryCode);
            }
        }
        // A new presenter is made for each EmptyEventR, so each qualifying event starts a fresh
        // load.
        mPresenter = new CityPresenter(this, activity);
        mPresenter.loadChooseCity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void showProgress() {
        showLoadingOn(getView());
    }

    @Override
    public void hideProgress() {
        hideLoadingView2();
    }

    @Override
    public void onChooseCityFails(String msg) {
        ToastUtil2.getInstance(activity).show(
                msg);
    }

    @Override
    public void hotCityFails(String msg) {
        ToastUtil2.getInstance(activity).show(
                msg);
    }

    @Override
    public void onHotCitySuccess(List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean> hotCities) {

    }

    @Override
    public void onChooseCitySuccess(List<ChooseCity.CityContent> countryList) {
        hideProgress();
        // A null or empty result hides progress and leaves the current rows as they are.
        if (countryList == null || countryList.size() < 1) {
            return;
        }
        // Clearing before copying keeps repeated loads from stacking rows. With 5 countries
        // loaded, the adapter gets 6 rows, and the head with code "all" is at index 0.
        mCountryList.clear();
        mCountryList.addAll(countryList);

        ChooseCity.CityContent head = new ChooseCity.CityContent();
        head.setCountryName("不限");
        head.setCountryCode("all");
        mCountryList.add(0, head);

        mAdapter.setCountries(mCountryList);
    }

    @Override
    public void onCountrySelected(ChooseCity.CityContent cityContent) {
        EventBusUtil.post(new ContentEvent(cityContent));
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof EmptyEventR) {
            // An EmptyEventR that arrives while the fragment is detached or hidden is dropped.
            // Other events go to the base class.
            if (isAdded() && isVisible()) {
                hideLoading3();
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}
