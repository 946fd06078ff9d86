/*
 * Carries one template floor through the list. It holds the floor's type id and index, its header,
 * its raw JSON data string and lists that some holders read directly. Holders such as BannerHolder
 * parse dataResponse into a floor-specific bean. GridHolder and MineExpertHolder read
 * bannerModelList instead. The parse flag and the old position are per-floor state kept alongside
 * the data.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateDataBean implements Serializable {
    /**
     * This field is public, so it can be changed without going through
     * setCardAndGiftInsuranceBeans. The two paths write the same list.
     */
    public List<MineCardAndGiftInsuranceBean> mCardAndGiftInsuranceBeans;

    /**
     * The value is -1 until setOldPosition runs, which marks that no earlier position has been
     * recorded.
     */
    private int oldPosition = -1; // 旧的位置

    /**
     * The flag starts false, and only setHadParseDataJson changes it within this class.
     */
    private boolean hadParseDataJson; // 是否已解析过模板的data数据

    private int templateId; // 模板type类型

    private int index; // 模板index

    private TitleBean headerResponse; // 标题

    /**
     * This is the raw JSON text that a holder's parseData turns into its own bean type, such as
     * FloorBannerListBean.
     */
    private String dataResponse; // json数据字符串

    /**
     * GridHolder and MineExpertHolder read this list straight from here rather than from
     * dataResponse.
     */
    private List<MineFloorBannerBean> bannerModelList;


    public List<MineFloorBannerBean> getBannerModelList() {
        return bannerModelList;
    }

    public void setBannerModelList(List<MineFloorBannerBean> bannerModelList) {
        this.bannerModelList = bannerModelList;
    }

    public List<MineCardAndGiftInsuranceBean> getCardAndGiftInsuranceBeans() {
        return mCardAndGiftInsuranceBeans;
    }

    public void setCardAndGiftInsuranceBeans(List<MineCardAndGiftInsuranceBean> cardAndGiftInsuranceBeans) {
        mCardAndGiftInsuranceBeans = cardAndGiftInsuranceBeans;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public TitleBean getHeaderResponse() {
        return headerResponse;
    }

    public void setHeaderResponse(TitleBean headerResponse) {
        this.headerResponse = headerResponse;
    }

    public String getDataResponse() {
        return dataResponse;
    }

    public void setDataResponse(String dataResponse) {
        this.dataResponse = dataResponse;
    }

    public boolean isHadParseDataJson() {
        return hadParseDataJson;
    }

    public void setHadParseDataJson(boolean hadParseDataJson) {
        this.hadParseDataJson = hadParseDataJson;
    }

    public int getOldPosition() {
        return oldPosition;
    }

    public void setOldPosition(int oldPosition) {
        this.oldPosition = oldPosition;
    }
}
