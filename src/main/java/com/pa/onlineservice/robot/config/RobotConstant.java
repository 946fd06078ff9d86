/*
 * Holds the robot chat module's shared settings as static fields: server host and port pairs,
 * connection status codes, prompt strings, feedback and evaluation flags, layout spacing values,
 * animation delays and the event keys used for tap tracking. Most are compile-time constants. The
 * survey fields, timestamp and survey_position are plain mutable statics, so they act as
 * process-wide shared state that any caller can overwrite.
 */
package com.pa.onlineservice.robot.config;

/**
 * 描述：api 参数
 */
public class RobotConstant {
    /**
     * Two host and port pairs are kept; both ports are 9011, so only the host differs between
     * them.
     */
    public static final String ROBOT_HOST = "203.0.113.10";//IP地址
    public static final int ROBOT_PROT = 9011;//端口

    public static final String ROBOT_HOST_ONLINE = "203.0.113.11";//IP地址
    public static final int ROBOT_PROT_ONLINE = 9011;//端口

    /**
     * The three connection states use distinct codes, so a single status int can be compared
     * against each one.
     */
    public static final int ONCONNECTEDSTATUS = 200;//已连接
    public static final int ONCONNECTINGSTATUS = 100;//连接中
    public static final int ONCONNECTFAILSTATUS = 300;//连接失败

    public static final String SEND_NULL_MSG = "不能发送空白消息";//发送空白消息
    public static final String ROBOT_NET_ERROR = "网络连接失败，请稍后重试";//网络连接失败

    public static final String MAN_TIPS = "转人工处理中";//转人工提示语

    public final static int NEDDFEEDBACK = 1;//支持反馈
    public final static int UNNEDDFEEDBACK = 0;//不支持反馈

    /**
     * Evaluation state uses 0 and 1 for the two choices and -1 for no choice, so the unrated value
     * cannot collide with either rating.
     */
    public final static int MESSAGE_ZAN = 0;//赞
    public final static int MESSAGE_CAI = 1;//踩
    public final static int MESSAGE_UN_EVA = -1;//未评价

    public final static int APP_MESSAGE = 1;//app消息

    /**
     * FAQViewHolder.addView caps each tab's question list with this value, so a tab with 8
     * questions shows 5 rows.
     */
    public static final int TEXT_LINES = 5;//最多展示5行
    public static final int TEXT_MAX_LINES = 10000;//默认最大值（正常情况无法达到）

    //不同类型消息底部间距差
    public static final int BOTTOM_OLD = 152;
    public static final int BOTTOM_NEW = 240;
    public static final int BOTTOM_SEARCH = 560;//搜索框状态的底部间距
    public static final int BOTTOM_HAVETIPS = 240;//已有提示语时自动拉至底部的间距

    public static final int UP_DIRECTION = 0;//上拉
    public static final int DOWN_DIRECTION = 1;//下拉




    /**
     * These five fields are not final. They start at -1 or an empty string and hold whatever value
     * was last assigned, and every caller in the process shares them.
     */
    public static long SURVEY_ID = -1L;//问卷ID
    public static long SURVEY_SOURCEID = -1L;//问卷SOURCEID
    public static String SURVEY_TITLE = "";//问卷TITLE
    public static long timestamp = -1;
    public static int survey_position = -1;


    //----------下拉刷新code值--------------
    public static final int REFRESH_CODE_NEED_DOWN = 0;//需要置位下拉
    /**
     * The two refresh codes differ only by value, 0 against 1.
     */
    public static final int REFRESH_CODE_NEED_DOWN_NO = 1;//不需要置位下拉


    //----------用户突然发消息，转人工超时时长--------------
    public static final long GO_HUMAN_TIME = 5000;//5秒


    //----------先发送文字，收到机器人回复后根据类型延时请求数据后根据类型刷新-动画效果时间-------
    //闪烁一次网格图和实际显示消息有时间差，需要延时处理(常规消息)
    public static final long START_ANIN_ONE = 450;
    //人工消息动画效果（请求订单数据）
    public static final long START_ANIN_MAN = 1500;


    //----------点击上下线条带，跳转灵犀事件上报页面--------------
    public static final String EVENT_KEY_JUMP_LINK  = "My_Help_jumplink";//灵犀需要埋点页面

    //----------上下线条带，点击热点问题事件上报页面--------------
    public static final String EVENT_KEY_COMMON_FAQ  = "My_Help_commonFAQ";//灵犀需要埋点页面

    //----------分享电子发票单独点击选项埋点事件上报页面--------------
    public static final String EVENT_KEY_SINGLE_OPTIONS  = "My_Help_single_options";//灵犀需要埋点页面

    //----------灵犀事件需要上报页面--------------
    public static final String EVENT_KEY_CRITICIZE  = "My_Help_criticize";//灵犀需要埋点页面

    //---转人工---
    public static final String EVENT_KEY_TRANSFERTOMANUAL  = "My_Help_transfertomanual";//灵犀需要埋点页面

    //-----上下线条带--电子发票入口
    public static final String EVENT_KEY_SEND  = "My_Help_delivery";//灵犀需要埋点页面

    //---上下线条带--常用抽奖入口
    public static final String EVENT_KEY_HELP_LOTTERY  = "My_Help_lottery";//灵犀需要埋点页面

    //---上下线条带--常用PDF入口
    public static final String EVENT_KEY_HELP_PDF  = "My_Help_pdf";//灵犀需要埋点页面

    //---上下线条带---工具入口
    public static final String EVENT_KEY_HELP_TOOLS  = "My_Help_Tools";//灵犀需要埋点页面

    //---上下线条带---转账截屏入口
    public static final String EVENT_KEY_PHOTO_TRANSFER  = "My_Help_phototransfer";//灵犀需要埋点页面

    //---上下线条带--拍照入口
    public static final String EVENT_KEY_PHOTO_GRAPH  = "My_Help_photograph";//灵犀需要埋点页面

    public static final String EVENT_KEY_PRAISE  = "My_Help_praise";//灵犀需要埋点页面
    public static final String EVENT_KEY_SEND_NPS = "My_Help_BackNPS";//灵犀事件需要上报页面--NPS问卷入口

}
