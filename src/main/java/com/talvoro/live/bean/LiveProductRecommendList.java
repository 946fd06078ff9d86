/*
 * Wraps a list of recommended products so it serializes as one object.
 */
package com.talvoro.live.bean;

import java.io.Serializable;
import java.util.List;

public class LiveProductRecommendList implements Serializable {

    private static final long serialVersionUID = -7526882971554524594L;
    /**
     * Public as well as behind the accessors, so either path can replace it; null until assigned.
     */
    public List<LiveProductRecommendEntity> recommendEntityList;

    public List<LiveProductRecommendEntity> getRecommendEntityList() {
        return recommendEntityList;
    }

    public void setRecommendEntityList(List<LiveProductRecommendEntity> recommendEntityList) {
        this.recommendEntityList = recommendEntityList;
    }
}
