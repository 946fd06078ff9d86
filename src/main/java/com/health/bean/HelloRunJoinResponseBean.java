/*
 * Holds a join response as public fields with no accessors: code and msg, titles, credit texts, a
 * list of PrivilegeBean entries, and third-party display strings.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class HelloRunJoinResponseBean implements Serializable
{
	public String code;
	public String msg;
	public String newTitle;
	public String newDes;
	public String buttonDes;
	public String healthCredit;
	public String healthCreditDes;
	public String status;
	/**
	 * Null unless the source provides it; each entry is a PrivilegeBean.
	 */
	public List<PrivilegeBean> thirdInsList;
	public String thirdBottomDes;
	public String thirdBottonRouter;
	public String thirdInsTitle;
	public String thirdInsDes;
	public String integralScore;
	public String thirdImgUrl;

	public String thirdCreditDes;
	public String thirdCreditScore;
	public String thirdCretditCurScore;
	public String thirdBMIDes;
	public String thirdButtonDes;
}
