/*
 * Pairs a code with a display name for a pickerview list: the picker shows displayName, while
 * equality depends only on code.
 */
package com.pa.health.insurance.claims.model.entity;

import android.text.TextUtils;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class OptionCodeInfoBean implements IPickerViewData, Serializable{

    public String code;

    public String displayName;

    public OptionCodeInfoBean(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    @Override
    public String getPickerViewText() {
        return this.displayName;
    }

    /**
     * TextUtils.equals treats two null codes as equal. For example, ("01","A") equals ("01","B")
     * because names are ignored, and any argument that is not an OptionCodeInfoBean, null
     * included, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof OptionCodeInfoBean) && TextUtils.equals(((OptionCodeInfoBean) obj).code, this.code);
    }
}
