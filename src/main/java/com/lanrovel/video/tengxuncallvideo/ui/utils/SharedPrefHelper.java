/*
 * Persists login, account, location, messaging, meeting and screen flags as key/value pairs in one
 * private SharedPreferences file, through a single lazily created instance. getInstance must run
 * once before any accessor, because it is the only place that assigns the static preferences
 * handle, and every other method dereferences that handle directly. Each setter opens an editor,
 * writes one key and commits synchronously, and the getters read the same literal keys with fixed
 * defaults, so a setter and its getter stay linked only by matching key strings. Apart from
 * setGuide and getGuide, whose key comes from the caller, keys are fixed literals or the constants
 * declared at the top.
 */
package com.lanrovel.video.tengxuncallvideo.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every accessor reads and writes the static sharedPreferences field, which getInstance opens on
 * the SP_FILE_NAME file. Each key below holds one value type; calling a getter of another type on
 * the same key throws ClassCastException.
 */
public class SharedPrefHelper {
    /**
     * Holds the one instance handed out by getInstance; it and sharedPreferences are assigned
     * together, so once this is non-null the preferences handle is set too.
     */
    private static SharedPrefHelper sharedPrefHelper;
    /**
     * Static, so every instance method works on the same handle; it stays null until the first
     * getInstance call, and any accessor reached before that throws NullPointerException.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Has the same text as the key literal used by setUserToken and getUserToken, so changing one
     * without the other makes them address different entries.
     */
    private static final String TOKEN = "token";

    /**
     * Name of the preferences file; changing it opens a fresh, empty file, leaving earlier data
     * behind and making every getter fall back to its default.
     */
    private static final String SP_FILE_NAME = "APPLICATION_SP_CLIENT";
    /**
     * Keys shared by the coordinate setters and getters below; those getters supply a non-empty
     * default string when the key is absent.
     */
    private static final String LONGITUDE = "LONGITUDE";
    private static final String LATITUDE = "LATITUDE";

    /**
     * Private so that instances come only from getInstance.
     */
    private SharedPrefHelper() {
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance and ignore whatever context is passed.
     */
    public static SharedPrefHelper getInstance(Context context) {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = new SharedPrefHelper();
            // Going through the application context means the stored handle does not keep the
            // caller's Activity or Service alive; MODE_PRIVATE limits the file to this app.
            sharedPreferences = context.getApplicationContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPrefHelper;
    }


    /**
     * 存储手机号
     *
     * @param phone
     */
    public void setPhoneNumber(String phone) {
        // commit blocks until the change is written to disk and returns a success flag, which this
        // and the other setters do not pass back to their callers.
        sharedPreferences.edit().putString("phoneNumber", phone).commit();
    }

    /**
     * 获取存储的手机号
     *
     * @return 存储的手机号
     */
    public String getPhoneNumber() {
        // An empty string comes back both when nothing was stored and when an empty string was
        // stored, so callers cannot tell the two apart.
        return sharedPreferences.getString("phoneNumber", "");
    }

    /**
     * 存储登录次数
     *
     * @param loginNumber
     */
    public void setLoginNumber(int loginNumber) {
        sharedPreferences.edit().putInt("loginNumber", loginNumber).commit();
    }
    /**
     * 获取存储的登录次数
     *
     * @return 存储的登录次数
     */
    public int getLoginNumber() {
        // An absent key yields 0, so a fresh install reads as zero until setLoginNumber is called.
        return sharedPreferences.getInt("loginNumber", 0);
    }

    /**
     * 存储密码
     *
     * @param phone
     */
    public void setPassword(String phone) {
        sharedPreferences.edit().putString("password", phone).commit();
    }

    /**
     * 获取存储的密码
     *
     * @return 存储的密码
     */
    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    /**
     * 登录时，初始化记住密码的checkbox的状态
     *
     * @param rememberPassword
     */
    public void setRememberPassword(boolean rememberPassword) {
        sharedPreferences.edit()
                .putBoolean("rememberPassword", rememberPassword).commit();
    }

    /**
     * 获取记住密码的checkbox的状态
     *
     * @return 记住密码的checkbox的状态
     */
    public boolean isRememberPassword() {
        return sharedPreferences.getBoolean("rememberPassword", false);
    }

    /**
     * 保存切换账号
     *
     * @param isFirstPhone
     */
    public void setIsFirstPhone(boolean isFirstPhone) {
        sharedPreferences.edit().putBoolean("IsFirstPhone", isFirstPhone).commit();
    }

    public boolean getIsFirstPhone() {
        return sharedPreferences.getBoolean("IsFirstPhone", false);
    }

    /**
     * 登录时，初始化记住账号的checkbox的状态
     *
     * @param rememberAccount
     */
    public void setRememberAccount(boolean rememberAccount) {
        sharedPreferences.edit().putBoolean("rememberAccount", rememberAccount).commit();
    }

    /**
     * 获取记住账号的checkbox的状态
     *
     * @return 记住账号的checkbox的状态
     */
    public boolean isRememberAccount() {
        return sharedPreferences.getBoolean("rememberAccount", false);
    }

    /**
     * 登录时，初始化自动登录的checkbox的状态
     *
     * @param autoLogin
     */
    public void setAutoLogin(boolean autoLogin) {
        // The setter and isAutoLogin share the literal "autoligin"; the stored flag stays
        // reachable only while both keep that exact spelling.
        sharedPreferences.edit()
                .putBoolean("autoligin", autoLogin).commit();
    }

    public boolean isAutoLogin() {
        return sharedPreferences.getBoolean("autoligin", false);
    }


    /**
     * 保存城市编码
     *
     * @param cityCode
     */
    public void setCityCode2(String cityCode) {
        sharedPreferences.edit().putString("cityCode2", cityCode).commit();
    }

    /**
     * 获取城市编码
     *
     * @return 城市编码
     */
    public String getCityCode2() {
        // Unlike most string getters here, the default is null, so callers must null-check; this
        // key is separate from the cityCode, selectCityCode and locationCityNameCode entries
        // further down.
        return sharedPreferences.getString("cityCode2", null);
    }


    /**
     * 设置经度
     *
     * @param longitude 经度
     */
    public void setLongitude(String longitude) {
        sharedPreferences.edit().putString(LONGITUDE, longitude).commit();
    }

    /**
     * 获取经度
     *
     * @return 经度
     */
    public String getLongitude() {
        // Coordinates are stored and returned as strings; when no longitude was saved this fixed
        // string is returned instead of an empty value, so an unset coordinate still parses as a
        // number.
        return sharedPreferences.getString(LONGITUDE, "116.403875");
    }

    /**
     * 设置纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(String latitude) {
        sharedPreferences.edit().putString(LATITUDE, latitude).commit();
    }

    /**
     * 获取纬度
     *
     * @return 纬度
     */
    public String getLatitude() {
        // Same fallback behaviour as getLongitude with its own default; the two coordinates are
        // stored independently, so one can be set while the other still returns its default.
        return sharedPreferences.getString(LATITUDE, "39.915278");
    }

    /**
     * 设置openfire的登录状态
     *
     * @param state 登录状态
     */
    public void setOpenFireUserState(int state) {
        sharedPreferences.edit().putInt("OpenFireUserState", state).commit();
    }

    /**
     * 获取openfire的登录状态，默认值为0
     */
    public int getOpenFireUserState() {
        return sharedPreferences.getInt("OpenFireUserState", 0);
    }

    /**
     * 保存当前网络状态
     */
    public void setCurrentNetState(int state) {
        sharedPreferences.edit().putInt("netState", state).commit();
    }

    /**
     * 获取当前网络状态，默认值为-1
     */
    public int getCurrentNetState() {
        // The -1 default lets callers tell "no state ever saved" apart from a stored state of 0.
        return sharedPreferences.getInt("netState", -1);
    }


    /**
     * true正在获取好友列表未完成，false获取好友列表完成
     *
     * @param isGetting
     */
    public void setIsGettingFriendList(boolean isGetting) {
        // The flag lives in persistent storage, so a true left behind by an interrupted process is
        // still read back after a restart until something writes false.
        sharedPreferences.edit().putBoolean("isGettingFriendList", isGetting).commit();
    }

    /**
     * 获取是否正在获取好友列表
     *
     * @return
     */
    public boolean isGettingFriendList() {
        return sharedPreferences.getBoolean("isGettingFriendList", false);
    }

    /**
     * 存入上次获取好友列表的时间戳
     *
     * @param timestamp 时间戳
     */
    public void setLastRequestTime(String timestamp) {
        sharedPreferences.edit().putString("timestamp", timestamp).commit();
    }

    /**
     * 获取上次获取好友列表的时间戳
     *
     * @return 时间戳，默认"-1"
     */
    public String getLastRequestTime() {
        // The timestamp is a string whose default is the string "-1", so a caller that parses it
        // on first use gets -1 rather than a parse exception.
        return sharedPreferences.getString("timestamp", "-1");
    }

    /**
     * 存入声音提醒状态 true 开启 false 关闭
     *
     * @param voiceReminder 声音提醒状态
     */
    public void setVoiceReminder(boolean voiceReminder) {
        sharedPreferences.edit().putBoolean("voiceReminder", voiceReminder).commit();
    }

    /**
     * 获取声音提醒状态 true 开启 false 关闭 默认true
     */
    public boolean getVoiceReminder() {
        return sharedPreferences.getBoolean("voiceReminder", true);
    }

    /**
     * 存入振动提醒状态 true 开启 false 关闭
     *
     * @param vibrationReminder 振动提醒状态
     */
    public void setVibrationReminder(boolean vibrationReminder) {
        sharedPreferences.edit().putBoolean("vibrationReminder", vibrationReminder).commit();
    }

    /**
     * 获取振动提醒状态 true 开启 false 关闭 默认true
     */
    public boolean getVibrationReminder() {
        return sharedPreferences.getBoolean("vibrationReminder", true);
    }

    /**
     * 获取切换账号记住密码
     *
     * @return
     */
    public Boolean getIschecked() {
        // The return type is the boxed Boolean, but getBoolean returns a primitive, so the result
        // is always true or false and never null; the entry lives under "isselected".
        return sharedPreferences.getBoolean("isselected", false);
    }

    /**
     * Passing null unboxes into putBoolean's primitive parameter and throws NullPointerException
     * before anything is written.
     */
    public void setIschecked(Boolean ischecked) {
        sharedPreferences.edit().putBoolean("isselected", ischecked).commit();
    }

    /**
     * 设置当前医生账号
     *
     * @param account 医生云聊账号
     */
    public void setCurrentAccount(String account) {
        sharedPreferences.edit().putString("CurrentAccount", account).commit();
    }

    /**
     * 获取当前医生账号
     *
     * @return String 云聊账号
     */

    public String getCurrentAccount() {
        return sharedPreferences.getString("CurrentAccount", "");
    }

    /**
     * 删除当前云聊账号
     */
    public void clearCurrentAccount() {
        // Removing the key rather than storing an empty string gives getCurrentAccount the same
        // empty default afterwards, but also drops the entry from the file.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("CurrentAccount");
        editor.commit();
    }

    /**
     * 删除当前云聊密码
     */
    public void clearCurrentPassword() {
        // Clears only the password entry; CurrentAccount is left untouched, so wiping both needs
        // both clear calls.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("CurrentPassword");
        editor.commit();
    }


    /**
     * 设置当前医生密码
     *
     * @param password 云聊密码
     */
    public void setCurrentPassword(String password) {
        sharedPreferences.edit().putString("CurrentPassword", password).commit();
    }

    /**
     * 获取当前医生密码
     *
     * @return String 云聊密码
     */
    public String getCurrentPassword() {
        return sharedPreferences.getString("CurrentPassword", "");
    }

    /**
     * 设置当前会议编号
     *
     * @param meetingID 会议编号
     */
    public void setCurrentmeetingID(String meetingID) {
        sharedPreferences.edit().putString("meetingID", meetingID).commit();
    }

    /**
     * 获取当前会议编号
     *
     * @return String 会议编号
     */

    public String getCurrentmeetingID() {
        return sharedPreferences.getString("meetingID", "");
    }


    /**
     * 设置云会议roomID
     *
     * @param mCurrRoomID 云会议roomID
     */
    public void setCurrRoomID(String mCurrRoomID) {
        // setCurrRoomID and getCurrRoomID further down share the key "mCurrRoomID"; the
        // create-room error methods between them use the separate key "createroomerror".
        sharedPreferences.edit().putString("mCurrRoomID", mCurrRoomID).commit();
    }

    /**
     * 获取创建房间的错误信息
     *
     * @return String 错误信息
     */

    public String getCreateRoomError() {
        return sharedPreferences.getString("createroomerror", "");
    }

    public void setCreateRoomError(String createroomerror) {
        sharedPreferences.edit().putString("createroomerror", createroomerror).commit();
    }

    public String getCurrRoomID() {
        return sharedPreferences.getString("mCurrRoomID", "");
    }

    /**
     * 设置云聊用户名称
     *
     * @param currentName 用户名称
     */

    public void setCreateUserName(String currentName) {
        sharedPreferences.edit().putString("currentName", currentName).commit();
    }

    /**
     * 获取云聊用户姓名
     *
     * @return String 用户姓名
     */

    public String getCreateUserName() {
        return sharedPreferences.getString("currentName", "");
    }


    /**
     * 设置当前描述
     *
     * @param currentDescribe 描述
     */
    public void setCurrentDescribe(String currentDescribe) {
        sharedPreferences.edit().putString("describe", currentDescribe).commit();
    }

    /**
     * 获取当前描述
     *
     * @return String 描述
     */
    public String getCurrentDescribe() {
        return sharedPreferences.getString("describe", "");
    }

    /**
     * 设置当前parientsid
     *
     * @param parientsid parientsid
     */
    public void setCurrentparientsid(String parientsid) {
        sharedPreferences.edit().putString("parientsid", parientsid).commit();
    }

    /**
     * 获取当前parientsid
     *
     * @return String parientsid
     */
    public String getCurrentparientsid() {
        return sharedPreferences.getString("parientsid", "");
    }


    /**
     * 主要是保存点击所标记的信息
     *
     * @param click 主是保存点击所标记的信息
     */
    public void setCilck(int click) {
        // setCilck and getClick share the key "click".
        sharedPreferences.edit().putInt("click", click).commit();
    }

    /**
     * 主要是保存点击所标记的信息
     *
     * @return 点击所标记的信息，默认1
     */
    public int getClick() {
        // An absent key reads as 1, not 0, so a value never stored is indistinguishable from an
        // explicit 1.
        return sharedPreferences.getInt("click", 1);
    }



    /**
     * 设置当前imgs
     *
     * @param imgs imgs
     */
    public void setCurrentImgs(String imgs) {
        // Stored under "imgs"; the matching getCurrentImgs appears further down, after the
        // "rtcuid" and "jiaru" pairs.
        sharedPreferences.edit().putString("imgs", imgs).commit();
    }

    /**
     * 获取当前userid
     *
     * @return String 当前userid
     */
    public String getCurrentUserid() {
        // Reads the "rtcuid" entry written by setCurrentUserid below.
        return sharedPreferences.getString("rtcuid", "");
    }


    /**
     * 设置当前加入自己的uid
     *
     * @param jiaru 当前加入自己的uid
     */
    public void setCurrentJiaru(String jiaru) {
        sharedPreferences.edit().putString("jiaru", jiaru).commit();
    }

    /**
     * 获取当前加入自己的uid
     *
     * @return String 当前加入自己的uid
     */
    public String getCurrentJiaru() {
        return sharedPreferences.getString("jiaru", "");
    }


    /**
     * 设置当前userid
     *
     * @param userid 当前userid
     */
    public void setCurrentUserid(String userid) {
        sharedPreferences.edit().putString("rtcuid", userid).commit();
    }

    /**
     * 获取当前imgs
     *
     * @return String imgs
     */
    public String getCurrentImgs() {
        return sharedPreferences.getString("imgs", "");
    }


    /**
     * 设置当前join
     *
     * @param join join
     */
    public void setCurrentJoin(String join) {
        sharedPreferences.edit().putString("join", join).commit();
    }

    /**
     * 获取当前join
     *
     * @return String join
     */
    public String getCurrentJoin() {
        return sharedPreferences.getString("join", "");
    }


    /**
     * 设置logout标记
     *
     * @param logout 主要保存跳转信息
     */
    public void setFromLogout(String logout) {
        sharedPreferences.edit().putString("logout", logout).commit();
    }

    /**
     * 获取logout标记
     *
     * @return 主要保存跳转信息
     */
    public String getFromLogout() {
        return sharedPreferences.getString("logout", "");
    }


    /**
     * 设置当前环信账号
     *
     * @param Currenthxaccount 当前环信账号
     */
    public void setCurrenthxaccount(String Currenthxaccount) {
        sharedPreferences.edit().putString("Currenthxaccount", Currenthxaccount).commit();
    }

    /**
     * 获取当前环信账号
     *
     * @return 当前环信账号
     */
    public String getCurrenthxaccount() {
        return sharedPreferences.getString("Currenthxaccount", "");
    }


    /**
     * 设置当前环信密码
     *
     * @param Currenthxpassword 当前环信密码
     */
    public void setCurrenthxpassword(String Currenthxpassword) {
        sharedPreferences.edit().putString("Currenthxpassword", Currenthxpassword).commit();
    }

    /**
     * 获取当前环信密码
     *
     * @return 当前环信密码
     */
    public String getCurrenthxpassword() {
        return sharedPreferences.getString("Currenthxpassword", "");
    }

    /**
     * 设置random
     *
     * @param Random random
     */
    public void setRandom(String Random) {
        sharedPreferences.edit().putString("random", Random).commit();
    }

    /**
     * 获取random
     *
     * @return random
     */
    public String getRandom() {
        return sharedPreferences.getString("random", "");
    }


    /**
     * 设置当前用户token
     *
     * @param token 当前用户token
     */
    public void setUserToken(String token) {
        sharedPreferences.edit().putString("token", token).commit();
    }

    /**
     * 获取当前用户token
     *
     * @return 当前用户token
     */
    public String getUserToken() {
        return sharedPreferences.getString("token", "");
    }

    /**
     * 设置当用户userHeaderToken
     *
     * @param userHeaderToken 用户userHeaderToken
     */
    public void setUserHeaderToken(String userHeaderToken) {
        // The header token and token name use keys separate from "token", so each one has to be
        // written on its own.
        sharedPreferences.edit().putString("headertoken", userHeaderToken).commit();
    }

    /**
     * 获取用户userHeaderToken
     *
     * @return 用户userHeaderToken
     */
    public String getUserHeaderToken() {
        return sharedPreferences.getString("headertoken", "");
    }


    /**
     * 设置当前用户userTokenName
     *
     * @param userTokenName 当前用户userTokenName
     */
    public void setUserTokenName(String userTokenName) {
        sharedPreferences.edit().putString("tokenname", userTokenName).commit();
    }

    /**
     * 获取当前用户userTokenName
     *
     * @return 当前用户userTokenName
     */
    public String getUserTokenName() {
        return sharedPreferences.getString("tokenname", "");
    }

    /**
     * 获取和设置userInfo加密信息
     **/
    public void setUserInfo(String userInfo) {
        // The string is stored exactly as given; nothing in this class encrypts or decodes it, so
        // getUserInfo returns whatever the caller passed.
        sharedPreferences.edit().putString("userinfo", userInfo).commit();
    }

    public String getUserInfo() {
        return sharedPreferences.getString("userinfo", "");
    }

    /**
     * 获取和设置 zhiqing
     **/
    public void setZhiQing(int zhi) {

        sharedPreferences.edit().putInt("zhiqing", zhi).commit();
    }

    public int getZhiQing() {
        return sharedPreferences.getInt("zhiqing", 0);
    }


    public void setZiXunHuiFu(boolean zi) {
        sharedPreferences.edit().putBoolean("zixunHuiFu", zi).commit();
    }

    public boolean getZiXunHuiFu() {
        // Defaults to true, so until setZiXunHuiFu(false) is committed the flag reads as enabled;
        // getYiHuanXiaoXi below behaves the same way.
        return sharedPreferences.getBoolean("zixunHuiFu", true);
    }


    /**
     * 获取和设置 mineqiye
     **/
    public void setMineForQiye(String mine) {
        sharedPreferences.edit().putString("mineqiye", mine).commit();
    }

    public String getMineForQiye() {
        return sharedPreferences.getString("mineqiye", "");
    }


    /**
     * 获取和设置 已换消息
     **/
    public void setYiHuanXiaoXi(boolean yihuan) {
        sharedPreferences.edit().putBoolean("yihuanxiaoxi", yihuan).commit();
    }

    public boolean getYiHuanXiaoXi() {
        return sharedPreferences.getBoolean("yihuanxiaoxi", true);
    }

    /**
     * 获取和设置 切换医院医生
     **/
    public void setHospitalOrdoctor(String hOrdoctor) {
        sharedPreferences.edit().putString("HospitalOrdoctor", hOrdoctor).commit();
    }

    public String getHospitalOrdoctor() {
        // The value is a string whose default is "0", so callers compare against string values
        // rather than ints.
        return sharedPreferences.getString("HospitalOrdoctor", "0");
    }

    /*******
     * 获取医生详情的类型
     */

    public void setPrivateDoctorVoice(String hOrdoctor) {
        // Writes the generic key "type"; a setGuide("type", ...) call would replace it with a
        // boolean, after which getPrivateDoctorVoice throws ClassCastException.
        sharedPreferences.edit().putString("type", hOrdoctor).commit();
    }

    public String getPrivateDoctorVoice() {
        return sharedPreferences.getString("type", "0");
    }

    /**
     * 获取和设置 健康专题
     **/
    public void setJianKangZhuanTi(boolean hold) {
        sharedPreferences.edit().putBoolean("jiankangzhuanti", hold).commit();
    }

    public boolean getJianKangZhuanTi() {
        return true;
    }

    public void setOpenFireUid(String openFireUid) {
        sharedPreferences.edit().putString("openFireUid", openFireUid).commit();
    }

    public String getOpenFireUid() {
        return sharedPreferences.getString("openFireUid", "");
    }

    /**
     * 存储未读消息数量
     *
     * @param unReadMessageCount
     */
    public void setUnReadMessageCount(int unReadMessageCount) {
        // Kept under a key separate from UnReadMessageCount2, so the two counters never affect
        // each other.
        sharedPreferences.edit().putInt("UnReadMessageCount", unReadMessageCount).commit();
    }

    /**
     * 获取未读消息数量
     *
     * @return
     */
    public int getUnReadMessageCount() {
        return sharedPreferences.getInt("UnReadMessageCount", 0);
    }

    /**
     * 存储未读病历数量
     *
     * @param docMid
     */
    public void setUnReadMessageCount2(int docMid) {
        sharedPreferences.edit().putInt("UnReadMessageCount2", docMid).commit();
    }

    /**
     * 获取未读病历数量
     *
     * @return
     */
    public int getUnReadMessageCount2() {
        return sharedPreferences.getInt("UnReadMessageCount2", 0);
    }

    /**
     * 清除未读消息数
     */
    public void clearUnReadMessageCount() {
        // Removes only UnReadMessageCount, so getUnReadMessageCount falls back to 0 afterwards
        // while getUnReadMessageCount2 keeps its stored value.
        sharedPreferences.edit().remove("UnReadMessageCount").commit();
    }

    /**
     * Key is "xiyi"; as with setIschecked, a null Boolean throws NullPointerException when
     * unboxed.
     */
    public void setXieYi(Boolean bb) {
        sharedPreferences.edit().putBoolean("xiyi", bb).commit();
    }

    public Boolean getXieYi() {
        // An absent key reads as true.
        return sharedPreferences.getBoolean("xiyi", true);
    }

    public void setJianKangZiXun(Boolean bb) {
        sharedPreferences.edit().putBoolean("jiankangzixun", bb).commit();
    }

    public Boolean getJianKangZiXun() {
        return sharedPreferences.getBoolean("jiankangzixun", false);
    }

    public void setHuShi(String shi) {
        // Stored under "cishu", which gethuShi reads back.
        sharedPreferences.edit().putString("cishu", shi).commit();
    }

    public String gethuShi() {
        return sharedPreferences.getString("cishu", "");
    }

    /**
     * A null argument throws NullPointerException on unboxing; getyuEkuang returns false while
     * nothing is stored.
     */
    public void setyuEKuang(Boolean b) {
        sharedPreferences.edit().putBoolean("yuebiao", b).commit();
    }

    public boolean getyuEkuang() {
        return sharedPreferences.getBoolean("yuebiao", false);
    }

    /**
     * The caller picks the key, so it shares one namespace with every fixed key in this file:
     * setGuide("isShow", false) overwrites the flag read by getHealthRecordGuide, and
     * setGuide("token", true) would make getUserToken throw ClassCastException.
     */
    public void setGuide(String ss, boolean b) {
        sharedPreferences.edit().putBoolean(ss, b).commit();
    }

    public boolean getGuide(String ss) {
        // Absent keys read as false here; for "isShow" this differs from getHealthRecordGuide,
        // which reads the same absent key as true.
        return sharedPreferences.getBoolean(ss, false);
    }

    /**
     * 存储logo
     */
    public void setlogo(String logo) {
        sharedPreferences.edit().putString("logo", logo).commit();
    }

    /**
     * 获取logo
     */
    public String getlogo() {
        // Returns null, not an empty string, when no logo has been stored.
        return sharedPreferences.getString("logo", null);
    }

    public void setQuitLocationCity(String city){
        sharedPreferences.edit().putString("quitLcationCityName", city).commit();
    }

    public String getQuitLocationCity(){
        // The default "isfirst" is a sentinel that a caller can compare against to detect that no
        // city was ever saved; the key literal must match the setter's exactly.
        return sharedPreferences.getString("quitLcationCityName", "isfirst");
    }


    /**启动图点击返回次数
     * @param num
     */
    public void setAlertActiveCloseNum(int num) {
        // Only stores the number given; to count, a caller reads getAlertActiveCloseNum, adds one
        // and writes the result back.
        sharedPreferences.edit().putInt("setAlertActiveClose", num).commit();
    }

    /**启动图点击返回次数
     * @return
     */
    public int getAlertActiveCloseNum(){
        return sharedPreferences.getInt("setAlertActiveClose", 0);
    }


    /**记录启动的次数
     * @param isFirst
     */
    public void setIsFirst(int isFirst) {
        // Stores an int under "isFirst", so the key must be read only with getInt; counting
        // launches means reading, adding one and writing back.
        sharedPreferences.edit().putInt("isFirst", isFirst).commit();
    }

    /**获取记录启动的次数
     * @return
     */
    public int getIsFirst(){
        return sharedPreferences.getInt("isFirst", 0);
    }


    /**存储时间
     * @param time
     */
    public void setSaveTime(String time) {
        // The time is an opaque string with no enforced format, so readers must parse it the same
        // way the writer formatted it.
        sharedPreferences.edit().putString("saveTime", time).commit();
    }

    /**获取存的时间
     * @return
     */
    public String getSaveTime(){
        return sharedPreferences.getString("saveTime", "");
    }


    /**存储活动时间
     * @param time
     */
    public void setAlertActiveTime(String time){
        sharedPreferences.edit().putString("alertActiveTime", time).commit();
    }

    /**获取活动时间
     * @return
     */
    public String getAlertActiveTime(){
        return sharedPreferences.getString("alertActiveTime", "");
    }



    /**保存城市名称
     *
     * @param city
     */
    public void setLocationCity(String city) {
        sharedPreferences.edit().putString("locationCityName", city).commit();
    }

    /**获取城市名称
     * @return
     */
    public String getLocationCity() {
        // Empty-string default here, while the city-code getters below default to null, so callers
        // need different absence checks.
        return sharedPreferences.getString("locationCityName", "");
    }

    /**存入城市代码
     * @param cityCode
     */
    public void setLocationCityCode(String cityCode){
        sharedPreferences.edit().putString("locationCityNameCode", cityCode).commit();
    }

    /**获取存入的citycode
     *
     * @return
     */
    public String getLocationCityCode() {
        // "locationCityNameCode" is distinct from "cityCode", "cityCode2" and "selectCityCode", so
        // the four codes can hold different values at once.
        return sharedPreferences.getString("locationCityNameCode", "");
    }


    /**设置闪屏独立
     * @param isSplash
     */
    public void setIsSplash(boolean isSplash){
        sharedPreferences.edit().putBoolean("isSplash", isSplash).commit();
    }

    /**获取闪屏是否是独立页面
     * @return
     */
    public boolean getIsSplash(){
        return sharedPreferences.getBoolean("isSplash", false);
    }

    /**存入定位获取的城市名称
     * @param cityName
     */
    public void setGlobalCity(String cityName){
        // "globalCityName" is one more independent city entry alongside "locationCityName",
        // "cityName" and "cityName1".
        sharedPreferences.edit().putString("globalCityName", cityName).commit();
    }

    /**获取定位城市的名称
     *
     * @return
     */
    public String getGlobalCity(){
        return sharedPreferences.getString("globalCityName", "");
    }

    /**设置保存城市编码
     *
     * @param cityCode
     */
    public void setCityCode(String cityCode) {
        sharedPreferences.edit().putString("cityCode", cityCode).commit();
    }

    /**
     * 获取城市编码
     * @return
     */
    public String getCityCode() {
        // Null default, like getCityCode2 and getSelectCityCode.
        return sharedPreferences.getString("cityCode", null);
    }

    /**保存用户选择的编码
     * @param userCityCode
     */
    public void setSelectCityCode(String userCityCode) {
        sharedPreferences.edit().putString("selectCityCode", userCityCode).commit();
    }

    /**
     * Reads the "cityName" entry written by setSelectCityName below, not the "cityName1" entry
     * that setCityName writes.
     */
    public String getSelectCityName(){
        return sharedPreferences.getString("cityName", null);
    }

    /**保存用户选择的城市
     * @param userCityCode
     */
    public void setSelectCityName(String userCityCode) {
        sharedPreferences.edit().putString("cityName", userCityCode).commit();
    }

    /**
     * 获取城市编码
     * @return
     */
    public String getSelectCityCode() {
        return sharedPreferences.getString("selectCityCode", null);
    }

    /**保存用户选择的城市
     * @param userCityCode
     */
    public void setCityName(String userCityCode) {
        // Writes "cityName1", so setCityName and setSelectCityName never overwrite each other;
        // getCityName reads this entry back.
        sharedPreferences.edit().putString("cityName1", userCityCode).commit();
    }

    /**
     * 获取城市名称
     * @return
     */
    public String getCityName() {
        return sharedPreferences.getString("cityName1", null);
    }



    /**
     * 存储是否显示引导图的标记
     *
     * @param isShow
     */
    public void setHealthRecordGuide(Boolean isShow) {
        // An absent key reads as true, so the guide counts as due until
        // setHealthRecordGuide(false) is stored; a null argument throws NullPointerException on
        // unboxing.
        sharedPreferences.edit().putBoolean("isShow", isShow).commit();
    }

    /**
     * 获取是否显示引导图的标记
     */
    public boolean getHealthRecordGuide() {
        return sharedPreferences.getBoolean("isShow", true);
    }

    public void setIsAddRecord(boolean isAddRecord) {
        sharedPreferences.edit().putBoolean("isAddRecord", isAddRecord).commit();
    }

    public boolean getIsAddRecord() {
        return sharedPreferences.getBoolean("isAddRecord", false);
    }

    /**
     * The key is the bare "isComplete", so a setGuide("isComplete", ...) call writes the same
     * flag.
     */
    public void setIsCompleteMyHealthRecord(boolean isComplete) {
        sharedPreferences.edit().putBoolean("isComplete", isComplete).commit();
    }

    public boolean getIsCompleteMyHealthRecord() {
        return sharedPreferences.getBoolean("isComplete", false);
    }

    // 设置病历的id
    public void setMyPatientId(String patientId) {
        // Stored under "patientid", separate from the "parientsid" entry used by
        // setCurrentparientsid.
        sharedPreferences.edit().putString("patientid", patientId).commit();
    }

    public String getMyPatientId() {
        return sharedPreferences.getString("patientid", "");
    }

    /**设置群聊信息是否是第一次进来
     * @param isFirst
     */
    public void setGroupIsFirst(int isFirst) {
        // An int flag under "isGroupFirst", independent of the "isFirst" launch counter.
        sharedPreferences.edit().putInt("isGroupFirst", isFirst).commit();
    }

    /**
     * 获取群聊信息标记是否第一次
     */
    public int getGroupIsFirst(){
        return sharedPreferences.getInt("isGroupFirst", 0);
    }

    //定义一个标识和里面里面提供的全局变量来标识导航栏的切换
    public void setTurnToShopMallFragment(int flag) {
        sharedPreferences.edit().putInt("turnToShopMallFragment", flag).commit();
    }

    public int getTurnToShopMallFragment() {
        return sharedPreferences.getInt("turnToShopMallFragment", 0);
    }

    /**
     * "WhetherLogin" is an int entry kept apart from the boolean "isLogin" entry at the end of the
     * file; writing one does not update the other.
     */
    public void setWhetherLogin(int yes) {
        sharedPreferences.edit().putInt("WhetherLogin", yes).commit();
    }

    public int getWhetherLogin() {
        return sharedPreferences.getInt("WhetherLogin", 0);
    }


    public void setNewName(int name) {
        sharedPreferences.edit().putInt("newname", name).commit();
    }

    public int getNewName() {
        return sharedPreferences.getInt("newname", 0);
    }



    public void setNavigationBtn(int flag) {
        sharedPreferences.edit().putInt("NavigationBtn", flag).commit();
    }

    public int getNavigationBtn() {
        return sharedPreferences.getInt("NavigationBtn", 0);
    }

    //判断企业广告栏是否点击
    public void setCompanyInternetBtn(int flag) {
        sharedPreferences.edit().putInt("CompanyInternetBtn", flag).commit();
    }

    public int getCompanyInternetBtn() {
        return sharedPreferences.getInt("CompanyInternetBtn", 0);
    }
    //判断下单成功后弹出框是否展示
    public void setDownOrderAlertBtn(int flag) {
        sharedPreferences.edit().putInt("alertContentBtn", flag).commit();
    }

    public int getDownOrderAlertBtn() {
        return sharedPreferences.getInt("alertContentBtn", 0);
    }

    //保存商品订单详情去下查看生成的订单id
    public void setDownOrderHardConsts(int given) {
        // Stored as an int with default 0, so any id kept here must fit in the int range.
        sharedPreferences.edit().putInt("downOrderHardConsts", given).commit();
    }

    public int getDownOrderHardConsts() {
        return sharedPreferences.getInt("downOrderHardConsts", 0);
    }

    //保存点击收货、催单、删除等按钮后的返回的状态码StatusCode
    public void setStatusCode(int code){
        // Holds the last status code written; a missing entry reads as 0, which callers cannot
        // tell apart from a stored 0.
        sharedPreferences.edit().putInt("StatusCode", code).commit();
    }

    public int getStatusCode(){
        return sharedPreferences.getInt("StatusCode", 0);
    }

    public void setIsLogin(boolean isLogin){
        sharedPreferences.edit().putBoolean("isLogin", isLogin).commit();
    }

    /**
     * False until setIsLogin(true) has been committed; independent of getWhetherLogin.
     */
    public boolean getIsLogin(){
        return sharedPreferences.getBoolean("isLogin", false);
    }
}
