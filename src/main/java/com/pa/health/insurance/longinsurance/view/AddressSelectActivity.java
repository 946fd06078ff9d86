/*
 * Shows a bottom sheet for picking a province, then a city, then a county, with each level on its
 * own ViewPager page and TabLayout tab. initView asks the presenter for provinces. Each response
 * callback fills that level's list, and each row tap marks the row, rewrites the tab titles and
 * requests the next level, so the data moves one level at a time from view to presenter to model
 * and back. pageTitles both labels the tabs and sets how many pages exist, while the selected and
 * last indices hold the current and previous pick of each level. Codes passed in at launch
 * preselect matching rows as each level arrives, and confirming returns all three codes and names
 * as the activity result.
 */
package com.pa.health.insurance.longinsurance.view;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.longinsurance.adapter.CityAdapter;
import com.pa.health.insurance.longinsurance.adapter.CountyAdapter;
import com.pa.health.insurance.longinsurance.adapter.ProvinceAdapter;
import com.pa.health.insurance.longinsurance.bean.CityResp;
import com.pa.health.insurance.longinsurance.bean.CountyResp;
import com.pa.health.insurance.longinsurance.bean.ProvinceResp;
import com.pa.health.insurance.longinsurance.contract.AddressSelectContract;
import com.pa.health.insurance.longinsurance.listener.OnAddressItemClickListener;
import com.pa.health.insurance.longinsurance.presenter.AddressSelectPresenter;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:地址选择
 */
@Route(path = "/insur/addressSelect")
public class AddressSelectActivity extends BaseActivity<AddressSelectContract.AddressPresenter> implements Animation.AnimationListener, AddressSelectContract.AddressView {
    @BindView(R.id.tv_cancel)
    protected TextView mTvCancel;
    @BindView(R.id.fl_confirm)
    protected FrameLayout mFlConfirm;
    @BindView(R.id.view_dialog_bg)
    protected View mBackgroundView;
    @BindView(R.id.rl_content)
    protected RelativeLayout mRlContent;
    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager mViewPager;
    @BindView(R.id.tv_dialog_title)
    protected TextView tv_dialog_title;
    /**
     * animationStarted stops a second slide-out once one has begun, and animationEnded lets finish
     * reach super.finish; only the slide-out animation has this activity as its listener.
     */
    private boolean animationStarted;
    private boolean animationEnded;

    /**
     * The three pages' lists, each taken from its own inflated copy of the same layout.
     */
    private RecyclerView provinceRecycler,cityRecycler,countyRecycler;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private AddressPagerAdapter pagerAdapter;
    /**
     * Null until showProvinceData runs. cities and counties are created once there and afterwards
     * only cleared and refilled in place, never replaced.
     */
    private List<ProvinceResp.ProvinceBean> provinces;
    private List<CityResp.CityBean> cities;
    private List<CountyResp.CountyBean> counties;
    /**
     * These four values come from the launch Intent. TextUtils.isEmpty treats both null and empty
     * as no preselection, and each code is reset to empty once it has matched a row, so it applies
     * only to the first response of its level.
     */
    @Autowired(name = "select_province_code",desc = "默认选中的省份")
    String selectProvinceCode = "";
    @Autowired(name = "select_city_code",desc = "默认选中的城市")
    String selectCityCode = "";
    @Autowired(name = "select_county_code",desc = "默认选中的区县")
    String selectCountyCode = "";
    @Autowired(name = "select_title_name",desc = "选择框的标题")
    String selectTitleName = "";
    /**
     * Titles map by index onto pageViews, and the pager's page count follows pageTitles, so adding
     * or removing a title adds or removes the last tab.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    /**已选中状态**/
    private int selectedProvinceIndex = -1,selectedCityIndex = -1,selectedCountyIndex = -1;
    /**
     * last* hold the previous pick, or -1 for none. That row is unmarked on the next pick and
     * passed to its list when its tab is reselected. lastProvinceIndex catches up in
     * setClickProvinceData, when the city request is sent.
     */
    private int lastProvinceIndex = -1,lastCityIndex = -1,lastCountyIndex = -1;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_address_select;
    }

    @Override
    protected Presenter createPresenter() {
        return new AddressSelectPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // These opening animations have no listener, so they leave animationStarted false and a
        // later finish still starts the slide-out.
        mBackgroundView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        mRlContent.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom));
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setLightStatusBar(this);
        }
        // Inflating the same layout three times gives each level its own RecyclerView; the pager
        // shows these views in province, city, county order.
        View viewProvince = LayoutInflater.from(this).inflate(R.layout.insurance_layout_address_select,null,false);
        View viewCity = LayoutInflater.from(this).inflate(R.layout.insurance_layout_address_select,null,false);
        View viewCounty = LayoutInflater.from(this).inflate(R.layout.insurance_layout_address_select,null,false);
        provinceRecycler = viewProvince.findViewById(R.id.recycler_view);
        cityRecycler = viewCity.findViewById(R.id.recycler_view);
        countyRecycler = viewCounty.findViewById(R.id.recycler_view);
        pageViews = new ArrayList<>();
        pageViews.add(viewProvince);
        pageViews.add(viewCity);
        pageViews.add(viewCounty);
        if (tv_dialog_title != null) {
            // A null or empty title falls back to the default string resource.
            tv_dialog_title.setText(TextUtils.isEmpty(selectTitleName)?getString(R.string.insurance_select_city):selectTitleName);
        }
        // There is only one title at first, so only the province page shows until a province is
        // picked.
        pageTitles.add("请选择");
        // Starts the chain: showProvinceData runs when the provinces arrive and also builds the
        // pager and the city and county adapters.
        mPresenter.loadProvinces("Y");
        // A background tap and the cancel button both go through the overridden finish, so they
        // close with the slide-out and set no result.
        mBackgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AddressSelectActivity.class);
                finish();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AddressSelectActivity.class);
                finish();
            }
        });
        mFlConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AddressSelectActivity.class);
                // Each code stays empty unless its list exists and has a pick. For example,
                // province 3 and city 0 picked with the county index still -1 gives an empty
                // county code and the toast below.
                String selectedProvinceCode = "";
                if (provinces!= null && selectedProvinceIndex != -1) {
                    selectedProvinceCode = provinces.get(selectedProvinceIndex).getProvinceCode();
                }
                String selectedCityCode = "";
                if (cities != null && selectedCityIndex != -1) {
                    selectedCityCode = cities.get(selectedCityIndex).getCityCode();
                }
                String selectedCountyCode = "";
                if (counties != null && selectedCountyIndex != -1) {
                    selectedCountyCode = counties.get(selectedCountyIndex).getCountyCode();
                }
                // All three levels must be picked and each picked row must carry a non-empty code;
                // otherwise the toast shows and the sheet stays open.
                if (TextUtils.isEmpty(selectedProvinceCode) || TextUtils.isEmpty(selectedCityCode)
                        || TextUtils.isEmpty(selectedCountyCode)) {
                    ToastUtil2.getInstance().showToast(getString(R.string.insurance_please_select_address));
                }else {
                    // Codes go back under the same keys used for the launch extras, along with a
                    // name for each level.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("select_province_code", selectedProvinceCode);
                    returnIntent.putExtra("select_city_code", selectedCityCode);
                    returnIntent.putExtra("select_county_code", selectedCountyCode);
                    returnIntent.putExtra("select_province_name", provinces.get(selectedProvinceIndex).getProvinceName());
                    returnIntent.putExtra("select_city_name", cities.get(selectedCityIndex).getCityName());
                    returnIntent.putExtra("select_county_name", counties.get(selectedCountyIndex).getCountyName());
                    // finish here starts the slide-out, and the result set just before is
                    // delivered when the activity actually finishes.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animationStarted = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Marks the slide-out as done and hides the sheet views; the finish call below then sees
        // animationEnded and closes the activity for real.
        animationEnded = true;
        mBackgroundView.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mRlContent.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void onPause() {
        // Passing 0, 0 turns off the window transition, so only the sheet's own fade and slide are
        // seen.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void finish() {
        // Closing takes two steps: the first call starts the fade and slide-out and returns
        // without finishing, and onAnimationEnd calls finish again to finish for real. Calls made
        // after the slide-out has started do nothing, because animationStarted is already true.
        if (animationEnded) {
            super.finish();
        } else {
            if (!animationStarted) {
                mBackgroundView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
                Animation slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
                slideOutAnimation.setAnimationListener(this);
                mRlContent.startAnimation(slideOutAnimation);
            }
        }
    }

    @Override
    public void showProvinceData(List<ProvinceResp.ProvinceBean> provinces) {
        // Besides showing provinces, this builds the pager adapter, the city and county adapters
        // and their empty lists, so setClickProvinceData and the later show methods depend on it
        // having run first.
        this.provinces = provinces;
        provinceAdapter = new ProvinceAdapter(this.provinces);
        provinceRecycler.setAdapter(provinceAdapter);
        provinceRecycler.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter.setListener(new OnAddressItemClickListener() {
            @Override
            public void onItemClick(int position, String city) {
                setClickProvinceData(position);
                // A province tap drops any city and county pick, so confirming needs new ones; the
                // preselect path below does not reset them.
                selectedCityIndex = selectedCountyIndex = -1;
            }
        });
        pagerAdapter = new AddressPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 2 keeps all three pages alive, so each list keeps its scroll state when the
        // tab changes.
        mViewPager.setOffscreenPageLimit(2);
        cities = new ArrayList<>();
        cityAdapter = new CityAdapter(cities);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityRecycler.setAdapter(cityAdapter);
        cityAdapter.setListener(new OnAddressItemClickListener() {
            @Override
            public void onItemClick(int position, String city) {
                setClickCityData(position);
                // Picking a city drops any county pick.
                selectedCountyIndex = -1;
            }
        });
        counties = new ArrayList<>();
        countyAdapter = new CountyAdapter(counties);
        countyRecycler.setLayoutManager(new LinearLayoutManager(this));
        countyRecycler.setAdapter(countyAdapter);
        countyAdapter.setListener(new OnAddressItemClickListener() {
            @Override
            public void onItemClick(int position, String county) {
                setClickCountyData(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        // Each tab scrolls back to its previous pick or to the top. For example,
                        // lastProvinceIndex 12 brings row 12 into view, and -1 scrolls to row 0.
                        provinceRecycler.scrollToPosition(lastProvinceIndex != -1?lastProvinceIndex:0);
                        break;
                    case 1:
                        cityRecycler.scrollToPosition(lastCityIndex != -1?lastCityIndex:0);
                        break;
                    case 2:
                        countyRecycler.scrollToPosition(lastCountyIndex != -1 ? lastCountyIndex : 0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Preselect: the first province whose code equals selectProvinceCode is picked as if
        // tapped, which also requests its cities. No match leaves the code set and nothing picked.
        if (!TextUtils.isEmpty(selectProvinceCode)) {
            int index = -1;
            for (int i = 0; i < provinces.size(); i++) {
                ProvinceResp.ProvinceBean province = provinces.get(i);
                if (selectProvinceCode.equals(province.getProvinceCode())) {
                    index = i;
                    break;
                }
            }
            if (-1 != index) {
                setClickProvinceData(index);
                // Cleared so this province preselection is not applied again; the city and county
                // codes are matched later, when their lists arrive.
                selectProvinceCode = "";
                scrollToPosition(provinceRecycler,index);
            }
        }
    }

    @Override
    public void showCityData(List<CityResp.CityBean> list) {
        // cities is cleared here as well, so each response replaces the list rather than
        // appending to it. provinceAdapter is refreshed to show the new status flags.
        cities.clear();
        cities.addAll(list);
        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        // Rebuilding the tabs picks up the titles changed in setClickProvinceData; tab 1 exists
        // because that method added a second title before requesting cities.
        mTabLayout.setupWithViewPager(mViewPager);
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.getTabAt(1).select();
        // The previous province index already advanced when the cities were requested.
        lastProvinceIndex = selectedProvinceIndex;
        // Same one-time preselection as for provinces; a match calls setClickCityData, which
        // requests the counties.
        if (!TextUtils.isEmpty(selectCityCode)) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                CityResp.CityBean city = list.get(i);
                if (selectCityCode.equals(city.getCityCode())) {
                    index = i;
                    break;
                }
            }
            if (-1 != index) {
                setClickCityData(index);
                selectCityCode = "";
                scrollToPosition(cityRecycler,index);
            }
        }
    }

    @Override
    public void showCountyData(List<CountyResp.CountyBean> list) {
        counties.clear();
        counties.addAll(list);
        // cityAdapter is redrawn so the city row marked in setClickCityData shows its new status.
        cityAdapter.notifyDataSetChanged();
        countyAdapter.notifyDataSetChanged();
        mTabLayout.setupWithViewPager(mViewPager);
        pagerAdapter.notifyDataSetChanged();
        // Expects a third tab, which setClickCityData adds before it requests counties.
        mTabLayout.getTabAt(2).select();
        // Last step of the preselect chain: a match marks the county but requests nothing more.
        if (!TextUtils.isEmpty(selectCountyCode)) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                CountyResp.CountyBean bean = list.get(i);
                if (selectCountyCode.equals(bean.getCountyCode())) {
                    index = i;
                    break;
                }
            }
            if (-1 != index) {
                setClickCountyData(index);
                selectCountyCode = "";
                scrollToPosition(countyRecycler,index);
            }
        }
    }

    public void setClickProvinceData(int position) {
        // Trace of picking row 5 after row 2: row 5 is marked and row 2 unmarked, the city and
        // county lists are emptied, the lower last indices reset, the titles become [row 5's name,
        // placeholder], and row 5's cities are requested.
        provinces.get(position).setStatus(true);
        /**赋值新的选中位置索引**/
        selectedProvinceIndex = position;
        /**之前选中过，并且上次选中和此次选中的索引位置不同，刷新数据源**/
        if (lastProvinceIndex != -1 && lastProvinceIndex != selectedProvinceIndex) {
            provinces.get(lastProvinceIndex).setStatus(false);
        }
        // The lower levels belonged to the old province, so their rows are dropped before the new
        // cities load.
        cities.clear();
        counties.clear();
        // Tapping the same province again keeps lastCityIndex and lastCountyIndex, so returning to
        // those tabs still scrolls to the earlier rows.
        if (position != lastProvinceIndex) {
            lastCityIndex = lastCountyIndex = -1;
        }
        /**省份tab**/
        if (pageTitles.size() > 0) {
            // The province tab takes the picked name in place of the placeholder.
            pageTitles.set(0,provinces.get(position).getProvinceName());
        }
        /**添加城市tab**/
        if (pageTitles.size() == 1) {
            pageTitles.add("请选择");
        }else if (pageTitles.size() >1 && position != lastProvinceIndex) {
            /***修改新的城市的tab 清除更下级的tab**/
            pageTitles.set(1,"请选择");
            // A different province drops the county tab, leaving two pages until a city is picked.
            if (pageTitles.size() == 3) {
                pageTitles.remove(2);
            }
        }
        // Updated before the request, so a second tap, even one made before the cities arrive,
        // unmarks this row.
        lastProvinceIndex = selectedProvinceIndex;
        // Lets the pager bring its page count in line with the changed pageTitles.
        pagerAdapter.notifyDataSetChanged();
        // selectedProvinceIndex equals position here, so this requests the cities of the tapped
        // row.
        mPresenter.loadCities("Y",provinces.get(selectedProvinceIndex).getProvinceCode());
    }

    /**
     * Works like setClickProvinceData one level down.
     */
    public void setClickCityData(int position) {
        // The previous city's counties are dropped before the new ones load.
        counties.clear();
        cities.get(position).setStatus(true);
        selectedCityIndex = position;
        if (lastCityIndex != -1 && lastCityIndex != selectedCityIndex) {
            cities.get(lastCityIndex).setStatus(false);
        }
        // As with provinces, only a different city forgets the previous county pick.
        if (position != lastCityIndex) {
            lastCountyIndex = -1;
        }
        lastCityIndex = selectedCityIndex;
        if (cities != null) {
            if (pageTitles.size() > 1) {
                pageTitles.set(1,cities.get(position).getCityName());
            }
            /**添加区县tab**/
            if (pageTitles.size() == 2) {
                // A first city pick adds the county tab; a later one resets that label to the
                // placeholder, even when the same city is tapped again.
                pageTitles.add("请选择");
            }else if (pageTitles.size() == 3) {
                /**修改区县tab**/
                pageTitles.set(2,"请选择");
            }
            pagerAdapter.notifyDataSetChanged();
            // Requests the counties of the tapped row; showCountyData then fills the list and
            // moves to tab 2.
            mPresenter.loadCounties(cities.get(selectedCityIndex).getCityCode());
        }else {
            lastCountyIndex = -1;
            cityAdapter.notifyDataSetChanged();
            countyAdapter.notifyDataSetChanged();
            if (pageTitles.size() > 1) {
                pageTitles.set(1,cities.get(position).getCityName());
            }
            mTabLayout.setupWithViewPager(mViewPager);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setClickCountyData(int position) {
        // Last level: this updates the third tab label and the row marks but sends no request, and
        // the pick is read only when confirm is tapped.
        if (pageTitles.size() > 2) {
            pageTitles.set(2,counties.get(position).getCountyName());
        }
        // Rebuilds the tabs so the third label shows the county name.
        mTabLayout.setupWithViewPager(mViewPager);
        pagerAdapter.notifyDataSetChanged();
        counties.get(position).setStatus(true);
        selectedCountyIndex = position;
        // For example, tapping row 1 after row 4 marks row 1 and clears row 4, while tapping row 4
        // again leaves it marked.
        if (lastCountyIndex != -1 && lastCountyIndex != selectedCountyIndex) {
            counties.get(lastCountyIndex).setStatus(false);
        }
        lastCountyIndex = selectedCountyIndex;
        // Only the county list is redrawn here, since the higher levels did not change.
        countyAdapter.notifyDataSetChanged();
    }

    private void scrollToPosition(RecyclerView recyclerView,int position) {
        // -1 means no matching row, so there is nothing to scroll to.
        if (position == -1) {
            return;
        };
        // scrollToPosition alone only brings the row on screen, and the offset call then places it
        // at the top. The cast relies on each list having a LinearLayoutManager, which
        // showProvinceData sets before any call here.
        recyclerView.scrollToPosition(position);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }


    /**
     * Pages are the three pre-inflated views in fixed order, while the count follows pageTitles,
     * so only the levels reached so far are shown. For example, titles [province, placeholder]
     * show two pages.
     */
    class AddressPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageTitles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is its own view, so an identity check is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view objects are reused; destroyItem only detaches a view, and pageViews
            // still holds it with its list and adapter for the next time it is shown.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
        }
    }
}
