/*
 * Renders one health-sport floor card in a template list and decides what happens when its button
 * or its body is tapped. The factory inflates the card layout and wraps it in
 * HealthSportViewHolder. That holder's bindContent picks the DataBean to show, fills the title,
 * badge, numbers, button and backgrounds, and installs a button listener, an item click listener
 * and a click interceptor. For walk tasks a tap may first upload the current step count through
 * the ranking presenter, which answers through the RankingView callbacks that finish routing with
 * the bean kept in pendingBean. A static step status and the last seen step count are shared by
 * every holder instance.
 */
package com.pa.health.template.holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.base.image.ImageLoader;
import com.base.widget.DebounceClickListener;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.bean.HealthUserInfo;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.tabhealth.HealthRankingPresenterImpl;
import com.pa.health.tabhealth.RankingContract.RankingPresenter;
import com.pa.health.tabhealth.RankingContract.RankingView;
import com.pa.health.template.base.BaseFloorData;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.pa.health.template.bean.RollListBean;
import com.pa.health.view.dialog.StepHintDialog;
import com.cylevo.autostart.StartupPermissionUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.typeface.CustomTypefaceSpan;
import com.cylevo.view.AutoVerticalAreaTxtView;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.pingan.spartasdk.SpartaHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for the floor: createContent supplies the inflated layout and newViewHolder wraps the
 * resulting view in the holder below.
 */
public class HealthSportFloorHolder extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        // Anonymous subclass whose only job is to name the layout resource that the base
        // InflatedViewHolder inflates into parent.
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_sport_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        // Each view created from the layout gets its own holder, but the holder's static step
        // fields are still shared between them.
        return new HealthSportViewHolder(itemView);
    }

    /**
     * Binds one DataBean and also acts as the RankingView of its own presenter, so step upload
     * results come back to onRankUserInfo, onUserInfo or showError2 on this same instance.
     */
    private static final class HealthSportViewHolder extends BaseTemplateViewHolder<DataBean> implements RankingView {
        /**
         * Static, so a status set by one card is seen by every card; bindContent resets it to 1
         * whenever the step count differs from statusDate, and setStatusPending, setStatusDone and
         * showError2 move it between the three values.
         */
        private static int stepStatus = 1; // 1初始状态和同步失败状, 2同步中, 3同步成功状态
        /**
         * Holds the step count text last seen by bindContent, not a date; the first bind always
         * differs from this initial value, because String.valueOf on a count is never empty.
         */
        private static String statusDate = "";
        private RelativeLayout stepArea;
        private TextView titleView, creditSummaryView, subTitleView, stepNumView, unitView;
        private AutoVerticalAreaTxtView rollView;
        private ImageView cornerRightView;
        private FrameLayout innerFrame;
        private TextView bottomButton;
        private ImageView walkCornerView;
        private final int cornerRadius;
        /**
         * Request codes tell onRankUserInfo which tap started the upload: 100 for the bottom
         * button, which then opens the button router URL, and 200 for the item interceptor, which
         * then opens the floor router URL.
         */
        private final int walkRequestCode = 100;
        private final int routeRequestCode = 200;
        private RankingPresenter stepPresenter;
        /**
         * Bean captured when an upload starts and read back in onRankUserInfo once the presenter
         * answers.
         */
        private DataBean pendingBean;
        /**
         * Last string returned by spartaHandler.getResponsed(); if that call throws, the previous
         * value is sent again with the next upload.
         */
        private String stepResponse = "";

        private SpartaHandler spartaHandler;

        public HealthSportViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here and reused by every later bindContent on this holder.
            innerFrame = (FrameLayout) findView(R.id.fm_inner);
            titleView = (TextView) findView(R.id.tv_title);
            creditSummaryView = (TextView) findView(R.id.tv_credit_summary);
            subTitleView = (TextView) findView(R.id.tv_subtitle);
            stepArea = (RelativeLayout) findView(R.id.rl_step_area);
            stepNumView = (TextView) findView(R.id.tv_step_num);
            unitView = (TextView) findView(R.id.tv_unit);
            rollView = (AutoVerticalAreaTxtView) findView(R.id.auto_area_view);
            cornerRightView = (ImageView) findView(R.id.iv_corner_right);
            bottomButton = (TextView) findView(R.id.bt_right_bottom);
            cornerRadius = DensityUtil.dp2px(context, 10);

            if (stepPresenter == null) {
                // The presenter takes this holder as its view, so its results are delivered back
                // to the RankingView methods below.
                stepPresenter = new HealthRankingPresenterImpl(this, context);
            }
            bottomButton.setEnabled(true);
            // Gives the large step number the DIN condensed face from assets, the same font the
            // rolling view applies to its price spans.
            FontUtils.applyTypeface(context, stepNumView, "dincond-bold-webfont.ttf");

            // Created once per holder from the application context; both tap paths read
            // getResponsed() from it just before uploading.
            spartaHandler = new SpartaHandler(context.getApplicationContext());
            //步数按钮角标图
            walkCornerView = (ImageView) findView(R.id.iv_walk_inner_corner);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            // A module without data returns at once and leaves the views as an earlier bind set
            // them.
            DataBean bean = module.getData();
            if (bean == null) return;

            //当体重或血糖两种模版的bean存在expandList，根据sp中的授权开关状态，从expandList返回对应的bean
            DataBean huaWeiBean = null;
            // Only weight and bloodSugar tasks with a non-empty expandList get a substitute bean,
            // chosen through the stored authorization switch for that data type. Every other task,
            // and a search that finds nothing, falls back to the module's own bean.
            if (!ListUtil.isEmpty(bean.expandList)&&
                    (TextUtils.equals("weight",bean.getTaskId())||TextUtils.equals("bloodSugar",bean.getTaskId()))){
                List<DataBean> expandList = bean.expandList;
                switch (bean.getTaskId()){
                    case "weight":
                        huaWeiBean = findMatchingBean(AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_Weight),expandList);
                        break;
                    case "bloodSugar":
                        huaWeiBean = findMatchingBean(AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_GLUCOSE),expandList);
                        break;
                }
            }
            if (huaWeiBean==null){
                huaWeiBean = bean;
            }
            // Final copy, so the click listener and interceptor created below capture the bean
            // chosen in this bind.
            final DataBean targetBean = huaWeiBean;

            titleView.setText(StringUtils2.defaultIfEmpty(targetBean.getTitle(), ""));

            /***
             * creditSummaryView 健康资产积分
             * subTitleHighlightText 显示文本，subTitleHighlightColor 文字颜色，subTitleColor 背景
             * **/
            if (!TextUtils.isEmpty(targetBean.getSubTitleHighlightText())) {
                // The highlight text is shown as a badge. An empty highlight colour falls back to
                // black_dark text, an empty subTitleColor gives a transparent background, and both
                // colour arguments of the drawable are subTitleColor.
                creditSummaryView.setText(targetBean.getSubTitleHighlightText());
                creditSummaryView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(targetBean.getSubTitleHighlightColor())) {
                    creditSummaryView.setTextColor(context.getResources().getColor(R.color.black_dark));
                } else {
                    creditSummaryView.setTextColor(TemplateUtils.parseColor(targetBean.getSubTitleHighlightColor()));
                }

                if (TextUtils.isEmpty(targetBean.getSubTitleColor())) {
                    creditSummaryView.setBackgroundResource(R.color.transparent);
                } else {
                    GradientDrawable innerDrawable = ShapeUtils.createCornerDrawable(TemplateUtils.parseColor(targetBean.getSubTitleColor()),
                            TemplateUtils.parseColor(targetBean.getSubTitleColor()),
                            DensityUtil.dp2px(context, 1),
                            DensityUtil.dp2px(context, 45),
                            DensityUtil.dp2px(context, 48),
                            DensityUtil.dp2px(context, 48),
                            0f, 0);
                    creditSummaryView.setBackgroundDrawable(innerDrawable);
                }
            } else {
                creditSummaryView.setVisibility(View.GONE);
            }

            // The roll list selects one of three layouts: exactly one item shows a static number,
            // several items feed the auto-scrolling view, and an empty or null list shows a static
            // number taken from the bean itself.
            List<RollListBean> rollList = targetBean.getRollList();
            if (!ListUtil.isEmpty(rollList)) {
                if (rollList.size() == 1) {
                    stepArea.setVisibility(View.VISIBLE);
                    String subTitle = rollList.get(0).getSubTitle();
                    // With a single item the number shown is the current step count for any task,
                    // while the subtitle and unit come from the item.
                    String numReal = String.valueOf(AppConfig2.getStepCount());
                    // Worked example: statusDate "" and a count of 1200 give "1200", which
                    // differs, so stepStatus goes back to 1 and statusDate becomes "1200"; a later
                    // bind that still sees 1200 keeps whatever status the last upload set.
                    if (!TextUtils.equals(statusDate, numReal)) {
                        stepStatus = 1;
                        statusDate = numReal;
                    }else {
                        if (stepStatus==3){
                            stepStatus = 3;
                        }
                    }

                    String price = numReal;
                    String unit = rollList.get(0).getUnit();
                    subTitleView.setVisibility(View.VISIBLE);
                    subTitleView.setText(StringUtils2.defaultIfEmpty(subTitle, ""));
                    stepNumView.setVisibility(View.VISIBLE);
                    stepNumView.setText(StringUtils2.defaultIfEmpty(price, ""));
                    unitView.setVisibility(View.VISIBLE);
                    unitView.setText(" " + StringUtils2.defaultIfEmpty(unit, ""));
                    // The rolling view is stopped and hidden so it does not keep cycling behind
                    // the static number.
                    rollView.setAutoPlayAble(false);
                    rollView.stopAutoPlay();
                    rollView.setVisibility(View.GONE);
                } else {
                    stepArea.setVisibility(View.GONE);
                    List<CharSequence> contentParams = new ArrayList<>();
                    List<CharSequence> mainNumsParamsChars = new ArrayList<>();
                    // Each item adds its subtitle to contentParams and, when it has a price or a
                    // unit, a styled number to mainNumsParamsChars; both lists are handed to
                    // rollView.setDatas together.
                    for (int i = 0, length = rollList.size(); i < length; i++) {
                        RollListBean vo = rollList.get(i);
                        contentParams.add(vo.getSubTitle());

                        // A walk item inside a walk task has its price overwritten with the live
                        // step count, with the same stepStatus reset as above; the change is
                        // written into the RollListBean itself.
                        if (TextUtils.equals("walk", targetBean.getTaskId()) && TextUtils.equals("walk", vo.getRollType())) {
                            String numReal = String.valueOf(AppConfig2.getStepCount());
                            if (!TextUtils.equals(statusDate, numReal)) {
                                stepStatus = 1;
                                statusDate = numReal;
                            }else {
                                if (stepStatus==3){
                                    stepStatus = 3;
                                }
                            }
                            vo.setPrice(numReal);
                        }

                        // Items whose price and unit are both empty produce no number text.
                        if (!(TextUtils.isEmpty(vo.getPrice()) && TextUtils.isEmpty(vo.getUnit()))) {
                            String price = vo.getPrice();
                            String unit = " " + StringUtils2.defaultIfEmpty(vo.getUnit(), "");

                            // Worked example: price "8000" and unit "km" give "8000 km"; the price
                            // span covers 0 to 4 at 25sp, and the unit span covers 4 to 7 at 11sp
                            // in normal style, because the unit keeps its leading space.
                            String strAll = StringUtils2.defaultIfEmpty(price, "") + unit;
                            SpannableString ss = new SpannableString(strAll);
                            int priceLength = 0;
                            // A null price leaves priceLength at 0, so the unit spans start at the
                            // beginning of the text.
                            if (price != null) {
                                priceLength = price.length();
                                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtil.sp2px(context, 25));
                                ss.setSpan(ass, 0, priceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // unit is built with a leading space, so this branch runs for every
                            // item that gets this far.
                            if (unit != null) {
                                int unitLength = unit.length();
                                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtil.sp2px(context, 11));
                                ss.setSpan(ass, priceLength, priceLength + unitLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //设置字体：单位字体不加粗
                                StyleSpan fontSpan = new StyleSpan(Typeface.NORMAL);
                                ss.setSpan(fontSpan, priceLength, priceLength + unitLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //设置DIN字体
                                try {
                                    AssetManager amMain = context.getAssets();
                                    Typeface mTVNumberFonts = Typeface.createFromAsset(amMain, "dincond-bold-webfont.ttf");
                                    CustomTypefaceSpan fontStyleSpan = new CustomTypefaceSpan(price, mTVNumberFonts);
                                    ss.setSpan(fontStyleSpan, 0, priceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception e) {
                                }
                            }
                            mainNumsParamsChars.add(ss);
                        }
                    }
                    // Autoplay is switched on here and switched off in the other two layout
                    // branches.
                    rollView.setAutoPlayAble(true);
                    rollView.setVisibility(View.VISIBLE);
                    rollView.setDatas(contentParams, mainNumsParamsChars);
                    subTitleView.setVisibility(View.GONE);
                    stepNumView.setVisibility(View.GONE);
                    unitView.setVisibility(View.GONE);
                }
            } else {
                // Empty roll list: walk tasks show the live step count with the same status reset,
                // other tasks show the bean's price, and the subtitle and unit come from the bean.
                stepArea.setVisibility(View.VISIBLE);
                stepNumView.setVisibility(View.VISIBLE);
                //walk 任务显示当日步数
                if (TextUtils.equals("walk", targetBean.getTaskId())) {
                    String numReal = String.valueOf(AppConfig2.getStepCount());
                    if (!TextUtils.equals(statusDate, numReal)) {
                        stepStatus =1;
                        statusDate = numReal;
                    }else {
                        if (stepStatus==3){
                            stepStatus = 3;
                        }
                    }
                    stepNumView.setText(numReal);
                } else {
                    stepNumView.setText(StringUtils2.defaultIfEmpty(targetBean.getPrice(), ""));
                }
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(StringUtils2.defaultIfEmpty(targetBean.getSubTitle(), ""));
                unitView.setVisibility(View.VISIBLE);
                unitView.setText(" " + StringUtils2.defaultIfEmpty(targetBean.getUnit(), ""));
                rollView.setAutoPlayAble(false);
                rollView.stopAutoPlay();
                rollView.setVisibility(View.GONE);
            }

            // Without button text the button and its corner image are hidden, but the click
            // listener below is still set.
            if (TextUtils.isEmpty(targetBean.getButtonText())) {
                bottomButton.setVisibility(View.GONE);
                bottomButton.setText("");
                walkCornerView.setVisibility(View.GONE);
            } else {
                bottomButton.setVisibility(View.VISIBLE);
                bottomButton.setText(StringUtils2.defaultIfEmpty(targetBean.getButtonText(), ""));
                //按钮图片
                if (!TextUtils.equals("walk", bean.getTaskId()) || TextUtils.isEmpty(targetBean.getCornerImage())) {
                    walkCornerView.setVisibility(View.GONE);
                } else {
                    walkCornerView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(targetBean.getCornerImage(),
                            walkCornerView, R.drawable.template_bg);
                }
            }

            // A button tap first records a click event for walk or run and sends logged-out users
            // to login. taskStatus "2" opens the button URL, "3" shows an error toast, and any
            // other status continues to the walk handling or to plain routing below.
            bottomButton.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (TextUtils.equals("walk", targetBean.getTaskId())) {
                        StatisticsInitializer.trackClick("Health_healthsport_content_No1", "Health_healthsport_content_No1");
                    } else if (TextUtils.equals("run", targetBean.getTaskId())) {
                        StatisticsInitializer.trackClick("Health_Start", "Health_Start");
                    }
                    if (!PAHApplication.getInstance().isLogin()) {
                        appProvider.navigate(Uri.parse("/loginGroup/login"));
                    } else {
                        if (TextUtils.equals(targetBean.getTaskStatus(), "2") || TextUtils.equals(targetBean.getTaskStatus(), "3")) {
                            if (TextUtils.equals(targetBean.getTaskStatus(), "2")) {
                                routeWithCallback(targetBean);
                            } else {
                                ToastUtil2.getInstance().show(context.getString(R.string.health_credit_error_status));
                            }
                        } else {
                            // Walk tasks: when the counter is not running a tips dialog is shown.
                            // A non-zero count either shows the permission dialog or starts an
                            // upload that routes later in onRankUserInfo, and a zero count routes
                            // at once.
                            if (TextUtils.equals("walk", targetBean.getTaskId())) {
                                // When StepCompat.isCounting() returns false, only the tips dialog is shown and no
                                // routing or upload happens.
                                if (!com.belrofen.step.lib.StepCompat.isCounting()) {
                                    onRouteLost();
                                } else {
                                    // String.valueOf gives "0" when nothing was counted, which
                                    // skips the upload.
                                    String stepStr = String.valueOf(AppConfig2.getStepCount());
                                    if (!TextUtils.isEmpty(stepStr) && !"0".equals(stepStr)) {
                                        if (AppPrefs.shouldShowStepPermissionDialog()) {
                                            showStepPermissionDialog();
                                        } else {
                                            // pendingBean must be set before loadRankUserInfo, because
                                            // onRankUserInfo routes with it when the result
                                            // arrives.
                                            setStatusPending();
                                            pendingBean = targetBean;
                                            JLogger.log(context, "jlogger_up_step_9", "stepNum=" + stepStr);
                                            //重新获取
                                            if (null != spartaHandler){
                                                try {
                                                    // Refreshes stepResponse just before the upload so
                                                    // the latest handler response goes with it.
                                                    stepResponse = spartaHandler.getResponsed();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Sends the count with distance and calorie values
                                            // derived from the same count; walkRequestCode makes
                                            // onRankUserInfo finish through routeWithCallback.
                                            stepPresenter.loadRankUserInfo(walkRequestCode, stepStr, DensityUtil2.getDistance(AppConfig2.getStepCount()), DensityUtil2.getCalorie(AppConfig2.getStepCount()), stepResponse);
                                        }
                                    } else {
                                        routeWithCallback(targetBean);
                                    }
                                }

                            }

                            // Routes every non-walk task whose status is neither "2" nor "3"; walk
                            // tasks are handled only by the branch above.
                            if (!TextUtils.equals("walk", targetBean.getTaskId())) {
                                routeWithCallback(targetBean);
                            }

                        }
                    }
                }
            });

            // The right corner view is shown only when the bean has an image URL; the loader
            // further down runs in either case, with template_bg as its placeholder.
            if (!TextUtils.isEmpty(targetBean.getImage())) {
                TemplateUtils.show(cornerRightView);
            } else {
                TemplateUtils.hide(cornerRightView);
            }

            //设置根部局背景
            if (!TextUtils.isEmpty(targetBean.getBackGroundColor())) {
                // Both colour arguments are backGroundColor, with 2 and 4dp passed as the
                // remaining values; without a colour the gray drawable resource is used.
                GradientDrawable gradientDrawable = ShapeUtils.createStrokeDrawable(TemplateUtils.parseColor(targetBean.getBackGroundColor()),
                        TemplateUtils.parseColor(targetBean.getBackGroundColor()),
                        2,
                        DensityUtil.dp2px(context, 4));
                innerFrame.setBackgroundDrawable(gradientDrawable);
            } else {
                innerFrame.setBackgroundResource(R.drawable.dynamic_bg_gray);
            }

            /**
             * 设置按钮背景
             * 默认使用 btn_gradient_lightwhite_gray_shape.xml
             * 当存在两个颜色值时，代码设置背景。
             * **/
            applyButtonStyle(targetBean);
            ImageLoader.getInstance().loadImage(targetBean.getImage(), cornerRightView, R.drawable.template_bg, false);


            // set listener
            itemView.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A missing or non-FloorModule tag passes null to openModule.
                    FloorModule floor = v.getTag(R.id.template_view_data) instanceof FloorModule ? (FloorModule) v.getTag(R.id.template_view_data) : null;
                    openModule(floor);
                }
            });
            // Mirrors the button logic for item taps. Returns true, after reporting exposure, when
            // it has sent the user to login, shown the error toast or handled a walk task; returns
            // false for taskStatus "2" and for non-walk tasks with any other status.
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T t) {
                    if (!PAHApplication.getInstance().isLogin()) {
                        TemplateUtils.reportExposure(targetBean);
                        appProvider.navigate(Uri.parse("/loginGroup/login"));
                        return true;
                    } else {
                        if (TextUtils.equals(targetBean.getTaskStatus(), "2") || TextUtils.equals(targetBean.getTaskStatus(), "3")) {
                            if (TextUtils.equals(targetBean.getTaskStatus(), "2")) {
                                return false;
                            } else {
                                TemplateUtils.reportExposure(targetBean);
                                ToastUtil2.getInstance().show(context.getString(R.string.health_credit_error_status));
                                return true;

                            }
                        } else {
                            if (TextUtils.equals("walk", targetBean.getTaskId())) {
                                if (!(com.belrofen.step.lib.StepCompat.isCounting())) {
                                    onRouteLost();
                                } else {
                                    String stepStr = String.valueOf(AppConfig2.getStepCount());
                                    if (!TextUtils.isEmpty(stepStr) && !"0".equals(stepStr)) {
                                        if (AppPrefs.shouldShowStepPermissionDialog()) {
                                            showStepPermissionDialog();
                                        } else {
                                            //加载中
                                            setStatusPending();
                                            pendingBean = targetBean;
                                            JLogger.log(context, "jlogger_up_step_10", "stepNum=" + stepStr);
                                            //重新获取
                                            if (null != spartaHandler){
                                                try {
                                                    stepResponse = spartaHandler.getResponsed();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // routeRequestCode makes onRankUserInfo open the floor
                                            // router URL through routeTo instead of the button
                                            // URL.
                                            stepPresenter.loadRankUserInfo(routeRequestCode, stepStr, DensityUtil2.getDistance(AppConfig2.getStepCount()), DensityUtil2.getCalorie(AppConfig2.getStepCount()), stepResponse);
                                        }
                                    } else {
                                        // Zero count: an empty router URL only reports exposure;
                                        // otherwise routeTo runs now and exposure is reported just
                                        // below.
                                        if (TextUtils.isEmpty(targetBean.getRouterUrl())) {
                                            TemplateUtils.reportExposure(targetBean);
                                            return true;
                                        }
                                        routeTo(targetBean);
                                    }
                                }
                                TemplateUtils.reportExposure(targetBean);
                                return true;
                            }
                        }
                        return false;
                    }
                }
            });
        }

        /**
         * Shows a one-button tips dialog with the step tips text; context must be a
         * FragmentActivity, or the cast throws ClassCastException.
         */
        private void onRouteLost() {
            CommMsgBtOneTwoDialogFragment
                    .builder()
                    .title("提示")
                    .content(context.getString(R.string.health_top_widget_step_tips))
                    .okButton(context.getString(R.string.dialog_know), null)
                    .build()
                    .show(((FragmentActivity) context).getSupportFragmentManager(), "isHealthTipsHide_Dialog");
        }

        /**
         * Returns the first non-null bean whose commonStatus is "1" when the switch is ONOFF_OPEN,
         * and "2" for any other switch value, or null for an empty list or no match. Example: with
         * ONOFF_OPEN and statuses ["2", "1"], the second bean is returned.
         */
        private DataBean findMatchingBean(DeviceSourceOnOffEnum e,List<DataBean> list) {

            if (ListUtil.isEmpty(list)){
                return null;
            }

            for (DataBean bean : list) {
                if (e == DeviceSourceOnOffEnum.ONOFF_OPEN) {
                    if (bean != null && TextUtils.equals("1", bean.getCommonStatus())) {
                        return bean; // 找到匹配的项，返回
                    }
                } else {
                    if (bean != null && TextUtils.equals("2", bean.getCommonStatus())) {
                        return bean; // 找到匹配的项，返回
                    }
                }
            }
            return null; // 如果没有找到匹配的项，返回 null

        }

        /**
         * When both gradient colours are set, the button gets a left-to-right gradient and white
         * text; if either is missing, the default drawable and gray_dark text are used. Both
         * branches set background and text colour, so a reused holder does not keep the style of
         * an earlier bind.
         */
        private void applyButtonStyle(DataBean bean) {
            if (bean == null) return;
            if (!TextUtils.isEmpty(bean.getBtnGraduateStColor()) && !TextUtils.isEmpty(bean.getBtnGraduateEndColor())) {
                GradientDrawable gradientDrawable = ShapeUtils.createGradientDrawable(TemplateUtils.parseColor(bean.getBtnGraduateStColor()),
                        TemplateUtils.parseColor(bean.getBtnGraduateEndColor()),
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        DensityUtil.dp2px(context, 12),
                        0);
                bottomButton.setBackgroundDrawable(gradientDrawable);
                bottomButton.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                bottomButton.setBackgroundResource(R.drawable.btn_gradient_lightwhite_gray_shape);
                bottomButton.setTextColor(context.getResources().getColor(R.color.gray_dark));
            }
        }

        /**
         * Opens the bean's buttonRouterUrl through TemplateUtils.openBeanRouter; the arrival and
         * lost callbacks do nothing.
         */
        private void routeWithCallback(final DataBean bean) {
            TemplateUtils.openBeanRouter(itemView.getContext(), appProvider, bean, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {

                }
            }, bean.getButtonRouterUrl());
        }

        /**
         * Opens the bean through openFloorRouter for the item-tap path; its callbacks also do
         * nothing.
         */
        private void routeTo(final DataBean bean) {
            TemplateUtils.openFloorRouter(itemView.getContext(), appProvider, bean, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                }
            });
        }


        /**
         * Marks the dialog as shown before displaying it. The negative action opens the step rule
         * page, and the positive one passes the detected vendor to openVendorSettings. context
         * must be an Activity for the cast to succeed.
         */
        private void showStepPermissionDialog() {
            AppPrefs.markStepPermissionDialogShown();
            StepHintDialog.createBuilder((Activity) context).setCancelable(true).setNegativeAction(new Runnable() {
                @Override
                public void run() {
                    openStepRule();
                }
            }).setPositiveAction(new Runnable() {
                @Override
                public void run() {
                    String vendor = StartupPermissionUtils.detectVendor();
                    StartupPermissionUtils.openVendorSettings(context, vendor);
                }
            }).build().show();
        }

        private void openStepRule() {
            // Does nothing when the basic health data or its step rule URL is missing.
            if (null != PAHApplication.getInstance().mHealthBasic && !TextUtils.isEmpty(PAHApplication.getInstance().mHealthBasic.getStepRuleUrl())) {
                Uri uri = Uri.parse("/app/generalWeb");
                try {
                    String vendor = StartupPermissionUtils.detectVendor();
                    // The rule URL gets "?phonetype=" plus the lowercased vendor name as its
                    // urlString parameter; if this throws, uri stays as the plain /app/generalWeb
                    // path.
                    uri = ComponentUtil.appendParam(uri,
                            "urlString",
                            PAHApplication.getInstance().mHealthBasic.getStepRuleUrl() + "?phonetype=" + vendor.toLowerCase());
                } catch (Exception e) {
                }
                // Wraps the route in a BaseFloorData with both conditions set to "2", so
                // TemplateUtils.openFloor can open it like any floor.
                BaseFloorData bean = new BaseFloorData();
                bean.setIdentifyCondition(String.valueOf(2));
                bean.setLoginCondition(String.valueOf(2));
                bean.setRouterUrl(uri.toString());
                TemplateUtils.openFloor(context, appProvider, bean);
            }
        }

        /**
         * The progress callbacks are left empty; the waiting state is tracked only through
         * stepStatus.
         */
        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void onRankUserInfo(int requestCode, HealthUserInfo mHealthUserInfo) {

            // Every result replaces the app-wide user info before the request code decides where
            // to route.
            PAHApplication.getInstance().mHealthUserInfo = mHealthUserInfo;
            // Code 100 (button tap) marks the status done and opens pendingBean's button URL. Code
            // 200 (item tap) marks it done and, when the router URL is present, reports exposure
            // and opens the floor route.
            if (walkRequestCode == requestCode) {
                setStatusDone();
                routeWithCallback(pendingBean);
                pendingBean = null;
            } else if (routeRequestCode == requestCode) {
                setStatusDone();
                if (TextUtils.isEmpty(pendingBean.getRouterUrl())) {
                    return;
                }
                TemplateUtils.reportExposure(pendingBean);
                routeTo(pendingBean);
                pendingBean = null;
            }
        }

        @Override
        public void onUserInfo(HealthUserInfo huserInfo) {
            // Stores the user info app-wide without touching this card's views.
            PAHApplication.getInstance().mHealthUserInfo = huserInfo;
        }

        @Override
        public void showError2(String message) {
            // Any upload error shows a fixed sync-failed toast and puts stepStatus back to 1, the
            // initial and failed state.
            ToastUtil2.getInstance().show("同步失败，请稍后重试");
            if (null != bottomButton) {
                stepStatus = 1;
            }
        }

        /**
         * setStatusPending and setStatusDone write the shared static status, so the change is seen
         * by every holder.
         */
        private void setStatusPending() {
            if (null != bottomButton) {
                stepStatus = 2;
            }
        }

        private void setStatusDone() {
            if (null != bottomButton) {
                stepStatus = 3;
            }
        }

    }
}
