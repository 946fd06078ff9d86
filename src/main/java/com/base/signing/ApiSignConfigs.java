/*
 * Builds a fixed in-memory table that maps a request path to the encryption settings for that
 * path, and answers lookups against it. A static initializer fills one private HashMap with 66
 * entries when the class is first initialized. After that, findConfig is the only code that
 * touches the map, and it only reads it. Each entry pairs a path string with an
 * EncryptedRequestParams built from five strings and a list of request parameter names. Lookups
 * match the whole path text exactly, so callers must pass the same string used as the key and must
 * handle a null result for unlisted paths.
 */
package com.base.signing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so callers use findConfig on the class itself and no instance is needed.
 * Adding a path means adding one more put in the static block below.
 */
public class ApiSignConfigs {

    // Encryption settings per API path: version, path, API version, cipher, key and the parameters to sign.
    private static final Map<String, com.pa.health.lib.http_encrypt.EncryptedRequestParams> configs = new HashMap<>();

    static {
        // The block runs once, when the class is initialized, and before findConfig can be called.
        // Each entry follows the same two steps: build a fresh ArrayList of parameter names, then
        // put a new EncryptedRequestParams under its path. If a path were put twice, HashMap would
        // keep only the later value.
        List<String> list0 = new ArrayList<>();
        list0.add("activityId");
        list0.add("userId");
        list0.add("timestamp");
        // Across every entry, the first, third and fourth constructor arguments are the same three
        // literals, "3", "1.0.0" and "AES128". The second argument repeats the map key, and the
        // fifth carries a per-entry suffix that matches the list index. For this path, the names
        // handed over are activityId, userId and timestamp, in that order.
        configs.put("/activityMapi/queryReminder", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/queryReminder","1.0.0","AES128","AES_KEY_PLACEHOLDER_00",list0));
        List<String> list1 = new ArrayList<>();
        list1.add("userId");
        list1.add("timestamp");
        // The numeric segments are part of the literal key. A request for the same path with any
        // other number in those segments gets null from findConfig, because HashMap does no
        // pattern matching.
        configs.put("/mapi/health/paicVdp/data/tenant/39/sleep/partnerSystem/1", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/paicVdp/data/tenant/39/sleep/partnerSystem/1","1.0.0","AES128","AES_KEY_PLACEHOLDER_01",list1));
        List<String> list2 = new ArrayList<>();
        list2.add("studioId");
        list2.add("timestamp");
        // This key differs from /mapi/live/studio/prestudiodetail.json further down. That entry is
        // stored separately and adds userId between studioId and timestamp.
        configs.put("/mapi/live/studio/studiodetail.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/studio/studiodetail.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_02",list2));
        List<String> list3 = new ArrayList<>();
        list3.add("activityId");
        list3.add("userId");
        list3.add("accessToken");
        list3.add("timestamp");
        // This entry is the only one whose list includes accessToken. The list keeps insertion
        // order, so the constructor receives activityId, userId, accessToken and timestamp in that
        // sequence.
        configs.put("/mapi/newActivity/activitySpike.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/newActivity/activitySpike.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_03",list3));
        List<String> list4 = new ArrayList<>();
        list4.add("userId");
        list4.add("timestamp");
        configs.put("/mapi/vitalitySportRank.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/vitalitySportRank.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_04",list4));
        List<String> list5 = new ArrayList<>();
        list5.add("userId");
        list5.add("timestamp");
        configs.put("/mapi/parkRun/run/uploadRunData.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/parkRun/run/uploadRunData.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_05",list5));
        List<String> list6 = new ArrayList<>();
        list6.add("timestamp");
        list6.add("activityId");
        list6.add("userId");
        list6.add("taskId");
        // This entry holds the same four names as the finishTask.json entry below, but with
        // timestamp first instead of last. An ArrayList preserves that difference, so the two
        // entries do not carry identical lists.
        configs.put("/mapi/newActivity/finishHeapTask.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/newActivity/finishHeapTask.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_06",list6));
        List<String> list7 = new ArrayList<>();
        list7.add("activityId");
        list7.add("userId");
        list7.add("taskId");
        list7.add("recordId");
        list7.add("timestamp");
        // Five names: the four used by finishTask.json plus recordId, placed just before
        // timestamp.
        configs.put("/mapi/newActivity/receiveUserTaskReward.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/newActivity/receiveUserTaskReward.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_07",list7));
        List<String> list8 = new ArrayList<>();
        list8.add("userId");
        list8.add("timestamp");
        configs.put("/mapi/parkRun/run/getHomePageData.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/parkRun/run/getHomePageData.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_08",list8));
        List<String> list9 = new ArrayList<>();
        list9.add("activityId");
        list9.add("userId");
        list9.add("taskId");
        list9.add("timestamp");
        configs.put("/mapi/newActivity/finishTask.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/newActivity/finishTask.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_09",list9));
        List<String> list10 = new ArrayList<>();
        list10.add("userId");
        list10.add("timestamp");
        configs.put("/mapi/stepAssistant/step/queryUserSportInfoListbyTime.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/stepAssistant/step/queryUserSportInfoListbyTime.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_10",list10));
        List<String> list11 = new ArrayList<>();
        list11.add("id");
        list11.add("userId");
        // This list has only id and userId and no timestamp. The same holds for
        // /mapi/live/award/detail.json, changePhoneNo.json and pinganfu/saveInfo.json; every other
        // entry lists timestamp.
        configs.put("/mapi/live/award/open.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/award/open.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_11",list11));
        List<String> list12 = new ArrayList<>();
        list12.add("activityId");
        list12.add("userId");
        list12.add("timestamp");
        // Most /activityMapi entries, including this one, list exactly activityId, userId and
        // timestamp in that order. They differ only in path and fifth argument, so a lookup for
        // one never returns another's settings.
        configs.put("/activityMapi/judgeInvitedJoin", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/judgeInvitedJoin","1.0.0","AES128","AES_KEY_PLACEHOLDER_12",list12));
        List<String> list13 = new ArrayList<>();
        list13.add("userId");
        list13.add("timestamp");
        list13.add("selectOption");
        list13.add("questionDay");
        // The names here go beyond user and time: selectOption and questionDay are listed after
        // timestamp.
        configs.put("/mapi/helloRun/club/task/completeHealthQuestion", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/helloRun/club/task/completeHealthQuestion","1.0.0","AES128","AES_KEY_PLACEHOLDER_13",list13));
        List<String> list14 = new ArrayList<>();
        list14.add("timestamp");
        list14.add("userId");
        configs.put("/mapi/imageUpload.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/imageUpload.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_14",list14));
        List<String> list15 = new ArrayList<>();
        list15.add("timestamp");
        list15.add("deviceId");
        list15.add("appVersionName");
        // This list names deviceId and appVersionName instead of userId, so the entry does not
        // include userId among its names.
        configs.put("/mapi/personalPage", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/personalPage","1.0.0","AES128","AES_KEY_PLACEHOLDER_15",list15));
        List<String> list16 = new ArrayList<>();
        list16.add("timestamp");
        list16.add("userId");
        configs.put("/mapi/health/paicVdp/devices/tenant/39/list", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/paicVdp/devices/tenant/39/list","1.0.0","AES128","AES_KEY_PLACEHOLDER_16",list16));
        List<String> list17 = new ArrayList<>();
        list17.add("timestamp");
        list17.add("userId");
        list17.add("taskCode");
        configs.put("/mapi/health/integration/baseApi/drawIntegralEvent.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/integration/baseApi/drawIntegralEvent.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_17",list17));
        List<String> list18 = new ArrayList<>();
        list18.add("userId");
        list18.add("timestamp");
        configs.put("/mapi/live/points/taskList.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/points/taskList.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_18",list18));
        List<String> list19 = new ArrayList<>();
        list19.add("activityId");
        list19.add("joinChannle");
        list19.add("phone");
        list19.add("smsCode");
        list19.add("userId");
        list19.add("sourceUserId");
        list19.add("timestamp");
        // A seven-name list, spelled joinChannle exactly as written. Any code that matches these
        // names against request fields sees this spelling.
        configs.put("/activityMapi/inviteJoin", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/inviteJoin","1.0.0","AES128","AES_KEY_PLACEHOLDER_19",list19));
        List<String> list20 = new ArrayList<>();
        list20.add("userId");
        list20.add("timestamp");
        configs.put("/mapi/health/paicVdp/data/tenant/39/bloodGlucose/partnerSystem/1", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/paicVdp/data/tenant/39/bloodGlucose/partnerSystem/1","1.0.0","AES128","AES_KEY_PLACEHOLDER_20",list20));
        List<String> list21 = new ArrayList<>();
        list21.add("userId");
        list21.add("timestamp");
        configs.put("/mapi/sportStepNum.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/sportStepNum.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_21",list21));
        List<String> list22 = new ArrayList<>();
        list22.add("activityId");
        list22.add("userId");
        list22.add("timestamp");
        // The /activityMapi/wechat/ variant of this path, further down, is a separate key with its
        // own object and fifth argument. Calling findConfig for one never yields the other.
        configs.put("/activityMapi/inviteFriendWithdrawReward", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/inviteFriendWithdrawReward","1.0.0","AES128","AES_KEY_PLACEHOLDER_22",list22));
        List<String> list23 = new ArrayList<>();
        list23.add("activityId");
        list23.add("userId");
        list23.add("timestamp");
        configs.put("/activityMapi/wechat/dailyTask", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/wechat/dailyTask","1.0.0","AES128","AES_KEY_PLACEHOLDER_23",list23));
        List<String> list24 = new ArrayList<>();
        list24.add("studioId");
        list24.add("userId");
        list24.add("timestamp");
        configs.put("/mapi/live/studio/prestudiodetail.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/studio/prestudiodetail.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_24",list24));
        List<String> list25 = new ArrayList<>();
        list25.add("activityId");
        list25.add("userId");
        list25.add("timestamp");
        configs.put("/activityMapi/judgeInvitedTopLimit", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/judgeInvitedTopLimit","1.0.0","AES128","AES_KEY_PLACEHOLDER_25",list25));
        List<String> list26 = new ArrayList<>();
        list26.add("id");
        list26.add("timestamp");
        configs.put("/mapi/live/shortVideo/detail.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/shortVideo/detail.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_26",list26));
        List<String> list27 = new ArrayList<>();
        list27.add("userId");
        list27.add("timestamp");
        configs.put("/mapi/helloRun/club/home/joinHRC.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/helloRun/club/home/joinHRC.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_27",list27));
        List<String> list28 = new ArrayList<>();
        list28.add("studioId");
        list28.add("id");
        list28.add("timestamp");
        configs.put("/mapi/live/redenvelope/open.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/redenvelope/open.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_28",list28));
        List<String> list29 = new ArrayList<>();
        list29.add("activityId");
        list29.add("joinChannle");
        list29.add("timestamp");
        list29.add("userId");
        list29.add("phone");
        // Same names as the start of the inviteJoin list, but in a different order, with phone
        // last and no smsCode or sourceUserId.
        configs.put("/activityMapi/stayUpLateInsurance/receive", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/stayUpLateInsurance/receive","1.0.0","AES128","AES_KEY_PLACEHOLDER_29",list29));
        List<String> list30 = new ArrayList<>();
        list30.add("activityId");
        list30.add("logicId");
        list30.add("timestamp");
        configs.put("/mapi/newActivity/joinActivity.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/newActivity/joinActivity.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_30",list30));
        List<String> list31 = new ArrayList<>();
        list31.add("activityId");
        list31.add("userId");
        list31.add("timestamp");
        configs.put("/activityMapi/wechat/inviteFriendWithdrawReward", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/wechat/inviteFriendWithdrawReward","1.0.0","AES128","AES_KEY_PLACEHOLDER_31",list31));
        List<String> list32 = new ArrayList<>();
        list32.add("activityId");
        list32.add("userId");
        list32.add("timestamp");
        configs.put("/activityMapi/sign", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/sign","1.0.0","AES128","AES_KEY_PLACEHOLDER_32",list32));
        List<String> list33 = new ArrayList<>();
        list33.add("userId");
        list33.add("timestamp");
        configs.put("/mapi/health/credit/rights/userCreditNewTaskHomeData", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/credit/rights/userCreditNewTaskHomeData","1.0.0","AES128","AES_KEY_PLACEHOLDER_33",list33));
        List<String> list34 = new ArrayList<>();
        list34.add("phone");
        list34.add("smsCode");
        list34.add("exchangePhoneNo");
        // This list has no userId and no timestamp. Its three names are phone, smsCode and
        // exchangePhoneNo.
        configs.put("/mapi/user/userBase/baseAPI/changePhoneNo.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/user/userBase/baseAPI/changePhoneNo.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_34",list34));
        List<String> list35 = new ArrayList<>();
        list35.add("activityId");
        list35.add("userId");
        list35.add("timestamp");
        configs.put("/activityMapi/dailyTask", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/dailyTask","1.0.0","AES128","AES_KEY_PLACEHOLDER_35",list35));
        List<String> list36 = new ArrayList<>();
        list36.add("activityId");
        list36.add("userId");
        list36.add("timestamp");
        configs.put("/activityMapi/wechat/validateRisk", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/wechat/validateRisk","1.0.0","AES128","AES_KEY_PLACEHOLDER_36",list36));
        List<String> list37 = new ArrayList<>();
        list37.add("id");
        list37.add("timestamp");
        configs.put("/mapi/content/newsdetail.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/content/newsdetail.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_37",list37));
        List<String> list38 = new ArrayList<>();
        list38.add("userId");
        list38.add("timestamp");
        configs.put("/mapi/health/paicVdp/data/tenant/39/sleepClockIn/partnerSystem/1", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/paicVdp/data/tenant/39/sleepClockIn/partnerSystem/1","1.0.0","AES128","AES_KEY_PLACEHOLDER_38",list38));
        List<String> list39 = new ArrayList<>();
        list39.add("activityId");
        list39.add("userId");
        list39.add("timestamp");
        configs.put("/activityMapi/oneClickReminder", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/oneClickReminder","1.0.0","AES128","AES_KEY_PLACEHOLDER_39",list39));
        List<String> list40 = new ArrayList<>();
        list40.add("activityId");
        list40.add("userId");
        list40.add("timestamp");
        // Paired with /activityMapi/wechat/validateRisk above. Both carry activityId, userId and
        // timestamp, yet they are held under distinct keys with distinct fifth arguments.
        configs.put("/activityMapi/validateRisk", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/validateRisk","1.0.0","AES128","AES_KEY_PLACEHOLDER_40",list40));
        List<String> list41 = new ArrayList<>();
        list41.add("activityId");
        list41.add("userId");
        list41.add("timestamp");
        configs.put("/activityMapi/queryInvitedList", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/queryInvitedList","1.0.0","AES128","AES_KEY_PLACEHOLDER_41",list41));
        List<String> list42 = new ArrayList<>();
        list42.add("userId");
        list42.add("timestamp");
        configs.put("/mapi/health/credit/record/syncDeviceData.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/credit/record/syncDeviceData.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_42",list42));
        List<String> list43 = new ArrayList<>();
        list43.add("id");
        list43.add("userId");
        configs.put("/mapi/live/award/detail.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/award/detail.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_43",list43));
        List<String> list44 = new ArrayList<>();
        list44.add("userId");
        list44.add("timestamp");
        configs.put("/mapi/health/paicVdp/data/tenant/39/weight/partnerSystem/1", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/paicVdp/data/tenant/39/weight/partnerSystem/1","1.0.0","AES128","AES_KEY_PLACEHOLDER_44",list44));
        List<String> list45 = new ArrayList<>();
        list45.add("activityId");
        list45.add("userId");
        list45.add("timestamp");
        configs.put("/activityMapi/judgeInvitedActive", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/judgeInvitedActive","1.0.0","AES128","AES_KEY_PLACEHOLDER_45",list45));
        List<String> list46 = new ArrayList<>();
        list46.add("taskId");
        list46.add("type");
        list46.add("gender");
        list46.add("familyType");
        list46.add("ownIncome");
        list46.add("mateIncome");
        list46.add("timestamp");
        // Seven names under a /brilliant-api prefix, the only entry outside the /mapi,
        // /activityMapi and /vitalityAge prefixes.
        configs.put("/brilliant-api/forth/faq/submit.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/brilliant-api/forth/faq/submit.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_46",list46));
        List<String> list47 = new ArrayList<>();
        list47.add("videoId");
        list47.add("timestamp");
        configs.put("/mapi/content/videodetailv2.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/content/videodetailv2.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_47",list47));
        List<String> list48 = new ArrayList<>();
        list48.add("userId");
        list48.add("timestamp");
        configs.put("/vitalityAge/vAge/calculateVitalityAgeInfo", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/vitalityAge/vAge/calculateVitalityAgeInfo","1.0.0","AES128","AES_KEY_PLACEHOLDER_48",list48));
        List<String> list49 = new ArrayList<>();
        list49.add("userId");
        list49.add("timestamp");
        configs.put("/mapi/health/paicVdp/data/tenant/39/bloodPressure/partnerSystem/1", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/paicVdp/data/tenant/39/bloodPressure/partnerSystem/1","1.0.0","AES128","AES_KEY_PLACEHOLDER_49",list49));
        List<String> list50 = new ArrayList<>();
        list50.add("activityId");
        list50.add("userId");
        list50.add("timestamp");
        configs.put("/activityMapi/withdrawFriendRewardToPoints", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/withdrawFriendRewardToPoints","1.0.0","AES128","AES_KEY_PLACEHOLDER_50",list50));
        List<String> list51 = new ArrayList<>();
        list51.add("userId");
        list51.add("timestamp");
        list51.add("stepNum");
        // The names are userId, timestamp and stepNum. The getUserInfo.json entry below lists the
        // same three in the same order.
        configs.put("/mapi/vitality.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/vitality.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_51",list51));
        List<String> list52 = new ArrayList<>();
        list52.add("userId");
        list52.add("timestamp");
        list52.add("deviceId");
        configs.put("/mapi/domain/account/domainDistrict", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/domain/account/domainDistrict","1.0.0","AES128","AES_KEY_PLACEHOLDER_52",list52));
        List<String> list53 = new ArrayList<>();
        list53.add("studioId");
        list53.add("id");
        list53.add("timestamp");
        configs.put("/mapi/live/redenvelope/drew.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/redenvelope/drew.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_53",list53));
        List<String> list54 = new ArrayList<>();
        list54.add("activityId");
        list54.add("userId");
        list54.add("timestamp");
        configs.put("/activityMapi/drawFamilyReward", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/drawFamilyReward","1.0.0","AES128","AES_KEY_PLACEHOLDER_54",list54));
        List<String> list55 = new ArrayList<>();
        list55.add("timestamp");
        list55.add("userId");
        list55.add("idType");
        list55.add("idCardNo");
        // This list names idType and idCardNo after timestamp and userId.
        configs.put("/mapi/bindIdentity.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/bindIdentity.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_55",list55));
        List<String> list56 = new ArrayList<>();
        list56.add("type");
        list56.add("eventType");
        list56.add("eventId");
        list56.add("timestamp");
        configs.put("/mapi/state/content.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/state/content.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_56",list56));
        List<String> list57 = new ArrayList<>();
        list57.add("userId");
        list57.add("timestamp");
        list57.add("stepNum");
        configs.put("/mapi/getUserInfo.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/getUserInfo.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_57",list57));
        List<String> list58 = new ArrayList<>();
        list58.add("userId");
        list58.add("timestamp");
        configs.put("/mapi/health/credit/rights/userRightsHomeData.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/credit/rights/userRightsHomeData.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_58",list58));
        List<String> list59 = new ArrayList<>();
        list59.add("timestamp");
        list59.add("userId");
        list59.add("eventId");
        configs.put("/mapi/integralEvent.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/integralEvent.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_59",list59));
        List<String> list60 = new ArrayList<>();
        list60.add("phone");
        list60.add("productId");
        // Two names, phone and productId, with no timestamp and no userId.
        configs.put("/mapi/live/pinganfu/saveInfo.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/live/pinganfu/saveInfo.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_60",list60));
        List<String> list61 = new ArrayList<>();
        list61.add("activityId");
        list61.add("joinChannle");
        list61.add("phone");
        list61.add("weChatOpenId");
        list61.add("weChatChannel");
        list61.add("userId");
        list61.add("sourceUserId");
        list61.add("timestamp");
        // With eight names, this is the longest list in the table. It extends the non-wechat
        // inviteJoin list by dropping smsCode and adding weChatOpenId and weChatChannel.
        configs.put("/activityMapi/wechat/inviteJoin", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/wechat/inviteJoin","1.0.0","AES128","AES_KEY_PLACEHOLDER_61",list61));
        List<String> list62 = new ArrayList<>();
        list62.add("topicId");
        list62.add("userId");
        list62.add("deviceCode");
        list62.add("timestamp");
        configs.put("/mapi/content/topicdetail.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/content/topicdetail.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_62",list62));
        List<String> list63 = new ArrayList<>();
        list63.add("timestamp");
        list63.add("userId");
        configs.put("/mapi/health/paicVdp/devices/tenant/39/applyToken", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/paicVdp/devices/tenant/39/applyToken","1.0.0","AES128","AES_KEY_PLACEHOLDER_63",list63));
        List<String> list64 = new ArrayList<>();
        list64.add("activityId");
        list64.add("userId");
        list64.add("timestamp");
        configs.put("/activityMapi/wechat/withdrawFriendRewardToPoints", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/activityMapi/wechat/withdrawFriendRewardToPoints","1.0.0","AES128","AES_KEY_PLACEHOLDER_64",list64));
        List<String> list65 = new ArrayList<>();
        list65.add("userId");
        list65.add("timestamp");
        // This is the final put. The table then holds 66 entries, indexed list0 through list65,
        // and is never changed again.
        configs.put("/mapi/health/credit/rights/finishUserDetailTask.json", new com.pa.health.lib.http_encrypt.EncryptedRequestParams("3","/mapi/health/credit/rights/finishUserDetailTask.json","1.0.0","AES128","AES_KEY_PLACEHOLDER_65",list65));
    }

    /**
     * Returns the stored settings for an exact path, or null when none is stored. For example,
     * "/mapi/sportStepNum.json" yields the entry listing userId and timestamp.
     * "/mapi/sportStepNum.json?x=1" and "/mapi/sportstepnum.json" both yield null.
     */
    public static com.pa.health.lib.http_encrypt.EncryptedRequestParams findConfig(String url) {
        // HashMap.get accepts null and returns null here, since no null key is ever put. The same
        // object is returned on every call for a given path, so a caller that changes it affects
        // later lookups.
        return configs.get(url);
    }
}
