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
}
