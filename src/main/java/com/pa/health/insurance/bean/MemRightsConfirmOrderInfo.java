/*
 * Holds the data for an order confirmation screen: product and plan names, links to the documents
 * shown on it, display flags, a residence setting and the chosen scheme. getItemUrls gathers five
 * of the links in a fixed order. The nested InsuranceScheme builds a JSON string of plan, period,
 * units and start date once and caches it.
 */
package com.pa.health.insurance.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单页面bean
 */
public class MemRightsConfirmOrderInfo implements Serializable {

    private static final long serialVersionUID = -2045177917938741131L;

    public String insuranceName; // 产品名称
    public String insPlanName; // 产品保险方案名称
    public String immunityUrl; // 免赔额页面url
    public String declarationUrl; // 投保须知页面url
    public String applyNoticeUrl; // 投保协议
    public String insuranceItemUrl; // 保障项目url
    public String residentListUrl; // 参保居住人url
    public String productRateUrl; // 资费费率

    public int supportCase; // 是否支持案件，1：支持；0：不支持
    public int isSelectInsurant; // 是否需要选择被保人
    public int showShareCoverage; // 是否显示分摊责任，1：显示；0：隐藏
    public String limit;//免赔额
    public String period; // 责任期间
    public int isReadItemOptimize; // 保障项目是否收起，1：收起；0：不收起

    /**
     * Returns a new list on each call, in the order insuranceItemUrl, immunityUrl, declarationUrl,
     * applyNoticeUrl, productRateUrl. residentListUrl is left out and null links stay in place, so
     * the size is always five. The copy into ArrayList is needed because Arrays.asList returns a
     * fixed-size list that rejects add and remove.
     */
    public ArrayList<String> getItemUrls() {
        String[] urls = {insuranceItemUrl, immunityUrl, declarationUrl, applyNoticeUrl, productRateUrl};
        List<String> list = Arrays.asList(urls);
        ArrayList<String> lists = new ArrayList<>(list);
        return lists;
    }

    /**
     * 居住地配置
     */
    public static class ResidenceConfig implements Serializable {

        private int isShowResidence; // 是否显示居住地 1：显示
        private String residenceExplain; // 居住地说明
        private String residenceName; // 居住地名称

        public int getIsShowResidence() {
            return isShowResidence;
        }

        public void setIsShowResidence(int isShowResidence) {
            this.isShowResidence = isShowResidence;
        }

        public String getResidenceExplain() {
            return residenceExplain;
        }

        public void setResidenceExplain(String residenceExplain) {
            this.residenceExplain = residenceExplain;
        }

        public String getResidenceName() {
            return residenceName;
        }

        public void setResidenceName(String residenceName) {
            this.residenceName = residenceName;
        }
    }

    public ResidenceConfig residenceConfig;

    public int insuranceId; // 产品方案ID
    public int traceableVersionControl; // 合规版本配置标识

    /**
     * 险种信息
     */
    public class InsuranceScheme implements Serializable{


        private static final long serialVersionUID = -1259322440270108480L;

        public int safePeriod; // 保障期限 数字型 1
        public String insPlan; // 保险计划 枚举 1档
        public String units; // 保险份数 枚举
        public String effectDate;//起保日期 枚举 年月日

        /*组装字段 返回组装后的json字符串*/
        public String localInsuranceSchemeParam;

        /**
         * 组装险种信息 返回json格式的string
         */
        public String getInsuranceSchemeParam() {
            // Builds the string only while the cache is null or empty. After that, later changes
            // to insPlan, safePeriod, units or effectDate do not show until
            // localInsuranceSchemeParam is cleared, and a value assigned directly to that public
            // field is returned as it is.
            if(TextUtils.isEmpty(localInsuranceSchemeParam)){

                Map<String, Object> map = new LinkedHashMap<>();
                // Null fields are left out of the JSON instead of appearing as null.
                if(insPlan != null){map.put("insPlan", insPlan);}
                // safePeriod is an int, so 0 means unset and is skipped; other values are written
                // as strings. Example: insPlan "A", safePeriod 3, units null and effectDate "D"
                // give {"insPlan":"A","safePeriod":"3","effectDate":"D"}, with keys in the
                // LinkedHashMap's insertion order.
                if(safePeriod != 0){map.put("safePeriod", String.valueOf(safePeriod));}
                if(units != null){map.put("units", units);}
                if(effectDate != null){map.put("effectDate", effectDate);}

                localInsuranceSchemeParam = new JSONObject(map).toJSONString();
            }
            return localInsuranceSchemeParam;
        }
    }

    /**
     * InsuranceScheme is an inner class, not a static one, so each instance holds a reference to
     * its enclosing object and needs one to be created. Serializing a scheme also serializes that
     * outer object.
     */
    public InsuranceScheme insuranceScheme;


}
