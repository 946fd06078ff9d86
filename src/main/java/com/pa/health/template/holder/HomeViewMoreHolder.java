/*
 * Supplies a "view more" row. createContent inflates a fixed layout, and newViewHolder wraps it in
 * a holder that keeps one text view. Binding ignores the module's data and only installs a click
 * listener on that text. A click is first reported to CrashTrail and then dropped if
 * DensityUtil2.isFastClick() returns true; otherwise it opens a fixed news URL through appProvider
 * and sends a click-tracking event.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.FloorViewMore;
import com.cylevo.statistics.SensorsStatistics;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * desc    : 查看更多
 */

public class HomeViewMoreHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(final Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_viewmore;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new ViewMoreViewHolder(itemView);
    }

    private static final class ViewMoreViewHolder extends
            BaseTemplateViewHolder<FloorViewMore> {

        private TextView moreText;

        public ViewMoreViewHolder(View itemView) {
            super(itemView);
            moreText = findView(R.id.tv_view_more);
        }

        @Override
        protected void bindContent(
                FloorModule<FloorViewMore> appInfoFloorFloorModule) {
            // setOnClickListener replaces any earlier listener, so rebinding a recycled holder
            // leaves exactly one listener on the text.
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HomeViewMoreHolder.class);
                    // The fast-click check comes after the CrashTrail call, so even suppressed
                    // taps are reported there; a suppressed tap skips both the page open and the
                    // tracking event.
                    if (DensityUtil2.isFastClick()) {
                        return;
                    }
                    // With a null appProvider no page opens, but the tracking event below still
                    // fires.
                    if(null!=appProvider){
                        appProvider.openUrl("https://m.health.example/news/?op_from=homenews_more");
                    }
                    //点击事件埋点
                    SensorsStatistics.trackElementClick("查看更多","", "首页底部",
                            "首页", "ModuleItemTypeHomeViewMore", "","用户增长", "首页文章底部");
                }
            });
        }
    }
}
