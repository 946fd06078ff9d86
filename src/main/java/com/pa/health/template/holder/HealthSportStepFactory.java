/*
 * Shows a daily step-goal card and turns the current step count into one of three button states.
 * It also reports steps and claims points through presenters. The view holder creates its
 * presenters in the constructor and starts loading health basics. The health-basics result, user
 * info, step refresh events and level events all lead into updateProgress, which compares the step
 * count with the target held in the application's shared mHealthBasic and mHealthUserInfo. A tap
 * passes through the interceptor, where a non-null button tag marks the claimable state. If
 * requireLogin returns true, the tap calls submitIntegral directly. If it returns false, a later
 * Login payload whose start type id matches pendingStepTypeId triggers the same submission in
 * onCommonEvent.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.bean.HealthUserInfo;
import com.pa.health.integral.IntegralContract;
import com.pa.health.integral.IntegralPresenterImpl;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.jlogger.JLogger;
import com.pa.health.tabhealth.HealthRankingPresenterImpl;
import com.pa.health.tabhealth.RankingContract;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.pa.health.util.LoginChecker;
import com.cylevo.bean.HealthBasic;
import com.cylevo.event.LevelEvent;
import com.cylevo.event.StepRefreshEvent;
import com.cylevo.health.HealthPresenter;
import com.cylevo.health.HealthPresenterImpl;
import com.cylevo.health.HealthView;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

import java.util.List;

public class HealthSportStepFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_sport_step_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new StepViewHolder(itemView);
    }

    /**
     * Implements three presenter callback views, so integral results, ranking user info and health
     * basics all come back to this holder and refresh the same button.
     */
    private static class StepViewHolder extends BaseTemplateViewHolder<DataBean> implements IntegralContract.IntegralView, RankingContract.RankingView, HealthView {
        private final IntegralContract.IntegralPresenter integralReporter;
        private final RankingContract.RankingPresenter stepReporter;
        private TextView actionButton;
        private TextView stepCountText;
        private TextView descText;
        /**
         * Starts at 10000 and is replaced by the parsed target each time updateProgress runs. If
         * parsing throws, the previous value stays.
         */
        private int targetSteps = 10000;
        /**
         * Holds the last value from spartaHandler.getResponsed(), which is sent with every
         * integral submission and step report. It keeps its previous value when that call throws.
         */
        private String responseData = "";
        /**
         * Set the first time the goal is reached without the task being completed. It is set
         * before the step-service check, so updateProgress attempts the step report at most once
         * per holder, even if the service was not running then.
         */
        private boolean hasReported = false;
        /**
         * True once the task list shows event 0007 with status 00. It is reset on each bind and on
         * each StepRefreshEvent, so the completed state is worked out again.
         */
        private boolean isCompleted = false;
        private SpartaHandler spartaHandler;
        private final HealthPresenter healthDataLoader;
        /**
         * Set to 37 when a tap asks for login, and 0 until then. onCommonEvent only submits for a
         * Login payload carrying the same id.
         */
        private int pendingStepTypeId;

        public StepViewHolder(View itemView) {
            super(itemView);
            spartaHandler = new SpartaHandler(itemView.getContext().getApplicationContext());
            stepReporter = new HealthRankingPresenterImpl(this, context);
            integralReporter = new IntegralPresenterImpl(context, this);
            this.healthDataLoader = new HealthPresenterImpl(this, context);
            // The result arrives in showHealthBasic, which stores it in the application and
            // refreshes the card.
            this.healthDataLoader.loadHealthBasic();
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean bean = module.getData();
            if (bean == null) {
                return;
            }
            // Cleared before updateProgress, so a completed state left from earlier data does not
            // carry over.
            isCompleted = false;
            stepCountText = (TextView) findView(R.id.baofeicesuan_count);
            descText = (TextView) findView(R.id.baofeicesuan_desc);
            if (PAHApplication.getInstance().mHealthBasic != null && !TextUtils.isEmpty(PAHApplication.getInstance().mHealthBasic.getIntegralNumsDesc())) {
                descText.setText(PAHApplication.getInstance().mHealthBasic.getIntegralNumsDesc());
            } else {
                descText.setText("");
            }
            actionButton = (TextView) findView(R.id.baofeicesuan_btn);
            ImageView ivDaily = (ImageView) findView(R.id.iv_image);
            // The bean's image is loaded only when the shared basics carry a walking image.
            // Otherwise ivDaily keeps whatever it showed before.
            if (PAHApplication.getInstance().mHealthBasic != null && !TextUtils.isEmpty(PAHApplication.getInstance().mHealthBasic.getWalkingMoneyImage())) {
                ImageLoader.getInstance().loadImage(bean.getImage(), ivDaily, R.mipmap.jk_bzbz_icon1, false);
            }
            // Must run after actionButton and stepCountText are looked up, because updateProgress
            // writes to both.
            updateProgress(AppConfig2.getStepCount());
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T t) {
                    // A null tag means the button is not claimable (only the 666 tag from
                    // updateProgress is non-null), so nothing is submitted. Every branch returns
                    // true.
                    if (actionButton.getTag() == null) {
                        return true;
                    }
                    pendingStepTypeId = 37;
                    boolean logined = LoginChecker.requireLogin(context, pendingStepTypeId);
                    if (logined) {
                        try {
                            responseData = spartaHandler.getResponsed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The timestamp argument is whole seconds, for example 1234567 ms gives
                        // "1234".
                        integralReporter.submitIntegral("0007", String.valueOf(System.currentTimeMillis() / 1000),
                                responseData);
                    }
                    return true;
                }
            });
        }

        @Override
        protected void onPahEvent(LevelEvent event) {
            // The event's level is used as the step count.
            updateProgress(event.level);
        }

        @Override
        protected void onCommonEvent(PayloadEvent event) {
            if (!(event.payload instanceof Login)) {
                return;
            }
            int stepTypeId = ((Login) event.payload).getStartTypeID();
            // Only the Login that follows this card's own prompt leads to a submission, so logins
            // started elsewhere claim nothing here.
            if (pendingStepTypeId != stepTypeId) {
                return;
            }
            if (stepTypeId == 37) {
                try {
                    responseData = spartaHandler.getResponsed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                integralReporter.submitIntegral("0007",
                        String.valueOf(System.currentTimeMillis() / 1000), responseData);
            }
        }

        /**
         * Has three outcomes. Below target, it shows the remaining steps with a grey, untagged
         * button. At or above target with task 0007 at status 00, it shows the accepted label. At
         * or above target otherwise, it shows a claimable gradient button tagged 666.
         */
        private void updateProgress(int steps) {
            try {
                // Throws, and is caught, when mHealthBasic is null or the target is not an
                // integer. Both paths set the same label.
                targetSteps = Integer.parseInt(PAHApplication.getInstance().mHealthBasic.getTargetSteps());
                actionButton.setText(R.string.label_complete_event);
            } catch (Exception e) {
                actionButton.setText(R.string.label_complete_event);
            }
            if (steps >= targetSteps) {
                if (PAHApplication.getInstance().mHealthUserInfo != null) {
                    List<HealthUserInfo.TaskListBean> taskList = PAHApplication.getInstance().mHealthUserInfo.getTaskList();
                    if (taskList != null) {
                        for (HealthUserInfo.TaskListBean bean : taskList) {
                            if (TextUtils.equals("0007", bean.getEventID())) {
                                if (TextUtils.equals("00", bean.getStatus())) {
                                    actionButton.setBackgroundResource(R.drawable.oval_rec_cccccc_empty_bg);
                                    actionButton.setTextColor(context.getResources().getColor(R.color.gray_dark));
                                    actionButton.setText(R.string.label_accepted);
                                    actionButton.setTag(null);
                                    stepCountText.setText(R.string.title_daily_event_complete);
                                    isCompleted = true;
                                }
                            }
                        }
                    }
                }
                // Reached when no task entry matched, including when user info or its task list is
                // null.
                if (!isCompleted) {
                    if (!hasReported && stepReporter != null) {
                        hasReported = true;
                        if (com.belrofen.step.lib.StepCompat.isServiceRunning()) {
                            JLogger.log(context, "jlogger_up_step_healthSportStep", "stepNum=" + String.valueOf(steps));
                            try {
                                responseData = spartaHandler.getResponsed();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The reply comes back through onUserInfo, which calls updateProgress
                            // again. hasReported stops that second pass from reporting again.
                            stepReporter.loadUserInfo(String.valueOf(steps), DensityUtil2.toDistance(steps), DensityUtil2.toCalorie(steps), responseData);
                        }
                    }
                    actionButton.setBackgroundResource(R.drawable.btn_gradient_primary_shape);
                    actionButton.setTextColor(0xffffffff);
                    // This non-null tag is what the interceptor treats as claimable.
                    actionButton.setTag(666);
                    stepCountText.setText(R.string.title_daily_event_not_accept);
                }
            } else {
                actionButton.setBackgroundResource(R.drawable.oval_rec_cccccc_empty_bg);
                actionButton.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                // For example, a target of 10000 with 7200 steps gives "2800", which is put into
                // the title_daily_event string.
                String value = String.valueOf(targetSteps - steps);
                actionButton.setTag(null);
                SpannableString span;

                String text = context.getString(R.string.title_daily_event, value);
                span = new SpannableString(text);

                stepCountText.setText(span);
            }
        }

        @Override
        public void showHealthBasic(HealthBasic healthBasic) {
            // Stored in the application so the bind path and updateProgress read the same basics.
            PAHApplication.getInstance().mHealthBasic = healthBasic;
            updateProgress(AppConfig2.getStepCount());
        }

        @Override
        public void integralEvent(IntegralEvent integralEvent) {
            // Result code 00 means the claim succeeded. The holder then shows a toast and reports
            // the current steps again, so the refreshed user info reaches updateProgress through
            // onUserInfo. Any other code shows the server message if there is one.
            if ("00".equals(integralEvent.getResultCode())) {
                ToastUtil2.getInstance(context).show(R.string.toast_point_accepted);
                if (com.belrofen.step.lib.StepCompat.isServiceRunning()) {
                    JLogger.log(context, "jlogger_up_step_get_integral", "stepNum=" + String.valueOf(AppConfig2.getStepCount()));
                    try {
                        responseData = spartaHandler.getResponsed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stepReporter.loadUserInfo(String.valueOf(AppConfig2.getStepCount()), DensityUtil2.toDistance(AppConfig2.getStepCount()), DensityUtil2.toCalorie(AppConfig2.getStepCount()), responseData);
                }
            } else {
                if (integralEvent != null && !TextUtils.isEmpty(integralEvent.getResultMessage())) {
                    ToastUtil2.getInstance(context).show(integralEvent.getResultMessage());
                }
            }
        }

        @Override
        public void onIntegralFailure(int code, String msg) {
            ToastUtil2.getInstance(context).show(msg);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void onUserInfo(HealthUserInfo userInfo) {
            // Updating the shared user info first is what lets updateProgress find task 0007 in
            // its new status.
            PAHApplication.getInstance().mHealthUserInfo = userInfo;
            updateProgress(AppConfig2.getStepCount());
        }

        @Override
        public void onRankUserInfo(int rankNo, HealthUserInfo userInfo) {

        }

        @Override
        public void showError2(String msg) {
        }

        @Override
        public void showError(String msg, int code) {

        }


        /**
         * A StepRefreshEvent clears isCompleted and recomputes the card. PayloadEvents are not
         * forwarded to the base handler, and all other events are.
         */
        @Override
        public void onEventMainThread(Object event) {
            if (event instanceof StepRefreshEvent) {
                isCompleted = false;
                updateProgress(AppConfig2.getStepCount());
            } else if (!(event instanceof PayloadEvent)) {
                super.onEventMainThread(event);
            }
        }
    }
}
