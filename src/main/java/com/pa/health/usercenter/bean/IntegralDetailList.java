/*
 * Serializable list of points history entries. Each entry keeps its running total, change amount,
 * description and date as strings, plus a boolean flag that marks the entry as a footer view.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/*
 * 积分明细列表实体
 */
public class IntegralDetailList implements Serializable {


    private static final long serialVersionUID = -5155116007626893159L;
    /**
     * Null until set; passed through without copying.
     */
    private List<IntegralDetail> content;

    public List<IntegralDetail> getContent() {
        return content;
    }

    public void setContent(List<IntegralDetail> content) {
        this.content = content;
    }

    public static class IntegralDetail implements Serializable {


        private static final long serialVersionUID = -4425884277762385415L;
        /**
         * Kept as a string, like the other amounts, so no numeric checks happen here.
         */
        private String integralTotal;

        public String getIntegralTotal() {
            return integralTotal;
        }

        public void setIntegralTotal(String integralTotal) {
            this.integralTotal = integralTotal;
        }

        private String integral;

        private String desc;

        private String date;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Defaults to false, so entries built from data are ordinary records unless this is set
         * explicitly.
         */
        private boolean isFooterView;

        public boolean isFooterView() {
            return isFooterView;
        }

        public void setFooterView(boolean footerView) {
            isFooterView = footerView;
        }
    }
}
