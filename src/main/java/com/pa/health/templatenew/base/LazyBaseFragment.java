/*
 * Calls resumeVisibleChild once, the first time the fragment both has its activity created and is
 * marked visible to the user. Each of those two callbacks records its part and then runs the same
 * check, so whichever comes last triggers the load.
 */
package com.pa.health.templatenew.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;

public abstract class LazyBaseFragment<T extends Presenter> extends BaseFragment<T> {
    private boolean isViewCreated;
    private boolean isDataLoaded;
    protected Bundle savedInstanceState;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored before the check runs, so a resumeVisibleChild triggered from this call can
        // already read the restored state.
        this.savedInstanceState = savedInstanceState;
        isViewCreated = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    /**
     * 满足3个条件执行
     * 1、当前的页面可见
     * 2、视图已经创建
     * 3、数据未加载过
     */
    private void loadIfVisible() {
        if (getUserVisibleHint() && isViewCreated && !isDataLoaded) {
            resumeVisibleChild();
            // Set only after the call succeeds, and never reset here, so later visibility changes
            // do not load again.
            isDataLoaded = true;
        }
    }

    /**
     * 页面首次可见时调用一次
     */
    protected abstract void resumeVisibleChild();

}
