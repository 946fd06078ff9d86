/*
 * Renders the health-credit floor of a template list: the factory inflates a fixed layout and
 * wraps it in a holder that binds a DataBean to a score dial, a deduction tip, a details button, a
 * newcomer task strip and a banner of sub-floors. bindContent is the only entry point. It sets
 * each part's visibility from the bean's string codes, mainly taskStatus and commonStatus, and
 * wires click listeners. Those listeners record analytics events and then show a dialog or
 * navigate through the inherited appProvider. Title clicks go through FloorItemClickListener,
 * which checks the bean's login condition before routing.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.widget.DebounceClickListener;
import com.health.view.SpinCounterView;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.LoopFloorAdapter;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.pa.health.view.NewComerTaskView;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.TextLayoutUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.recyclerBanner.banner.ConvenientBanner;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory registered for this floor type; it pairs a layout resource with the holder that binds
 * it.
 */
public class ModuleItemTypeHealthTopHealthCredit extends TemplateViewHolderFactory {

    /**
     * Returns an anonymous InflatedViewHolder whose only customisation is the layout id below.
     */
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_top_health_credit;
            }
        };
    }

    /**
     * Wraps the inflated root in this file's holder, which looks up its child views once in its
     * constructor.
     */
    @Override
    protected BaseTemplateViewHolder newViewHolder(View root) {
        return new TemplateViewHolder(root);
    }

    /**
     * Holder reused across binds, so bindContent resets each view's visibility on every non-null
     * bean instead of relying on layout defaults.
     */
    public static final class TemplateViewHolder extends BaseTemplateViewHolder<DataBean> {
        private final ViewGroup floorTitleLayout;
        // 健康信用分
        private final SpinCounterView spinCounterView;
        // 健康信用分 查看详情按钮
        private final TextView creditDetailButton;
        // 减分提示
        private final RelativeLayout creditScoreTipLayout;
        /**
         * Text and icon of the deduction tip; both are filled only when commonStatus is "1" and
         * the tip's three fields are present.
         */
        private final TextView creditScoreTipText;
        private final ImageView creditScoreTipIcon;

        /**
         * Container for the sub-floor banner, hidden when the bean has no floor list.
         */
        private final ViewGroup floorCardLayout;
        private ConvenientBanner bannerView;

        // 新人彩虹
        private final NewComerTaskView newComerTaskView;
        // 减分提示左右位置的临界点
        private float threshold = 0.5f;

        /**
         * Looks up every child view once and sets the button and tip backgrounds in code. The
         * banner indicator gets 10dp padding on three sides and zero on the fourth, converted to
         * pixels for the current density.
         */
        public TemplateViewHolder(View root) {
            super(root);
            // 设置可动态修改的xml属性
            floorTitleLayout = (ViewGroup) findView(R.id.rl_floor_title);
            spinCounterView = (SpinCounterView) findView(R.id.spin_counter_view);
            creditDetailButton = (TextView) findView(R.id.bt_credit_detail);
            creditDetailButton.setBackgroundResource(R.drawable.health_solid_ffffff_stroke_3e7d17_corners_14);

            creditScoreTipLayout = (RelativeLayout) findView(R.id.rl_credit_score_tip);
            creditScoreTipText = (TextView) findView(R.id.tv_credit_score_tip);
            creditScoreTipText.setBackgroundResource(R.drawable.health_solid_e8f8de_corners_5);
            creditScoreTipIcon = (ImageView) findView(R.id.iv_credit_score_tip);
            floorCardLayout = (ViewGroup) findView(R.id.fl_floor_card);

            newComerTaskView = (NewComerTaskView) findView(R.id.view_new_comer_task);
            bannerView = (ConvenientBanner) findView(R.id.bannerView);
            bannerView.setIndicatorPadding(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), 0);
        }

        /**
         * Binds one bean in a fixed order: dial, deduction tip, details button, newcomer strip,
         * title click, then the banner. The banner step comes last because its empty-list case
         * returns early.
         */
        @Override
        protected void bindContent(FloorModule<DataBean> item) {
            final DataBean data = item.getData();
            // A null bean returns before any view is touched, so a reused holder keeps whatever
            // the previous bind showed.
            if (data == null) {
                return;
            }
            floorTitleLayout.setVisibility(View.VISIBLE);
            // 健康信用分
            int score = 0;
            try {
                // Empty monthsProportion becomes "0". Any text that is not a plain integer, such
                // as "75.5", throws; the throw is caught and score stays 0. A value of "75" gives
                // 75.
                score = Integer.parseInt(TextUtils.isEmpty(data.getMonthsProportion()) ? "0" : data.getMonthsProportion());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs whether or not parsing failed, so the dial is always
                // updated. Only taskStatus "2" or "3" supplies a message, from topRightText or
                // errorText; any other status passes an empty string.
                String errorMsg = "";
                if (TextUtils.equals(data.getTaskStatus(), "2")) {
                    errorMsg = data.getTopRightText();
                } else if (TextUtils.equals(data.getTaskStatus(), "3")) {
                    errorMsg = data.getErrorText();
                }
                // Passes the dial's current value, the parsed score, 100 as the top of the range,
                // and the bean's texts with empty values replaced by "0" or "".
                spinCounterView.setScaleValue(spinCounterView.getScaleValue(), score, 100,
                        TextUtils.isEmpty(data.getScore()) ? "0" : data.getScore(),
                        TextUtils.isEmpty(data.getHealthyCreditDesc()) ? "" : data.getHealthyCreditDesc(),
                        errorMsg,
                        data.getTaskStatus(),
                        TextUtils.isEmpty(data.getHealthyLevel()) ? "" : data.getHealthyLevel());

            }
            // 减分提示
            if (TextUtils.equals(data.getCommonStatus(), "1")) {
                // The tip needs commonStatus "1" and a non-empty subTitle, cornerImage and remark.
                // If any is missing, or the status differs, the tip is set to GONE.
                if (!TextUtils.isEmpty(data.getSubTitle())
                        && !TextUtils.isEmpty(data.getCornerImage())
                        && !TextUtils.isEmpty(data.getRemark())) {
                    creditScoreTipLayout.setVisibility(View.VISIBLE);
                    // Maps the score onto 0 to 1 for the threshold test: a score of 40 gives 0.4,
                    // which is at most 0.5, so the tip aligns right. A score of 80 gives 0.8 and
                    // the tip aligns left.
                    float scale = score * 1.0f / 100;
                    // The tip width is fixed at 92dp in pixels. The same width is used for the
                    // line count below so that the measurement matches the laid-out box.
                    int rlLength = DensityUtil.dp2px(context, 92);
                    RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) creditScoreTipLayout.getLayoutParams();
                    if (null != mLayoutParams) {
                        //比例不超过临界值时靠右显示，反之靠左
                        if (scale <= threshold) {
                            // The opposite alignment rule is cleared first, because layout params
                            // persist across binds; otherwise a rule from an earlier bind would
                            // remain alongside the new one.
                            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            mLayoutParams.width = rlLength;
                            creditScoreTipLayout.setLayoutParams(mLayoutParams);
                        } else {
                            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            mLayoutParams.width = rlLength;
                            creditScoreTipLayout.setLayoutParams(mLayoutParams);
                        }
                    }

                    creditScoreTipText.setText(data.getSubTitle());
                    // Measures how many lines the subtitle needs at the tip width: wrapped text is
                    // left-aligned, single-line text is centred.
                    int lines = TextLayoutUtil.countLines(creditScoreTipText, rlLength, data.getSubTitle());
                    //超过1行，显示居左
                    if (lines > 1) {
                        creditScoreTipText.setGravity(Gravity.LEFT);
                    } else {
                        creditScoreTipText.setGravity(Gravity.CENTER);
                    }
                    ImageLoader.getInstance().loadPlaceholderImage(data.getCornerImage(), creditScoreTipIcon, -1);
                    // On a tap, records health_credit_reduce_click and then delegates with
                    // commonStatus, which is always "1" on this path. That lets the dialog's OK
                    // button in onTaskButtonClick record its follow-up event.
                    creditScoreTipLayout.setOnClickListener(new DebounceClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                            builder.putString("page_name", context.getString(R.string.title_health_fragment));
                            builder.putString("subTitle", data.getSubTitle());
                            builder.putString("taskButtonStatus", data.getTaskButtonStatus());
                            builder.putString("remark", data.getRemark());
                            SensorsTracker.getInstance().track("health_credit_reduce_click", builder);
                            onTaskButtonClick(data, data.getCommonStatus());
                        }
                    });
                } else {
                    creditScoreTipLayout.setVisibility(View.GONE);
                }
            } else {
                creditScoreTipLayout.setVisibility(View.GONE);
            }
            // 健康信用分查看详情按钮
            if (!TextUtils.isEmpty(data.getTaskStatus())) {
                // 任务状态为2或3时隐藏
                if (TextUtils.equals(data.getTaskStatus(), "2") || TextUtils.equals(data.getTaskStatus(), "3")) {
                    creditDetailButton.setVisibility(View.GONE);
                } else {
                    // 任务状态为1且buttonText非空时显示
                    if (TextUtils.equals(data.getTaskStatus(), "1") && !TextUtils.isEmpty(data.getButtonText())) {
                        creditDetailButton.setVisibility(View.VISIBLE);
                        creditDetailButton.setText(data.getButtonText());
                    } else {
                        creditDetailButton.setVisibility(View.GONE);
                    }
                }
            } else {
                creditDetailButton.setVisibility(View.GONE);
            }

            // 新人彩虹
            if (TextUtils.equals(data.getCommonStatus(), "2")) {
                newComerTaskView.setVisibility(View.VISIBLE);
                newComerTaskView.setData(data, new NewComerTaskView.OnGiftClickListener() {
                    @Override
                    public void onGiftClick() {
                        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                        builder.putString("page_name", context.getString(R.string.title_health_fragment));
                        builder.putString("subTitle", data.getSubTitle());
                        builder.putString("taskButtonStatus", data.getTaskButtonStatus());
                        builder.putString("remark", data.getRemark());
                        SensorsTracker.getInstance().track("health_newcomer_click", builder);
                        onTaskButtonClick(data, data.getCommonStatus());
                    }
                });
            } else {
                newComerTaskView.setVisibility(View.GONE);
            }
            // Passes false, so title taps follow the bean's routerUrl rather than its
            // buttonRouterUrl.
            floorTitleLayout.setOnClickListener(new FloorItemClickListener(false, data));

            // A null or empty floor list hides the card and ends the bind, leaving the banner's
            // previous pages in place but hidden.
            if (data.getFloorList() == null || data.getFloorList().size() == 0) {
                floorCardLayout.setVisibility(View.GONE);
                return;
            } else if (!ListUtil.isEmpty(data.getFloorList())) {
                if(View.VISIBLE!=floorCardLayout.getVisibility()) {
                    floorCardLayout.setVisibility(View.VISIBLE);
                }
                List<FloorModule> floorModules = new ArrayList<FloorModule>();
                // Logged-in users see every sub-floor unless taskStatus is "2". In that case, and
                // for logged-out users, only the first entry is kept. For example, a list of three
                // shown to a logged-out user becomes one page with looping off.
                if (PAHApplication.getInstance().isLogin()) {
                    if (TextUtils.equals(data.getTaskStatus(), "2")) {
                        floorModules.addAll(data.getFloorList().subList(0, 1));
                    } else {
                        floorModules.addAll(data.getFloorList());
                    }
                } else {
                    floorModules.addAll(data.getFloorList().subList(0, 1));
                }

                // The adapter and setPages receive a fresh copy, so later changes to the bean's
                // list don't alter the banner's pages.
                List<FloorModule> list2=new ArrayList<>(floorModules);
                bannerView.setPages(new LoopFloorAdapter(context, list2, true), list2).setPageIndicator(new int[]{R.drawable.banner_health_no_selector_point_bg,
                        R.drawable.banner_health_yes_selector_point_bg});
                // Looping and auto-turning are enabled only with two or more pages. A single page
                // stops any turning started by an earlier bind.
                if (floorModules.size() > 1) {
                    //轮播
                    bannerView.setCanLoop(true);
                    bannerView.startTurning();
                } else {
                    bannerView.setCanLoop(false);
                    bannerView.stopTurning();
                }
            } else {
                if(8!=floorCardLayout.getVisibility()) {
                    floorCardLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 任务按钮状态判断
         * <p>taskButtonStatus为1弹出提示框；为2按remark路由跳转</p>
         */
        private void onTaskButtonClick(DataBean bean, final String status) {
            if (TextUtils.equals(bean.getTaskButtonStatus(), "1")) {
                CommMsgBtOneTwoDialogFragment.builder().title(bean.getSubTitle()).content(bean.getRemark())
                        .canceledOnTouchOutside(false)
                        .okButton(context.getString(R.string.dialog_know), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ModuleItemTypeHealthTopHealthCredit.class);
                                // Only the deduction-tip path, commonStatus "1", records
                                // health_credit_reduce_know; the newcomer path closes the dialog
                                // silently.
                                if (TextUtils.equals(status, "1")) {
                                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                                    builder.putString("page_name", context.getString(R.string.title_health_fragment));
                                    builder.putString("remark", bean.getRemark());
                                    SensorsTracker.getInstance().track("health_credit_reduce_know", builder);
                                }

                            }
                        }).build().show(((FragmentActivity) context).getSupportFragmentManager(), "HealthTopHealthCredit_Tip_Dialog");
            } else if (TextUtils.equals(bean.getTaskButtonStatus(), "2")) {
                appProvider.navigate(Uri.parse(bean.getRemark()));
            }
        }

        /**
         * Click handler that holds one bean and a flag choosing between its buttonRouterUrl and
         * its routerUrl.
         */
        @Instrumented
        class FloorItemClickListener implements View.OnClickListener {
            private boolean useButtonRouter;
            private DataBean floorItem;

            public FloorItemClickListener(boolean useButtonRouter, DataBean floorItem) {
                this.useButtonRouter = useButtonRouter;
                this.floorItem = floorItem;
            }

            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ModuleItemTypeHealthTopHealthCredit.class);
                boolean isLogin = PAHApplication.getInstance().isLogin();
                // Defaults to 2 so that a missing or non-numeric loginCondition is treated as not
                // requiring login. Only the value 1 forces the login check.
                int needLogin = 2;
                try {
                    needLogin = Integer.parseInt(floorItem.getLoginCondition());
                } catch (Exception ignored) {
                }
                // A logged-out tap on a login-only bean still reports exposure, then opens the
                // login route and skips the bean's own target.
                if (needLogin == 1 && !isLogin) {
                    TemplateUtils.reportExposure(floorItem);
                    appProvider.navigate(Uri.parse("/loginGroup/login"));
                    return;
                }
                // Button-router mode does nothing when buttonRouterUrl is empty; its navigation
                // callbacks ignore both arrival and lost routes.
                if (useButtonRouter) {
                    if (TextUtils.isEmpty(floorItem.getButtonRouterUrl())) {
                        return;
                    }
                    TemplateUtils.openBeanRouter(itemView.getContext(), appProvider, floorItem, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // empty
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // empty
                        }
                    }, floorItem.getButtonRouterUrl());
                } else {
                    // An empty routerUrl aborts the tap even for the toast and credit-page
                    // branches below, which do not use it. Exposure is reported before the status
                    // branches.
                    if (TextUtils.isEmpty(floorItem.getRouterUrl())) {
                        return;
                    }
                    TemplateUtils.reportExposure(floorItem);
                    // 异常状态只提示
                    if (TextUtils.equals(floorItem.getTaskStatus(), "3")) {
                        ToastUtil2.getInstance().show(context.getString(R.string.health_credit_error_status));
                    } else if (isLogin && TextUtils.equals(floorItem.getTaskStatus(), "2")) {
                        if (context instanceof FragmentActivity) {
                            ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage(((FragmentActivity) context), "cpzx_health_HelloRunClub_cycle", "ModuleItemTypeHealthTopHealthCredit", null);
                        }
                    } else {
                        TemplateUtils.openFloorRouter(itemView.getContext(), appProvider, floorItem, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }

                            @Override
                            public void onLost(Postcard postcard) {
                            }
                        });

                    }
                }
            }
        }
    }
}
