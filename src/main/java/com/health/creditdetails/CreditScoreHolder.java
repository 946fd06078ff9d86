/*
 * Shows the user's credit score card with two tabs: a 365-day view at index 0 and a 30-day view at
 * index 1, which switch between the yearly and monthly fields of the head bean. bindData reads the
 * bean, draws it through updateView and wires click listeners on both tabs. A click writes the new
 * index into the bean's showIndex and redraws, so the selection lives in the bound data rather
 * than in the holder. The listener callback is then told the current index.
 */
package com.health.creditdetails;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditDetailsHeadBean;
import com.health.bean.CreditDetailsSelfBean;
import com.health.view.CreditHorizontalScaleView;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class CreditScoreHolder extends BaseViewHolder<CreditDetailsSelfBean> {

    private Context context;

    private TextView scoreView;
    private CreditHorizontalScaleView scaleView;
    private TextView topHintView;
    private TextView bottomHintView;
    private TextView tab365View;
    private TextView tab30View;
    /**
     * Order matters here: a tab's position in this list must equal the showIndex value that
     * selects it, so tab365View is added first and tab30View second.
     */
    private List<TextView> tabViews = new ArrayList<>();

    private CreditDetailsAdapter.CreditDetailsAdapterListener callback;

    public CreditScoreHolder(View itemView, CreditDetailsAdapter.CreditDetailsAdapterListener callback) {
        super(itemView);
        this.callback = callback;

        context = itemView.getContext();

        scoreView = findView(R.id.tvCreditScore);
        topHintView = findView(R.id.tvTopHint);
        bottomHintView = findView(R.id.tvBottomHint);
        tab365View = findView(R.id.tvTab_365);
        tab30View = findView(R.id.tvTab_30);
        scaleView = findView(R.id.creditHorizontalScaleView);

        tabViews.add(tab365View);
        tabViews.add(tab30View);

        FontUtils.applyFont(context, scoreView, "dincond-bold-webfont.ttf");//对得分字体处理
    }

    @Override
    protected void bindData(BaseViewHolder holder, CreditDetailsSelfBean data, int dataPosition) {
        super.bindData(holder, data, dataPosition);

        // Rows whose floor data is not a head bean are left as they were, with no redraw and no
        // listeners attached.
        if (!(data.getFloorData() instanceof CreditDetailsHeadBean)) {
            return;
        }

        final CreditDetailsHeadBean headBean = (CreditDetailsHeadBean) data.getFloorData();

        updateView(headBean);

        for (TextView tabView : tabViews) {
            if (tabView == null) {
                continue;
            }

            // Listeners are set on every bind and replace the earlier ones, so each listener
            // captures the bean of the latest bind.
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,CreditScoreHolder.class);
                    int viewId = v.getId();
                    if (viewId == R.id.tvTab_30) {
                        ReportUtils.reportClickEvent("HRC_credit_Statistics", new String[0]);
                        // The click is reported before the fast-click check, so a rapid second tap
                        // is still reported but does not change showIndex or redraw.
                        if (!ClickGuard.isFastClick()) {
                            headBean.showIndex = 1;
                            updateView(headBean);
                        }
                    } else if (viewId == R.id.tvTab_365) {
                        ReportUtils.reportClickEvent("HRC_credit_Statistics", new String[0]);
                        if (!ClickGuard.isFastClick()) {
                            headBean.showIndex = 0;
                            updateView(headBean);
                        }
                    }
                    // Runs after either branch, including a suppressed fast click, so the callback
                    // may receive an unchanged index.
                    if (callback != null) {
                        callback.onTabSelected(headBean.showIndex);
                    }
                }
            });
        }
    }

    /**
     * Fills the score, scale and both hint texts from the yearly fields when showIndex is 0 and
     * from the monthly fields when it is 1. Any other value leaves the texts as they were and
     * styles both tabs as unselected.
     */
    private void updateView(CreditDetailsHeadBean headBean) {
        if (headBean.showIndex == 0) {
            scaleView.setScaleValue(headBean.yearTotalScore, headBean.yearLevelList);
            scoreView.setText(String.valueOf(headBean.yearTotalScore));
            topHintView.setText(headBean.yearNationalRatioDesc);
            bottomHintView.setText(headBean.yearDescStr);

        } else if (headBean.showIndex == 1) {
            scaleView.setScaleValue(headBean.monthTotalScore, headBean.levelList);
            scoreView.setText(String.valueOf(headBean.monthTotalScore));
            topHintView.setText(headBean.nationalRatioDesc);
            bottomHintView.setText(headBean.descStr);
        }

        // The tab whose list position matches showIndex gets the wider selected style and the
        // other gets the narrower one. For showIndex 1, the 30-day tab becomes 65dp wide with the
        // triangle background and 6dp left padding, while the 365-day tab shrinks to 60dp with the
        // green drawable and no padding.
        for (int index = 0; index < tabViews.size(); index++) {
            if (headBean.showIndex == index) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tabViews.get(index).getLayoutParams();
                if (lp != null) {
                    lp.width = DensityUtil.dpToPx(context, 65);
                    tabViews.get(index).setLayoutParams(lp);
                }
                tabViews.get(index).setBackgroundResource(R.mipmap.ic_left_triangle_right_blank);
                tabViews.get(index).setPadding(DensityUtil.dpToPx(context, 6), 0, 0, 0);

            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tabViews.get(index).getLayoutParams();
                if (lp != null) {
                    lp.width = DensityUtil.dpToPx(context, 60);
                    tabViews.get(index).setLayoutParams(lp);
                }
                // The unselected background is built by ShapeUtils from the green color, a 1dp
                // value and two 3dp values. Padding is reset below because a previously selected
                // tab still carries its 6dp left padding.
                GradientDrawable drawable = ShapeUtils.createCornerDrawable(
                        ContextCompat.getColor(context, R.color.green_84B367),
                        ContextCompat.getColor(context, R.color.green_84B367),
                        DensityUtil.dpToPx(context, 1),
                        0.0F,
                        DensityUtil.dpToPx(context, 3),
                        DensityUtil.dpToPx(context, 3),
                        0.0F,
                        0);
                tabViews.get(index).setBackgroundDrawable(drawable);
                tabViews.get(index).setPadding(0, 0, 0, 0);
            }
        }
    }
}
