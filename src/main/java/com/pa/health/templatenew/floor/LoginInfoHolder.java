/*
 * Binds the login-status floor. Each bind reads the application's login state: a logged-in user
 * sees the formatted phone number, and everyone else sees the login prompt text. The click
 * listener is set once in initView. It first ignores fast repeat clicks, then opens the user-info
 * page when logged in, or the login route through AppProvider otherwise. The template data passed
 * in is not used, so the floor's content depends only on the application state.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.pa.health.util.Navigator;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LoginInfoHolder extends TemplateViewHolder<View, Object> {

    String TAG = LoginInfoHolder.class.getName();
    ConstraintLayout container;
    TextView nameView;
    ImageView avatarView;
    /**
     * The provider is looked up through ARouter in initView and may be null, so the click handler
     * checks it before use.
     */
    protected AppProvider appProvider;

    public LoginInfoHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void initView(View view) {
        nameView = view.findViewById(R.id.tv_name);
        avatarView = view.findViewById(R.id.iv_person_picture);
        container = view.findViewById(R.id.constraint_layout);
        appProvider = ARouter.getInstance().navigation(AppProvider.class);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {CrashTrail.getInstance().onClickEventEnter(v, LoginInfoHolder.class);
                if(ClickGuard.isFastClick())return;
                // The login state is read at click time, not when binding, so a login made after
                // the last bind still goes to the user-info page.
                if(PAHApplication.getInstance().isLogin()) {
                    Navigator.openUserInfo(context);
                } else {
                    // 跳转到登录界面
                    if (appProvider != null) {
                        // If the provider cannot be found, nothing happens and no login page
                        // opens.
                        appProvider.openUri(Uri.parse("/loginGroup/login"));
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        // do nothing...
    }

    /**
     * Each bind ignores the bean and the position and redraws from the current login state.
     */
    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        PAHApplication.getInstance().isLogin();
        refreshLoginState();
    }

    private void refreshLoginState() {
        if(PAHApplication.getInstance().isLogin()) {
            //登录状态
            showLoggedInView();
        } else {
            //未登录状态
            showLoginPrompt();
        }
    }

    private void showLoginPrompt() {
        nameView.setText(com.pa.health.R.string.click_to_login_regist);
        // Logs at error level under this class's TAG each time the prompt is shown.
        LogUtil.e(TAG,"updateUnLoginView--");
    }

    private void showLoggedInView() {
        Login loginBean = PAHApplication.getInstance().getLogin();
        // If the user is logged in but there is no Login object, the name view keeps whatever text
        // it already had.
        if(loginBean == null) return;

        //1.加载手机号
        if(!TextUtils.isEmpty(loginBean.getPhone())){
            // The phone number goes through DensityUtil2.formatPhone before display.
            nameView.setText(DensityUtil2.formatPhone(loginBean.getPhone()));
        }else {
            // A logged-in user with no phone number sees the same prompt text as a logged-out
            // user.
            nameView.setText(R.string.click_to_login_regist);
        }

        LogUtil.e(TAG,"updateLoginedView--");
    }
}
