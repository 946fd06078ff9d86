package com.calviro.okpermission;

import java.io.Serializable;

/**
 * 一项要申请的权限: 权限名, 说明文字资源, 图标资源
 */
public class PermissionItem implements Serializable {

    public String permission;
    public int nameId;
    public int iconId;

    public PermissionItem(String permission, int nameId, int iconId) {
        this.permission = permission;
        this.nameId = nameId;
        this.iconId = iconId;
    }

    public PermissionItem(String permission) {
        this(permission, 0, 0);
    }
}
