/*
 * Lists the provinces of one country that arrive in the fragment arguments. It flattens the
 * province groups, sorts them by group code and puts an extra entry made from the country in
 * front. A scroll listener keeps a sticky header above the list: it takes the header text from a
 * row's content description and shifts the header using an Integer status stored in a row's tag. A
 * tap posts a ContentEvent with the bean, and the title's back button posts a BackEvent. Missing
 * or wrongly typed arguments finish the host activity.
 */
package com.pa.city.areafilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProvinceListFragment extends BaseFragment implements ProvinceFilterAdapter.OnProvinceSelectedListener {
    private static final String TAG = ProvinceListFragment.class.getSimpleName();
    private View mRootView;
    @BindView(R2.id.rv_level)
    RecyclerView mCountryRV;

    /**
     * An overlay that the scroll listener moves through translationY. Its text lives in
     * tvStickyHeaderView.
     */
    @BindView(R2.id.header_layout)
    View mStickyHeaderLayout;
    @BindView(R2.id.tv_sticky_header_view)
    TextView tvStickyHeaderView;

    private List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean> mProvinceList = new ArrayList<>();
    private ProvinceFilterAdapter mAdapter;
    private String mProvinceCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.city_fragment_province_filter, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideLoading2();
        showLoading3();
    }

    private void initTitle(String title) {
        SystemTitle leveledTitle = mRootView.findViewById(R.id.system_title);
        leveledTitle.setTitle(title);
        TitleUtil.decodeTitle(leveledTitle, getActivity().getIntent(), getString(com.cylevo.lib.R.string.title_back), title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ProvinceListFragment.class);
                EventBusUtil.post(new BackEvent());
            }
        });
    }

    private void hideLoading2() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mCountryRV.setLayoutManager(layoutManager);
        // Runs before showLoading3, which needs mAdapter. The listener below reads the header's
        // measured size, so it has an effect only once the header has been laid out.
        mCountryRV.setNestedScrollingEnabled(false);
        mAdapter = new ProvinceFilterAdapter();
        mCountryRV.setAdapter(mAdapter);
        mAdapter.setOnProvinceSelectedListener(this);

        // Keeps the sticky group header text in sync and pushes it up when the next group header arrives
        mCountryRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes the row at the list's top, 5 px down, at the horizontal middle of the
                // header. Only rows that carry a content description change the header text, and
                // other rows leave the last text in place.
                View stickyInfoView = recyclerView.findChildViewUnder(mStickyHeaderLayout.getMeasuredWidth() / 2,
                        5.0F);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }

                // A second probe one pixel below the header's bottom finds the row that is about
                // to meet the header.
                View transInfoView = recyclerView.findChildViewUnder(
                        mStickyHeaderLayout.getMeasuredWidth() / 2, mStickyHeaderLayout.getMeasuredHeight() + 1);

                if (transInfoView != null && transInfoView.getTag() != null) {
                    // The tag must be an Integer, or this cast throws. Example: status 2, header
                    // height 40 and row top 30 give dealtY -10, which pushes the header up 10 px.
                    // Once the row's top reaches 0 or less, the header returns to 0. Status 3 also
                    // resets it to 0, and any other value leaves the translation unchanged.
                    int transViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - mStickyHeaderLayout.getMeasuredHeight();
                    if (transViewStatus == 2) {
                        if (transInfoView.getTop() > 0) {
                            mStickyHeaderLayout.setTranslationY(dealtY);
                        } else {
                            mStickyHeaderLayout.setTranslationY(0);
                        }
                    } else if (transViewStatus == 3) {
                        mStickyHeaderLayout.setTranslationY(0);
                    }
                }
            }
        });
    }

    private void showLoading3() {
        Bundle args = getArguments();
        if (args == null) {
            LogUtil.d(TAG, "getArguments is null, just finish.");
            getActivity().finish();
            return;
        }
        // A missing code gives null, which is passed to the adapter as is.
        mProvinceCode = args.getString("intent_key_province_code");
        mAdapter.setSelectedProvinceCode(mProvinceCode);
        Serializable cityListSerializable = args.getSerializable("intent_key_province_list");
        if (cityListSerializable == null || !(cityListSerializable instanceof ChooseCity.CityContent)) {
            LogUtil.d(TAG, "PROVINCE_LIST is null, just finish.");
            getActivity().finish();
            return;
        }
        // The head entry takes the country's code and name. Its group code is set so that the
        // comparator below has a value to call compareTo on.
        ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean head = new ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean();
        ChooseCity.CityContent countryContent = (ChooseCity.CityContent) cityListSerializable;
        head.setProvinceName("不限");
        head.setProvinceCode(countryContent.getCountryCode());
        head.setRealName(countryContent.getCountryName());
        head.setGroupCode("");
        mProvinceList.clear();
        mProvinceList.add(head);

        List<ChooseCity.CityContent.ProvinceGroupsBean> provinceGroups = countryContent.getProvinceGroups();
        for (ChooseCity.CityContent.ProvinceGroupsBean provinceGroup : provinceGroups) {
            for (ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean provinceBean : provinceGroup.getProvinces()) {
                // Writes the group's code onto each province bean, changing the beans that came
                // from the arguments. The sort compares these per-bean codes.
                provinceBean.setGroupCode(provinceGroup.getGroupCode());
                mProvinceList.add(provinceBean);
            }
        }

        // Collections.sort is stable, so provinces with equal group codes keep the order in which
        // they arrived.
        Collections.sort(mProvinceList, new Comparator() {
            @Override
            public int compare(Object left, Object right) {
                ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean fScore = (ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean) left;
                ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean secondScore = (ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean) right;
                return fScore.getGroupCode().compareTo(secondScore.getGroupCode());
            }
        });
        mAdapter.setProvinces(mProvinceList);

        // Runs only after the list is set. An early finish above leaves the title unset.
        initTitle(countryContent.getCountryName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onProvinceSelected(ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean provincesBean) {
        // Posts whatever row was tapped, including the head entry made from the country.
        EventBusUtil.post(new ContentEvent(provincesBean));
    }
}
