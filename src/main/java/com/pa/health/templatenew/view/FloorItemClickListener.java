/*
 * Click listener for floor items. Each click is first recorded with CrashTrail and then passed to
 * FloorClickHelper.performClick, together with the item bean and a login flag. Subclasses put
 * their item action in onFloorItemClicked.
 */
package com.pa.health.templatenew.view;

import android.view.View;

import com.pa.health.templatenew.bean.FloorItemBaseInfoBean;
import com.pa.health.templatenew.util.FloorClickHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * Click listener that calls onFloorItemClicked only after FloorClickHelper.performClick
 * confirms through ActionCallback.
 */
@Instrumented
public abstract class FloorItemClickListener implements View.OnClickListener {

    private FloorItemBaseInfoBean bean;
    private boolean requiresLogin;

    public FloorItemClickListener(FloorItemBaseInfoBean bean) {
        // The one-argument constructor sets requiresLogin to true, and that value is passed
        // unchanged to FloorClickHelper.performClick.
        this(bean, true);
    }

    public FloorItemClickListener(FloorItemBaseInfoBean bean, boolean requiresLogin) {
        this.bean = bean;
        this.requiresLogin = requiresLogin;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, FloorItemClickListener.class);
        FloorClickHelper.performClick(view.getContext(), requiresLogin, bean, new ActionCallback() {
            @Override
            public void onActionConfirmed() {
                // The view that was clicked is captured here, so the subclass receives that same
                // view even if confirmation arrives later.
                onFloorItemClicked(view);
            }
        });
    }

    public abstract void onFloorItemClicked(View view);
}
