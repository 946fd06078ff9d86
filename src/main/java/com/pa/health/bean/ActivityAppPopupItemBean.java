/*
 * Serializable holder for one popup entry, with public fields and no behaviour; the POPUP_TYPE
 * constants name the values 1, 2 and 3 for popupType.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class ActivityAppPopupItemBean implements Serializable {

    public static final int POPUP_TYPE_EVERY_TIME = 1;
    public static final int POPUP_TYPE_DAY_ONCE = 2;
    public static final int POPUP_TYPE_ONLY_ONCE = 3;

    public String eventId;
    public int configType;
    public int popupKey;
    public String imgUrl;
    public int popupType;
    public String clickOperation;
    public int activityId;

    public boolean isPopup;
}
