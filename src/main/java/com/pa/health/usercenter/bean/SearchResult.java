/*
 * Serializable model of one search response, read through public fields rather than accessors. The
 * response carries a status and message, an optional direct link, and four sections (card,
 * composite services, products, content). Each section extends Title for its header fields and
 * holds a list of its own item class. Every section and item extends BaseSearchItem, and the TYPE
 * constants give each section and item class its own int.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {

    /**
     * Both constants are 1, and SearchLoginOrBindBaseViewBean's setters test against them; the
     * item fields document 0 as "not needed", which those setters turn into 2.
     */
    public static final int NEED_LOGIN = 1;
    public static final int NEED_BIND = 1;

    public int responseStatus;
    public String responseMes;
    /**
     * 热词
     */
    public int isHotWord;
    /**
     * 来源标识
     */
    public int fromTab;
    /**
     * 直达链接
     */
    public Direct directInfo;
    /**
     * Section references start as null and nothing here initializes them, so readers must
     * null-check each one.
     */
    public Card card;
    public Service composite;
    public Product product;
    public Content content;

    /**
     * Common fields inherited by every section and item class below, so code that only needs
     * modelId, index, listType, typeId or fromTab can treat any of them as a BaseSearchItem.
     */
    public static class BaseSearchItem implements Serializable {
        public int modelId;
        public int index;
        public int listType;
        public int typeId;
        public int fromTab;
    }

    /**
     * Header shared by the four sections; nothing here ties totalCount to the size of the
     * subclass's list.
     */
    public static class Title extends BaseSearchItem {
        public String description;
        public int totalCount;
        public String seeMore;
        public int seeMoreCode;
        public String scrollId;
        /**
         * 格子顺序
         */
        public int order;
    }

    public static class Direct extends BaseSearchItem {

        public int directFlag;
        public String directUrl;

        /**
         * 是否登录：1-需要；0-不需要
         */
        public int isNeedLogin;

        /**
         * 是否需要绑定1-需要；0-不需要
         */
        public int isNeedBind;
    }

    /**
     * cardList nests further CardItem objects of this same class, so the depth of nesting is
     * limited only by the data.
     */
    public static class CardItem extends BaseSearchItem {

        /**
         * 卡片ID
         */
        public int cardId;

        /**
         * 卡片标题
         */
        public String cardName;

        /**
         * 卡片下标
         */
        public int id;

        /**
         * 卡片图片
         */
        public String imageUrl;

        /**
         * 卡片标题
         */
        public String title;

        /**
         * 标签
         */
        public String tagLeft;

        public String tagLeftUrl;

        public String tagRight;

        public String tagRightUrl;

        /**
         * 更新日期
         */
        public String pubTime;

        /**
         * 模板Id
         */
        public int templateId;
        /**
         * 搜索卡片详细内容
         */
        public String content;
        /**
         * 检查人群
         */
        public String safePeriod;
        /**
         * 适用人群
         */
        public String safeMoney;
        /**
         * 检查项
         */
        public String minPrice;
        /**
         * 卡片H5地址
         */
        public String linkUrl;

        /**
         * 主题词卡片二级列表
         */
        public List<CardItem> cardList;
        /**
         * 症状卡片配置：aladdinType
         */
        public int aladdinType;

        /**
         * 是否登录：1-需要；0-不需要
         */
        public int isNeedLogin;

        /**
         * 是否需要绑定1-需要；0-不需要
         */
        public int isNeedBind;

    }

    /**
     * TYPE values: the items use 0 (service), 1 (product) and 2 (content); the sections use 3
     * (service), 4 (product), 5 (content) and 6 (card).
     */
    public static class Card extends Title {
        public static final int TYPE = 6;

        public List<CardItem> list;
    }

    /**
     * Fields mirror SearchProductViewBean plus tagContent; the login and bind flags here are raw,
     * without the 1-or-2 normalization that the view bean applies.
     */
    public static class ProductItem extends BaseSearchItem {
        public static final int TYPE = 1;

        /**
         * 保险id
         */
        public int insId;
        /**
         * 保险名称
         */
        public String insuranceName;
        /**
         * 标签
         */
        public String tagContent;
        /**
         * 保险配图地址
         */
        public String image;
        /**
         * 保险价格
         */
        public String minPrice;
        /**
         * 保险额度
         */
        public String safeMoney;
        /**
         * 保险期限
         */
        public String safePeriod;
        /**
         * 保险链接地址
         */
        public String linkUrl;
        /**
         * 是否登录：1-需要；0-不需要
         */
        public int isNeedLogin;

        /**
         * 是否需要绑定1-需要；0-不需要
         */
        public int isNeedBind;
        /**
         * 热词打点
         * 1=热词，0=非热词；
         */
        public int isHotWord;
    }

    public static class ServiceItem extends BaseSearchItem {
        public static final int TYPE = 0;

        /**
         * ServiceItem.type is an int while ContentItem.type is a String, so the two fields cannot
         * be compared directly.
         */
        public int type;

        /**
         * 关键词
         */
        public String serviceName;

        /**
         * 描述
         */
        public String serviceDescr;

        public String linkUrl;

        public String metaWord;

        /**
         * 是否登录：1-需要；0-不需要
         */
        public int isNeedLogin;

        /**
         * 是否需要绑定1-需要；0-不需要
         */
        public int isNeedBind;
    }

    public static class ContentItem extends BaseSearchItem {
        public static final int TYPE = 2;

        /**
         * Named content kinds; the values jump from 4 to 7, so 5 and 6 have no name in this class.
         */
        public static final int TYPE_ID_ARTICLE = 1;
        public static final int TYPE_ID_VIDEO = 2;
        public static final int TYPE_ID_TOPIC = 3;
        public static final int TYPE_ID_SPECIAL_SUBJECT = 4;
        public static final int TYPE_ID_SHORT_VIDEO = 7;
        public static final int TYPE_ID_LIVE_VIDEO = 8;

        public int id;

        public String title;
        //视频列表
        public List<SearchShortVideoViewBean> list;

        public String opfrom;

        public int videoId;

        public String pubDate;

        public String desc;
        /**
         * 视频标题
         */
        public String introduction;

        public String nick;

        public String username;

        public String avatar;

        public String thumb;

        public int thumbWidth;

        public int thumbHeight;

        /**
         * pvInc, voteCount and thumbupNum are Strings, not numbers, so any arithmetic needs
         * parsing first.
         */
        public String pvInc;

        public String voteCount;

        public String thumbupNum;

        public String linkUrl;

        public String type;

        public int liveStatus;

        public String pubTime;

        public String awakeInfo;

        public List<String> thumbs;

        public String videoTime;

        public String liveTitle;

        /**
         * 话题使用
         */
        public List<SearchTopicItemBean> topicList;

        /**
         * 是否登录：1-需要；0-不需要
         */
        public int isNeedLogin;

        /**
         * 是否需要绑定1-需要；0-不需要
         */
        public int isNeedBind;

        public int agentId;
    }

    /**
     * The section classes differ only in TYPE and in the item class of list; their header comes
     * from Title.
     */
    public static class Service extends Title {
        public static final int TYPE = 3;

        public List<ServiceItem> list;
    }

    public static class Product extends Title {
        public static final int TYPE = 4;

        public List<ProductItem> list;
    }

    public static class Content extends Title {
        public static final int TYPE = 5;

        public List<ContentItem> list;
    }
}
