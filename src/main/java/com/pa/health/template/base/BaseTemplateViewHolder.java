/*
 * Base holder for a floor row in a RecyclerView. bind stores the floor module as a view tag,
 * installs a click listener and then calls the subclass bindContent. A click reads the module back
 * from that tag and passes it to openModule, which runs these steps in order: an optional
 * interceptor, a check for a router URL, an exposure report, then router navigation. Callers
 * register and unregister the holder with the default EventBus themselves, and the events it
 * receives are forwarded to overridable hooks.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.event.LevelEvent;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import de.greenrobot.event.EventBus;

public abstract class BaseTemplateViewHolder<T extends BaseFloorData> extends RecyclerView.ViewHolder {

    protected FloorModule floorModule;

    protected Context context;

    private int position;

    protected AppProvider appProvider;

    private Predicate interceptor;

    public BaseTemplateViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // The AppProvider service is looked up once per holder through ARouter, and the same
        // instance is later handed to TemplateUtils.openFloorRouter.
        appProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class);
    }


    public void bind(FloorModule floorModule) {
        this.floorModule = floorModule;
        // The click handler reads this tag instead of the field, so a click always acts on the
        // module the view carries at that moment.
        itemView.setTag(R.id.template_view_data, this.floorModule);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseTemplateViewHolder.class);
                FloorModule floorModule = v.getTag(R.id.template_view_data) instanceof FloorModule
                        ? (FloorModule) v.getTag(R.id.template_view_data) : null;
                openModule(floorModule);
            }
        });
        // Runs last, so the field, the tag and the click listener are all in place before subclass
        // binding code runs.
        bindContent(this.floorModule);
    }


    protected abstract void bindContent(FloorModule<T> floorModule);


    /**
     * If the predicate returns true for a module, openModule stops before any route check,
     * exposure report or navigation.
     */
    public void setInterceptor(Predicate interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * The isRegistered check makes repeated calls harmless; pair each registration with
     * unregisterEventBus so the bus releases the holder.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setFloorPosition(int position) {
        this.position = position;
    }

    public int getFloorPosition() {
        return position;
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread for every posted object; only LevelEvent and
     * PayloadEvent reach a hook, and anything else is ignored.
     */
    public void onEventMainThread(Object object) {
        if (object instanceof LevelEvent) {
            onPahEvent((LevelEvent) object);
        } else if (object instanceof PayloadEvent) {
            onCommonEvent((PayloadEvent) object);
        }
    }

    protected void onPahEvent(LevelEvent levelEvent) {

    }

    protected void onCommonEvent(PayloadEvent payloadEvent) {
    }

    protected <K extends View> K findView(@IdRes int id) {
        return itemView.findViewById(id);
    }

    protected void openModule(FloorModule floorModule) {
        if (floorModule == null) {
            return;
        }
        // A true result from the interceptor consumes the click completely.
        if (interceptor != null && interceptor.test(floorModule)) {
            return;
        }

        // When there is no data or the router URL is empty, the module is neither reported nor
        // navigated.
        if (floorModule.getData() == null || TextUtils.isEmpty(floorModule.getData().getRouterUrl())) {
            // 跳转地址为空
            onRouteLost();
            return;
        }
        if (floorModule != null && floorModule.getData() != null) {
            // The exposure report runs before navigation starts, so it is sent even if the router
            // later calls onLost.
            TemplateUtils.reportExposure(floorModule.getData());
        }
        TemplateUtils.openFloorRouter(itemView.getContext(), appProvider, floorModule.getData(),
                new com.alibaba.android.arouter.facade.callback.NavCallback() {
            @Override
            public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                LogUtil.d("BaseTemplateViewHolder", "onLost");
                // An unknown route ends in the same handler as an empty URL.
                onRouteLost();
            }

            @Override
            public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                LogUtil.d("BaseTemplateViewHolder", "onArrival");
            }
        });
    }

    /**
     * Only logs; subclasses cannot override it because it is private.
     */
    private void onRouteLost() {
        LogUtil.d("BaseTemplateViewHolder", "onLost");
    }
}
