/*
 * Carries the result of an appointment update as a single nested UpdateVoBean, with plain get/set
 * access on both levels. Every field is a String with no initializer, so a fresh instance has
 * updateVo set to null and every bean field set to null. The nested bean uses shorter field names
 * than ServiceDetail, such as appointNo and hosDept, so copying between the two classes has to map
 * each field by hand.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class VipOutpatientAppointUpdate implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored forms compatible across compatible field changes. The
     * nested bean declares its own UID.
     */
    private static final long serialVersionUID = -3642812736784308776L;

    /**
     * updateVo : {"appointNo":"123","hospitalName":"深圳市xx医院","appointTypeName":"专家指定","dateInPatient":"2017-04-11","hosDept":"外科","statusName":"预约处理中","tips":"小泰已经收到您的预约请求，我们会在1个工作日内处理完毕，请留意消息，耐心等待哦！"}
     */

    private UpdateVoBean updateVo;

    /**
     * This returns null until setUpdateVo is called, so callers must check for null before reading
     * the bean's fields.
     */
    public UpdateVoBean getUpdateVo() {
        return updateVo;
    }

    public void setUpdateVo(UpdateVoBean updateVo) {
        this.updateVo = updateVo;
    }

    /**
     * Because the class is static, the bean serializes without an outer instance, and it can be
     * built on its own before it is passed to setUpdateVo.
     */
    public static class UpdateVoBean implements Serializable {

        private static final long serialVersionUID = 1241183070402906083L;

        /**
         * appointNo : 123
         * hospitalName : 深圳市xx医院
         * appointTypeName : 专家指定
         * dateInPatient : 2017-04-11
         * hosDept : 外科
         * statusName : 预约处理中
         * tips : 小泰已经收到您的预约请求，我们会在1个工作日内处理完毕，请留意消息，耐心等待哦！
         */

        private String appointNo;
        /**
         * Like appointNo, these fields are Strings with no default, so each getter returns null
         * until its setter runs.
         */
        private String hospitalName;
        private String appointTypeName;
        /**
         * The date is kept as text, in the form shown in the sample above, and is not parsed or
         * checked here.
         */
        private String dateInPatient;
        private String hosDept;
        /**
         * statusName holds readable status text, not a code, so this class has no numeric status
         * to compare against constants.
         */
        private String statusName;
        /**
         * tips holds free text that is meant for display.
         */
        private String tips;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getAppointNo() {
            return appointNo;
        }

        public void setAppointNo(String appointNo) {
            this.appointNo = appointNo;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getAppointTypeName() {
            return appointTypeName;
        }

        public void setAppointTypeName(String appointTypeName) {
            this.appointTypeName = appointTypeName;
        }

        public String getDateInPatient() {
            return dateInPatient;
        }

        public void setDateInPatient(String dateInPatient) {
            this.dateInPatient = dateInPatient;
        }

        public String getHosDept() {
            return hosDept;
        }

        public void setHosDept(String hosDept) {
            this.hosDept = hosDept;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
