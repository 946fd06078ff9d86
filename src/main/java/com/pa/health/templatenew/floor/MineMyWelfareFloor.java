/*
 * Hands the template's banner model list to a MineMyWelfareView and shows the first entry's
 * subtitle in the header text. The list is read straight from TemplateDataBean.getBannerModelList,
 * not through parseData.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorBannerListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.MineMyWelfareView;

public class MineMyWelfareFloor extends TemplateViewHolder<MineMyWelfareView, FloorBannerListBean> {
    TextView subtitleView;

    public MineMyWelfareFloor(Context context, MineMyWelfareView view) {
        super(context, view);
    }

    @Override
    public void initView(MineMyWelfareView view) {
        subtitleView=view.findViewById(R.id.tv_subtitle);
    }

    @Override
    public void onBindData(TemplateDataBean bean, int position) {
        // Without the custom view there is nothing to fill.
        if (view == null) return;
           // Fewer than two entries are ignored, so a one-item payload leaves the previous content
           // in place.
           if (bean == null || bean.getBannerModelList() == null || bean.getBannerModelList().size() <= 1) {
                   return;
            }
            view.setData(bean.getBannerModelList());
        // The subtitle is only overwritten when the first entry has non-empty text.
        if (!TextUtils.isEmpty(bean.getBannerModelList().get(0).getSubTitle()))
            subtitleView.setText(bean.getBannerModelList().get(0).getSubTitle());
    }

    @Override
    public void refresh() {

    }
}
