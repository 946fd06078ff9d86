/*
 * Enumerates authorization sources, each holding a fixed Chinese description that getValue
 * returns; the constructor only stores it.
 */
package com.health.sp;

public enum AuthSortEnum {
    PAJK_BRACELET("示例品牌手环"),
    PAJK_TIZHICHENG("示例品牌体脂秤"),
    PAJK_BLOODMETER("血糖仪"),
    LOCAL("本机"),
    WX("微信"),
    HW_SDK("华为运动健康"),
    HW_YUN("华为云"),

    ;


    private String sortIdDes;

    public String getValue() {
        return sortIdDes;
    }

    AuthSortEnum(String sortIdDes) {

        this.sortIdDes = sortIdDes;
    }
}
