/*
 * Gives testers a screen of buttons. Five of them open fixed health pages through ARouter paths
 * with no extras, and one wraps the text typed into an edit field in a custom-scheme URI that it
 * hands to AppProvider.openUri. The screen runs without a presenter and supplies its layout by
 * resource id rather than calling setContentView. The lifecycle overrides add the same
 * ActivityInfo traces as the other setting screens.
 */
package com.pa.health.tabmine.setting;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.R;
import com.pa.health.lib.component.app.AppProvider;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class DebugActivity extends BaseActivity {
    @BindView(R.id.et_h5_url)
    protected EditText mEtH5Url;

    @Override
    protected Presenter createPresenter() {
        // No presenter is created for this screen, since it does nothing beyond navigation.
        return null;
    }

    @Override
    protected int getlayoutId() {
        // This screen never calls setContentView, so its layout comes only from this id.
        return R.layout.activity_debug;
    }


    @Override
    public void initView() {
        super.initView();
    }

    @OnClick(R.id.btn_walk)
    protected void walk(View view) {
        // Each button builds a route from a fixed path and navigates with no extras.
        ARouter.getInstance().build("/health/healthTaskWalk").navigation();
    }

    @OnClick(R.id.btn_weight)
    protected void weight(View view) {
        ARouter.getInstance().build("/health/healthWeightPage").navigation();
    }

    @OnClick(R.id.btn_blood_pressure)
    protected void pressure(View view) {
        ARouter.getInstance().build("/health/healthBloodPressurePage")
                .navigation();
    }

    @OnClick(R.id.btn_blood_sugar)
    protected void sugar(View view) {
        ARouter.getInstance().build("/health/healthBloodSugarPage").navigation();
    }

    @OnClick(R.id.btn_sleep)
    protected void sleep(View view) {
        ARouter.getInstance().build("/health/healthSleepPage").navigation();
    }

    @OnClick(R.id.btn_h5)
    protected void gotoH5(View view) {
        // AppProvider is looked up through ARouter by its interface type rather than by a path.
        AppProvider provider = ARouter.getInstance().navigation(AppProvider.class);
        // The field text is appended after urlString= exactly as typed, with no encoding.
        provider.openUri(Uri.parse("pajkb://native/generalWeb?urlString=" + mEtH5Url.getText().toString()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Traces only the create step around super.onCreate, since there is no further setup here.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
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
