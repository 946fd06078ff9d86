/*
 * Serializable holder for a bound card's identifiers and a message string, with plain accessors
 * and no checks on any value.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class UpdateAutoRenewalCard implements Serializable {

	private static final long serialVersionUID = -701607376306964802L;
	private String bindId;/*银行卡id*/
	private String unsensitiveAccountNo;/*银行卡no*/
	/**
	 * Two forms of the account number are carried side by side. This class does not derive one
	 * from the other, so whoever fills the object must set both.
	 */
	private String enAccountNo; /*加密银行卡no*/
	private String dialogMsg; /*成功时候的弹框内容*/

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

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

	public String getDialogMsg() {
		return dialogMsg;
	}

	public void setDialogMsg(String dialogMsg) {
		this.dialogMsg = dialogMsg;
	}
}
