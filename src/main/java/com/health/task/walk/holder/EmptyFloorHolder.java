/*
 * Serves as the fallback holder for unrecognised floor types. It wraps a plain View created from
 * the application context, so no layout is inflated, and binding only runs the base behaviour.
 */
package com.health.task.walk.holder;

import android.view.View;

import com.base.mvp.BaseViewHolder;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.cylevo.app.BaseApplication;

public class EmptyFloorHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {

    public EmptyFloorHolder() {
        super(new View(BaseApplication.getInstance()));
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, AbstractWalkPageFloorBean walkFloorBaseBean, int position) {
        super.bindData(baseViewHolder, walkFloorBaseBean, position);
    }
}
