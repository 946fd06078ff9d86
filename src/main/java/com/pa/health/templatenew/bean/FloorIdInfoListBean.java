/*
 * Holds a list of info entries, each a titled number with a unit and a button, plus a midline
 * color, on top of the shared background fields.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页保障 优势
 */

public class FloorIdInfoListBean extends FloorBaseDataResponse {


	//模块背景横线颜色
	private String midlineColor;

	//模块下保障信息
	private List<FloorIdInfoInfoBean> ensureModelList;

	public String getMidlineColor() {
		return midlineColor;
	}

	public void setMidlineColor(String midlineColor) {
		this.midlineColor = midlineColor;
	}

	public List<FloorIdInfoInfoBean> getEnsureModelList() {
		return ensureModelList;
	}

	public void setEnsureModelList(List<FloorIdInfoInfoBean> ensureModelList) {
		this.ensureModelList = ensureModelList;
	}

	/**
	 * Keeps number and unit as separate Strings and stores every color as a String, and no
	 * formatting or color parsing happens in this class.
	 */
	public static class FloorIdInfoInfoBean extends FloorItemBaseInfoBean implements Serializable {
		//数字标题
		private String mainTitle;
		//数字
		private String number;
		//文本单位
		private String unit;
		//文本
		private String buttonText;
		//文本路由
		private String buttonRouter;
		//按钮文字颜色
		private String textColor;
		//按钮背景颜色
		private String btnBackColor;
		//按钮文字颜色(优势模块)
		private String btnTextColor;

		public String getMainTitle() {
			return mainTitle;
		}

		public void setMainTitle(String mainTitle) {
			this.mainTitle = mainTitle;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getButtonText() {
			return buttonText;
		}

		public void setButtonText(String buttonText) {
			this.buttonText = buttonText;
		}

		/**
		 * The button text and the button route are stored independently, so one may be set without
		 * the other.
		 */
		public String getButtonRouter() {
			return buttonRouter;
		}

		public void setButtonRouter(String buttonRouter) {
			this.buttonRouter = buttonRouter;
		}

		/**
		 * textColor and btnTextColor are independent fields whose existing notes both describe a
		 * button text color, the second marked for the advantage module; setting one does not
		 * change the other.
		 */
		public String getTextColor() {
			return textColor;
		}

		public void setTextColor(String textColor) {
			this.textColor = textColor;
		}

		/**
		 * Color values pass through as given, so a null or malformed string comes back unchanged.
		 */
		public String getBtnBackColor() {
			return btnBackColor;
		}

		public void setBtnBackColor(String btnBackColor) {
			this.btnBackColor = btnBackColor;
		}

		public String getBtnTextColor() {
			return btnTextColor;
		}

		public void setBtnTextColor(String btnTextColor) {
			this.btnTextColor = btnTextColor;
		}
	}
}
