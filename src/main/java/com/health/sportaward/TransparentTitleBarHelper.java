/*
 * Fades a title bar from transparent to opaque white as a BarTransparencyScrollView scrolls, while
 * the title and back icon go from white to black. bind must run first. It looks up the bar views
 * in the activity and applies the starting style. It then either makes the status bar translucent
 * with a placeholder view or falls back to a margin layout. It also converts scrollRange from dp
 * to px and registers a scroll listener that calls updateAlpha. updateAlpha maps the offset to an
 * alpha and a color, caching both so a repeated offset changes nothing. resetTitleBar and
 * showOpaqueTitle force the two ends, and onDestroy detaches the listener and the activity.
 */
package com.health.sportaward;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.health.R;
import com.health.view.BarTransparencyScrollView;
import com.cylevo.util.StatusBarUtils;
import com.cylevo.view.StatusBarHelper;

/**
 * 描述:设置导航栏透明渐变
 */

public class TransparentTitleBarHelper implements TitleBarController {

  /**
   * Set by bind and cleared by onDestroy.
   */
  private Activity activity;
  private BarTransparencyScrollView scrollView;

  //导航栏起始颜色
  private int startColor = Color.parseColor("#FFFFFF");
  //结束颜色
  private int endColor = Color.parseColor("#000000");
  //渐变中间色
  private ArgbEvaluator colorEvaluator;
  //透明度最大值
  private int maxAlpha = 255;
  //透明度最小值
  private int minAlpha = 0;

  //触发变化的垂直滚动距离
  private int scrollRange = 100;

  //导航栏根视图
  private ConstraintLayout titleLayout;
  //返回按钮
  protected ImageView backIcon;
  //标题文本
  private TextView titleText;
  //导航栏底部横线
  private View bottomLine;
  // 状态栏占位视图
  private View statusBarView;
  //当前透明度
  private int currentAlpha = -1;
  //当前文本颜色
  private int currentTextColor = -1;

  /**
   * True while dark status-bar text has been requested. It is compared before each switch so
   * StatusBarHelper is called only when the mode changes.
   */
  private boolean statusBarLightMode;

  //首次 onResume 时设置状态栏文本模式
  private boolean statusBarPending = true;

  public TransparentTitleBarHelper(BarTransparencyScrollView scrollView) {
    this.scrollView = scrollView;
    colorEvaluator = new ArgbEvaluator();
  }

  @Override
  public void bind(Activity activity) {
    this.activity = activity;
    statusBarView = activity.findViewById(R.id.line_bar);
    titleLayout = activity.findViewById(R.id.titleLayout);
    backIcon = activity.findViewById(R.id.iv_back);
    titleText = activity.findViewById(R.id.tvTitle);
    bottomLine = activity.findViewById(R.id.bottom_span_line);

    applyTransparentStyle();
    setupStatusBar();
  }

  @Override
  public void onResume() {
    // The body runs at most once, on the first resume that finds the placeholder visible, and
    // requests dark status-bar text.
    if (statusBarView.getVisibility() == View.VISIBLE && statusBarPending){
      statusBarPending = false;
      statusBarLightMode = true;
      StatusBarHelper.setStatusBarDarkText(activity, statusBarLightMode);
    }
  }

  /**
   * 设置导航栏初始样式
   */
  private void applyTransparentStyle() {
    // Initial style is an opaque white background, a black title and icon, and a fully visible
    // bottom line. The first scroll event replaces these, because currentAlpha starts at -1 and
    // never equals the computed alpha.
    GradientDrawable drawableTitle = new GradientDrawable();
    drawableTitle.setColor(startColor);
    titleLayout.setBackgroundDrawable(drawableTitle);

    // mutate keeps the tint and alpha changes from reaching other users of the same drawable
    // resource.
    backIcon.getDrawable().mutate().setColorFilter(endColor, PorterDuff.Mode.SRC_ATOP);
    titleText.setTextColor(endColor);
    bottomLine.getBackground().mutate().setAlpha(maxAlpha);
  }

  /**
   * 设置状态栏占位及滚动监听
   */
  private void setupStatusBar() {
    // The translucent status-bar path is taken on API 19 and above unless the device brand
    // contains "essential". Otherwise the legacy margin layout is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase()
        .contains("essential")) {

      // A failure to make the status bar translucent is only logged, and the placeholder is still
      // shown.
      try {
        StatusBarHelper.setTranslucentStatus(activity);
      } catch (Exception e) {
        e.printStackTrace();
      }
      statusBarView.setVisibility(View.VISIBLE);
      GradientDrawable drawableStatusBar = new GradientDrawable();
      drawableStatusBar.setColor(startColor);
      statusBarView.setBackground(drawableStatusBar);

      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBarView.getLayoutParams();
      params.height = StatusBarUtils.getStatusBarHeight(activity);
      statusBarView.setLayoutParams(params);
    } else {
      setupLegacyLayout();
    }

    // scrollRange is converted in place, so 100 dp becomes 300 px at 3 px per dp. Every later
    // calculation uses pixels.
    scrollRange = com.pa.image.pahglidemodule.util.DisplayUtils.dp2px(activity,scrollRange);
    scrollView.setScrollListener(new BarTransparencyScrollView.ScrollListener() {
      @Override
      public void onVerticalScroll(int verticalOffset) {
        updateAlpha(verticalOffset);
      }
    });
  }

  /**
   * 更新透明度
   *
   * @param verticalDy 滚动距离
   */
  public void updateAlpha(int verticalDy) {

    /*
     * 根据滚动距离占 scrollRange 的比例计算透明度，并将变更应用于以下属性
     * 1. 导航栏背景透明度
     * 2. 导航栏底部横线透明度
     * 3. 状态栏文本模式、标题颜色及返回键颜色
     */
       int finalVerticalDy = verticalDy;
       // Negative offsets are treated as 0, which gives a fully transparent bar.
       if(verticalDy < 0){
         finalVerticalDy = 0;
       }
    // Example with scrollRange at 300 px: offset 150 gives 255 * 150 / 300 = 127, and offset 600
    // gives 510, which is clamped to 255. Multiplying before dividing keeps precision in integer
    // math.
    int targetAlpha = maxAlpha * finalVerticalDy / scrollRange;
       if (targetAlpha >= maxAlpha) {
         targetAlpha = maxAlpha;
       }
       // 已填充感官透明度与目标透明度相同，不变更
       if (currentAlpha == targetAlpha) {
         return;
       }
       currentAlpha = targetAlpha;
      // The placeholder is faded only when it is visible, which happens only on the translucent
      // path.
      if (statusBarView.getVisibility() == View.VISIBLE) {
        statusBarView.getBackground().mutate().setAlpha(currentAlpha);
        // 状态栏文本模式切换
        if (currentAlpha >= 127) {
          // With a 300 px range, offset 150 gives alpha 127 and switches to dark text, while
          // offset 149 gives 126 and keeps light text.
          if (!statusBarLightMode) {
            statusBarLightMode = true;
            StatusBarHelper.setStatusBarDarkText(activity, true);
          }
        } else {
          if (statusBarLightMode) {
            statusBarLightMode = false;
            StatusBarHelper.setStatusBarDarkText(activity, false);
          }
        }
      }

      titleLayout.getBackground().mutate().setAlpha(currentAlpha);
      bottomLine.getBackground().mutate().setAlpha(currentAlpha);

      // The color is computed from the clamped offset, not from the alpha, and is applied only
      // when it differs from the cached color.
      int targetColor = colorForScroll(finalVerticalDy);
      if (currentTextColor != targetColor) {
        currentTextColor = targetColor;
        titleText.setTextColor(currentTextColor);
        backIcon.getDrawable().mutate().setColorFilter(currentTextColor, PorterDuff.Mode.SRC_ATOP);
      }

  }

  /**
   * 计算渐变颜色
   *
   * @param scrollY 滚动距离
   * @return 颜色值
   */
  private int colorForScroll(int scrollY) {
    // Within the range the color is interpolated, so fraction 0.5 gives a mid grey between white
    // and black. Beyond the range it is plain black, the same as endColor.
    if (scrollY <= scrollRange) {
      float fraction = (scrollY * 1f) / scrollRange;
      return (Integer) colorEvaluator.evaluate(fraction, startColor, endColor);
    } else {
      return Color.rgb(0, 0, 0);
    }
  }

  /**
   * 低版本或不支持沉浸式状态栏机型的兼容
   */
  private void setupLegacyLayout() {
    if(activity == null){
      return;
    }
    statusBarView.setVisibility(View.GONE);
    // Without the placeholder, the head view's top margin becomes 85 dp minus the status bar
    // height. For example, at 3 px per dp with a 72 px status bar it is 255 - 72 = 183 px.
    ConstraintLayout rootView = activity.findViewById(R.id.sleepRootBody);
    View headView = activity.findViewById(R.id.selfHeadView);
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(rootView);
    constraintSet.setMargin(
        headView.getId(), ConstraintSet.TOP,
        com.pa.image.pahglidemodule.util.DisplayUtils.dp2px(activity, 85.0F) - StatusBarUtils.getStatusBarHeight(activity));
    constraintSet.applyTo(rootView);
  }

  @Override
  public void onDestroy() {
    if(activity != null){
      activity = null;
    }
    if(scrollView != null){
      // Clearing the listener stops scroll events from reaching updateAlpha after the activity
      // reference is gone.
      scrollView.clearScrollListener();
    }
  }
  @Override
  public void resetTitleBar(){
    // The icon, text and line are set directly because updateAlpha(0) returns early and changes
    // nothing when the alpha is already 0.
    backIcon.getDrawable().mutate().setColorFilter(startColor, PorterDuff.Mode.SRC_ATOP);
    titleText.setTextColor(startColor);
    bottomLine.getBackground().mutate().setAlpha(minAlpha);
    updateAlpha(0);
    // Light status-bar text is restored here because updateAlpha skips that step when the alpha is
    // unchanged.
    if(statusBarLightMode){
      statusBarLightMode = false;
      StatusBarHelper.setStatusBarDarkText(activity, statusBarLightMode);
    }
  }

  @Override
  public void showOpaqueTitle() {
    // Passing scrollRange gives alpha 255 and fraction 1, so the bar becomes fully opaque with a
    // black title and icon.
    updateAlpha(scrollRange);
  }

}
