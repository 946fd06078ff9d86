/*
 * Shows the user's policies for pre-authorization and, when there are none, advert or
 * recommended-product content instead. initView loads the policy list through the presenter, and
 * the result arrives in setPreAuthorizePolicyList. An empty result may chain a second request
 * whose reply arrives in setClaimsCommonAdvertList or setProductsRecommendList, and both of those
 * end in updateAdvertUI. Tapping a policy posts its position to a main-thread handler, which shows
 * PrePolicyDialog. Confirming stores that policy in applySubmit and navigates to the doctor-type
 * step.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.apply.prelicensing.adapter.SelectedPolicyAdapter;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreAutApplySubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.CommonRecommendView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.PreAuthPopUpDocument;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.EmptyEventBr;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.TextHighlighter;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * - 选择保单
 */

@Route(name = "选择预授权保单，申请预授权第一步",
        path = "/services/preAuthorization")
public class SelectedPolicyActivity extends BaseActivity<PreLicensingContract.PreLicensingPresenter> implements PreLicensingContract.PreLicensingView, CommonRecommendView.OpenHealthListener {

    /**
     * The four view fields are assigned by SelectedPolicyActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(com.pa.health.R.layout.template_module_item_type_recommend_video_with_title)
    protected View mSplitHeader;
    @BindView(com.pa.health.R.layout.shortvideo_comment_footer_view)
    protected RecyclerView mRecyclerView;
    @BindView(com.pa.health.R.layout.login_view_privacy)
    protected CommonRecommendView mLayoutRecommend;
    @BindView(R2.id.tv_tip)
    protected TextView mTipsTopTextView;
    /**
     * Defaults to "P04"; used both for the recommended-products request and as the product type
     * when no advert or recommendation data is shown.
     */
    private String productType = "P04"; //产品类型
    private SelectedPolicyAdapter policyAdapter;
    /**
     * Passed to the adapter at construction, then cleared and refilled in place followed by
     * notifyDataSetChanged; the dialog's confirm handler reads the tapped policy from it by
     * position.
     */
    private List<PreAuthorizePolicyList.ContentBean> policyList = new ArrayList<>();
    /**
     * Taken from the latest non-empty policy response; until then it stays null and the dialog
     * shows its layout defaults.
     */
    private PreAuthPopUpDocument popUpDocument;
    /**
     * Built in initView and filled with the step-one choice when a policy is confirmed, then
     * handed to the next screen.
     */
    private PreAutApplySubmit applySubmit;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_selected_policy_prelicensing;
    }

    @Override
    protected Presenter createPresenter() {
        return new SelectedPolicyPreLicensingPresenterImpl(new PreLicensingModelImpl(), this);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must exist before the request starts, because the response refills its list.
        initRecyclerView();
        applySubmit = new PreAutApplySubmit();
        // updateUI true shows the loading view, which stays up until this chain of requests
        // settles.
        mPresenter.loadPolicyList("1 ", true);
        trackPage("Preauth_Step1_page");
    }


    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_title_selected_policy, backClickListener);
        overrideRightActionImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SelectedPolicyActivity.class);
                trackClick("public_yushouquan_clickkefu");
                EntranceType.LIPEI.setSecond("YUSHOUQUAN_APPLY");
                OnlineServiceManager.getInstance().openService(SelectedPolicyActivity.this, EntranceType.LIPEI, getString(R.string.service_online_service_entrance_prelicense , getString(R.string.service_title_selected_policy)), null);
            }
        });
    }

    private void initRecyclerView() {
        policyAdapter = new SelectedPolicyAdapter(this, policyList, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(policyAdapter);
        policyAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SelectedPolicyActivity.class);
                // The row position is read back from the view's tag and posted as the message
                // object; a tag that is not an Integer throws ClassCastException.
                int position = (int) v.getTag();
                handler.sendMessage(handler.obtainMessage(0, position));
            }
        });
    }

    /**
     * The title back button and the system back key both log the same key.
     */
    @Override
    protected void backEvent() {
        super.backEvent();
        trackPage("Preauth_Step1_back");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackPage("Preauth_Step1_back");
    }

    private void trackPage(String key) {
        StatisticsInitializer.trackClick(key, key);
    }

    @Override
    public void setPreAuthorizePolicyList(PreAuthorizePolicyList bean, boolean updateUI) {
        // A null response only releases the loading view, and only when this call owns it.
        if (bean == null) {
            if (updateUI) hideLoadingView();
            return;
        }
        if (bean.getContent() != null && bean.getContent().size() > 0) { //返回合适保单
            if (updateUI) hideLoadingView();
            this.popUpDocument = bean.popUpDocument;
            mTipsTopTextView.setVisibility(View.VISIBLE);
            mSplitHeader.setVisibility(View.VISIBLE);
            TextHighlighter.setHighlightText(this, mTipsTopTextView, getString(R.string.service_pre_step_1_top_tips));
            mRecyclerView.setVisibility(View.VISIBLE);
            mLayoutRecommend.setVisibility(View.GONE);

            policyList.clear();
            policyList.addAll(bean.getContent());
            policyAdapter.notifyDataSetChanged();
            return;
        }

        // No policies: the page type chooses the fallback. "APT02" requests adverts of type "A04",
        // and "APT03" requests products of productType. Both leave the loading view up for the
        // presenter to hide when the second reply arrives. Any other or empty type hides it here
        // and shows the recommendation view with no data.
        mTipsTopTextView.setVisibility(View.GONE);
        mSplitHeader.setVisibility(View.GONE);
        //走到这里代表无保单或没有合适保单，判断用什么UI展示推荐产品数据给用户购买
        if (!TextUtils.isEmpty(bean.advertPageType)) {
            mLayoutRecommend.setAdvertPageType(bean.advertPageType);
            if ("APT02".equals(bean.advertPageType)) {
                mLayoutRecommend.setAdvertType("A04"); //默认使用A04
                mPresenter.loadAdvertList("A04", updateUI);
            } else if ("APT03".equals(bean.advertPageType)) {
                mLayoutRecommend.setProductType(productType);//默认使用P04
                mPresenter.loadRecommendProducts(productType, updateUI);
            } else {
                if (updateUI) hideLoadingView();
                updateAdvertUI(null, null);
            }
        } else {
            if (updateUI) hideLoadingView();
            updateAdvertUI(null, null);
        }
    }

    @Override
    public void setClaimsCommonAdvertList(ClaimsCommonAdvertList bean) {
        // A null reply leaves the current UI unchanged; the presenter has already hidden the
        // loading view before calling this.
        if (bean == null) return;
        updateAdvertUI(bean, null);
    }

    @Override
    public void setProductsRecommendList(ProductsRecommendVos bean) {
        if (bean == null) return;
        updateAdvertUI(null, bean);
    }

    public void updateAdvertUI(ClaimsCommonAdvertList advert, ProductsRecommendVos rec) {
        // With neither list, productType is set so the recommendation view still has a product
        // type. In every case the policy list is hidden and the recommendation view is shown, with
        // this activity as its open-health listener.
        if (advert == null && rec == null) mLayoutRecommend.setProductType(productType);

        mLayoutRecommend.setClaimsAdvertList(advert, this);
        mLayoutRecommend.setRecommendList(rec);
        mRecyclerView.setVisibility(View.GONE);
        mLayoutRecommend.setEmptyView(false);
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mLayoutRecommend.setOnOpenHealthClickListener(this);
    }

    /**
     * The presenter tags policy-list failures with 1, so only those reach the toast.
     */
    @Override
    public void setHttpException(int errorCode, String msg) {
        // failures of the advert (2) and recommendation (3) requests are not shown
        if (2 != errorCode && 3 != errorCode) {
            ToastUtil2.getInstance().show(msg);
        }
    }

    /**
     * Runs on the main looper. A new dialog is built per tap, using whatever popUpDocument is
     * current at that moment.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int position = (int) msg.obj;
            final PrePolicyDialog dialog = new PrePolicyDialog(SelectedPolicyActivity.this, R.style.service_CustomUploadChannelDialog, popUpDocument);
            dialog.setNoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SelectedPolicyActivity.class);
                    dialog.dismiss();
                }
            });
            dialog.setYesClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SelectedPolicyActivity.class);
                    PreAutApplySubmit.PreStep1 preStep1 = new PreAutApplySubmit.PreStep1();
                    // The policy is read from policyList at confirm time by the position captured
                    // at tap; the doctor type is fixed at 1 for this step.
                    preStep1.setPolicy(policyList.get(position));
                    preStep1.setDoctorType(1);
                    applySubmit.setPreStep1(preStep1);
                    ServiceNavigator.startSeeDoctorType(SelectedPolicyActivity.this, applySubmit);
                    dialog.dismiss();
                }
            });
            dialog.show();
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // in a plain Handler.
            return false;
        }
    });

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Receiving an EmptyEventBr through the base class's event hook closes this step.
        if (event instanceof EmptyEventBr) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued tap messages so that no dialog is built for a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void trackClick(String key) {
        StatisticsInitializer.trackClick(key, key);
    }

    @Override
    public void gotoBannerOpenHealth(BannerModel bannerBean) {
        if (bannerBean != null) {

            HealthCallbackProvider provider = ARouter.getInstance().navigation(HealthCallbackProvider.class);
            // After the credit page reports a join result, the policy list is reloaded without the
            // loading view, and only while this activity is alive and still has a presenter. With
            // updateUI false, every later step also skips hiding the loading view.
            provider.openCreditPage(this, bannerBean.getClaimChannel(), "SelectedPolicyActivity", new OpenCreditAdapter() {
                @Override
                public void onJoinResult(String channel, String requestNo) {
                    if(ActivityUtils.isAlive(SelectedPolicyActivity.this) && mPresenter!=null){
                        mPresenter.loadPolicyList("1 ", false);
                    }
                }
            });
        }
    }
}
