/*
 * Holds search suggestions as a public list of RelateKeyword entries, each carrying an int type
 * that lines up with one of the three constants.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

public class SearchRelateKeyword implements Serializable{

    public static final int SERVICE_TYPE = 1;   //服务
    public static final int PRODUCT_TYPE = 2;   //产品
    public static final int ARTICLE_TYPE = 3;   //文章

    public List<RelateKeyword> result;

    public static class RelateKeyword implements Serializable{
        /**
         * Values line up with the constants 1 to 3 above; nothing here rejects any other value.
         */
        public int type;
        public String word; //一般的联想关键词
        public String metaWord; //type为1的时候，关键词是元词
    }

}
