/*
 * Persists app settings, session values, cached JSON and feature flags as key-value entries,
 * almost all in the private SharedPreferences file named pah_share_prefs. Every method is static
 * and reaches storage through getDefaultPrefs, getPahSharePrefs or getEncryptedPrefs. The
 * encrypted wrapper is built over the same default store, so token and pattern-lock entries live
 * in that file too, and only the push client id uses a separate file. Many keys get an account,
 * uid, type or source appended so each owner has its own entry. The alias methods near the end
 * delegate to the earlier accessors, so renaming a key changes what both return.
 */
package com.health.sp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calviro.storage.encrypt.EncryptedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.health.dialog.UuidUtil;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.PatternLockBean;
import com.cylevo.bean.ProductShowDiaologBean;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ListUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用配置存储工具类，按业务领域分组管理。
 */
public class AppPrefs {

    // ==================== 公共基础设施 ====================
    private static SharedPreferences cachedPrefs;
    /**
     * Lazily created in getEncryptedPrefs under the class lock; volatile so a thread that sees it
     * non-null outside the lock also sees a fully constructed wrapper.
     */
    private static volatile EncryptedPreferences cachedEncryptedPrefs;

    /**
     * Caches the pah_share_prefs file from the application instance on the first call that finds
     * one. While the application instance is null it returns null and caches nothing, so a later
     * call retries; most accessors below dereference the result directly, so they require the
     * application to exist first.
     */
    public static SharedPreferences getDefaultPrefs() {
        if (cachedPrefs == null && BaseApplication.getInstance() != null) {
            cachedPrefs = BaseApplication.getInstance().getSharedPreferences("pah_share_prefs", Context.MODE_PRIVATE);
        }
        return cachedPrefs;
    }

    /**
     * Double-checked lazy init: the unlocked check skips synchronization once the wrapper exists,
     * and the second check inside the lock stops two threads from each building one. The wrapper
     * is built over getDefaultPrefs, so encrypted entries share pah_share_prefs with plain ones;
     * it returns null while the application instance is missing.
     */
    public static EncryptedPreferences getEncryptedPrefs() {
        if (cachedEncryptedPrefs == null) {
            synchronized (AppPrefs.class) {
                if (cachedEncryptedPrefs == null && BaseApplication.getInstance() != null) {
                    cachedEncryptedPrefs = new EncryptedPreferences(getDefaultPrefs());
                }
            }
        }
        return cachedEncryptedPrefs;
    }

    private static SharedPreferences getSharedPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Opens the same file name that getDefaultPrefs caches, so setters that take a Context write
     * entries that the context-free getters read back.
     */
    private static SharedPreferences getPahSharePrefs(Context context) {
        return getSharedPrefs(context, "pah_share_prefs");
    }

    // ==================== 计数与状态域 ====================
    public static boolean isUserHasUpgrade(String uid) {
        // A null or empty uid returns false without reading storage; otherwise the flag is read
        // per uid under user_has_upgrade_ plus the uid, defaulting to false.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        return getDefaultPrefs().getBoolean("user_has_upgrade_" + uid, false);
    }

    public static void increaseReminderPermissionNoUse() {
        // Read-modify-write of the stored count: the first call reads the default 0 and stores 1,
        // the next call stores 2.
        getDefaultPrefs().edit().putInt("reminder_permission_no_use", getReminderPermissionNoUse() + 1).commit();
    }

    public static int getReminderPermissionNoUse() {
        return getDefaultPrefs().getInt("reminder_permission_no_use", 0);
    }

    public static void increaseInstallCount() {
        // Same increment pattern on install_count, so the first call stores 1.
        getDefaultPrefs().edit().putInt("install_count", getInstallCount() + 1).commit();
    }

    public static int getInstallCount() {
        return getDefaultPrefs().getInt("install_count", 0);
    }

    // 以“年_当年第几天”比较，判断今天是否已记录
    public static boolean isStatisticPermissionToday() {
        // Worked example: for 1 February the day of year is 32, so in 2024 the expected value is
        // 2024_32. An unset entry reads as empty and never matches, so this returns false until
        // markStatisticPermissionToday has run that day.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return TextUtils.equals(getDefaultPrefs().getString("statistic_permission", ""), year + "_" + dayOfYear);
    }

    public static void markStatisticPermissionToday() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Writes the same year_day string the check builds, so a later check on the same calendar
        // day returns true and one on the next day returns false; 31 December and 1 January differ
        // in both parts.
        getDefaultPrefs().edit().putString("statistic_permission", year + "_" + dayOfYear).commit();
    }

    public static boolean isSchemeJumped() {
        // Defaults to false; the setter stores whatever flag it is given, so it can also be reset
        // to false.
        return getDefaultPrefs().getBoolean("scheme_jumped", false);
    }

    public static void setSchemeJumped(boolean jumped) {
        getDefaultPrefs().edit().putBoolean("scheme_jumped", jumped).commit();
    }

    // ==================== 隐私协议域 ====================
    public static String getPrivacyDialogShow() {
        // The value is an arbitrary caller-chosen string, not a boolean, and reads as empty when
        // never set.
        return getDefaultPrefs().getString("privacy_dialog_show", "");
    }

    public static void setPrivacyDialogShow(String value) {
        getDefaultPrefs().edit().putString("privacy_dialog_show", value).commit();
    }

    public static boolean isPrivacyLoginAgree() {
        // Defaults to false until setPrivacyLoginAgree stores true.
        return getDefaultPrefs().getBoolean("privacy_login_agree", false);
    }

    public static void setPrivacyLoginAgree(boolean value) {
        getDefaultPrefs().edit().putBoolean("privacy_login_agree", value).commit();
    }

    public static void setPrivacyNoticeJishiStatus(boolean value) {
        getDefaultPrefs().edit().putBoolean("privacy_notice_jishi_status", value).commit();
    }

    public static boolean isPrivacyNoticeJishiStatus() {
        return getDefaultPrefs().getBoolean("privacy_notice_jishi_status", false);
    }

    public static String getLoadingNativeUrl() {
        return getDefaultPrefs().getString("loadingNativeUrl", "");
    }

    public static void setLoadingNativeUrl(String value) {
        getDefaultPrefs().edit().putString("loadingNativeUrl", value).commit();
    }

    // ==================== 推送域 ====================
    public static String getPushClientId(Application application) {
        // The push client id lives in its own file, app_push_share, so edits to pah_share_prefs do
        // not touch it.
        return getSharedPrefs(application, "app_push_share").getString("push_client_id", "");
    }

    public static void setPushClientId(Application application, String value) {
        getSharedPrefs(application, "app_push_share").edit().putString("push_client_id", value).commit();
    }

    // ==================== 积分与弹窗域 ====================
    public static void setSummaryHealthCreditPop(Context context, boolean value) {
        getPahSharePrefs(context).edit().putBoolean("summary_health_credit_pop", value).commit();
    }

    public static boolean isHealthCreditLoginAccount(Context context) {
        // Defaults to true, so an account counts as a health-credit login account until false is
        // stored.
        return getPahSharePrefs(context).getBoolean("health_credit_login_account", true);
    }

    public static void setHealthCreditLoginAccount(Context context, boolean value) {
        getPahSharePrefs(context).edit().putBoolean("health_credit_login_account", value).commit();
    }

    public static void setSummaryTitleRightBadge(Context context, boolean value) {
        getPahSharePrefs(context).edit().putBoolean("summary_title_right_badge", value).commit();
    }

    // ==================== 用户会话域 ====================
    public static void setCurrentUid(String uid) {
        // The current uid also forms the key suffix for recordAutoPayDate entries, so changing it
        // changes which per-user entry those methods read and write.
        getDefaultPrefs().edit().putString("current_uid", uid).commit();
    }

    public static String getCurrentUid() {
        return getDefaultPrefs().getString("current_uid", "");
    }

    public static void clearCurrentUid() {
        // remove deletes the entry, so getCurrentUid afterwards returns its empty-string default.
        getDefaultPrefs().edit().remove("current_uid").commit();
    }

    public static void setVitalityClientId(String clientId) {
        getDefaultPrefs().edit().putString("vitality_client_id", clientId).commit();
    }

    public static void clearVitalityClientId() {
        // Removes vitality_client_id from the default store; the setter above writes the same key.
        getDefaultPrefs().edit().remove("vitality_client_id").commit();
    }

    public static void setCurrentUserPhone(String value) {
        // Phone and avatar are kept in plain preferences, unlike the token, which goes through the
        // encrypted wrapper.
        getDefaultPrefs().edit().putString("current_user_phone", value).commit();
    }

    public static String getCurrentUserPhone() {
        return getDefaultPrefs().getString("current_user_phone", "");
    }

    public static void clearCurrentUserPhone() {
        getDefaultPrefs().edit().remove("current_user_phone").commit();
    }

    public static void setCurrentUserAvatar(String value) {
        getDefaultPrefs().edit().putString("current_user_avatar", value).commit();
    }

    public static String getCurrentUserAvatar() {
        return getDefaultPrefs().getString("current_user_avatar", "");
    }

    public static void clearCurrentUserAvatar() {
        getDefaultPrefs().edit().remove("current_user_avatar").commit();
    }

    public static void setCurrentUserToken(String token) {
        // The token is written through the encrypted wrapper; the getter, clearer and every token
        // alias further down use this exact literal key, so all of them must change together.
        getEncryptedPrefs().edit().putString("current_uesr_token", token).commit();
    }

    public static String getCurrentUserToken() {
        // Reads via getEncryptedPrefs; if that returns null because the application instance is
        // missing, this call throws.
        return getEncryptedPrefs().getString("current_uesr_token", "");
    }

    public static void clearCurrentUserToken() {
        getEncryptedPrefs().edit().remove("current_uesr_token").commit();
    }

    public static void setEsbPlusSportAward(boolean show) {
        getDefaultPrefs().edit().putBoolean("esb_plus_sport_award", show).commit();
    }

    public static boolean isEsbPlusSportAward() {
        // Defaults to true when never set.
        return getDefaultPrefs().getBoolean("esb_plus_sport_award", true);
    }

    // ==================== 环境配置域 ====================
    public static boolean isBackstageTestUrlEnabled() {
        // Read through the default store but written by setBackstageTestUrlEnabled through the
        // context store; both open pah_share_prefs, so they see the same entry.
        return getDefaultPrefs().getBoolean("enable_backstage_test_url", false);
    }

    public static void setBackstageTestUrlEnabled(Context mContext, Boolean isShowDialog) {
        // putBoolean unboxes the Boolean, so passing null throws.
        getPahSharePrefs(mContext).edit().putBoolean("enable_backstage_test_url", isShowDialog).commit();
    }

    public static String getBackstageTestUrl() {
        // With no stored URL the default comes from AppConfig2.getCustomUrl() at call time, so the
        // result follows whatever AppConfig2 currently holds.
        return getDefaultPrefs().getString("backstage_test_url", AppConfig2.getCustomUrl());
    }

    public static void setBackstageTestUrl(Context mContext, String backstageUrl) {
        // AppConfig2 is updated first, so AppConfig2 and the stored value agree once this method
        // returns.
        AppConfig2.setCustomUrl(backstageUrl);
        getPahSharePrefs(mContext).edit().putString("backstage_test_url", backstageUrl).commit();
    }

    public static int getChooseEnvIndex(int defaultEnv) {
        // The caller supplies the fallback returned when CHOOSE_ENV_INDEX has never been written.
        return getDefaultPrefs().getInt("CHOOSE_ENV_INDEX", defaultEnv);
    }

    public static void setChooseEnvIndex(Context mContext, int appEnv) {
        getPahSharePrefs(mContext).edit().putInt("CHOOSE_ENV_INDEX", appEnv).commit();
    }

    // ==================== 产品域 ====================
    public static String getProductList(int productsType) {
        // The type number is appended with no separator, so type 1 reads product_list1 and type 12
        // reads product_list12; each type keeps its own cached JSON.
        return getDefaultPrefs().getString("product_list" + productsType, "");
    }

    public static void setProductList(Context mContext, int productType, String json) {
        getPahSharePrefs(mContext).edit().putString("product_list" + productType, json).commit();
    }

    // ==================== 保单域 ====================
    public static String getOrderList(String source) {
        // Each source string gets its own entry, e.g. source app gives order_listapp; a null
        // source becomes the text null in the key by string concatenation.
        return getDefaultPrefs().getString("order_list" + source, "");
    }

    public static void setOrderList(Context mContext, String source, String json) {
        getPahSharePrefs(mContext).edit().putString("order_list" + source, json).commit();
    }

    public static String getAgentPolicy(String source) {
        return getDefaultPrefs().getString("agent_policy" + source, "");
    }

    public static void setAgentPolicy(Context mContext, String source, String json) {
        getPahSharePrefs(mContext).edit().putString("agent_policy" + source, json).commit();
    }

    public static void setPreAuthorizationList(Context mContext, String source, String json) {
        // Keyed by source in the same way as the other list caches, with the
        // pre_authorization_list prefix.
        getPahSharePrefs(mContext).edit().putString("pre_authorization_list" + source, json).commit();
    }

    public static String getClaimList(String source) {
        return getDefaultPrefs().getString("claim_list" + source, "");
    }

    public static void setClaimList(Context mContext, String source, String json) {
        getPahSharePrefs(mContext).edit().putString("claim_list" + source, json).commit();
    }

    // ==================== 注册域 ====================
    public static void setShareCodeWord(String word) {
        getDefaultPrefs().edit().putString("share_code_word", word).commit();
    }

    public static String getShareCodeWord() {
        return getDefaultPrefs().getString("share_code_word", "");
    }

    public static boolean isRegisterOpened() {
        // markRegisterOpened only ever stores true; this getter defaults to false.
        return getDefaultPrefs().getBoolean("registerOpened", false);
    }

    public static void markRegisterOpened() {
        getDefaultPrefs().edit().putBoolean("registerOpened", true).commit();
    }

    // ==================== 位置与权限域 ====================
    public static boolean hasAppliedLocationPermission() {
        // Defaults to false; markAppliedLocationPermission only stores true.
        return getDefaultPrefs().getBoolean("key_had_apply_location_permission", false);
    }

    public static void markAppliedLocationPermission() {
        getDefaultPrefs().edit().putBoolean("key_had_apply_location_permission", true).commit();
    }

    public static void setLastPermissionTimeMillis(long time) {
        getDefaultPrefs().edit().putLong("last_permission_time_millis", time).commit();
    }

    public static long getLastPermissionTimeMillis() {
        // Returns 0 when no time has been stored.
        return getDefaultPrefs().getLong("last_permission_time_millis", 0);
    }

    public static String getHealthCreditCheckDialogRecordTime() {
        return getDefaultPrefs().getString("health_credit_check_dialog_record_time_key", "");
    }

    public static void setHealthCreditCheckDialogRecordTime(String value) {
        getDefaultPrefs().edit().putString("health_credit_check_dialog_record_time_key", value).commit();
    }

    public static void setHealthCreditJudgeHealthStatus(String value) {
        getDefaultPrefs().edit().putString("health_credit_judge_health_status", value).commit();
    }

    public static String getHealthCreditJudgeHealthStatus() {
        return getDefaultPrefs().getString("health_credit_judge_health_status", "");
    }

    // ==================== 跑步域 ====================
    public static void setRunningStatus(boolean status) {
        // Each running field is stored under its own key; the aliases near the end of the class
        // read these same keys under other names, so renaming a key here changes what those
        // aliases return.
        getDefaultPrefs().edit().putBoolean("running_status", status).commit();
    }

    public static void setRunningDate(String date) {
        getDefaultPrefs().edit().putString("running_date", date).commit();
    }

    public static void setRunningStartTime(String time) {
        getDefaultPrefs().edit().putString("running_starttime", time).commit();
    }

    public static void setRunningEndTime(String time) {
        getDefaultPrefs().edit().putString("running_endtime", time).commit();
    }

    public static void setRunningLength(String length) {
        getDefaultPrefs().edit().putString("running_length", length).commit();
    }

    public static void setRunningSpeed(String speed) {
        getDefaultPrefs().edit().putString("running_speed", speed).commit();
    }

    public static void setRunningUseTime(String usetime) {
        getDefaultPrefs().edit().putString("running_usetime", usetime).commit();
    }

    public static void setRunningConsume(String consume) {
        getDefaultPrefs().edit().putString("running_consume", consume).commit();
    }

    public static void setRunningProvince(String province) {
        getDefaultPrefs().edit().putString("running_province", province).commit();
    }

    public static void setRunningCity(String city) {
        getDefaultPrefs().edit().putString("running_city", city).commit();
    }

    public static void setRunningId(String id) {
        getDefaultPrefs().edit().putString("running_id", id).commit();
    }

    public static void setRunningMaxLength(String max) {
        getDefaultPrefs().edit().putString("running_max_length", max).commit();
    }

    public static void setRunningMinLength(String min) {
        getDefaultPrefs().edit().putString("running_min_length", min).commit();
    }

    public static void setRunningRule(String rul) {
        getDefaultPrefs().edit().putString("running_rule_rul", rul).commit();
    }

    public static void setRunningSettingDialogDate(String date) {
        getDefaultPrefs().edit().putString("running_setting_dialog_date", date).commit();
    }

    public static void setRunningDistanceVoice(String distance) {
        getDefaultPrefs().edit().putString("running_distance_voice", distance).commit();
    }

    public static void setRunningDistanceTimeVoice(String distance_time) {
        getDefaultPrefs().edit().putString("running_distance_time_voice", distance_time).commit();
    }

    public static void setRunningDistanceTimeVoiceAll(String distance_time) {
        getDefaultPrefs().edit().putString("running_distance_time_voice_all", distance_time).commit();
    }

    public static void setRunningVoiceState(boolean state) {
        getDefaultPrefs().edit().putBoolean("running_voice_state", state).commit();
    }

    public static void setRunningStep(int step) {
        getDefaultPrefs().edit().putInt("running_step", step).commit();
    }

    public static boolean isRunningStatus() {
        return getDefaultPrefs().getBoolean("running_status", false);
    }

    public static String getRunningDate() {
        return getDefaultPrefs().getString("running_date", "");
    }

    public static String getRunningStartTime() {
        return getDefaultPrefs().getString("running_starttime", "");
    }

    public static String getRunningEndTime() {
        return getDefaultPrefs().getString("running_endtime", "");
    }

    public static String getRunningLength() {
        return getDefaultPrefs().getString("running_length", "");
    }

    public static String getRunningSpeed() {
        return getDefaultPrefs().getString("running_speed", "");
    }

    public static String getRunningUseTime() {
        return getDefaultPrefs().getString("running_usetime", "");
    }

    public static String getRunningConsume() {
        return getDefaultPrefs().getString("running_consume", "");
    }

    public static String getRunningProvince() {
        return getDefaultPrefs().getString("running_province", "");
    }

    public static String getRunningCity() {
        return getDefaultPrefs().getString("running_city", "");
    }

    public static String getRunningId() {
        return getDefaultPrefs().getString("running_id", "");
    }

    public static String getRunningMaxLength() {
        // Both limits are stored as strings, defaulting to 100 for the maximum and 0.2 for the
        // minimum when nothing has been saved; callers must parse them.
        return getDefaultPrefs().getString("running_max_length", "100");
    }

    public static String getRunningMinLength() {
        return getDefaultPrefs().getString("running_min_length", "0.2");
    }

    public static String getRunningRule() {
        return getDefaultPrefs().getString("running_rule_rul", "");
    }

    public static String getRunningSettingDialogDate() {
        return getDefaultPrefs().getString("running_setting_dialog_date", "");
    }

    public static String getRunningDistanceVoice() {
        return getDefaultPrefs().getString("running_distance_voice", "");
    }

    public static String getRunningDistanceTimeVoice() {
        return getDefaultPrefs().getString("running_distance_time_voice", "");
    }

    public static String getRunningDistanceTimeVoiceAll() {
        return getDefaultPrefs().getString("running_distance_time_voice_all", "");
    }

    public static boolean isRunningVoiceState() {
        // Defaults to false when never set.
        return getDefaultPrefs().getBoolean("running_voice_state", false);
    }

    public static int getRunningStep() {
        // Defaults to 0 when never set.
        return getDefaultPrefs().getInt("running_step", 0);
    }

    public static void setRunningList(Context mContext, String source, String json) {
        // Written through the context store and read through the default store, both
        // pah_share_prefs; the source suffix keeps one list per source.
        getPahSharePrefs(mContext).edit().putString("running_list" + source, json).commit();
    }

    public static String getRunningList(String source) {
        return getDefaultPrefs().getString("running_list" + source, "");
    }

    // ==================== HelloRun俱乐部域 ====================
    public static void setHellorunClubJoinStatus(Context mContext, String joinStatus) {
        // Each hellorun club field is written with a Context and read without one; both paths open
        // pah_share_prefs, so values round-trip.
        getPahSharePrefs(mContext).edit().putString("hellorun_club_join_status", joinStatus).commit();
    }

    public static String getHellorunClubJoinStatus() {
        return getDefaultPrefs().getString("hellorun_club_join_status", "");
    }

    public static void setHellorunClubJoinTaskTitle(Context mContext, String taskTitle) {
        getPahSharePrefs(mContext).edit().putString("hellorun_club_join_task_title", taskTitle).commit();
    }

    public static String getHellorunClubJoinTaskTitle() {
        return getDefaultPrefs().getString("hellorun_club_join_task_title", "");
    }

    public static void setHellorunClubJoinTaskDes(Context mContext, String taskDes) {
        getPahSharePrefs(mContext).edit().putString("hellorun_club_join_task_des", taskDes).commit();
    }

    public static String getHellorunClubJoinTaskDes() {
        return getDefaultPrefs().getString("hellorun_club_join_task_des", "");
    }

    public static void setHellorunClubJoinTaskImg(Context mContext, String taskImg) {
        getPahSharePrefs(mContext).edit().putString("hellorun_club_join_task_img", taskImg).commit();
    }

    public static String getHellorunClubJoinTaskImg() {
        return getDefaultPrefs().getString("hellorun_club_join_task_img", "");
    }

    public static void setHellorunClubJoinTaskButton(Context mContext, String taskButton) {
        getPahSharePrefs(mContext).edit().putString("hellorun_club_join_task_button", taskButton).commit();
    }

    public static String getHellorunClubJoinTaskButton() {
        return getDefaultPrefs().getString("hellorun_club_join_task_button", "");
    }

    public static void setHellorunClubJoinTaskUri(Context mContext, String taskUri) {
        getPahSharePrefs(mContext).edit().putString("hellorun_club_join_task_uri", taskUri).commit();
    }

    public static String getHellorunClubJoinTaskUri() {
        return getDefaultPrefs().getString("hellorun_club_join_task_uri", "");
    }

    public static void setHellorunClubJoinTaskStatusList(Context mContext, String taskStatusList) {
        getPahSharePrefs(mContext).edit().putString("hellorun_club_join_task_status_list", taskStatusList).commit();
    }

    public static String getHellorunClubJoinTaskStatusList() {
        return getDefaultPrefs().getString("hellorun_club_join_task_status_list", "");
    }

    public static void setHellorunClubJoinDate(Context mContext, String date) {
        getPahSharePrefs(mContext).edit().putString("hellorun_club_join_date", date).commit();
    }

    // ==================== 加白名单域 ====================
    public static void setWhiteListAuthLevel(String value) {
        getDefaultPrefs().edit().putString("white_list_auth_level", value).commit();
    }

    public static String getWhiteListAuthLevel() {
        return getDefaultPrefs().getString("white_list_auth_level", "");
    }

    // ==================== 图案锁域 ====================
    public static void savePatternLock(PatternLockBean entity) {
        // The entity must be non-null because its account builds the key; the stored value is the
        // entity's own JSON form, written through the encrypted wrapper.
        getEncryptedPrefs().edit().putString("pattern_lock" + entity.getAccount(), entity.toJson()).commit();
    }

    public static PatternLockBean getPatternLock(String account) {
        // Reads the same account-suffixed key; when nothing is stored the empty string is passed
        // to PatternLockBean.formJson, whose handling of empty input decides the result.
        return PatternLockBean.formJson(getEncryptedPrefs().getString("pattern_lock" + account, ""));
    }

    public static void clearPatternLock(String account) {
        getEncryptedPrefs().edit().remove("pattern_lock" + account).commit();
    }

    public static void setPatternLockTime(long time) {
        getDefaultPrefs().edit().putLong("pattern_lock_time", time).commit();
    }

    public static long getPatternLockTime() {
        // Returns -1 when no lock time has been stored.
        return getDefaultPrefs().getLong("pattern_lock_time", -1);
    }

    public static void setNeedUnlock(String account, boolean pattern) {
        getDefaultPrefs().edit().putBoolean("need_unlock" + account, pattern).commit();
    }

    public static boolean isNeedUnlock(String account) {
        // Per-account flag kept in plain storage, unlike the lock itself, which is encrypted;
        // defaults to false.
        return getDefaultPrefs().getBoolean("need_unlock" + account, false);
    }

    public static void setPatternDuration(String account, long duration) {
        getDefaultPrefs().edit().putLong("pattern_duration" + account, duration).commit();
    }

    public static long getPatternDuration(String account) {
        // The default is 48 * 60 * 60 * 1000 = 172,800,000 ms, i.e. 48 hours, returned when the
        // account has no stored duration; the product fits in an int before being widened to long.
        return getDefaultPrefs().getLong("pattern_duration" + account, 48 * 60 * 60 * 1000);
    }

    // ==================== 健康记录域 ====================
    public static void setAccountClassname(String classnameId) {
        getDefaultPrefs().edit().putString("account_classname", classnameId).commit();
    }

    public static String getAccountClassname() {
        return getDefaultPrefs().getString("account_classname", "");
    }

    public static void setHealthStoreEncryptUserId(String userId) {
        getDefaultPrefs().edit().putString("health_store_encryt_userid", userId).commit();
    }

    public static void setUploadAppListTime(String time) {
        getDefaultPrefs().edit().putString("uploadAppListTime", time).commit();
    }

    public static String getUploadAppListTime() {
        return getDefaultPrefs().getString("uploadAppListTime", "");
    }

    public static void setRecordPresentTime(String time) {
        getDefaultPrefs().edit().putString("recordpresenttime", time).commit();
    }

    public static String getRecordPresentTime() {
        return getDefaultPrefs().getString("recordpresenttime", "");
    }

    public static void setRecordRenewalTime(String time) {
        getDefaultPrefs().edit().putString("recordrenewaltime", time).commit();
    }

    public static String getRecordRenewalTime() {
        return getDefaultPrefs().getString("recordrenewaltime", "");
    }

    public static void setRecordAutoPayDate(String date) {
        // The key is recordAutoPayDate plus the current uid, so each logged-in user has a separate
        // date; with no uid stored the suffix is empty and those calls share the bare key.
        getDefaultPrefs().edit().putString("recordAutoPayDate" + getCurrentUid(), date).commit();
    }

    public static String getRecordAutoPayDate() {
        // The default is null rather than the empty string, so callers must handle null when no
        // date was saved for this uid.
        return getDefaultPrefs().getString("recordAutoPayDate" + getCurrentUid(), null);
    }

    // ==================== 首次运行标记域 ====================
    public static boolean isFirstUpStep() {
        // Defaults to true and is only flipped to false by markFirstUpStepDone.
        return getDefaultPrefs().getBoolean("first_up_step", true);
    }

    public static void markFirstUpStepDone() {
        getDefaultPrefs().edit().putBoolean("first_up_step", false).commit();
    }

    public static boolean isOpenStepLocalPush() {
        return getDefaultPrefs().getBoolean("open_steplocalpush", false);
    }

    public static void setOpenStepLocalPush(boolean pushSwitch) {
        getDefaultPrefs().edit().putBoolean("open_steplocalpush", pushSwitch).commit();
    }

    public static boolean isOpenTimeLocalPush() {
        return getDefaultPrefs().getBoolean("open_timelocalpush", false);
    }

    public static void setOpenTimeLocalPush(boolean pushSwitch) {
        getDefaultPrefs().edit().putBoolean("open_timelocalpush", pushSwitch).commit();
    }

    public static String getStepLocalPushStep() {
        // Step and time values default to null, and the clear methods remove the entry so the
        // getters return null again.
        return getDefaultPrefs().getString("steplocalpush_step", null);
    }

    public static void setStepLocalPushStep(String pushableStep) {
        getDefaultPrefs().edit().putString("steplocalpush_step", pushableStep).commit();
    }

    public static void clearStepLocalPushStep() {
        getDefaultPrefs().edit().remove("steplocalpush_step").commit();
    }

    public static String getStepLocalPushTime() {
        return getDefaultPrefs().getString("steplocalpush_time", null);
    }

    public static void setStepLocalPushTime(String pushableTime) {
        getDefaultPrefs().edit().putString("steplocalpush_time", pushableTime).commit();
    }

    public static void clearStepLocalPushTime() {
        getDefaultPrefs().edit().remove("steplocalpush_time").commit();
    }

    public static boolean isHealthCreditTipDialogThirdFirst() {
        // Defaults to true until false is stored.
        return getDefaultPrefs().getBoolean("health_credit_tip_dialog_third_is_first", true);
    }

    public static void setHealthCreditTipDialogThirdFirst(boolean isFirst) {
        getDefaultPrefs().edit().putBoolean("health_credit_tip_dialog_third_is_first", isFirst).commit();
    }

    public static String getActivityAppPopupRecordKey() {
        return getDefaultPrefs().getString("activity_app_popup_record_key", "");
    }

    public static void setActivityAppPopupRecordKey(String value) {
        getDefaultPrefs().edit().putString("activity_app_popup_record_key", value).commit();
    }

    public static HashMap<String, ProductShowDiaologBean> getPreProductDetailExit() {
        // Rebuilds the map from a JSON object whose member names become map keys and whose member
        // values are converted to ProductShowDiaologBean.
        HashMap<String, ProductShowDiaologBean> map = new HashMap<>();
        String string = getDefaultPrefs().getString("pre_productdetailexit", "");
        try {
            Gson gson = new Gson();
            // Any exception while parsing or converting, including a stored value that is not a
            // JSON object, is caught and the method returns null instead of a partly filled map,
            // so callers must check for null as well as for an empty map.
            Set<Map.Entry<String, JsonElement>> entries = new JsonParser().parse(string).getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                map.put(entry.getKey(), gson.fromJson(entry.getValue(), ProductShowDiaologBean.class));
            }
        } catch (Exception e) {
            return null;
        }
        return map;
    }

    public static void setPreProductDetailExit(Map<String, ProductShowDiaologBean> map) {
        Gson gson = new Gson();
        // Gson writes the whole map as one JSON object keyed by the map keys, the shape
        // getPreProductDetailExit reads; each call replaces the previously stored map.
        String json = gson.toJson(map);
        getDefaultPrefs().edit().putString("pre_productdetailexit", json).commit();
    }

    public static boolean isOpenWalkStepLocalPush() {
        return getDefaultPrefs().getBoolean("open_walk_steplocalpush", false);
    }

    public static void setOpenWalkStepLocalPush(boolean pushSwitch) {
        getDefaultPrefs().edit().putBoolean("open_walk_steplocalpush", pushSwitch).commit();
    }

    public static String getWalkStepLocalPushStep() {
        // Defaults to null; clearWalkStepLocalPushStep removes the entry so it reads null again.
        return getDefaultPrefs().getString("walk_steplocalpush_step", null);
    }

    public static void setWalkStepLocalPushStep(String pushableStep) {
        getDefaultPrefs().edit().putString("walk_steplocalpush_step", pushableStep).commit();
    }

    public static void clearWalkStepLocalPushStep() {
        getDefaultPrefs().edit().remove("walk_steplocalpush_step").commit();
    }

    // ==================== 华为授权与开关域 ====================
    public static void setAccreditSwitch(HuaWeiAccreditEnum switchEnum, DeviceSourceOnOffEnum value) {
        // Stores the int of the value enum under the string key supplied by the switch enum.
        getDefaultPrefs().edit().putInt(switchEnum.getValue(), value.getValue()).commit();
    }

    public static DeviceSourceOnOffEnum getAccreditSwitch(HuaWeiAccreditEnum switchEnum) {
        // WX_STEP always reads as ONOFF_NONE here, whatever is stored; every other switch is
        // decoded by resolveAccreditSwitch.
        if (switchEnum == HuaWeiAccreditEnum.WX_STEP) {
            return DeviceSourceOnOffEnum.ONOFF_NONE;
        }
        return resolveAccreditSwitch(switchEnum);
    }

    private static DeviceSourceOnOffEnum resolveAccreditSwitch(HuaWeiAccreditEnum switchEnum) {
        // An absent key reads as ONOFF_NONE's int. A stored CLOSE or OPEN comes back unchanged;
        // any other value, NONE included, falls back per switch: LOCAL_STEP gives OPEN and other
        // switches give NONE. So an unset LOCAL_STEP switch reads as open.
        int iValue = getDefaultPrefs().getInt(switchEnum.getValue(), DeviceSourceOnOffEnum.ONOFF_NONE.getValue());

        if (iValue == DeviceSourceOnOffEnum.ONOFF_CLOSE.getValue()) {
            return DeviceSourceOnOffEnum.ONOFF_CLOSE;
        } else if (iValue == DeviceSourceOnOffEnum.ONOFF_OPEN.getValue()) {
            return DeviceSourceOnOffEnum.ONOFF_OPEN;
        } else {
            if (switchEnum == HuaWeiAccreditEnum.LOCAL_STEP) {
                return DeviceSourceOnOffEnum.ONOFF_OPEN;
            } else if (switchEnum == HuaWeiAccreditEnum.WX_STEP) {
                return DeviceSourceOnOffEnum.ONOFF_CLOSE;
            } else {
                return DeviceSourceOnOffEnum.ONOFF_NONE;
            }
        }
    }

    public static void setSportTaskSwitch(SportTaskTypeEnum taskSwitchEnum, DeviceSourceOnOffEnum value) {
        // A null switch or value is ignored and nothing is written.
        if (taskSwitchEnum == null || value == null) {
            return;
        }
        getDefaultPrefs().edit().putInt(taskSwitchEnum.getValue(), value.getValue()).commit();
    }

    public static DeviceSourceOnOffEnum getSportTaskSwitch(SportTaskTypeEnum taskSwitchEnum) {
        if (taskSwitchEnum == null) {
            // A null switch returns ONOFF_NONE without reading storage.
            return DeviceSourceOnOffEnum.ONOFF_NONE;
        }
        // Same decoding as resolveAccreditSwitch but keyed by the sport task enum; with nothing
        // stored, LOCAL_STEP reads as OPEN, WX_STEP as CLOSE and any other task as NONE.
        int iValue = getDefaultPrefs().getInt(taskSwitchEnum.getValue(), DeviceSourceOnOffEnum.ONOFF_NONE.getValue());

        if (iValue == DeviceSourceOnOffEnum.ONOFF_CLOSE.getValue()) {
            return DeviceSourceOnOffEnum.ONOFF_CLOSE;
        } else if (iValue == DeviceSourceOnOffEnum.ONOFF_OPEN.getValue()) {
            return DeviceSourceOnOffEnum.ONOFF_OPEN;
        } else {
            if (taskSwitchEnum == SportTaskTypeEnum.LOCAL_STEP) {
                return DeviceSourceOnOffEnum.ONOFF_OPEN;
            } else if (taskSwitchEnum == SportTaskTypeEnum.WX_STEP) {
                return DeviceSourceOnOffEnum.ONOFF_CLOSE;
            } else {
                return DeviceSourceOnOffEnum.ONOFF_NONE;
            }
        }
    }

    // ==================== 用户设备记录域 ====================
    public static void setKeyUserDeviceRecord(String value) {
        getDefaultPrefs().edit().putString("key_user_device_record", value).commit();
    }

    public static String getKeyUserDeviceRecord() {
        return getDefaultPrefs().getString("key_user_device_record", "");
    }

    public static void clearKeyUserDeviceRecord() {
        getDefaultPrefs().edit().remove("key_user_device_record").commit();
    }

    // ==================== 短视频域 ====================
    public static boolean isShortVideoVerticalGuide() {
        // The guide and tip flags in this group all default to false.
        return getDefaultPrefs().getBoolean("short_video_vertical_guide", false);
    }

    public static void setShortVideoVerticalGuide(boolean value) {
        getDefaultPrefs().edit().putBoolean("short_video_vertical_guide", value).commit();
    }

    public static boolean isShortVideoHorizontalGuide() {
        return getDefaultPrefs().getBoolean("short_video_horizontal_guide", false);
    }

    public static void setShortVideoHorizontalGuide(boolean value) {
        getDefaultPrefs().edit().putBoolean("short_video_horizontal_guide", value).commit();
    }

    public static boolean isShortVideoPlay4gTip() {
        return getDefaultPrefs().getBoolean("short_video_play_4g_tip", false);
    }

    public static void setShortVideoPlay4gTip(boolean value) {
        getDefaultPrefs().edit().putBoolean("short_video_play_4g_tip", value).commit();
    }

    // ==================== 设备信息域 ====================
    public static String getDeviceInfoOaid() {
        return getDefaultPrefs().getString("device_info_oaid_key", "");
    }

    public static void setDeviceInfoOaid(String value) {
        getDefaultPrefs().edit().putString("device_info_oaid_key", value).commit();
    }

    // ==================== 睡眠提醒域 ====================
    public static boolean isSleepRemindLocalPushSwitch() {
        return getDefaultPrefs().getBoolean("sleep_remind_local_push_switch", false);
    }

    public static void setSleepRemindLocalPushSwitch(boolean pushSwitch) {
        getDefaultPrefs().edit().putBoolean("sleep_remind_local_push_switch", pushSwitch).commit();
    }

    public static List<String> getSleepRemindLocalPushTimes() {
        // Read with a null default, so both a missing entry and an empty string return null
        // instead of an empty list; otherwise fastjson parses the stored JSON array into strings.
        String string = getDefaultPrefs().getString("sleep_remind_local_push_times", null);
        if (TextUtils.isEmpty(string)) {
            return null;
        } else {
            return com.alibaba.fastjson.JSON.parseArray(string, String.class);
        }
    }

    public static void setSleepRemindLocalPushTimes(List<String> array) {
        // A null or empty list stores null, which SharedPreferences treats as removing the key, so
        // the getter then returns null; any other list is saved as a JSON array string.
        if (ListUtil.isEmpty(array)) {
            getDefaultPrefs().edit().putString("sleep_remind_local_push_times", null).commit();
        } else {
            getDefaultPrefs().edit().putString("sleep_remind_local_push_times", com.alibaba.fastjson.JSON.toJSONString(array)).commit();
        }
    }

    // ==================== 指纹域 ====================
    public static void setFingerPrintOpen(String account, boolean fingerPrint) {
        getDefaultPrefs().edit().putBoolean("finger_print_open" + account, fingerPrint).commit();
    }

    public static boolean isFingerPrintOpen(String account) {
        // The fingerprint flag is per account, keyed by plain concatenation, and defaults to
        // false.
        return getDefaultPrefs().getBoolean("finger_print_open" + account, false);
    }

    // ==================== 浮动球域 ====================
    public static void setFloatballUseState(String account, boolean useState) {
        getDefaultPrefs().edit().putBoolean("floatball_use_state" + account, useState).commit();
    }

    public static boolean isFloatballUseState(String account) {
        // Defaults to true for an account with no stored value.
        return getDefaultPrefs().getBoolean("floatball_use_state" + account, true);
    }

    public static void setFloatballLimited(String account, String limited) {
        getDefaultPrefs().edit().putString("floatball_limited" + account, limited).commit();
    }

    public static String getFloatballLimited(String account) {
        // Both floatball strings fall back to the same fixed default string when the account has
        // nothing stored.
        return getDefaultPrefs().getString("floatball_limited" + account, "31510861000");
    }

    public static void setFloatballAccountDanger(String account, String accountDanger) {
        getDefaultPrefs().edit().putString("floatball_account_danger" + account, accountDanger).commit();
    }

    public static String getFloatballAccountDanger(String account) {
        return getDefaultPrefs().getString("floatball_account_danger" + account, "31510861000");
    }

    // ==================== 其他杂项域 ====================
    public static void setBindDeviceTipTime(String time) {
        getDefaultPrefs().edit().putString("bindDeviceTipTime", time).commit();
    }

    public static String getBindDeviceTipTime() {
        return getDefaultPrefs().getString("bindDeviceTipTime", "");
    }

    public static void setMineFamilyFloorData(String data) {
        getDefaultPrefs().edit().putString("mine_family_floor_data", data).commit();
    }

    public static String getMineFamilyFloorData() {
        return getDefaultPrefs().getString("mine_family_floor_data", "");
    }

    public static void setKeySearchDefaultSwitch(String json) {
        getDefaultPrefs().edit().putString("key_search_default_switch", json).commit();
    }

    public static boolean isKeySearchDefaultSwitchUp() {
        // True only when the stored text is exactly up, compared case-sensitively; an unset entry
        // reads as empty and gives false.
        String string = getDefaultPrefs().getString("key_search_default_switch", "");
        return TextUtils.equals(string, "up");
    }

    public static void setKeySearchDefaultInfo(String json) {
        getDefaultPrefs().edit().putString("key_search_default_info", json).commit();
    }

    public static String getKeySearchDefaultInfo() {
        return getDefaultPrefs().getString("key_search_default_info", "");
    }

    public static void setKeyLiveShareDate(String dateString) {
        getDefaultPrefs().edit().putString("key_live_share_date", dateString).commit();
    }

    public static String getKeyLiveShareDate() {
        return getDefaultPrefs().getString("key_live_share_date", "");
    }

    public static void setKeyShortVideoShareDate(String dateString) {
        getDefaultPrefs().edit().putString("key_short_video_share_date", dateString).commit();
    }

    public static String getKeyShortVideoShareDate() {
        return getDefaultPrefs().getString("key_short_video_share_date", "");
    }

    public static void setUuidRunning(String uuid) {
        getDefaultPrefs().edit().putString("uuid_running", uuid).commit();
    }

    public static String getUuidRunning() {
        return getDefaultPrefs().getString("uuid_running", "");
    }

    public static String getDeviceVirtualId() {
        // Returns the stored virtual id, generating and saving one on first use, so later calls
        // return the same value.
        String key = "deviceVirtualId";
        String value = getDefaultPrefs().getString(key, "");
        if (TextUtils.isEmpty(value)) {
            value = UuidUtil.generateUuid();
            // apply writes to disk asynchronously, unlike the commit used elsewhere, but the
            // in-memory preferences hold the new value when apply returns, so an immediate second
            // call reads it instead of generating another.
            getDefaultPrefs().edit().putString(key, value).apply();
        }
        return value;
    }

    public static String getValueByKey(String key) {
        // A null or empty key returns the empty string without a read; getRawValue has no such
        // check.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return getDefaultPrefs().getString(key, "");
    }

    public static void putValueByKey(String key, String value) {
        // A null or empty key makes the write a no-op.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getDefaultPrefs().edit().putString(key, value).commit();
    }

    public static void setReminderFirst(Boolean isFirst) {
        // putBoolean unboxes the Boolean, so passing null throws.
        getDefaultPrefs().edit().putBoolean("reminder_first", isFirst).commit();
    }

    public static void setLastUserId(String id) {
        getDefaultPrefs().edit().putString("last_user_id", id).commit();
    }

    public static String getLastUserId() {
        return getDefaultPrefs().getString("last_user_id", "");
    }

    public static String getKeyAppId() {
        return getDefaultPrefs().getString("key_appid", "");
    }

    public static void setHealthPageBackKip(String currentUid, String kipType) {
        // The entry is per uid, named by buildHealthPageBackKipKey; the getter defaults to null.
        getDefaultPrefs().edit().putString(buildHealthPageBackKipKey(currentUid), kipType).commit();
    }

    public static String getHealthPageBackKip(String currentUid) {
        return getDefaultPrefs().getString(buildHealthPageBackKipKey(currentUid), null);
    }

    public static void clearHealthPageBackKip(String currentUid) {
        getDefaultPrefs().edit().remove(buildHealthPageBackKipKey(currentUid)).commit();
    }

    private static String buildHealthPageBackKipKey(String currentUid) {
        // Prefix, underscore and uid, e.g. uid 42 gives HealthPageIfCurrentDataHadBackKip_42; a
        // null uid yields HealthPageIfCurrentDataHadBackKip_null.
        return "HealthPageIfCurrentDataHadBackKip_" + currentUid;
    }

    public static void setAccountHadOpenHealthCredit(String AccountId) {
        // Stores a single account id rather than a flag, so each call overwrites the previous
        // account.
        getDefaultPrefs().edit().putString("AccountIsHadOpenHealthCredit", AccountId).commit();
    }

    public static String getAccountHadOpenHealthCredit() {
        return getDefaultPrefs().getString("AccountIsHadOpenHealthCredit", "");
    }

    public static void clearAccountHadOpenHealthCredit() {
        getDefaultPrefs().edit().remove("AccountIsHadOpenHealthCredit").commit();
    }

    public static void setHealthStepSyncType(HealthStepSyncTypeEnum bdType) {
        // A null type is ignored, so the stored type stays as it was.
        if (bdType == null) {
            return;
        }
        getDefaultPrefs().edit().putString("step_sync_type_key", bdType.getValue()).commit();
    }

    public static HealthStepSyncTypeEnum getHealthStepSyncType() {
        // With nothing stored, the LOCAL_STEP value string is used as the default, and
        // HealthStepSyncTypeEnum.valueOfToEnum maps the string back to an enum.
        String stepSyncTypeStr = getDefaultPrefs().getString("step_sync_type_key", HealthStepSyncTypeEnum.LOCAL_STEP.getValue());
        return HealthStepSyncTypeEnum.valueOfToEnum(stepSyncTypeStr);
    }

    public static String getBdStepSyncType() {
        // A separate entry, bd_step_sync_type_key, with its own literal default local_step; it is
        // read independently of step_sync_type_key.
        return getDefaultPrefs().getString("bd_step_sync_type_key", "local_step");
    }

    public static String getWeightSyncType() {
        return getDefaultPrefs().getString("weight_sync_type_key", "click_weight");
    }

    public static void setSyncKip(String keyStr, boolean kip) {
        getDefaultPrefs().edit().putBoolean("sync_kip_" + keyStr, kip).commit();
    }

    public static boolean isSyncKip(String keyStr) {
        return getDefaultPrefs().getBoolean("sync_kip_" + keyStr, false);
    }

    public static boolean isStepSyncKip(HealthStepSyncTypeEnum syncTypeEnum) {
        // Uses the same sync_kip_ prefix as isSyncKip, so isSyncKip given the enum's value string
        // reads the same flag; a null enum throws here.
        return getDefaultPrefs().getBoolean("sync_kip_" + syncTypeEnum.getValue(), false);
    }

    public static void setStepSyncKip(HealthStepSyncTypeEnum syncTypeEnum, boolean kip) {
        getDefaultPrefs().edit().putBoolean("sync_kip_" + syncTypeEnum.getValue(), kip).commit();
    }

    // ==================== 测试专用域 ====================
    public static boolean isTestDbTableWhiteEntityClear() {
        // Defaults to true until markTestDbTableWhiteEntityCleared stores false.
        return getDefaultPrefs().getBoolean("test_db_table_white_entity_clear", true);
    }

    public static void markTestDbTableWhiteEntityCleared() {
        getDefaultPrefs().edit().putBoolean("test_db_table_white_entity_clear", false).commit();
    }

    // ==================== 任意键读写 ====================
    public static void putRawValue(String key, String value) {
        // No key check, unlike putValueByKey.
        getDefaultPrefs().edit().putString(key, value).commit();
    }

    public static String getRawValue(String key) {
        return getDefaultPrefs().getString(key, "");
    }

    // ==================== 调用方使用的别名（与上方同一存储值） ====================
    public static String getUserId() {
        // getUserId, getUid and getAccountId all return the current_uid entry.
        return getCurrentUid();
    }

    public static String getUid() {
        return getCurrentUid();
    }

    public static String getAccountId() {
        return getCurrentUid();
    }

    public static String getToken() {
        // The four token aliases read the encrypted current token, so they share its need for an
        // application instance.
        return getCurrentUserToken();
    }

    public static String getAccessToken() {
        return getCurrentUserToken();
    }

    public static String getUserToken() {
        return getCurrentUserToken();
    }

    public static String getAppToken() {
        return getCurrentUserToken();
    }

    public static String getUserAvatar() {
        return getCurrentUserAvatar();
    }

    public static String getUserName() {
        // Unlike its neighbours, this reads its own key, current_user_name, from the default
        // store.
        return getDefaultPrefs().getString("current_user_name", "");
    }

    public static boolean hasUpgraded(String key) {
        // Passes the key through as a uid, so an empty key returns false.
        return isUserHasUpgrade(key);
    }

    public static void incrementInstallCount() {
        increaseInstallCount();
    }

    public static void incrementReminderPermissionCount() {
        increaseReminderPermissionNoUse();
    }

    public static int getReminderPermissionCount() {
        return getReminderPermissionNoUse();
    }

    public static boolean isLocationPermissionRequested() {
        return hasAppliedLocationPermission();
    }

    public static void setLocationPermissionRequested() {
        markAppliedLocationPermission();
    }

    public static void putString(Context context, String key, String value) {
        // The context argument is not used; the write goes through putValueByKey, so an empty key
        // is dropped.
        putValueByKey(key, value);
    }

    // 步数权限提示弹窗只弹一次
    public static boolean shouldShowStepPermissionDialog() {
        // Returns true until markStepPermissionDialogShown stores true in
        // step_permission_dialog_shown.
        return !getDefaultPrefs().getBoolean("step_permission_dialog_shown", false);
    }

    public static void markStepPermissionDialogShown() {
        getDefaultPrefs().edit().putBoolean("step_permission_dialog_shown", true).commit();
    }

    public static HealthStepSyncTypeEnum getStepSyncType() {
        return getHealthStepSyncType();
    }

    public static void setStepSyncType(HealthStepSyncTypeEnum type) {
        setHealthStepSyncType(type);
    }

    public static String getStepSourceType() {
        // Reads bd_step_sync_type_key, not the step_sync_type_key used by getStepSyncType.
        return getBdStepSyncType();
    }

    public static DeviceSourceOnOffEnum getDeviceSource(SportTaskTypeEnum type) {
        // Delegates to getSportTaskSwitch, so a null type gives ONOFF_NONE.
        return getSportTaskSwitch(type);
    }

    // 步数同步绑定信息
    public static void setStepSyncAccount(Context context, String value) {
        // The step sync bind fields are written through the context store, pah_share_prefs;
        // step_sync_extra below uses the default store, which is the same file.
        getPahSharePrefs(context).edit().putString("step_sync_account", value).commit();
    }

    public static void setStepSyncToken(Context context, String value) {
        getPahSharePrefs(context).edit().putString("step_sync_token", value).commit();
    }

    public static void setStepSyncOpenId(Context context, String value) {
        getPahSharePrefs(context).edit().putString("step_sync_open_id", value).commit();
    }

    public static void setStepSyncUnionId(Context context, String value) {
        getPahSharePrefs(context).edit().putString("step_sync_union_id", value).commit();
    }

    public static void setStepSyncUserId(Context context, String value) {
        getPahSharePrefs(context).edit().putString("step_sync_user_id", value).commit();
    }

    public static void setStepSyncDeviceId(Context context, String value) {
        getPahSharePrefs(context).edit().putString("step_sync_device_id", value).commit();
    }

    public static void setStepSyncBindInfo(Context context, String value) {
        getPahSharePrefs(context).edit().putString("step_sync_bind_info", value).commit();
    }

    public static void setStepSyncLastDate(Context context, String value) {
        getPahSharePrefs(context).edit().putString("step_sync_last_date", value).commit();
    }

    public static void setStepSyncExtra(String value) {
        getDefaultPrefs().edit().putString("step_sync_extra", value).commit();
    }

    // 跑步结果
    public static String getParkrunDay() {
        // These result aliases return stored running fields under other names; this one returns
        // running_date.
        return getRunningDate();
    }

    public static String getStartTime() {
        return getRunningStartTime();
    }

    public static String getEndTime() {
        return getRunningEndTime();
    }

    public static String getRunningDuration() {
        return getRunningUseTime();
    }

    public static String getRunningExtraInfo() {
        // getRunningExtraInfo returns running_province and getRunningExtraData returns
        // running_city.
        return getRunningProvince();
    }

    public static String getRunningExtraData() {
        return getRunningCity();
    }

    public static void setRunningResult(String result) {
        getDefaultPrefs().edit().putString("running_result", result).commit();
    }

    // 跑步首页（上传字段与 RunningUploadClient.uploadRunningData 的参数一一对应）
    public static String getRunMode() {
        // Upload aliases map onto the running keys: mode reads running_date, distance
        // running_length, calorie running_speed, duration running_usetime, pace running_consume,
        // steps running_province, locations running_city and record id running_id, so changing a
        // running setter changes the uploaded field.
        return getRunningDate();
    }

    public static String getRunStartTime() {
        return getRunningStartTime();
    }

    public static String getRunEndTime() {
        return getRunningEndTime();
    }

    public static String getRunDistance() {
        return getRunningLength();
    }

    public static String getRunCalorie() {
        return getRunningSpeed();
    }

    public static String getRunDuration() {
        return getRunningUseTime();
    }

    public static String getRunPace() {
        return getRunningConsume();
    }

    public static String getRunSteps() {
        return getRunningProvince();
    }

    public static String getRunLocations() {
        return getRunningCity();
    }

    public static String getRunRecordId() {
        return getRunningId();
    }

    public static boolean isVoiceMuted() {
        // Returns running_voice_state directly, so storing true through setRunningVoiceState also
        // reads as muted.
        return isRunningVoiceState();
    }

    public static void setVoiceMuted(boolean muted) {
        setRunningVoiceState(muted);
    }

    public static String getInstructionUrl() {
        // Returns the running_rule_rul entry.
        return getRunningRule();
    }

    public static String getFirstTipDate() {
        // getFirstTipDate and setFirstTipDate share the running_setting_dialog_date entry.
        return getRunningSettingDialogDate();
    }

    public static void setFirstTipDate(String date) {
        setRunningSettingDialogDate(date);
    }

    public static void setParkRunDistances(String distances) {
        // Each parkrun and track setter writes its own key with no matching getter in this class;
        // getRawValue with the same literal key reads the value back.
        getDefaultPrefs().edit().putString("parkrun_distances", distances).commit();
    }

    public static void setParkRunSeconds(String seconds) {
        getDefaultPrefs().edit().putString("parkrun_seconds", seconds).commit();
    }

    public static void setParkRunSpeed(String speed) {
        getDefaultPrefs().edit().putString("parkrun_speed", speed).commit();
    }

    public static void setRunningTrack(String track) {
        getDefaultPrefs().edit().putString("running_track", track).commit();
    }

    // 步数上传
    public static String getStepUploadKey() {
        // Returns the current uid.
        return getCurrentUid();
    }

    public static String getStepUploadExtra() {
        // Returns the current user token from the encrypted store.
        return getCurrentUserToken();
    }
}
