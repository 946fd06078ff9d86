/*
 * Screen that explains health-data authorization and starts the request. initView sets up the list
 * and asks the presenter for the guide, which arrives in onDeviceAuthGuideSuccess as an auth type
 * plus the step items. Tapping the button, when the target app is installed, lazily builds an
 * AuthController whose callback holds the activity only weakly, shows a loading dialog and
 * requests authorization. The callback drives two flags: pendingAuth makes the next onStop notify
 * the controller, and authPageSuccess makes the next onRestart close the screen; authPageSuccess
 * is also kept across instance state saving.
 */
package com.health.deviceauthguide;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.health.AuthController;
import com.health.HealthBaseActivity;
import com.health.R;
import com.health.sp.AuthType;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ClickGuard;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.util.List;

@Route(path = "/health/deviceAuthGuide", name = "授权说明")
public class DeviceAuthGuideActivity extends HealthBaseActivity<DeviceAuthGuideContract.Presenter> implements DeviceAuthGuideContract.View2 {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvButton)
    TextView mTvButton;
    private AuthGuideAdapter adapter;
    private DeviceAuthGuideActivity activity;
    private List<AuthGuideItem> authItems;
    private AuthType authType;
    /**
     * Created on the first successful button tap and reused afterwards; released in onDestroy.
     */
    private AuthController authTask;
    private AuthCallback authCallback;
    private CommMsgBtOneTwoDialogFragment noPermissionDialog;

    @Override
    protected int getlayoutId() {
        return R.layout.health_activity_device_auth_guide;
    }

    @Override
    protected com.base.mvp.Presenter createPresenter() {
        return new DeviceAuthGuidePresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.health_auth_guild_title, backClickListener);
        overrideLeftBtnDrawable(R.mipmap.credit_black_close);
    }

    @Override
    public void initView() {
        super.initView();
        activity = this;
        initRecyclerView();
        // Button colours depend on whether the target app is installed; onRestart recomputes them
        // because the user may install it while away.
        refreshButtonState();
        // The presenter answers during this call, so authType and authItems are set before
        // initView returns.
        mPresenter.loadAuthGuide(activity);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AuthGuideAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemView = parent.getChildAdapterPosition(view);
                // Prefers the adapter's count and falls back to the held list size; with three
                // items, positions 0 and 1 get a 10dp bottom gap and position 2 gets 54dp, leaving
                // room below the last step.
                int count = authItems == null ? 0 : authItems.size();
                if (parent.getAdapter() != null) {
                    count = parent.getAdapter().getItemCount();
                }
                outRect.set(0, 0, 0, DensityUtil2.dp2px(activity, itemView == count - 1 ? 54 : 10));
            }
        });
    }

    private void refreshButtonState() {
        // Checks a fixed package name; when it is missing, both gradient ends use the same colour,
        // so the fill is flat.
        boolean installed = AuthGuideHelper.isAppInstalled("com.huawei.health");
        mTvButton.setBackgroundDrawable(ShapeUtils.createGradientDrawable(
                Color.parseColor(installed ? "#F04D16" : "#DCDCDC"), Color.parseColor(installed ? "#FE9219" : "#DCDCDC"),
                GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dp2px(activity, 22), 0));
    }

    /**
     * 点击授权按钮
     */
    @OnClick(R.id.tvButton)
    public void onClickView(View view) {
        // Ignores taps that ClickGuard treats as too close to the previous one.
        if (ClickGuard.isFastClick()) return;
        if (AuthGuideHelper.isAppInstalled("com.huawei.health")) {
            // The callback and controller are created once; later taps reuse them, so every
            // request goes through the same controller.
            if (authTask == null) {
                if (authCallback == null) authCallback = new AuthCallback(this);
                authTask = new AuthController(2, authCallback);
            }
            // The loading dialog is dismissed later by showNotOpenAuthDialog or onAuthPageOpened.
            showAnimationLoadingDialog(getString(R.string.health_auth_open_loading_hint));
            ReportUtils.reportClickEvent("Health_datasource_authorization1", new String[0]);
            authTask.requestAuth(authType);
        } else {
            // Not installed: reports the failure and shows a toast; no controller is created and
            // no request is made.
            ReportUtils.reportClickEvent(String.format("Health_datasource_hwauthorization_toast%s", ""), new String[]{getString(R.string.health_hw_auth_error_report, -1)});
            ToastUtil2.getInstance().showToast(getString(R.string.health_auth_open_hw_no_installed));
        }
    }

    @Override
    public void onDeviceAuthGuideSuccess(AuthType type, List<AuthGuideItem> items) {
        // authType is what later button taps pass to requestAuth.
        this.authType = type;
        this.authItems = items;
        adapter.setData(authItems);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // pendingAuth is set only by an onAuthResult with reject true; it is cleared before
        // notifying so a later stop does not notify again.
        if (pendingAuth && authTask != null) {
            pendingAuth = false;
            authTask.onHostStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds the steps and recolours the button on return, then closes the screen if the auth
        // page was opened while away.
        if (adapter != null) adapter.notifyDataSetChanged();
        refreshButtonState();
        if (authPageSuccess) {
            authPageSuccess = false;
            finish();
        }
    }

    private void showNotOpenAuthDialog() {
        cancelAnimationLoadingDialog();
        // The dialog is built once and reused; it is not cancelable, and its button rebinds the
        // list.
        if (noPermissionDialog == null) {
            noPermissionDialog = CommMsgBtOneTwoDialogFragment.builder().cancelable(false).title(
                    getString(R.string.health_hihealthkit_time_out_title)
            ).content(getString(R.string.health_hihealthkit_open_no_permission))
                    .okButton(getString(R.string.dialog_i_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, DeviceAuthGuideActivity.class);
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                    }).build();
        }
        noPermissionDialog.show(getSupportFragmentManager(), "showNotOpenAuthPageDialog");
    }

    /**
     * Set when the auth page opens and consumed by onRestart, which finishes the screen; saved in
     * onSaveInstanceState so it survives recreation.
     */
    private boolean authPageSuccess = false;
    /**
     * Set when a result arrives with reject true; onStop consumes it to call onHostStop.
     */
    private boolean pendingAuth = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noPermissionDialog != null) {
            noPermissionDialog.dismiss();
            noPermissionDialog = null;
        }
        // Frees the controller along with the screen; the callback itself holds the activity only
        // weakly.
        if (authTask != null) {
            authTask.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("authPageSuccess", authPageSuccess);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("authPageSuccess")) {
            authPageSuccess = savedInstanceState.getBoolean("authPageSuccess");
        }
    }

    /**
     * Static with a weak reference so the controller does not keep the activity alive; each method
     * returns early when the activity is gone or no longer alive.
     */
    private static class AuthCallback implements AuthController.AuthCallback2 {
        private final WeakReference<DeviceAuthGuideActivity> activityRef;

        AuthCallback(DeviceAuthGuideActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAuthResult(int requestType, boolean reject, String rawResult) {
            if (activityRef.get() != null) {
                DeviceAuthGuideActivity activity = activityRef.get();
                if (!ActivityUtils.isActivityAlive(activity))
                    return;
                // reject false shows the no-permission dialog at once; reject true only sets
                // pendingAuth, leaving the follow-up to onStop.
                if (!reject) {
                    activity.showNotOpenAuthDialog();
                } else {
                    activity.pendingAuth = reject;
                }
            }
        }

        @Override
        public void onTimeout() {
            if (activityRef.get() != null) {
                DeviceAuthGuideActivity activity = activityRef.get();
                if (!ActivityUtils.isActivityAlive(activity))
                    return;
                activity.showNotOpenAuthDialog();
            }
        }

        @Override
        public void onNoResponse() {
            if (activityRef.get() != null) {
                DeviceAuthGuideActivity activity = activityRef.get();
                if (!ActivityUtils.isActivityAlive(activity))
                    return;
                // Clears any pending state before showing the dialog, so the next onStop does not
                // call onHostStop.
                activity.pendingAuth = false;
                activity.showNotOpenAuthDialog();
            }
        }

        @Override
        public void onAuthPageOpened() {
            if (activityRef.get() != null) {
                DeviceAuthGuideActivity activity = activityRef.get();
                if (!ActivityUtils.isActivityAlive(activity))
                    return;
                // Hides the loading dialog and marks success, so coming back to this screen
                // finishes it in onRestart.
                activity.cancelAnimationLoadingDialog();
                activity.authPageSuccess = true;
            }
        }
    }
}
