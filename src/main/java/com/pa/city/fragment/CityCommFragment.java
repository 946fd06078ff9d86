/*
 * Builds a city list from three loads that run separately: the full city groups, the hot cities,
 * and the hot cities for a location. It merges them into a location/history group, a hot-area
 * group and the full groups for CityCommAdapter. initTitle sets up the list, the side letter bar
 * and the scroll sync, then starts every load through the presenter. Each presenter callback
 * records that its load has ended, keeps its data and calls refreshCityList, which rebuilds all
 * groups from the stored results. The error view appears only when all three loads have ended and
 * nothing can be listed. The host activity must implement CityCommListener.
 */
package com.pa.city.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.appointment.LoadingDialog;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.pa.city.R;
import com.pa.city.adapter.CityCommAdapter;
import com.pa.city.provider.CityContract;
import com.pa.city.provider.presenter.CommCityPresenterImpl;
import com.pa.city.view.SideLetterBar;
import com.pa.health.lib.common.bean.city.CommCityBean;
import com.pa.health.lib.common.bean.city.CommCityEntity;
import com.pa.health.lib.common.bean.city.CommHotCityBean;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用-国内/国际区域列表
 */
public class CityCommFragment extends BaseFragment<CityContract.CityPresenter> implements CityContract.CityView {

    @BindView(R.id.city_recycler_view)
    protected RecyclerView mCityRecyclerView;
    @BindView(R.id.errorView)
    protected NewPageNullOrErrorView mErrorView;
    @BindView(R.id.side_letter_bar)
    protected SideLetterBar mLetterBar; //按分组首字母索引

    private CityCommAdapter adapter;
    /**
     * The last result of loadHotCityList. It is kept so that any refresh can rebuild the hot-area
     * group.
     */
    private CommHotCityBean hotCityBean;
    /**
     * Comes from a location lookup made with a non-empty city name. When it is set, it is
     * preferred over localHotCityBean.
     */
    private CommHotCityBean areaHotCityBean;
    /**
     * Comes from the location lookup made with an empty city name.
     */
    private CommHotCityBean localHotCityBean;
    private CommCityBean cityGroupBean;
    /**
     * Set by updateLocation. When not empty, this name is pinned first in the location group.
     */
    private String areaName;
    private String areaType;
    private CityCommListener listener;

    /**
     * 区域类型
     */
    private String countryType = "1";
    /**
     * updateLocation asks the presenter directly only once this is true. Before that, initTitle
     * picks up the stored name.
     */
    private boolean viewReady = false; //标识标题栏和界面是否初始化好
    /**
     * These three flags are set on both success and failure and are never cleared. Once all three
     * are set, an empty list is treated as final.
     */
    private boolean areaDataLoaded = false; //用户当前城市
    private boolean hotCityLoaded = false; //热门城市数据
    private boolean commCityLoaded = false; //当前国家/地区所有的城市数据

    /**
     * Cleared and refilled on every refresh, then handed to the adapter.
     */
    List<CommCityBean.CommCityGroupEntity> locationGroups = new ArrayList<>();
    List<CommCityBean.CommCityGroupEntity> hotCityGroups = new ArrayList<>();
    List<CommCityBean.CommCityGroupEntity> cityGroups = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            countryType = getArguments().getString("country_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.city_fragment_city_comm;
    }

    @Override
    protected Presenter createPresenter() {
        return new CommCityPresenterImpl(activity,this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host activity does not implement CityCommListener.
        if (!(context instanceof CityCommFragment.CityCommListener)){
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        listener = (CityCommFragment.CityCommListener) context;
    }

    @Override
    public void initTitle() {
        super.initTitle();

        mCityRecyclerView.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mCityRecyclerView.setLayoutManager(manager);

        adapter = new CityCommAdapter(activity);
        mCityRecyclerView.setAdapter(adapter);

        mLetterBar.setVisibility(View.INVISIBLE);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Maps the chosen letter to an adapter position. An offset of 0 puts that group at
                // the top of the list.
                int position = adapter.getPositionByGroupName(letter);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mCityRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        // The list's width is known only after layout. The listener removes itself on its first
        // call, so the adapter gets the width once, and later size changes are not passed on.
        mCityRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mCityRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mCityRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        adapter.setTotalWidth(mCityRecyclerView.getWidth());
                    }
                });

        mCityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager ll = ((LinearLayoutManager) rv.getLayoutManager());
                int vis = ll.findFirstVisibleItemPosition();
                LogUtil.d("VisibleItemPosition",vis + "");
                // findFirstVisibleItemPosition returns -1 when no item is visible, and the letter
                // bar is left unchanged then.
                if (vis < 0) return;

                // Subtracts the adapter's headerCount to get the letter bar index. For example,
                // with a headerCount of 2, position 5 selects 3 and position 1 gives -1, which is
                // clamped to 0.
                int len = vis - adapter.headerCount;
                if (len >= 0) {
                    mLetterBar.setChoose(len);
                } else {
                    mLetterBar.setChoose(0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The dialog is shown only for type "1", only when the activity is valid, and only when no
        // dialog is showing already. resumeVisibleChild hides it.
        if (TextUtils.equals("1", countryType)
                && ActivityUtils.isActivityValid(activity) && !LoadingDialog.isCurrentShowing()) {
            LoadingDialog.show(activity, "",true,onCancelListener);
        }
        presenter.loadCityList(countryType);
        presenter.loadHotCityList(countryType);

        // The empty-name lookup fills localHotCityBean. A second lookup, made only when a name is
        // already known, fills areaHotCityBean.
        presenter.loadHotCityByLocation(countryType, "", "");
        if (!TextUtils.isEmpty(areaName)) {
            presenter.loadHotCityByLocation(countryType, areaName, areaType);
        }
        viewReady = true;

        // Retries all three loads. If areaName is still null or empty, the location result goes to
        // localHotCityBean.
        mErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CityCommFragment.class);
                presenter.loadCityList(countryType);
                presenter.loadHotCityList(countryType);
                presenter.loadHotCityByLocation(countryType, areaName, areaType);
            }
        });
    }

    @Override
    public void showCityList(CommCityBean cityBean) {
        // The flag is set before the null check, so a null result still counts as finished but
        // does not refresh the list.
        commCityLoaded = true;
        if (cityBean != null) {
            cityGroupBean = cityBean;
            refreshCityList("3", "", "");
        }
        resumeVisibleChild();
    }

    @Override
    public void showCityFailed(String failMsg) {
        commCityLoaded = true;
        if(!TextUtils.isEmpty(failMsg)) {
            ToastUtil2.getInstance().showToast(failMsg);
        }else {
            ToastUtil2.getInstance().showToast(R.string.tip_network_error);
        }
        resumeVisibleChild();
        // The refresh runs even on failure, so that the empty or error state can be decided from
        // whatever data is stored.
        refreshCityList("3", "", "");
    }

    /**
     * sourceType only decides whether the letter bar is rebuilt ("3"). A non-empty cityName comes
     * from a location callback and is pinned ahead of areaName.
     */
    private synchronized void refreshCityList(String sourceType, String cityName, String cityType) {
        locationGroups.clear();
        hotCityGroups.clear();
        cityGroups.clear();

        CommHotCityBean tempLocationHotBean;
        if (areaHotCityBean != null){ //优先使用按所选城市返回的数据
            tempLocationHotBean = areaHotCityBean;
        } else {
            tempLocationHotBean = localHotCityBean;
        }

        // A missing bean or a null content list becomes a new empty list. Otherwise, the inserts
        // below go into the stored bean's own list, so the next refresh finds that name already
        // first and does not add it again.
        List<CommCityEntity> locationContentList;
        if (tempLocationHotBean != null) {
            if (tempLocationHotBean.getContent() != null) {
                locationContentList = tempLocationHotBean.getContent();
            } else {
                locationContentList = new ArrayList<>();
            }
        } else {
            locationContentList = new ArrayList<>();
        }

        CommCityBean.CommCityGroupEntity locationBean = new CommCityBean.CommCityGroupEntity();
        locationBean.setGroupCode("-2");
        locationBean.setGroupName("定位/历史");

        boolean showLocation;//区别Location的header显示
        // For example, with cityName "B" and content starting with "A", a new "B" entry is
        // inserted at index 0. If the content already starts with "B", only its area type is
        // updated.
        if (!TextUtils.isEmpty(cityName)) {
            //手动选择的城市
            showLocation = true;
            if (ListUtil.isEmpty(locationContentList) || !TextUtils.equals(locationContentList.get(0).getAreaName(), cityName)) {
                CommCityEntity cityEntity = new CommCityEntity();
                cityEntity.setAreaName(cityName);
                cityEntity.setAreaType(cityType);
                locationContentList.add(0, cityEntity);
            } else {
                locationContentList.get(0).setAreaType(cityType);
            }
        } else {
            if (!TextUtils.isEmpty(areaName)) {
                //定位的城市
                showLocation = true;
                if (ListUtil.isEmpty(locationContentList) || !TextUtils.equals(locationContentList.get(0).getAreaName(), areaName)) {
                    CommCityEntity cityEntity = new CommCityEntity();
                    cityEntity.setAreaName(areaName);
                    cityEntity.setAreaType(areaType);
                    locationContentList.add(0, cityEntity);
                } else {
                    locationContentList.get(0).setAreaType(areaType);
                }
            } else {
                showLocation = false;
            }
        }

        locationBean.setAreaList(locationContentList);
        // The group is added only when it has entries. showLocation still tells the adapter
        // whether a name was pinned.
        if (!ListUtil.isEmpty(locationContentList)) {
            locationGroups.add(locationBean);
        }
        adapter.setShowLocation(showLocation);

        //热门地区
        if (hotCityBean != null && !ListUtil.isEmpty(hotCityBean.getContent())) {
            CommCityBean.CommCityGroupEntity hotBean = new CommCityBean.CommCityGroupEntity();
            hotBean.setGroupCode("-1");
            hotBean.setGroupName(activity.getString(R.string.hot_area));
            hotBean.setAreaList(hotCityBean.getContent());
            hotCityGroups.add(hotBean);
        }
        //全部地区
        if (cityGroupBean != null && !ListUtil.isEmpty(cityGroupBean.getContent())) {
            cityGroups.addAll(cityGroupBean.getContent());
        }
        // When all groups are empty and all three loads have ended, the list is hidden and an
        // error or no-network page is shown. While loads are still pending, the error view is
        // cleared and the list stays visible.
        if (ListUtil.isEmpty(locationGroups) && ListUtil.isEmpty(hotCityGroups) && ListUtil.isEmpty(cityGroups)) {
            mCityRecyclerView.setVisibility(View.GONE);
            if (hotCityLoaded && this.commCityLoaded && areaDataLoaded) {
                if (DensityUtil2.isNetworkConnected(activity)) {
                    NewPageNullOrErrorView.showError(mErrorView, "");
                } else {
                    NewPageNullOrErrorView.showNoNet(mErrorView, "");
                }
            } else {
                NewPageNullOrErrorView.switchToView(mErrorView, null);
                mCityRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            NewPageNullOrErrorView.switchToView(mErrorView, null);
            mCityRecyclerView.setVisibility(View.VISIBLE);
        }
        // The groups are passed even when empty, so that old rows are cleared.
        adapter.setGroups(locationGroups, hotCityGroups, cityGroups);

        // The letter bar is filled only for source "3", with the names of the full city groups. If
        // there are none, the bar keeps its earlier state, which starts as INVISIBLE.
        if (TextUtils.equals("3", sourceType)) {
            List<String> list = new ArrayList<>();
            CommCityBean.CommCityGroupEntity bean;
            if (cityGroupBean != null && !ListUtil.isEmpty(cityGroupBean.getContent())) {
                for (int i = 0; i < cityGroupBean.getContent().size(); i++) {
                    bean = cityGroupBean.getContent().get(i);
                    list.add(bean.getGroupName());
                }
                mLetterBar.setVisibility(View.VISIBLE);
                mLetterBar.setData(list);
            }
        }
    }

    @Override
    public void showHotCityList(CommHotCityBean hotCityBean) {
        hotCityLoaded = true;
        if (hotCityBean != null) {
            this.hotCityBean = hotCityBean;
            refreshCityList("2", "", "");
        }
        resumeVisibleChild();
    }

    @Override
    public void showHotCityFailed(String failMsg) {
        hotCityLoaded = true;
        resumeVisibleChild();
        refreshCityList("2", "", "");
    }

    @Override
    public void showHotCityByLocation(CommHotCityBean commHotCityBean, String cityName, String cityType) {
        // A null result marks the lookup as done but does not refresh the list.
        areaDataLoaded = true;
        if (commHotCityBean != null) {
            // Lookups with a non-empty name go to areaHotCityBean, and lookups with an empty name
            // go to localHotCityBean.
            if (!TextUtils.isEmpty(cityName)) {
                this.areaHotCityBean = commHotCityBean;
            } else {
                this.localHotCityBean = commHotCityBean;
            }
            refreshCityList("1", cityName, cityType);
        }
    }

    @Override
    public void showHotCityByLocationFailed(String failMsg, String cityName, String cityType) {
        areaDataLoaded = true;
        // The failed lookup's cityName is still pinned at the top of the location group.
        refreshCityList("1", cityName, cityType);
    }

    /**
     * 隐藏loading
     */
    private void resumeVisibleChild() {
        // The dialog is hidden once either list load has answered. The location callbacks never
        // hide it.
        if(TextUtils.equals("1", countryType)
                && (hotCityLoaded || commCityLoaded)) {
            hideLoadingView();
        }
    }

    /**
     * 定位城市更新后的刷新
     * @param city
     * @param areaType
     */
    public void updateLocation(String city, String areaType) {
        // Stored even before the view exists, so that initTitle can use it later.
        areaName = city;
        this.areaType = areaType;
        if (viewReady) {
            presenter.loadHotCityByLocation(countryType, areaName, this.areaType);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Fragment和父View之间的交互接口
     */
    public interface CityCommListener {

    }
}
