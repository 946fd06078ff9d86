/*
 * Callbacks for a tapped product, with its tab and positions, and for a switch of the left
 * classify tab.
 */
package com.pa.health.insurance.productlist.listener;

import com.pa.health.insurance.productlist.bean.InsuranceInfoBean;
import com.pa.health.insurance.productlist.bean.InsuranceListTabBean;

public interface InsuranceClickListener {
    //点击产品事件
    void onProductClick(InsuranceListTabBean tabBean, int tabBeanPosition, InsuranceInfoBean infoBean, int infoBeanPosition);

    //左侧tab切换 事件
    void onClassifyChanged(String classifyCode, String classifyName);
}
