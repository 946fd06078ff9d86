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
import com.cylevo.event.StepRefreshEvent;
import com.cylevo.util.EventBusUtil;

/**
 * 今日步数：无界面的 Fragment，随首页启动并绑定计步服务。
 * A fragment without a view that MainActivity adds under its own tag: while the home screen lives
 * it keeps the step counting service started and bound, and asks the step floors to redraw
 * (StepRefreshEvent) when the service is connected and when the screen comes back.
 */
public class TodayStepFragment extends Fragment {

    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            EventBusUtil.post(new StepRefreshEvent());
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
        Intent intent = new Intent(context, TodayStepService.class);
        context.startService(intent);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bound) {
            EventBusUtil.post(new StepRefreshEvent());
        }
    }

    @Override
    public void onDestroy() {
        if (bound) {
            requireContext().getApplicationContext().unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
