/*
 * Drives a RecyclerView screen of points tasks. Each item's viewType picks one of seven holders:
 * header, task row, expand toggle, insurance card, rolling notice, earn-points entries or banner.
 * The holder is inflated in onCreateItemViewHolder and filled in its bindData. Most taps go to the
 * IntegralTaskListener given at construction, while notice, banner and earn-point icons open their
 * app links through ARouter's AppProvider themselves and log clicks with SensorsTracker. Holders
 * share adapter fields: headBar is captured when the header is inflated and recolored when it
 * binds, expanded sets the toggle row's label, and progressAnimated becomes true after the first
 * progress bar is bound.
 */
package com.pa.health.usercenter.integral;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.view.AdaptiveImageView;
import com.pa.health.usercenter.view.BonusView;
import com.pa.health.usercenter.view.IntegralGrowthTextView;
import com.pa.health.usercenter.view.ProgressBarLinearLayout;
import com.pa.health.usercenter.view.TextRollingView;
import com.pa.image.pahglidemodule.progress.GlideLoader;
import com.pa.image.pahglidemodule.transformation.RoundedCornersTransformation2;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.resources.ResourceUtil;
import com.cylevo.view.IntegralTaskTextView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the base adapter's items list, and each element's viewType field must be 0 to 6
 * for a holder to be created.
 */
public class IntegralTaskAdapter extends BaseRecyclerAdapter<MarketUserTaskCenterBean.BaseUserTaskCenterBean> {
    /**
     * Receives header, task, toggle, insurance and coin-image taps; every call site checks it for
     * null first, so with a null listener those taps do nothing.
     */
    private IntegralTaskListener listener;
    /**
     * Captured when a header view is inflated and read later by IntegralHeadHolder.bindData to set
     * its color, so it refers to the most recently inflated header.
     */
    private View headBar;
    /**
     * Used as the context for image loading, resource lookups and the screen-width measurement in
     * the header.
     */
    private Activity hostActivity;
    /**
     * Passed unchanged to BonusView.setData for task rows that show the daily bonus strip instead
     * of the normal task content.
     */
    private BonusView.OnTaskClickListener bonusListener;
    /**
     * Read only by IntegralMoreHolder.bindData to choose between the collapse and expand label and
     * arrow.
     */
    private boolean expanded;
    /**
     * Starts false and is set to true after the first progress bar binds; it is adapter-wide and
     * is not reset in this class, so only that first bind passes false to setData.
     */
    private boolean progressAnimated;

    public IntegralTaskAdapter(Activity activity, IntegralTaskListener listener, BonusView.OnTaskClickListener bonusListener) {
        super(activity);
        this.listener = listener;
        this.hostActivity = activity;
        this.bonusListener = bonusListener;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the header. Its status-bar spacer is sized here, once per inflation, instead
        // of on every bind.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_activity_integral_task_head, parent, false);
            headBar = view.findViewById(R.id.viewBar);

            // On KitKat and newer, unless the device brand contains "essential", the spacer is
            // made exactly as tall as the system status bar. Otherwise it is removed from layout
            // with GONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential")) {
                int statusBarHeight = AppConfig2.getStatusBarHeight(BaseApplication.getInstance());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headBar.getLayoutParams();
                layoutParams.height = statusBarHeight;
                headBar.setLayoutParams(layoutParams);
            } else {
                headBar.setVisibility(View.GONE);
            }
            return new IntegralHeadHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_integral_task, parent, false);
            return new IntegralTaskHolder(view);
        } else if (2 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_integral_task_more, parent, false);
            return new IntegralMoreHolder(view);
        } else if (3 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_integral_task_insurance, parent, false);
            return new IntegralInsuranceHolder(view);
        } else if (4 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_activity_integral_event_notification, parent, false);
            return new IntegralNotificationHolder(view);
        } else if (5 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_activity_integral_play_earn_integral, parent, false);
            return new IntegralEarnHolder(view);
        } else if (6 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_activity_integral_banner, parent, false);
            return new IntegralBannerHolder(view);
        }
        // Any viewType outside 0 to 6 yields a null holder, so items must only carry the types
        // handled above.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read straight from the item, so the type set when the list is built must
        // match the bean subclass each holder casts to.
        return items.get(position).viewType;
    }

    /**
     * Does not refresh any row itself; the new label and arrow show up only when the toggle row is
     * bound again.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Binds the header: points total, member grade, speed ratio, equivalent cash value and the
     * shortcut buttons, all from a UserIntegralBean.
     */
    class IntegralHeadHolder extends BaseViewHolder<MarketUserTaskCenterBean.BaseUserTaskCenterBean> {
        private AdaptiveImageView headImage;
        private Space headSpace;

        public IntegralHeadHolder(View itemView) {
            super(itemView);
            headImage = (AdaptiveImageView) findView(R.id.iv_head_bg);
            headSpace = (Space) findView(R.id.space);
        }

        @Override
        protected void bindData(BaseViewHolder holder, MarketUserTaskCenterBean.BaseUserTaskCenterBean item, int position) {
            super.bindData(holder, item, position);
            // A null item leaves the whole header with whatever it showed before, including old
            // click listeners.
            if (null == item) {
                return;
            }
            // The item at a type-0 position must be a UserIntegralBean, or this cast throws
            // ClassCastException.
            final MarketUserTaskCenterBean.UserIntegralBean userIntegralBean = (MarketUserTaskCenterBean.UserIntegralBean) item;
            if (userIntegralBean != null) {
                // The color string must be one Color.parseColor accepts, such as "#RRGGBB", or it
                // throws IllegalArgumentException. When the value is empty, the bar keeps its
                // previous color.
                if (!TextUtils.isEmpty(userIntegralBean.getHeadBarColor())) {
                    headBar.setBackgroundColor(Color.parseColor(userIntegralBean.getHeadBarColor()));
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headSpace.getLayoutParams();
                // The value held here is already width times 66.4, and dividing by 100 makes the
                // spacer 66.4% of the screen width; e.g. 1080 px gives 71712 / 100 = 717 px after
                // truncation.
                double screenWidth = DisplayUtils.getScreenWidth(hostActivity) * 66.4;
                layoutParams.height = (int) (screenWidth / 100);
                headSpace.setLayoutParams(layoutParams);

                // The bundled header image is the placeholder and stays visible if the remote
                // background URL is missing or fails.
                ImageLoader.getInstance().loadImageWithPlaceholder(hostActivity, userIntegralBean.getHeadBgUrl(), headImage, R.mipmap.usercenter_integral_head_bg);
                // All header listeners are attached again on every bind. The beans they capture,
                // such as the point-detail URL, therefore always come from the latest data.
                findView(R.id.tvIntegralMall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                        if (listener != null) {
                            listener.onMallClick();
                        }
                    }
                });

                // The points number itself is tappable and goes to a separate callback from the
                // mall button.
                findView(R.id.tvIntegralNum).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                        if (listener != null) {
                            listener.onIntegralNumClick();
                        }
                    }
                });
                findView(R.id.llMemberGrade).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                        if (listener != null) {
                            listener.onMemberGradeClick();
                        }
                    }
                });

                // Passes the point-detail URL of the bean from this bind; the listener receives it
                // as-is, possibly null or empty.
                findView(R.id.tvIntegralSubsidiary).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                        if (listener != null && userIntegralBean != null) {
                            listener.onPointDetailClick(userIntegralBean.getPointDetailUrl());
                        }
                    }
                });

                findView(R.id.tvIntegralStrategy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                        if (listener != null) {
                            listener.onStrategyClick();
                        }
                    }
                });

                findView(R.id.llMemberGradeIntroduction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                        if (listener != null) {
                            listener.onMemberIntroClick();
                        }
                    }
                });

                // An eqValue of "12.5" is shown as "等值约12.5元" ("about 12.5 yuan"). When the value
                // is empty the field keeps its previous text.
                if (!TextUtils.isEmpty(userIntegralBean.getEqValue())) {
                    TextView tvEquivalent = (TextView) findView(R.id.tvEquivalent);
                    tvEquivalent.setText(("等值约" + userIntegralBean.getEqValue() + "元"));
                }

                // The grade icon is loaded only when a URL exists. Otherwise the image view keeps
                // whatever it last showed.
                if (!TextUtils.isEmpty(userIntegralBean.getMemberIcon())) {
                    ImageLoader.getInstance().loadCenterCropImage(((ImageView) findView(R.id.ivMemberGrade)), userIntegralBean.getMemberIcon(), R.drawable.usercenter_bg_default, -1);
                }

                if (!TextUtils.isEmpty(userIntegralBean.getMemberGradeDesc())) {
                    ((TextView) findView(R.id.tvMemberGrade)).setText(userIntegralBean.getMemberGradeDesc());
                }

                // The grade code is mapped through formatSpeedRatio; e.g. "3" shows "x1.4加速". An
                // unknown code maps to "", which leaves just "加速". The empty check also keeps a
                // null from reaching the switch.
                if (!TextUtils.isEmpty(userIntegralBean.getMemberGrade())) {
                    ((TextView) findView(R.id.tvSpeedRatio)).setText(formatSpeedRatio(userIntegralBean.getMemberGrade()) + "加速");
                }

                // The header card background is a bundled image rounded by
                // RoundedCornersTransformation2 with a radius of 6, loaded through Glide.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.transform(new RoundedCornersTransformation2(hostActivity, 6));
                GlideLoader.with(hostActivity).asDrawable().load(R.mipmap.usercenter_bg_integral_task_header).apply(requestOptions).into(((ImageView) findView(R.id.iv_bg_head)));
                // The mall button gets a solid pill background in the ff6600 color resource with a
                // 13 dp corner radius, built in code.
                findView(R.id.tvIntegralMall).setBackgroundDrawable(ShapeUtils.createRoundDrawable(ResourceUtil.getColor(hostActivity, R.color.usercenter_search_ff6600), DensityUtil2.dpToPx(hostActivity, 13)));
                // The integral is turned into its decimal string for
                // IntegralGrowthTextView.setContent. The else branch cannot run here, because the
                // enclosing check already excludes null.
                if (userIntegralBean != null) {
                    ((IntegralGrowthTextView) findView(R.id.tvIntegralNum)).setContent(String.valueOf(userIntegralBean.getIntegral()));
                } else {
                    ((IntegralGrowthTextView) findView(R.id.tvIntegralNum)).setText("-");
                }
            }
        }


    }

    /**
     * Binds an ordinary task row. When the task carries at least five bonus nodes, the row becomes
     * a daily bonus strip instead.
     */
    class IntegralTaskHolder extends BaseViewHolder<MarketUserTaskCenterBean.BaseUserTaskCenterBean> {
        private ImageView iconImage;
        private IntegralTaskTextView statusView;
        private ConstraintLayout contentLayout;
        private LinearLayout bonusLayout;
        private BonusView dailyBonusView;
        private TextView dailyBonusTitle;
        private FrameLayout contentFrame;
        private ProgressBarLinearLayout progressBar;
        private TextView progressText;

        public IntegralTaskHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.ivTaskIcon);
            statusView = itemView.findViewById(R.id.tvTaskStatus);
            contentLayout = itemView.findViewById(R.id.cl_task_content);
            bonusLayout = (LinearLayout) findView(R.id.llDailyBonus);
            dailyBonusView = (BonusView) findView(R.id.dailyBonus);
            dailyBonusTitle = (TextView) findView(R.id.tvDailyBonusTitle);
            contentFrame = (FrameLayout) findView(R.id.fl_task_content);
            progressBar = (ProgressBarLinearLayout) findView(R.id.progressBarView);
            progressText = (TextView) findView(R.id.tvProgress);
        }

        @Override
        protected void bindData(BaseViewHolder holder, MarketUserTaskCenterBean.BaseUserTaskCenterBean item, int position) {
            super.bindData(holder, item, position);
            // The item must be a UserTaskCenterBean; a null item skips binding and leaves the
            // recycled view as it was.
            final MarketUserTaskCenterBean.UserTaskCenterBean userTaskCenterBean = (MarketUserTaskCenterBean.UserTaskCenterBean) item;
            if (userTaskCenterBean != null) {
                // first and last pick the section styling. A row flagged first takes the top
                // background and section title even if it is also last; middle rows get a plain
                // white background.
                if (userTaskCenterBean.first) {
                    findView(R.id.tv_integral_task_title).setVisibility(View.VISIBLE);
                    setVisible(R.id.viewLine, true);
                    // Shows the pending count only when it is above zero. Every branch sets this
                    // view's visibility, so a recycled row never keeps an old count.
                    if (userTaskCenterBean.pendingTask > 0) {
                        setVisible(R.id.tv_pending_task, true);
                        SpannableStringBuilder builder = new SpannableStringBuilder("还有" + userTaskCenterBean.pendingTask + "条待完成");
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7C00"));
                        // The span starts at index 2, after "还有", and covers as many characters as
                        // the count has digits. For 12 the text is "还有12条待完成" and the span is [2,
                        // 4), coloring "12" orange.
                        builder.setSpan(span, 2, String.valueOf(userTaskCenterBean.pendingTask).length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        setText3(R.id.tv_pending_task, builder);
                    } else {
                        setVisible(R.id.tv_pending_task, false);
                    }
                    contentFrame.setBackgroundResource(R.drawable.usercenter_bg_integral_task_top);
                } else if (userTaskCenterBean.last) {
                    // The last row keeps the divider's space with INVISIBLE rather than GONE, so
                    // the row height stays the same.
                    findView(R.id.viewLine).setVisibility(View.INVISIBLE);
                    findView(R.id.tv_integral_task_title).setVisibility(View.GONE);
                    setVisible(R.id.tv_pending_task, false);
                    contentFrame.setBackgroundResource(R.drawable.usercenter_bg_integral_task_bottom);
                } else {
                    setVisible(R.id.viewLine, true);
                    findView(R.id.tv_integral_task_title).setVisibility(View.GONE);
                    setVisible(R.id.tv_pending_task, false);
                    contentFrame.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
                }

                MarketUserTaskCenterBean.TaskCenterNode taskCenterNode = userTaskCenterBean.taskCenterNode;
                // The bonus strip needs a node and a task list of at least five entries. With four
                // or fewer the row falls back to normal task content.
                if (taskCenterNode != null && ListUtil.isNotEmpty(taskCenterNode.taskNodes) && taskCenterNode.taskNodes.size() >= 5) {
                    bonusLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    // Both numbers are capped at 15 for display; e.g. 20 drawn out of 30 shows
                    // "当前进度15/15", and 7 out of 10 shows "当前进度7/10".
                    int number = taskCenterNode.currentTaskDrawNumbers;
                    progressText.setText("当前进度" + (number > 15 ? 15 : number) + "/" + (taskCenterNode.maxTaskNumbers > 15 ? 15 : taskCenterNode.maxTaskNumbers));
                    dailyBonusTitle.setText(taskCenterNode.title);
                    dailyBonusView.setData(taskCenterNode.taskNodes, bonusListener);
                    // The row itself is disabled in bonus mode, so taps are left to BonusView and
                    // its bonusListener.
                    getView2().setEnabled(false);
                } else {
                    bonusLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Re-enabled here because a recycled holder may have been disabled by a
                    // bonus-mode bind.
                    getView2().setEnabled(true);
                    // The empty-icon drawable is the placeholder when headPicUrl is missing or
                    // fails to load.
                    ImageLoader.getInstance().loadCenterCropImage(iconImage, userTaskCenterBean.headPicUrl, R.mipmap.integral_icon_empty, -1);
                    setText2(R.id.tvTaskName, userTaskCenterBean.title);


                    // descript takes priority; desc is shown only when descript is null or empty.
                    if (!TextUtils.isEmpty(userTaskCenterBean.descript)) {
                        setText2(R.id.tvTaskSubName, userTaskCenterBean.descript);
                    } else {
                        setText2(R.id.tvTaskSubName, userTaskCenterBean.desc);
                    }

                    // The activity label gets a left-to-right gradient pill with a 4 dp radius,
                    // built in code. It is hidden whenever taskLabel is empty.
                    if (!TextUtils.isEmpty(userTaskCenterBean.taskLabel)) {
                        setVisible(R.id.tvActivityIcon, true);
                        setText2(R.id.tvActivityIcon, userTaskCenterBean.taskLabel);
                        findView(R.id.tvActivityIcon).setBackgroundDrawable(ShapeUtils.createGradientDrawable(
                                Color.parseColor("#F04D16"), Color.parseColor("#FE9219"), GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil2.dpToPx(hostActivity, 4), 0));
                    } else {
                        setVisible(R.id.tvActivityIcon, false);
                    }
                    //有进度
                    if (userTaskCenterBean.progressCurrentIntegral >= 0 && userTaskCenterBean.progressMaxIntegral > 0) {
                        // Only reached when current is 0 or more and max is above 0; e.g. 0 of 100
                        // shows an empty bar, while a current of -1 or a max of 0 hides it.
                        progressBar.setVisibility(View.VISIBLE);
                        // Passes the shared progressAnimated flag, false only for the first bar
                        // bound by this adapter, then sets it true for every later bind.
                        progressBar.setData(userTaskCenterBean.progressCurrentIntegral, userTaskCenterBean.progressMaxIntegral, progressAnimated);
                        progressAnimated = true;
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    // The status view decides its own text and look from taskStatus.
                    statusView.setShowStatus(userTaskCenterBean.taskStatus);
                    getView2().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                            // ClickGuard.isFastClick suppresses rapid repeat taps before the task
                            // reaches the listener.
                            if (listener != null && !ClickGuard.isFastClick()) {
                                listener.onTaskClick(userTaskCenterBean);
                            }
                        }
                    });
                }


            }

        }
    }

    /**
     * The expand or collapse toggle row under the task list; it reads no data from its item.
     */
    class IntegralMoreHolder extends BaseViewHolder<MarketUserTaskCenterBean.BaseUserTaskCenterBean> {

        public IntegralMoreHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, MarketUserTaskCenterBean.BaseUserTaskCenterBean item, int position) {
            super.bindData(holder, item, position);
            // While expanded the row offers "pack up" with an up arrow; otherwise it offers "more"
            // with the expand icon.
            if (expanded) {
                setText2(R.id.tv_more, ResourceUtil.getString(hostActivity, R.string.usercenter_spread_pack_up));
                setImageResource2(R.id.iv_more, R.mipmap.usercenter_integral_arrow_up);
            } else {
                setText2(R.id.tv_more, ResourceUtil.getString(hostActivity, R.string.usercenter_spread_more));
                setImageResource2(R.id.iv_more, R.mipmap.usercenter_icon_expand);
            }
            // The adapter does not change expanded on tap. The listener decides, and must call
            // setExpanded and refresh for the label to change.
            getView2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                    if (listener != null) {
                        listener.onToggleMore();
                    }
                }
            });
        }
    }

    /**
     * Binds an insurance product card: image, title, prices, tag and a jump link taken from the
     * first image entry.
     */
    class IntegralInsuranceHolder extends BaseViewHolder<MarketUserTaskCenterBean.BaseUserTaskCenterBean> {
        private ImageView insuranceImage;
        private ConstraintLayout contentLayout;
        /**
         * Holds the link of the current bind. The click listener reads it when the tap happens,
         * not when the listener is created.
         */
        private String jumpLink;

        public IntegralInsuranceHolder(View itemView) {
            super(itemView);
            insuranceImage = itemView.findViewById(R.id.ivHead);
            contentLayout = itemView.findViewById(R.id.cl_insurance_content);
        }

        @Override
        protected void bindData(BaseViewHolder holder, MarketUserTaskCenterBean.BaseUserTaskCenterBean item, int position) {
            super.bindData(holder, item, position);
            final MarketUserTaskCenterBean.UserTaskCenterInsurance userTaskCenterInsurance = (MarketUserTaskCenterBean.UserTaskCenterInsurance) item;
            if (userTaskCenterInsurance != null) {
                // The bottom divider is shown first and hidden only for the last row, so a
                // recycled last-row holder gets it back.
                setVisible(R.id.view_divider_bottom, true);
                // isFirst takes priority over the last-position check. A lone first card that is
                // also last keeps the top background and no bottom spacer.
                if (userTaskCenterInsurance.isFirst()) {
                    setVisible(R.id.task_insurance_title, true);
                    setVisible(R.id.viewBottom, false);
                    contentLayout.setBackgroundResource(R.drawable.usercenter_bg_integral_task_top);
                } else if (position == (IntegralTaskAdapter.this.getItemCount() - 1)) {
                    setVisible(R.id.task_insurance_title, false);
                    setVisible(R.id.view_divider_bottom, false);
                    contentLayout.setBackgroundResource(R.drawable.usercenter_bg_integral_task_bottom);
                    setVisible(R.id.viewBottom, true);
                } else {
                    contentLayout.setBackgroundColor(hostActivity.getResources().getColor(R.color.white));
                    setVisible(R.id.task_insurance_title, false);
                    setVisible(R.id.viewBottom, false);
                }

                // Only the first image is used; with no images the view keeps its previous
                // picture.
                if (userTaskCenterInsurance != null && ListUtil.isNotEmpty(userTaskCenterInsurance.getImages())) {
                    ImageLoader.getInstance().loadCenterCropImage(insuranceImage, userTaskCenterInsurance.getImages().get(0).getImageUrl(), R.drawable.usercenter_bg_default, 3);
                }

                setText2(R.id.tvName, userTaskCenterInsurance.getTitle());
                setText2(R.id.tvSubhead, userTaskCenterInsurance.getSubTitle());
                // A space is appended after the price description before it is set.
                setText2(R.id.tvPrice, userTaskCenterInsurance.getConfigDescribe() + " ");
                setText2(R.id.tv_desc, userTaskCenterInsurance.getExtendField1());
                // When an original price exists, it is struck through with STRIKE_THRU_TEXT_FLAG.
                // The flag assignment replaces the paint's flags with strike-through plus
                // anti-alias.
                if (!TextUtils.isEmpty(userTaskCenterInsurance.getExtendField2())) {
                    setText2(R.id.tv_before_sale_price, userTaskCenterInsurance.getExtendField2());
                    ((TextView) findView(R.id.tv_before_sale_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    // Clears the old price when none is given; the strike-through flag set by an
                    // earlier bind stays on the paint.
                    setText2(R.id.tv_before_sale_price, "");
                }
                TextView insName = (TextView) findView(R.id.tv_insur_name_desc);
                List<MarketUserTaskCenterBean.UserTaskCenterInsurance.ImagesBean> images = userTaskCenterInsurance.getImages();
                // Reset before reading the first image, so a card without images or with a null
                // first image passes null to onInsuranceClick.
                jumpLink = null;
                if (ListUtil.isNotEmpty(images)) {
                    MarketUserTaskCenterBean.UserTaskCenterInsurance.ImagesBean imagesBean = images.get(0);
                    if (imagesBean != null) {
                        jumpLink = imagesBean.getAppLink();
                        if (!TextUtils.isEmpty(imagesBean.getTag())) {
                            insName.setVisibility(View.VISIBLE);
                            insName.setText(imagesBean.getTag());
                        } else {
                            insName.setVisibility(View.GONE);
                        }
                    }
                }

                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                        if (listener != null) {
                            // Rapid repeat taps return early, so neither the callback nor the
                            // tracking event fires for them.
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            listener.onInsuranceClick(jumpLink);
                            // The tracking event records the product id and title after the
                            // listener has handled the tap.
                            SensorsTracker.getInstance().track("ug_click_tasklist_insure", new SensorsPropertiesBuilder()
                                    .putString("ins_id", userTaskCenterInsurance.getInsId())
                                    .putString("insurance_name", userTaskCenterInsurance.getTitle()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Collects one entry per notice item and hands them to a TextRollingView that cycles through
     * titles and opens their links.
     */
    class IntegralNotificationHolder extends BaseViewHolder<MarketUserTaskCenterBean.BaseUserTaskCenterBean> {
        TextRollingView rollingView;

        public IntegralNotificationHolder(View itemView) {
            super(itemView);
            rollingView = itemView.findViewById(R.id.tvEventNotification);
        }

        @Override
        protected void bindData(BaseViewHolder holder, MarketUserTaskCenterBean.BaseUserTaskCenterBean item, int position) {
            super.bindData(holder, item, position);
            MarketUserTaskCenterBean.NotificationBean notificationBean = (MarketUserTaskCenterBean.NotificationBean) item;
            // Built fresh on every bind, so entries from a previous bind never carry over.
            List<MarketUserTaskCenterBean.NotificationItemBean.ImagesBean> images = new ArrayList<>();
            if (notificationBean != null) {
                List<MarketUserTaskCenterBean.NotificationItemBean> notificationItemBeans = notificationBean.getNotificationItemBeans();
                if (ListUtil.isNotEmpty(notificationItemBeans)) {
                    for (MarketUserTaskCenterBean.NotificationItemBean notificationItemBean : notificationItemBeans) {
                        if (notificationItemBean != null) {
                            List<MarketUserTaskCenterBean.NotificationItemBean.ImagesBean> taskUserCenterNotices = notificationItemBean.getImages();
                            if (ListUtil.isNotEmpty(taskUserCenterNotices)) {
                                MarketUserTaskCenterBean.NotificationItemBean.ImagesBean imagesBean = taskUserCenterNotices.get(0);
                                if (imagesBean != null) {
                                    // Copies the item's title onto its first image bean, changing
                                    // the shared data object so the rolling view can show that
                                    // title.
                                    imagesBean.setTitle(notificationItemBean.getTitle());
                                    images.add(imagesBean);
                                }
                            }
                        }
                        // The same list object is passed on each pass of the loop, so after the
                        // last pass the view holds every collected entry.
                        rollingView.setDatas(images);
                        rollingView.setItemOnClickListener(new TextRollingView.OnItemClickListener() {
                            @Override
                            public void onItemClick(MarketUserTaskCenterBean.NotificationItemBean.ImagesBean images, int position) {
                                // Taps with a missing or empty app link do nothing. Otherwise the
                                // link is parsed and opened through ARouter's AppProvider.
                                if (images != null && !TextUtils.isEmpty(images.getAppLink())) {
                                    ARouter.getInstance().navigation(AppProvider.class)
                                            .openUri(Uri.parse(images.getAppLink()));
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Shows the "earn points" block as either one coin-market image or two icon entries with a
     * title, depending on the bean.
     */
    class IntegralEarnHolder extends BaseViewHolder<MarketUserTaskCenterBean.BaseUserTaskCenterBean> {
        private ImageView titleLeftImage, titleRightImage, coinmarketImage;

        public IntegralEarnHolder(View itemView) {
            super(itemView);
            coinmarketImage = (ImageView) findView(R.id.iv_coinmarket);
            titleLeftImage = (ImageView) findView(R.id.iv_integral_title_left);
            titleRightImage = (ImageView) findView(R.id.iv_integral_title_right);
        }

        @Override
        protected void bindData(BaseViewHolder holder, MarketUserTaskCenterBean.BaseUserTaskCenterBean item, int position) {
            super.bindData(holder, item, position);
            MarketUserTaskCenterBean.EarnPointsBean earnPointsBean = (MarketUserTaskCenterBean.EarnPointsBean) item;
            if (earnPointsBean != null) {
                List<MarketUserTaskCenterBean.EarnPointsItemBean> earnPointsItemBeans = earnPointsBean.getEarnPointsItemBeans();
                if (ListUtil.isNotEmpty(earnPointsItemBeans)) {
                    // A null first entry aborts the bind and leaves the block showing its previous
                    // content.
                    MarketUserTaskCenterBean.EarnPointsItemBean earnPointsItemBean = earnPointsItemBeans.get(0);
                    if (null == earnPointsItemBean) {
                        return;
                    }
                    // Coin-market mode needs the flag and at least one image on the first entry.
                    // It shows only that image, which opens the mall through the listener.
                    if (earnPointsBean.isCoinmarket && ListUtil.isNotEmpty(earnPointsItemBean.getImages())) {
                        ((TextView) findView(R.id.tv_earn_integral_title)).setText(earnPointsItemBean.getTitle());
                        MarketUserTaskCenterBean.EarnPointsItemBean.ImagesBean imagesBean = earnPointsItemBean.getImages().get(0);
                        if (imagesBean != null) {
                            titleLeftImage.setVisibility(View.GONE);
                            titleRightImage.setVisibility(View.GONE);
                            coinmarketImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadCenterCropImage(coinmarketImage, imagesBean.getImageUrl(), R.drawable.usercenter_bg_default, 6);
                            coinmarketImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                                    if (listener != null) {
                                        listener.onMallClick();
                                    }
                                }
                            });
                        }
                    } else {
                        // Icon mode: entries 0 and 1 feed the left and right icons, and entry 2
                        // only supplies the block title.
                        coinmarketImage.setVisibility(View.GONE);
                        titleLeftImage.setVisibility(View.VISIBLE);
                        titleRightImage.setVisibility(View.VISIBLE);
                        // Always true here, since the list was already checked to be non-empty.
                        if (earnPointsItemBeans.size() >= 1) {
                            MarketUserTaskCenterBean.EarnPointsItemBean itemBean = earnPointsItemBeans.get(0);
                            if (itemBean != null) {
                                List<MarketUserTaskCenterBean.EarnPointsItemBean.ImagesBean> images = itemBean.getImages();
                                if (ListUtil.isNotEmpty(images) && images.get(0) != null) {
                                    bindTaskIcon((ImageView) findView(R.id.iv_integral_title_left), images.get(0).getImageUrl(), images.get(0).getAppLink(), itemBean.getTitle());
                                }
                            }
                        }

                        // With fewer than two entries, the right icon stays visible but keeps its
                        // previous image and click target.
                        if (earnPointsItemBeans.size() >= 2) {
                            MarketUserTaskCenterBean.EarnPointsItemBean itemBean = earnPointsItemBeans.get(1);
                            if (itemBean != null) {
                                List<MarketUserTaskCenterBean.EarnPointsItemBean.ImagesBean> images = itemBean.getImages();
                                if (ListUtil.isNotEmpty(images) && images.get(0) != null) {
                                    bindTaskIcon((ImageView) findView(R.id.iv_integral_title_right), images.get(0).getImageUrl(), images.get(0).getAppLink(), itemBean.getTitle());
                                }
                            }
                        }

                        // The title is set only when a third entry exists; with two entries it
                        // keeps its previous text.
                        if (earnPointsItemBeans.size() >= 3) {
                            MarketUserTaskCenterBean.EarnPointsItemBean itemBean = earnPointsItemBeans.get(2);
                            if (itemBean != null) {
                                ((TextView) findView(R.id.tv_earn_integral_title)).setText(itemBean.getTitle());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills a BGABanner with one image per banner item. Each page opens its item's app link when
     * tapped.
     */
    class IntegralBannerHolder extends BaseViewHolder<MarketUserTaskCenterBean.BaseUserTaskCenterBean> {

        private BGABanner bannerView;

        public IntegralBannerHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.bannerView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, MarketUserTaskCenterBean.BaseUserTaskCenterBean item, int position) {
            super.bindData(holder, item, position);
            MarketUserTaskCenterBean.BannerBean bannerBean = (MarketUserTaskCenterBean.BannerBean) item;
            if (bannerBean != null) {
                List<MarketUserTaskCenterBean.BannerItemBean> bannerItemBeans = bannerBean.getBannerItemBeans();
                if (ListUtil.isNotEmpty(bannerItemBeans)) {
                    // Auto-play runs only when there are two or more pages; a single page stays
                    // still.
                    bannerView.setAutoPlayAble(bannerItemBeans.size() > 1);
                    // Each page view is treated as an ImageView stretched with FIT_XY. It is
                    // loaded only when the first image has a non-empty URL.
                    bannerView.setAdapter(new BGABanner.Adapter() {
                        @Override
                        public void fillBannerItem(BGABanner banner, View view, @Nullable Object model, int position) {
                            if (model instanceof MarketUserTaskCenterBean.BannerItemBean) {
                                ImageView imageView = (ImageView) view;
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                MarketUserTaskCenterBean.BannerItemBean itemBean = (MarketUserTaskCenterBean.BannerItemBean) model;
                                if (itemBean != null && ListUtil.isNotEmpty(itemBean.getImages())) {
                                    MarketUserTaskCenterBean.BannerItemBean.ImagesBean imagesBean = itemBean.getImages().get(0);
                                    if (imagesBean != null && !TextUtils.isEmpty(imagesBean.getImageUrl())) {
                                        ImageLoader.getInstance().loadCenterCropImage(imageView, imagesBean.getImageUrl(), R.drawable.usercenter_bg_default, 6);
                                    }
                                }
                            }
                        }
                    });
                    // The second argument is null, so the banner gets its models with no tip
                    // texts.
                    bannerView.setData(bannerItemBeans, null);
                    bannerView.setDelegate(new BGABanner.Delegate() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View view, @Nullable Object model, int position) {
                            if (model instanceof MarketUserTaskCenterBean.BannerItemBean) {
                                MarketUserTaskCenterBean.BannerItemBean itemBean = (MarketUserTaskCenterBean.BannerItemBean) model;
                                if (itemBean != null && ListUtil.isNotEmpty(itemBean.getImages())) {
                                    MarketUserTaskCenterBean.BannerItemBean.ImagesBean imagesBean = itemBean.getImages().get(0);
                                    // Taps on pages without an app link neither navigate nor
                                    // track.
                                    if (imagesBean != null && !TextUtils.isEmpty(imagesBean.getAppLink())) {
                                        ARouter.getInstance().navigation(AppProvider.class)
                                                .openUri(Uri.parse(imagesBean.getAppLink()));
                                        // The title is added only when present, while router_url
                                        // is always recorded.
                                        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                                        if (!TextUtils.isEmpty(itemBean.getTitle())) {
                                            builder.putString("image_name", itemBean.getTitle());
                                        }
                                        builder.putString("router_url", imagesBean.getAppLink());
                                        SensorsTracker.getInstance().track("ug_click_Integral_banner", builder);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads an icon with radius 6 and makes it open the given link through AppProvider, then logs
     * an activities click event with the title and link. With an empty link, tapping does nothing.
     */
    private void bindTaskIcon(ImageView imageView, String imageUrl, String link, String title) {
        ImageLoader.getInstance().loadCenterCropImage(imageView, imageUrl, R.drawable.usercenter_bg_default, 6);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskAdapter.class);
                if (!TextUtils.isEmpty(link)) {
                    ARouter.getInstance().navigation(AppProvider.class)
                            .openUri(Uri.parse(link));
                    SensorsTracker.getInstance().track("ug_click_Integral_activities", new SensorsPropertiesBuilder()
                            .putString("activities_name", title)
                            .putString("router_url", link));
                }
            }
        });
    }

    /**
     * Maps a grade code "1" to "5" to its speed multiplier text, e.g. "5" gives "x2.0". Any other
     * code gives an empty string. A null argument would throw, which is why the caller checks for
     * empty first.
     */
    private String formatSpeedRatio(String speedRatio) {
        switch (speedRatio) {
            case "1":
                return "x1.0";
            case "2":
                return "x1.2";
            case "3":
                return "x1.4";
            case "4":
                return "x1.6";
            case "5":
                return "x2.0";
            default:
                return "";
        }
    }

    /**
     * Callbacks the host screen implements. The adapter only reports taps, and any navigation or
     * state change is left to the implementation.
     */
    public interface IntegralTaskListener {
        /**
         * Receives the bound task bean for a normal task row; bonus-mode rows never call it.
         */
        void onTaskClick(MarketUserTaskCenterBean.UserTaskCenterBean bean);

        void onIntegralNumClick();

        /**
         * Fired from both the header mall button and the coin-market image.
         */
        void onMallClick();

        /**
         * Fired from the toggle row; the implementation is expected to flip expanded through
         * setExpanded and refresh the list.
         */
        void onToggleMore();

        /**
         * The URL is the header bean's point-detail URL and may be null or empty.
         */
        void onPointDetailClick(String url);

        void onMemberGradeClick();

        /**
         * The URL is the first image's app link of the tapped card, or null when the card had
         * none.
         */
        void onInsuranceClick(String url);

        void onStrategyClick();

        void onMemberIntroClick();

    }
}
