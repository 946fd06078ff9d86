/*
 * Binds one health-task row with a logo, title, description and action button, either from a floor
 * module's data or, when the module is null, from join-club values kept in AppPrefs. For a null
 * module the row is filled only while the stored join status is "no", and its button reports a
 * timed statistics event before opening the stored link. For a real module the button's look
 * follows the task button status, and an interceptor predicate registered with setInterceptor runs
 * the login, status and routing checks. The time of the last join click is the only field
 * reassigned after construction.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.health.sp.AppPrefs;
import com.base.image.ImageLoader;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.bean.DataBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;

@Deprecated
public class HealthTaskListTemplate extends BaseTemplate {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup viewGroup) {
        return new InflatedViewHolder(context, viewGroup) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_task_list_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new TaskListItemViewHolder(itemView);
    }

    private static final class TaskListItemViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView logoImage;
        private TextView titleText;
        private TextView contentText;
        private TextView controlButton;
        /**
         * Earlier timestamp passed to reportTimedEvent: the holder's creation time for the first
         * join click, then the time of the previous reported click.
         */
        private long lastClickTime;

        public TaskListItemViewHolder(View itemView) {
            super(itemView);
            lastClickTime = System.currentTimeMillis();
            logoImage = (ImageView) findView(R.id.iv_logo);
            titleText = (TextView) findView(R.id.tv_title);
            contentText = (TextView) findView(R.id.tv_content);
            controlButton = (TextView) findView(R.id.btn_control);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModuleData) {
            // A null module selects the join-club card; when the join status is anything other
            // than "no", nothing is changed and the views keep whatever an earlier bind left.
            if (null == floorModuleData) {
                if (TextUtils.equals(AppPrefs.getHellorunClubJoinStatus(), "no")) {
                    titleText.setText(AppPrefs.getHellorunClubJoinTaskTitle());
                    contentText.setText(AppPrefs.getHellorunClubJoinTaskDes());
                    controlButton.setText(AppPrefs.getHellorunClubJoinTaskButton());
                    controlButton.setBackgroundResource(R.drawable.btn_health_gradient_primary_shape);
                    controlButton.setTextColor(context.getResources().getColor(R.color.white));
                    if (!TextUtils.isEmpty(AppPrefs.getHellorunClubJoinTaskImg())) {
                        ImageLoader.getInstance().loadImage(AppPrefs.getHellorunClubJoinTaskImg(), logoImage,
                                R.drawable.btn_health_task_eeeeee_shape, true);
                    }
                    // Each such bind replaces the previous listener; the listener reads the link
                    // from AppPrefs at click time, not at bind time.
                    controlButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, HealthTaskListTemplate.class);
                            // With no stored link the click neither reports an event nor updates
                            // lastClickTime.
                            if (TextUtils.isEmpty(AppPrefs.getHellorunClubJoinTaskUri())) {
                                return;
                            }
                            // The event carries an empty attribute map.
                            HashMap<String, String> cevar4 = new HashMap<>();
                            StatisticsReporter.reportTimedEvent(context, "HRC_join", cevar4, lastClickTime);
                            // Reset after reporting, so the next click is timed from this one.
                            lastClickTime = System.currentTimeMillis();
                            appProvider.openUri(Uri.parse(AppPrefs.getHellorunClubJoinTaskUri()));
                        }
                    });
                }
                return;
            }

            final DataBean dataBean = floorModuleData.getData();
            if (null == dataBean) {
                return;
            }
            // With no image URL the logo view shows the placeholder.
            if (!TextUtils.isEmpty(dataBean.getImage())) {
                ImageLoader.getInstance().loadImage(dataBean.getImage(), logoImage,
                        R.drawable.btn_health_task_eeeeee_shape, true);
            } else {
                logoImage.setImageResource(R.drawable.btn_health_task_eeeeee_shape);
            }
            titleText.setText(dataBean.getTitle());
            contentText.setText(dataBean.getSubTitle());
            controlButton.setText(dataBean.getButtonText());
            // Button status "1" or "2" gets the primary gradient with white text; any other value,
            // for example "0" or null, gets the gray style.
            if (TextUtils.equals(dataBean.getTaskButtonStatus(), "1") ||
                    TextUtils.equals(dataBean.getTaskButtonStatus(), "2")) {
                controlButton.setBackgroundResource(R.drawable.btn_health_gradient_primary_shape);
                controlButton.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                controlButton.setBackgroundResource(R.drawable.btn_gradient_lightwhite_gray_shape);
                controlButton.setTextColor(context.getResources().getColor(R.color.gray_dark));
            }

            // Every path of test returns true, including when no check matches; the checks differ
            // only in their side effects.
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T t) {
                    // A login condition of "1" opens the login page when the user is logged out.
                    // In that case the checks below do not run.
                    if (TextUtils.equals(dataBean.getLoginCondition(), "1")) {
                        if (!PAHApplication.getInstance().isLogin()) {
                            appProvider.openUri(Uri.parse("/loginGroup/login"));
                            return true;
                        }
                    }

                    // Only task status "1" can lead to routing; a stored join status of "no" or an
                    // empty router URL stops it with no side effect.
                    if (TextUtils.equals(dataBean.getTaskStatus(), "1")) {
                        if (TextUtils.equals(AppPrefs.getHellorunClubJoinStatus(), "no")) {
                            return true;
                        }

                        if (TextUtils.isEmpty(dataBean.getRouterUrl())) {
                            return true;
                        }

                        // The tested object is cast to FloorModule, so it must be a floor module
                        // or null; a null skips only the exposure report.
                        FloorModule floorModule = (FloorModule) t;
                        if (floorModule != null) {
                            TemplateUtils.reportExposure(floorModule.getData());
                        }

                        // Both navigation callbacks are empty, so the outcome of routing is not
                        // acted on here.
                        TemplateUtils.openBeanRouter(itemView.getContext(), appProvider, dataBean,
                                new com.alibaba.android.arouter.facade.callback.NavCallback() {
                            @Override
                            public void onLost(Postcard postcard) {

                            }

                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        }, null);
                    }
                    return true;
                }
            });
        }
    }

}
