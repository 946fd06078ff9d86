/*
 * Entry screen that reads the stored step count and derives calorie and distance strings from it.
 * It asks the presenter to upload these figures together with a device identifier from
 * SpartaHandler. The presenter answers through the view methods, which show or hide the loading
 * view, open a destination, or show an error. Most destinations open a web route via AppProvider
 * or one of the start, home or chooser activities, then finish this screen. Transitions use
 * overridePendingTransition(0, 0), so passing through this screen is not animated.
 */
package com.brivinor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;
import com.brivinor.bean.Vitality;
import com.brivinor.vitalityhome.VitalityHomeActivity;
import com.brivinor.vitalitystart.VitalityChoosenActivity;
import com.brivinor.vitalitystart.VitalityStartActivity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

@Route(name = "Vitality入口的分发，通过网络请求获取跳转信息，跳转到相应的页面", path = "/vitalityGroup/vitality")
public class VitalityAdapterActivity extends BaseActivity implements VitalityContract.VitalityView {
    private VitalityContract.VitalityPresenter presenter;
    private AppProvider appProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitality_entry);
        initTitle("", mBackListener);
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        // 步数
        int clkstrp = AppConfig2.getStepCount();
        // Calorie and distance are both derived from the same step count, so the three uploaded
        // figures describe one reading.
        String reqCal = DensityUtil2.getCalorie(clkstrp);
        String reqDis = DensityUtil2.getDistance(clkstrp);
        presenter = new VitalityPresenterImpl(this, mContext);
        SpartaHandler sdkHandler = new SpartaHandler(getApplicationContext());
        // The identifier stays empty when getResponsed throws, and the request is still sent with
        // the empty string.
        String imeiId = "";
        try {
            imeiId = sdkHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The step count is sent as a decimal string, for example 4200 becomes "4200". The reply
        // arrives later through the view callbacks below.
        presenter.requestVitality(String.valueOf(clkstrp), reqCal, reqDis, imeiId);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void gotoVitalityOld(Vitality entity) {
        // Only the H5 address from the reply reaches the opened route. The activity then finishes,
        // so Back skips this entry screen.
        gotoRefacWebViewActivity(mContext, entity.getVitalityH5Url(), true, false, "", "", true, "", false, false, false);
        finish();
    }

    @Override
    public void gotoVitalityInvalid(Vitality entity) {
        gotoVitalityStartActivity(mContext, entity);
        finish();
    }

    public void gotoVitalityChoosen(Vitality entity) {
        // Unlike the other routes, this one waits for the user to confirm in a dialog, and the
        // activity stays open until they tap.
        showEnterDialog(entity);
    }

    @Override
    public void gotoVitalityStartNew(Vitality entity) {
        gotoVitalityStartActivity(mContext, entity);
        finish();
    }

    @Override
    public void gotoVitalityLevel(Vitality entity) {
        gotoVitalityHomeActivity(mContext, entity, false);
        finish();
    }

    @Override
    public void gotoBinding5Info(Vitality entity) {
        // No page is opened here; the entry screen just closes.
        finish();
    }

    @Override
    public void vitalityFailure(String error) {
        // The server's message is shown as a toast, then the screen closes.
        ToastUtil2.getInstance(mContext).show(error);
        finish();
    }

    private void showEnterDialog(final Vitality vitality) {
        DialogFactory.getInstance().showConfirmDialog(mContext,
                mContext.getString(R.string.dialog_msg_into_vitality),
                mContext.getString(R.string.dialog_look), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is recorded with CrashTrail first, then the chooser opens and
                        // this screen finishes.
                        CrashTrail.getInstance().onClickEventEnter(v, VitalityAdapterActivity.class);
                        gotoVitalityChoosenActivity(mContext, vitality);
                        finish();
                    }
                }, null
        );
    }

    @Override
    protected void onPause() {
        // Zero animations are set before super.onPause so this pass-through screen leaves without
        // a visible transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * The destination reads the extras under the keys "intent_name_first" and
     * "intent_name_vitality". Vitality must be Serializable or Parcelable for putExtra to accept
     * it.
     */
    public void gotoVitalityHomeActivity(Context context, Vitality entity, boolean isFirst) {
        Intent intent = new Intent(context, VitalityHomeActivity.class);
        intent.putExtra("intent_name_first", isFirst);
        intent.putExtra("intent_name_vitality", entity);
        context.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void gotoVitalityStartActivity(Context context, Vitality entity) {
        // This uses the same "intent_name_vitality" key that VitalityHomeActivity receives, so the
        // start screen reads the entity the same way.
        Intent intent = new Intent(context, VitalityStartActivity.class);
        intent.putExtra("intent_name_vitality", entity);
        context.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void gotoVitalityChoosenActivity(Context context, Vitality entity) {
        Intent intent = new Intent(context, VitalityChoosenActivity.class);
        intent.putExtra("intent_name_vitality", entity);
        context.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void gotoRefacWebViewActivity(Context context, String url, boolean isLogin, boolean isAlwaysShowTitle, String title, String toolBarRightText, boolean isAllowAutoClose, String jsMethod, boolean shouldStopBackEvent, boolean needReloadWhenResume, boolean shouldResumeToHome) {
        // It builds the same "/app/generalWeb" route as the legacy adapter, with the target
        // address as the urlString query parameter. If appending throws, the bare route is opened.
        Uri openUri = Uri.parse("/app/generalWeb");
        try {
            openUri = ComponentUtil.appendQueryParameter(openUri, "urlString", url);
        } catch (Exception e) {
        }
        appProvider.openUriWithCallback(openUri, mContext, null);
        overridePendingTransition(0, 0);
    }
}
