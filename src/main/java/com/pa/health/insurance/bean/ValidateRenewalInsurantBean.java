/*
 * Serializable result of a renewal check on the applicant and the insured persons. It holds two
 * lack-of-info markers as strings, a per-person list of InsurantValidateListBean, and a
 * RecognizeeVerifyInfoResp header. Fields are only stored and returned, so the list may be null
 * and is shared by reference.
 */
package com.pa.health.insurance.bean;

import com.pa.health.insurance.recognizee.bean.RecognizeeVerifyInfoResp;

import java.io.Serializable;
import java.util.List;

public class ValidateRenewalInsurantBean implements Serializable {
	private static final long serialVersionUID = 1879516961441540724L;
	/**
	 * The markers are strings rather than booleans, so their allowed values are set by whoever
	 * produces this object.
	 */
	private String applicantIsLackInfo;
	private String insurantIsLackInfo;
	private List<InsurantValidateListBean> insurantValidateList;
	private RecognizeeVerifyInfoResp headMsg;

	public RecognizeeVerifyInfoResp getHeadMsg() {
		return headMsg;
	}

	public void setHeadMsg(RecognizeeVerifyInfoResp headMsg) {
		this.headMsg = headMsg;
	}

	public String getApplicantIsLackInfo() {
		return applicantIsLackInfo;
	}

	public void setApplicantIsLackInfo(String applicantIsLackInfo) {
		this.applicantIsLackInfo = applicantIsLackInfo;
	}

	public String getInsurantIsLackInfo() {
		return insurantIsLackInfo;
	}

	public void setInsurantIsLackInfo(String insurantIsLackInfo) {
		this.insurantIsLackInfo = insurantIsLackInfo;
	}

	public List<InsurantValidateListBean> getInsurantValidateList() {
		return insurantValidateList;
	}

	public void setInsurantValidateList(List<InsurantValidateListBean> insurantValidateList) {
		this.insurantValidateList = insurantValidateList;
	}

	/**
	 * Each entry links one insurantId to its own isLackInfo marker through accessors, while
	 * isHealthNotice is a public field that is read and written directly.
	 */
	public static class InsurantValidateListBean implements Serializable {
		private String insurantId;
		private String isLackInfo;
		public String isHealthNotice;

		public String getInsurantId() {
			return insurantId;
		}

		public void setInsurantId(String insurantId) {
			this.insurantId = insurantId;
		}

		public String getIsLackInfo() {
			return isLackInfo;
		}

		public void setIsLackInfo(String isLackInfo) {
			this.isLackInfo = isLackInfo;
		}
	}
}
