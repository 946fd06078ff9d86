package com.pa.health.lib.component.hospital;

import com.pa.health.lib.component.BaseProvider;

/**
 * 医院列表，搜索列表
 */
public interface HospitalProvider extends BaseProvider {

    /**
     * 打开医院列表
     */
    void showHospitalList(int hospitalFlg, String cityName, int keyword);

    /**
     * 打开医院详情页
     */
    void openHospitalDetail(String hospitalId, String hospitalName,
                            String hospitalGrade, String hospitalAddress,
                            String hospitalPhone, String cityName,
                            Double longitude, Double latitude, String backId);

    /**
     * 打开医院搜索（按医院类型、地区与当前位置）
     */
    void openHospitalSearch(String hospitalTypeCode, String hospitalTypeName, String cityName,
                            String cityId, String provId, String countryId,
                            Double longitude, Double latitude, String areaName);
}
