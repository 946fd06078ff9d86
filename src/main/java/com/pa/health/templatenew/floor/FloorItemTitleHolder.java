/*
 * Binds a floor title row whose item view is a FloorCommonTitle. initView adds dimen_12 side
 * margins once. onBindData hides the row when there is no header. Otherwise it shows the row with
 * zero bottom padding, binds the header, tag and more data when the bean parses, and paints a
 * white background rounded on one side.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorItemTitleBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorCommonTitle;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ShapeUtils;

public class FloorItemTitleHolder extends TemplateViewHolder<FloorCommonTitle, FloorItemTitleBean> {

    public FloorItemTitleHolder(Context context, FloorCommonTitle itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(FloorCommonTitle view) {
        // Margins change only when the view already has margin-capable layout params; with null or
        // plain params nothing changes.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams newLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            newLayoutParams.leftMargin = (int) ResUtils.getDimension2(R.dimen.dimen_12);
            newLayoutParams.rightMargin = (int) ResUtils.getDimension2(R.dimen.dimen_12);
        }
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null || dataBean.getHeaderResponse() == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Only the bottom padding is set to zero; the other three sides keep their current values.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
        view.setVisibility(View.VISIBLE);
        // The raw data response is logged at error level on every bind.
        LogUtil.error("TemplateCommonTitleHold", "标题模板数据：" + dataBean.getDataResponse());
        FloorItemTitleBean tagBean = parseData(dataBean, FloorItemTitleBean.class);
        // If parsing fails, the row stays visible with its title left unbound, but the background
        // below is still applied.
        if (tagBean != null) {
            view.bindTitle(dataBean.getHeaderResponse(), tagBean.getFloorTagDataResponse(), tagBean.getFloorMoreDataResponse());
        }

        // The radii array holds four x/y pairs. The first two corners get the dimen_8 radius and
        // the last two stay square.
        float radius = ResUtils.getDimension2(R.dimen.dimen_8);
        //设置背景
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.white))
                .cornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0})
                .into(view);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onClick(View v) {
        // Defers entirely to the base class click handling and adds nothing.
        super.onClick(v);

    }
}
