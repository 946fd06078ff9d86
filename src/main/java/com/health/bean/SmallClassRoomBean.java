/*
 * One classroom entry as public fields; open starts false, and taskSort is stored for ordering but
 * no sorting happens in this class.
 */
package com.health.bean;

import java.io.Serializable;

public class SmallClassRoomBean implements Serializable
{

    private static final long serialVersionUID = 3508916118821966059L;

    //小课堂id
    public int id;
    //小课堂标题名称
    public String titleName;
    //图片
    public String imageUrl;
    //是否展开
    public boolean open;
    //小课堂答案
    public String answerDes;
    //小课堂排序
    public int taskSort;

}
