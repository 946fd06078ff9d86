/*
 * Serializable result of a price calculation, holding the coverage amount, per-insured fees,
 * limits, deductible, surcharge, discount data and display strings, all behind plain getters and
 * setters with no derived logic. Money values are kept as String, except coverageAmount (float)
 * and addPrice (double). The nested InsurantsInfo carries one insured person's id and fee.
 * JoinHrcMessageBean holds the message, image, URL and tips for a popup.
 */
package com.pa.health.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 计算价格
 */
public class CalcPrice implements Serializable {

	/**
	 * Fixed serial version, so serialized instances stay readable while the field layout stays
	 * compatible; changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -5261387668547867902L;

	/**
	 * 保额
	 */
	private float coverageAmount;

	/** 被保人信息 **/
	private List<InsurantsInfo> insurantsInfo;

	private String insuranceId;// 产品id

	private String additionalService; // 附加服务

	private String isShareCoverage; // 是否共享保额

	private String price;// 价格

	private String limit;// 保障额度

	private String optionalLimit;// 可选保障额度

	private String policyNo;// 保单号

	private String renewalNo;

	private String lifeLimit;

	private String deductiblePerYear;

	private String hospitalArea;
	/**
	 * 加价价格
	 */
	private double addPrice;

	/**
	 * 加价描述
	 */
	private String addPriceDesc;

	//原价，显示使用
	private String originalPrice;
	//折扣价，显示使用
	private String discount;

	// 是否显示折扣
	private String isShowDiscount;

	/**
	 * These display strings are kept apart from originalPrice and price; nothing here ties them
	 * together, so setting one does not update the other.
	 */
	private String originalPriceStr;

	private String priceStr;

	//健康有礼弹框
	private JoinHrcMessageBean hrcDiscountMessage;

	//折扣描述信息
	private String discountMsg;
	/**
	 * discountCouponMsg has no link to discountMsg in this class; each is set and read on its own.
	 */
	private String discountCouponMsg;

	public String getDiscountCouponMsg() {
		return discountCouponMsg;
	}

	public void setDiscountCouponMsg(String discountCouponMsg) {
		this.discountCouponMsg = discountCouponMsg;
	}

	public String getDiscountMsg() {
		return discountMsg;
	}

	public void setDiscountMsg(String discountMsg) {
		this.discountMsg = discountMsg;
	}

	/**
	 * isShowDiscount is a String, not a boolean, and any check of its value is left to the caller.
	 */
	public String getIsShowDiscount() {
		return isShowDiscount;
	}

	public void setIsShowDiscount(String isShowDiscount) {
		this.isShowDiscount = isShowDiscount;
	}

	/**
	 * Returns the stored list itself, so callers that add or remove entries change this bean's
	 * insured list; it is null until set.
	 */
	public List<InsurantsInfo> getInsurantsInfo() {
		return insurantsInfo;
	}

	public void setInsurantsInfo(List<InsurantsInfo> insurantsInfo) {
		this.insurantsInfo = insurantsInfo;
	}

	public String getIsShareCoverage() {
		return isShareCoverage;
	}

	public void setIsShareCoverage(String isShareCoverage) {
		this.isShareCoverage = isShareCoverage;
	}

	public String getInsuranceId() {
		return insuranceId;
	}

	public void setInsuranceId(String insuranceId) {
		this.insuranceId = insuranceId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getOptionalLimit() {
		return optionalLimit;
	}

	public void setOptionalLimit(String optionalLimit) {
		this.optionalLimit = optionalLimit;
	}

	public String getAdditionalService() {
		return additionalService;
	}

	public void setAdditionalService(String additionalService) {
		this.additionalService = additionalService;
	}

	public String getLifeLimit() {
		return lifeLimit;
	}

	public void setLifeLimit(String lifeLimit) {
		this.lifeLimit = lifeLimit;
	}

	public String getDeductiblePerYear() {
		return deductiblePerYear;
	}

	public void setDeductiblePerYear(String deductiblePerYear) {
		this.deductiblePerYear = deductiblePerYear;
	}

	public String getHospitalArea() {
		return hospitalArea;
	}

	public void setHospitalArea(String hospitalArea) {
		this.hospitalArea = hospitalArea;
	}

	/**
	 * Coverage amount is a primitive float, so it reads 0.0 when never set rather than null.
	 */
	public float getCoverageAmount() {
		return coverageAmount;
	}

	public void setCoverageAmount(float coverageAmount) {
		this.coverageAmount = coverageAmount;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getRenewalNo() {
		return renewalNo;
	}

	public void setRenewalNo(String renewalNo) {
		this.renewalNo = renewalNo;
	}

	/**
	 * addPrice is a primitive double and defaults to 0.0 when unset, unlike the String price
	 * fields, which default to null.
	 */
	public double getAddPrice() {
		return addPrice;
	}

	public void setAddPrice(double addPrice) {
		this.addPrice = addPrice;
	}

	public String getAddPriceDesc() {
		return addPriceDesc;
	}

	public void setAddPriceDesc(String addPriceDesc) {
		this.addPriceDesc = addPriceDesc;
	}

	public String getOriginalPriceStr() {
		return originalPriceStr;
	}

	public void setOriginalPriceStr(String originalPriceStr) {
		this.originalPriceStr = originalPriceStr;
	}

	public String getPriceStr() {
		return priceStr;
	}

	public void setPriceStr(String priceStr) {
		this.priceStr = priceStr;
	}

	public JoinHrcMessageBean getHrcDiscountMessage() {
		return hrcDiscountMessage;
	}

	public void setHrcDiscountMessage(JoinHrcMessageBean hrcDiscountMessage) {
		this.hrcDiscountMessage = hrcDiscountMessage;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

	/**
	 * One insured person's share of the price; final, so it cannot be subclassed, and it carries
	 * its own serial version.
	 */
	public static final class InsurantsInfo implements Serializable {
		private static final long serialVersionUID = -5713299406314866191L;
		private String insurantId;// 被保人id
		private String insurantFee;// 被保人支付金额

		public String getInsurantId() {
			return insurantId;
		}

		public void setInsurantId(String insurantId) {
			this.insurantId = insurantId;
		}

		public String getInsurantFee() {
			return insurantFee;
		}

		public void setInsurantFee(String insurantFee) {
			this.insurantFee = insurantFee;
		}

	}

	/**
	 * Popup content held by hrcDiscountMessage; unlike InsurantsInfo it declares no
	 * serialVersionUID, so Java derives one from the class shape.
	 */
	public static class JoinHrcMessageBean implements Serializable{

		private String message;
		private String image;
		private String url;
		private String tips;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getTips() {
			return tips;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}
	}


}
