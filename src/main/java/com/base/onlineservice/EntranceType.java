package com.base.onlineservice;

/**
 * Where the online service was opened from: the three scene codes handed to the robot (first,
 * second, third level). Callers may retarget a scene before opening (e.g. LIPEI.setSecond(...)).
 */
public enum EntranceType {
    COMMON("", "", ""),
    HOME("HOME", "NONE", "NONE"),
    MINE("MY", "NONE", "NONE"),
    LIPEI("LIPEI", "NONE", "NONE"),
    INSURANCE_APPEAL("INS_NEW", "INSURANCE_APPEAL", "NONE"),
    INSURANCE_DISEASE("INS_NEW", "INSURANCE_DISEASE", "NONE"),
    INSURANCE_INFO_CONFIRM("INS_NEW", "INSURANCE_INFO_CONFIRM", "NONE"),
    INSURANCE_INFO_FILL("INS_NEW", "INSURANCE_INFO_FILL", "NONE"),
    INSURANCE_RESULT_CONFIRM("INS_NEW", "INSURANCE_RESULT_CONFIRM", "NONE");

    private String first;
    private String second;
    private String third;

    EntranceType(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
