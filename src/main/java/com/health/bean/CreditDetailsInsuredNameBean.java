/*
 * Public-field holder for a title, a SafeguardBean list and a selected index that starts at 0,
 * with no check against the list size.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的选中状态
 *
 */
public class CreditDetailsInsuredNameBean implements Serializable {
    public String title;
    public int nameSelectedPosition = 0;
    public List<SafeguardBean> insurantNameRespVOList;
}
