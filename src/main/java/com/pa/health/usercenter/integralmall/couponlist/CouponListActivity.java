/*
 * Shows the user's coupons in three CouponListFragment tabs: unused, used and invalid. It also
 * runs a redeem-code flow. The title action opens a CouponCodeDialog, whose non-empty code goes to
 * the presenter's exchangeCode. setCodeExchangeCoupon then branches on the response's alert code:
 * it refreshes and switches tab, opens a confirm dialog with a link, or shows a toast. listType
 * comes from the "listType" intent extra and picks the starting tab. Tab changes and redeem steps
 * are reported to StatisticsInitializer and SensorsTracker. On each resume a banner asking to
 * enable notifications is shown or hidden, unless the user has closed it.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.view.ConfirmDialog;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.integralmall.couponlist.redeemcode.RedeemCodeContract;
import com.pa.health.usercenter.integralmall.couponlist.redeemcode.RedeemCodeModelImpl;
import com.pa.health.usercenter.integralmall.couponlist.redeemcode.RedeemCodelPresenterImpl;
import com.pa.health.usercenter.view.CouponCodeDialog;
import com.pa.health.usercenter.view.PaTabLayout;
import com.cylevo.event.CouponExchangeErrorEvent;
import com.cylevo.event.RefreshCouponEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.NotificationSettingUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.resources.ResourceUtil;
import com.cylevo.view.redeemcode.EditorCallback;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Route(name = "我的卡券", path = "/usercenter/pointsCouponList")
public class CouponListActivity extends BaseActivity<RedeemCodeContract.RedeemCodePresenter> implements RedeemCodeContract.RedeemCodeView {
    @BindView(com.pa.health.R.layout.city_activity_hospital_search_city)
    TextView mBtnRedeemCode;
    @BindView(com.pa.health.R.layout.live_chat_forbidden_dialog)
    View mLayoutEmpty;
    @BindView(com.pa.health.R.layout.service_adapter_selected_policy)
    RelativeLayout mRlOpenSystemNotification;

    @BindView(com.pa.health.R.layout.dialog_health_task_warn)
    protected PaTabLayout mTabLayout;
    @BindView(com.pa.health.R.layout.dialog_huodong)
    protected ViewPager mViewPager;
    private FragmentPagerItemAdapter pagerAdapter;
    private int requestCode = 101;
    /**
     * Created on first need in onResume and reused for later resumes; onDestroy cancels it.
     */
    private Timer timer;
    /**
     * 兑换码弹窗
     */
    private CouponCodeDialog exchangeDialog;
    /**
     * 提交兑换码时弹窗
     */
    private ConfirmDialog dialog;
    /**
     * Set only by the banner's close button; once true, onResume stops changing the banner. Being
     * an instance field, it resets when a new instance of the screen is created.
     */
    private boolean notificationDismissed;

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_coupon_list;
    }

    @Override
    protected Presenter createPresenter() {
        return new RedeemCodelPresenterImpl(new RedeemCodeModelImpl(), this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.usercenter_title_exchanged_coupon_list, backClickListener);
        overrideTitleActionBtn(getString(R.string.usercenter_my_coupon_onversion_code), ResourceUtil.getColor(this, R.color.usercenter_search_333333),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, CouponListActivity.class);
                        trackEvent("My_coupon_exchangeButton");
                        trackEventWithPadType("My_coupon_exchangeButton");
                        // The dialog is built once and reused on later taps. Its listener rejects
                        // an empty code with a toast before calling the presenter.
                        if (exchangeDialog == null) {
                            exchangeDialog = new CouponCodeDialog(CouponListActivity.this, new CouponCodeDialog.CodeSubmitListener() {
                                @Override
                                public void onCodeSubmit(String code) {
                                    if (TextUtils.isEmpty(code)) {
                                        ToastUtil2.getInstance().show(getString(R.string.please_redeem_code));
                                        return;
                                    }
                                    mPresenter.exchangeCode(code);
                                }
                            });
                        }
                        exchangeDialog.show();

                    }
                });
    }

    /**
     * 0 means no tab was requested. Values 1 to 3 select page listType - 1 in the order the tabs
     * are added: 1 gives unused, 2 gives used and 3 gives invalid.
     */
    @Autowired(name = "listType")
    protected int listType;

    @Override
    public void initView() {
        super.initView();
        // The pager and tab listener must be set up before setCurrentItem below. Moving from page
        // 0 then fires onPageSelected, which reports the starting tab for listType 2 or 3.
        setupViewPager();
        setupTabLayout();
        if (listType != 0) {
            mViewPager.setCurrentItem(listType - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the system setting on every resume, so returning from the settings screen
        // opened by tv_to_open hides the banner once notifications are on.
        if (!notificationDismissed) {
            if (NotificationSettingUtils.areNotificationsEnabled(this)) {
                mRlOpenSystemNotification.setVisibility(View.GONE);
            } else {
                mRlOpenSystemNotification.setVisibility(View.VISIBLE);
            }
        }
        // If the redeem dialog was open when the screen left the foreground, it waits 500 ms, then
        // brings up the keyboard and turns dismiss-on-keyboard-hide back on. onStop turns that
        // off.
        if (exchangeDialog != null && exchangeDialog.isShowing()) {
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showSoftKeyBoard();
                    exchangeDialog.setDismissOnKeyboardHide(true);
                }
            }, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (exchangeDialog != null) {
            // Turned off while stopped; the delayed task in onResume restores it.
            exchangeDialog.setDismissOnKeyboardHide(false);
        }
    }

    private void setupViewPager() {
        setupFragments();
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * couponType follows the bundle names (1 unused, 2 invalid, 3 used), but the tabs are added as
     * unused, used, invalid. So the second tab carries couponType 3 and the third carries 2. Every
     * tab gets vitality "1".
     */
    private void setupFragments() {
        Bundle bundleUnused = new Bundle();
        bundleUnused.putInt("couponType", 1);
        bundleUnused.putString("vitality", "1");
        Bundle bundleInvalid = new Bundle();
        bundleInvalid.putInt("couponType", 2);
        bundleInvalid.putString("vitality", "1");
        Bundle bundleUsed = new Bundle();
        bundleUsed.putInt("couponType", 3);
        bundleUsed.putString("vitality", "1");
        pagerAdapter = new FragmentPagerItemAdapter(
                this.getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.usercenter_coupon_unused,
                                CouponListFragment.class, bundleUnused)
                        .add(R.string.usercenter_coupon_used,
                                CouponListFragment.class, bundleUsed)
                        .add(R.string.usercenter_coupon_invalid,
                                CouponListFragment.class, bundleInvalid)
                        .create());
        // onPageSelected does not fire for the page the pager starts on, so the default first tab
        // is reported here. Other starting tabs are reported by the listener when initView moves
        // the pager.
        if (listType == 0 || listType == 1) {
            trackTabPage(0);
        }
    }

    private void setupTabLayout() {
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called for each settled page change, including the one made by setCurrentItem in
                // initView.
                trackTabPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 页面埋点
     *
     * @param i 相关position
     */
    private void trackTabPage(int i) {
        String eventId = null;
        // Picks the event by comparing the tab's title with the string resources, not by position,
        // so reordering tabs still reports the right event. Example: position 1 has the
        // usercenter_coupon_used title, so it sends "My_Welfare_coupon_used" plus a page view
        // named with usercenter_coupon_list_used. A title that matches none of the three sends
        // nothing.
        CharSequence title = pagerAdapter.getPagerItem(i).getTitle();
        String unused = getString(R.string.usercenter_coupon_unused);
        String expired = getString(R.string.usercenter_coupon_invalid);
        String used = getString(R.string.usercenter_coupon_used);
        String eventName = null;
        if (unused.equals(title)) {
            eventId = "My_Welfare_coupon_unused";
            eventName = getString(R.string.usercenter_coupon_list_unused);
        } else if (used.equals(title)) {
            eventId = "My_Welfare_coupon_used";
            eventName = getString(R.string.usercenter_coupon_list_used);
        } else if (expired.equals(title)) {
            eventId = "My_Welfare_coupon_expired";
            eventName = getString(R.string.usercenter_coupon_list_invalid);
        }
        if (eventId != null) {
            StatisticsInitializer.trackClick(eventId, eventId);
        }
        if (!TextUtils.isEmpty(eventName)) {
            SensorsTracker.getInstance().trackWithProps("coupon_mycoupon_page_view", "page_title", eventName);
        }
    }

    /**
     * 兑换码回调
     */
    EditorCallback redeemCodeListener = new EditorCallback() {
        @Override
        public void onSubmit(String code) {
            // Both tracking events are sent before the code is checked, so an empty submission is
            // still counted.
            trackEvent("My_coupon_exchange");
            trackEventWithPadType("My_coupon_togiftIns_confirm");
            if (code == null || TextUtils.isEmpty(code)) {
                ToastUtil2.getInstance().show(CouponListActivity.this.getString(R.string.please_redeem_code));
                return;
            }
            mPresenter.exchangeCode(code);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void bindDecorView(ViewGroup decor) {

        }
    };

    @OnClick({R2.id.tv_to_open, R2.id.iv_tips_close})
    public void onViewClick(View view) {
        // Clicks arrive through the generated binding, which attaches this method to exactly these
        // two ids.
        if (view.getId() == R.id.tv_to_open) {
            NotificationSettingUtils.openNotificationSettings(this);
        } else if (view.getId() == R.id.iv_tips_close) {
            notificationDismissed = true;
            mRlOpenSystemNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCodeExchangeCoupon(final RedeemCodeBean redeemCodeBean) {
        // Alert code 1 means success. It posts RefreshCouponEvent for the coupon lists, closes the
        // code dialog and moves to the first (unused) tab. The message is shown only if non-empty,
        // but both success events are tracked either way.
        if (1 == redeemCodeBean.getAlertCode()) {
            EventBusUtil.post(new RefreshCouponEvent());
            if (exchangeDialog != null && exchangeDialog.isShowing()) {
                exchangeDialog.dismiss();
            }
            mViewPager.setCurrentItem(0);

            if (!TextUtils.isEmpty(redeemCodeBean.getAlertMsg())) {
                ToastUtil2.getInstance().show(redeemCodeBean.getAlertMsg());
            }
            trackEventWithContent("My_coupon_success", redeemCodeBean.getAlertMsg(), "show");
            trackEventWithPadType("My_coupon_success");
        } else if (4 == redeemCodeBean.getAlertCode() && !TextUtils.isEmpty(redeemCodeBean.getAlertMsg())) {
            // Code 4 is handled only with a non-empty message; otherwise it falls to the last
            // branch, which also needs a message. So a code-4 response with no text does nothing.
            trackEventWithContent("My_coupon_togiftIns", "", "show");
            if (exchangeDialog != null && exchangeDialog.isShowing()) {
                exchangeDialog.dismiss();
            }
            // "|" in the server message is a line break in the dialog; for example "A|B" shows "A"
            // and "B" on separate lines.
            String msg = redeemCodeBean.getAlertMsg().replace("|", "\n");
            // Rebuilt for each code-4 response, so the dialog uses this response's message and
            // redeemCodeBean.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new ConfirmDialog(CouponListActivity.this, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    trackEvent("My_coupon_togiftIns_confirm");
                    // The link is opened only when alertUrl is non-empty; the dialog is dismissed
                    // in both cases.
                    if (!TextUtils.isEmpty(redeemCodeBean.getAlertUrl())) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(redeemCodeBean.getAlertUrl()));
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    trackEvent("My_coupon_togiftIns_cancel");
                }

            }, msg, false);

            dialog.show();

        } else if (!TextUtils.isEmpty(redeemCodeBean.getAlertMsg())) {
            // Any other alert code with a message is shown as a toast and tracked as an error. A
            // response with an empty message and a code other than 1 produces no visible feedback.
            ToastUtil2.getInstance().show(redeemCodeBean.getAlertMsg());
            trackEventWithContent("My_coupon_error", redeemCodeBean.getAlertMsg(), "show");
            trackEventWithPadType("My_coupon_error");
        }
    }

    @Override
    public void setHttpException(String msg) {
        // Posts CouponExchangeErrorEvent so other subscribers can react to the failed exchange,
        // then toasts the raw message.
        EventBusUtil.post(new CouponExchangeErrorEvent());
        ToastUtil2.getInstance().show(msg);
        trackEventWithPadType("My_coupon_error");
    }

    /**
     * 带内容的埋点
     */
    private void trackEventWithContent(String eventId, String content, String eventType) {
        // Empty values are left out of the map rather than sent as blanks. Example:
        // ("My_coupon_togiftIns", "", "show") sends only {eventType=show}.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (!TextUtils.isEmpty(eventType)) {
            map.put("eventType", eventType);
        }
        StatisticsInitializer.trackClickWithParams(eventId, eventId, map);
    }

    private void trackEvent(String eventId) {
        StatisticsInitializer.trackClick(eventId, eventId);
    }

    /**
     * 添加埋点pad类型
     */
    private void trackEventWithPadType(String eventId) {
        Map<String, String> map = new HashMap<>();
        // pad_type holds the runtime class's simple name, which is "CouponListActivity" unless a
        // subclass is running.
        map.put("pad_type", this.getClass().getSimpleName());
        StatisticsInitializer.trackClickWithParams(eventId, eventId, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the confirm dialog and releases the code dialog. Cancelling the timer discards
        // a pending keyboard task, so it cannot run after destruction.
        if (null != dialog) {
            dialog.dismiss();
        }
        if (exchangeDialog != null) {
            exchangeDialog.release();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
