/*
 * Holds the fast-menu entries of a floor, each an image, a route and a coloured main title, on top
 * of the shared background fields.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 快速导航
 */

public class FloorIdFastMenuListBean extends FloorBaseDataResponse {
	//快速导航内容
	private List<FloorFastMenuInfoBean> fastModelList;

	public List<FloorFastMenuInfoBean> getFastModelList() {
		return fastModelList;
	}

	public void setFastModelList(List<FloorFastMenuInfoBean> fastModelList) {
		this.fastModelList = fastModelList;
	}

	/**
	 * Static nested and Serializable on its own; whether the inherited FloorItemBaseInfoBean
	 * fields also serialize depends on that class.
	 */
	public static class FloorFastMenuInfoBean extends FloorItemBaseInfoBean implements Serializable {
		//图片地址
		private String imgUrl;
		//是否是动态图片，0不是，1是
		private int gifFlag;
		//路由
		private String router;
		//主标题
		private String mainTitle;
		//主标题颜色
		private String mainTitleColor;

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		/**
		 * A plain int, so an unset flag reads 0, the same as the documented "not animated" value;
		 * any value other than 0 or 1 passes through unchanged.
		 */
		public int getGifFlag() {
			return gifFlag;
		}

		public void setGifFlag(int gifFlag) {
			this.gifFlag = gifFlag;
		}

		public String getRouter() {
			return router;
		}

		public void setRouter(String router) {
			this.router = router;
		}

		public String getMainTitle() {
			return mainTitle;
		}

		public void setMainTitle(String mainTitle) {
			this.mainTitle = mainTitle;
		}


		/**
		 * The color is a plain String, and no format check happens here.
		 */
		public String getMainTitleColor() {
			return mainTitleColor;
		}

		public void setMainTitleColor(String mainTitleColor) {
			this.mainTitleColor = mainTitleColor;
		}
	}
}
