/*
 * Carries the data behind an order list: the orders in content, a set of string flags, an
 * account-manager entry, an auth tip, two BlockingInfo values and a list of operation-slot
 * configs. Values go in through setters or direct field access and come back unchanged. No method
 * computes or checks anything, and each getter returns whatever was last stored, which is null
 * until then. Both inner classes are non-static, so each of their instances is tied to an
 * enclosing OrderListModel. blockingInfo and renewalBlockingInfo share the BlockingInfo shape but
 * are stored apart.
 */
package com.pa.health.insurance.bean;

import com.pa.health.lib.common.bean.OrderInfo;

import java.io.Serializable;
import java.util.List;

public class OrderListModel implements  Serializable{
    /**
     * The fixed serialVersionUID keeps Java serialization streams readable as long as it is left
     * unchanged. Changing it makes previously written OrderListModel objects fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -380509521811890046L;
    /**
     * Order entries are kept in the order given by whoever set them. getContent returns this same
     * list object, so edits made through it change the model.
     */
    private List<OrderInfo> content;
    /** 账户管理展示 
     * @see AccountManagerDisplay
     */
    private AccountManagerDisplay accountManager;
    /** 保司服务器拦截
     * 1：拦截（不能续保），0：不拦截（能续保）
     */
    private String serverBlocking;
    /** 是否允许续保
     * Y,N
     */
    private String renewalBlocking;
    /** 是否允许点击活力值 权益模块 Y,N */
    private String vitalityPermissionBlocking;
    /** 是否显示实物保卡  Y,N*/
    private String showMedicalCardBlocking;
    /** 是否显示  最后一条  盖菜 */
    private String medicalServiceBlocking;
    /**
     * Tip data of type MyOrderAuthTipInfo is stored and returned as is; no other field in this
     * class refers to it.
     */
    private MyOrderAuthTipInfo authTip;
    /** 盖菜 */
    private BlockingInfo blockingInfo;
    /** 健康服务&权益&续保 */
    private BlockingInfo renewalBlockingInfo;
    /** 运营位 数据 */
    public List<OrderListADConfig> operationSupportConfigs;
    /**
     * Returns the stored reference, not a copy; the result is null when setContent was never
     * called.
     */
    public List<OrderInfo> getContent() {
        return content;
    }

    public void setContent(List<OrderInfo> content) {
        this.content = content;
    }

    public MyOrderAuthTipInfo getAuthTip() {
        return authTip;
    }

    public void setAuthTip(MyOrderAuthTipInfo authTip) {
        this.authTip = authTip;
    }

    public AccountManagerDisplay getAccountManager() {
        return accountManager;
    }

    public void setAccountManager(AccountManagerDisplay accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * The flag is a String, so test it with "1".equals(getServerBlocking()) rather than a numeric
     * comparison; that form also treats a null value as not blocking instead of throwing.
     */
    public String getServerBlocking() {
        return serverBlocking;
    }

    public void setServerBlocking(String serverBlocking) {
        this.serverBlocking = serverBlocking;
    }

    /**
     * The value is "Y" or "N" held as text. Compare it with "Y".equals(...) so that an unset null
     * reads as not Y; calling equals on the field itself would throw.
     */
    public String getRenewalBlocking() {
        return renewalBlocking;
    }

    public void setRenewalBlocking(String renewalBlocking) {
        this.renewalBlocking = renewalBlocking;
    }

    public String getVitalityPermissionBlocking() {
        return vitalityPermissionBlocking;
    }

    public void setVitalityPermissionBlocking(String vitalityPermissionBlocking) {
        this.vitalityPermissionBlocking = vitalityPermissionBlocking;
    }

    public String getShowMedicalCardBlocking() {
        return showMedicalCardBlocking;
    }

    public void setShowMedicalCardBlocking(String showMedicalCardBlocking) {
        this.showMedicalCardBlocking = showMedicalCardBlocking;
    }

    public String getMedicalServiceBlocking() {
        return medicalServiceBlocking;
    }

    public void setMedicalServiceBlocking(String medicalServiceBlocking) {
        this.medicalServiceBlocking = medicalServiceBlocking;
    }

    public BlockingInfo getBlockingInfo() {
        return blockingInfo;
    }

    public void setBlockingInfo(BlockingInfo blockingInfo) {
        this.blockingInfo = blockingInfo;
    }

    public BlockingInfo getRenewalBlockingInfo() {
        return renewalBlockingInfo;
    }

    public void setRenewalBlockingInfo(BlockingInfo renewalBlockingInfo) {
        this.renewalBlockingInfo = renewalBlockingInfo;
    }

    /**
     * 账户管理展示数据
     */
    public class AccountManagerDisplay implements Serializable {
        /**
         * AccountManagerDisplay is a non-static inner class, so outside code creates one with
         * model.new AccountManagerDisplay(). Each instance keeps a hidden reference to that model,
         * which Java serialization writes out along with it.
         */
        private static final long serialVersionUID = -7776073696346863520L;
        /**
         * 是否展示账户管理 Y,N
         */
        private String isDisplay;
        /** 跳转地址 */
        private String url;

        /**
         * Returns isDisplay exactly as set; no Y/N check is applied, and url is likewise returned
         * without any check that it is well formed.
         */
        public String getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(String isDisplay) {
            this.isDisplay = isDisplay;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Like AccountManagerDisplay, this is a non-static inner class. It is built with model.new
     * BlockingInfo(), and each instance carries a reference to its enclosing OrderListModel.
     */
    public class BlockingInfo implements Serializable {
        /** 图片地址 */
        private String imageUrl;
        /** 跳转地址 */
        private String routerUrl;
        /** 场景 id */
        private String sceneId;
        /** 确认按钮文案 */
        private String confirmBtnTxt;
        /** 取消按钮文案 */
        private String cancelTxt;

        /**
         * The five BlockingInfo fields are independent: nothing here requires routerUrl when
         * imageUrl is set, or ties sceneId to either button text.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getRouterUrl() {
            return routerUrl;
        }

        public void setRouterUrl(String routerUrl) {
            this.routerUrl = routerUrl;
        }

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getConfirmBtnTxt() {
            return confirmBtnTxt;
        }

        public void setConfirmBtnTxt(String confirmBtnTxt) {
            this.confirmBtnTxt = confirmBtnTxt;
        }

        public String getCancelTxt() {
            return cancelTxt;
        }

        public void setCancelTxt(String cancelTxt) {
            this.cancelTxt = cancelTxt;
        }
    }

}
