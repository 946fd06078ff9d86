/*
 * Pairs a list of repayment rows with one ClaimsCaseUrlVo in a serializable holder. Each
 * RePayListBean row keeps money, document number, status code and name, insurance name and time,
 * all as Strings. Both fields are null until their setters run.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class RepayRecordListBean implements Serializable {
	private static final long serialVersionUID = 7034987907116212469L;
	/**
	 * The getter returns this same list reference, not a copy, so changes made through it also
	 * change this bean.
	 */
	private List<RePayListBean> repayList;
	private ClaimsCaseUrlVo caseUrlVo;

	public List<RePayListBean> getRepayList() {
		return repayList;
	}
	public void setRepayList(List<RePayListBean> repayList) {
		this.repayList = repayList;
	}
	public ClaimsCaseUrlVo getCaseUrlVo() {
		return caseUrlVo;
	}
	public void setCaseUrlVo(ClaimsCaseUrlVo caseUrlVo) {
		this.caseUrlVo = caseUrlVo;
	}


	/**
	 * Fixed serialVersionUID, so rows serialized earlier still read back after recompiling as long
	 * as the number stays the same.
	 */
	public static class RePayListBean implements Serializable {
		private static final long serialVersionUID = 1399608577520520524L;
		/**
		 * The amount stays a String, so nothing here rounds or parses it; callers must parse it
		 * before doing arithmetic.
		 */
		private String repayMoney;
		private String docuno;
		/**
		 * Status code and display name are separate fields that no setter keeps in line, so a
		 * change to one needs a matching change to the other.
		 */
		private String repayStatus;
		private String repayStatusName;
		private String insuranceName;
		private String repayTime;
		public String getRepayMoney() {
			return repayMoney;
		}
		public void setRepayMoney(String repayMoney) {
			this.repayMoney = repayMoney;
		}
		public String getDocuno() {
			return docuno;
		}
		public void setDocuno(String docuno) {
			this.docuno = docuno;
		}
		public String getRepayStatus() {
			return repayStatus;
		}
		public void setRepayStatus(String repayStatus) {
			this.repayStatus = repayStatus;
		}
		public String getRepayStatusName() {
			return repayStatusName;
		}
		public void setRepayStatusName(String repayStatusName) {
			this.repayStatusName = repayStatusName;
		}
		public String getInsuranceName() {
			return insuranceName;
		}
		public void setInsuranceName(String insuranceName) {
			this.insuranceName = insuranceName;
		}
		public String getRepayTime() {
			return repayTime;
		}
		public void setRepayTime(String repayTime) {
			this.repayTime = repayTime;
		}

	}
}
