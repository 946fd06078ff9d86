/*
 * Holds a list of patient cards made of public fields, with no accessors and no serialVersionUID.
 * The list is null until a caller assigns it, and card fields are also null until assigned.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java computes one from the class structure. Any change to the
 * members changes that value and breaks reading data that was serialized earlier.
 */
public class VisitingCardWrapper implements Serializable {

    public List<Card> patientCardList;

    /**
     * To test a card against this value, use STATUS_EXPIRED.equals(card.visitState), which returns
     * false rather than throwing when visitState is null.
     */
    public static final String STATUS_EXPIRED = "1";//已过期

    /**
     * Card also declares no serialVersionUID, so editing its fields changes its computed one.
     */
    public static class Card implements Serializable {
        public String expireTime;
        public String userName;
        public String insuranceOrder;
        public String claimRatio;
        public String sex;
        public String visitCount;
        public String visitState;//0有次数,1已过期或无次数
        public String insuranceName;
        public String insurancePlan;
        public String birthday;
        public String serviceUrl;
        public String serviceName;
        public String medicalInterUrl;
        public String medicalInterName;
    }
}
