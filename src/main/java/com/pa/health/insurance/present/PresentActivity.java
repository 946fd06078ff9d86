/*
 * Hosts the gifted-insurance list as four tabbed fragments in a ViewPager: all, activated, not
 * activated and past due. Each fragment gets the launching intent's extras. A button opens a
 * floating editor for a redeem code, and the editor's submit goes to the presenter's redeemCode.
 * The result comes back through setCodeExchangeCoupon or setHttpException, which post redeem
 * events so the list fragments can react, then show a toast or a confirm dialog and record
 * analytics events. The lifecycle overrides wrap each base callback in performance-trace calls.
 */
package com.pa.health.insurance.present;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.view.ConfirmDialog;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.insurance.R;
import com.pa.health.insurance.present.redeemcode.RedeemCodeContract;
import com.pa.health.insurance.present.redeemcode.RedeemCodeModelImpl;
import com.pa.health.insurance.present.redeemcode.RedeemCodelPresenterImpl;
import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.RedeemFailEvent;
import com.cylevo.event.RedeemSuccessEvent;
import com.cylevo.event.RedeemToCouponEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.redeemcode.EditorCallback;
import com.cylevo.view.redeemcode.EditorHolder;
import com.cylevo.view.redeemcode.FloatEditorActivity;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的赠险列表页
 */
@Route(path = "/insur/presentedInsurance", name = "我的赠险")
@Instrumented
public class PresentActivity extends BaseActivity<RedeemCodeContract.RedeemCodePresenter>
        implements RedeemCodeContract.RedeemCodeView {


    @BindView(2131495822)
    TabLayout viewpagerTab;
    @BindView(2131494319)
    ViewPager presentListVp;

    @BindView(com.pa.health.R.layout.dialog_apply_permission)
    TextView mBtnRedeemCode;
    @BindView(R.layout.service_adapter_hot_city_sub)
    View mLayoutEmpty;

    /**
     * 兑换码弹框
     */
    @OnClick(2131493083)
    public void onViewClicked() {
        trackEvent("My_giftIns_exchangeButton");
        // Opens the floating editor over this screen with the redeem-code dialog layout and the
        // ids of its views. The entered code comes back through editorListener.onSubmit.
        FloatEditorActivity.openEditor(PresentActivity.this, editorListener,
                new EditorHolder(R.layout.dialog_redeem_code, R.id.layout_out, R.id.btn_change_code, R.id.layout_root,
                        R.id.edit_code, R.id.loading_rl, R.id.loading_ani_iv));

    }

    /**
     * Only onSubmit acts; cancel and decor-view binding are left empty.
     */
    EditorCallback editorListener = new EditorCallback() {
        @Override
        public void bindDecorView(ViewGroup decorView) {

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSubmit(String edit) {
            trackEvent("My_giftIns_exchange");
            // An empty or null code is rejected here with a toast and never reaches the presenter.
            if (edit == null || TextUtils.isEmpty(edit)) {
                ToastUtil2.getInstance().show(getString(R.string.please_redeem_code));
            } else {
                mPresenter.redeemCode(edit);
            }
        }
    };
    /**
     * Built anew for each code-12 result, replacing the previous one; dismissed in onDestroy.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_present;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter gets this activity as its view, so its results arrive in
        // setCodeExchangeCoupon and setHttpException.
        return new RedeemCodelPresenterImpl(new RedeemCodeModelImpl(), this);
    }

    @Override
    public void initTitle() {
        decodeSystemTitle(R.string.insurance_staff_in_present, backClickListener);
    }

    @Override
    public void initView() {
        //设置tab以及viewpage一些属性值
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.insurance_present_tab_all, PresentAllFragment.class, getIntent().getExtras())
                .add(R.string.insurance_present_tab_activate, PresentActiviteFragment.class, getIntent().getExtras())
                .add(R.string.insurance_present_tab_not_activate, PresentNotActiviteFragment.class, getIntent().getExtras())
                .add(R.string.insurance_present_tab_past_due, PresentPastDuelFragment.class, getIntent().getExtras())
                .create());
        // The tab order fixed in the adapter above (all, activated, not activated, past due)
        // matches positions 0 to 3 in trackPageEvent.
        presentListVp.setAdapter(adapter);
        viewpagerTab.setupWithViewPager(presentListVp);

        presentListVp.setCurrentItem(0);
        // The page listener is added only after this call, so the first page's view is tracked
        // here directly.
        trackPageEvent(0);
        registerPageListener();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void registerPageListener() {
        presentListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                trackPageEvent(position);
            }
        });
    }

    private void trackPageEvent(int position) {
        // Positions 0 to 3 each map to one event name. For any other position, eventName stays
        // null and is still passed to trackEvent.
        String eventName = null;
        switch (position) {
            case 0:
                eventName = "My_giftIns_all";
                break;
            case 1:
                eventName = "My_giftIns_activated";
                break;
            case 2:
                eventName = "My_giftIns_unactivated";
                break;
            case 3:
                eventName = "My_giftIns_expired";
                break;
        }
        trackEvent(eventName);
    }

    @Override
    public void setCodeExchangeCoupon(final RedeemCodeBean baseBean) {
        // Code 1 is success: RedeemSuccessEvent makes the type-0 list reload, and switching to
        // page 0 shows that list. Code 12 with a message posts RedeemToCouponEvent and shows a
        // confirm dialog. Every other code, including 12 without a message, posts RedeemFailEvent.
        if (1 == baseBean.getCode().intValue()) {
            // 兑换成功，通知列表刷新并切回第一页
            EventBusUtil.post(new RedeemSuccessEvent());
            presentListVp.setCurrentItem(0);
            if (!TextUtils.isEmpty(baseBean.getAlertMsg()))
                ToastUtil2.getInstance().show(baseBean.getAlertMsg());
            trackEventWithDetail("My_giftIns_success", baseBean.getAlertMsg(), "show");
        } else if (12 == baseBean.getCode().intValue() && !TextUtils.isEmpty(baseBean.getAlertMsg())) {
            // 需弹框提示，确认后跳转到返回的链接
            trackEventWithDetail("My_giftIns_tocoupon", "", "show");
            EventBusUtil.post(new RedeemToCouponEvent());
            // Each '|' in the message becomes a line break, e.g. "A|B" shows as two lines.
            String content = baseBean.getAlertMsg().replace("|", "\n");
            // A dialog still held from an earlier code-12 result is dismissed and dropped. The
            // null check below therefore always builds a new dialog whose listener sees this
            // call's baseBean.
            if (confirmDialog != null) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(this, new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onCancel() {
                        trackEvent("My_giftIns_tocoupon_cancel");
                    }

                    @Override
                    public void onConfirm() {
                        trackEvent("My_giftIns_tocoupon_confirm");
                        // Confirm opens the returned URL through the AppProvider service only when
                        // one is given; the dialog is dismissed either way.
                        if (!TextUtils.isEmpty(baseBean.getAlertUrl())) {
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(baseBean.getAlertUrl()));
                        }
                        if (confirmDialog != null)
                            confirmDialog.dismiss();

                    }
                }, content, false);
            }
            confirmDialog.show();
        } else {
            // The fail event is always posted, but the toast and error tracking happen only when
            // the server sent a message.
            EventBusUtil.post(new RedeemFailEvent());
            if (!TextUtils.isEmpty(baseBean.getAlertMsg())) {
                ToastUtil2.getInstance().show(baseBean.getAlertMsg());
                trackEventWithDetail("My_giftIns_error", baseBean.getAlertMsg(), "show");
            }
        }
    }

    @Override
    public void setHttpException(String content) {
        // Network errors post RedeemFailEvent as well, so listeners see the same event as for a
        // rejected code.
        EventBusUtil.post(new RedeemFailEvent());
        ToastUtil2.getInstance().show(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null)
            confirmDialog.dismiss();
    }

    private void trackEvent(String eventName) {
        // The event name doubles as its label.
        StatisticsInitializer.trackClick(eventName, eventName);
    }

    /**
     * 带参数的点击埋点
     */
    private void trackEventWithDetail(String eventName, String content, String eventType) {
        // An empty content or event type is left out of the map rather than sent as an empty
        // value. For example, the tocoupon call passes "" for content, so only eventType=show is
        // sent.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(content))
            map.put("content", content);
        if (!TextUtils.isEmpty(eventType))
            map.put("eventType", eventType);

        StatisticsInitializer.trackClickWithParams(eventName, eventName, map);
    }

    @Override
    public void finish() {
        super.finish();
        // Reports the finish to the tracer under the full class name, after the base finish has
        // run.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls surround super.onCreate, so the span they record covers
        // the base class's create work.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        // The resume trace opens before super.onResume and closes after it, in the same pattern as
        // onCreate.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
