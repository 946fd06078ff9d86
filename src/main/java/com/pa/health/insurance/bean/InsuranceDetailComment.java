/*
 * Serializable holder for a list of comment entries plus one jump link, with each entry exposing
 * avatar, nick, content and time as public strings that start as empty text.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 评论列表
 * </pre>
 */
public class InsuranceDetailComment implements Serializable {

    /**
     * Declared explicitly so the serialized form keeps the same ID when fields are added or
     * removed.
     */
    private static final long serialVersionUID = 4710559979684839594L;

    /**
     * Has no initializer, so it is null until assigned, unlike the string fields.
     */
    public List<ListBean> list;

    public String jumpUrl = "";
    public static class ListBean implements Serializable{
        private static final long serialVersionUID = 1052125389497422450L;
        public String avatar = "";
        public String nick = "";
        public String content = "";
        public String time = "";
    }
}
