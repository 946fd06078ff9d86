package com.cylevo.app;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.appointment.LoadingDialog;
import com.cylevo.event.NameHolder;
import com.cylevo.lib.R;
import com.cylevo.statistics.BaseUmengActivity;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.SystemTitle;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.event.BooleanEvent;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * Activity 基类(无 presenter): 白色状态栏, 标题栏 (R.id.system_title), 加载框, EventBus 注册,
 * setContentView 之后绑定 ButterKnife
 */
public class BaseActivity extends BaseUmengActivity {

    protected Context mContext;
    protected Unbinder unbinder;
    private Dialog kickOutDialog;

    /** 标题栏返回按钮: 统计后关闭页面 */
    protected View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTitleBack();
        }
    };
    /** mBackListener under the other names the subclasses use */
    protected View.OnClickListener mBackClickListener = mBackListener;
    protected View.OnClickListener backListener = mBackListener;

    /** 关闭页面 */
    protected View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closePage();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, R.color.white);
            StatusBarHelper.setLightStatusBar(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentChanged2();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentChanged2();
    }

    private void onContentChanged2() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
        setupPage();
    }

    /**
     * 内容设置并绑定之后调用
     */
    protected void setupPage() {
    }

    @Override
    protected void onDestroy() {
        onRelease();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
        LoadingDialog.release();
        if (kickOutDialog != null && kickOutDialog.isShowing()) {
            kickOutDialog.dismiss();
        }
        kickOutDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // 见 onEventMainThread 对 NameHolder 的处理
        AppPrefs.setAccountClassname("account");
        super.onPause();
    }

    /**
     * 字体大小不随系统设置变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public void showLoadingView() {
        if (!isFinishing() && !LoadingDialog.isCurrentShowing()) {
            LoadingDialog.show(this, "", false, null);
        }
    }

    public void dismissLoadingView() {
        if (!isFinishing() && LoadingDialog.isCurrentShowing()) {
            LoadingDialog.dismissIfShowing();
        }
    }

    public void hideLoadingView() {
        dismissLoadingView();
    }

    protected SystemTitle getSystemTitle() {
        return (SystemTitle) findViewById(R.id.system_title);
    }

    /**
     * 标题栏: 标题与返回按钮
     */
    protected void initTitle(int titleResId, View.OnClickListener backListener) {
        initTitle(titleResId > 0 ? getString(titleResId) : "", backListener);
    }

    protected void initTitle(String title, View.OnClickListener backListener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setTitle(title);
            systemTitle.setLeftBackBtn(backListener);
        }
    }

    protected void setTitleBar(int titleResId, View.OnClickListener backListener) {
        initTitle(titleResId, backListener);
    }

    protected void setTitleBar(String title, View.OnClickListener backListener) {
        initTitle(title, backListener);
    }

    protected void overrideTitleActionBtn(String actionTitle, View.OnClickListener listener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setRightBtn(actionTitle, listener);
        }
    }

    protected void overrideTitleActionBtn(String actionTitle, int titleColor, View.OnClickListener listener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setRightBtn(actionTitle, listener);
            systemTitle.setRightTextColor(titleColor);
        }
    }

    protected void overrideRightImageBtn(int iconRes, View.OnClickListener listener) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setRightImage(iconRes, listener);
        }
    }

    protected void setBackIcon(int drawableRes) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setLeftBtnDrawable(drawableRes);
        }
    }

    protected void setTitleBottomLine(int color) {
        SystemTitle systemTitle = getSystemTitle();
        if (systemTitle != null) {
            systemTitle.setBottomSpanLineColor(color);
        }
    }

    protected void postEventBus(Object object) {
        EventBusUtil.post(object);
    }

    protected void postEvent(Object object) {
        EventBusUtil.post(object);
    }

    /**
     * EventBus 事件: 登录完成, 网络状态, 账号在别处登录
     */
    public void onEventMainThread(Object object) {
        if (object instanceof PayloadEvent) {
            onLoginCompleted(((PayloadEvent) object).payload);
        } else if (object instanceof BooleanEvent) {
            SystemTitle systemTitle = getSystemTitle();
            if (systemTitle != null) {
                systemTitle.setNetworkState(((BooleanEvent) object).boxedFlag);
            }
        } else if (object instanceof NameHolder) {
            onKickedOut((NameHolder) object);
        }
    }

    /**
     * 只由栈顶的本页处理一次: 退出登录并提示
     */
    private void onKickedOut(NameHolder holder) {
        String top = DensityUtil2.getTopActivityName(this);
        String login = ARouter.getInstance().navigation(LoginProvider.class).getLoginToken();
        if (top.equals(login) || top.equals(AppPrefs.getAccountClassname())
                || !top.equals(getClass().getName())) {
            return;
        }
        AppPrefs.setAccountClassname(top);
        ((BaseApplication) getApplication()).appLogout();
        AppPrefs.setEsbPlusSportAward(true);
        if (kickOutDialog == null) {
            kickOutDialog = DialogFactory.getInstance().showConfirmDialogWithBrief(this, "提示", holder.name,
                    null, "我知道了", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().navigation(LoginProvider.class).logout();
                            kickOutDialog.dismiss();
                            kickOutDialog = null;
                        }
                    });
            kickOutDialog.setCancelable(false);
        }
    }

    protected void onLoginCompleted(Object payload) {
    }

    /**
     * 标题栏返回按钮
     */
    protected void onTitleBack() {
        backEvent();
    }

    /**
     * 页面销毁时释放资源, 子类覆写
     */
    protected void onRelease() {
    }

    /**
     * 标题栏返回: 统计后关闭页面
     */
    protected void backEvent() {
        Map<String, String> map = new HashMap<>();
        map.put("pageBackType", "Button");
        map.put("eventType", "PageBack");
        StatisticsInitializer.trackClickWithParams("PageBack", "PageBack", map);
        finish();
    }

    protected void closePage() {
        finish();
    }

    protected void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
