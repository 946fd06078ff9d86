/*
 * Declares the ambassador actions: opening its home tab and refreshing its share data.
 */
package com.pa.health.lib.component.ambassador;

import com.pa.health.lib.component.BaseProvider;

public interface AmbassadorProvider extends BaseProvider {

    /**
     * 在首页打开大使Tab页
     */
    void openAmbassadorHome();

    /**
     * 刷新大使分享数据
     */
    void refreshAmbassador();
}
