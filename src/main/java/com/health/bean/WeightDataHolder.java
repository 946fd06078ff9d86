/*
 * Pairs a HiHealthWeightData reading with a selection flag and a source type. Unlike the other
 * beans here it is not Serializable; selected starts false and sourceType starts at 0.
 */
package com.health.bean;

import com.cylevo.util.hwHealth.bean.HiHealthWeightData;

public class WeightDataHolder {

    private boolean selected;
    private int sourceType;

    private HiHealthWeightData weightData;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public HiHealthWeightData getWeightData() {
        return weightData;
    }

    public void setWeightData(HiHealthWeightData weightData) {
        this.weightData = weightData;
    }
}
