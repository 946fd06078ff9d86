/*
 * Serializable model tagged with a list view type; the static constants name the types, and the
 * constructor sets the one each instance reports.
 */
package com.calbedor.live.player.model;

public class ContentBaseModel extends BaseModel {
    public static int VIEWTYPE_OTHER = -1;
    public static int VIEWTYPE_TITLE = 0;        //标签
    public static int VIEWTYPE_RECOMMEND = 1;        //推荐
    public static int VIEWTYPE_COMMENT = 2;        //评论
    public static int VIEWTYPE_COMMENT_LINE = 3;
    public static int VIEWTYPE_COMMENT_NODATA = 4;        //评论无数据

    /**
     * Six, matching the six constants from -1 to 4.
     */
    public static int VIEWTYPE_COUNT = 6;
    public int viewType = VIEWTYPE_OTHER;

    public ContentBaseModel(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
