/*
 * Describes one entry in a device management list: a title, a drawable icon id, an on/off state, a
 * request id and a sort key as enums, a question flag, an oauth type, and child entries of the
 * same type. toString renders the whole entry as JSON.
 */
package com.health.bean;

import androidx.annotation.DrawableRes;

import com.alibaba.fastjson.JSONObject;
import com.health.sp.AuthSortEnum;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;

import java.io.Serializable;
import java.util.List;

/**
 * 设备管理适配器实体类
 *
 */
public class DeviceManageItemBean implements Serializable {
    private static final long serialVersionUID = -3393937344538425793L;
    /**
     * 标题
     */
    public String itemName;
    /**
     * 图标id
     */
    @DrawableRes
    public int iconId;
    /**
     * 开关
     */
    public DeviceSourceOnOffEnum statue;
    /**
     * 请求标识
     */
    public HuaWeiAccreditEnum itemId;
    /**
     * 排序标识
     */
    public AuthSortEnum sortId;

    public boolean isShowQuestion;

    public int oauthType;

    /**
     * 子菜单
     */
    public List<DeviceManageItemBean> itemList;

    @Override
    public String toString() {
        // Serializes through fastjson, so nested itemList entries are written out too and the
        // output grows with the depth of the tree.
        return JSONObject.toJSONString(this);
    }
}
