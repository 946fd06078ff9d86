/*
 * Shows a sport floor with an optional title holder, a tappable tip row, and a two-column grid of
 * child floors. The grid collapses to four items when there are more than four. The constructor
 * builds the nested 2001 title holder and the grid with its divider, layout manager and adapter
 * over visibleFloors. If the step service is running and a user is logged in, the constructor also
 * reports the current steps once. bindContent rebuilds visibleFloors from the data's floor list
 * and sends a leading 2001 floor to the title holder. The expand toggle and the span lookup both
 * read visibleFloors, so every change to it is followed by notifyDataSetChanged.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.bean.HealthUserInfo;
import com.pa.health.jlogger.JLogger;
import com.pa.health.tabhealth.HealthRankingPresenterImpl;
import com.pa.health.tabhealth.RankingContract;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.GridDividerDecoration;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.event.LevelEvent;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ShapeUtils;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 健走、跑步楼层
 *
 */
public class HealthSportTitleTipFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_sport_with_title_and_tip;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new SportTitleTipViewHolder(itemView);
    }

    private static final class SportTitleTipViewHolder extends BaseTemplateViewHolder<DataBean> implements RankingContract.RankingView {

        private final BaseTemplateViewHolder floorTitleHolder;
        private final RecyclerView recyclerView;
        private final GridLayoutManager layoutManager;
        private FloorAdapter adapter;
        private final ViewGroup titleContainer;
        private final ImageView arrowView;
        private final TextView tipText;
        private final View tipLayout;
        /**
         * Passed to the adapter at construction. After that it is only cleared and refilled, never
         * reassigned.
         */
        private List<FloorModule> visibleFloors = new ArrayList<>();
        private View expandLayout;
        /**
         * "1" means no collapse state is chosen yet, "2" shows the first four grid floors, and "3"
         * shows them all. bindContent moves "1" to "2", the expand click toggles between "2" and
         * "3", and a grid of four or fewer floors resets the state to "1".
         */
        private String expandState = "1";
        private TextView expandText;
        /**
         * Kept as a field so the tip row's click listener reads the most recently bound data.
         */
        private DataBean data;
        private RankingContract.RankingPresenter stepReporter;

        public SportTitleTipViewHolder(View itemView) {
            super(itemView);

            titleContainer = (ViewGroup) findView(R.id.fl_floor_title);
            titleContainer.removeAllViews();

            floorTitleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 2001);
            if (floorTitleHolder != null) {
                titleContainer.addView(floorTitleHolder.itemView);
            }

            recyclerView = (RecyclerView) findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            recyclerView.setFocusableInTouchMode(false);
            // A 5dp white square used by GridDividerDecoration as the gap between cells.
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setSize(DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 5));
            drawable.setColor(ContextCompat.getColor(context, R.color.white));
            recyclerView.addItemDecoration(new GridDividerDecoration(context, drawable));
            // Two spans per row. The span lookup set in bindContent lets a 1026 floor fill both.
            layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new FloorAdapter<>(context, visibleFloors);
            recyclerView.setAdapter(adapter);

            expandLayout = findView(R.id.ll_up_down);
            expandText = (TextView) findView(R.id.tv_up_down);
            expandLayout.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(context.getResources().getColor(android.R.color.transparent), Color.parseColor("#DBDBDB"), 1, DensityUtil.dp2px(context, 21)));

            tipLayout = findView(R.id.layout_sport_tip);
            tipLayout.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(Color.parseColor("#FAFAFA"), Color.parseColor("#FAFAFA"), 2, DensityUtil.dp2px(context, 5)));

            tipText = (TextView) findView(R.id.tv_health_task_tip);
            arrowView = (ImageView) tipLayout.findViewById(R.id.iv_arrow);
            LogUtil.log("onCreate：ModuleItemTypeHealthSportWithTitle");
            // Always null at this point in the constructor, so each holder creates its own
            // presenter.
            if (null == stepReporter) {
                stepReporter = new HealthRankingPresenterImpl(this, context);
            }
            // The reply reaches onUserInfo, which only stores it in the application and does not
            // touch this card.
            if (com.belrofen.step.lib.StepCompat.isServiceRunning() && PAHApplication.getInstance().isLogin()) {
                int steps = AppConfig2.getStepCount();
                JLogger.log(context, "jlogger_up_step_2", "stepNum=" + steps);
                String st = "";
                SpartaHandler mSpartaHandler = new SpartaHandler(context.getApplicationContext());
                try {
                    st = mSpartaHandler.getResponsed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stepReporter.loadUserInfo(String.valueOf(steps),
                        DensityUtil2.toDistance(steps), DensityUtil2.toCalorie(steps), st);
            }
            JLogger.log(context, "jlogger_user_into_healthFragment");
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            data = module.getData();
            if (data == null) {
                return;
            }
            // Cleared after the null check, so null data leaves the previous items in the list.
            visibleFloors.clear();

            // The tip row appears only when both the text and the router URL are present.
            if (TextUtils.isEmpty(data.getBottomLeftText()) || TextUtils.isEmpty(data.getSpecialRouterUrl())) {
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                tipText.setText(data.getBottomLeftText());
                // In this branch the URL is non-empty, so the arrow ends up visible.
                if (!TextUtils.isEmpty(data.getSpecialRouterUrl())) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.GONE);
                }
                // Reports exposure on every tap, then opens the special router URL. The navigation
                // callbacks do nothing.
                tipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HealthSportTitleTipFactory.class);
                        TemplateUtils.reportExposure(data);
                        if (TextUtils.isEmpty(data.getSpecialRouterUrl())) {
                            return;
                        }
                        TemplateUtils.openBeanRouter(itemView.getContext(), appProvider,
                                data, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                                    @Override
                                    public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {

                                    }

                                    @Override
                                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {

                                    }
                                },
                                data.getSpecialRouterUrl());
                    }
                });
            }

            // With no floors, the title, grid and toggle are hidden. The cleared list is not
            // pushed to the adapter here, because the grid is hidden anyway.
            if (data.getFloorList() == null || data.getFloorList().size() == 0) {
                if (View.GONE != titleContainer.getVisibility()) {
                    titleContainer.setVisibility(View.GONE);
                }
                if (View.GONE != recyclerView.getVisibility()) {
                    recyclerView.setVisibility(View.GONE);
                }
                if (View.GONE != expandLayout.getVisibility()) {
                    expandLayout.setVisibility(View.GONE);
                }
            } else {
                List floors = new ArrayList<>();

                // A leading 2001 floor goes to the nested title holder and the rest fill the grid.
                // For example, [2001, a, b] shows the title with a and b in the grid.
                if (data.getFloorList().get(0).getFloorType() == 2001) {
                    if (titleContainer.getVisibility() != View.VISIBLE) {
                        titleContainer.setVisibility(View.VISIBLE);
                    }
                    FloorModule firstModule = data.getFloorList().get(0);
                    floorTitleHolder.bind(firstModule);
                    // With only the title floor, the method returns early, before the adapter is
                    // notified or the span lookup is replaced.
                    if (data.getFloorList().size() < 2) {
                        recyclerView.setVisibility(View.GONE);
                        expandLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        floors.addAll(data.getFloorList().subList(1, data.getFloorList().size()));
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (View.GONE != titleContainer.getVisibility()) {
                        titleContainer.setVisibility(View.GONE);
                    }
                    floors.addAll(data.getFloorList());
                    recyclerView.setVisibility(View.VISIBLE);
                }

                //超过4个可折叠
                if (floors.size() > 4) {
                    expandLayout.setVisibility(View.VISIBLE);
                    // True here means only the first four floors are shown, labelled 展开.
                    boolean isExpanded = true;
                    if (TextUtils.equals(expandState, "1")) {
                        //日常任务默认收起状态,卡片高度默认为收起高度
                        isExpanded = true;
                        expandState = "2";
                    } else if (TextUtils.equals(expandState, "2")) {
                        //收起状态
                        isExpanded = true;
                    } else {
                        //展开状态
                        isExpanded = false;
                    }
                    updateExpandArrow(isExpanded);
                    if (isExpanded) {
                        visibleFloors.addAll(floors.subList(0, 4));
                    } else {
                        visibleFloors.addAll(floors);
                    }
                    // Captures this bind's local floors list. The next bind that collapses
                    // replaces the listener.
                    expandLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HealthSportTitleTipFactory.class);
                            ReportUtils.reportClickEvent("Health_unflod", new String[]{expandText.getText().toString()});
                            // Returns without toggling when either list has fewer than four items.
                            if (visibleFloors.size() < 4 || floors.size() < 4) {
                                return;
                            }
                            if (TextUtils.equals(expandState, "2")) {
                                updateExpandArrow(false);
                                expandState = "3";
                                visibleFloors.clear();
                                visibleFloors.addAll(floors);
                            } else if (TextUtils.equals(expandState, "3")) {
                                updateExpandArrow(true);
                                expandState = "2";
                                visibleFloors.clear();
                                visibleFloors.addAll(floors.subList(0, 4));
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    });
                } else {
                    expandLayout.setVisibility(View.GONE);
                    // Resetting to "1" makes the grid start collapsed again the next time it grows
                    // past four floors.
                    expandState = "1";
                    visibleFloors.addAll(floors);
                }

                //实现头部布局占满两格
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // A 1026 floor gets span 2 and fills a full row of the two-column grid,
                        // while every other floor takes one cell. The lookup indexes
                        // visibleFloors, so it must match what the adapter shows.
                        if (visibleFloors.get(position) != null && 1026 == visibleFloors.get(position).getFloorType()) {
                            return 2;
                        }
                        return 1;
                    }
                });
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * true shows 展开 with a down arrow, used while four floors are shown. false shows 收起 with
         * an up arrow, used while all floors are shown.
         */
        private void updateExpandArrow(boolean isExpanded) {
            if (isExpanded) {
                expandText.setText("展开");
                expandText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.black_arrow_down), null);
            } else {
                expandText.setText("收起");
                expandText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.black_arrow_up), null);
            }
        }

        @Override
        protected void onPahEvent(LevelEvent event) {
            // A level event only redraws the grid items. The floor list is not rebuilt.
            if (event != null && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEventMainThread(Object event) {
            super.onEventMainThread(event);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void showError2(String msg) {
        }

        @Override
        public void onUserInfo(HealthUserInfo userInfo) {
            // Only stores the user info for other readers of the application state. This card's
            // layout does not change.
            PAHApplication.getInstance().mHealthUserInfo = userInfo;
        }

        @Override
        public void onRankUserInfo(int rankNo, HealthUserInfo userInfo) {
            // Also only stores the user info. rankNo is not used.
            PAHApplication.getInstance().mHealthUserInfo = userInfo;
        }
    }
}
