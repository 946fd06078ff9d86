/*
 * Shows one tappable compliance image. onBindData parses the template data into a ComplianceBean,
 * loads its image URL into picView and sets a click that routes to the bean's router string.
 * initView must run first so picView exists. The parsed bean is kept in a field that the click
 * handler reads later.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.ComplianceBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ComplianceHolder extends TemplateViewHolder<View, ComplianceBean> {
    private ImageView picView;
    private ComplianceBean complianceBean;

    public ComplianceHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    public void initView(View view) {
        picView = view.findViewById(R.id.iv_pic);
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        complianceBean = parseData(dataBean, ComplianceBean.class);
        // Binding stops here when parsing fails or the bean has no image URL, and in that case
        // neither the image nor the click listener is touched.
        if (complianceBean == null || TextUtils.isEmpty(complianceBean.getComplianceImgUrl())) {
            return;
        }
        // The transparent placeholder leaves the area blank until the image arrives.
        ImageLoader.newBuilder().placeholder(ResUtils.getDrawable(R.color.transparent))
                .load(complianceBean.getComplianceImgUrl()).into(picView);
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported with this holder's class before any navigation, so it is
                // recorded even when no router is set.
                CrashTrail.getInstance().onClickEventEnter(v, ComplianceHolder.class);
                if (!TextUtils.isEmpty(complianceBean.getComplianceRouter())) {
                    Navigator.navigate(complianceBean.getComplianceRouter());
                }

            }
        });

    }

    @Override
    public void refresh() {

    }

}
