/*
 * Routes a renewal entry, from a deep link or from the home page, to the right place. It checks
 * login and whether the logged-in phone matches, then binding status, then loads the renewal
 * policies. One policy starts the insurance flow, several open the policy list, and none falls
 * back to a new-user check that opens a campaign URL or the home tab. The login and bind screens
 * are started for a result, and onActivityResult continues the chain. The static isLive flag and
 * RenewalPageLiveEvent tell other components whether this page is alive, and CloseRenewalPageEvent
 * closes it.
 */
package com.pa.health.insurance.renewal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.RenewalPolicyListBean;
import com.pa.health.insurance.bean.VerifyNewUser;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.CloseRenewalPageEvent;
import com.pa.health.lib.common.event.RenewalPageLiveEvent;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.insurance.InsuranceProvider;
import com.health.sp.AppPrefs;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;

@Route(path = "/insur/h5ToRenewal", name = "h5转续保页")
public class H5ToRenewalLogicActivity extends BaseActivity<RenewalContract.RenewalPresenter> implements RenewalContract.RenewalView {

    /**
     * Request code used when starting the login or register screen; onActivityResult handles its
     * result.
     */
    public static final int REQUEST_REGISTER = 100; // 去登录

    public static final int REQUEST_BIND = 101; // 去绑定

    /**
     * One static flag shared by all instances: onCreate sets it to true and onDestroy sets it to
     * false.
     */
    public static boolean isLive = false;

    @Autowired(desc = "深链过来的手机号", name = "phoneNo")
    protected String phoneNo;

    /**
     * An empty value is treated like "1": only those two cases show the no-policy toast in
     * verifyNewUserSuccess.
     */
    @Autowired(desc = "1：深链，2：首页。默认深链", name = "entranceFlag")
    protected String entranceFlag;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_h5_to_renewal;
    }


    @Override
    protected Presenter createPresenter() {
        return new H5ToRenewalPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before the event is posted so receivers read true.
        isLive = true;
        EventBusUtil.post(new RenewalPageLiveEvent());
    }

    @Override
    public void initData() {
        super.initData();
        if (ARouter.getInstance().navigation(AppInterfaceProvider.class).isLoggedIn()) {
            String loginPhone = ((Login) ARouter.getInstance().navigation(AppInterfaceProvider.class).getLocation()).getPhone();
            //账户不一致
            if (!TextUtils.isEmpty(phoneNo) && !TextUtils.equals(phoneNo, loginPhone)) {
                ToastUtil2.getInstance().show(R.string.insurance_remind_renewal_phone_inconformity);
                navigateToLogin();
            } else {
                checkBindingStatus();
            }
        } else {
            navigateToLogin();
        }
    }

    private void navigateToLogin() {
        // The first call opens register because the flag is unset and is then marked. Later calls
        // open login.
        String routerPath = AppPrefs.isRegisterOpened() ? "/loginGroup/login" : "/loginGroup/register";
        ARouter.getInstance().build(routerPath).navigation(this, REQUEST_REGISTER);
        AppPrefs.markRegisterOpened();
    }

    /**
     * 检查用户是否绑定成功。
     */
    private void checkBindingStatus() {
        User userBean = (User) ARouter.getInstance().navigation(AppInterfaceProvider.class).getUser();
        // With no user object the page closes instead of routing.
        if (userBean == null) {
            finish();
            return;
        }
        // Only a hasBound value equal to 1 counts as bound; null or any other value sends the user
        // to the bind screen.
        if (userBean != null && userBean.getHasBound() != null && userBean.getHasBound().equals(1)) {
            mPresenter.loadRenewalPolicyList();
        } else {
            ARouter.getInstance().build("/usercenter/bindPerInfo").navigation(this, REQUEST_BIND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REGISTER:  //跳去注册
                // After a successful login the binding check runs again; a cancelled login closes
                // the page.
                if (resultCode == Activity.RESULT_OK) {
                    checkBindingStatus();
                } else {
                    finish();
                }
                break;
            case REQUEST_BIND:
                if (resultCode == Activity.RESULT_OK) {
                    // A bind that is cancelled or fails does not close the page; it continues with
                    // the new-user check.
                    mPresenter.loadRenewalPolicyList();
                } else {
                    mPresenter.verifyNewUser();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getRenewalPolicyListSuccess(RenewalPolicyListBean bean) {
        // A null bean, a null list and an empty list are all handled as having no policy.
        if (bean == null || bean.getRenewalPolicyList() == null || bean.getRenewalPolicyList().size() == 0) {
            mPresenter.verifyNewUser();
        } else {
            if (bean.getRenewalPolicyList().size() == 1) {
                // The single policy's ids and order number start the flow, with the remaining four
                // arguments null; this branch does not finish the page.
                ARouter.getInstance().navigation(InsuranceProvider.class).startInsuranceFlow(bean.getRenewalPolicyList().get(0).getPolicyId(), bean.getRenewalPolicyList().get(0).getPolicyNo(),
                        bean.getRenewalPolicyList().get(0).getSubPolicyNo(), bean.getRenewalPolicyList().get(0).getOrderNo(), null, null, null, null);
            } else {
                Bundle bundle = new Bundle();
                // Opens the policy page on tab index 3 and then closes this page.
                bundle.putInt("tabPosition", 3);
                ARouter.getInstance().build("/insur/myPolicy").with(bundle).navigation();
                finish();
            }
        }
    }

    @Override
    public void getRenewalPolicyListFails(String error) {
        //跳去首页
        ToastUtil2 toastUtil = ToastUtil2.getInstance();
        toastUtil.show(error);
        // After the error toast, the flow continues with the new-user check as if there were no
        // policies.
        mPresenter.verifyNewUser();
    }

    @Override
    public void verifyNewUserSuccess(VerifyNewUser bean) {
        // Both conditions must hold, a new-user value of 1 and a non-empty URL, before the
        // campaign link opens.
        if (bean.getIsNewUser() == 1 && !TextUtils.isEmpty(bean.getActivityUrl())) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.getActivityUrl()));
            finish();
        } else {
            if (TextUtils.isEmpty(entranceFlag) || TextUtils.equals("1", entranceFlag)) {
                ToastUtil2 toastUtil = ToastUtil2.getInstance();
                toastUtil.show(R.string.insurance_toast_no_policy);
            }
            // Opens the home tab (selectedIndex=0) without finishing this page.
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0"));
        }
    }

    @Override
    public void verifyNewUserFails(String error) {
        ToastUtil2 toastUtil = ToastUtil2.getInstance();
        toastUtil.show(error);
        // A failed new-user check shows the error and closes the page.
        finish();
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // The event only finishes the page while it is marked live and not already finishing, so
        // finish is not called twice.
        if (event instanceof CloseRenewalPageEvent && isLive && !isFinishing()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag and posts the event again so listeners learn the page is gone.
        isLive = false;
        EventBusUtil.post(new RenewalPageLiveEvent());
    }
}
