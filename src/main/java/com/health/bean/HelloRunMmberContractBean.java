/*
 * Holds a response for a membership contract screen: status, code and msg, four title fields,
 * image and club URLs, a joined-people count, task texts, and a button label and URL. Each getter
 * and setter reads or writes one field directly with no checks, so null stays null and nothing
 * depends on the order of calls. All values, including the joined-people count, are kept as
 * strings, so anything numeric is parsed wherever it is read.
 */
package com.health.bean;

import java.io.Serializable;

public class HelloRunMmberContractBean implements Serializable
{
	private String status;
	private String titleA;
	private String titleB;
	private String ticleC;
	private String ticleD;
	private String imgUrl;
	private String hellorunClubUrl;
	private String buttonDes;
	/**
	 * The only field that begins with a capital letter.
	 */
	private String JoinPeople;
	private String taskTitle;
	private String taskDes;
	private String taskImg;
	private String taskButton;
	private String buttonUrl;
	private String msg;
	private String code;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitleA() {
		return titleA;
	}

	public void setTitleA(String titleA) {
		this.titleA = titleA;
	}

	public String getTitleB() {
		return titleB;
	}

	public void setTitleB(String titleB) {
		this.titleB = titleB;
	}

	public String getTicleC() {
		return ticleC;
	}

	public void setTicleC(String ticleC) {
		this.ticleC = ticleC;
	}

	public String getTicleD() {
		return ticleD;
	}

	public void setTicleD(String ticleD) {
		this.ticleD = ticleD;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getHellorunClubUrl() {
		return hellorunClubUrl;
	}

	public void setHellorunClubUrl(String hellorunClubUrl) {
		this.hellorunClubUrl = hellorunClubUrl;
	}

	public String getButtonDes() {
		return buttonDes;
	}

	public void setButtonDes(String buttonDes) {
		this.buttonDes = buttonDes;
	}

	public String getJoinPeople() {
		return JoinPeople;
	}

	/**
	 * The parameter is joinPeople in lower case, so it does not shadow the field JoinPeople and no
	 * this. qualifier is needed.
	 */
	public void setJoinPeople(String joinPeople) {
		JoinPeople = joinPeople;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public String getTaskDes() {
		return taskDes;
	}

	public void setTaskDes(String taskDes) {
		this.taskDes = taskDes;
	}

	public String getTaskImg() {
		return taskImg;
	}

	public void setTaskImg(String taskImg) {
		this.taskImg = taskImg;
	}

	public String getTaskButton() {
		return taskButton;
	}

	public void setTaskButton(String taskButton) {
		this.taskButton = taskButton;
	}

	public String getButtonUrl() {
		return buttonUrl;
	}

	public void setButtonUrl(String buttonUrl) {
		this.buttonUrl = buttonUrl;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
