/*
 * Base fragment that ties view binding, event-bus subscription and a shared loading dialog to the
 * fragment lifecycle. It registers with the default EventBus in onCreate and unregisters in
 * onDestroy, so events keep arriving while no view exists. ButterKnife binding lasts from
 * onViewCreated to onDestroyView, and isUnbound reports which side of that window the fragment is
 * on. onEventMainThread routes login, logout and network events to empty hooks that subclasses
 * override, and the loading methods check for a live host activity before touching the dialog.
 */
package com.cylevo.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.appointment.LoadingDialog;
import com.cylevo.event.LogoutEvent;
import com.cylevo.lib.R;
import com.cylevo.widget.SystemTitle;
import com.pa.health.lib.common.event.BooleanEvent;
import com.pa.health.lib.common.event.PayloadEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * Fragment 基类(无 presenter): 视图创建后绑定 ButterKnife, 注册 EventBus, 加载框
 */
public class BaseFragment extends Fragment {

    /**
     * mContext and context receive the same object in onAttach and are never cleared, so both are
     * null only before the first attach.
     */
    protected Context mContext;
    protected Context context;
    protected Activity activity;
    /** 子类在 onCreateView 里填入的根视图 */
    protected View contentView;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
        // Null when the context is not an Activity; the instanceof check avoids a failing cast.
        activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Null when no view was bound; resetting it afterwards makes isUnbound true and stops a
        // repeat call from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus 事件: 登录完成, 退出登录, 网络状态
     */
    public void onEventMainThread(Object object) {
        // With an Object parameter the bus delivers every posted event here; types other than
        // these three fall through and are ignored.
        if (object instanceof PayloadEvent) {
            onLoginCompleted(((PayloadEvent) object).payload);
        } else if (object instanceof LogoutEvent) {
            onLogoutCompleted();
        } else if (object instanceof BooleanEvent) {
            // The subscription outlives the view, so getView can be null here between
            // onDestroyView and onDestroy.
            if (getView() != null) {
                SystemTitle title = getView().findViewById(R.id.system_title);
                if (title != null) {
                    title.setNetworkState(((BooleanEvent) object).boxedFlag);
                }
            }
            // Boolean.TRUE.equals turns a null flag into false: a null boxedFlag gives
            // onNetworkChanged(false), while the title above receives the null unchanged.
            onNetworkChanged(Boolean.TRUE.equals(((BooleanEvent) object).boxedFlag));
        }
    }

    /** The network came up (true) or went down (false). */
    protected void onNetworkChanged(boolean connected) {
    }

    /** The view's bindings are released (no view yet, or it was destroyed). */
    public boolean isUnbound() {
        return unbinder == null;
    }

    protected void onLoginCompleted(Object payload) {
    }

    protected void onLogoutCompleted() {
    }

    public void showLoadingView() {
        Activity host = getActivity();
        // isCurrentShowing stops a second call from stacking another dialog over the first.
        if (host != null && !host.isFinishing() && !LoadingDialog.isCurrentShowing()) {
            LoadingDialog.show(host, "", false, null);
        }
    }

    public void hideLoadingView() {
        Activity host = getActivity();
        if (host != null && !host.isFinishing()) {
            LoadingDialog.dismissIfShowing();
        }
    }

    public void dismissLoadingView() {
        hideLoadingView();
    }

    /**
     * 加载框(遮住整个页面, 包括 view)
     */
    public void showLoadingOn(View view) {
        showLoadingView();
    }

    public void dismissLoading() {
        hideLoadingView();
    }

    public void hideLoadingView2() {
        hideLoadingView();
    }

    /**
     * @return 未附着或宿主页面已结束
     */
    public boolean isActivityGone() {
        Activity host = getActivity();
        // True before attach, after detach, or once the host is finishing or destroyed.
        return host == null || host.isFinishing() || host.isDestroyed() || !isAdded();
    }
}
