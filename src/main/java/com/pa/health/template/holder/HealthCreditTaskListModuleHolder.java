/*
 * Renders one card in a horizontal health-task list and installs an interceptor that decides what
 * happens for that card. Each bind sets margins by adapter position, loads the logo, title and
 * subtitle, and sets a new predicate. The predicate checks the login requirement and the task
 * status. It then navigates to login, shows a toast, does nothing, or reports exposure and opens
 * the floor's router. Every branch of the predicate returns true.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.health.dialog.ViewPaddingUtil;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ToastUtil2;

/**
 * 健康任务列表单项模块
 */
public class HealthCreditTaskListModuleHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_credit_task_list_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new HealthCreditTaskItemHolder(contentView);
    }

    /**
     * 单个任务Item
     */
    private static final class HealthCreditTaskItemHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView logoImage = (ImageView) findView(R.id.iv_logo);
        private TextView titleView = (TextView) findView(R.id.tv_title);
        private TextView contentView = (TextView) findView(R.id.tv_content);
        /**
         * A 5 dp margin converted to pixels. It reads context, which must already be set when the
         * super constructor returns.
         */
        private final int itemPadding = DensityUtil.dp2px(context, 5);

        public HealthCreditTaskItemHolder(View itemView) {
            super(itemView);
            //设置底部padding
            ViewPaddingUtil.applyPadding(itemView,0,0,0,10);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            if (dataBean == null) {
                return;
            }
            // Only the card at adapter position 0 gets an extra itemPadding margin. Later cards
            // share the same trailing margin, so the gaps between cards stay equal.
            if (getAdapterPosition() == 0) {
                TemplateUtils
                        .setMargins2(itemView, itemPadding, 0, itemPadding, 0);
            } else {
                TemplateUtils
                        .setMargins2(itemView, 0, 0, itemPadding, 0);
            }

            // The shape drawable is passed along with the image address, for use when no image is
            // loaded.
            ImageLoader.getInstance().loadImage(dataBean.getImage(), logoImage,
                    R.drawable.btn_health_task_eeeeee_shape, true);
            titleView.setText(dataBean.getTitle());
            contentView.setText(dataBean.getSubTitle());
            // A new predicate is created on each bind and captures this bind's dataBean, so it
            // always tests the data currently shown.
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T t) {
                    boolean loginFlag = PAHApplication.getInstance().isLogin();
                    // The default 2 stands when parsing fails, including a null or non-numeric
                    // value, so only the string "1" demands login.
                    int loginCondition = 2;
                    try {
                        loginCondition = Integer.parseInt(dataBean.getLoginCondition());
                    } catch (Exception e) {

                    }
                    // The login check comes first. A logged-out user on a login-required task is
                    // sent to login even if the status is "3", and exposure is reported before
                    // leaving.
                    if (loginCondition == 1 && !loginFlag) {
                        TemplateUtils.reportExposure(dataBean);
                        appProvider.navigate(Uri.parse("/loginGroup/login"));
                        return true;
                    } else if (TextUtils
                            .equals(dataBean.getTaskStatus(), "3")) {
                        // Status "3" shows the error toast and neither reports exposure nor
                        // navigates.
                        ToastUtil2.getInstance().show(context.getString(R.string.health_credit_error_status));
                        return true;
                    } else if (TextUtils.isEmpty(dataBean.getRouterUrl())) {
                        // An empty router address ends silently, with no exposure report.
                        return true;
                    }

                    TemplateUtils.reportExposure(dataBean);
                    // Exposure is reported just before routing. Both navigation callbacks are
                    // empty, so a lost route produces no feedback here.
                    TemplateUtils.openFloorRouter(itemView.getContext(), appProvider, dataBean, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                        @Override
                        public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                        }

                        @Override
                        public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {

                        }
                    });

                    return true;
                }
            });
        }
    }
}
