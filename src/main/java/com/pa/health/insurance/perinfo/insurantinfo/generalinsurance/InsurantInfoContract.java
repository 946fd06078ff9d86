package com.pa.health.insurance.perinfo.insurantinfo.generalinsurance;

import com.pa.health.insurance.bean.Insurant;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.callback.BaseCallback;

/**
 * 被保险人信息
 *
 */
public class InsurantInfoContract {

    /**
     * 查詢，更新，添加被保险人信息接口
     */
    public interface InsurantApi {

        /**
         * 初始化资料
         *
         * @param userId         用户Id
         * @param accessToken    用户token
         * @param callbackToSuc callback
         */
        void initInsurant(String userId, String accessToken, BaseCallback callbackToSuc);

        /**
         * 查询被保险人请求
         *
         * @param userId        用户ID
         * @param accessToken   用户token
         * @param insurantId    被保人Id
         * @param callbackToSuc callback
         */
        void queryInsurant(String userId, String accessToken, String insurantId,
                           BaseCallback callbackToSuc);

        /**
         * 编辑被保险人请求
         *
         * @param userId           用户ID
         * @param accessToken      用户token
         * @param insurantId       被保人Id
         * @param insurantName     被保人姓名
         * @param insurantIdType   被保人证件类型
         * @param insurantNo       被保人证件号码
         * @param insurantPhone    被保人电话
         * @param insurantSex      被保险人性别
         * @param insurantBirthday 被保人出生日期时间戳
         * @param callbackToSuc    callback
         */
        void updateInsurant(String userId, String accessToken, String insurantId, String insurantName,
                            Integer insurantIdType, String insurantNo, String insurantPhone,
                            Integer insurantSex, long insurantBirthday,
                            String insurantPermanentResidence, Integer relation,
                            Integer hasSocialSecurity, String insurantBirthTime, String emergencyLinkman, String emergencyContacts,
                            String emergencyRelation, String extraInfo,
                            BaseCallback callbackToSuc);

        /**
         * 添加被保险人请求
         *
         * @param userId           用户ID
         * @param accessToken      用户token
         * @param insurantName     被保人姓名
         * @param insurantIdType   被保人证件类型
         * @param insurantNo       被保人证件号码
         * @param insurantSex      被保险人性别
         * @param insurantBirthday 被保人出生日期时间戳
         * @param callbackToSuc    callback
         */
        void addInsurant(String userId, String accessToken, String insurantName, Integer insurantIdType,
                         String insurantNo, String insurantPhone, Integer insurantSex,
                         long insurantBirthday, String insurantPermanentResidence, Integer relation,
                         Integer hasSocialSecurity, String insurantBirthTime, String emergencyLinkman, String emergencyContacts,
                         String emergencyRelation,
                         BaseCallback callbackToSuc);
    }

    /**
     * 被保险人数据接口,初始化等特殊提交方法处理
     */
    public interface InsurantPresenter {

        /**
         * 初始化资料
         *
         * @param userId      用户Id
         * @param accessToken 用户token
         */
        void initInsurant(String userId, String accessToken);

        /**
         * 查询被保险人请求
         *
         * @param userId      用户ID
         * @param accessToken 用户token
         * @param insurantId  被保人Id
         */
        void queryInsurant(String userId, String accessToken, String insurantId);

        /**
         * 编辑被保险人请求
         *
         * @param userId           用户ID
         * @param accessToken      用户token
         * @param insurantId       被保人Id
         * @param insurantName     被保人姓名
         * @param insurantIdType   被保人证件类型
         * @param insurantNo       被保人证件号码
         * @param insurantPhone    被保人电话
         * @param insurantSex      被保险人性别
         * @param insurantBirthday 被保人出生日期时间戳
         */
        void updateInsurant(String userId, String accessToken, String insurantId, String insurantName,
                            Integer insurantIdType,
                            String insurantNo, String insurantPhone, Integer insurantSex,
                            long insurantBirthday,
                            String insurantPermanentResidence, Integer relation,
                            Integer hasSocialSecurity, String insurantBirthTime, String emergencyLinkman, String emergencyContacts,
                            String emergencyRelation, String extraInfo);

        /**
         * 添加被保险人请求
         *
         * @param userId           用户ID
         * @param accessToken      用户token
         * @param insurantName     被保人姓名
         * @param insurantIdType   被保人证件类型
         * @param insurantNo       被保人证件号码
         * @param insurantSex      被保险人性别
         * @param insurantBirthday 被保人出生日期时间戳
         */
        void addInsurant(String userId, String accessToken, String insurantName, Integer insurantIdType,
                         String insurantNo, String insurantPhone, Integer insurantSex,
                         long insurantBirthday, String insurantPermanentResidence, Integer relation,
                         Integer hasSocialSecurity, String insurantBirthTime, String emergencyLinkman, String emergencyContacts,
                         String emergencyRelation);
    }

    /**
     * 被保险实现接口
     */
    public interface InsurantDataApi {

        /**
         * 查询被保险人请求
         *
         * @param userId      用户ID
         * @param accessToken 用户token
         * @param insurantId  被保人Id
         */
        void queryInsurant(String userId, String accessToken, String insurantId);

        /**
         * 编辑被保险人请求
         *
         * @param userId           用户ID
         * @param accessToken      用户token
         * @param insurantId       被保人Id
         * @param insurantName     被保人姓名
         * @param insurantIdType   被保人证件类型
         * @param insurantNo       被保人证件号码
         * @param insurantPhone    被保人电话
         * @param insurantSex      被保险人性别
         * @param insurantBirthday 被保人出生日期时间戳
         */
        void updateInsurant(String userId, String accessToken, String insurantId, String insurantName,
                            Integer insurantIdType, String insurantNo, String insurantPhone,
                            Integer insurantSex, long insurantBirthday, String insurantPermanentResidence,
                            Integer relation, Integer hasSocialSecurity, String insurantBirthTime);

        /**
         * 添加被保险人请求
         *
         * @param userId           用户ID
         * @param accessToken      用户token
         * @param insurantName     被保人姓名
         * @param insurantIdType   被保人证件类型
         * @param insurantNo       被保人证件号码
         * @param insurantSex      被保险人性别
         * @param insurantBirthday 被保人出生日期时间戳
         */
        void addInsurant(String userId, String accessToken, String insurantName, Integer insurantIdType,
                         String insurantNo, String insurantPhone, Integer insurantSex,
                         long insurantBirthday, String insurantPermanentResidence, Integer relation,
                         Integer hasSocialSecurity, String insurantBirthTime);
    }

    /**
     * 被保险人接口
     */
    public interface InsurantSaveApi {


        /**
         * 查询被保险人请求
         *
         * @param userId        用户ID
         * @param accessToken   用户token
         * @param insurantId    被保人Id
         * @param callbackToSuc callback
         */
        void queryInsurant(String userId, String accessToken, String insurantId,
                           BaseCallback callbackToSuc);

        /**
         * 编辑被保险人请求
         *
         * @param userId           用户ID
         * @param accessToken      用户token
         * @param insurantId       被保人Id
         * @param insurantName     被保人姓名
         * @param insurantIdType   被保人证件类型
         * @param insurantNo       被保人证件号码
         * @param insurantPhone    被保人电话
         * @param insurantSex      被保险人性别
         * @param insurantBirthday 被保人出生日期时间戳
         * @param callbackToSuc    callback
         */
        void updateInsurant(String userId, String accessToken, String insurantId, String insurantName,
                            Integer insurantIdType, String insurantNo, String insurantPhone,
                            Integer insurantSex, long insurantBirthday,
                            String insurantPermanentResidence, Integer relation,
                            Integer hasSocialSecurity, String insurantBirthTime,
                            BaseCallback callbackToSuc);

        /**
         * 添加被保险人请求
         *
         * @param userId           用户ID
         * @param accessToken      用户token
         * @param insurantName     被保人姓名
         * @param insurantIdType   被保人证件类型
         * @param insurantNo       被保人证件号码
         * @param insurantSex      被保险人性别
         * @param insurantBirthday 被保人出生日期时间戳
         * @param callbackToSuc    callback
         */
        void addInsurant(String userId, String accessToken, String insurantName, Integer insurantIdType,
                         String insurantNo, String insurantPhone, Integer insurantSex,
                         long insurantBirthday, String insurantPermanentResidence, Integer relation,
                         Integer hasSocialSecurity, String insurantBirthTime,
                         BaseCallback callbackToSuc);
    }

    /**
     * 被保险人View接口实现
     */
    public interface InsurantView {

        /**
         * 显示数据加载进度条
         */
        void showProgress();

        /**
         * 隐藏数据加载进度条
         */
        void hideProgress();

        /**
         * 用户信息相关的信息
         *
         * @param insurantInfo 用户信息体
         */
        void insurantInfoSuccess(int flag, Insurant insurantInfo);

        /**
         * 失败的界面提醒
         *
         * @param errorCode 自定义异常 编码
         * @param message   异常信息
         */
        void onFailure(int errorCode, String message);
    }

    /**
     * 被保险人View接口实现(用于用户详情展示)
     */
    public interface InsurantInfoView {

        /**
         * 初始化被保险人
         */
        void initInsurantInfoSuccess(InitApplicantInfoResp resp);

        /**
         * 显示数据加载进度条
         */
        void showProgress();

        /**
         * 隐藏数据加载进度条
         */
        void hideProgress();

        /**
         * 用户信息相关的信息
         *
         * @param insurantInfo 用户信息体
         */
        void insurantInfoSuccess(int flag, Insurant insurantInfo);

        /**
         * 失败的界面提醒
         *
         * @param errorCode 自定义异常 编码
         * @param message   异常信息
         */
        void onFailure(int errorCode, String message);
    }
}
