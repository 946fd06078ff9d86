// Stand-in for the Huawei Health Kit, which no registry serves: a record of one value (for example a step count).
package com.huawei.hihealthkit.data;

public class HiHealthPointData {
    private final int type;
    private final double value;
    private final int pointUnit;
    private final long endTime;

    public HiHealthPointData(int type, double value, int pointUnit, long endTime) {
        this.type = type;
        this.value = value;
        this.pointUnit = pointUnit;
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public int getPointUnit() {
        return pointUnit;
    }

    public long getEndTime() {
        return endTime;
    }
}
