/*
 * Holds a user's profile and binding flags, with static tables that turn stored integer codes into
 * display labels. The profile is filled piecemeal by three update methods, and each copies only
 * its own source's fields. Login data sets phone and avatar. MineUser data sets the binding flags,
 * bind info and agent info. BoundUser data sets identity, birthday, residence, social security,
 * status and age. isCheckUserInfo judges completeness from these fields, and getAddressValue reads
 * the residence table.
 */
package com.pa.health.lib.common.bean;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 用户信息是否完整
     */
    public static boolean isCheckUserInfo(User user) {
        // A null user counts as incomplete.
        if (user == null) {
            return false;
        }
        // The user is complete only when every checked Integer is non-null and neither 0 nor -1,
        // and realName, idCardNo and phone are non-empty. getHasBound never yields null because
        // its getter maps null to BOUND_NO. Example: sex 1 with everything else set passes, while
        // sex -1 (SEX_NONE) or hasSocialSecurity 0 fails. Birthday and residence are not checked.
        return !(user.getHasBound() == null || user.getHasBound() == 0 || -1 == user.getHasBound() || TextUtils.isEmpty(user.getRealName()) || user.getIdType() == null || user.getIdType() == 0 || -1 == user.getIdType() ||
                TextUtils.isEmpty(user.getIdCardNo()) || TextUtils.isEmpty(user.getPhone()) || user.getSex() == null || user.getSex() == 0 || -1 == user.getSex() || user.getHasSocialSecurity() == null || -1 == user.getHasSocialSecurity() ||
                user.getHasSocialSecurity() == 0 );
    }

    /**
     * A fresh User reads phone as "" and hasBound as BOUND_NO. Every other reference field starts
     * null and every int field starts at 0.
     */
    private String phone = "";
    private String avatar;
    private Integer hasBound = BOUND_NO;
    private Integer idType;
    private String idCardNo;
    private String realName;
    private Integer sex;
    private Integer hasSocialSecurity;
    private Long birthday;
    private String birthdayStr;
    private Integer residenceId;
    private int age;
    private int hasBoundBankCard;
    private int hasBoundAgent;
    private int status;
    private int hasOpenPersonSharePrize;
    private int showPersonSharePrize;

    public static final int BOUND_YES = 1;
    public static final int BOUND_NO = 2;

    private String bindInfo;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHasBoundBankCard() {
        return hasBoundBankCard;
    }

    public void setHasBoundBankCard(int hasBoundBankCard) {
        this.hasBoundBankCard = hasBoundBankCard;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getHasBound() {
        // A null stored value is reported as BOUND_NO without changing the field.
        if (hasBound == null) {
            return BOUND_NO;
        }
        return hasBound;
    }

    public void setHasBound(Integer hasBound) {
        this.hasBound = hasBound;
    }

    public Integer getIdType() {
        return idType;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(Integer hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public Integer getResidenceId() {
        return residenceId;
    }

    public void setResidenceId(Integer residenceId) {
        this.residenceId = residenceId;
    }

    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;
    public static final int SEX_NONE = -1;
    public static final int SHEN_FEN_ID = 1;
    public static final int SHEBAO_NONE = -1;
    public static final int ADDR_NONE = -1;

    public static final int CARD_NONE = -1;
    public static final int CARD_SHENFEN = 1;
    public static final int CARD_PASSPORT = 2;
    public static final int CARD_SOLDIER = 3;
    public static final int CARD_HK_MA_TW = 4;
    public static final int CARD_BIRTH_CERTIFICATE = 5;
    public static final int CARD_HOUSEHOLD_REGISTER = 6;


    /**
     * LinkedHashMap keeps insertion order, so iterating MAP_TYPES lists the ID types in the order
     * they are put below, not in key order. The capacity argument is only a sizing hint, and the
     * map ends up with eight entries.
     */
    public static final Map<Integer, String> MAP_TYPES = new LinkedHashMap<>(6);


    public static final Map<Integer, String> MAP_ADDRESS = new LinkedHashMap<>(8);
    public static final Map<Integer, String> MAP_SEX = new LinkedHashMap<>(3);
    public static final Map<Integer, String> MAP_SHEBAO = new LinkedHashMap<>(2);
    public static final Map<Integer, String> MAP_WITH_APPLICANT = new LinkedHashMap<>(2);

    static {
        MAP_TYPES.put(CARD_SHENFEN, "身份证");
        MAP_TYPES.put(CARD_PASSPORT, "护照");
        MAP_TYPES.put(CARD_SOLDIER, "军官证/士兵证");
        MAP_TYPES.put(CARD_HK_MA_TW, "港澳台回乡证");
        MAP_TYPES.put(10, "港澳台居住证");
        MAP_TYPES.put(CARD_BIRTH_CERTIFICATE, "出生证");
        MAP_TYPES.put(CARD_HOUSEHOLD_REGISTER, "户口本");
        MAP_TYPES.put(7, "外国人永久居留身份证");

        MAP_ADDRESS.put(1, "北京");
        MAP_ADDRESS.put(2, "上海");
        MAP_ADDRESS.put(3, "深圳");
        MAP_ADDRESS.put(4, "广东");
        MAP_ADDRESS.put(5, "天津");
        MAP_ADDRESS.put(6, "江苏");
        MAP_ADDRESS.put(7, "浙江");
        MAP_ADDRESS.put(8, "辽宁(除大连)");

        MAP_SEX.put(SEX_MAN, "男");
        MAP_SEX.put(SEX_WOMAN, "女");

        // SHEBAO_NONE + 2 and + 3 give keys 1 and 2. MAP_WITH_APPLICANT below reuses the same two
        // keys for its own labels.
        MAP_SHEBAO.put(SHEBAO_NONE + 2, "有");
        MAP_SHEBAO.put(SHEBAO_NONE + 3, "无");

        MAP_WITH_APPLICANT.put(SHEBAO_NONE + 2, "是");
        MAP_WITH_APPLICANT.put(SHEBAO_NONE + 3, "否");
    }

    private MineUser.AgentInfo agentInfo;

    public MineUser.AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(MineUser.AgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    public int getHasBoundAgent() {
        return hasBoundAgent;
    }

    public void setHasBoundAgent(int hasBoundAgent) {
        this.hasBoundAgent = hasBoundAgent;
    }

    public int getHasOpenPersonSharePrize() {
        return hasOpenPersonSharePrize;
    }

    public void setHasOpenPersonSharePrize(int hasOpenPersonSharePrize) {
        this.hasOpenPersonSharePrize = hasOpenPersonSharePrize;
    }

    public int getShowPersonSharePrize() {
        return showPersonSharePrize;
    }

    public void setShowPersonSharePrize(int showPersonSharePrize) {
        this.showPersonSharePrize = showPersonSharePrize;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Looks up residenceId in MAP_ADDRESS and returns null when it is null or outside keys 1 to 8.
     */
    public String getAddressValue() {
        return MAP_ADDRESS.get(getResidenceId());
    }

    /**
     * 根据MineUser更新User中字段信息
     */
    public void updateUserByMineUser(MineUser mineUser) {
        // Requires a non-null mineUser. Phone, avatar, hasBound and bindInfo are overwritten even
        // when the source value is null.
        setPhone(mineUser.getPhone());
        setAvatar(mineUser.getAvatar());
        setHasBound(mineUser.getHasBound());
        setHasBoundAgent(mineUser.getHasBoundAgent());
        setHasOpenPersonSharePrize(mineUser.getHasOpenPersonSharePrize());
        setHasBoundBankCard(mineUser.getHasBoundBankCard());
        setShowPersonSharePrize(mineUser.getShowPersonSharePrize());
        setBindInfo(mineUser.getBindInfo());

        // Agent info is replaced only when the source has it and hasBoundAgent is 1; otherwise the
        // previous agentInfo is kept. The serialization copy stops this User from sharing the
        // agent object with mineUser, and a failed copy stores null here.
        if ((mineUser.getAgentInfo() != null) && (1 == mineUser.getHasBoundAgent())) {
            setAgentInfo((MineUser.AgentInfo) deepCopy(mineUser.getAgentInfo()));
        }
    }

    public String getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }


    /**
     * 根据Login信息更新User中字段信息
     */
    public void updateUserByLogin(Login login) {
        // Only phone and avatar change; identity and binding fields keep their values.
        setPhone(login.getPhone());
        setAvatar(login.getAvatar());
    }

    /**
     * 根据BoundUser信息更新User中字段信息
     */
    public void updateUserByBoundUser(BoundUser boundUser) {
        // Requires a non-null boundUser. The reference fields copied here are overwritten even
        // with null.
        setIdType(boundUser.getIdType());
        setIdCardNo(boundUser.getIdCardNo());
        setRealName(boundUser.getRealName());
        setSex(boundUser.getSex());
        setBirthday(boundUser.getBirthday());
        setBirthdayStr(boundUser.getBirthdayStr());
        setResidenceId(boundUser.getResidenceId());
        setHasSocialSecurity(boundUser.getHasSocialSecurity());
        // status is a primitive int, so unboxing a null value would throw. Skipping the call keeps
        // the previous status instead.
        if (null != boundUser.getStatus()) {
            setStatus(boundUser.getStatus());
        }
        setAge(boundUser.getAge());
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    /**
     * Copies an object graph by serializing it to a byte array and reading it back, so the result
     * shares no mutable state with the input. Every object reached must be Serializable. A null
     * input, an I/O failure or a missing class prints the stack trace and returns null.
     */
    private static Object deepCopy(Object obj) {
        Object objects = null;
        if (obj != null) {
            try {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ObjectOutputStream oo = new ObjectOutputStream(bo);
                oo.writeObject(obj);
                // Closing the output stream first flushes its buffered block data, so toByteArray
                // sees the whole serialized object.
                oo.close();
                ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
                ObjectInputStream oi = new ObjectInputStream(bi);
                objects = oi.readObject();
                oi.close();
                bo.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        return objects;
    }
}
