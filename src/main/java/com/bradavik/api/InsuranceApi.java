/*
 * Builds requests for the app's server endpoints (login, policies, insured persons, payments,
 * claims, medical appointments, rewards, step uploads and auto-renewal) and reads the status and
 * data fields of their JSON replies. Each instance method follows one pattern: it stages named
 * string parameters with the inherited addParam, often skipping empty values through
 * TextUtils.isEmpty, then passes an endpoint path, a second string argument and a BaseCallback to
 * the inherited sendRequest or sendOperationRequest. The staged parameters are instance state
 * shared between those calls, so every addParam must come before the send call. Some methods call
 * clearParams first and others do not. Login and verification-code methods also pass a
 * ParamsProcessor that blanks accessToken and userId in the map it is given. The static helpers
 * isSuccess, parseData and getDataObject read the code and data fields of a reply string.
 */
package com.bradavik.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.calviro.storage.encrypt.CryptoUtil;
import com.base.widget.CommonConfig;
import com.health.sp.AppPrefs;
import com.cylevo.bean.UpdateAutoRenewalInfo;
import com.cylevo.callback.AppExitHelper;
import com.cylevo.callback.BaseCallback;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.StringUtils2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameter staging and sending (addParam, clearParams, sendRequest, sendOperationRequest,
 * getScreenSize, release) come from AppExitHelper, since none of them is declared here. This class
 * only chooses endpoint names and parameter sets. The upload URL constants above are static finals
 * concatenated once, when the class is initialised, from AppConfig2.getServerUrl(), so they keep
 * the server address of that moment. CLAIMS_IMAGE_UPLOAD_URL_ALIAS is assigned from
 * CLAIMS_SUPPLEMENT_IMAGE_UPLOAD_URL and holds the identical string.
 */
public class InsuranceApi extends AppExitHelper {

    /**
     * 理赔补充资料影像上传
     */
    public static final String CLAIMS_SUPPLEMENT_IMAGE_UPLOAD_URL = AppConfig2.getServerUrl() + "claimsImageUploadSupplement.json";

    /**
     * 理赔申诉影像上传
     */
    public static final String CLAIMS_APPEAL_IMAGE_UPLOAD_URL = AppConfig2.getServerUrl() + "claimsAppealImageUpload.json";

    /**
     * 理赔补充资料影像上传地址别名
     */
    public static final String CLAIMS_IMAGE_UPLOAD_URL_ALIAS = CLAIMS_SUPPLEMENT_IMAGE_UPLOAD_URL;

    /**
     * 影像上传
     */
    public static final String IMAGE_UPLOAD_URL = AppConfig2.getServerUrl() + "imageUpload.json";

    /**
     * 投保影像上传
     */
    public static final String INSURANCE_IMAGE_UPLOAD_URL = AppConfig2.getServerUrl() + "insurance/insuranceBase/baseAPI/insuranceImageUpload.json";

    /**
     * 退保影像上传
     */
    public static final String POLICY_SURRENDER_IMAGE_UPLOAD_URL = AppConfig2.getServerUrl() + "insurance/insuranceBase/baseAPI/policySurrenderUploadImage.json";
    /**
     * 权益服务 - 上传资料影像
     */
    public static final String MATERIAL_IMAGE_UPLOAD_URL = AppConfig2.getServerUrl() + "insurance/insuranceService/baseAPI/materialImageUpload.json";


    public InsuranceApi(Context context) {
        // The context goes unchanged to the AppExitHelper constructor. This class declares no
        // instance fields, so all per-request state is held by the superclass.
        super(context);
    }

    @Override
    public String getBaseUrl() {
        // Reads AppConfig2.getServerUrl() afresh on every call instead of caching it, so the
        // result follows the current configured value, unlike the static upload URL constants
        // fixed at class initialisation.
        return AppConfig2.getServerUrl();
    }

    /**
     * 返回结果的 code 是否为成功
     */
    public static boolean isSuccess(String result) {
        // Success means the reply parses as a JSON object whose code field reads as the text 1.
        // {"code":"1","data":{}} gives true and {"code":"0"} gives false. An object without code
        // yields a null string from getString, and "1".equals(null) is false. Text that is not
        // JSON throws JSONException, which is printed and answered with false.
        boolean success;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // parseObject can yield null instead of an object. That case returns false here before
            // getString is reached, which avoids a NullPointerException.
            if (jsonObject == null) {
                return false;
            }
            // getString turns whatever value sits under code into text, so a numeric 1 in the
            // reply also compares equal to "1".
            success = "1".equals(jsonObject.getString("code"));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // success is only true when the code check passed, so these lines return exactly the value
        // of success.
        if (success) {
            return true;
        }
        return false;
    }

    /**
     * 数据对象
     * 解析错误直接抛出异常，存在data对象则返回
     */
    public static JSONObject parseData(String result) {
        // Unlike isSuccess, nothing is caught here, so malformed text lets the JSONException from
        // parseObject reach the caller. When parsing yields null, getDataObject answers with a new
        // empty JSONObject.
        return getDataObject(JSONObject.parseObject(result));
    }

    /**
     * 获取 data 对象，不存在时返回空对象
     */
    public static JSONObject getDataObject(JSONObject jsonObject) {
        // Only the presence of the data key is checked. If the key is present with a JSON null
        // value, getJSONObject returns null, so a caller can get null here. The fresh empty object
        // is produced only for a null argument or a missing key.
        if (jsonObject != null && jsonObject.containsKey("data")) {
            return jsonObject.getJSONObject("data");
        }
        return new JSONObject();
    }

    /**
     * 查询续期银行账户信息
     */
    public void queryRenewalBankAccountInfo(String userId, String operation, String policyId, BaseCallback callback) {
        // userId and policyId are added with no empty checks and without a preceding clearParams
        // call. The bare name queryRenewalBankAccountInfo is dispatched through
        // sendOperationRequest.
        addParam("userId", userId);
        addParam("policyId", policyId);
        sendOperationRequest("queryRenewalBankAccountInfo", operation, callback);
    }

    /**
     * 查询服务电子合同地址
     */
    public void queryServiceElecContrUrl(String policyNo, String orderNo, String userId, String operation, BaseCallback callback) {
        // All three identifiers are added unconditionally. The full policy/policyBase path goes
        // through sendRequest rather than the short-name sendOperationRequest.
        addParam("policyNo", policyNo);
        addParam("orderNo", orderNo);
        addParam("userId", userId);
        sendRequest("policy/policyBase/baseAPI/queryServiceElecContrUrl", operation, callback);
    }

    /**
     * 设置绑卡信息
     */
    public void updateAutoRenewalInfo(UpdateAutoRenewalInfo info, BaseCallback callback) {
        // The parameters before the branch are common to both endpoints. channelSeqNo and traceNo
        // are included only when non-empty, while code, bank and region codes, signFlag and
        // operationType are added whatever their value.
        addParam("userId", info.getCurrentUid());
        addParam("phone", info.getPhone());
        if (!TextUtils.isEmpty(info.getChannelSeqNo())) {
            addParam("channelSeqNo", info.getChannelSeqNo());
        }
        if (!TextUtils.isEmpty(info.getTraceNo())) {
            addParam("traceNo", info.getTraceNo());
        }
        addParam("code", info.getCode());
        addParam("bankAccountNo", info.getAccountNo());
        addParam("bankCode", info.getBankCode());
        addParam("provinceCode", info.getProvinceCode());
        addParam("cityCode", info.getCityCode());
        // The policy list is serialised with fastjson into one JSON string, so the whole
        // collection travels as a single text parameter named policys.
        addParam("policys", JSON.toJSONString(info.getPolicys()));
        addParam("signFlag", info.getSignFlag());
        addParam("operationType", info.getOperationType());
        // Chooses the endpoint. A bindType of 1 or 3, or an isMonthPay of 1, sends a card-binding
        // request to updateBindCardInfo with the extra fields below. Any other combination, for
        // example bindType 2 with isMonthPay 0, skips those fields and posts to
        // updateAutoRenewalInfo through sendOperationRequest. Both branches pass the user token
        // held in info as the second argument.
        if (info.getBindType() == 1 || info.getIsMonthPay() == 1 || info.getBindType() == 3) {//绑卡
            // bindType is an int, so it is appended to an empty string to become text: bindType 3
            // is sent as "3". policyId, orderNo and bindId follow only when non-empty.
            addParam("bindType", info.getBindType()+"");
            if (!TextUtils.isEmpty(info.getPolicyId())) {
                addParam("policyId", info.getPolicyId());
            }
            if (!TextUtils.isEmpty(info.getOrderNo())) {
                addParam("orderNo", info.getOrderNo());
            }
            if (!TextUtils.isEmpty(info.getBindId())){
                addParam("bindId", info.getBindId());
            }
            // policyNo is sent only when bindType is 3 and the number is present. On the bindType
            // 1 or month-pay paths it is left out even if info carries one.
            if (info.getBindType() == 3 && !TextUtils.isEmpty(info.getPolicyNo())){
                addParam("policyNo", info.getPolicyNo());
            }
            // The three display names are added even when empty, unlike the identifiers checked
            // above them.
            addParam("cityName", info.getCityName());
            addParam("provinceName", info.getProvinceName());
            addParam("bankName", info.getBankName());
            sendRequest("insurance/insuranceBase/baseAPI/updateBindCardInfo", info.getCurrentUserToken(), callback);
        } else {
            sendOperationRequest("insurance/insuranceRenew/baseAPI/updateAutoRenewalInfo", info.getCurrentUserToken(), callback);
        }
    }

    /**
     * 用户信息
     */
    public void queryUserInfo(String operation, String userId, String userToken, BaseCallback callback) {
        // operation is sent here as a request parameter. The second argument of
        // sendOperationRequest is userToken, not operation as in most other methods.
        addParam("userId", userId);
        addParam("operation", operation);
        sendOperationRequest("userInfo", userToken, callback);
    }

    /**
     * 险种列表
     */
    public void queryInsuranceList(int pageNo, int type, String operation, BaseCallback callback) {
        // clearParams runs first, so only pageNo and type accompany this request, both converted
        // from ints with String.valueOf. For page 2 of type 1 the values are "2" and "1".
        clearParams();
        addParam("pageNo", String.valueOf(pageNo));
        addParam("type", String.valueOf(type));
        sendRequest("insurance/insuranceBase/baseAPI/insuranceLists", operation, callback);
    }

    /**
     * 获取轮播图
     */
    public void queryBanner(String operation, BaseCallback callback) {
        // Clears staged parameters and adds none of its own before dispatching the banner name.
        clearParams();
        sendOperationRequest("banner", operation, callback);
    }

    /**
     * 更新支付状态
     */
    public void updatePaymentStatus(String userId, String orderNo, String operation, String insuranceId, BaseCallback callback) {
        // insuranceId goes out under the shorter key insId and only when non-empty. userId and
        // orderNo are added whatever their value.
        addParam("userId", userId);
        addParam("orderNo", orderNo);
        if (!TextUtils.isEmpty(insuranceId)) {
            addParam("insId", insuranceId);
        }
        sendOperationRequest("updatePaymentStatus", operation, callback);
    }

    /**
     * 更新支付状态（含场景码）
     */
    public void updatePaymentStatusWithScene(String userId, String orderNo, String operation, String sceneCode, String insuranceId, BaseCallback callback) {
        // Uses the same endpoint name as updatePaymentStatus, with sceneCode as an optional extra
        // key. When sceneCode and insuranceId are both empty, the two methods stage identical
        // parameters.
        addParam("userId", userId);
        addParam("orderNo", orderNo);
        if (!TextUtils.isEmpty(sceneCode)) {
            addParam("sceneCode", sceneCode);
        }
        if (!TextUtils.isEmpty(insuranceId)) {
            addParam("insId", insuranceId);
        }
        sendOperationRequest("updatePaymentStatus", operation, callback);
    }

    /**
     * 获取页面配置信息
     */
    public void getPageConfInfo(String pageCode, String operation, BaseCallback callback) {
        // Only pageCode is staged, with no empty check and no clearParams. The full insurance path
        // goes through sendRequest.
        addParam("pageCode", pageCode);
        sendRequest("insurance/insuranceBase/baseAPI/getPageConfInfo", operation, callback);
    }

    /**
     * 保单列表
     */
    public void queryPolicyList(int pageNo, int type, String userId, String operation, BaseCallback callback) {
        // appVersion is the fixed text 2, as in several other list and detail queries in this
        // class. pageNo and type are converted from ints, and nothing is cleared beforehand.
        addParam("pageNo", String.valueOf(pageNo));
        addParam("type", String.valueOf(type));
        addParam("userId", userId);
        addParam("appVersion", "2");
        sendRequest("policyList", operation, callback);
    }

    /**
     * 查询是否可续保
     */
    public void queryIsRenewal(String policyId, String orderNo, String userId, String operation, BaseCallback callback) {
        // After clearing, orderNo and policyId are each optional, so either identifier may be
        // supplied alone. userId is added even when empty.
        clearParams();
        if (!TextUtils.isEmpty(orderNo)) {
            addParam("orderNo", orderNo);
        }
        if (!TextUtils.isEmpty(policyId)) {
            addParam("policyId", policyId);
        }
        addParam("userId", userId);
        sendRequest("insurance/insuranceRenew/baseAPI/queryIsRenewal", operation, callback);
    }

    /**
     * 短信验证码登录
     */
    public void appLogin(String phone, String smsCode, String blockBox, String awakeInfo, String time, String channel, String operation, String operatorType, String accessCode, String gwAuth, BaseCallback callback) {
        if (!TextUtils.isEmpty(accessCode)){
            addParam("operatorType", operatorType);
        }
        if (!TextUtils.isEmpty(accessCode)){
            addParam("accessCode", accessCode);
        }
        if (!TextUtils.isEmpty(gwAuth)){
            addParam("gwAuth", gwAuth);
        }
        // source 1, tokenChannel BD, deviceMold A and blackBoxType SPARTA are fixed literals.
        // deviceName is the Build.MODEL string of the running device.
        addParam("source", "1");
        addParam("tokenChannel", "BD");
        addParam("phone", phone);
        addParam("smsCode", smsCode);
        addParam("deviceName", Build.MODEL);
        addParam("deviceMold", "A");
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blockBox", blockBox);
        }
        addParam("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(awakeInfo)) {
            addParam("awakeInfo", awakeInfo);
        }
        if (!TextUtils.isEmpty(time)) {
            // The argument named time is sent under the key sourcePhone, and channel under
            // shareChannel. Both are skipped when empty.
            addParam("sourcePhone", time);
        }
        if (!TextUtils.isEmpty(channel)) {
            addParam("shareChannel", channel);
        }
        // The anonymous ParamsProcessor receives a HashMap and replaces a non-empty accessToken or
        // userId entry with an empty string. Absent or already empty entries are left as they are,
        // so no new keys are created. The same processor body recurs in every login and
        // verification-code method below.
        sendRequest("user/userBase/baseAPI/appLogin", operation, callback, new ParamsProcessor() {
            @Override
            public void process(HashMap<String, String> map) {
                if (!TextUtils.isEmpty(map.get("accessToken"))) {
                    map.put("accessToken", "");
                }
                if (!TextUtils.isEmpty(map.get("userId"))) {
                    map.put("userId", "");
                }
            }
        });
    }
    /**
     * 账号密码登录
     */
    public void yztLogin(String phone, String smsCode, String blockBox, String awakeInfo, String time, String channel, String operation, String operatorType, String accessCode, String gwAuth, BaseCallback callback) {
        if (!TextUtils.isEmpty(accessCode)){
            addParam("operatorType", operatorType);
        }
        if (!TextUtils.isEmpty(accessCode)){
            addParam("accessCode", accessCode);
        }
        if (!TextUtils.isEmpty(gwAuth)){
            addParam("gwAuth", gwAuth);
        }
        // Mirrors appLogin, except that phone and smsCode are sent as loginName and loginPwd and
        // neither source nor tokenChannel is staged. The optional fields follow the same
        // skip-if-empty rules.
        addParam("loginName", phone);
        addParam("loginPwd", smsCode);
        addParam("deviceName", Build.MODEL);
        addParam("deviceMold", "A");
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blockBox", blockBox);
        }
        addParam("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(awakeInfo)) {
            addParam("awakeInfo", awakeInfo);
        }
        if (!TextUtils.isEmpty(time)) {
            addParam("sourcePhone", time);
        }
        if (!TextUtils.isEmpty(channel)) {
            addParam("shareChannel", channel);
        }
        sendRequest("user/userBase/baseAPI/yztLogin", operation, callback, new ParamsProcessor() {
            @Override
            public void process(HashMap<String, String> map) {
                // Same blanking rule as appLogin's processor: only entries that already hold a
                // non-empty value are overwritten with an empty string.
                if (!TextUtils.isEmpty(map.get("accessToken"))) {
                    map.put("accessToken", "");
                }
                if (!TextUtils.isEmpty(map.get("userId"))) {
                    map.put("userId", "");
                }
            }
        });
    }

    /**
     * 运营商一键登录
     */
    public void yysLogin(String operator, String accessCode, String gwAuth, String blockBox, String awakeInfo, String time, String channel, String operation, BaseCallback callback) {
        // Here operatorType and accessCode are added unconditionally, and tokenChannel BD and
        // deviceMold A are fixed. gwAuth, blockBox, awakeInfo, time and channel stay optional, as
        // in the two methods above.
        addParam("operatorType", operator);
        addParam("accessCode", accessCode);
        addParam("tokenChannel", "BD");
        addParam("deviceMold", "A");
        addParam("deviceName", Build.MODEL);
        if (!TextUtils.isEmpty(gwAuth)){
            addParam("gwAuth", gwAuth);
        }
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blockBox", blockBox);
        }
        addParam("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(awakeInfo)) {
            addParam("awakeInfo", awakeInfo);
        }
        if (!TextUtils.isEmpty(time)) {
            addParam("sourcePhone", time);
        }
        if (!TextUtils.isEmpty(channel)) {
            addParam("shareChannel", channel);
        }
        // Dispatched with the same processor as the other login methods, so accessToken and userId
        // entries are blanked in the map it is given.
        sendRequest("xuser/userBase/baseAPI/yysLogin", operation, callback, new ParamsProcessor() {
            @Override
            public void process(HashMap<String, String> map) {
                if (!TextUtils.isEmpty(map.get("accessToken"))) {
                    map.put("accessToken", "");
                }
                if (!TextUtils.isEmpty(map.get("userId"))) {
                    map.put("userId", "");
                }
            }
        });
    }

    /**
     * 解除账号绑定
     */
    public void unbindYzt(String operation) {
        // Adds no parameters and passes null where other methods pass a BaseCallback, so a caller
        // of this method has no callback through which to learn the result.
        sendRequest("user/userBase/baseAPI/unyztBind", operation, null);
    }

    /**
     * 调用发送短信接口
     */
    public void sendSmsCode(String phone, String operation, BaseCallback callback) {
        // Only phone is staged. The short name smsCode goes through sendOperationRequest together
        // with the processor that blanks accessToken and userId.
        addParam("phone", phone);
        sendOperationRequest("smsCode", operation, callback, new ParamsProcessor() {
            @Override
            public void process(HashMap<String, String> map) {
                if (!TextUtils.isEmpty(map.get("accessToken"))) {
                    map.put("accessToken", "");
                }
                if (!TextUtils.isEmpty(map.get("userId"))) {
                    map.put("userId", "");
                }
            }
        });
    }
    /**
     * 调用短信验证码接口
     */
    public void checkSmsCode(String phone, String source, String blockBox, BaseCallback callback) {
        // blockBox and source are optional, and blackBoxType SPARTA is added in every case. The
        // second argument is an empty string instead of a caller-supplied operation.
        addParam("phone", phone);
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blockBox", blockBox);
        }
        if(!TextUtils.isEmpty(source)){
            addParam("source", source);
        }
        addParam("blackBoxType", "SPARTA");
        // The processor blanks accessToken and userId, as in the login methods.
        sendRequest("user/userBase/baseAPI/checkSmsCode", "", callback,new ParamsProcessor() {
            @Override
            public void process(HashMap<String, String> map) {
                if (!TextUtils.isEmpty(map.get("accessToken"))) {
                    map.put("accessToken", "");
                }
                if (!TextUtils.isEmpty(map.get("userId"))) {
                    map.put("userId", "");
                }
            }
        });
    }

    /**
     * 调用语音验证码接口
     */
    public void checkVoiceCode(String phone, String source, String blockBox, BaseCallback callback) {
        // Stages exactly the parameters checkSmsCode stages; only the endpoint differs, so a
        // change to one parameter set usually belongs in both.
        addParam("phone", phone);
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blockBox", blockBox);
        }
        if(!TextUtils.isEmpty(source)){
            addParam("source", source);
        }
        addParam("blackBoxType", "SPARTA");
        sendRequest("user/userBase/baseAPI/checkVoiceCode", "", callback,new ParamsProcessor() {
            @Override
            public void process(HashMap<String, String> map) {
                if (!TextUtils.isEmpty(map.get("accessToken"))) {
                    map.put("accessToken", "");
                }
                if (!TextUtils.isEmpty(map.get("userId"))) {
                    map.put("userId", "");
                }
            }
        });
    }

    /**
     * 向指定接口请求手机验证码
     */
    public void requestPhoneCode(String path, String phone, BaseCallback callback) {
        // The endpoint path comes from the caller. After clearParams the request holds phone and a
        // fixed source of 1, and it is sent with an empty second argument and the blanking
        // processor.
        clearParams();
        addParam("phone", phone);
        addParam("source", "1");
        sendRequest(path, "", callback, new ParamsProcessor() {
            @Override
            public void process(HashMap<String, String> map) {
                if (!TextUtils.isEmpty(map.get("accessToken"))) {
                    map.put("accessToken", "");
                }
                if (!TextUtils.isEmpty(map.get("userId"))) {
                    map.put("userId", "");
                }
            }
        });
    }

    /**
     * 带图形校验结果向指定接口请求手机验证码
     */
    public void requestPhoneCodeWithCaptcha(String path, String phone, String source, String challenge, String validate, String seccode, BaseCallback callback) {
        // challenge, validate and seccode are added whatever their value. source is set to 1
        // first, and a non-empty caller source leads to a second addParam call for the same key.
        // With an empty source only the 1 is ever staged.
        clearParams();
        addParam("phone", phone);
        addParam("source", "1");
        addParam("challenge", challenge);
        addParam("validate", validate);
        addParam("seccode", seccode);
        if (!TextUtils.isEmpty(source)) {
            addParam("source", source);
        }
        sendRequest(path, "", callback, new ParamsProcessor() {
            @Override
            public void process(HashMap<String, String> map) {
                if (!TextUtils.isEmpty(map.get("accessToken"))) {
                    map.put("accessToken", "");
                }
                if (!TextUtils.isEmpty(map.get("userId"))) {
                    map.put("userId", "");
                }
            }
        });
    }

    //绑定身份证信息
    public void bindIdentity(String userId, String accessToken, String idType, String idCardNo, String realName, String sex, String hasSocialSecurity, String residenceId, String birthday, String birthdayStr, String operation, BaseCallback callback) {
        // Every field, including userId and accessToken, is added only when non-empty, so the
        // request carries just the fields the caller filled in. birthday and birthdayStr are
        // separate keys and may both be sent.
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            addParam("accessToken", accessToken);
        }
        if (!TextUtils.isEmpty(idType)) {
            addParam("idType", idType);
        }
        if (!TextUtils.isEmpty(idCardNo)) {
            addParam("idCardNo", idCardNo);
        }
        if (!TextUtils.isEmpty(realName)) {
            addParam("realName", realName);
        }
        if (!TextUtils.isEmpty(sex)) {
            addParam("sex", sex);
        }
        if (!TextUtils.isEmpty(hasSocialSecurity)) {
            addParam("hasSocialSecurity", hasSocialSecurity);
        }
        if (!TextUtils.isEmpty(residenceId)) {
            addParam("residenceId", residenceId);
        }
        if (!TextUtils.isEmpty(birthday)) {
            addParam("birthday", birthday);
        }
        if (!TextUtils.isEmpty(birthdayStr)) {
            addParam("birthdayStr", birthdayStr);
        }
        // The short name bindIdentity goes through sendRequest with operation as the second
        // argument.
        sendRequest("bindIdentity", operation, callback);
    }

    /**
     * 绑定身份证信息2.0
     */
    public void bindIdentityV2(String userId, String accessToken, String idType, String idCardNo, String realName, String sex, String hasSocialSecurity, String residenceId, String birthday, String birthdayStr,
                  String operation, String provinceCode, String provinceName, String cityCode, String cityName, String areaCode, String areaName,
                  String detailAddress, String taxType, String status, String idCardIobsKey, String isAuth, BaseCallback callback) {
        // Extends the bindIdentity field set with the address fields, taxType, status,
        // idCardIobsKey and isAuth, all under the same skip-if-empty rule. operation is the
        // eleventh parameter, between birthdayStr and provinceCode, so positional callers must
        // keep that order.
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            addParam("accessToken", accessToken);
        }
        if (!TextUtils.isEmpty(idType)) {
            addParam("idType", idType);
        }
        if (!TextUtils.isEmpty(idCardNo)) {
            addParam("idCardNo", idCardNo);
        }
        if (!TextUtils.isEmpty(realName)) {
            addParam("realName", realName);
        }
        if (!TextUtils.isEmpty(sex)) {
            addParam("sex", sex);
        }
        if (!TextUtils.isEmpty(hasSocialSecurity)) {
            addParam("hasSocialSecurity", hasSocialSecurity);
        }
        if (!TextUtils.isEmpty(residenceId)) {
            addParam("residenceId", residenceId);
        }
        if (!TextUtils.isEmpty(birthday)) {
            addParam("birthday", birthday);
        }
        if (!TextUtils.isEmpty(birthdayStr)) {
            addParam("birthdayStr", birthdayStr);
        }
        if (!TextUtils.isEmpty(provinceCode)) {
            addParam("provinceCode", provinceCode);
        }
        if (!TextUtils.isEmpty(provinceName)) {
            addParam("provinceName", provinceName);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            addParam("cityCode", cityCode);
        }
        if (!TextUtils.isEmpty(cityName)) {
            addParam("cityName", cityName);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            addParam("areaCode", areaCode);
        }
        if (!TextUtils.isEmpty(areaName)) {
            addParam("areaName", areaName);
        }
        if (!TextUtils.isEmpty(detailAddress)) {
            addParam("detailAddress", detailAddress);
        }
        if (!TextUtils.isEmpty(taxType)) {
            addParam("taxType", taxType);
        }
        if (!TextUtils.isEmpty(status)) {
            addParam("status", status);
        }
        if (!TextUtils.isEmpty(idCardIobsKey)) {
            addParam("idCardIobsKey", idCardIobsKey);
        }
        if (!TextUtils.isEmpty(isAuth)) {
            addParam("isAuth", isAuth);
        }
        // The full user/userBase path is used here instead of the short name bindIdentity from the
        // first version.
        sendRequest("user/userBase/baseAPI/bindIdentity", operation, callback);
    }

    /**
     * 已绑定身份证列表
     */
    public void queryBoundIdentity(String userId, String accessToken, String operation, BaseCallback callback) {
        // userId and accessToken are added whatever their value, and accessToken is a request
        // parameter. operation fills the second argument of sendOperationRequest.
        addParam("userId", userId);
        addParam("accessToken", accessToken);
        sendOperationRequest("boundIdentity", operation, callback);
    }

    /**
     * 查询已绑定身份信息
     */
    public void queryBoundIdentityV2(String userId, String accessToken, String params, BaseCallback callback) {
        // params plays the role that operation plays in queryBoundIdentity. The full-path endpoint
        // goes through sendRequest instead of sendOperationRequest.
        addParam("userId", userId);
        addParam("accessToken", accessToken);
        sendRequest("user/userBase/baseAPI/boundIdentity", params, callback);
    }

    /**
     * 删除被保人
     */
    public void removeInsurantInfo(String userId, String accessToken, String insurantId, BaseCallback callback) {
        // accessToken is used twice: as a staged parameter and as the second argument of
        // sendOperationRequest, where most methods pass operation.
        addParam("userId", userId);
        addParam("accessToken", accessToken);
        addParam("insurantId", insurantId);
        sendOperationRequest("removeInsurantInfo", accessToken, callback);
    }

    /**
     * 按关系校验被保人信息
     */
    public void checkInsurantByRelation(String accessToken, String insuranceId, String insurants, BaseCallback callback) {
        // insurants is one pre-built string and is added even when empty, while insuranceId is
        // optional. accessToken again serves both as a parameter and as the second argument.
        addParam("accessToken", accessToken);
        if (!TextUtils.isEmpty(insuranceId)) {
            addParam("insuranceId", insuranceId);
        }
        addParam("insurants", insurants);
        sendRequest("user/userBase/baseAPI/insurantInfoCheckByRelation", accessToken, callback);
    }

    /**
     * 添加被保人需要的参数
     */
    public void createInsurantInfo(String userId, String params, String insurantName,
                  String insurantIdType, String insurantNo, String insurantPhone, String insurantSex,
                  String insurantBirthday, String insurantPermanentResidence, String relation, String hasSocialSecurity,
                  String insurantBirthdayStr, BaseCallback callback) {
        // Every field is skipped when empty. params is not a parameter map but the text passed as
        // the second argument to sendRequest. The document number goes under insurantNo and its
        // type under insurantIdType.
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        if (!TextUtils.isEmpty(insurantName)) {
            addParam("insurantName", insurantName);
        }
        if (!TextUtils.isEmpty(insurantIdType)) {
            addParam("insurantIdType", insurantIdType);
        }
        if (!TextUtils.isEmpty(insurantNo)) {
            addParam("insurantNo", insurantNo);
        }
        if (!TextUtils.isEmpty(insurantPhone)) {
            addParam("insurantPhone", insurantPhone);
        }
        if (!TextUtils.isEmpty(insurantSex)) {
            addParam("insurantSex", insurantSex);
        }
        if (!TextUtils.isEmpty(insurantBirthday)) {
            addParam("insurantBirthday", insurantBirthday);
        }
        if (!TextUtils.isEmpty(insurantPermanentResidence)) {
            addParam("insurantPermanentResidence", insurantPermanentResidence);
        }
        if (!TextUtils.isEmpty(relation)) {
            addParam("relation", relation);
        }
        if (!TextUtils.isEmpty(hasSocialSecurity)) {
            addParam("hasSocialSecurity", hasSocialSecurity);
        }
        if (!TextUtils.isEmpty(insurantBirthdayStr)) {
            addParam("insurantBirthdayStr", insurantBirthdayStr);
        }
        sendRequest("createInsurantInfo", params, callback);
    }

    /**
     * 添加被保人需要的参数2.0
     */
    public void createInsurantInfoV2(String userId, String params, String insurantName, String insurantIdType,
                  String insurantNo, String insurantPhone, String insurantSex, String insurantBirthday,
                  String insurantPermanentResidence, String relation, String hasSocialSecurity, String insurantBirthdayStr,
                  String idCardIobsKey, String taxType, String isAuth,
                  BaseCallback callback) {
        // Adds idCardIobsKey, taxType and isAuth to the createInsurantInfo fields, with the same
        // skip-if-empty rule, and posts to the full user/userBase path.
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        if (!TextUtils.isEmpty(insurantName)) {
            addParam("insurantName", insurantName);
        }
        if (!TextUtils.isEmpty(insurantIdType)) {
            addParam("insurantIdType", insurantIdType);
        }
        if (!TextUtils.isEmpty(insurantNo)) {
            addParam("insurantNo", insurantNo);
        }
        if (!TextUtils.isEmpty(insurantPhone)) {
            addParam("insurantPhone", insurantPhone);
        }
        if (!TextUtils.isEmpty(insurantSex)) {
            addParam("insurantSex", insurantSex);
        }
        if (!TextUtils.isEmpty(insurantBirthday)) {
            addParam("insurantBirthday", insurantBirthday);
        }
        if (!TextUtils.isEmpty(insurantPermanentResidence)) {
            addParam("insurantPermanentResidence", insurantPermanentResidence);
        }
        if (!TextUtils.isEmpty(relation)) {
            addParam("relation", relation);
        }
        if (!TextUtils.isEmpty(hasSocialSecurity)) {
            addParam("hasSocialSecurity", hasSocialSecurity);
        }
        if (!TextUtils.isEmpty(insurantBirthdayStr)) {
            addParam("insurantBirthdayStr", insurantBirthdayStr);
        }
        if (!TextUtils.isEmpty(idCardIobsKey)) {
            addParam("idCardIobsKey", idCardIobsKey);
        }
        if (!TextUtils.isEmpty(taxType)) {
            addParam("taxType", taxType);
        }
        if (!TextUtils.isEmpty(isAuth)) {
            addParam("isAuth", isAuth);
        }
        sendRequest("user/userBase/baseAPI/createInsurantInfo", params, callback);
    }

    /**
     * 修改被保人需要的参数
     */
    public void updateInsurantInfo(String userId, String params, String insurantId, String insurantName, String insurantIdType,
                  String insurantNo, String insurantPhone, String insurantSex, String insurantBirthday,
                  String insurantPermanentResidence, String relation, String hasSocialSecurity, String insurantBirthdayStr, BaseCallback callback) {

        // Same field rules as createInsurantInfo plus insurantId, which names the record to
        // change. An empty insurantId is dropped like any other empty field.
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        if (!TextUtils.isEmpty(insurantId)) {
            addParam("insurantId", insurantId);
        }
        if (!TextUtils.isEmpty(insurantName)) {
            addParam("insurantName", insurantName);
        }
        if (!TextUtils.isEmpty(insurantIdType)) {
            addParam("insurantIdType", insurantIdType);
        }
        if (!TextUtils.isEmpty(insurantNo)) {
            addParam("insurantNo", insurantNo);
        }
        if (!TextUtils.isEmpty(insurantPhone)) {
            addParam("insurantPhone", insurantPhone);
        }
        if (!TextUtils.isEmpty(insurantSex)) {
            addParam("insurantSex", insurantSex);
        }
        if (!TextUtils.isEmpty(insurantBirthday)) {
            addParam("insurantBirthday", insurantBirthday);
        }
        if (!TextUtils.isEmpty(insurantPermanentResidence)) {
            addParam("insurantPermanentResidence", insurantPermanentResidence);
        }
        if (!TextUtils.isEmpty(relation)) {
            addParam("relation", relation);
        }
        if (!TextUtils.isEmpty(hasSocialSecurity)) {
            addParam("hasSocialSecurity", hasSocialSecurity);
        }
        if (!TextUtils.isEmpty(insurantBirthdayStr)) {
            addParam("insurantBirthdayStr", insurantBirthdayStr);
        }
        sendRequest("updateInsurantInfo", params, callback);
    }

    /**
     * 修改被保人需要的参数2.0
     */
    public void updateInsurantInfoV2(String userId, String params, String insurantId, String insurantName, String insurantIdType,
                  String insurantNo, String insurantPhone, String insurantSex, String insurantBirthday,
                  String insurantPermanentResidence, String relation, String hasSocialSecurity, String insurantBirthdayStr,
                  String idCardIobsKey, String taxType, String insurantNoEncry, String isAuth, BaseCallback callback) {

        // Adds idCardIobsKey, taxType, insurantNoEncry and isAuth to the updateInsurantInfo
        // fields, each skipped when empty. With this many String parameters, callers must match
        // positions exactly: insurantNoEncry comes after taxType and before isAuth.
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        if (!TextUtils.isEmpty(insurantId)) {
            addParam("insurantId", insurantId);
        }
        if (!TextUtils.isEmpty(insurantName)) {
            addParam("insurantName", insurantName);
        }
        if (!TextUtils.isEmpty(insurantIdType)) {
            addParam("insurantIdType", insurantIdType);
        }
        if (!TextUtils.isEmpty(insurantNo)) {
            addParam("insurantNo", insurantNo);
        }
        if (!TextUtils.isEmpty(insurantPhone)) {
            addParam("insurantPhone", insurantPhone);
        }
        if (!TextUtils.isEmpty(insurantSex)) {
            addParam("insurantSex", insurantSex);
        }
        if (!TextUtils.isEmpty(insurantBirthday)) {
            addParam("insurantBirthday", insurantBirthday);
        }
        if (!TextUtils.isEmpty(insurantPermanentResidence)) {
            addParam("insurantPermanentResidence", insurantPermanentResidence);
        }
        if (!TextUtils.isEmpty(relation)) {
            addParam("relation", relation);
        }
        if (!TextUtils.isEmpty(hasSocialSecurity)) {
            addParam("hasSocialSecurity", hasSocialSecurity);
        }
        if (!TextUtils.isEmpty(insurantBirthdayStr)) {
            addParam("insurantBirthdayStr", insurantBirthdayStr);
        }
        if (!TextUtils.isEmpty(idCardIobsKey)){
            addParam("idCardIobsKey", idCardIobsKey);
        }

        if (!TextUtils.isEmpty(taxType)){
            addParam("taxType", taxType);
        }
        if (!TextUtils.isEmpty(insurantNoEncry)){
            addParam("insurantNoEncry", insurantNoEncry);
        }
        if (!TextUtils.isEmpty(isAuth)) {
            addParam("isAuth", isAuth);
        }

        sendRequest("user/userBase/baseAPI/updateInsurantInfo", params, callback);
    }

    /**
     * 编辑被保人需要的参数
     */
    public void queryInsurantInfo(String userId, String accessToken, String insurantId, BaseCallback callback) {

        // All three values are added unconditionally, and accessToken also fills the second
        // argument of sendOperationRequest.
        addParam("userId", userId);
        addParam("accessToken", accessToken);
        addParam("insurantId", insurantId);
        sendOperationRequest("insurantInfo", accessToken, callback);
    }

    /**
     * 编辑被保人需要的参数2.0
     */
    public void queryInsurantInfoV2(String userId, String accessToken, String insurantId, BaseCallback callback) {

        // Same parameters as queryInsurantInfo; only the endpoint changes, to the full
        // user/userBase path.
        addParam("userId", userId);
        addParam("accessToken", accessToken);
        addParam("insurantId", insurantId);
        sendOperationRequest("user/userBase/baseAPI/insurantInfo", accessToken, callback);
    }

    /**
     * 获取被保人预填信息
     */
    public void queryInsurantPreInfo(String userId, String accessToken, BaseCallback callback) {

        // accessToken is both a parameter and the second argument. This endpoint sits under the
        // insurance path, while the applicant counterpart below sits under the user path.
        addParam("userId", userId);
        addParam("accessToken", accessToken);
        sendRequest("insurance/insuranceBase/baseAPI/insurantPreInfo", accessToken, callback);
    }

    /**
     * 获取投保人预填信息
     */
    public void queryApplicantPreInfo(String userId, String accessToken, BaseCallback callback) {
        // Same parameter shape as queryInsurantPreInfo, sent to the user/userBase applicant
        // endpoint.
        addParam("userId", userId);
        addParam("accessToken", accessToken);
        sendRequest("user/userBase/baseAPI/applicantPreInfo", accessToken, callback);
    }

    /**
     * 会员卡列表
     */
    public void queryMemberCardList(String policyNo, String userId, String operation, BaseCallback callback) {
        // The argument called policyNo is sent under the key subPolicyNo, and only when non-empty.
        // userId is added unconditionally.
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("subPolicyNo", policyNo);
        }
        addParam("userId", userId);
        sendOperationRequest("memberCardList", operation, callback);
    }

    /**
     * 医疗直付码
     */
    public void getDirectCode(String policyNo, String certificateNo, String coordinate, String userId, String operation, BaseCallback callback) {
        // Keys differ from argument names: policyNo is sent as customerNo, certificateNo as
        // subPolicyNo and coordinate as clientCoordinate. Each of the four values, userId
        // included, is optional.
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("customerNo", policyNo);
        }
        if (!TextUtils.isEmpty(certificateNo)) {
            addParam("subPolicyNo", certificateNo);
        }
        if (!TextUtils.isEmpty(coordinate)) {
            addParam("clientCoordinate", coordinate);
        }
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        sendRequest("medicalAppoint/mAppoint/getDirectCode", operation, callback);
    }

    /**
     * 保单详情
     */
    public void queryPolicyDetail(String policyId, String policyNo, String subPolicyNo, String orderNo, String userId, String operation, BaseCallback callback) {
        // policyId, policyNo and subPolicyNo are optional lookup keys. orderNo and userId are
        // added even when empty, and appVersion is fixed at 2.
        if (!TextUtils.isEmpty(policyId)) {
            addParam("policyId", policyId);
        }
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("policyNo", policyNo);
        }
        if (!TextUtils.isEmpty(subPolicyNo)) {
            addParam("subPolicyNo", subPolicyNo);
        }
        addParam("orderNo", orderNo);
        addParam("userId", userId);
        addParam("appVersion", "2");
        sendRequest("policyDetail", operation, callback);
    }

    /**
     * 投保人信息
     */
    public void queryPolicyHolder(String policyId, String policyNo, String type, String operation, BaseCallback callback) {
        // After clearing, each of the three values is optional, so a call with all of them empty
        // sends no parameters from this method.
        clearParams();
        if (!TextUtils.isEmpty(policyId)) {
            addParam("policyId", policyId);
        }
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("policyNo", policyNo);
        }
        if (!TextUtils.isEmpty(type)) {
            addParam("type", type);
        }
        sendOperationRequest("policyHolder", operation, callback);
    }

    /**
     * 保单被保险人列表
     */
    public void queryPolicyInsurants(String policyId, String policyNo, String operation, BaseCallback callback) {
        // Clears first; either identifier may be empty, and an empty pair leaves nothing staged by
        // this method.
        clearParams();
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("policyNo", policyNo);
        }
        if (!TextUtils.isEmpty(policyId)) {
            addParam("policyId", policyId);
        }
        sendOperationRequest("policyInsurants", operation, callback);
    }

    /**
     * 责任列表
     */
    public void queryLiabItemList(String policyNo, String customerNo, int isGroup, String operation, BaseCallback callback) {
        // isGroup is an int flag converted with String.valueOf and added in every case, so 0 is
        // sent as "0" rather than left out. The policyNo argument goes under subPolicyNo.
        clearParams();
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("subPolicyNo", policyNo);
        }
        if (!TextUtils.isEmpty(customerNo)) {
            addParam("customerNo", customerNo);
        }
        addParam("isGroup", String.valueOf(isGroup));
        sendOperationRequest("liabItemList", operation, callback);
    }

    /**
     * 查看应缴费信息
     */
    public void queryToPayCostList(String policyNo, String orderNo, String userId, String operation, BaseCallback callback) {
        // policyNo and orderNo are optional after clearing, and userId is added whatever its
        // value.
        clearParams();
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("policyNo", policyNo);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            addParam("orderNo", orderNo);
        }
        addParam("userId", userId);
        sendRequest("insurance/insuranceBase/baseAPI/queryToPayCostList", operation, callback);
    }

    /**
     * 立即支付
     */
    public void immediatePayment(String policyNo, String orderNo, String paramList, String operation, BaseCallback callback) {
        // paramList is forwarded under the key toPayList. All three values are optional, so an
        // empty call sends only what clearParams leaves.
        clearParams();
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("policyNo", policyNo);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            addParam("orderNo", orderNo);
        }
        if (!TextUtils.isEmpty(paramList)) {
            addParam("toPayList", paramList);
        }
        sendRequest("insurance/insuranceBase/baseAPI/immediatePayment", operation, callback);
    }

    /**
     * 账户信息
     */
    public void queryFundInfo(String policyNo, String customerNo, int isGroup, String operation, BaseCallback callback) {
        // Stages the same keys as queryLiabItemList, with isGroup sent as text, but targets the
        // fundInfo name.
        clearParams();
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("subPolicyNo", policyNo);
        }
        if (!TextUtils.isEmpty(customerNo)) {
            addParam("customerNo", customerNo);
        }
        addParam("isGroup", String.valueOf(isGroup));
        sendOperationRequest("fundInfo", operation, callback);
    }

    /**
     * 按操作码并携带 userId 请求
     */
    public void queryWithUserId(String typeJson, String userId, String accessToken, BaseCallback callback) {
        // The endpoint name comes from the caller in typeJson, so this one method serves any
        // operation that needs only userId. accessToken fills the second argument.
        addParam("userId", userId);
        sendOperationRequest(typeJson, accessToken, callback);
    }

    /**
     * 续期保单 查询保单下被保人列表
     */
    public void queryRenewalInsurantInfoList(String policyNo, String insuranceCode, String userId, String accessToke, BaseCallback callback) {
        // userId is added first and unconditionally, then policyNo and insuranceCode only when
        // non-empty. The argument spelled accessToke is passed as the second argument.
        addParam("userId", userId);
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("policyNo", policyNo);
        }
        if (!TextUtils.isEmpty(insuranceCode)) {
            addParam("insuranceCode", insuranceCode);
        }
        sendRequest("insurance/insuranceRenew/baseAPI/renewalInsurantInfoList", accessToke, callback);
    }

    /**
     * 责任详情
     */
    public void queryInsuranceDutyMessage(String dutyId, String operation, BaseCallback callback) {
        // After clearing, dutyId is the only possible parameter and is skipped when empty.
        clearParams();
        if (!TextUtils.isEmpty(dutyId)) {
            addParam("dutyId", dutyId);
        }
        sendRequest("insurance/insuranceBase/baseAPI/insuranceDutyMessage", operation, callback);
    }

    /**
     * 微信下单
     */
    public void wechatPrePay(String name, String orderNo, int total, String blockBox, String operation, BaseCallback callback) {
        // total is an int sent through String.valueOf, so 1999 becomes "1999"; no unit conversion
        // happens here. blockBox is optional, but blackBoxType SPARTA is added in every case.
        clearParams();
        addParam("productName", name);
        addParam("orderNo", orderNo);
        addParam("totalMoney", String.valueOf(total));
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blockBox", blockBox);
        }
        addParam("blackBoxType", "SPARTA");
        sendRequest("wechatPrePay", operation, callback);
    }

    /**
     * 微信下单（含场景码）
     */
    public void wechatPrePayWithScene(String name, String orderNo, int total, String blockBox, String operation, String sceneCode, BaseCallback callback) {
        // Identical to wechatPrePay apart from the optional sceneCode key; both methods post to
        // the same wechatPrePay name.
        clearParams();
        addParam("productName", name);
        addParam("orderNo", orderNo);
        addParam("totalMoney", String.valueOf(total));
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blockBox", blockBox);
        }
        if (!TextUtils.isEmpty(sceneCode)) {
            addParam("sceneCode", sceneCode);
        }
        addParam("blackBoxType", "SPARTA");
        sendRequest("wechatPrePay", operation, callback);
    }

    /**
     * 支付宝下单
     */
    public void alipayPrePay(String orderNo, int total, String blockBox, String operation, BaseCallback callback) {
        // Unlike the WeChat variant, no productName is staged. The unbraced if guards only the
        // blockBox line, so blackBoxType is still added every time.
        clearParams();
        addParam("orderNo", orderNo);
        addParam("totalMoney", String.valueOf(total));
        if (!TextUtils.isEmpty(blockBox))
            addParam("blockBox", blockBox);
        addParam("blackBoxType", "SPARTA");
        sendRequest("alipayPrePay", operation, callback);
    }

    /**
     * 支付宝下单（含场景码）
     */
    public void alipayPrePayWithScene(String orderNo, int total, String blockBox, String operation, String sceneCode, BaseCallback callback) {
        // Adds the optional sceneCode to the alipayPrePay parameters and posts to the same
        // endpoint name.
        clearParams();
        addParam("orderNo", orderNo);
        addParam("totalMoney", String.valueOf(total));
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blockBox", blockBox);
        }
        if (!TextUtils.isEmpty(sceneCode)) {
            addParam("sceneCode", sceneCode);
        }
        addParam("blackBoxType", "SPARTA");
        sendRequest("alipayPrePay", operation, callback);
    }

    /**
     * 账号迁移绑定
     */
    public void bindHysMigration(String migration, String migrationScene, String userId, String operation, BaseCallback callback) {
        // Each unbraced if governs only the single addParam after it. userId is added whether or
        // not the migration values are present.
        if (!TextUtils.isEmpty(migration))
            addParam("migration", migration);
        if (!TextUtils.isEmpty(migrationScene))
            addParam("migrationScene", migrationScene);
        addParam("userId", userId);
        sendRequest("user/userBase/baseAPI/bindHysMigration", operation, callback);
    }

    /**
     * 获取分享订单
     */
    public void getShareOrder(String userId, String operation, BaseCallback callback) {
        // Only userId is staged before the newActivity path is dispatched through sendRequest.
        addParam("userId", userId);
        sendRequest("newActivity/getShareOrder", operation, callback);
    }

    /**
     * 国家省份城市集合
     */
    public void queryCountryProvinceCity(String operation, BaseCallback callback) {
        // Clears staged parameters and adds none, so the request carries no parameters set by this
        // method.
        clearParams();
        sendOperationRequest("chooseCountryProvinceCity", operation, callback);
    }

    /**
     * 热门城市
     */
    public void queryHotCity(String operation, BaseCallback callback) {
        // Same shape as queryCountryProvinceCity: clear, add nothing, dispatch a short name.
        clearParams();
        sendOperationRequest("hotCity", operation, callback);
    }

    /**
     * 获取就医流程
     */
    public void queryHospitalProcess(String operation, BaseCallback callback) {
        // Clears and sends the hospitalProcess name with no added parameters.
        clearParams();
        sendOperationRequest("hospitalProcess", operation, callback);
    }

    /**
     * 获取预授权保单列表
     */
    public void queryPreAuthorizePolicyList(String doctorType, String userId, String operation, BaseCallback callback) {
        // doctorType and userId are added unconditionally, with appVersion fixed at 2.
        addParam("doctorType", doctorType);
        addParam("userId", userId);
        addParam("appVersion", "2");
        sendOperationRequest("queryPreAuthorizePolicyList", operation, callback);
    }

    /**
     * 医生预授权申请类型
     */
    public void queryDoctorPreAuthorizationType(String doctorType, String policyNo, String certificateNo, String insurantClientId, String userId, String operation, BaseCallback callback) {
        // certificateNo is sent as subPolicyNo, and only insurantClientId is optional. doctorType
        // is already a String here, unlike the int doctorType of the list methods further down.
        addParam("doctorType", doctorType);
        addParam("userId", userId);
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        if (!TextUtils.isEmpty(insurantClientId)) {
            addParam("insurantClientId", insurantClientId);
        }
        sendOperationRequest("queryDoctorPreAuthorizationType", operation, callback);
    }

    /**
     * 预约及直付服务列表
     */
    public void queryAppointAndDirectPayList(String doctorType, String policyNo, String certificateNo, String insurantClientId, String userId, String operation, BaseCallback callback) {
        // insurantClientId is optional and staged first. The rest, including appVersion 2, is
        // added whatever the values.
        if (!TextUtils.isEmpty(insurantClientId)) {
            addParam("insurantClientId", insurantClientId);
        }
        addParam("appVersion", "2");
        addParam("doctorType", doctorType);
        addParam("userId", userId);
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        sendOperationRequest("queryAppointAndDirectPayList", operation, callback);
    }

    /**
     * 取消状态提示
     */
    public void queryCancelStatusTip(String doctorType, String policyNo, String certificateNo, String insurantClientId, String userId, String operation, BaseCallback callback) {
        // doctorType is sent under the key preengagementType here, where the neighbouring methods
        // use doctorType. The endpoint path uses the lower-case medicalappoint segment.
        if (!TextUtils.isEmpty(insurantClientId)) {
            addParam("insurantClientId", insurantClientId);
        }
        addParam("appVersion", "2");
        addParam("preengagementType", doctorType);
        addParam("userId", userId);
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        sendRequest("medicalappoint/mAppoint/cancelStatusTip", operation, callback);
    }

    /**
     * 查询医院科室列表信息
     */
    public void queryHospitalDeptList(int type, String operation, BaseCallback callback) {
        clearParams();
        // type is turned into text by concatenation with an empty string, which gives the same
        // result as String.valueOf: type 2 is sent as "2".
        addParam("type", "" + type);
        sendOperationRequest("queryHospitalDeptList", operation, callback);
    }

    /**
     * 自费结算说明列表查询
     */
    public void querySelfRecountList(String type, String operation, BaseCallback callback) {
        clearParams();
        // The single argument is sent as preAuthorizationTypeCode after clearing.
        addParam("preAuthorizationTypeCode", type);
        sendOperationRequest("querySelfRecountList", operation, callback);
    }

    /**
     * 添加预授权信息
     */
    public void applyPreAuthorization(String policyNo, String certificateNo, String itemCode, String itemCodes, String linkman, String contactNumber,
                  String sex, String hospitalId, String hospitalName, String hospitalDepartment, String hospitalDepartmentCode,
                  String hospitalizationTime, String isApplyDirectPay, String selfRecount, String selfRecountCode, String selfRecountOther,
                  String isAccident, String accidentReason, String diseaseName, String startDiseaseDate, String isFirstApplicationOnset,
                  String caseImageIds, String hosCountryId, String hosCountryName, String hosCityId, String hosCityName,
                  String otherSupplementInfo, String userId, String operation, String insurantClientId,
                  BaseCallback callback) {
        // Clears first, then adds required fields unconditionally and optional ones only when
        // non-empty. Keys differ from argument names: certificateNo goes to subPolicyNo, itemCode
        // to preAuthorizationTypeCode, itemCodes to preAuthorizationTypeItmeCode, linkman to
        // contactName and contactNumber to contactMobile.
        clearParams();
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        addParam("preAuthorizationTypeCode", itemCode);
        addParam("preAuthorizationTypeItmeCode", itemCodes);
        addParam("contactName", linkman);
        addParam("contactMobile", contactNumber);
        if (!TextUtils.isEmpty(hosCountryId)) {
            addParam("hosCountryId", hosCountryId); //境外国家编号
        }
        if (!TextUtils.isEmpty(hosCountryName)) {
            addParam("hosCountryName", hosCountryName); //境外国家名称
        }
        if (!TextUtils.isEmpty(hosCityId)) {
            addParam("hosCityId", hosCityId); //境外城市编号
        }
        if (!TextUtils.isEmpty(hosCityName)) {
            addParam("hosCityName", hosCityName); //境外城市名称
        }
        if (!TextUtils.isEmpty(otherSupplementInfo)) {
            addParam("otherSupplementInfo", otherSupplementInfo); //补充信息
        }
        if (!TextUtils.isEmpty(sex)) {
            addParam("sex", sex); //性别
        }
        if (!TextUtils.isEmpty(hospitalId)) {
            addParam("hospitalId", hospitalId); //医院id
        }
        // hospitalName is added unconditionally, while hospitalId before it is optional, so a
        // request may carry a name with no id.
        addParam("hospitalName", hospitalName); //医院名字
        if (!TextUtils.isEmpty(hospitalDepartment)) {
            addParam("hosDept", hospitalDepartment); //科室
        }
        if (!TextUtils.isEmpty(hospitalDepartmentCode)) {
            addParam("hosDeptCode", hospitalDepartmentCode); //科室编码
        }
        // hospitalizationTime travels as dateInPatient, and isApplyDirectPay is added whatever its
        // value. The self-pay fields that follow are each optional.
        addParam("dateInPatient", hospitalizationTime); //住院时间
        addParam("isApplyDirectPay", isApplyDirectPay);  //是否申请直赔
        if (!TextUtils.isEmpty(selfRecount)) {
            addParam("selfRecount", selfRecount);
        }
        if (!TextUtils.isEmpty(selfRecountCode)) {
            addParam("selfRecountCode", selfRecountCode);
        }
        if (!TextUtils.isEmpty(selfRecountOther)) {
            addParam("selfRecountOther", selfRecountOther);
        }
        // isAccident is always staged, while accidentReason is staged only when given.
        // diseaseName, startDiseaseDate and isFirstApplicationOnset are required in the same way.
        addParam("isAccident", isAccident); //是否意外
        if (!TextUtils.isEmpty(accidentReason)) {
            addParam("accidentReason", accidentReason); //意外原因
        }
        addParam("diseaseName", diseaseName); //疾病名称
        addParam("startDiseaseDate", startDiseaseDate); //初患时间
        addParam("isFirstApplicationOnset", isFirstApplicationOnset); //是否首次申请此病
        if (!TextUtils.isEmpty(caseImageIds)) {
            addParam("caseImageIds", caseImageIds); //影像传图
        }
        addParam("userId", userId); //用户id
        if (!TextUtils.isEmpty(insurantClientId)) {
            addParam("insurantClientId", insurantClientId);
        }
        // The short name preAuthorizationApply goes through sendOperationRequest.
        sendOperationRequest("preAuthorizationApply", operation, callback);
    }

    /**
     * 预授权列表
     */
    public void queryPreAuthorizationList(int pageNo, int state, int progressCode, String userId, String operation, BaseCallback callback) {
        // -1 is the sentinel for no filter. A state or progressCode of -1 leaves that key out, and
        // any other value, 0 included, is sent. For example, state 2 with progressCode -1 sends
        // preAuthorizationProgress "2" and no preAuthorizationProgressVersionTwo.
        addParam("pageNo", String.valueOf(pageNo));
        if (-1 != state) {
            addParam("preAuthorizationProgress", String.valueOf(state));
        }
        if (-1 != progressCode) {
            addParam("preAuthorizationProgressVersionTwo", String.valueOf(progressCode));
        }
        addParam("userId", userId);
        addParam("appVersion", "2");
        sendOperationRequest("preAuthorizationList", operation, callback);
    }

    /**
     * 理赔广告位查询（通用）
     */
    public void getClaimsCommonAdvertList(String advertType, String userId, String operation, BaseCallback callback) {
        // After clearing, userId is added whatever its value and advertType only when non-empty.
        clearParams();
        addParam("userId", userId);
        if (!TextUtils.isEmpty(advertType)) {
            addParam("advertType", advertType);
        }
        sendRequest("getClaimsCommonAdvertList", operation, callback);
    }

    /**
     * 理赔推荐产品查询（通用）
     */
    public void queryClaimsProductsRecommendList(String recommendType, String userId, String operation, BaseCallback callback) {
        // Same shape as getClaimsCommonAdvertList, with recommendType as the optional key.
        clearParams();
        addParam("userId", userId);
        if (!TextUtils.isEmpty(recommendType)) {
            addParam("recommendType", recommendType);
        }
        sendRequest("claimsProductsRecommendList", operation, callback);
    }

    /**
     * 预授权详情
     */
    public void queryPreAuthorizationDetail(String number, String operation, BaseCallback callback) {
        // Clears first, then sends the preAuthorizationNo and appVersion 2.
        clearParams();
        addParam("preAuthorizationNo", number);
        addParam("appVersion", "2");
        sendOperationRequest("preAuthorizationDetail", operation, callback);
    }

    /**
     * 预约或直付列表
     */
    public void queryAppointOrDirectPayList(int pageNo, int state, String userId, int doctorType, String operation, BaseCallback callback) {
        // Every value is added, the ints via String.valueOf, and no clearParams call comes first.
        // State has no sentinel, so any int is sent.
        addParam("pageNo", String.valueOf(pageNo));
        addParam("appointOrDirectPayProgress", String.valueOf(state));
        addParam("userId", userId);
        addParam("doctorType", String.valueOf(doctorType));
        sendOperationRequest("appointOrDirectPayList", operation, callback);
    }

    /**
     * 预约或直付详情
     */
    public void queryAppointOrDirectPayDetail(String userId, int doctorType, String number, String operation, BaseCallback callback) {
        // doctorType is an int here and is converted with String.valueOf, and number is sent as
        // appointOrDirectPayNo.
        addParam("userId", userId);
        addParam("doctorType", String.valueOf(doctorType));
        addParam("appointOrDirectPayNo", number);
        sendOperationRequest("appointOrDirectPayDetail", operation, callback);
    }

    /**
     * 预约及直付申请列表
     */
    public void queryAppointAndDirectPayNewList(int pageNo, int state, String userId, int doctorType, String type, String operation, BaseCallback callback) {
        // state is always sent, with no -1 sentinel as in queryPreAuthorizationList. type becomes
        // serviceTypeValue only when non-empty.
        clearParams();
        addParam("pageNo", String.valueOf(pageNo));
        addParam("appointOrDirectPayProgress", String.valueOf(state));
        addParam("userId", userId);
        addParam("doctorType", String.valueOf(doctorType));
        if (!TextUtils.isEmpty(type))
            addParam("serviceTypeValue", type);
        sendRequest("queryAppointAndDirectPayNewList", operation, callback);
    }

    /**
     * 预约或直付详情
     */
    public void queryAppointOrDirectPayUpdateDetail(String userId, int doctorType, String number, String operation, BaseCallback callback) {
        // Stages the same three keys as queryAppointOrDirectPayDetail, but dispatches through
        // sendRequest to the update-detail name.
        addParam("userId", userId);
        addParam("doctorType", String.valueOf(doctorType));
        addParam("appointOrDirectPayNo", number);
        sendRequest("appointOrDirectPayUpdateDetail", operation, callback);
    }

    /**
     * 终止服务
     */
    public void cancelServices(String userId, int doctorType, String number, String operation, BaseCallback callback) {
        // Uses the same key set as the detail methods: userId, doctorType as text, and number as
        // appointOrDirectPayNo.
        addParam("userId", userId);
        addParam("doctorType", String.valueOf(doctorType));
        addParam("appointOrDirectPayNo", number);
        sendRequest("cancelServices", operation, callback);
    }

    /**
     * 取消配置提示
     */
    public void queryCancelConfigTip(String userId, String operation, BaseCallback callback) {
        // Only userId is staged before the medicalappoint path is sent.
        addParam("userId", userId);
        sendRequest("medicalappoint/mAppoint/cancelConfigTip", operation, callback);
    }

    /**
     * vip门诊预约修改
     */
    public void updateVipOutpatientAppoint(String doctorType, String policyNo, String certificateNo, String appointTypeCode, String hospitalId, String hospitalName,
                  String hosDept, String hosDeptCode, String appointDate, String appointTime, String contactName, String contactPhone,
                  String isDirectPay, String isAccident, String accidentReason, String selfRecountCode, String selfRecountName,
                  String selfRecountOther, String diseaseName, String startDiseaseDate, String otherContent, String preengagementNo,
                  String userId, String operation, BaseCallback callback) {
        // doctorType is already a String, so String.valueOf returns the same text, or "null" for a
        // null argument. Required and optional fields follow the same split as
        // applyPreAuthorization.
        addParam("userId", userId);
        addParam("doctorType", String.valueOf(doctorType));
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        addParam("appointTypeCode", appointTypeCode);
        addParam("hospitalId", hospitalId);
        addParam("hospitalName", hospitalName); //医院名字
        if (!TextUtils.isEmpty(hosDept)) {
            addParam("hosDept", hosDept);
        }
        if (!TextUtils.isEmpty(hosDeptCode)) {
            addParam("hosDeptCode", hosDeptCode);
        }
        // appointDate is required, while appointTime is only staged when given.
        addParam("appointDate", appointDate);
        if (!TextUtils.isEmpty(appointTime)) {
            addParam("appointTime", appointTime);
        }
        addParam("contactName", contactName);  //联系人
        addParam("contactPhone", contactPhone);
        if (!TextUtils.isEmpty(isDirectPay)) {
            addParam("isDirectPay", isDirectPay);
        }
        // isAccident is always sent, and the reason and the three self-pay fields only when given.
        addParam("isAccident", isAccident); //意外
        if (!TextUtils.isEmpty(accidentReason)) {
            addParam("accidentReason", accidentReason);
        }
        if (!TextUtils.isEmpty(selfRecountCode)) {
            addParam("selfRecountCode", selfRecountCode);
        }
        if (!TextUtils.isEmpty(selfRecountName)) {
            addParam("selfRecountName", selfRecountName);
        }
        if (!TextUtils.isEmpty(selfRecountOther)) {
            addParam("selfRecountOther", selfRecountOther);
        }
        addParam("diseaseName", diseaseName); //疾病名称
        addParam("startDiseaseDate", startDiseaseDate);
        if (!TextUtils.isEmpty(otherContent)) {
            addParam("otherContent", otherContent);
        }
        // preengagementNo is the serial of the appointment being changed and is added
        // unconditionally.
        addParam("preengagementNo", preengagementNo);  //流水号
        sendRequest("vipOutpatientAppointUpdate", operation, callback);
    }

    /**
     * 就诊引导
     */
    public void entranceToDoctor(String policyNo, String certificateNo, String userId, String operation, BaseCallback callback) {
        // Clears first, then sends certificateNo under subPolicyNo with policyNo and userId.
        clearParams();
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        addParam("userId", userId);
        sendOperationRequest("entranceToDoctor", operation, callback);
    }

    /**
     * 绿色通道服务信息
     */
    public void queryGreenChannelServiceInfo(String orderNo, int serviceType, String userId, String operation, BaseCallback callback) {
        // serviceType is an int converted with String.valueOf and sent as greenChannelServiceType.
        clearParams();
        addParam("orderNo", orderNo);
        addParam("greenChannelServiceType", String.valueOf(serviceType));
        addParam("userId", userId);
        sendOperationRequest("policyGreenChannelServiceInfo", operation, callback);
    }


    /**
     * 特药服务信息
     */
    public void querySpecialDrugServiceInfo(String orderNo, int serviceType, String userId, String operation, BaseCallback callback) {
        // Uses the same greenChannelServiceType key as the green-channel query, sent to the
        // special-drug path instead.
        clearParams();
        addParam("orderNo", orderNo);
        addParam("greenChannelServiceType", String.valueOf(serviceType));
        addParam("userId", userId);
        sendOperationRequest("medicalappoint/mAppoint/specialDrugServiceInfo", operation, callback);
    }

    /**
     * 医疗服务准入查询
     */
    public void checkMedicalServiceAuth(String orderNo, String serviceType, String operation, BaseCallback callback) {
        // serviceType is added even when empty here, unlike checkCaseManageAuth below, where it is
        // optional.
        clearParams();
        addParam("orderNo", orderNo);
        addParam("serviceType", serviceType);
        sendRequest("medical/medicalproduct/mProduct/medicalServiceAuth", operation, callback);
    }

    /**
     * 案件管理服务准入接口
     */
    public void checkCaseManageAuth(String orderNo, String serviceType, String operation, BaseCallback callback) {
        // orderNo is required, and the unbraced if makes serviceType optional.
        clearParams();
        addParam("orderNo", orderNo);
        if (!TextUtils.isEmpty(serviceType))
            addParam("serviceType", serviceType);
        sendRequest("medical/medicalproduct/mProduct/caseManageAuth", operation, callback);
    }

    /**
     * 好医生服务保单授权
     */
    public void goodDoctorPolicyAuthorization(String policyNo, String certificateNo, String userId, String operation, BaseCallback callback) {
        // Clears, then stages policyNo, certificateNo as subPolicyNo, and userId.
        clearParams();
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        addParam("userId", userId);
        sendOperationRequest("goodDoctorPolicyAuthorization", operation, callback);
    }

    /**
     * vip门诊预约申请
     */
    public void applyVipOutpatientAppoint(String policyNo, String certificateNo, String appointTypeCode, String hospitalId, String hospitalName, String hosDept,
                  String hosDeptCode, String appointDate, String appointTime, String optionDate, String optionTime, String contactName, String contactPhone, String isDirectPay,
                  String isAccident, String accidentReason, String selfRecount, String selfRecountName, String selfRecountOther, String diseaseName, String startDiseaseDate,
                  String startDiseaseDateOnset, String otherContent, String insurantClientId, String userId, String operation, BaseCallback callback) {
        // appointTypeCode is sent under appointTypecode with a lower-case c, while
        // updateVipOutpatientAppoint uses appointTypeCode. selfRecount is sent as selfRecountCode.
        clearParams();
        addParam("userId", userId);
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        addParam("appointTypecode", appointTypeCode);
        addParam("hospitalId", hospitalId);
        addParam("hospitalName", hospitalName); //医院名字
        if (!TextUtils.isEmpty(hosDept)) {
            addParam("hosDept", hosDept);//科室
        }
        if (!TextUtils.isEmpty(hosDeptCode)) {
            addParam("hosDeptCode", hosDeptCode); //科室编码
        }
        // appointDate is required, while appointTime, optionDate and optionTime are each optional
        // through unbraced ifs.
        addParam("appointDate", appointDate); //预约日期
        if (!TextUtils.isEmpty(appointTime))
            addParam("appointTime", appointTime); //预约时间
        if (!TextUtils.isEmpty(optionDate))
            addParam("optionDate", optionDate); //可选日期
        if (!TextUtils.isEmpty(optionTime))
            addParam("optionTime", optionTime); //可选时间
        addParam("contactName", contactName); //联系人姓名
        addParam("contactPhone", contactPhone); //联系人电话
        if (!TextUtils.isEmpty(isDirectPay))
            addParam("isDirectPay", isDirectPay); //是否需要直赔
        addParam("isAccident", isAccident); //是否意外
        if (!TextUtils.isEmpty(accidentReason))
            addParam("accidentReason", accidentReason); //意外原因
        if (!TextUtils.isEmpty(selfRecount))
            addParam("selfRecountCode", selfRecount);
        if (!TextUtils.isEmpty(selfRecountName))
            addParam("selfRecountName", selfRecountName);
        if (!TextUtils.isEmpty(selfRecountOther))
            addParam("selfRecountOther", selfRecountOther);
        addParam("diseaseName", diseaseName); //疾病名称
        addParam("startDiseaseDate", startDiseaseDate); //疾病初患日期
        if (!TextUtils.isEmpty(startDiseaseDateOnset))
            addParam("startDiseaseDateOnset", startDiseaseDateOnset);
        if (!TextUtils.isEmpty(otherContent))
            addParam("otherContent", otherContent); //其他疾病备注
        if (!TextUtils.isEmpty(insurantClientId))
            addParam("insurantClientId", insurantClientId);
        // appVersion 2 is added last; the update method above does not stage it.
        addParam("appVersion", "2");
        sendRequest("vipOutpatientAppointApply", operation, callback);
    }

    /**
     * 门诊直付申请
     */
    public void applyOutpatientDirectPay(String policyNo, String certificateNo, String direcrPayTypecode, String hospitalId, String hospitalName, String hosDept,
                  String hosDeptCode, String appointDate, String contactName, String contactPhone, String isDirectPay, String isAccident, String accidentReason,
                  String selfRecountCode, String selfRecountName, String selfRecountOther, String diseaseName, String startDiseaseDate, String startDiseaseDateOnset,
                  String hasInsuranceCard, String supplementInfo, String userId, String operation, String insurantClientId, BaseCallback callback) {
        // Does not clear first. Keys follow the argument names as written, including
        // direcrPayTypecode.
        addParam("userId", userId);
        addParam("policyNo", policyNo);
        addParam("subPolicyNo", certificateNo);
        addParam("direcrPayTypecode", direcrPayTypecode);
        addParam("hospitalId", hospitalId);
        addParam("hospitalName", hospitalName); //医院名字
        if (!TextUtils.isEmpty(hosDept))
            addParam("hosDept", hosDept);
        if (!TextUtils.isEmpty(hosDeptCode))
            addParam("hosDeptCode", hosDeptCode);
        addParam("appointDate", appointDate); //预约日期
        addParam("contactName", contactName); //联系人
        addParam("contactPhone", contactPhone); //联系人电话
        // isDirectPay and isAccident are added whatever their value. selfRecountCode at the next
        // step is likewise unconditional, while selfRecountName and selfRecountOther are optional.
        addParam("isDirectPay", isDirectPay); //是否直赔
        addParam("isAccident", isAccident); //是否意外
        if (!TextUtils.isEmpty(accidentReason))
            addParam("accidentReason", accidentReason); //意外原因
        addParam("selfRecountCode", selfRecountCode);
        if (!TextUtils.isEmpty(selfRecountName))
            addParam("selfRecountName", selfRecountName);
        if (!TextUtils.isEmpty(selfRecountOther))
            addParam("selfRecountOther", selfRecountOther);
        addParam("diseaseName", diseaseName); //疾病名称
        addParam("startDiseaseDate", startDiseaseDate); //疾病初患日期
        if (!TextUtils.isEmpty(startDiseaseDateOnset))
            addParam("startDiseaseDateOnset", startDiseaseDateOnset);
        if (!TextUtils.isEmpty(supplementInfo))
            addParam("supplementInfo", supplementInfo); //补充信息
        if (!TextUtils.isEmpty(insurantClientId))
            addParam("insurantClientId", insurantClientId);
        // hasInsuranceCard is added even when empty. The short name outpatientDirectPayApply goes
        // through sendOperationRequest.
        addParam("hasInsuranceCard", hasInsuranceCard); //是否有保险卡
        addParam("userId", userId);
        sendOperationRequest("outpatientDirectPayApply", operation, callback);
    }

    /**
     * 资源位列表
     */
    public void queryResourceList(String locationNo, String type, String userId, BaseCallback callback) {
        // Both filters are optional. userId is not staged as a parameter here but passed as the
        // second argument to sendRequest.
        if (!TextUtils.isEmpty(locationNo))
            addParam("locationNo", locationNo);
        if (!TextUtils.isEmpty(type))
            addParam("type", type);
        sendRequest("user/userBase/baseAPI/resourceList", userId, callback);
    }

    /**
     * 活力首页基本数据
     */
    public void queryVitalityHomePageBasicData(String userId, String url, BaseCallback callback) {
        // userId is staged, and the argument named url fills the second position of
        // sendOperationRequest.
        addParam("userId", userId);
        sendOperationRequest("vitalityHomePageBasicData", url, callback);
    }

    /**
     * 获取保单数量
     */
    public void queryMyPolicyNumber(String userId, String url, BaseCallback callback) {
        // Same shape as queryVitalityHomePageBasicData with the myPolicyNumber name.
        addParam("userId", userId);
        sendOperationRequest("myPolicyNumber", url, callback);
    }

    /**
     * 理赔身份确认提醒
     */
    public void queryIdentificationReminder(String userId, String url, BaseCallback callback) {
        addParam("userId", userId);
        // Sends userId to the claims/claim path with url as the second argument.
        sendRequest("claims/claim/identificationReminder", url, callback);
    }

    /**
     * 理赔身份信息校验
     */
    public void checkIdentityInfo(String city, String userId,String url, BaseCallback callback) {
        // city is optional and only guarded by its unbraced if. userId is always staged.
        addParam("userId", userId);
        if(!TextUtils.isEmpty(city))
            addParam("city", city);
        sendRequest("claims/claim/checkIdentityInfo", url, callback);
    }

    /**
     * 查询是否有账户
     */
    public void queryUserAccountInfo(String userId, String url, BaseCallback callback) {
        addParam("userId", userId);
        // Only userId is staged for the payment-account check.
        sendRequest("insurance/insurancePayment/baseAPI/queryUserAccountInfo", url, callback);
    }


    /**
     * 获取钱包地址
     */
    public void getWalletUrl(String entranceType, String userId, String url, String blankBox, String nativeCallBack, BaseCallback callback) {
        // The argument spelled blankBox is sent under the key blockBox, and only when non-empty.
        // blackBoxType SPARTA is added either way, and nativeCallBack is optional.
        addParam("entranceType", entranceType);
        addParam("userId", userId);
        if (!TextUtils.isEmpty(blankBox))
            addParam("blockBox", blankBox);
        addParam("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(nativeCallBack)) {
            addParam("nativeCallBack", nativeCallBack);
        }
        sendRequest("insurance/insurancePayment/baseAPI/getWalletUrl", url, callback);
    }

    /**
     * 取消微信自动续保
     */
    public void cancelAutoRenewalWechat(String policyId, String userId, String url, BaseCallback callback) {
        // policyId is optional, and userId is added whatever its value.
        if (!TextUtils.isEmpty(policyId))
            addParam("policyId", policyId);
        addParam("userId", userId);
        sendRequest("insurance/insuranceBase/baseAPI/cancelAutoRenewalWechat", url, callback);
    }

    /**
     * 健康钱包支付
     */
    public void healthWalletPreparePay(String userId, String depNo, String orderNo, String blankBox, int totalMoney, BaseCallback callback) {
        // depNo fills the second argument of sendRequest. totalMoney is an int sent via
        // String.valueOf, and blankBox is sent as blockBox when present.
        addParam("userId", userId);
        addParam("orderNo", orderNo);
        if (!TextUtils.isEmpty(blankBox))
            addParam("blockBox", blankBox);
        addParam("blackBoxType", "SPARTA");
        addParam("totalMoney", String.valueOf(totalMoney));
        sendRequest("insurance/insurancePayment/baseAPI/healthWalletPreparePay", depNo, callback);
    }

    /**
     * 健康钱包手动支付
     */
    public void healthWalletPrePayForManual(String userId, String depNo, String orderNo, String blankBox, int totalMoney, String sceneCode, BaseCallback callback) {
        // Adds the optional sceneCode to the healthWalletPreparePay parameters. This endpoint
        // lives under insuranceBase, while healthWalletPreparePay uses insurancePayment.
        addParam("userId", userId);
        addParam("orderNo", orderNo);
        if (!TextUtils.isEmpty(blankBox))
            addParam("blockBox", blankBox);
        if (!TextUtils.isEmpty(sceneCode)) {
            addParam("sceneCode", sceneCode);
        }
        addParam("blackBoxType", "SPARTA");
        addParam("totalMoney", String.valueOf(totalMoney));
        sendRequest("insurance/insuranceBase/baseAPI/healthWalletPrePayForManual", depNo, callback);
    }

    /**
     * 上传计步数据
     */
    public void uploadStepData(String stepNun, String kiloMeter, String calories, String userId, String operation, String blockBox, BaseCallback callback) {
        // Clears first, so earlier staged values do not join the step upload.
        clearParams();
        // sportDate is the current time in whole seconds since the epoch, from integer division of
        // the millisecond clock by 1000.
        addParam("sportDate", String.valueOf(System.currentTimeMillis() / 1000));
        addParam("deviceVirtualId", AppPrefs.getDeviceVirtualId());

        addParam("km", TextUtils.isEmpty(kiloMeter) ? "0" : kiloMeter);
        // depStepNum is the CryptoUtil encryption of steps, seconds and userId joined by
        // underscores: 3000 steps for user u1 gives the text 3000_<seconds>_u1 before encryption.
        // The clock is read again here, so the seconds value is taken separately from sportDate.
        // If encryption throws, the trace is printed and depStepNum is simply not staged; the
        // request is still sent.
        try {
            addParam("depStepNum",
                    CryptoUtil.getInstance().encrypt(stepNun + "_" + System.currentTimeMillis() / 1000 + "_" + userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty step, distance and calorie values are sent as "0" rather than omitted. Calories go
        // under the key kaluli.
        addParam("stepNum", TextUtils.isEmpty(stepNun) ? "0" : stepNun);
        addParam("kaluli", TextUtils.isEmpty(calories) ? "0" : calories);
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        // blackBoxType and blackBox are added together, and only when blockBox is non-empty,
        // unlike payment methods that add blackBoxType in every case.
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blackBoxType", "SPARTA");
            addParam("blackBox", blockBox);
        }
        // The step data is dispatched to the getUserInfo name through sendRequest.
        sendRequest("getUserInfo", operation, callback);
    }

    /**
     * 用户积分记录
     *
     * @param eventId   事件ID
     * @param eventTime 事件发生时间
     */
    public void reportIntegralEvent(String eventId, String eventTime, String blockBox, String userId, String url, BaseCallback callback) {
        // eventTime is sent as eventDate. blackBoxType is always added, while the device value
        // goes under blackBox only when non-empty.
        addParam("eventId", eventId);
        addParam("eventDate", eventTime);
        addParam("userId", userId);
        addParam("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(blockBox))
            addParam("blackBox", blockBox);
        sendRequest("integralEvent", url, callback);
    }

    /**
     * 用户反馈
     */
    public void submitUserFeedBack(String phone, String feedback, String source, String url, BaseCallback callback) {
        // Clears, then adds phone, feedBack and source even when empty.
        clearParams();
        addParam("phone", phone);
        addParam("feedBack", feedback);
        addParam("source", source);
        sendOperationRequest("userFeedBack", url, callback);
    }

    /**
     * 查询代理渠道
     */
    public void queryAgentChannelList(String operation, BaseCallback callback) {
        clearParams();
        // Clears and sends the agentChannelList name with no added parameters.
        sendOperationRequest("agentChannelList", operation, callback);
    }

    //代理人绑定身份_传递渠道码
    public void agentBindIdentity(String agentCode, String agentChannel, String userId, String params, BaseCallback callback) {
        // All three values are added unconditionally, and params fills the second argument.
        addParam("agentCode", agentCode);
        addParam("agentChannel", agentChannel);
        addParam("userId", userId);
        sendOperationRequest("agentBindIdentity", params, callback);
    }

    /**
     * 代理人保单列表
     */
    public void queryAgentPolicyList(int pageNo, int signType, String userId, String params, BaseCallback callback) {
        // signType is sent under the key type, pageNo is converted from an int, and appVersion is
        // fixed at 2.
        addParam("pageNo", String.valueOf(pageNo));
        addParam("type", String.valueOf(signType));
        addParam("userId", userId);
        addParam("appVersion", "2");
        sendRequest("agentPolicyList", params, callback);
    }


    /**
     * 补传资料
     */
    public void commitCaseImage(String claimNo, String pid, String userId, String operation, BaseCallback callback) {
        // claimNo is sent as preAuthorizationNo and pid as caseImageIds.
        addParam("preAuthorizationNo", claimNo);
        addParam("caseImageIds", pid);
        addParam("userId", userId);
        sendRequest("caseImageCommit", operation, callback);
    }

    // 获取红包信息
    public void openPersonSharePrize(String userId, String params, BaseCallback callback) {
        // Only userId is staged, and params fills the second argument.
        addParam("userId", userId);
        sendOperationRequest("openPersonSharePrize", params, callback);
    }

    // 奖励首页信息
    public void queryUserPrizeHome(String userId, String params, BaseCallback callback) {
        // Same shape as openPersonSharePrize with the userPrizeHome name.
        addParam("userId", userId);
        sendOperationRequest("userPrizeHome", params, callback);
    }

    // 用户订单列表
    public void queryUserOrderList(int pageNo, int tabType, String userId, String params, BaseCallback callback) {
        // pageSize is fixed at "10", so page 3 asks for pageNo "3" with pageSize "10". tabType is
        // converted from an int.
        addParam("pageNo", String.valueOf(pageNo));
        addParam("pageSize", "10");
        addParam("tabType", String.valueOf(tabType));
        addParam("userId", userId);
        sendOperationRequest("userOrderListVersionTwo", params, callback);
    }

    //排行榜
    public void queryUserRankList(int pageNo, int rankType, String userId, String params, BaseCallback callback) {
        // Same paging as queryUserOrderList, with rankType in place of tabType.
        addParam("pageNo", String.valueOf(pageNo));
        addParam("pageSize", "10");
        addParam("rankType", String.valueOf(rankType));
        addParam("userId", userId);
        sendOperationRequest("userRankList", params, callback);
    }

    //中奖或提现成功页面所需数据
    public void queryPersonSharePrizeInfo(String userId, String operation, BaseCallback callback) {
        // Only userId is staged before personSharePrizeInfo is dispatched.
        addParam("userId", userId);
        sendOperationRequest("personSharePrizeInfo", operation, callback);
    }

    //排行榜得分项
    public void queryUserRankListBasicInfo(String userId, String operation, BaseCallback callback) {
        // Only userId is staged before userRankListBasicInfo is dispatched.
        addParam("userId", userId);
        sendOperationRequest("userRankListBasicInfo", operation, callback);
    }

    /**
     * 新增或修改提现银行卡
     */
    public void insertAndUpdateBank(String phone, String bankCode, String bankName, String provinceCode,
                  String provinceName, String accountName, String accountNumber,
                  String safeCode, String userId, String operation, BaseCallback callback) {
        // Keys differ from arguments: provinceCode becomes bankProvinceCode, provinceName
        // bankProvinceName, accountNumber accountNo and safeCode verificationCode.
        // addSecurityValidate is fixed at 1, and nothing is optional.
        addParam("userId", userId);
        addParam("phone", phone);
        addParam("bankCode", bankCode);
        addParam("bankName", bankName);
        addParam("bankProvinceCode", provinceCode);
        addParam("bankProvinceName", provinceName);
        addParam("accountName", accountName);
        addParam("accountNo", accountNumber);
        addParam("verificationCode", safeCode);
        addParam("addSecurityValidate", "1");

        sendOperationRequest("insertAndUpdateBank", operation, callback);
    }

    /**
     * 获取提现信息
     */
    public void queryCashInfo(String uid, String operation, BaseCallback callback) {
        // The argument uid is sent as userId.
        addParam("userId", uid);
        sendOperationRequest("getCashInfo", operation, callback);
    }

    /**
     * 提现
     */
    public void getCash(String userId, String accountNo, String amount, String operation, BaseCallback callback) {
        // amount is forwarded as text under canGetCashAmount without conversion or checks here.
        addParam("userId", userId);
        addParam("accountNo", accountNo);
        addParam("canGetCashAmount", amount);
        sendOperationRequest("getCash", operation, callback);
    }

    /**
     * 提现记录
     */
    public void queryCashRecords(int pageNo, String userId, String operation, BaseCallback callback) {
        // Fixed page size of 10, with pageNo converted from an int.
        addParam("userId", userId);
        addParam("pageSize", "10");
        addParam("pageNo", String.valueOf(pageNo));
        sendOperationRequest("getCashRecordByUser", operation, callback);
    }

    /**
     * 领奖记录
     */
    public void queryPrizeRecords(int pageNo, String userId, String operation, BaseCallback callback) {
        // Same paging rule as queryCashRecords for the prize record name.
        addParam("userId", userId);
        addParam("pageSize", "10");
        addParam("pageNo", String.valueOf(pageNo));
        sendOperationRequest("prizeRecordByUser", operation, callback);
    }

    /**
     * 热门分享产品
     */
    public void queryHotShareProducts(int pageNo, String userId, String operation, BaseCallback callback) {
        // Same paging rule, for hot share products.
        addParam("userId", userId);
        addParam("pageSize", "10");
        addParam("pageNo", String.valueOf(pageNo));
        sendOperationRequest("hotShareProducts", operation, callback);
    }

    /**
     * 在线客服
     * position   页面入口
     */
    public void queryServiceOnLine(String position, String insId, String pageCode, String userId, String params, BaseCallback callback) {
        // position is optional, while insId and pageCode are added even when empty.
        addParam("userId", userId);
        if (!TextUtils.isEmpty(position))
            addParam("position", position);
        addParam("insId", insId);
        addParam("pageCode", pageCode);
        sendOperationRequest("serviceOnLine", params, callback);
    }

    /**
     * 理赔补充资料信息查询
     */
    public void querySupplementInfo(String docuno, String claimsType, String operation, BaseCallback callback) {
        // Clears first. docuno is required, and claimsType is optional.
        clearParams();
        addParam("docuno", docuno);
        if (!TextUtils.isEmpty(claimsType)) {
            addParam("claimsType", claimsType);
        }
        sendRequest("supplementInfo", operation, callback);
    }

    /**
     * 理赔补充资料影像提交
     */
    public void commitSupplementImage(String docuno, String claimsApplyId, String stRemarks, String imageIdList, String operation,
                  BaseCallback callback) {
        // imageIdList is one pre-joined string, and stRemarks is added only when non-empty.
        clearParams();
        addParam("docuno", docuno);
        addParam("claimsApplyId", claimsApplyId);
        addParam("imageIdList", imageIdList);
        if (!TextUtils.isEmpty(stRemarks)) {
            addParam("stRemarks", stRemarks);
        }
        sendRequest("commitSupplementImage", operation, callback);
    }

    //用户积分信息
    public void queryUserIntegralInfo(String uid, String operation, BaseCallback callback) {
        // The argument uid is sent as userId.
        addParam("userId", uid);
        sendOperationRequest("userIntegralInfo", operation, callback);
    }

    //用户积分明细
    public void queryIntegralDetailList(int pageNo, String userId, String operation, BaseCallback callback) {
        // Fixed page size of 10, as in the other record lists.
        addParam("userId", userId);
        addParam("pageSize", "10");
        addParam("pageNo", String.valueOf(pageNo));
        sendOperationRequest("integralDetailList", operation, callback);
    }

    /**
     * 优惠券类型详情
     */
    public void queryMarketCouponTypeDetail(String id, String operation, BaseCallback callback) {
        // Clears first, then sends id as marketCouponTypeId.
        clearParams();
        addParam("marketCouponTypeId", id);
        sendOperationRequest("marketCouponTypeDetail", operation, callback);
    }

    /**
     * 兑换优惠券
     */
    public void exchangeCoupon(String details, String blacklist, String userId, String operation, BaseCallback callback) {
        // The argument named details is the coupon type id. blacklist is sent under blackBox when
        // non-empty, and blackBoxType is added in every case.
        addParam("marketCouponTypeId", details);
        addParam("userId", userId);
        addParam("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(blacklist))
            addParam("blackBox", blacklist);
        sendRequest("exchangeCoupon", operation, callback);
    }

    /**
     * 我的优惠券详情
     */
    public void queryExchangedCouponDetail(String cardNumber, String userId, String url, BaseCallback callback) {
        // cardNumber is sent as couponDetailId to the paCard path.
        addParam("couponDetailId", cardNumber);
        addParam("userId", userId);
        sendOperationRequest("paCard/api/userExchangedCouponDetail", url, callback);
    }

    /**
     * 分享图获取
     */
    public void queryActivityCover(String userId, String operation, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("activityCover", operation, callback);
    }

    /**
     * 查询赠送未激活保单
     */
    public void queryUnActivateGiftInsurance(String userId, String operation, BaseCallback callback) {
        // Only userId is staged, for the gift insurance path.
        addParam("userId", userId);
        sendRequest("insurance/insuranceGift/baseAPI/queryUnActivateGiftInsurance", operation, callback);
    }

    /**
     * 续保页面弹框
     */
    public void queryRenewalPopup(String userId, String operation, BaseCallback callback) {
        // Only userId is staged, for the operationSupport path.
        addParam("userId", userId);
        sendRequest("operationSupport/RenewalPopup", operation, callback);
    }

    /**
     * 判断用户是否加入健康分
     */
    public void judgeJoinHealthCredit(String userId, String url, BaseCallback callback) {
        // Only userId is staged, for the health credit path, with url as the second argument.
        addParam("userId", userId);
        sendRequest("health/credit/out/judgeOutUserAlterJoinHealthCredit", url, callback);
    }

    /**
     * 查询理赔银行列表
     */
    public void queryClaimsBankList(String userId, String operation, BaseCallback callback) {
        // Only userId is staged before claimsBankList is dispatched.
        addParam("userId", userId);
        sendOperationRequest("claimsBankList", operation, callback);
    }

    /**
     * 查询理赔银行省份
     */
    public void queryClaimsBankProvince(String userId, String operation, BaseCallback callback) {
        // Only userId is staged before claimsBankProvince is dispatched.
        addParam("userId", userId);
        sendOperationRequest("claimsBankProvince", operation, callback);
    }

    /**
     * 理赔补传影像
     */
    public void commitClaimsRecord(String claimsApplyId, String imageIdList, String remarks, String userId,
                  String url, BaseCallback callback) {
        // imageIdList and claimsApplyId are required, and remarks is optional through the unbraced
        // if.
        addParam("imageIdList", imageIdList);
        addParam("claimsApplyId", claimsApplyId);
        if (!TextUtils.isEmpty(remarks))
            addParam("remarks", remarks);
        addParam("userId", userId);
        sendRequest("claimsRecordCommitVersionTwo", url, callback);
    }

    /**
     * 查询 insurancePlusV 列表
     */
    public void queryInsurancePlusVList(int pageNo, String userId, String operation, BaseCallback callback) {
        addParam("userId", userId);
        // String.valueOf(10) yields "10", the same fixed page size the other lists pass as a
        // literal.
        addParam("pageSize", String.valueOf(10));
        addParam("pageNo", String.valueOf(pageNo));
        sendOperationRequest("insurancePlusVList", operation, callback);
    }

    /**
     * 提交地址信息
     */
    public void addDeliveryAddress(String exchangedCouponId, String contactName, String contactTel, String address, String userId, String operation, BaseCallback callback) {
        // exchangedCouponId is sent as couponDetailId and contactTel as phone.
        addParam("userId", userId);
        addParam("couponDetailId", exchangedCouponId);
        addParam("contactName", contactName);
        addParam("phone", contactTel);
        addParam("address", address);
        sendOperationRequest("vitalityUserAddDeliveryAddress", operation, callback);
    }

    /**
     * 埋点开关
     */
    public void queryBuriedPointSwitch(String url, BaseCallback callback) {
        // Clears, then adds platform fixed at 1.
        clearParams();
        addParam("platform", "1");
        sendOperationRequest("buriedPointSwitch", url, callback);
    }

    /**
     * 上传步数，获取活力数据
     */
    public void uploadVitalityStep(String stepNum, String kiloMeter, String calory, String userId, String url, String blackBox, BaseCallback callback) {
        // Does not clear first, unlike uploadStepData. userId is staged only when non-empty.
        if (!TextUtils.isEmpty(userId))
            addParam("userId", userId);
        // sportDate holds whole seconds, and an empty distance is sent as "0".
        addParam("sportDate", String.valueOf(System.currentTimeMillis() / 1000));
        addParam("km", TextUtils.isEmpty(kiloMeter) ? "0" : kiloMeter);

        // Same encrypted step string as uploadStepData. The concatenation includes userId even
        // when it was not staged above, so a null userId contributes the text null. An encryption
        // failure drops only this key.
        try {
            addParam("depStepNum",
                    CryptoUtil.getInstance().encrypt(stepNum + "_" + System.currentTimeMillis() / 1000 + "_" + userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addParam("stepNum", TextUtils.isEmpty(stepNum) ? "0" : stepNum);
        addParam("kaluli", TextUtils.isEmpty(calory) ? "0" : calory);
        // blackBoxType and blackBox are staged together only when blackBox is non-empty.
        if (!TextUtils.isEmpty(blackBox)) {
            addParam("blackBoxType", "SPARTA");
            addParam("blackBox", blackBox);
        }
        sendRequest("vitality", url, callback);
    }

    /**
     * 活力初始化
     */
    public void startupVitality(String userId, String url, BaseCallback callback) {
        // Only userId is staged before vitalityStartup is dispatched.
        addParam("userId", userId);
        sendOperationRequest("vitalityStartup", url, callback);
    }

    /**
     * 活力奖励领取
     */
    public void drawVitalityReward(String couponTypeId, String taskRewardId, String weekType, String userId, String operation, BaseCallback callback) {
        // couponTypeId, taskRewardId and weekType are added even when empty.
        addParam("couponTypeId", couponTypeId);
        addParam("taskRewardId", taskRewardId);
        addParam("weekType", weekType);
        addParam("userId", userId);
        sendOperationRequest("vitalityRewardDraw", operation, callback);
    }

    /**
     * 活力奖励信息
     */
    public void queryVitalityUserRewardInfo(String userId, String operator, BaseCallback callback) {
        // The second argument is named operator here and is passed straight through.
        addParam("userId", userId);
        sendOperationRequest("vitalityUserRewardInfo", operator, callback);
    }

    /**
     * 获取达标的活力数据
     */
    public void chooseVitality(String userId, String operator, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("chooseVitality", operator, callback);
    }

    /**
     * 获取剩余抽奖次数
     */
    public void queryVitalityLeftRewardCount(String userId, String operator, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("vitalityLeftRewardCount", operator, callback);
    }

    /**
     * 用户放弃活力奖励
     */
    public void giveUpVitalityReward(String userId, String operator, BaseCallback callback) {
        // Only userId is staged for the give-up endpoint vitalityUserGiveupReward.
        addParam("userId", userId);
        sendOperationRequest("vitalityUserGiveupReward", operator, callback);
    }

    /**
     * 成员列表
     */
    public void queryUserMembers(int pageNo, String userId, String operation, BaseCallback callback) {
        // Fixed page size of 10.
        addParam("userId", userId);
        addParam("pageSize", "10");
        addParam("pageNo", String.valueOf(pageNo));
        sendOperationRequest("userMembers", operation, callback);
    }

    /**
     * 奖励记录列表
     */
    public void queryUserPrizeList(String tabType, String pageNo, String userId, String operation, BaseCallback callback) {
        // pageNo arrives as a String here and is sent as given, unlike the int pageNo of other
        // lists.
        addParam("tabType", tabType);
        addParam("pageNo", pageNo);
        addParam("pageSize", "10");
        addParam("userId", userId);
        sendOperationRequest("userPrizeListVersionTwo", operation, callback);
    }

    /**
     * 查询启动页
     */
    public void queryLaunchView(String userId, String operater, BaseCallback callback) {
        // Screen size comes from CommonConfig.position and CommonConfig.counter when both are
        // non-zero. Otherwise it is parsed from getScreenSize().
        addParam("userId", userId);
        int pointX = 0;
        int pointY = 0;
        // position becomes pointX and counter becomes pointY, used only when both are non-zero.
        if (CommonConfig.position != 0 && CommonConfig.counter != 0) {
            pointX = CommonConfig.position;
            pointY = CommonConfig.counter;

        } else {
            try {
                // The text is split on x, with the first part taken as pointY and the second as
                // pointX: for 1080x2340, pointY is 1080 and pointX is 2340. With no x in the text,
                // splits has one element and reading splits[1] throws.
                String[] splits = getScreenSize().split("x");
                pointY = Integer.parseInt(splits[0]);
                pointX = Integer.parseInt(splits[1]);
            } catch (Exception e) {
                // Any parse or index failure resets pointY to 0, which makes the check below skip
                // both size keys even if pointX was set.
                pointY = 0;
            }
        }

        // Sizes are sent only when both are non-zero. pointX goes under length and pointY under
        // width, so 1080x2340 sends length 2340 and width 1080.
        if (pointY != 0 && pointX != 0) {
            addParam("length", String.valueOf(pointX));// 高（像素）
            addParam("width", String.valueOf(pointY));// 宽（像素）
        }
        sendOperationRequest("lanchView", operater, callback);

    }

    /**
     * 登出
     */
    public void logout(String pushDeviceId, String phone, String userId, String operation, BaseCallback callback) {
        // pushDeviceId, phone and userId are each optional, so an all-empty call stages nothing.
        if(!TextUtils.isEmpty(pushDeviceId)){
            addParam("pushDeviceId",pushDeviceId);
        }
        if(!TextUtils.isEmpty(phone)){
            addParam("phone",phone);
        }
        if(!TextUtils.isEmpty(userId)){
            addParam("userId",userId);
        }
        sendOperationRequest("logout", operation, callback);
    }

    /**
     * 上传推送clientId，绑定到当前用户
     */
    public void uploadCid(String pushDeviceId, String phone, String userId, BaseCallback callback) {
        // pushDeviceId is added even when empty, phone and userId only when non-empty, and null is
        // passed as the second argument.
        addParam("pushDeviceId", pushDeviceId);
        if (!TextUtils.isEmpty(phone)) {
            addParam("phone", phone);
        }
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        sendRequest("uploadCid", null, callback);
    }

    /**
     * 续期跳转H5
     */
    public void renewalJumpToH5(String policyId, String polocyNo, BaseCallback callback) {
        // Clears first. userId and the token come from AppPrefs, not from the caller, so the
        // current stored user is used.
        clearParams();
        if(!TextUtils.isEmpty(polocyNo)) {
            addParam("policyNo", polocyNo);
        }
        if(!TextUtils.isEmpty(policyId)) {
            addParam("policyId", policyId);
        }
        addParam("userId", AppPrefs.getCurrentUid());
        sendRequest("insurance/insuranceRenew/baseAPI/renewalJumpToH5", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 校验被保人责任
     */
    public void validateInsurantsDuty(String homeInsuranceId, String planId, String userId, String insurants, String promoteNo, String operation, BaseCallback callback) {
        // homeInsuranceId is sent as insuranceId and promoteNo as activityChannelCode. Every key
        // is optional after clearing.
        clearParams();
        if (!TextUtils.isEmpty(homeInsuranceId)) {
            addParam("insuranceId", homeInsuranceId);
        }
        if (!TextUtils.isEmpty(planId)) {
            addParam("planId", planId);
        }
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        if (!TextUtils.isEmpty(insurants)) {
            addParam("insurants", insurants);
        }

        if (!TextUtils.isEmpty(promoteNo)) {
            addParam("activityChannelCode", promoteNo);
        }
        sendRequest("insurance/insuranceBase/baseAPI/validateInsurantsDuty", operation, callback);
    }

    /**
     * 获取用户身份校验信息
     *
     * @param insuranceId 险种id
     * @param insPlanId   计划id
     * @param userId      用户Id
     */
    public void getUserValidateIdentify(String insuranceId, String insPlanId, String userId, String operation, BaseCallback callback) {
        // insuranceId is sent under the shorter key insId, and each value is optional.
        clearParams();
        if (!TextUtils.isEmpty(insuranceId)) {
            addParam("insId", insuranceId);
        }
        if (!TextUtils.isEmpty(insPlanId)) {
            addParam("insPlanId", insPlanId);
        }
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        sendRequest("insurance/insuranceBase/baseAPI/getUserValidateIdentify", operation, callback);
    }

    /**
     * 保费计算
     */
    public void premiumCalculation(String insuranceId, String planId, int period, int shareLimit, String insurants,
            String insuranceScheme, String outChannelOrderId, String addPremiumRate, String activityChannelCode,
            String operation, String orderType, BaseCallback callback) {
        // Clears first. period and shareLimit are ints turned into text by empty-string
        // concatenation, so period 1 is sent as "1". insurants and insuranceScheme are required.
        clearParams();
        addParam("insuranceId", insuranceId);
        addParam("planId", planId);
        addParam("period", "" + period);
        addParam("shareLimit", "" + shareLimit);
        addParam("insurants", insurants);
        addParam("insuranceScheme", insuranceScheme);
        // The four trailing keys are optional, each skipped when empty.
        if (!TextUtils.isEmpty(outChannelOrderId)) {
            addParam("outChannelOrderId", outChannelOrderId);
        }

        if (!TextUtils.isEmpty(addPremiumRate)) {
            addParam("addPremiumRate", addPremiumRate);
        }

        if (!TextUtils.isEmpty(activityChannelCode)) {
            addParam("activityChannelCode", activityChannelCode);
        }

        if (!TextUtils.isEmpty(orderType)) {
            addParam("orderType", orderType);
        }
        sendRequest("insurance/insuranceBase/baseAPI/premiumCalculation", operation, callback);
    }

    /**
     * 投保下单
     */
    public void placeOrder(String insurants, String insuranceId, String planId, String period,
                  String orderType, String paymentMoney, String shareCoverage, String insuranceScheme,
                  String uwMedicalId, String undwrtDecideType, String outChannelOrderId, double addMoney,
                  String addPremiumRate, String awakeInfo, String payMode,
                  String autoRenewal, String payChannel, String payChannelId, String discount,
                  String originalPrice, String userId, String operation, String insurancePriceInfos,
                  String activityChannelCode, String traceablePoint, String residenceInfo, BaseCallback callback) {
        // Clears first, then adds the core order fields unconditionally. The many String arguments
        // are positional, so callers must keep their exact order.
        clearParams();
        addParam("insurants", insurants);
        addParam("insuranceId", insuranceId);
        addParam("planId", planId);
        addParam("period", period);
        addParam("orderType", orderType);
        addParam("paymentMoney", paymentMoney);
        addParam("shareCoverage", shareCoverage);
        addParam("insuranceScheme", insuranceScheme);
        addParam("userId", userId);
        if (!TextUtils.isEmpty(uwMedicalId)) {
            addParam("uwMedicalId", uwMedicalId);
        }
        if (!TextUtils.isEmpty(undwrtDecideType)) {
            addParam("undwrtDecideType", undwrtDecideType);
        }

        if (!TextUtils.isEmpty(outChannelOrderId)) {
            addParam("outChannelOrderId", outChannelOrderId);
        }

        // addMoney is a double sent only when positive, through String.valueOf: 12.5 becomes
        // "12.5" and 10 becomes "10.0". Zero or negative amounts are left out.
        if (addMoney > 0) {
            addParam("addMoney", String.valueOf(addMoney));
        }

        // Every remaining field is optional and skipped when empty, from addPremiumRate through
        // residenceInfo.
        if (!TextUtils.isEmpty(addPremiumRate)) {
            addParam("addPremiumRate", addPremiumRate);
        }

        if (!TextUtils.isEmpty(awakeInfo)) {
            addParam("awakeInfo", awakeInfo);
        }

        if(!TextUtils.isEmpty(payMode)) {
            addParam("payMode", payMode);
        }

        if(!TextUtils.isEmpty(autoRenewal)) {
            addParam("autoRenewal", autoRenewal);
        }

        if(!TextUtils.isEmpty(payChannel)) {
            addParam("payChannel", payChannel);
        }

        if(!TextUtils.isEmpty(payChannelId)) {
            addParam("payChannelId", payChannelId);
        }

        if(!TextUtils.isEmpty(discount)) {
            addParam("discount", discount);
        }

        if(!TextUtils.isEmpty(originalPrice)) {
            addParam("originalPrice", originalPrice);
        }

        if(!TextUtils.isEmpty(insurancePriceInfos)) {
            addParam("insurancePriceInfos", insurancePriceInfos);
        }

        if (!TextUtils.isEmpty(activityChannelCode)) {
            addParam("activityChannelCode", activityChannelCode);
        }

        if(!TextUtils.isEmpty(traceablePoint)) {
            addParam("traceablePoint", traceablePoint);
        }
        if(!TextUtils.isEmpty(residenceInfo)) {
            addParam("residenceInfo", residenceInfo);
        }
        sendRequest("insurance/insuranceBase/baseAPI/placeOrder", operation, callback);
    }

    /**
     * 团体续期保单算费
     */
    public void calcGroupRenewalPolicy(String policyNo, String policyId,
                  String insuranceId, String currentInsuranceId, String renewalNo,
                  String itemList, int isChange, String insurant, int shareMoney,
                  String userId, String operation, BaseCallback callback) {
        // Clears first. isChange is converted with String.valueOf and shareMoney by empty-string
        // concatenation, both unconditionally. currentInsuranceId, renewalNo and itemList are
        // optional.
        clearParams();
        addParam("policyNo", policyNo);
        addParam("policyId", policyId);
        addParam("insuranceId", insuranceId);
        if (!TextUtils.isEmpty(currentInsuranceId))
            addParam("currentInsuranceId", currentInsuranceId);
        if (!TextUtils.isEmpty(renewalNo))
            addParam("renewalNo", renewalNo);
        if (!TextUtils.isEmpty(itemList))
            addParam("itemList", itemList);
        addParam("isChange", String.valueOf(isChange));
        addParam("insurant", insurant);
        addParam("shareMoney", "" + shareMoney);
        addParam("userId", userId);
        sendRequest("calcForGroupRenewalPolicyStandard", operation, callback);
    }

    /**
     * 算价，参数值须为 String
     */
    public void insuranceCalcPrice(LinkedHashMap<String, Object> bundle, String userId, BaseCallback callback) {
        // Copies each map entry as a parameter in the LinkedHashMap's insertion order. Every value
        // is cast to String, so a non-String value throws ClassCastException before anything is
        // sent, while a null value passes the cast.
        for (Map.Entry<String, Object> stringObjectEntry : bundle.entrySet()) {
            addParam(stringObjectEntry.getKey(), (String) stringObjectEntry.getValue());
        }
        // userId fills the second argument of sendRequest rather than being staged as a parameter.
        sendRequest("insurance/insuranceBase/baseAPI/insuranceCalcPrice", userId, callback);

    }

    /**
     * 生成订单，参数值须为 String
     */
    public void insuranceCalcGenerate(LinkedHashMap<String, Object> bundle, String userId, BaseCallback callback) {
        // Same copying rule as insuranceCalcPrice, including the ClassCastException for non-String
        // values, sent to the generate endpoint.
        for (Map.Entry<String, Object> stringObjectEntry : bundle.entrySet()) {
            addParam(stringObjectEntry.getKey(), (String) stringObjectEntry.getValue());
        }
        sendRequest("insurance/insuranceBase/baseAPI/insuranceCalcGenerate", userId, callback);
    }

    /**
     * 团体续期直接生成订单
     */
    public void generateGroupRenewOrder(String policyNo, String policyId,
                  String insuranceId, String renewalNo, String outChannelOrderId, String uwMedicalId,
                  String paymentMoney, String itemList, String insurant, String currentInsuranceId,
                  String awakeInfo, int shareMoney, String traceablePoint, String residenceInfo,
                  String changeResidence, String userId, String operation, BaseCallback callback) {
        // Clears first. Nearly every value is optional, but paymentMoney, shareMoney and userId
        // are added unconditionally. shareMoney is an int turned into text by empty-string
        // concatenation.
        clearParams();
        if (!TextUtils.isEmpty(policyNo))
            addParam("policyNo", policyNo);
        if (!TextUtils.isEmpty(policyId))
            addParam("policyId", policyId);
        if (!TextUtils.isEmpty(insuranceId))
            addParam("insuranceId", insuranceId);
        if (!TextUtils.isEmpty(renewalNo))
            addParam("renewalNo", renewalNo);
        if (!TextUtils.isEmpty(outChannelOrderId))
            addParam("outChannelOrderId", outChannelOrderId);
        if (!TextUtils.isEmpty(uwMedicalId))
            addParam("uwMedicalId", uwMedicalId);
        addParam("paymentMoney", paymentMoney);
        if (!TextUtils.isEmpty(itemList))
            addParam("itemList", itemList);
        if (!TextUtils.isEmpty(insurant))
            addParam("insurant", insurant);
        if (!TextUtils.isEmpty(currentInsuranceId))
            addParam("currentInsuranceId", currentInsuranceId);
        if (!TextUtils.isEmpty(awakeInfo)) {
            addParam("awakeInfo", awakeInfo);
        }

        if (!TextUtils.isEmpty(traceablePoint)) {
            addParam("traceablePoint", traceablePoint);
        }
        if (!TextUtils.isEmpty(residenceInfo)) {
            addParam("residenceInfo", residenceInfo);
        }

        if (!TextUtils.isEmpty(changeResidence)) {
            addParam("changeResidence", changeResidence);
        }

        addParam("shareMoney", "" + shareMoney);

        addParam("userId", userId);
        sendRequest("generateGroupRenewOrderStandard", operation, callback);
    }

    /**
     * 获取反馈意见历史记录
     */
    public void queryFeedBackHistory(String userId, int page, String operation, BaseCallback callback) {
        // page is converted from an int, and no page size is staged.
        addParam("userId", userId);
        addParam("pageNo", String.valueOf(page));
        sendOperationRequest("userFeedBackHistoryList", operation, callback);
    }

    /**
     * 获取电子签名常量
     */
    public void getESignConstant(String claimsType, String customerName, String userId, String operation, BaseCallback callback) {
        // Clears first. addValidate is fixed at 1, and claimsType and customerName are optional.
        clearParams();
        if (!TextUtils.isEmpty(claimsType)) {
            addParam("claimsType", claimsType);
        }
        if (!TextUtils.isEmpty(customerName)){
            addParam("customerName", customerName);
        }
        addParam("userId", userId);
        addParam("addValidate", "1");
        sendRequest("getESignConstant", operation, callback);
    }

    /**
     * 理赔电子签名上传
     */
    public void uploadClaimsImageSign(String userId, String operation, String claimApplyId, String signKey,
                  String pdfKey, String encData, String customerNo, String signType, BaseCallback callback) {
        // Clears first and fixes addValidate at 1. The six signing fields that follow are each
        // optional through unbraced ifs.
        clearParams();
        addParam("userId", userId);
        addParam("addValidate", "1");
        if (!TextUtils.isEmpty(claimApplyId))
            addParam("claimApplyId", claimApplyId);
        if (!TextUtils.isEmpty(signKey))
            addParam("signKey", signKey);
        if (!TextUtils.isEmpty(pdfKey))
            addParam("pdfKey", pdfKey);
        if (!TextUtils.isEmpty(encData))
            addParam("encData", encData);
        if (!TextUtils.isEmpty(customerNo))
            addParam("customerNo", customerNo);
        if (!TextUtils.isEmpty(signType))
            addParam("signType", signType);
        sendRequest("claimsImageSignUpload", operation, callback);
    }

    //活力版首页
    public void queryHomePage(String userId, String operation, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("homePage", operation, callback);
    }

    //悬浮框
    public void querySuspendLayer(String operation, String suspendLayerType, BaseCallback callback) {
        // suspendLayerType is staged, and operation is the first argument of this method but the
        // second of sendRequest.
        addParam("suspendLayerType", suspendLayerType);
        sendRequest("operationSupport/suspendLayer", operation, callback);
    }
    //活力版健康页
    public void queryHealthPage(String userId, String operation, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("healthPage", operation, callback);
    }

    /**
     * 保单服务列表
     */
    public void queryPolicyServiceList(String userId, String policyId, String policyNo, String userParams, BaseCallback callback) {
        // userId, policyId and policyNo are added even when empty, and userParams fills the second
        // argument.
        addParam("userId", userId);
        addParam("policyId", policyId);
        addParam("policyNo", policyNo);
        sendOperationRequest("policyServiceList", userParams, callback);
    }

    /**
     * 是否允许退保
     */
    public void checkPolicySurrenderAllowed(String orderNo, String userParams, BaseCallback callback) {
        // Only orderNo is staged.
        addParam("orderNo", orderNo);
        sendRequest("insurance/insuranceBase/baseAPI/policySurrenderIsAllow", userParams, callback);
    }

    //通用短信验证码校验
    public void commonCheckSmsCode(String userId, String phone, String smsCode, String operation, BaseCallback callback) {
        // source is fixed at 5 for this check. The full user/userBase path goes through
        // sendOperationRequest rather than sendRequest.
        addParam("userId", userId);
        addParam("phone", phone);
        addParam("smsCode", smsCode);
        addParam("source", "5");
        sendOperationRequest("user/userBase/baseAPI/commonCheckSmsCode", operation, callback);
    }

    //更换手机号
    public void changePhoneNo(String userId, String changePhone, String smsCode, String changePhoneNumber, String blockBox, String operation, BaseCallback callback) {
        // changePhone is sent as phone and changePhoneNumber as exchangePhoneNo. source is fixed
        // at 6 and tokenChannel at BD, while blockBox is optional.
        addParam("userId", userId);
        addParam("phone", changePhone);
        addParam("exchangePhoneNo", changePhoneNumber);
        addParam("smsCode", smsCode);
        addParam("source", "6");
        addParam("tokenChannel", "BD");
        if (!TextUtils.isEmpty(blockBox))
            addParam("blockBox", blockBox);
        sendRequest("user/userBase/baseAPI/changePhoneNo", operation, callback);
    }

    //查询申诉详情
    public void queryClaimsAppealDetail(String appealId, String userId, String operation, BaseCallback callback) {
        // appealId and userId are both added unconditionally.
        addParam("appealId", appealId);
        addParam("userId", userId);
        sendOperationRequest("claimsAppealDetail", operation, callback);
    }

    //查询申诉整体进度
    public void queryClaimsAppeals(String docuno, String operation, BaseCallback callback) {
        // Clears first, then sends docuno alone.
        clearParams();
        addParam("docuno", docuno);
        sendOperationRequest("claimsAppeals", operation, callback);
    }

    //查询团体续期保单信息
    public void queryGroupRenewalPolicyInfo(String policyNo, String policyId, String userId, String operation, BaseCallback callback) {
        // policyNo and policyId are optional, and userId is not.
        if (!TextUtils.isEmpty(policyNo))
            addParam("policyNo", policyNo);
        if (!TextUtils.isEmpty(policyId))
            addParam("policyId", policyId);
        addParam("userId", userId);
        sendOperationRequest("getGroupRenewalPolicyInfoStandard", operation, callback);
    }

    //查询分期还款的款项信息
    public void queryCardRepayInfo(String docuno, String operation, BaseCallback callback) {
        // Clears first, then sends docuno alone.
        clearParams();
        addParam("docuno", docuno);
        sendRequest("cardRepayInfo", operation, callback);
    }

    /**
     * 获取医疗订单流水号
     */
    public void queryMedicalOrderSerialNumber(String orderNo, String totalMoney, String payType
            , String operation, BaseCallback callback) {
        // Clears first. totalMoney arrives as a String and is sent unchanged.
        clearParams();
        addParam("orderNo", orderNo);
        addParam("totalMoney", totalMoney);
        addParam("payType", payType);
        sendRequest("medicalOrderSerialNumber", operation, callback);
    }

    /**
     * 校验订单
     */
    public void validateOrder(String orderNo, String payType, String orderStatus, String userParams, BaseCallback callback) {
        // orderStatus is already a String, so String.valueOf returns it unchanged, or "null" for a
        // null argument.
        clearParams();
        addParam("orderNo", orderNo);
        addParam("payType", payType);
        addParam("orderStatus", String.valueOf(orderStatus));
        sendRequest("validateOrder", userParams, callback);
    }

    //查询还款记录
    public void queryRepayRecords(String userId, String operation, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("repayRecords", operation, callback);
    }

    //查询当前流水的款项详情
    public void queryRepayRecordDetail(String docuno, String userParams, BaseCallback callback) {
        // Clears first, then sends docuno alone.
        clearParams();
        addParam("docuno", docuno);
        sendOperationRequest("repayRecordDetail", userParams, callback);
    }

    //查询用户邮箱
    public void queryEmailByUserId(String userId, String operation, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("queryEmailByUserId", operation, callback);
    }

    /**
     * 邮件发送保单证明
     */
    public void sendPolicyProofByEmail(String policyNo, String subPolicyNo, String email, String orderNo
            , String userId, String operation, BaseCallback callback) {
        // policyNo and orderNo are optional, while subPolicyNo, userId and email are added even
        // when empty.
        if (!TextUtils.isEmpty(policyNo))
            addParam("policyNo", policyNo);
        addParam("subPolicyNo", subPolicyNo);
        addParam("userId", userId);
        addParam("email", email);
        if (!TextUtils.isEmpty(orderNo)) {
            addParam("orderNo", orderNo);
        }
        sendRequest("sendPolicyProofByEmail", operation, callback);
    }

    /**
     * 邮件发送电子保单
     */
    public void sendElecPolicyByEmail(String policyNo, String subPolicyNo, String email, String userId, String operation, BaseCallback callback) {
        // Both policy numbers are optional, and userId and email are not.
        if (!TextUtils.isEmpty(policyNo)) {
            addParam("policyNo", policyNo);
        }
        if (!TextUtils.isEmpty(subPolicyNo)) {
            addParam("subPolicyNo", subPolicyNo);
        }
        addParam("userId", userId);
        addParam("email", email);
        sendRequest("sendElecPolicyByEmail", operation, callback);
    }

    /**
     * 发送服务电子合同
     */
    public void sendServiceElecContract(String orderNo, String email, String userId, String operation, BaseCallback callback) {
        // email is sent under the key emailAdress, and only when non-empty. orderNo is optional
        // too.
        if (!TextUtils.isEmpty(orderNo)) {
            addParam("orderNo", orderNo);
        }
        if (!TextUtils.isEmpty(email)) {
            addParam("emailAdress", email);
        }
        addParam("userId", userId);
        sendRequest("policy/policyBase/baseAPI/sendServiceElecContract", operation, callback);
    }

    /**
     * 运动首页
     */
    public void queryParkRunHomePage(String userId, String operation, String blockBox, BaseCallback callback) {

        // userId is optional, and blackBoxType and blackBox are staged together only when blockBox
        // is non-empty.
        if (!TextUtils.isEmpty(userId)) {
            addParam("userId", userId);
        }
        if (!TextUtils.isEmpty(blockBox)) {
            addParam("blackBoxType", "SPARTA");
            addParam("blackBox", blockBox);
        }

        sendRequest("parkRun/run/getHomePageData", operation, callback);

    }

    /**
     * 获取运动配置开关
     */
    public void queryParkRunConfig(String userId, String operation, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("parkRun/run/getParkRunConfig", operation, callback);
    }

    /**
     * 领取运动保险
     */
    public void getParkRunFreeInsurance(String userId, String operation, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("parkRun/run/getFreeInsurance", operation, callback);
    }

    /**
     * 查询运动历史
     */
    public void queryRunDataHistory(String userId, int pageNo, int pageSize, String operation, BaseCallback callback) {
        // pageNo and pageSize both come from the caller here instead of a fixed size of 10.
        addParam("userId", userId);
        addParam("pageNo", String.valueOf(pageNo));
        addParam("pageSize", String.valueOf(pageSize));
        sendOperationRequest("parkRun/run/getRunDataHis", operation, callback);
    }

    /**
     * 运动生成分享海报
     */
    public void shareMyParkRun(String runningId, String userIp, String codeSizeL, String codeSizeH, String codeContent, String userId, String operation, BaseCallback callback) {
        // All six values are added unconditionally, and codeSizeL and codeSizeH are passed as
        // given.
        addParam("userId", userId);
        addParam("runningId", runningId);
        addParam("userIp", userIp);
        addParam("codeSizeL", codeSizeL);
        addParam("codeSizeH", codeSizeH);
        addParam("codeContent", codeContent);
        sendOperationRequest("parkRun/run/shareMyParkRun", operation, callback);
    }

    /**
     * 检查新消息
     */
    public void checkNewMsg(String userId, String operation, BaseCallback callback) {
        // Only userId is staged, for the message-center path.
        addParam("userId", userId);
        sendRequest("message-center-api/msg/checkNewMsg", operation, callback);
    }

    /**
     * 申请参加Hello跑
     */
    public void joinHelloRunClub(String userId, String birthDay, String sex, String height, String weight, String operation, BaseCallback callback) {
        // birthDay is sent as birthday, and all values are required.
        addParam("userId", userId);
        addParam("birthday", birthDay);
        addParam("sex", sex);
        addParam("height", height);
        addParam("weight", weight);
        sendOperationRequest("helloRun/club/home/joinHelloRunClub", operation, callback);
    }

    /**
     * 判断用户是否填写过资料
     */
    public void determineHelloRunUserInfo(String userId, String operation, BaseCallback callback) {
        // Only userId is staged.
        addParam("userId", userId);
        sendOperationRequest("helloRun/club/home/determineUserInfo", operation, callback);
    }


    /**
     * Hello跑每日一问分享
     */
    public void shareHelloRunQuestion(String taskId, String userId, String operation, BaseCallback callback) {
        // taskId and userId are both added unconditionally.
        addParam("userId", userId);
        addParam("taskId", taskId);
        sendOperationRequest("helloRun/club/task/shareQuestion", operation, callback);
    }

    /**
     * 礼品保单列表
     */
    public void queryGiftInsuranceList(int pageNo, int pageSize, int grantType, int enterType, String userId, String operation, BaseCallback callback) {
        // grantType is sent as giftStatus and enterType as isNewVersion, both converted from ints.
        addParam("pageNo", String.valueOf(pageNo));
        addParam("pageSize", String.valueOf(pageSize));
        addParam("giftStatus", String.valueOf(grantType));
        addParam("isNewVersion", String.valueOf(enterType));
        addParam("userId", userId);
        sendRequest("insurance/insuranceGift/baseAPI/queryGiftInsuranceList", operation, callback);
    }

    /**
     * 获取扫描地址
     */
    public void getScanUrls(String operator, BaseCallback callback) {
        // systemCode is staged as an empty string before dispatch.
        addParam("systemCode","");
        sendRequest("bdclaims/baseAPI/getScanUrls", operator, callback);
    }

    @Override
    public void release() {
        // Adds nothing to the superclass release, so any cleanup belongs to AppExitHelper.
        super.release();
    }

    /**
     * 产品专家预约
     *
     * @param realName      真实姓名
     * @param sex           性别
     * @param phone         手机号码
     * @param insId         险种Id
     * @param insuranceName 险种名字
     */
    public void addAppointClue(String realName, String sex, String phone, String phoneCode, String insId, String
            insuranceName, BaseCallback callback) {
        // phoneCode is sent as an empty string when StringUtils2.isEmpty reports it empty, so the
        // key is always present. clueType and clueSource are fixed escaped text constants, and
        // clueGrade is fixed at B.
        addParam("realName", realName);
        addParam("sex", sex);
        addParam("phone", phone);
        addParam("phoneCode", StringUtils2.isEmpty(phoneCode) ? "" : phoneCode);
        addParam("insId", insId);
        addParam("insuranceName", insuranceName);
        addParam("clueType", "\u9884\u7ea6\u54a8\u8be2");
        addParam("clueSource", "\u4ea7\u54c1\u4e13\u5bb6\u9884\u7ea6");
        addParam("clueGrade", "B");

        // The token comes from AppPrefs rather than from a caller argument.
        sendRequest("data-clue/datacore-api/appoint/add", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 获取自动续期账户
     */
    public void getAutoRenewalAccount(String policyId, String needIdentify, BaseCallback callback){
        // Clears first. userId comes from AppPrefs, and policyId and needIdentify are optional.
        clearParams();
        addParam("userId", AppPrefs.getCurrentUid());
        if (!TextUtils.isEmpty(policyId)){
            addParam("policyId", policyId);
        }
        if (!TextUtils.isEmpty(needIdentify)){
            addParam("needIdentify", needIdentify);
        }
        sendRequest("insurance/insuranceRenew/baseAPI/getAutoRenewalAccount", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 更新自动续期的银行卡信息
     */
    public void updateAutoRenewalAccount(String sourceCode, String colMode, String policyId, String policyNo, String bankAccountNo, String bankCode, String bankName,
                  String subBranchCode, String subBranch, BaseCallback callback){
        // isHistoryAccount is fixed at 1. policyNo is sent as oldPolicyNo and subBranch as
        // subBranchName. Every caller value is optional.
        clearParams();
        addParam("isHistoryAccount", "1");
        if (!TextUtils.isEmpty(sourceCode)){
            addParam("autoRenewSourceCode", sourceCode);
        }
        if (!TextUtils.isEmpty(colMode)){
            addParam("colMode", colMode);
        }
        if (!TextUtils.isEmpty(policyId)){
            addParam("policyId", policyId);
        }
        if (!TextUtils.isEmpty(policyNo)){
            addParam("oldPolicyNo", policyNo);
        }
        if (!TextUtils.isEmpty(bankAccountNo)){
            addParam("bankAccountNo", bankAccountNo);
        }
        if (!TextUtils.isEmpty(bankCode)){
            addParam("bankCode", bankCode);
        }
        if (!TextUtils.isEmpty(bankName)){
            addParam("bankName", bankName);
        }
        if (!TextUtils.isEmpty(subBranchCode)){
            addParam("subBranchCode", subBranchCode);
        }
        if (!TextUtils.isEmpty(subBranch)){
            addParam("subBranchName", subBranch);
        }
        addParam("userId", AppPrefs.getCurrentUid());
        sendRequest("insurance/insuranceRenew/baseAPI/updateAutoRenewalAccount", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 查询绑卡信息
     */
    public void queryBindCardInfo(String sourceCode, String policyId, String policyNo, BaseCallback callback){
        // sourceCode is sent as autoRenewSourceCode. userId and the token come from AppPrefs.
        clearParams();
        if (!TextUtils.isEmpty(sourceCode)){
            addParam("autoRenewSourceCode", sourceCode);
        }
        if (!TextUtils.isEmpty(policyId)){
            addParam("policyId", policyId);
        }
        if (!TextUtils.isEmpty(policyNo)){
            addParam("policyNo", policyNo);
        }
        addParam("userId", AppPrefs.getCurrentUid());
        sendRequest("insurance/insuranceBase/baseAPI/queryBindCardInfo", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 查询默认自动续期方式
     */
    public void queryDefaultAutoRenewType(String policyId, String sourceCode, BaseCallback callback){
        // Same sourcing as queryBindCardInfo: optional policyId and autoRenewSourceCode, with the
        // stored user and token.
        clearParams();
        if (!TextUtils.isEmpty(policyId)) {
            addParam("policyId", policyId);
        }
        if (!TextUtils.isEmpty(sourceCode)) {
            addParam("autoRenewSourceCode", sourceCode);
        }
        addParam("userId", AppPrefs.getCurrentUid());
        sendRequest("insurance/insuranceRenew/baseAPI/queryDefaultAutoRenewType", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 微信预签约
     */
    public void wechatPreSign(String policyId, BaseCallback callback){
        // Clears first, and tradeType is fixed at 1. No userId is staged here; only the stored
        // token is passed.
        clearParams();
        if(!TextUtils.isEmpty(policyId)) {
            addParam("policyId", policyId);
        }
        addParam("tradeType", "1");
        sendRequest("insurance/insuranceRenew/baseAPI/wechatPreSign", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 查询微信签约信息
     */
    public void querySignInfoWX(String policyId, String sourceCode, BaseCallback callback){
        // Optional policyId and autoRenewSourceCode, with no userId parameter and the stored token
        // as the second argument.
        clearParams();
        if(!TextUtils.isEmpty(policyId)) {
            addParam("policyId", policyId);
        }
        if(!TextUtils.isEmpty(sourceCode)) {
            addParam("autoRenewSourceCode", sourceCode);
        }
        sendRequest("insurance/insuranceRenew/baseAPI/querySignInfoWX", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 获取可自动续期的数量
     */
    public void getCouldAutoRenewCount(String sourceFrom, BaseCallback callback){
        // userId comes from AppPrefs, and sourceFrom is optional.
        clearParams();
        addParam("userId", AppPrefs.getCurrentUid());
        if(!TextUtils.isEmpty(sourceFrom)) {
            addParam("sourceFrom", sourceFrom);
        }
        sendRequest("insurance/insuranceRenew/baseAPI/getCouldAutoRenewCount", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 设置自动续期绑卡提醒dialog
     */
    public void closeAutoRenewReminderDialog(BaseCallback callback){
        // Clears first and sends only the stored userId with the stored token.
        clearParams();
        addParam("userId", AppPrefs.getCurrentUid());
        sendRequest("insurance/insuranceRenew/baseAPI/setReminderDialogForAutoRenewBindCard", AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 获取个人页信息
     */
    public void queryPersonalPage(String userId, String operation, BaseCallback callback){
        // Clears first, then sends the caller's userId.
        clearParams();
        addParam("userId", userId);
        sendRequest("personalPage", operation, callback);
    }

    /**
     * 校验证书
     */
    public void checkCertificate(String policyId, String sceneCode, String operation, BaseCallback callback){
        // userId comes from AppPrefs, while operation comes from the caller. policyId and
        // sceneCode are optional.
        clearParams();
        addParam("userId", AppPrefs.getCurrentUid());
        if (!TextUtils.isEmpty(policyId)){
            addParam("policyId", policyId);
        }
        if (!TextUtils.isEmpty(sceneCode)){
            addParam("sceneCode", sceneCode);
        }
        sendRequest("insurance/insuranceService/baseAPI/checkCertificate", operation, callback);
    }

    /**
     * 健康服务用户信息
     */
    public void queryHealthUserInfo(String keyword, String medicalType, String id, String userId, String operation,
                                    String mobile, BaseCallback callback) {
        // Clears first, then adds all five values unconditionally.
        clearParams();
        addParam("keyword", keyword);
        addParam("medicalType", medicalType);
        addParam("id", id);
        addParam("userId", userId);
        addParam("mobile", mobile);
        sendRequest("medical/medicalproduct/mProduct/healthUserInfo", operation, callback);
    }

    /**
     * 续期记录
     */
    public void queryRenewalRecord(String renewalPolicyNo, String renewalOrderNo, String userId, String operation,
                                   BaseCallback callback) {
        // Clears first, then adds the renewal policy and order numbers and userId, even when
        // empty.
        clearParams();
        addParam("renewalPolicyNo", renewalPolicyNo);
        addParam("renewalOrderNo", renewalOrderNo);
        addParam("userId", userId);
        sendRequest("insurance/insuranceRenew/baseAPI/queryRenewalRecord", operation, callback);
    }

    /**
     * 电子签名上传
     */
    public void uploadSign(String signKey, String pdfKey, String userId, String operation, BaseCallback callback) {
        // Uses the claimsImageSignUpload name like uploadClaimsImageSign, but stages only userId,
        // signKey and pdfKey, all unconditionally, and no addValidate.
        clearParams();
        addParam("userId", userId);
        addParam("signKey", signKey);
        addParam("pdfKey", pdfKey);
        sendRequest("claimsImageSignUpload", operation, callback);
    }

    /**
     * 健康钱包地址（订单）
     */
    public void queryWalletUrl(String orderId, String userId, String operation, String probationPolicyNo,
                               String probationOrderNo, BaseCallback callback) {
        // Sends orderId and the probation numbers unconditionally to the same getWalletUrl path
        // that getWalletUrl uses with different keys.
        clearParams();
        addParam("orderId", orderId);
        addParam("userId", userId);
        addParam("probationPolicyNo", probationPolicyNo);
        addParam("probationOrderNo", probationOrderNo);
        sendRequest("insurance/insurancePayment/baseAPI/getWalletUrl", operation, callback);
    }

    /**
     * 按操作码修改被保人（同 queryWithUserId，另带被保人 id）
     */
    public void updateInsurant(String typeJson, String insurantId, String userId, String accessToken, BaseCallback callback) {
        // The endpoint name comes from the caller in typeJson. insurantId and userId are staged,
        // and accessToken is the second argument.
        addParam("userId", userId);
        addParam("insurantId", insurantId);
        sendOperationRequest(typeJson, accessToken, callback);
    }

    /**
     * 医生轮播图
     */
    public void queryDoctorBanner(String operation, BaseCallback callback) {
        // Neither clears nor stages parameters before dispatching the doctorBanner name.
        sendOperationRequest("doctorBanner", operation, callback);
    }
}
