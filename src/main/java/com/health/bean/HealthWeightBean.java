/*
 * Holds the data for a weight screen as plain serializable state: display strings, a report URL,
 * an upload route, a task list, a weight report object, router properties and a nested Hrcinfo
 * profile. Values come in through setters and go out unchanged through getters, with no checks or
 * conversions. The only default is taskCode, which starts as an empty string. No method depends on
 * another or needs calls in any order.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class HealthWeightBean implements Serializable
{
	private String weightReportUrl;
	private String helloRunHeight;
	private String titleFirst;
	private String titleSecond;
	private String buttonDesc;
	private String dataSourceManager;
	private String unBindButtonDes;
	/**
	 * Public and set to "" at construction, so reading it gives an empty string instead of null
	 * until someone reassigns it; unlike the other fields it has no accessor.
	 */
	public String taskCode = "";

	public String getButtonDesc()
	{
		return buttonDesc;
	}

	public void setButtonDesc(String buttonDesc)
	{
		this.buttonDesc = buttonDesc;
	}

	public String getDataSourceManager()
	{
		return dataSourceManager;
	}

	public void setDataSourceManager(String dataSourceManager)
	{
		this.dataSourceManager = dataSourceManager;
	}

	public String getHelloRunHeight()
	{
		return helloRunHeight;
	}

	public void setHelloRunHeight(String helloRunHeight)
	{
		this.helloRunHeight = helloRunHeight;
	}

	public String getTitleFirst()
	{
		return titleFirst;
	}

	public void setTitleFirst(String titleFirst)
	{
		this.titleFirst = titleFirst;
	}

	public String getTitleSecond()
	{
		return titleSecond;
	}

	public void setTitleSecond(String titleSecond)
	{
		this.titleSecond = titleSecond;
	}

	public String getUnBindButtonDes()
	{
		return unBindButtonDes;
	}

	public void setUnBindButtonDes(String unBindButtonDes)
	{
		this.unBindButtonDes = unBindButtonDes;
	}

	/**
	 * These fields are declared among the accessors; in Java the position of a field declaration
	 * does not change behaviour.
	 */
	private String uploadRouter;
	private Hrcinfo hrcinfo;

	public String getWeightReportUrl()
	{
		return weightReportUrl;
	}

	public void setWeightReportUrl(String weightReportUrl)
	{
		this.weightReportUrl = weightReportUrl;
	}

	/**
	 * Both lists are null until their setters run; the getters return the stored reference, so a
	 * caller that changes a returned list changes this bean's state.
	 */
	private List<SportTaskVoListBean> taskList;
	private WeightInfoBean userVdpWeightReport;

	private List<CommHealthRouterProperty> routerProperties;

	public List<CommHealthRouterProperty> getRouterProperties()
	{
		return routerProperties;
	}

	public void setRouterProperties(List<CommHealthRouterProperty> routerProperties)
	{
		this.routerProperties = routerProperties;
	}

	public List<SportTaskVoListBean> getTaskList()
	{
		return taskList;
	}

	public void setTaskList(List<SportTaskVoListBean> taskList)
	{
		this.taskList = taskList;
	}

	public WeightInfoBean getUserVdpWeightReport()
	{
		return userVdpWeightReport;
	}

	public void setUserVdpWeightReport(WeightInfoBean userVdpWeightReport)
	{
		this.userVdpWeightReport = userVdpWeightReport;
	}

	public String getUploadRouter()
	{
		return uploadRouter;
	}

	public void setUploadRouter(String uploadRouter)
	{
		this.uploadRouter = uploadRouter;
	}

	public Hrcinfo getHrcinfo()
	{
		return hrcinfo;
	}

	public void setHrcinfo(Hrcinfo hrcinfo)
	{
		this.hrcinfo = hrcinfo;
	}

	/**
	 * Static nested, so an Hrcinfo can be created and serialized without an enclosing
	 * HealthWeightBean.
	 */
	public static class Hrcinfo implements Serializable
	{
		/**
		 * A stored flag, not computed from height, weight, birthday, age or sex; whoever fills the
		 * object must keep it consistent with those fields.
		 */
		private boolean allNotNull;
		private String height;
		private String weight;
		private String birthday;
		private String age;
		private String sex;

		public boolean isAllNotNull()
		{
			return allNotNull;
		}

		public void setAllNotNull(boolean allNotNull)
		{
			this.allNotNull = allNotNull;
		}

		public String getHeight()
		{
			return height;
		}

		public void setHeight(String height)
		{
			this.height = height;
		}

		public String getWeight()
		{
			return weight;
		}

		public void setWeight(String weight)
		{
			this.weight = weight;
		}

		public String getBirthday()
		{
			return birthday;
		}

		public void setBirthday(String birthday)
		{
			this.birthday = birthday;
		}

		public String getAge()
		{
			return age;
		}

		public void setAge(String age)
		{
			this.age = age;
		}

		public String getSex()
		{
			return sex;
		}

		public void setSex(String sex)
		{
			this.sex = sex;
		}

		@Override
		public String toString()
		{
			// Strings are wrapped in single quotes and null prints as null, e.g. height "170" with
			// a null sex gives height='170', sex='null'.
			return "Hrcinfo{" +
					"allNotNull=" + allNotNull +
					", height='" + height + '\'' +
					", weight='" + weight + '\'' +
					", birthday='" + birthday + '\'' +
					", age='" + age + '\'' +
					", sex='" + sex + '\'' +
					'}';
		}
	}
}
