/*
 * Holds the details of one claim as a Serializable data object, grouping the claimant's contact
 * data, payout account, delivery address, settlement result, image groups, tags and buttons into
 * nested static beans. Callers fill it through setters and read it through getters; no method
 * depends on another having run first. The two is-methods at the end read the nested contact and
 * account beans through their getters and, using Android's TextUtils, report whether the required
 * fields hold text. List getters hand out the stored list itself, so whatever a caller adds or
 * removes is seen by every other holder of this object.
 */
package com.cylevo.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Use      : 理赔资料信息
 */

public class ClaimDetailInfo implements Serializable {

	/**
	 * Fixed stream identifier, so an instance serialized into a Bundle or Intent still reads back
	 * once fields are added; changing this value makes earlier serialized data fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6286514983891178710L;

	/**
	 * Flag value 1 used by other code with showClaimNotice. Comparing it by == with
	 * getShowClaimNotice() unboxes that Integer, which throws NullPointerException while the field
	 * is still null.
	 */
	public static final int HAVE_CLAIM_NOTICE = 1;
	
	/**
	 * These six strings start as "" rather than null, so their getters return an empty string
	 * until a setter stores something else; a setter given null still stores null.
	 */
	private String claimsType = "";
	private String remarks = "";
	private String showRemarks = "";
	private String isShowCancle = "";
	private String tipMessage = "";
	private String statusDesc = "";
	/**
	 * The fields from here on have no initializer, so references start as null and int fields
	 * start at 0.
	 */
	private String claimsApplyId;
	private String additionalTip;
	private ClaimsPersonInfoBean claimsPersonInfo;
	private ClaimsAccountInfoBean claimsAccountInfo;
	private ClaimsDeliveryAddressBean claimsDeliveryAddress;
	private ClaimsSettleInfoBean claimsSettleInfo;
	private List<ClaimsImageInfosBean> claimsImageInfos;
	private List<ClaimListButtonBean> buttonInfoList;
	/**
	 * A plain int, so a value never set reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int showClaimsMap;  // 是否显示理赔进度
	private String claimsPolicyNo;	// 保单号
	private String claimsPolicyName;	// 保单名称
	/**
	 * Boxed Integer, unlike the int flags below, so "not supplied" stays distinguishable as null.
	 */
	private Integer applyType;
	private String applyTime;
	private String insurantPersonName; // 被保险人姓名
	private String docuno;
	private String birthday;
	private String customerNo;
	private Integer showClaimNotice;
	private String claimToJkb; // 赠送金卡币的说明文字
	private String claimToJkbButton; // 赠送金卡币按钮的文字
	/**
	 * Like the other int flags, these default to 0 when never set.
	 */
	private int isShowMaterial;
	private int isClaimAppeal;
	private int isAppealRecored;
	private String doctorTime; // 医生接诊时间
	private String claimNoticeUrl; // 查看理赔通知书页面URL
	private Integer type; // 状态
	private String typeName; // 状态名称
	/**
	 * Starts as an empty list, so reading it is null-free until setTagList(null) is called.
	 */
	private List<ClaimListTagBean> tagList = new ArrayList<ClaimListTagBean>();

	/**
	 * Returns the stored list itself, not a copy; adding to it changes this object's tags.
	 */
	public List<ClaimListTagBean> getTagList() {
		return tagList;
	}

	/**
	 * Replaces the whole list reference; passing null discards the empty default.
	 */
	public void setTagList(List<ClaimListTagBean> tagList) {
		this.tagList = tagList;
	}

	public String getTipMessage() {
		return tipMessage;
	}

	public void setTipMessage(String tipMessage) {
		this.tipMessage = tipMessage;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	/**
	 * Unlike tagList this list has no default, so it is null until set.
	 */
	public List<ClaimListButtonBean> getButtonInfoList() {
		return buttonInfoList;
	}

	public void setButtonInfoList(List<ClaimListButtonBean> buttonInfoList) {
		this.buttonInfoList = buttonInfoList;
	}

	public int getShowClaimsMap() {
		return showClaimsMap;
	}

	public void setShowClaimsMap(int showClaimsMap) {
		this.showClaimsMap = showClaimsMap;
	}

	public String getIsShowCancle() {
		return isShowCancle;
	}

	public void setIsShowCancle(String isShowCancle) {
		this.isShowCancle = isShowCancle;
	}

	public String getShowRemarks() {
		return showRemarks;
	}

	public void setShowRemarks(String showRemarks) {
		this.showRemarks = showRemarks;
	}

	public int getIsClaimAppeal() {
		return isClaimAppeal;
	}

	public void setIsClaimAppeal(int isClaimAppeal) {
		this.isClaimAppeal = isClaimAppeal;
	}

	public int getIsShowMaterial() {
		return isShowMaterial;
	}

	public void setIsShowMaterial(int isShowMaterial) {
		this.isShowMaterial = isShowMaterial;
	}

	public int getIsAppealRecored() {
		return isAppealRecored;
	}

	public void setIsAppealRecored(int isAppealRecored) {
		this.isAppealRecored = isAppealRecored;
	}

	public String getDoctorTime() {
		return doctorTime;
	}

	public void setDoctorTime(String doctorTime) {
		this.doctorTime = doctorTime;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public Integer getApplyType() {
		return applyType;
	}

	public void setApplyType(Integer applyType) {
		this.applyType = applyType;
	}

	public Integer getShowClaimNotice() {
		return showClaimNotice;
	}

	public void setShowClaimNotice(Integer showClaimNotice) {
		this.showClaimNotice = showClaimNotice;
	}

	public String getClaimToJkb() {
		return claimToJkb;
	}

	public void setClaimToJkb(String claimToJkb) {
		this.claimToJkb = claimToJkb;
	}

	public String getClaimToJkbButton() {
		return claimToJkbButton;
	}

	public void setClaimToJkbButton(String claimToJkbButton) {
		this.claimToJkbButton = claimToJkbButton;
	}

	public String getClaimNoticeUrl() {
		return claimNoticeUrl;
	}

	public void setClaimNoticeUrl(String claimNoticeUrl) {
		this.claimNoticeUrl = claimNoticeUrl;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getInsurantPersonName() {
		return insurantPersonName;
	}

	public void setInsurantPersonName(String insurantPersonName) {
		this.insurantPersonName = insurantPersonName;
	}

	public String getDocuno() {
		return docuno;
	}

	public void setDocuno(String docuno) {
		this.docuno = docuno;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getClaimsPolicyNo() {
		return claimsPolicyNo;
	}

	public void setClaimsPolicyNo(String claimsPolicyNo) {
		this.claimsPolicyNo = claimsPolicyNo;
	}

	public String getClaimsPolicyName() {
		return claimsPolicyName;
	}

	public void setClaimsPolicyName(String claimsPolicyName) {
		this.claimsPolicyName = claimsPolicyName;
	}

	public String getClaimsType() {
		return claimsType;
	}

	public void setClaimsType(String claimsType) {
		this.claimsType = claimsType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getClaimsApplyId() {
		return claimsApplyId;
	}

	public void setClaimsApplyId(String claimsApplyId) {
		this.claimsApplyId = claimsApplyId;
	}

	public String getAdditionalTip() {
		return additionalTip;
	}

	public void setAdditionalTip(String additionalTip) {
		this.additionalTip = additionalTip;
	}

	public ClaimsPersonInfoBean getClaimsPersonInfo() {
		return claimsPersonInfo;
	}

	public void setClaimsPersonInfo(ClaimsPersonInfoBean claimsPersonInfo) {
		this.claimsPersonInfo = claimsPersonInfo;
	}

	public ClaimsAccountInfoBean getClaimsAccountInfo() {
		return claimsAccountInfo;
	}

	public void setClaimsAccountInfo(ClaimsAccountInfoBean claimsAccountInfo) {
		this.claimsAccountInfo = claimsAccountInfo;
	}

	public ClaimsDeliveryAddressBean getClaimsDeliveryAddress() {
		return claimsDeliveryAddress;
	}

	public void setClaimsDeliveryAddress(ClaimsDeliveryAddressBean claimsDeliveryAddress) {
		this.claimsDeliveryAddress = claimsDeliveryAddress;
	}

	public ClaimsSettleInfoBean getClaimsSettleInfo() {
		return claimsSettleInfo;
	}

	public void setClaimsSettleInfo(ClaimsSettleInfoBean claimsSettleInfo) {
		this.claimsSettleInfo = claimsSettleInfo;
	}

	public List<ClaimsImageInfosBean> getClaimsImageInfos() {
		return claimsImageInfos;
	}

	public void setClaimsImageInfos(List<ClaimsImageInfosBean> claimsImageInfos) {
		this.claimsImageInfos = claimsImageInfos;
	}

	/**
	 * Contact details of the claimant; isClaimsPersonInfo needs both fields non-empty.
	 */
	public static class ClaimsPersonInfoBean implements Serializable {
		private String claimsEmail;
		private String claimsPhone;

		public String getClaimsEmail() {
			return claimsEmail;
		}

		public void setClaimsEmail(String claimsEmail) {
			this.claimsEmail = claimsEmail;
		}

		public String getClaimsPhone() {
			return claimsPhone;
		}

		public void setClaimsPhone(String claimsPhone) {
			this.claimsPhone = claimsPhone;
		}

	}

	/**
	 * Payout account details, all strings defaulting to "". Only the name, number, province and
	 * code fields take part in isClaimsAccountInfo; bankName, both currency fields and
	 * payeeAddress do not.
	 */
	public static class ClaimsAccountInfoBean implements Serializable {
		private String claimsAccountName = "";
		private String bankName = "";
		private String payCurrency = "";
		private String payCurrencyCode = "";
		private String bankCode = "";
		private String bankProvince = "";
		private String bankNo = "";
		private String payeeAddress= "";

		public String getPayeeAddress() {
			return payeeAddress;
		}

		public void setPayeeAddress(String payeeAddress) {
			this.payeeAddress = payeeAddress;
		}

		public String getPayCurrencyCode() {
			return payCurrencyCode;
		}

		public void setPayCurrencyCode(String payCurrencyCode) {
			this.payCurrencyCode = payCurrencyCode;
		}

		public String getPayCurrency() {
			return payCurrency;
		}

		public void setPayCurrency(String payCurrency) {
			this.payCurrency = payCurrency;
		}

		public String getClaimsAccountName() {
			return claimsAccountName;
		}

		public void setClaimsAccountName(String claimsAccountName) {
			this.claimsAccountName = claimsAccountName;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public String getBankCode() {
			return bankCode;
		}

		public void setBankCode(String bankCode) {
			this.bankCode = bankCode;
		}

		public String getBankProvince() {
			return bankProvince;
		}

		public void setBankProvince(String bankProvince) {
			this.bankProvince = bankProvince;
		}

		public String getBankNo() {
			return bankNo;
		}

		public void setBankNo(String bankNo) {
			this.bankNo = bankNo;
		}
	}

	/**
	 * Postal delivery details for claim material, every field defaulting to "".
	 */
	public static class ClaimsDeliveryAddressBean implements Serializable {
		private String deliveryAddress = "";
		private String receiver = "";
		private String receiverPhone = "";
		private String prompt = "";
		private String remarks = "";
		private String material = "";

		public String getDeliveryAddress() {
			return deliveryAddress;
		}

		public void setDeliveryAddress(String deliveryAddress) {
			this.deliveryAddress = deliveryAddress;
		}

		public String getReceiver() {
			return receiver;
		}

		public void setReceiver(String receiver) {
			this.receiver = receiver;
		}

		public String getReceiverPhone() {
			return receiverPhone;
		}

		public void setReceiverPhone(String receiverPhone) {
			this.receiverPhone = receiverPhone;
		}

		public String getPrompt() {
			return prompt;
		}

		public void setPrompt(String prompt) {
			this.prompt = prompt;
		}

		public String getRemarks() {
			return remarks;
		}

		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}

		public String getMaterial() {
			return material;
		}

		public void setMaterial(String material) {
			this.material = material;
		}
	}

	/**
	 * Result of the claim review, with amounts held as float.
	 */
	public static class ClaimsSettleInfoBean implements Serializable {
		private String endDate;
		/**
		 * Both amounts are primitive floats, so a value never set reads as 0.0f and looks the same
		 * as a real zero; float also keeps only about seven significant digits.
		 */
		private float examAmt;
		private float rejeAmt;
		private String examResult = "";
		private String examReason = "";
		/**
		 * Unlike examResult and examReason, endDate and examComment start as null, so callers must
		 * allow for null on these two.
		 */
		private String examComment;

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public float getExamAmt() {
			return examAmt;
		}

		public void setExamAmt(float examAmt) {
			this.examAmt = examAmt;
		}

		public float getRejeAmt() {
			return rejeAmt;
		}

		public void setRejeAmt(float rejeAmt) {
			this.rejeAmt = rejeAmt;
		}

		public String getExamResult() {
			return examResult;
		}

		public void setExamResult(String examResult) {
			this.examResult = examResult;
		}

		public String getExamComment() {
			return examComment;
		}

		public void setExamComment(String examComment) {
			this.examComment = examComment;
		}

		public String getExamReason() {
			return examReason;
		}

		public void setExamReason(String examReason) {
			this.examReason = examReason;
		}

	}

	/** ClaimsImageInfosBean 资料详细类型 */
	public static class ClaimsImageInfosBean implements Serializable {
		/** imageType 资料类型 */
		private Integer imageType;
		/**
		 * Starts as an empty list, so getImageInfo returns a list, not null, until
		 * setImageInfo(null) is called.
		 */
		private ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();

		public Integer getImageType() {
			return imageType;
		}

		/**
		 * Takes a primitive int and autoboxes it into the Integer field, so this setter can never
		 * store null; imageType is null only if it was never set.
		 */
		public void setImageType(int imageType) {
			this.imageType = imageType;
		}

		public ArrayList<ImageInfo> getImageInfo() {
			return imageInfo;
		}

		public void setImageInfo(ArrayList<ImageInfo> imageInfo) {
			this.imageInfo = imageInfo;
		}
	}

	/**
	 * True only when the contact bean exists and both phone and email are non-empty;
	 * TextUtils.isEmpty treats null and "" alike. Example: phone set but email "" gives false,
	 * while a lone space " " counts as filled.
	 */
	public boolean isClaimsPersonInfo() {
		return getClaimsPersonInfo() != null
				&& !TextUtils.isEmpty(getClaimsPersonInfo().getClaimsPhone())
				&& !TextUtils.isEmpty(getClaimsPersonInfo().getClaimsEmail());
	}

	/**
	 * True only when the account bean exists and account name, bank number, province and bank code
	 * are each non-null and non-empty. Example: three set and bankCode still at its "" default
	 * gives false; the remaining account fields are never checked.
	 */
	public boolean isClaimsAccountInfo() {
		return getClaimsAccountInfo() != null
				&& !TextUtils.isEmpty(getClaimsAccountInfo()
				.getClaimsAccountName())
				&& !TextUtils.isEmpty(getClaimsAccountInfo().getBankNo())
				&& !TextUtils.isEmpty(getClaimsAccountInfo().getBankProvince())
				&& !TextUtils.isEmpty(getClaimsAccountInfo().getBankCode());
	}

	/**
	 * Public fields read and written directly, apart from the private fields with similar names:
	 * setting docuNo leaves docuno untouched, and the reverse.
	 */
	public String applyId = "";
	public String docuNo = ""; // 理赔进度

	/**
	 * Separate references from claimsAccountInfo, claimsSettleInfo and claimsImageInfos; all three
	 * start as null, and neither is-method reads them.
	 */
	public ClaimsAccountInfoBean accountInfo;
	public ClaimsSettleInfoBean settleInfo;
	public List<ClaimsImageInfosBean> imageInfos;
}
