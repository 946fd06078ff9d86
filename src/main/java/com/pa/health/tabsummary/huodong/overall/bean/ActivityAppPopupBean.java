package com.pa.health.tabsummary.huodong.overall.bean;

import com.pa.health.bean.ActivityAppPopupItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of activity/queryActivityAppPopup: the activity popups configured for the app.
 */
public class ActivityAppPopupBean implements Serializable {

    public List<ActivityAppPopupItemBean> popupList;
}
