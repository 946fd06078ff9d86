package com.pa.health.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UnbindConfig implements Serializable {
    /**
     * accountType =1;    配置了健康险，查询到有健康险保单
     * accountType =2;    配置了健康险，查询到没有健康险保单
     * accountType =3;    没有配置健康险
     * accountType =5;    五期没有接上，查询不到数据
     * accountType =6;    五期接上了，没有有效保单，不要显示绑定掌通宝
     *
     * isHealthOpen 为 true 时，显示绑定掌通宝
     */
    public String accountType;

    public String accountId;

    /**
     * True only for accountType "1". A null type and codes 2, 3, 5 or 6 all give false.
     */
    public boolean isHealthOpen() {
        return TextUtils.equals(accountType, "1");
    }
}
