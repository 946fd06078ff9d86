/*
 * Shows a tool image, and for task type "12" turns a tap into opening the online service from the
 * mine tab with a MY_SERVICE second level. The flow matches the image-and-title item but uses
 * start type 1003. The interceptor set in bindContent either opens the service at once, or leaves
 * pendingStartType at 1003 when login is required. onCommonEvent then opens the service when a
 * Login payload reports that start type.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.image.ImageLoader;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.pa.health.R;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.bean.DataBean;
import com.pa.health.util.LoginChecker;
import com.cylevo.util.ClickGuard;

/**
 * 实用小工具模板
 */
public class MineToolsItemHolder extends BaseTemplate {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_tools_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new ToolsItemViewHolder(itemView);
    }

    private static final class ToolsItemViewHolder extends BaseTemplateViewHolder<DataBean> {
        /**
         * Holds the start type a login must report for a deferred open, with 0 meaning none. The
         * interceptor sets it, and onRouteLost clears it.
         */
        private int pendingStartType;
        /** 实用小工具图 */
        private ImageView toolImage = ((ImageView) findView(R.id.iv_tool));

        public ToolsItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            final DataBean data= floorModule.getData();
            if (data ==null)return;
            // A missing URL shows the gray drawable instead, so a recycled view drops the earlier
            // tool image.
            if(!TextUtils.isEmpty(data.getImage())&& toolImage !=null){
                ImageLoader.getInstance().loadImage(toolImage,data.getImage(), R.drawable.dynamic_bg_gray,-1);
            }else if (toolImage != null){
                toolImage.setImageResource(R.drawable.dynamic_bg_gray);
            }

            // The interceptor captures this bind's data. A later bind installs a new one for the
            // new item.
            setInterceptor(new Predicate()
            {
                @Override
                public <T> boolean test(T input) {
                    // A tap for which ClickGuard.isFastClick() returns true is consumed with no
                    // action.
                    if (ClickGuard.isFastClick()) return true;
                    if (TextUtils.equals(data.getTaskType(), "12")) {
                        TemplateUtils.reportExposure(data);
                        pendingStartType = 1003;
                        // With login condition "1", the service opens now only if requireLogin
                        // returns true. Otherwise the pending 1003 waits for the Login event. Any
                        // other condition opens it at once.
                        if (TextUtils.equals(data.getLoginCondition(), String.valueOf(1))) {
                            if (LoginChecker.requireLogin(context, 1003)) {
                                onRouteLost();
                            }
                        } else {
                            onRouteLost();
                        }
                        return true;
                    }
                    // Other task types clear a start type left pending by an earlier tap and
                    // return false.
                    pendingStartType = 0;
                    return false;
                }
            });
        }

        @Override
        protected void onCommonEvent(PayloadEvent event) {
            if(!(event.payload instanceof Login))return;
            Login loginEvent = (Login) event.payload;
            int startTypeId = loginEvent.getStartTypeID();
            // A Login with another start type, for example 1004 from the image-and-title item, is
            // ignored, as is any Login when nothing is pending.
            if (startTypeId != pendingStartType) return;
            if(startTypeId==1003&& !ClickGuard.isFastClick()){
                onRouteLost();
            }
        }
        private void onRouteLost() {
            pendingStartType = 0;
            String pageName = context.getString(R.string.tab_mine);
            // The shared EntranceType.COMMON levels are set right before each open, with
            // MY_SERVICE as the second level.
            EntranceType.COMMON.setFirst("MY");
            EntranceType.COMMON.setSecond("MY_SERVICE");
            EntranceType.COMMON.setThird("NONE");
            OnlineServiceManager.getInstance().openService(context, EntranceType.COMMON, pageName,null);
        }
    }
}
