/*
 * Wraps a list of banner beans under the field butadd; the getter returns the stored list itself,
 * which is null until set.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class ExerciseAdvertisingBean implements Serializable {
    private static final long serialVersionUID = 6822636860218146657L;

    private List<AdcertisingBannerBean> butadd;

    public List<AdcertisingBannerBean> getButadd() {
        return butadd;
    }

    public void setButadd(List<AdcertisingBannerBean> butadd) {
        this.butadd = butadd;
    }
}
