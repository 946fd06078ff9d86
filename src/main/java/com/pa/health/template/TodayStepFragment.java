package com.pa.health.template;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrofen.step.lib.TodayStepService;
import com.calviro.storage.encrypt.CryptoUtil;
import com.cylevo.event.StepRefreshEvent;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.lib.common.event.StepWXEvent;
import com.pa.health.lib.common.event.StepWXSuccessEvent;
import com.pa.health.template.model.HealthStepPresenterImpl;
import com.pa.health.template.model.StepContract;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 今日步数：无界面的 Fragment，随首页启动并绑定计步服务。
 * A fragment without a view that MainActivity adds under its own tag: while the home screen lives
 * it keeps the step counting service started and bound, and asks the step floors to redraw
 * (StepRefreshEvent) and sends a logged-in user's steps of today to the server when the service is
 * connected and when the screen comes back. A walk page's sync (StepWXEvent) sends the event's steps
 * the same way and hears back (StepWXSuccessEvent) how it went.
 */
public class TodayStepFragment extends Fragment implements StepContract.StepView {

    private boolean bound;
    private HealthStepPresenterImpl stepPresenter;
    /** The source of the sync that a StepWXEvent asked for, until its upload answers. */
    private String syncFrom;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            EventBusUtil.post(new StepRefreshEvent());
            uploadSteps();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static TodayStepFragment newInstance() {
        return new TodayStepFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext().getApplicationContext();
        stepPresenter = new HealthStepPresenterImpl(context, this);
        Intent intent = new Intent(context, TodayStepService.class);
        context.startService(intent);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bound) {
            EventBusUtil.post(new StepRefreshEvent());
            uploadSteps();
        }
    }

    /** Today's count, its distance and calories; depStepNum is "<steps>_<seconds>_<userId>" encrypted. */
    private void uploadSteps() {
        uploadSteps(AppConfig2.getStepCount(), 0);
    }

    public void onEventMainThread(StepWXEvent event) {
        syncFrom = event.fromId;
        uploadSteps(event.step, 1);
    }

    private void uploadSteps(int steps, int type) {
        if (steps <= 0 || !PAHApplication.getInstance().isLogin()) {
            return;
        }
        long seconds = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("sportDate", String.valueOf(seconds));
        params.put("km", DensityUtil2.getDistance(steps));
        params.put("stepNum", String.valueOf(steps));
        params.put("kaluli", DensityUtil2.getCalorie(steps));
        String depStepNum = "";
        try {
            depStepNum = CryptoUtil.getInstance().encrypt(steps + "_" + seconds + "_" + AppPrefs.getCurrentUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("depStepNum", depStepNum);
        stepPresenter.uploadSteps(params, type, null);
    }

    @Override
    public void showUploadSuccess(int type, Map<String, String> params) {
        if (type == 1) {
            EventBusUtil.post(new StepWXSuccessEvent(syncFrom, StepWXSuccessEvent.TYPE_NET_SUCCESS));
            syncFrom = null;
        }
    }

    @Override
    public void showUploadError(String msg) {
        if (syncFrom != null) {
            EventBusUtil.post(new StepWXSuccessEvent(syncFrom, StepWXSuccessEvent.TYPE_UP_STEP_FAILED, msg));
            syncFrom = null;
        }
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (bound) {
            requireContext().getApplicationContext().unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
