/*
 * Binds the "my expert" floor. It passes the bean's bannerModelList to MineMyExpertView and shows
 * the first entry's subtitle in a separate text view. Binding is skipped entirely unless the list
 * has at least two entries.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorBannerListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.MineMyExpertView;

public class MineExpertHolder extends TemplateViewHolder<MineMyExpertView, FloorBannerListBean> {
    TextView subtitleView;
    public MineExpertHolder(Context context, MineMyExpertView view) {
        super(context, view);
    }

    @Override
    public void initView(MineMyExpertView view) {
        // The subtitle view is looked up once, from inside the custom view.
        subtitleView = view.findViewById(R.id.tv_subtitle);
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) return;
        if (dataBean.getBannerModelList() == null) return;
        // A list of 0 or 1 entries returns here, so such a floor keeps its earlier content or its
        // layout defaults.
        if (dataBean.getBannerModelList().size() <= 1) return;
        if (view != null) {
            view.setData(dataBean.getBannerModelList());
            // Only the first entry's subtitle is used. When it is empty, the text view keeps its
            // previous text.
            if(!TextUtils.isEmpty(dataBean.getBannerModelList().get(0).getSubTitle())){
                subtitleView.setText(dataBean.getBannerModelList().get(0).getSubTitle());
            }

        }
    }

    @Override
    public void refresh() {

    }
}
