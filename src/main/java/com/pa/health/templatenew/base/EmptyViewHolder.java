/*
 * Holder for floor types that have no matching layout. It wraps a bare View created in code, and
 * its init, refresh and bind methods do nothing. Clicks still reach the base click tracking.
 */
package com.pa.health.templatenew.base;

import android.content.Context;
import android.view.View;

import com.pa.health.templatenew.bean.TemplateDataBean;

public class EmptyViewHolder extends TemplateViewHolder<View, Object> {

    public EmptyViewHolder(Context context) {
        super(context, new View(context));
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean, int position) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
