/*
 * Serializable data holder for an activity entry: title, description, icon link, jump link and
 * jump type, plus nested popup data. getActivityCover copies the six flat fields into a new
 * ActivityCover and leaves popInfo out. PopInfo holds the popup picture, the navigation path and a
 * navigation type whose values are named by the POP_NAV_TYPE constants.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {
	
    private String title;		//标题
    private String desc;		//活动描述
    private String picUrl;		//图标链接

	private String activityId;
	private String linkUrl;		//跳转链接
	private int routerType;		//跳转类型
    private PopInfo popInfo;		//弹窗相关信息


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public int getRouterType() {
		return routerType;
	}

	public void setRouterType(int routerType) {
		this.routerType = routerType;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public PopInfo getPopInfo() {
		return popInfo;
	}

	public void setPopInfo(PopInfo popInfo) {
		this.popInfo = popInfo;
	}

	/**
	 * These constants sit on the outer class but describe PopInfo.popNavType, not routerType.
	 */
	public static final int POP_NAV_TYPE_DEFAULT = 0;//无跳转
	public static final int POP_NAV_TYPE_NATIVE = 1;//原生路径跳转
	public static final int POP_NAV_TYPE_H5 = 2;//H5页面跳转

	/**
	 * Nested popup settings; popInfo on the outer bean stays null until setPopInfo is called.
	 */
	public static class PopInfo implements Serializable {
    	private String popPic;
    	private String popNavPath;
		private int popNavType;//跳转的类型（0-无跳转，1-原生路径，2-H5页面）

		public int getPopNavType() {
			return popNavType;
		}

		public void setPopNavType(int popNavType) {
			this.popNavType = popNavType;
		}

		public String getPopPic() {
			return popPic;
		}

		public void setPopPic(String popPic) {
			this.popPic = popPic;
		}

		public String getPopNavPath() {
			return popNavPath;
		}

		public void setPopNavPath(String popNavPath) {
			this.popNavPath = popNavPath;
		}
	}

	/**
	 * Builds a fresh ActivityCover on each call from the current getter values. popInfo is not
	 * carried over, so code that reads only the cover can't see popup data. Later changes to this
	 * bean don't reach an already built cover.
	 */
	public ActivityCover getActivityCover(){
		ActivityCover activityCover = new ActivityCover();
		activityCover.setActivityId(getActivityId());
		activityCover.setTitle(getTitle());
		activityCover.setDesc(getDesc());
		activityCover.setPicUrl(getPicUrl());
		activityCover.setLinkUrl(getLinkUrl());
		activityCover.setRouterType(getRouterType());
		return activityCover;
	}

}
