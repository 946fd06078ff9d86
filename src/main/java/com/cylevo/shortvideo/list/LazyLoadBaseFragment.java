/*
 * Turns the separate Android visibility signals of a fragment (user-visible hint, hidden state,
 * resume and pause) into single onUserVisible and onUserInvisible calls, plus one
 * onFirstUserVisible per created view. Every path goes through dispatchVisibility, which drops
 * repeats, refuses to show while a parent is not visible, and passes the change down to lazy child
 * fragments. onActivityCreated marks the view as created and dispatches the first show.
 * onDestroyView resets the flags, so a rebuilt view gets its first-visible call again.
 */
package com.cylevo.shortvideo.list;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.cylevo.util.LogUtil;

import java.util.List;

/**
 * 懒加载Fragment，分发对用户可见、不可见的回调
 */
public abstract class LazyLoadBaseFragment<T extends Presenter> extends BaseFragment<T> {
    // 是否第一次加载
    private boolean pendingFirstLoad = true;
    // 是否加载过View
    private boolean viewCreated = false;
    // Fragment对用户是否可见
    private boolean visibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored, and onActivityCreated reads it back
        // later through getUserVisibleHint.
        if (viewCreated) {
            if (isVisibleToUser && !this.visibleToUser) {
                dispatchVisibility(true);
            } else if (!isVisibleToUser && this.visibleToUser) {
                dispatchVisibility(false);
            }
        }
    }

    /**
     * View创建完成后开始分发可见
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    /**
     * 改变Fragment的hidden事件
     * show()、hide()
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sent without checking the current state, because dispatchVisibility drops any call that
        // changes nothing.
        if (hidden) {
            dispatchVisibility(false);
        } else {
            dispatchVisibility(true);
        }
    }

    /**
     * 重新回到前台时恢复可见
     */
    @Override
    public void onResume() {
        super.onResume();
        // While pendingFirstLoad is true, the first show is left to onActivityCreated or to a
        // later hint change.
        if (!pendingFirstLoad && !isHidden() && !this.visibleToUser && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both checks must hold, as in onResume, so a fragment whose hint is false gets no extra
        // invisible call.
        if (this.visibleToUser && getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    /**
     * 根据Fragment的场景调用可见不可见回调
     * <p>
     * Fragment可见场景：
     * 1、用户恰好当前可见
     * 2、父Fragment可见
     * <p>
     * Fragment不可见场景：
     * 1、用户不可见
     * 2、父Fragment不可见
     * 3、Activity不可见
     *
     * @param visibleToUser 是否该显示给用户看
     */
    private void dispatchVisibility(boolean visibleToUser) {
        // 父Fragment不可见时不分发可见
        if (visibleToUser && resumeVisibleChild()) return;

        // Repeats are dropped here, so the callers above may dispatch freely.
        if (this.visibleToUser == visibleToUser) {
            return;
        }

        this.visibleToUser = visibleToUser;
        // The order matters: when showing, the fragment is told before its children, and when
        // hiding, the children are told first.
        if (visibleToUser) {
            onUserVisible();
            // View创建完成后才回调第一次可见
            if (pendingFirstLoad && viewCreated) {
                pendingFirstLoad = false;
                onFirstUserVisible();
            }
            dispatchToChildren(true);
        } else {
            dispatchToChildren(false);
            onUserInvisible();
        }
    }

    /**
     * 父Fragment是否不可见
     *
     * @return true：父Fragment不可见；
     * false：没有父Fragment或父Fragment可见
     */
    private boolean resumeVisibleChild() {
        // 父类fragment为普通Fragment（而并非该类型Fragment），直接按普通Fragment逻辑来判断
        if (getParentFragment() != null && !(getParentFragment() instanceof LazyLoadBaseFragment)) {
            // A plain parent blocks only through its user-visible hint; its hidden state is not
            // checked.
            return !getParentFragment().getUserVisibleHint();
        }

        // 不存在父Fragment的时候，就当父Fragment一直处于可见状态
        LazyLoadBaseFragment lazyParent = (LazyLoadBaseFragment) getParentFragment();
        return !(lazyParent == null || lazyParent.isVisibleToUser());
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /**
     * 通知子Fragment显示不显示给用户
     *
     * @param visibleToUser 是否显示给用户
     */
    private void dispatchToChildren(boolean visibleToUser) {
        List<Fragment> childs = getChildFragmentManager().getFragments();
        if (!childs.isEmpty()) {
            for (Fragment child : childs) {
                // Hidden children and children whose hint is false are skipped, so they keep their
                // own state.
                if (child instanceof LazyLoadBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((LazyLoadBaseFragment) child).dispatchVisibility(visibleToUser);
                }
            }
        }
    }

    /**
     * 对用户第一次可见时调用 在onUserVisible方法后调用
     */
    public void onFirstUserVisible() {
        LogUtil.log(getClass().getSimpleName() + " 对用户第一次可见");
    }

    /**
     * 对用户可见时调用
     */
    public void onUserVisible() {
        LogUtil.log(getClass().getSimpleName() + " 对用户可见");
    }


    /**
     * 对用户不可见时调用
     */
    public void onUserInvisible() {
        LogUtil.log(getClass().getSimpleName() + " 对用户不可见");
    }

    /**
     * 返回是否是第一次pendingFirstLoad
     */
    public boolean isPendingFirstLoad() {
        return pendingFirstLoad;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        pendingFirstLoad = true;
    }

}
