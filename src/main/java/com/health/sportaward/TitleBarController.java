package com.health.sportaward;

import android.app.Activity;

/**
 * 描述:管理导航栏通过滚动透明渐变
 */

public interface TitleBarController {

  /**
   * 绑定导航栏相关view
   *
   * @param activity 目标activity
   */
  void bind(Activity activity);

  /**
   * 释放activity引用并移除滚动监听
   */
  void onDestroy();

  /**
   * 重置导航栏状态
   * 状态栏文本模式
   * 透明度重置
   * 标题及返回键颜色重置
   */
  void resetTitleBar();

  /**
   * 显示不透明标题栏
   */
  void showOpaqueTitle();

  /**
   * activity onResume 时触发
   */
  void onResume();
}
