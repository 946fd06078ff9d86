/*
 * Lists the cities of one province that arrive in the fragment arguments, with an extra leading
 * entry made from the province itself, and highlights the city code passed with them. A tap posts
 * a ContentEvent carrying the bean, and the title's back button posts a BackEvent, so whoever
 * receives those events does the navigation. onViewCreated first builds the recycler and adapter,
 * then reads the arguments, which need that adapter. Missing or wrongly typed arguments finish the
 * host activity.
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

import com.pa.city.R;
import com.pa.city.R2;
import com.pa.health.lib.common.bean.city.ChooseCity;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.ContentEvent;
import com.cylevo.event.BackEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.TitleUtil;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends BaseFragment implements CityAdapter.CityClickListener {
    private static final String TAG = CityListFragment.class.getSimpleName();
    /**
     * Filled with the rv_level view by CityListFragment_ViewBinding. It must be set before
     * onViewCreated runs.
     */
    @BindView(R2.id.rv_level)
    RecyclerView mCountryRV;
    private View mRootView;

    private List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean> mCityList = new ArrayList<>();
    private CityAdapter mAdapter;
    private String mCityCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.city_fragment_level_filter, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before showLoading3, which calls setSelectedCode and setCities on the adapter
        // created here.
        hideLoading2();
        showLoading3();
    }

    private void initTitle(String title) {
        SystemTitle leveledTitle = mRootView.findViewById(R.id.system_title);
        leveledTitle.setTitle(title);
        // Back in the title bar posts BackEvent rather than popping anything here. The listener
        // of that event decides where to go.
        TitleUtil.decodeTitle(leveledTitle, getActivity().getIntent(), getString(com.cylevo.lib.R.string.title_back), title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CityListFragment.class);
                EventBusUtil.post(new BackEvent());
            }
        });
    }

    private void hideLoading2() {
        // Adapter updates do not resize the recycler. Nested scrolling is off, so the list does
        // not take part in nested scrolling with a scrolling parent.
        mCountryRV.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mCountryRV.setLayoutManager(layoutManager);
        mCountryRV.setNestedScrollingEnabled(false);
        mAdapter = new CityAdapter();
        mCountryRV.setAdapter(mAdapter);
        mAdapter.setOnCityClickListener(this);
    }

    private void showLoading3() {
        Bundle args = getArguments();
        if (args == null) {
            LogUtil.d(TAG, "getArguments is null, just finish.");
            // Returning right after finish leaves the list empty and the title unset.
            getActivity().finish();
            return;
        }
        mCityCode = args.getString("intent_key_city_code");
        // A missing code gives null, and then no row is highlighted.
        mAdapter.setSelectedCode(mCityCode);
        Serializable cityListSerializable = args.getSerializable("intent_key_city_list");
        // Checked before the cast below, so a wrong type finishes the activity instead of throwing
        // ClassCastException.
        if (cityListSerializable == null || !(cityListSerializable instanceof ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean)) {
            LogUtil.d(TAG, "PROVINCE_LIST is null, just finish.");
            getActivity().finish();
            return;
        }
        // The head entry takes the province's code as its city code and the province's name as its
        // real name, so tapping it posts a CityBean that carries the province. For example, a
        // province with 3 cities gives 4 rows, with the head at position 0.
        ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean head = new ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean();
        ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean provinceBean = (ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean) cityListSerializable;
        head.setCityName("不限");
        head.setCityCode(provinceBean.getProvinceCode());
        head.setRealName(provinceBean.getProvinceName());
        // Cleared first so that a second call does not duplicate the rows.
        mCityList.clear();
        mCityList.add(head);
        mCityList.addAll(provinceBean.getCity());
        mAdapter.setCities(mCityList);

        // Runs last, so either early finish above also leaves the title unset.
        initTitle(provinceBean.getProvinceName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCityClick(ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean bean) {
        // Posts whatever row was tapped, including the head entry.
        EventBusUtil.post(new ContentEvent(bean));
    }
}
