/*
 * Carries a list of bank card entries together with a count. Each entry holds bank and branch
 * codes and names, an icon URL, two forms of the account number and a card type name. Both classes
 * only store values through getters and setters. The count is a String kept apart from the list,
 * so nothing keeps it equal to the list's size.
 */
package com.cylevo.bean;

import java.io.Serializable;
import java.util.List;

public class BankCardListBean implements Serializable {

	/**
	 * A fixed version number, so serialized lists stay readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -5032806560772200495L;

	private List<BankCardBean> accountList;

	private String count;

	public List<BankCardBean> getAccountList() {
		return accountList;
	}

	public void setAccountList(List<BankCardBean> accountList) {
		this.accountList = accountList;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * An inner, non-static class: each card holds a reference to its enclosing BankCardListBean,
	 * needs one in order to be created, and serializing a card also serializes that list.
	 */
	public class BankCardBean implements Serializable {

		private static final long serialVersionUID = -9150663179457077071L;

		private String bankNo;

		private String bankName;

		private String subBranchCode;

		private String subBranchName;

		private String icoUrl;

		private String enAccountNo;

		private String unsensitiveAccountNo;

		private String bankCardTypeName;//银行卡类型名称

		public String getUnsensitiveAccountNo() {
			return unsensitiveAccountNo;
		}

		public void setUnsensitiveAccountNo(String unsensitiveAccountNo) {
			this.unsensitiveAccountNo = unsensitiveAccountNo;
		}

		public String getEnAccountNo() {
			return enAccountNo;
		}

		public void setEnAccountNo(String enAccountNo) {
			this.enAccountNo = enAccountNo;
		}

		public String getBankNo() {
			return bankNo;
		}

		public void setBankNo(String bankNo) {
			this.bankNo = bankNo;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public String getSubBranchCode() {
			return subBranchCode;
		}

		public void setSubBranchCode(String subBranchCode) {
			this.subBranchCode = subBranchCode;
		}

		public String getSubBranchName() {
			return subBranchName;
		}

		public void setSubBranchName(String subBranchName) {
			this.subBranchName = subBranchName;
		}

		public String getIcoUrl() {
			return icoUrl;
		}

		public void setIcoUrl(String icoUrl) {
			this.icoUrl = icoUrl;
		}

		public String getBankCardTypeName() {
			return bankCardTypeName;
		}

		public void setBankCardTypeName(String bankCardTypeName) {
			this.bankCardTypeName = bankCardTypeName;
		}
	}
}
