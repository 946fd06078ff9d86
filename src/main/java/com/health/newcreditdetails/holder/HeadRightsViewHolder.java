/*
 * Binds the head rights floor: today's credit score, a subtitle, an action button, the accumulated
 * standard days, a score-standard gauge, and a horizontal strip of rights tags drawn by
 * RightsTagAdapter. On each bind it marks the tag whose code matches the bean's selected rights
 * code, hands the list to the adapter, and then scrolls the strip toward that tag after layout.
 * Clicks go back through HeadRightsListener: the action button reports the whole floor, and a tag
 * reports itself only when its taskStatus is 2. The all-rights area routes to a URL through
 * ARouter.
 */
package com.health.newcreditdetails.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseViewHolder;
import com.base.widget.DebounceClickListener;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.creditdetails.BottomLayoutManager;
import com.health.newcreditdetails.adapter.RightsTagAdapter;
import com.health.newcreditdetails.bean.CreditPageHeadRightsFloorBean;
import com.health.newcreditdetails.bean.netdata.UserCreditRightsDetailTaskVosBean;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.view.CommonTitleView;
import com.health.view.HealthCreditScoreStandardView;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

public class HeadRightsViewHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {
    private Activity activity;
    private String pageTag;
    private HeadRightsListener listener;
    private TextView todayScoreView;
    private TextView actionButton;
    private TextView scoreSubtitleView;
    private RecyclerView rightsList;
    private TextView totalDaysView;
    private RightsTagAdapter rightsAdapter;
    private CommonTitleView commonTitleView;
    private boolean firstBind;
    private HealthCreditScoreStandardView scoreStandardView;
    private final ConstraintLayout allRightsLayout;
    /**
     * Kept as a field so the posted scroll can call smoothScrollToPosition on it directly.
     */
    private final BottomLayoutManager layoutManager;
    /**
     * Index of the tag matched in the latest bind; -1 means no tag matched, and then no scroll
     * happens.
     */
    private int selectedIndex = -1;

    public HeadRightsViewHolder(View itemView, Activity activity, String pageTag, HeadRightsListener listener) {
        super(itemView);
        this.activity = activity;
        this.pageTag = pageTag;
        this.listener = listener;
        firstBind = true;
        commonTitleView = findView(R.id.common_title);
        TextView moreView = commonTitleView.findViewById(R.id.tvMore);
        moreView.setTextColor(Color.parseColor("#FF6600"));
        todayScoreView = findView(R.id.tv_today_credit_score);
        scoreSubtitleView = findView(R.id.tv_credit_score_up_to_standard);
        actionButton = findView(R.id.tv_head_button);
        totalDaysView = findView(R.id.tv_total_up_to_standard_day);
        rightsList = findView(R.id.rv_credit_rights);
        allRightsLayout = findView(R.id.layout_all_rights);
        scoreStandardView = findView(R.id.health_credit_score_standard_view);
        rightsAdapter = new RightsTagAdapter();
        layoutManager = new BottomLayoutManager(this.activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rightsList.setLayoutManager(layoutManager);
        rightsList.setAdapter(rightsAdapter);
        // Adds an 8dp left gap before every tag except the first, so the strip starts flush with
        // its edge.
        rightsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(DensityUtil.dp2px(activity, 8), 0, 0, 0);
                }
            }
        });
        // Loads a custom font for the score digits, once per holder rather than on each bind.
        FontUtils.setTypeface(activity, todayScoreView, "dincond-bold-webfont.ttf");
        ShapeUtils.newShapeBuilder().setSolidColor(Color.parseColor("#FFEFE5"))
                .setRadius(ResUtils.getDimension2(R.dimen.dimen_6)).into(findView(R.id.tv_all_rights));
        ShapeUtils.newShapeBuilder().setGradient(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#28D081"), Color.parseColor("#03C067")})
                .setRadius(ResUtils.getDimension2(R.dimen.dimen_16_5)).into(actionButton);
    }

    @Override
    protected void bindData(BaseViewHolder helper, AbstractWalkPageFloorBean item, int position) {
        super.bindData(helper, item, position);
        if (!(item instanceof CreditPageHeadRightsFloorBean)) {
            return;
        }
        CreditPageHeadRightsFloorBean headBean = (CreditPageHeadRightsFloorBean) item;
        commonTitleView.setTitleInfo("达标豪礼", "标题需要服务端下发",null);
        todayScoreView.setText(String.valueOf(headBean.getDayCreditScore()));
        scoreSubtitleView.setText(headBean.getDayCreditScoreSubTitle());
        actionButton.setText(headBean.getDayCreditScoreButton());
        // The format string receives the day score as its single argument.
        totalDaysView.setText(String.format(activity.getString(
                R.string.health_credit_total_standard), headBean.getDayScore()));
        // The gauge is given the days reached and the number of days in the month.
        scoreStandardView.setValue(headBean.getDayScore(), headBean.getMonthDaysNum());
        // Reset on each bind, so a bind with no match doesn't reuse the previous bind's index and
        // scroll.
        selectedIndex = -1;
        // On each match, isSelected is set to true on the bean itself, so the flag stays in the
        // list handed to the adapter. With duplicate codes, every match is flagged and the last
        // index wins.
        if (ListUtil.isNotEmpty(headBean.getUserCreditRightsDetailTaskVos())) {
            for (int i = 0; i < headBean.getUserCreditRightsDetailTaskVos().size(); i++) {
                if (TextUtils.equals(headBean.getUserCreditRightsDetailTaskVos().get(i).taskDetailRightsCode,
                        headBean.getSelectedDetailRightsCode())) {
                    headBean.getUserCreditRightsDetailTaskVos().get(i).isSelected = true;
                    selectedIndex = i;
                }
            }
        }
        // The list goes to the adapter only after the flags are set, so convert sees the
        // selection.
        rightsAdapter.setNewData(headBean.getUserCreditRightsDetailTaskVos());
        // The listener is replaced on each bind and captures the current headBean, so its
        // positions index into the current list.
        rightsAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                // Taps on tags whose status is not 2, or any tap while the listener is null, do
                // nothing.
                if (listener != null && headBean.getUserCreditRightsDetailTaskVos().get(position).taskStatus == 2) {
                    listener.onRightsClick(headBean.getUserCreditRightsDetailTaskVos().get(position));
                }

            }
        });
        if (selectedIndex != -1) {
            // Posted so the scroll runs after the RecyclerView has laid out the new data.
            // selectedIndex is read when the runnable runs, not when it is posted.
            rightsList.post(new Runnable() {
                @Override
                public void run() {
                    // Worked example with 5 tags: an index of 0 or 4 scrolls to the tag itself,
                    // while an index of 2 scrolls to 3, so the neighbour to the right is also
                    // brought on screen.
                    if (selectedIndex == 0 || selectedIndex == headBean.getUserCreditRightsDetailTaskVos().size() - 1) {
                        layoutManager.smoothScrollToPosition(rightsList, null, selectedIndex);
                    } else {
                        layoutManager.smoothScrollToPosition(rightsList, null, selectedIndex + 1);
                    }
                }
            });
        }
        // Debounced, so rapid repeated taps produce a single callback.
        actionButton.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onHeadRightsClick(headBean);
                }
            }
        });
        allRightsLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty or null all-rights URL makes the tap do nothing.
                if (!TextUtils.isEmpty(headBean.getGotoAllRightsUrl())) {
                    ARouter.getInstance().build(Uri.parse(headBean.getGotoAllRightsUrl())).navigation();
                }
            }
        });
    }


    /**
     * Callbacks for this floor; CreditDetailsAdapter's listener interface extends it, so the
     * page's listener receives both events.
     */
    public interface HeadRightsListener {
        void onHeadRightsClick(CreditPageHeadRightsFloorBean floorBean);

        void onRightsClick(UserCreditRightsDetailTaskVosBean taskVosBean);
    }
}
