/*
 * Holds the values a heart-rate screen shows as serializable state: current and max-average rates,
 * age, unit, type, titles, disclaimer texts, a daily-credit URL, a router string, and lists of
 * rings, router properties, award buttons and sport tasks. Every accessor reads or writes one
 * field directly with no checks or conversions, so the bean has no order of calls to keep. Rates
 * and age are kept as strings, and formatting or parsing happens wherever they are read.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class HeartBean implements Serializable
{
	/**
	 * Public, with no accessor, and starts as "" so it is never null unless reassigned.
	 */
	public String taskCode = "";
	/**
	 * A fixed serialVersionUID keeps instances serialized before a compatible change readable
	 * afterwards; changing it makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = 5666392783707311843L;
	private String age;
	private String buttonDesc;
	private String creditDailyUrl;
	/**
	 * Heart-rate values are strings, so an empty or non-numeric value is stored as given; a caller
	 * that parses it must handle that case.
	 */
	private String currentHeartRate;
	private String dataSourceManager;
	private String disclaimer;
	private String disclaimerDes;
	private String headingTitle;
	private String maxAveHeartRate;
	/**
	 * All four lists stay null until set and are shared by reference, not copied, when set or
	 * read.
	 */
	private List<ExerciseRingBean> ringDetailList;
	private List<RouterPropertiesBean> routerProperties;
	private String router;
	private List<AwardButtonBean> awardButtonList;
	private String titleFirst;
	private String titleSecond;
	private String type;
	private String unBindButtonDes;
	private String unit;
	private List<SportTaskVoListBean> sportTaskVoList;
	private String tips;

	public String getTips()
	{
		return tips;
	}

	public void setTips(String tips)
	{
		this.tips = tips;
	}

	public String getDataSourceManager()
	{
		return dataSourceManager;
	}

	public void setDataSourceManager(String dataSourceManager)
	{
		this.dataSourceManager = dataSourceManager;
	}

	/**
	 * The this. qualifier here makes no difference, because no parameter or local shadows the
	 * field.
	 */
	public String getAge()
	{
		return this.age;
	}

	public void setAge(String age)
	{
		this.age = age;
	}

	public String getButtonDesc()
	{
		return this.buttonDesc;
	}

	public void setButtonDesc(String buttonDesc)
	{
		this.buttonDesc = buttonDesc;
	}

	public String getCreditDailyUrl()
	{
		return this.creditDailyUrl;
	}

	public void setCreditDailyUrl(String creditDailyUrl)
	{
		this.creditDailyUrl = creditDailyUrl;
	}

	public String getDisclaimer()
	{
		return this.disclaimer;
	}

	public void setDisclaimer(String disclaimer)
	{
		this.disclaimer = disclaimer;
	}

	public String getDisclaimerDes()
	{
		return this.disclaimerDes;
	}

	public void setDisclaimerDes(String disclaimerDes)
	{
		this.disclaimerDes = disclaimerDes;
	}

	public String getHeadingTitle()
	{
		return this.headingTitle;
	}

	public void setHeadingTitle(String headingTitle)
	{
		this.headingTitle = headingTitle;
	}

	public String getMaxAveHeartRate()
	{
		return this.maxAveHeartRate;
	}

	public void setMaxAveHeartRate(String maxAveHeartRate)
	{
		this.maxAveHeartRate = maxAveHeartRate;
	}

	public String getCurrentHeartRate()
	{
		return this.currentHeartRate;
	}

	public void setCurrentHeartRate(String currentHeartRate)
	{
		this.currentHeartRate = currentHeartRate;
	}
	
	public String getTitleFirst() {
		return titleFirst;
	}
	public void setTitleFirst(String titleFirst) {
		this.titleFirst = titleFirst;
	}
	public String getTitleSecond() {
		return titleSecond;
	}
	public void setTitleSecond(String titleSecond) {
		this.titleSecond = titleSecond;
	}
	public String getUnBindButtonDes() {
		return unBindButtonDes;
	}
	public void setUnBindButtonDes(String unBindButtonDes) {
		this.unBindButtonDes = unBindButtonDes;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public String getRouter() {
		return router;
	}

	public void setRouter(String router) {
		this.router = router;
	}

	public List<ExerciseRingBean> getRingDetailList() {
		return ringDetailList;
	}

	public void setRingDetailList(List<ExerciseRingBean> ringDetailList) {
		this.ringDetailList = ringDetailList;
	}

	public List<RouterPropertiesBean> getRouterProperties() {
		return routerProperties;
	}

	public void setRouterProperties(List<RouterPropertiesBean> routerProperties) {
		this.routerProperties = routerProperties;
	}

	public List<SportTaskVoListBean> getSportTaskVoList() {
		return sportTaskVoList;
	}

	public void setSportTaskVoList(List<SportTaskVoListBean> sportTaskVoList) {
		this.sportTaskVoList = sportTaskVoList;
	}

	public List<AwardButtonBean> getAwardButtonList()
	{
		return awardButtonList;
	}

	public void setAwardButtonList(List<AwardButtonBean> awardButtonList)
	{
		this.awardButtonList = awardButtonList;
	}
}
