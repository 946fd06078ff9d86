/*
 * Hands the template's banner model list to a MineCommonToolView and shows the first entry's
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
import com.pa.health.templatenew.view.MineCommonToolView;

public class MineCommonToolFloor extends TemplateViewHolder<MineCommonToolView, FloorBannerListBean> {
    TextView subtitleView;

    public MineCommonToolFloor(Context context, MineCommonToolView view) {
        super(context, view);
    }

    @Override
    public void initView(MineCommonToolView view) {
        subtitleView=view.findViewById(R.id.tv_subtitle);
    }

    @Override
    public void onBindData(TemplateDataBean bean, int position) {
        // Lists with fewer than two entries are ignored entirely, so a one-item payload leaves the
        // previous content on screen.
        if (bean == null || bean.getBannerModelList() == null ||bean.getBannerModelList().size() <= 1) {
            return;
        }
        if (view!=null) {
            view.setData(bean.getBannerModelList());
            // An empty subtitle leaves the earlier text in place instead of clearing it.
            if (!TextUtils.isEmpty(bean.getBannerModelList().get(0).getSubTitle()))
            subtitleView.setText(bean.getBannerModelList().get(0).getSubTitle());
        }
    }

    @Override
    public void refresh() {

    }
}
