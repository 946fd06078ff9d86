/*
 * Shows the member's direct-settlement cards in a list. When there are none, it shows a
 * recommendation panel filled with ads or products instead. onActivityCreated reads the sub-policy
 * number, builds the list and asks MemberCardPresenterImpl for cards; the answer arrives in
 * showCardList. showCardList chooses the list or the panel, and for the panel it may start a
 * second request on ServicePresenterImpl, which answers through showAdverts or showRecommends.
 * Card rows call back for code requests, repayment and warnings. Refresh and credit-join events
 * reload the list.
 */
package com.pa.health.comp.service.membercard;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.MemberCard;
import com.pa.health.comp.service.bean.MemberCardCode;
import com.pa.health.comp.service.bean.MemberCardList;
import com.pa.health.comp.service.advert.ServiceContract;
import com.pa.health.comp.service.advert.ServicePresenterImpl;
import com.pa.health.comp.service.util.LocationHelper;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.CommonRecommendView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.RefreshCardEvent;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 直结卡fragment
 */
public class MemberCardFragment extends BaseFragment implements ServiceContract.ServiceView,MemberCardContract.MemberCardView,
        MemberCardAdapter.MemberCardListener, CommonRecommendView.OpenHealthListener {
    @BindView(R2.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    //为您推荐
    @BindView(R2.id.layout_common_recommend)
    CommonRecommendView mLayoutRecommend;
    //服务接口
    private ServiceContract.ServicePresenter advertPresenter;

    private RecyclerView recyclerView;
    private MemberCardAdapter adapter;
    private MemberCardContract.MemberCardPresenter presenter;
    /**
     * Row of the most recent code request; showCardCode writes the returned code into this row.
     */
    private int cardPosition;
    //保险分单号
    protected String policyNo = "";
    //产品型号
    private String productType = "P05";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.service_fragment_member_card_list, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // policyNo stays "" without arguments; with arguments it takes the stored value, which is
        // null if the key is absent.
        if (getArguments() != null) {
            policyNo = getArguments().getString(DirectCardActivity.INTENT_NAME_SUB_POLICY_NO);
        }
        // Must run before setLoading, because the adapter it creates receives the card results.
        this.showLoading3();
        setLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("eventType", "view");
        StatisticsInitializer.trackClickWithParams("My_Service_myDrectCardList", "My_Service_myDrectCardList", map);
        // advertPresenter is only used by showCardList's recommendation branches.
        advertPresenter = new ServicePresenterImpl(this, getActivity());
    }

    /**
     * 初始化卡片列表
     */
    private void showLoading3() {
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MemberCardAdapter(getActivity());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void setLoading(boolean isShow) {
        // A new presenter is built on every reload. isShow is true on first load and on
        // RefreshCardEvent, and false for reloads after a credit join.
        presenter = new MemberCardPresenterImpl(this, getActivity());
        presenter.fetchCardList(policyNo, isShow);
    }

    @Override
    public void onEventMainThread(Object event) {
        // RefreshCardEvent reloads with loading shown; a CreditJoinEvent from elsewhere reloads
        // quietly if the activity is alive; any other event goes to the base class.
        if (event instanceof RefreshCardEvent) {
            setLoading(true);
        } else if (event instanceof CreditJoinEvent) {
            CreditJoinEvent creditJoinEvent = (CreditJoinEvent) event;
            //本页面发出的事件不在这里处理
            if (TextUtils.equals(creditJoinEvent.source, "MemberCardFragment")) {
                return;
            }
            if (ActivityUtils.isAlive(getActivity())) {
                setLoading(false);
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading2() {
        hideLoadingView();
    }

    /**
     * There are four outcomes. A null result only hides loading and leaves the views as they are.
     * Non-empty content shows the list. Empty content with "APT02" loads A05 ads, and "APT03"
     * loads productType products; both leave loading up for the advert presenter's answer. Any
     * other type, or none, shows the empty panel at once.
     */
    @Override
    public void showCardList(MemberCardList memberCardList) {
        //内容为空，说明没有卡片信息
        if (memberCardList == null) {
            hideLoading2();
            return;
        } else if (memberCardList.getContent() != null && memberCardList.getContent().size() > 0) {
            hideLoading2();
            mLayoutRecommend.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            adapter.setItems(memberCardList.getContent());
            return;
        } else if (!TextUtils.isEmpty(memberCardList.advertPageType)) {//获取为您推荐数据
            mLayoutRecommend.setAdvertPageType(memberCardList.advertPageType);
            if ("APT02".equals(memberCardList.advertPageType)) {
                mLayoutRecommend.setAdvertType("A05");
                advertPresenter.loadAdverts("A05", true);
            } else if ("APT03".equals(memberCardList.advertPageType)) {
                mLayoutRecommend.setProductType(productType);
                advertPresenter.loadRecommends(productType, true);
            } else {
                hideLoading2();
                showRecommend(null, null);
            }
        } else {//显示广告为您推荐
            hideLoading2();
            showRecommend(null, null);
        }
    }

    @Override
    public void showCardCode(MemberCardCode memberCardCode) {
        // Puts the code into the row saved by onGetCodeClick.
        adapter.updateDirectCode(memberCardCode.getDirectCode(), cardPosition);
    }

    @Override
    public void showError(int status, String message) {
        // Statuses 3 and 4 are dropped silently; every other status shows message as a toast.
        if (3 == status || 4 == status) {
            return;
        }
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void showAdverts(ClaimsCommonAdvertList claimsCommonAdvertList, boolean isClean) {
        // A null result is ignored, and the panel stays as it was.
        if (claimsCommonAdvertList == null) {
            return;
        }
        showRecommend(claimsCommonAdvertList, null);
    }

    @Override
    public void showRecommends(ProductsRecommendVos productsRecommendVos) {
        if (productsRecommendVos == null) {
            return;
        }
        showRecommend(null, productsRecommendVos);
    }

    /**
     * The callers here pass at most one non-null source. When both are null, productType is set
     * first so the empty panel still has a type. Every call hides the card list and shows the
     * panel.
     */
    public void showRecommend(ClaimsCommonAdvertList claimsCommonAdvertList, ProductsRecommendVos productsRecommendVos) {
        if (claimsCommonAdvertList == null && productsRecommendVos == null) {
            mLayoutRecommend.setProductType(productType);
        }
        mLayoutRecommend.setClaimsAdvertList(claimsCommonAdvertList, this);
        mLayoutRecommend.setRecommendList(productsRecommendVos);
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mLayoutRecommend.setEmptyView(false);
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mLayoutRecommend.setOnOpenHealthClickListener(this);
    }

    @Override
    public void onWarnClick(String message) {
        StatisticsInitializer.trackClick("My_Service_myDrectCard_suspendHelp", "My_Service_myDrectCard_suspendHelp");
        // With an empty message only the click is logged and no dialog appears.
        if (!TextUtils.isEmpty(message)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.service_dialog_menber_card_warn, null, false);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            Dialog dialog = DialogFactory.getInstance().showViewDialog(getActivity(), view);
            // Not cancelable, so only the confirm button, which logs a read event, closes the
            // dialog.
            dialog.setCancelable(false);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsInitializer.trackClick("My_Service_myDrectCard_suspendRead", "My_Service_myDrectCard_suspendRead");
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onRepayClick(MemberCard memberCard) {
        //埋点
        StatisticsInitializer.trackClick("My_Service_myDrectCard_imPay", "My_Service_myDrectCard_imPay");//埋点
        // Opens the repayment list filtered to this card's number and customer number.
        ServiceNavigator.startRepaymentListForCard(getActivity(), memberCard.getMemberCardNo(), memberCard.getCustomerNo());
    }

    @Override
    public void onGetCodeClick(String cardNO, String content, int position) {
        //设置经纬度：lng_lat
        String lng_lat = "";
        // Without a location fix lng_lat stays "". Otherwise it is longitude, an underscore and
        // latitude; for example 121.47 and 31.23 give "121.47_31.23".
        AMapLocation location = LocationHelper.getLocation();
        if (location != null) {
            Double longitude = location.getLongitude();
            Double latitude = location.getLatitude();
            lng_lat = longitude + "_" + latitude;
        }
        // Saved before the request so that showCardCode can find the row when the code arrives.
        cardPosition = position;
        presenter.fetchCardCode(cardNO, content, lng_lat);
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        StatisticsInitializer.trackClickWithParams("My_Service_myDrectCardList_button", "My_Service_myDrectCardList_button", map);
        //埋点
        SensorsTracker.getInstance().clearProperty("med_med_view_mydirectcard");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void gotoBannerOpenHealth(BannerModel bannerModel) {
        // A null banner does nothing.
        if (bannerModel != null) {
            HealthCallbackProvider service = ARouter.getInstance()
                    .navigation(HealthCallbackProvider.class);
            // The join callback reloads the list without loading UI, and only while the host
            // activity is alive.
            service.openCreditPage(getActivity(), bannerModel.getClaimChannel(), "MemberCardFragment", new OpenCreditAdapter() {
                @Override
                public void onJoinResult(String parameter, String parameter1) {
                    //刷新页面
                    if (ActivityUtils.isAlive(getActivity())) {
                        setLoading(false);
                    }
                }
            });
        }
    }
}
