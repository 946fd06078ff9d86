package com.pa.health.lib.component.app;

import android.app.Activity;
import android.content.Context;

import com.pa.health.lib.component.BaseProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序相关接口
 */
public interface AppInterfaceProvider<PAHA, RC, C, CP, CA, UP, CT, U, P, L, RU, PD, MU, SE> extends BaseProvider {
    /**
     * 初始化配置
     */
    void init3(Context context);

    /**
     * 打开一个页面 仅加载一个页面，不适用于Deep link 跳转
     *
     * @param from         上下文对象
     * @param fromPageName 跳转的前一个页面，用于当前页添加访问节点，标记前一个页面
     * @param nextPageName 跳转的下一个页面，加载的页面渲染需要的参数，此处暂时未定义,使用字符串
     * @param nextTitle    跳转后的页面名称，标记当前页用于页面的路由
     */
    void startPage(Context from, Object fromPageName, String nextPageName, String nextTitle);

    /**
     * 打开一个页面并还需要保持一个路由栈
     *
     * @param isLinked     是否需要保持栈中的路由，true 表示要保持（通常是业务流程操作使用），false表示不保持之前的路由，仅保存当前页面(通常是独立操作使用)
     * @param fromList     标记当前页路由全程
     * @param nextUrl      标记的下个页面路由
     * @param currentIndex 当前页面在路由栈中的序号
     */
    void startPageWithList(Context from, Object fromPageName, boolean isLinked, ArrayList<Object> fromList,
                           String nextUrl, int currentIndex);

    /**
     * 正常跳转 deepLink 或者 跳转path
     *
     * @param from          上下文对象
     * @param pathOrDeeplik 跳转页面或者web页面
     */
    void openUrl(Context from, String pathOrDeeplik);

    /**
     * 带title的跳转 deepLink 或者 跳转path
     *
     * @param from          上下文对象
     * @param pathOrDeeplik 跳转页面或者web页面
     * @param title         打开web或者path的title
     */
    void openUrlWithTitle(Context from, String pathOrDeeplik, String title);

    /**
     * 带详细描述title的跳转 deepLink 或者 跳转path
     *
     * @param from          上下文对象
     * @param pathOrDeeplik 跳转页面或者web页面
     * @param title         打开web或者path的title
     * @param bottomBtnUrl  打开web或者path的bottomBtnUrl
     * @param bottomBtnName 打开web或者path的bottomBtnName
     */
    void openUrlWithDetails(Context from, String pathOrDeeplik, String title, String bottomBtnUrl, String bottomBtnName);

    /**
     * 未登录后登录成功后跳转 deepLink 或者 跳转path
     *
     * @param from          上下文对象
     * @param pathOrDeeplik 跳转页面或者web页面
     * @param logined       是否需要登录
     * @param title         打开web或者path的title
     */
    void openUrlFlagged(Context from, String pathOrDeeplik, boolean logined, String title);

    /**
     * 处理结果反馈
     *
     * @param result 反馈结果
     */
    void handleResult(Object result);

    /**
     * 缓存基础数据
     */
    void putCacheAttr(CA attr, String key);

    /**
     * 加载基础列表
     */
    void saveList(ArrayList<C> contents, String jsonName);

    /**
     * 检查权限
     */
    boolean checkPermission(Context from, int permission);

    /**
     * 获取信息对象属性缓存
     */
    CA getCacheAttr(String objName);

    /**
     * 获取app名称
     */
    String getAppName();

    /**
     * 启动服务
     */
    void startService(Context from);

    /**
     * 显示type=33的消息信息
     *
     * @param from 上下文对象
     * @param cat  消息主题
     * @param body 消息内容 json格式数据
     */
    void showMessage(final Context from, String cat, String body);

    /**
     * 显示type=33的详细消息信息
     *
     * @param from  上下文对象
     * @param cat   消息主题
     * @param body  消息内容 json格式数据
     * @param appId 消息用户的id
     * @param token 消息用户的token
     */
    void showMessageDetail(final Context from, String cat, String body, String appId, String token);

    /**
     * 设置本地日志处理单元
     * */
    void setRecordUnit(RU recordUnit);

    /**
     * 缓存用户信息对象
     */
    void putUserProfile(UP profile, String jsonName);

    /**
     * 加载用户信息对象
     */
    UP getUserProfile(String jsonName);

    /**
     * 获取签名选项
     */
    String getAccountId();

    /**
     * 停止服务
     */
    void stopService(Context from);

    /**
     * 设置请求配置
     */
    void setRequestConfig(RC requestConfig);

    /**
     * 设置缓存配置
     */
    void putCacheType(CT cacheType, String jsonName);

    /**
     * 获取缓存配置
     */
    CT getCacheType(String jsonName);

    /**
     * 获取用户的token
     */
    String getToken();

    /**
     * 清除缓存数据
     */
    void clearCache(Context from);

    /**
     * 设置用户对象
     */
    void setUser2(U user);

    /**
     * 获取APP的渠道
     */
    String getChannel();

    /**
     * 刷新上下文中的用户对象
     */
    void refreshContext(Context from);

    /**
     * 设置位置信息
     */
    void setLocation(L location);

    /**
     * 根据名称删除缓存
     */
    void removeKey(String key);

    /**
     * 获取设备ID
     */
    String getDeviceId();

    /**
     * 注册监听
     */
    void registerReceiver(Context from);

    /**
     * 更新位置信息
     */
    void updateLocation(L location);

    /**
     * 获取当前sessionId
     */
    String getSessionId();

    /**
     * 通知变化
     */
    void notifyChange(Object locations);

    /**
     * 键值条目语言
     */
    String getLanguage();

    /**
     * 设置图片处理单元
     */
    void setMediaUnit(MU mediaUnit);

    /**
     * 获取路由信息处理单元
     */
    RU getRecordUnit();

    /**
     * 获取请求配置
     */
    RC getRequestConfig();

    /**
     * 清空切换国家后的session
     */
    void clearSession();

    /**
     * 重置状态，清空当前用户，计划数据，数据库表，刷新tab,重新加载语言条目
     */
    void resetState();

    /**
     * 退出登录
     */
    void logout();

    /**
     * 获取当前用户
     */
    U getUser();

    /**
     * 获取当前位置信息
     */
    L getLocation();

    /**
     * 获取产品配置
     */
    P[] getProducts();

    /**
     * 获取计划群组
     */
    P[] getPlans();

    /**
     * 获取网络配置
     */
    String getUrl();

    /**
     * 获取网络签名密码
     */
    String getSecret();

    /**
     * 判断是否登录
     */
    boolean isLoggedIn();

    /**
     * 判断是否开启debug
     */
    boolean isDebug();

    /**
     * 资源被重新调度
     */
    void onResume();

    /**
     * 判断是否就绪
     */
    boolean isReady();

    /**
     * 获得页面对象
     */
    PD getPageData();

    /**
     * Declared without Javadoc; the implementer decides what pausing does, alongside onResume.
     */
    void onPause();
    /**
     * Returns a List of activities, while getActivity returns a single one; the interface fixes
     * neither the list's order nor its contents.
     */
    List<Activity> getActivities2();
    Activity getActivity();
    /**
     * Returns whatever type the implementer binds to the PAHA type parameter.
     */
    PAHA getPahaConfig();
    /**
     * The element type is the same C as in saveList, so a list saved under a jsonName comes back
     * with the same element type.
     */
    ArrayList<C> getListByName(String jsonName);
}
