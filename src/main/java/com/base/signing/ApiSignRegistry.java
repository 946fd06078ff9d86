/*
 * Builds a fixed table, once when the class is initialized, that maps each request path string to
 * the EncryptedRequestParams instance configured for it, and exposes that table through one static
 * lookup. The static initializer fills the private map entry by entry. Each bare block builds a
 * new list of parameter names, constructs an EncryptedRequestParams from the path, several literal
 * strings and that list, and stores it under the same path. getConfig does an exact-match HashMap
 * lookup and returns null for any path not registered here. Nothing outside the static initializer
 * writes to the map, so every lookup sees the complete table.
 */
package com.base.signing;

import com.pa.health.lib.http_encrypt.EncryptedRequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * api签名注册器
 *
 */

public class ApiSignRegistry {
    /**
     * Keyed by the exact request path, and each value is built with that same path string. HashMap
     * keeps no order, so the registration order below has no effect on lookups. A second put with
     * an existing path would silently replace the earlier entry. The map is filled only inside the
     * static initializer, and class initialization finishes before any thread can run getConfig,
     * so concurrent readers see every entry.
     */
    private static final Map<String, EncryptedRequestParams> configs = new HashMap<>();

    static {

        {
            // Each entry sits in its own bare block so that each one can redeclare a local named
            // paramNames and get a fresh ArrayList, which means no two entries share a list
            // object. ArrayList keeps insertion order, so the names reach the constructor in the
            // order they are added, here activityId, userId, timestamp.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            // The path literal appears twice, once as the map key and once as the second
            // constructor argument. If the two were edited apart, getConfig would return an object
            // whose stored path differs from the key used to find it. The first, third and fourth
            // literals are the same in every entry; only the fifth argument differs for each path.
            configs.put("/activityMapi/queryReminder", new EncryptedRequestParams("2", "/activityMapi/queryReminder", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_00",paramNames ));
        }
        {
            // Numeric segments inside this path are part of the key, so a request path with other
            // values in those segments gets no entry from getConfig.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/paicVdp/data/tenant/39/sleep/partnerSystem/1", new EncryptedRequestParams("2", "/mapi/health/paicVdp/data/tenant/39/sleep/partnerSystem/1", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_01",paramNames ));
        }
        {
            // studiodetail.json here and prestudiodetail.json further down are separate keys; this
            // one lists studioId and timestamp without userId, while the other one adds userId.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("studioId");
            paramNames.add("timestamp");
            configs.put("/mapi/live/studio/studiodetail.json", new EncryptedRequestParams("2", "/mapi/live/studio/studiodetail.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_02",paramNames ));
        }
        {
            // This list has four names, including accessToken. List length varies from entry to
            // entry, so nothing in this table assumes a fixed number of parameters per path.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("accessToken");
            paramNames.add("timestamp");
            configs.put("/mapi/newActivity/activitySpike.json", new EncryptedRequestParams("2", "/mapi/newActivity/activitySpike.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_03",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/vitalitySportRank.json", new EncryptedRequestParams("2", "/mapi/vitalitySportRank.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_04",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/parkRun/run/uploadRunData.json", new EncryptedRequestParams("2", "/mapi/parkRun/run/uploadRunData.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_05",paramNames ));
        }
        {
            // Here timestamp is added first rather than last. Because the list keeps insertion
            // order, the order written here is what the constructor receives, and reordering these
            // adds changes the list registered for this path.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("timestamp");
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("taskId");
            configs.put("/mapi/newActivity/finishHeapTask.json", new EncryptedRequestParams("2", "/mapi/newActivity/finishHeapTask.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_06",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("taskId");
            paramNames.add("recordId");
            paramNames.add("timestamp");
            configs.put("/mapi/newActivity/receiveUserTaskReward.json", new EncryptedRequestParams("2", "/mapi/newActivity/receiveUserTaskReward.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_07",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/parkRun/run/getHomePageData.json", new EncryptedRequestParams("2", "/mapi/parkRun/run/getHomePageData.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_08",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("taskId");
            paramNames.add("timestamp");
            configs.put("/mapi/newActivity/finishTask.json", new EncryptedRequestParams("2", "/mapi/newActivity/finishTask.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_09",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/stepAssistant/step/queryUserSportInfoListbyTime.json", new EncryptedRequestParams("2", "/mapi/stepAssistant/step/queryUserSportInfoListbyTime.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_10",paramNames ));
        }
        {
            // This list has no timestamp, unlike most entries in this table; only id and userId
            // are supplied for this path.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("id");
            paramNames.add("userId");
            configs.put("/mapi/live/award/open.json", new EncryptedRequestParams("2", "/mapi/live/award/open.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_11",paramNames ));
        }
        {
            // The /activityMapi paths carry no file suffix, while many /mapi paths end in .json.
            // The suffix is part of the key, so a lookup has to include it or leave it out exactly
            // as it is registered.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/judgeInvitedJoin", new EncryptedRequestParams("2", "/activityMapi/judgeInvitedJoin", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_12",paramNames ));
        }
        {
            // Two more names follow timestamp here, which shows that name order is neither
            // alphabetical nor uniform across entries and has to be copied exactly when an entry
            // is changed.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            paramNames.add("selectOption");
            paramNames.add("questionDay");
            configs.put("/mapi/helloRun/club/task/completeHealthQuestion", new EncryptedRequestParams("2", "/mapi/helloRun/club/task/completeHealthQuestion", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_13",paramNames ));
        }
        {
            // imageUpload lists timestamp before userId, the reverse of the userId-then-timestamp
            // order used in, for example, the /mapi/vitalitySportRank.json entry.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("timestamp");
            paramNames.add("userId");
            configs.put("/mapi/imageUpload.json", new EncryptedRequestParams("2", "/mapi/imageUpload.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_14",paramNames ));
        }
        {
            // This entry lists deviceId and appVersionName and no userId, so its names do not
            // follow the userId plus timestamp pattern that many other entries use.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("timestamp");
            paramNames.add("deviceId");
            paramNames.add("appVersionName");
            configs.put("/mapi/personalPage", new EncryptedRequestParams("2", "/mapi/personalPage", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_15",paramNames ));
        }
        {
            // This path and the applyToken path further down share everything up to the last
            // segment. Lookup never matches on a prefix, so each needs its own registration.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("timestamp");
            paramNames.add("userId");
            configs.put("/mapi/health/paicVdp/devices/tenant/39/list", new EncryptedRequestParams("2", "/mapi/health/paicVdp/devices/tenant/39/list", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_16",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("timestamp");
            paramNames.add("userId");
            paramNames.add("taskCode");
            configs.put("/mapi/health/integration/baseApi/drawIntegralEvent.json", new EncryptedRequestParams("2", "/mapi/health/integration/baseApi/drawIntegralEvent.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_17",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/live/points/taskList.json", new EncryptedRequestParams("2", "/mapi/live/points/taskList.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_18",paramNames ));
        }
        {
            // A seven-name list. The activityId, joinChannle, phone and userId names reappear in
            // the wechat inviteJoin entry, which is a separate key with its own list.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("joinChannle");
            paramNames.add("phone");
            paramNames.add("smsCode");
            paramNames.add("userId");
            paramNames.add("sourceUserId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/inviteJoin", new EncryptedRequestParams("2", "/activityMapi/inviteJoin", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_19",paramNames ));
        }
        {
            // This path differs from the sleep, sleepClockIn, weight and bloodPressure entries in
            // one middle segment only; each is a distinct key with its own object and list.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/paicVdp/data/tenant/39/bloodGlucose/partnerSystem/1", new EncryptedRequestParams("2", "/mapi/health/paicVdp/data/tenant/39/bloodGlucose/partnerSystem/1", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_20",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/sportStepNum.json", new EncryptedRequestParams("2", "/mapi/sportStepNum.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_21",paramNames ));
        }
        {
            // This entry and the one under /activityMapi/wechat/ with the same final segment are
            // separate keys, even though their name lists match.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/inviteFriendWithdrawReward", new EncryptedRequestParams("2", "/activityMapi/inviteFriendWithdrawReward", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_22",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/wechat/dailyTask", new EncryptedRequestParams("2", "/activityMapi/wechat/dailyTask", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_23",paramNames ));
        }
        {
            // Unlike studiodetail.json, this entry includes userId between studioId and timestamp.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("studioId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/live/studio/prestudiodetail.json", new EncryptedRequestParams("2", "/mapi/live/studio/prestudiodetail.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_24",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/judgeInvitedTopLimit", new EncryptedRequestParams("2", "/activityMapi/judgeInvitedTopLimit", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_25",paramNames ));
        }
        {
            // id plus timestamp is the whole list here, the same pair used by the newsdetail.json
            // entry; the two still get separate list objects.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("id");
            paramNames.add("timestamp");
            configs.put("/mapi/live/shortVideo/detail.json", new EncryptedRequestParams("2", "/mapi/live/shortVideo/detail.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_26",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/helloRun/club/home/joinHRC.json", new EncryptedRequestParams("2", "/mapi/helloRun/club/home/joinHRC.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_27",paramNames ));
        }
        {
            // The open.json and drew.json entries under /mapi/live/redenvelope/ use the same three
            // names in the same order but are registered independently.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("studioId");
            paramNames.add("id");
            paramNames.add("timestamp");
            configs.put("/mapi/live/redenvelope/open.json", new EncryptedRequestParams("2", "/mapi/live/redenvelope/open.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_28",paramNames ));
        }
        {
            // Five names, with timestamp in the middle of the list rather than at either end.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("joinChannle");
            paramNames.add("timestamp");
            paramNames.add("userId");
            paramNames.add("phone");
            configs.put("/activityMapi/stayUpLateInsurance/receive", new EncryptedRequestParams("2", "/activityMapi/stayUpLateInsurance/receive", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_29",paramNames ));
        }
        {
            // joinActivity uses logicId and no userId, so a caller cannot assume userId is present
            // in every registered list.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("logicId");
            paramNames.add("timestamp");
            configs.put("/mapi/newActivity/joinActivity.json", new EncryptedRequestParams("2", "/mapi/newActivity/joinActivity.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_30",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/wechat/inviteFriendWithdrawReward", new EncryptedRequestParams("2", "/activityMapi/wechat/inviteFriendWithdrawReward", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_31",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/sign", new EncryptedRequestParams("2", "/activityMapi/sign", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_32",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/credit/rights/userCreditNewTaskHomeData", new EncryptedRequestParams("2", "/mapi/health/credit/rights/userCreditNewTaskHomeData", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_33",paramNames ));
        }
        {
            // changePhoneNo lists neither userId nor timestamp, only the three phone-related
            // names.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("phone");
            paramNames.add("smsCode");
            paramNames.add("exchangePhoneNo");
            configs.put("/mapi/user/userBase/baseAPI/changePhoneNo.json", new EncryptedRequestParams("2", "/mapi/user/userBase/baseAPI/changePhoneNo.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_34",paramNames ));
        }
        {
            // /activityMapi/dailyTask and /activityMapi/wechat/dailyTask are distinct keys; a
            // request path has to carry the wechat segment to reach the other entry.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/dailyTask", new EncryptedRequestParams("2", "/activityMapi/dailyTask", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_35",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/wechat/validateRisk", new EncryptedRequestParams("2", "/activityMapi/wechat/validateRisk", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_36",paramNames ));
        }
        {
            // Same path layout as the other paicVdp data entries; only the segment before
            // /partnerSystem/ tells the entries apart.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/paicVdp/data/tenant/39/sleepClockIn/partnerSystem/1", new EncryptedRequestParams("2", "/mapi/health/paicVdp/data/tenant/39/sleepClockIn/partnerSystem/1", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_37",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("id");
            paramNames.add("timestamp");
            configs.put("/mapi/content/newsdetail.json", new EncryptedRequestParams("2", "/mapi/content/newsdetail.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_38",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/oneClickReminder", new EncryptedRequestParams("2", "/activityMapi/oneClickReminder", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_39",paramNames ));
        }
        {
            // /activityMapi/validateRisk and its /wechat/ variant both exist; a lookup with one
            // never returns the other.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/validateRisk", new EncryptedRequestParams("2", "/activityMapi/validateRisk", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_40",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/queryInvitedList", new EncryptedRequestParams("2", "/activityMapi/queryInvitedList", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_41",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/credit/record/syncDeviceData.json", new EncryptedRequestParams("2", "/mapi/health/credit/record/syncDeviceData.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_42",paramNames ));
        }
        {
            // Same two names as award/open.json, again with no timestamp.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("id");
            paramNames.add("userId");
            configs.put("/mapi/live/award/detail.json", new EncryptedRequestParams("2", "/mapi/live/award/detail.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_43",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/paicVdp/data/tenant/39/weight/partnerSystem/1", new EncryptedRequestParams("2", "/mapi/health/paicVdp/data/tenant/39/weight/partnerSystem/1", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_44",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/judgeInvitedActive", new EncryptedRequestParams("2", "/activityMapi/judgeInvitedActive", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_45",paramNames ));
        }
        {
            // A path under /brilliant-api is stored in the same map with no prefix handling,
            // because lookup works on the whole path string. This is one of the two seven-name
            // lists.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("taskId");
            paramNames.add("type");
            paramNames.add("gender");
            paramNames.add("familyType");
            paramNames.add("ownIncome");
            paramNames.add("mateIncome");
            paramNames.add("timestamp");
            configs.put("/brilliant-api/forth/faq/submit.json", new EncryptedRequestParams("2", "/brilliant-api/forth/faq/submit.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_46",paramNames ));
        }
        {
            // The parameter here is videoId, not the id name used by the other detail entries.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("videoId");
            paramNames.add("timestamp");
            configs.put("/mapi/content/videodetailv2.json", new EncryptedRequestParams("2", "/mapi/content/videodetailv2.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_47",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/vitalityAge/vAge/calculateVitalityAgeInfo", new EncryptedRequestParams("2", "/vitalityAge/vAge/calculateVitalityAgeInfo", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_48",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/paicVdp/data/tenant/39/bloodPressure/partnerSystem/1", new EncryptedRequestParams("2", "/mapi/health/paicVdp/data/tenant/39/bloodPressure/partnerSystem/1", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_49",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/withdrawFriendRewardToPoints", new EncryptedRequestParams("2", "/activityMapi/withdrawFriendRewardToPoints", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_50",paramNames ));
        }
        {
            // vitality.json and getUserInfo.json carry identical name lists, userId, timestamp,
            // stepNum, yet each builds its own list and its own EncryptedRequestParams.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            paramNames.add("stepNum");
            configs.put("/mapi/vitality.json", new EncryptedRequestParams("2", "/mapi/vitality.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_51",paramNames ));
        }
        {
            // deviceId follows timestamp here; in the personalPage entry it comes directly after
            // timestamp as well, but without userId.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            paramNames.add("deviceId");
            configs.put("/mapi/domain/account/domainDistrict", new EncryptedRequestParams("2", "/mapi/domain/account/domainDistrict", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_52",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("studioId");
            paramNames.add("id");
            paramNames.add("timestamp");
            configs.put("/mapi/live/redenvelope/drew.json", new EncryptedRequestParams("2", "/mapi/live/redenvelope/drew.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_53",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/drawFamilyReward", new EncryptedRequestParams("2", "/activityMapi/drawFamilyReward", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_54",paramNames ));
        }
        {
            // The two identity-related names are added after timestamp and userId.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("timestamp");
            paramNames.add("userId");
            paramNames.add("idType");
            paramNames.add("idCardNo");
            configs.put("/mapi/bindIdentity.json", new EncryptedRequestParams("2", "/mapi/bindIdentity.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_55",paramNames ));
        }
        {
            // This list has no userId; it uses type, eventType and eventId before timestamp.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("type");
            paramNames.add("eventType");
            paramNames.add("eventId");
            paramNames.add("timestamp");
            configs.put("/mapi/state/content.json", new EncryptedRequestParams("2", "/mapi/state/content.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_56",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            paramNames.add("stepNum");
            configs.put("/mapi/getUserInfo.json", new EncryptedRequestParams("2", "/mapi/getUserInfo.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_57",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/credit/rights/userRightsHomeData.json", new EncryptedRequestParams("2", "/mapi/health/credit/rights/userRightsHomeData.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_58",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("timestamp");
            paramNames.add("userId");
            paramNames.add("eventId");
            configs.put("/mapi/integralEvent.json", new EncryptedRequestParams("2", "/mapi/integralEvent.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_59",paramNames ));
        }
        {
            // pinganfu/saveInfo lists only phone and productId, with neither userId nor timestamp.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("phone");
            paramNames.add("productId");
            configs.put("/mapi/live/pinganfu/saveInfo.json", new EncryptedRequestParams("2", "/mapi/live/pinganfu/saveInfo.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_60",paramNames ));
        }
        {
            // The longest list in the table, eight names, including the weChatOpenId and
            // weChatChannel names that no other entry uses.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("joinChannle");
            paramNames.add("phone");
            paramNames.add("weChatOpenId");
            paramNames.add("weChatChannel");
            paramNames.add("userId");
            paramNames.add("sourceUserId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/wechat/inviteJoin", new EncryptedRequestParams("2", "/activityMapi/wechat/inviteJoin", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_61",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("timestamp");
            paramNames.add("userId");
            configs.put("/mapi/health/paicVdp/devices/tenant/39/applyToken", new EncryptedRequestParams("2", "/mapi/health/paicVdp/devices/tenant/39/applyToken", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_62",paramNames ));
        }
        {
            // topicdetail uses deviceCode, a different name from the deviceId used elsewhere;
            // names are plain strings, so each must be kept exactly as written.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("topicId");
            paramNames.add("userId");
            paramNames.add("deviceCode");
            paramNames.add("timestamp");
            configs.put("/mapi/content/topicdetail.json", new EncryptedRequestParams("2", "/mapi/content/topicdetail.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_63",paramNames ));
        }
        {
            List<String> paramNames = new ArrayList<>();
            paramNames.add("activityId");
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/activityMapi/wechat/withdrawFriendRewardToPoints", new EncryptedRequestParams("2", "/activityMapi/wechat/withdrawFriendRewardToPoints", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_64",paramNames ));
        }
        {
            // To add an entry, repeat this block inside the static initializer with a path that is
            // not already used; reusing a path replaces the existing entry.
            List<String> paramNames = new ArrayList<>();
            paramNames.add("userId");
            paramNames.add("timestamp");
            configs.put("/mapi/health/credit/rights/finishUserDetailTask.json", new EncryptedRequestParams("2", "/mapi/health/credit/rights/finishUserDetailTask.json", "3.38.0", "AES128", "AES_KEY_PLACEHOLDER_65",paramNames ));
        }
    }

    /**
     * Exact, case-sensitive lookup by path string. Example: getConfig("/mapi/vitality.json")
     * returns the entry whose names are userId, timestamp, stepNum, while "/mapi/vitality.json/",
     * "/mapi/Vitality.json" or the path with a query string appended return null. A null argument
     * also returns null, since HashMap accepts a null key and none is stored. Repeated calls for
     * one path return the same instance each time, not a new one.
     */
    public static EncryptedRequestParams getConfig(String path) {
        // An unknown path yields null rather than an exception, so a missing registration shows up
        // only where the caller uses the result.
        return configs.get(path);
    }
}
