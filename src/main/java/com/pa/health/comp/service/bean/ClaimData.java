/*
 * Carries a list of claim image info beans. The list starts empty rather than null, but the setter
 * accepts any list, including null. The getter returns the stored list itself, so changes a caller
 * makes to it show up here.
 */
package com.pa.health.comp.service.bean;

import com.cylevo.bean.ClaimDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ClaimData implements Serializable {
    private static final long serialVersionUID = 1167252502206402798L;

    private ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> mClaimsImageInfosBeanList= new ArrayList<>();


    public ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> getmClaimsImageInfosBeanList() {
        return mClaimsImageInfosBeanList;
    }

    public void setmClaimsImageInfosBeanList(ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> mClaimsImageInfosBeanList) {
        this.mClaimsImageInfosBeanList = mClaimsImageInfosBeanList;
    }
}
