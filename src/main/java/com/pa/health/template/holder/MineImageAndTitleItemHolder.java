/*
 * Shows an image-and-title item, and for task type "12" turns a tap into opening the online
 * service from the mine tab. bindContent sets the image and text and then installs a click
 * interceptor. When login is required, the interceptor leaves pendingStartType at 1004.
 * onCommonEvent then waits for a Login payload with that start type before onRouteLost opens the
 * service. onRouteLost resets the pending value, so one login opens the service at most once.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.cylevo.util.StringUtils2;

/**
 * 图片+文字模板
 */
public class MineImageAndTitleItemHolder extends BaseTemplate {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_image_and_title_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new ImageAndTitleViewHolder(itemView);
    }

    private static final class ImageAndTitleViewHolder extends BaseTemplateViewHolder<DataBean> {
        /**
         * Holds the start type a login is expected to report back, with 0 meaning nothing is
         * pending. The interceptor sets it, onCommonEvent matches against it, and onRouteLost
         * clears it.
         */
        private int pendingStartType;
        /** 图片 */
        private ImageView quickImage = (ImageView) findView(R.id.iv_quick);
        /** 标题 */
        private TextView quickText = (TextView) findView(R.id.tv_quick);

        public ImageAndTitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            final DataBean data = floorModule.getData();
            if (data == null) return;
            // Without an image URL the drawable is cleared, so a recycled view shows no old
            // picture.
            if (!TextUtils.isEmpty(data.getImage()) && quickImage != null) {
                ImageLoader.getInstance().loadImage(quickImage, data.getImage(), R.drawable.dynamic_bg_gray, -1);
            } else if (quickImage != null) {
                quickImage.setImageDrawable(null);
            }
            if (quickText != null) {
                quickText.setText(StringUtils2.getOrDefault(data.getTitle(), ""));
            }

            // The interceptor captures this bind's data, so each bind replaces it with one that
            // reads the current item.
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T input) {
                    // A tap for which ClickGuard.isFastClick() returns true is consumed without
                    // any action.
                    if (ClickGuard.isFastClick()) return true;
                    if (TextUtils.equals(data.getTaskType(), "12")) {
                        TemplateUtils.reportExposure(data);
                        pendingStartType = 1004;
                        // With login condition "1", the service opens now only if requireLogin
                        // returns true. Otherwise the pending 1004 lets the later Login event open
                        // it. Any other condition opens the service at once.
                        if (TextUtils.equals(data.getLoginCondition(), String.valueOf(1))) {
                            if (LoginChecker.requireLogin(context, 1004)) {
                                onRouteLost();
                            }
                        } else {
                            onRouteLost();
                        }
                        return true;
                    }
                    // Other task types clear any start type left pending by an earlier tap and
                    // return false.
                    pendingStartType = 0;
                    return false;
                }
            });
        }

        @Override
        protected void onCommonEvent(PayloadEvent event) {
            if (event.payload != null && event.payload instanceof Login) {
                Login loginEvent = (Login) event.payload;
                int startTypeId = loginEvent.getStartTypeID();
                // Ignores logins that report another start type, or that arrive when nothing is
                // pending. For example, a Login with 1003 while pendingStartType is 1004 or 0 is
                // ignored.
                if (startTypeId != pendingStartType) return;
                if (startTypeId == 1004 && !ClickGuard.isFastClick()) {
                    onRouteLost();
                }

            }
        }

        private void onRouteLost() {
            pendingStartType = 0;
            String pageName = context.getString(R.string.tab_mine);
            // EntranceType.COMMON is a shared value, so its three levels are set immediately
            // before each open.
            EntranceType.COMMON.setFirst("MY");
            EntranceType.COMMON.setSecond("MY_HELP");
            EntranceType.COMMON.setThird("NONE");
            OnlineServiceManager.getInstance().openService(context, EntranceType.COMMON, pageName, null);
        }
    }
}
