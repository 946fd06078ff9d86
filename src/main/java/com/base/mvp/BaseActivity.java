/*
 * Base activity for the MVP screens. onCreate sets up the layout, push (only when the privacy pref
 * is "2"), route injection and the EventBus registration, then creates the presenter and runs the
 * initData, initView and initTitle hooks in that order. onDestroy undoes the presenter, view
 * binding, bus and dialogs. The rest drives the shared SystemTitle view (id system_title), which
 * can be absent on a page, so most helpers check it for null. Title text passes between pages in
 * the Intent through the encodeSystemTitle and decodeSystemTitle pair. Bus events update login,
 * network state, or force a logout prompt.
 */
package com.base.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.appointment.CancelListenerWrapper;
import com.base.appointment.LoadingDialog;
import com.base.screenshot.ScreenshotManager;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.event.BooleanEvent;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.push.PushConfig;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.NameHolder;
import com.cylevo.lib.R;
import com.cylevo.statistics.BaseUmengActivity;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.TitleUtil;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity<T extends Presenter> extends BaseUmengActivity implements BaseView{

    /**
     * Log tag for this class; it is fixed to BaseActivity rather than the concrete subclass.
     */
    private String TAG = BaseActivity.class.getSimpleName();

    /**
     * ButterKnife binding made in onCreate; onDestroy releases it and sets it to null so it is
     * never unbound twice.
     */
    public Unbinder unbinder;

    /**
     * Created by createPresenter() in onCreate before the init hooks run, so subclasses can use it
     * in initData, initView and initTitle.
     */
    protected T mPresenter;

    /**
     * Cast from getApplication() in onCreate; used to call appLogout() when a forced-logout event
     * is handled.
     */
    private BaseApplication baseApplication;
    /**
     * Forced-logout confirm dialog; staying non-null while it is shown keeps a second event from
     * opening another one.
     */
    private Dialog dialog;

    /**
     * Runs when the user cancels the loading dialog: it drops the presenter's pending
     * subscriptions and then closes the whole page rather than leaving it without data.
     */
    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mPresenter != null) {
                mPresenter.unRegisterDispose();
            }
            finish();

        }
    };

    /**
     * Wrapped form of onCancelListener; this is the listener handed to LoadingDialog.show in
     * showLoadingView.
     */
    CancelListenerWrapper detachableDialogCancelListener = CancelListenerWrapper.wrap(onCancelListener);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate", getClass().getSimpleName()+": "+ System.identityHashCode(this));
        // 去掉系统自带的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getlayoutId());

        // Push is only set up when the stored privacy-dialog state equals "2".
        if (TextUtils.equals("2", AppPrefs.getPrivacyDialogShow())) {
            PushConfig.getInstance().init(this);
        }
        baseApplication = (BaseApplication)getApplication();

        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy; a register without that unregister keeps this
        // activity reachable from the bus.
        EventBus.getDefault().register(this);//注册

        // The white status bar with dark icons needs API 23 (M); older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, R.color.white);

            StatusBarHelper.setLightStatusBar(this);
        }

            mPresenter = (T) createPresenter();
            // Binding comes after setContentView so ButterKnife can find the views of the inflated
            // layout.
            unbinder = ButterKnife.bind(this);

            // 初始化数据
            initData();

            // 初始化布局
            initView();

            initTitle();

    }

    public void initData() {
    }

    public void initTitle() {
    }

    public void initView() {
    }


    protected abstract Presenter createPresenter();

    protected abstract int getlayoutId();

    /**
     * Shows at most one loading dialog at a time and none on a finishing activity, because showing
     * a dialog on a finishing window can fail.
     */
    public void showLoadingView() {
        if (!isFinishing() && !LoadingDialog.isCurrentShowing()) {
            LoadingDialog.show(this, "", false, detachableDialogCancelListener);
        }
    }

    /**
     * Only dismisses while the activity is alive and a loading dialog is actually up, so a call
     * with no dialog does nothing.
     */
    public void hideLoadingView() {
        if (!isFinishing()) {
            if (LoadingDialog.isCurrentShowing()) {
                LoadingDialog.dismissIfShowing();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screenshot watching runs only while this page is in the foreground; onPause releases it.
        ScreenshotManager.getInstance().start(this, getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        // Resets the stored account classname to "account" on every pause. The forced-logout
        // branch of onEventMainThread skips a page whose name equals this value, so the reset lets
        // the next logout event be handled again.
        AppPrefs.setAccountClassname("account");
        super.onPause();
        ScreenshotManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this); //注销事件
        // LoadingDialog is reached only through static calls, so the release happens here even
        // when no dialog was shown.
        LoadingDialog.release();
        // Dismissing before super.onDestroy stops the logout dialog from outliving its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

    /**
     * Each call resets a new Configuration to defaults and applies it to the resources, so system
     * settings such as font scale (default 1.0) do not change the layout.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return  resources;
    }

    /**
     * 设置系统导航条的底部横线的颜色
     */
    protected void setTitleBottomLine(int color){
        View v = this.findViewById(R.id.system_title);
        if (v != null && v instanceof SystemTitle) {
            ((SystemTitle)v).setBottomSpanLineColor(color);
        }
    }

    /**
     * 便利方法，请配合 encodeSystemTitle 方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param titleResId
     * @param backListener
     */
    protected void decodeSystemTitle(int titleResId, View.OnClickListener backListener) {
        // A titleResId of 0 or less yields an empty title instead of a resource lookup.
        String titleString = titleResId > 0 ? getString(titleResId) : "";
        decodeSystemTitle(titleString, backListener);
    }

    /**
     * 便利方法，请配合 encodeSystemTitle 方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param titleMessage
     * @param backListener
     */
    protected void decodeSystemTitle(String titleMessage, View.OnClickListener backListener) {
        // Reads the title that encodeSystemTitle stored in this page's launch Intent, with
        // title_back as the back-button text.
        SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
        TitleUtil.decodeTitle(title, getIntent(), getString(R.string.title_back), titleMessage, backListener);
    }

    /**
     * Uses the activity's own title when the layout has no system_title view.
     */
    private CharSequence getTitleMessage() {
        SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
        if (title == null) {
            return super.getTitle();
        }
        return title.getTitleMessage();
    }

    /**
     * 便利方法，请配合 decodeSystemTitle 方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param activity
     * @param intent
     * @return
     */
    public static Intent encodeSystemTitle(Activity activity, Intent intent) {
        // Only a BaseActivity can supply its title; any other activity gets the intent back
        // unchanged.
        if (activity instanceof BaseActivity<?>) {
            return ((BaseActivity<?>) activity).encodeSystemTitle(intent);
        }
        return intent;
    }

    /**
     * 便利方法，请配合 decodeSystemTitle 方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param intent
     * @return
     */
    protected Intent encodeSystemTitle(Intent intent) {
        // No ids given: the title comes from the current page through getTitleMessage() and the
        // brief is empty.
        return encodeSystemTitle(intent, 0, 0);
    }

    /**
     * 便利方法，请配合 decodeSystemTitle 方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param intent
     * @param titleResId
     * @return
     */
    protected Intent encodeSystemTitle(Intent intent, int titleResId) {
        // The given id fills the brief slot (third argument), while the title still comes from the
        // current page.
        return encodeSystemTitle(intent, 0, titleResId);
    }

    /**
     * 便利方法，请配合 decodeSystemTitle 方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param intent
     * @param titleResId
     * @param briefResId
     * @return
     */
    protected Intent encodeSystemTitle(Intent intent, int titleResId, int briefResId) {
        // Ids above 0 are resolved as strings; otherwise the current title is used. A null title
        // becomes "" before it is stored in the Intent.
        CharSequence title = titleResId > 0 ? getString(titleResId)
                : getTitleMessage();
        String brief = briefResId > 0 ? getString(briefResId) : "";
        return TitleUtil.encodeTitle(intent, title == null ? "" : title.toString(),
                brief);
    }

    /**
     * 便利方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param actionTitleResId
     * @param v
     */
    protected void overrideTitleActionBtn(int actionTitleResId, View.OnClickListener v) {
        // The id goes straight to getString, so it must name a real string resource.
        overrideTitleActionBtn(getString(actionTitleResId), v);
    }

    /**
     * 便利方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param actionTitle
     * @param v
     */
    protected void overrideTitleActionBtn(String actionTitle, View.OnClickListener v) {
        SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
        if (title != null) {
            title.setRightBtn(actionTitle, v);
        }
    }

    /** 自定义颜色+title, 便利方法1：添加右上角按钮，配合 encodeSystemTitle 和 decodeSystemTitle 方法，在未定制订制化的导航栏布局时，可以进行统一处理

     */
    protected void overrideTitleActionBtn(String actionTitle, int titleColor, View.OnClickListener
            v) {
        SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
        if (title != null) {
            title.setRightBtn(actionTitle,v);
            title.setRightTextColor(titleColor);
        }
    }

    /** 便利方法2：添加右上角按钮，配合 encodeSystemTitle 和 decodeSystemTitle

     * @param actionTitle
     * @param visiable 是否显示
     * @param v 回调方法
     */
    protected void overrideTitleActionBtn(String actionTitle, boolean visiable,View.OnClickListener v) {
        SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
        if (title != null) {
            title.setRightBtn(actionTitle, visiable,v);
        }
    }

	/** 便利方法1：添加左上角按钮， 配合 encodeSystemTitle 和 decodeSystemTitle 方法，
     * 在未定制订制化的导航栏布局时，可以进行统一处理

	 * @param resId
	 */
	protected void overrideLeftBtnDrawable(int resId) {
		SystemTitle title = (SystemTitle) this
				.findViewById(R.id.system_title);
		if (title != null) {
			title.setLeftBtnDrawable(resId);
		}
	}

    /**
     * 便利方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param iconRes
     * @param listener
     */
    protected void overrideRightImageBtn(int iconRes, View.OnClickListener listener) {
        SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
        if (title != null) {
            title.setRightImage(iconRes, listener);
        }
    }
    /**
     * 便利方法，在未定制订制化的导航栏布局时，可以进行统一处理
     * @param iconResId
     * @param listener
     */
    protected void overrideRightActionImageBtn(int iconResId, View.OnClickListener listener) {
        SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
        if (title != null) {
            title.setRightImage(iconResId, listener);
        }
    }

    /**
     * Sends through EventBusUtil; every BaseActivity and BaseFragment registered on the default
     * bus gets the object in onEventMainThread.
     */
    protected void postEventBus(Object object){
        EventBusUtil.post(object);
    }

    /**
     * EventBus 接受事件的方法
     * @param object
     */
    public void onEventMainThread(Object object) {
        // One handler for every bus event on the main thread, split by type. PayloadEvent goes to
        // onLoginCompleted; BooleanEvent shows the network state on the title.
        if (object instanceof PayloadEvent) {
            onLoginCompleted(((PayloadEvent)object).payload);
        }else if (object instanceof BooleanEvent){
            boolean netState = ((BooleanEvent)object).boxedFlag;
            SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
            if (title != null) {
                title.setNetworkState(netState);
            }
        }else if (object instanceof NameHolder) {
            // For a NameHolder, only the activity whose class name equals the top activity handles
            // the event, so one page in the stack shows the prompt. Pages whose name equals the
            // getLoginToken() value or the stored account classname, and LoadingActivity, are
            // skipped.
            String currentTopActivity = DensityUtil2.getTopActivityName(this);
            String accountActivity = AppPrefs.getAccountClassname();
            String loginActivity = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(LoginProvider.class).getLoginToken();
            if (!currentTopActivity.equals(loginActivity) && !currentTopActivity.equals(accountActivity)) {
                if (currentTopActivity.equals(getClass().getName()) && !currentTopActivity.equals("com.pa.health.LoadingActivity")) {
                    // Storing this page's name makes later NameHolder events skip it until onPause
                    // resets the value. Example: two events while the page is on top give one
                    // logout and one dialog.
                    AppPrefs.setAccountClassname(currentTopActivity);
                    baseApplication.appLogout();
                    AppPrefs.setEsbPlusSportAward(true);
                    NameHolder re = (NameHolder)object;
                    if (dialog == null) {
                        dialog = DialogFactory.getInstance().showConfirmDialogWithBrief(this, "提示", re.name,
                                null, "我知道了", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, BaseActivity.class);
                                        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(LoginProvider.class).logout();
                                        dialog.dismiss();
                                        dialog = null;
                                    }
                                });
                        // Not cancelable, so the user can only leave it with the button, which
                        // logs out and clears dialog.
                        dialog.setCancelable(false);
                    }
                }

            }

        }
    }

    /**
     * 设置标题是否显示提示图标
     * @param isShowPrompt
     */
    protected void setShowTitlePrompt(boolean isShowPrompt) {
        SystemTitle title = (SystemTitle) this.findViewById(R.id.system_title);
        if (title != null) {
            title.setShowPrompt(isShowPrompt);
        }
    }

    /**
     * 便利方法，当前未作为 navigationBar 时，适用，包时使用默认返回按钮，其它按照给定标题
     *
     * @param title
     */
    protected void setHighlightTitle(String title) {
        SystemTitle title2 = (SystemTitle) this.findViewById(R.id.system_title);
        if (title2 != null) {
            title2.setTitle(title);
            title2.setTitleBg(R.color.primary);
            title2.setTitleTextColor(getResources().getColor(R.color.white));
        }
    }

    protected void setHighlightTitle(String title, int titleColor) {
        SystemTitle title2 = (SystemTitle) this.findViewById(R.id.system_title);
        if (title2 != null) {
            title2.setTitle(title);
            title2.setTitleBg(R.color.primary);
            title2.setTitleTextColor(getResources().getColor(R.color.white));
            title2.setBottomSpanLineColor(titleColor);
        }
    }

    /**
     * Default hook for a PayloadEvent; subclasses override it to react to login.
     */
    protected void onLoginCompleted(Object payload){
        Log.d(TAG, "onLoginCompleted, result = " + payload);
    }

	// 后退直接关闭界面
	protected void backEvent() {

        Map<String,String> map = new HashMap<String,String>();
        map.put("pageBackType","Button");
        map.put("eventType",  "PageBack");
        StatisticsInitializer.trackClickWithParams("PageBack", "PageBack", map);

		finish();
	}

    @Override
    public void onBackPressed() {
        // super handles the back press first; afterwards the same PageBack event is reported with
        // type "Physical", so both ways back are counted.
        super.onBackPressed();

        Map<String,String> map = new HashMap<String,String>();
        map.put("pageBackType","Physical");
        map.put("eventType",  "PageBack");
        StatisticsInitializer.trackClickWithParams("PageBack", "PageBack", map);
    }


    /**
     * Back-button listener that logs the click to CrashTrail and then calls backEvent().
     */
    protected View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BaseActivity.class);
            backEvent();
        }
    };

    /**
     * 隐藏软件盘
     */
    protected void hideSoftKeyBoard(){
        // When no view has focus, getCurrentFocus() is null and the resulting exception is only
        // logged.
        try {
            InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        }catch (Exception e) {
            LogUtil.d(TAG,"hideSoftKeyBoard exception: "+e.getMessage());
        }
    }

    /**
     * 显示软键盘
     */
    protected void showSoftKeyBoard(){
        try {
            InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the keyboard's state, so calling it while the keyboard is
            // up can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS);

        }catch (Exception e) {
            LogUtil.d(TAG,"showSoftKeyBoard exception: "+e.getMessage());
        }
    }

    public void showSoftInput(Context context, View view) {

        // The view must be focusable and hold focus, since showSoftInput only opens the keyboard
        // for the focused view.
        view.setFocusable(true);
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);

    }
}
