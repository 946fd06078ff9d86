/*
 * Base fragment for the MVP screens. It inflates getLayoutId(), binds views in onViewCreated, and
 * creates the presenter in onActivityCreated before the initData, initView and initTitle hooks.
 * Page-view statistics follow visibility: onResume, onHiddenChanged and setUserVisibleHint call
 * trackPageView, while hasResumed and isInvisible track state across calls. For a fragment on the
 * activity's top-level manager, its visibility changes also reach child BaseFragments. EventBus
 * events are sent to overridable hooks.
 */
package com.base.mvp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.appointment.LoadingDialog;
import com.pa.health.lib.common.event.BooleanEvent;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.LogoutEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.lib.R;
import com.cylevo.statistics.PageNameMap;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.SystemTitle;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class BaseFragment<T extends Presenter> extends Fragment implements BaseView {
    /**
     * Log tag taken from com.cylevo.app.BaseActivity, not from this fragment.
     */
    private final static String TAG = com.cylevo.app.BaseActivity.class.getSimpleName();

    protected T presenter;

    protected View rootView;

    private Unbinder unbinder;

    /**
     * Host activity kept from onAttach and cleared in onDetach; the visibility code checks it
     * against FragmentActivity.
     */
    public Activity activity;

    /**
     * False until the first onResume finishes; until then, visibility changes update the flag
     * without tracking a page view.
     */
    private boolean hasResumed = false;

    /**
     * True when the fragment counts as hidden from the user. A later onResume tracks only when it
     * is false, and a top-level fragment gets false only from onHiddenChanged or
     * setUserVisibleHint.
     */
    private boolean isInvisible = true;

    /**
     * Time of the last reported page view, used to drop reports under 50 ms apart.
     */
    private long lastBuryTime = 0;


    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate", getClass().getSimpleName());
        EventBus.getDefault().register(this);   //事件注册
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = LayoutInflater.from(container.getContext()).inflate(getLayoutId(),container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created after the views are bound in onViewCreated, so the hooks below can use both the
        // presenter and bound views.
        presenter = (T) createPresenter();

        // 初始化数据
        initData();

        // 初始化布局
        initView();

        initTitle();
    }

    /**
     * EventBus 接受事件的方法
     * @param object
     */
    public void onEventMainThread(Object object) {
        if (object instanceof ResultEvent) {
            onBindCompleted((ResultEvent)object);
        } else if (object instanceof  PayloadEvent) {
            onLoginCompleted(((PayloadEvent)object).payload);
        } else if (rootView != null && object instanceof BooleanEvent){
            boolean netState = ((BooleanEvent)object).boxedFlag;
            onNetworkChanged(netState);
            SystemTitle title = (SystemTitle) rootView.findViewById(R.id.system_title);
            if (title != null) {
                title.setNetworkState(netState);
            }
        } else if (object instanceof LogoutEvent) {
            onLogoutCompleted();
        }
    }

    protected void onLoginCompleted(Object payload){
        LogUtil.e(TAG, "onLoginCompleted, result = " + payload);
    }

    protected void onBindCompleted(ResultEvent payload) {
        LogUtil.e(TAG, "onBindCompleted, result = " + payload);
    }

    protected void onNetworkChanged(boolean netState) {
        LogUtil.e(TAG, "onNetworkChanged, result = " + netState);
    }

    protected void onLogoutCompleted() {
        LogUtil.e(TAG, "onLogoutCompleted");
    }

    @Override
    public void showLoadingView() {
        // Shows the loading dialog unless the host is finishing; unlike the activity, it does not
        // check for a dialog that is already showing.
        if (!getActivity().isFinishing()) {
            LoadingDialog.show(getActivity(),"",false,onCancelListener);
        }
    }

    /**
     * On cancel, pending subscriptions are dropped and onLoadingCancelled is called, but the page
     * stays open.
     */
    protected DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            presenter.unRegisterDispose();
            onLoadingCancelled();//子类如需处理，进行复写该方法

        }
    };

    public void onLoadingCancelled() {
    }

    @Override
    public void hideLoadingView() {
        if (!getActivity().isFinishing()) {
            LoadingDialog.dismissIfShowing();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroy() {
        // Unregistered here to match the register in onCreate.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        LoadingDialog.release();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible after the first resume reports a page view and passes visibility to the
        // first visible child. Every other case stores the state and, when hidden, marks child
        // fragments invisible.
        if (!hidden && hasResumed) {
            trackPageView();
            isInvisible = hidden;
            resumeVisibleChild();
        } else {
            isInvisible = hidden;
            dispatchVisibility(isInvisible);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same logic as onHiddenChanged for pager-style visibility hints, with isInvisible taken
        // as !isVisibleToUser.
        if (isVisibleToUser && hasResumed) {
            trackPageView();
            isInvisible = !isVisibleToUser;
            resumeVisibleChild();
        } else {
            isInvisible = !isVisibleToUser;
            dispatchVisibility(isInvisible);
        }
    }

    /**
     * 在当前fragment可见性从false变为true时，
     * 若当前fragment内含其它BaseFragment，
     * 恢复其子fragment的状态和可见性
     */
    private void resumeVisibleChild() {
        try {
            FragmentManager currentManager = getFragmentManager();
            // Only runs for a fragment on the activity's top-level manager; nested fragments get
            // their state from their parent.
            if (activity instanceof FragmentActivity) {
                FragmentManager topManager = ((FragmentActivity) activity)
                        .getSupportFragmentManager();
                if (currentManager != null && topManager != null
                        && currentManager == topManager) {
                    FragmentManager duty = getChildFragmentManager();
                    if (duty != null) {
                        List<Fragment> list = duty.getFragments();
                        if (ListUtil.isEmpty(list)) {
                            return;
                        }
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            // Only the first child that is both not hidden and visible to the user
                            // is marked visible and tracked; the break stops at that one.
                            if (list.get(i) instanceof BaseFragment
                                    && !list.get(i).isHidden()
                                    && list.get(i).getUserVisibleHint()) {
                                ((BaseFragment) list.get(i)).isInvisible = false;
                                ((BaseFragment) list.get(i)).trackPageView();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在当前fragment可见性从true变为false时，
     * 若当前fragment内含其它BaseFragment，
     * 将其子fragment的状态变为不可见
     *
     * @param invisible
     */
    private void dispatchVisibility(boolean invisible) {
        try {
            // Nothing to pass on when becoming visible or before the first resume.
            if (!invisible || !hasResumed) {
                return;
            }
            FragmentManager duty = getFragmentManager();
            if (activity instanceof FragmentActivity) {
                FragmentManager dump = ((FragmentActivity) activity)
                        .getSupportFragmentManager();
                if (duty != null && dump != null && duty == dump) {
                    FragmentManager lord = getChildFragmentManager();
                    if (lord != null) {
                        List<Fragment> list = lord.getFragments();
                        if (ListUtil.isEmpty(list)) {
                            return;
                        }
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            // Every child BaseFragment is marked invisible, whatever its own
                            // hidden state.
                            if (list.get(i) instanceof BaseFragment) {
                                ((BaseFragment) list.get(i)).isInvisible = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 此处trackPageView的逻辑：
     * 1、非首次onResume时，若当前fragment可见且未标记为不可见，则直接trackPageView；
     * 2、首次onResume时，若当前fragment未隐藏且对用户可见，则trackPageView，
     * 若其不属于activity的顶层FragmentManager（即为子fragment），同时标记为可见
     */
    @Override
    public void onResume() {
        super.onResume();
        // Later resumes track only when the fragment is shown and not marked invisible. The first
        // resume tracks when it is not hidden and visible to the user.
        if (hasResumed) {
            if (isVisible() && !isInvisible) {
                trackPageView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                if (!isHidden() && getUserVisibleHint()) {
                    trackPageView();
                    try {
                        FragmentManager duty = getFragmentManager();
                        if (activity instanceof FragmentActivity) {
                            FragmentManager dump = ((FragmentActivity) activity)
                                    .getSupportFragmentManager();
                            // A manager other than the activity's one means this is a child
                            // fragment, so it is marked visible here. Top-level fragments keep
                            // isInvisible as it was.
                            if (duty != null && dump != null && duty != dump) {
                                isInvisible = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        hasResumed = true;
    }

    private void trackPageView() {
        String fragmentName = getClass().getSimpleName();
        String pageName = PageNameMap.getPageName(fragmentName);
        // Only fragments with a name in PageNameMap are reported. Reports under 50 ms apart are
        // dropped: last at 1000 and now 1030 gives 30, which is skipped; now 1060 gives 60, which
        // is sent.
        if(!TextUtils.isEmpty(pageName)){
            long buryTime = Math.abs(lastBuryTime - System.currentTimeMillis());
            if(buryTime > 50){
                StatisticsInitializer.trackClick(pageName, pageName);
                LogUtil.d("Fragment Bury execute", " " + fragmentName);
                lastBuryTime = System.currentTimeMillis();
            }
        }
        LogUtil.d("Fragment Bury Every", " " + fragmentName);
    }

    protected abstract int getLayoutId();

    protected abstract Presenter createPresenter();

    public void initTitle() {
    }

    public void initData() {
    }

    public void initView() {
    }

}
