/*
 * Fades the personal-center title bar in as the list scrolls and keeps the status-bar icon mode in
 * step. init must run after construction: it makes the status bar transparent, converts the 40dp
 * fade distance to pixels, and registers a scroll listener that keeps a running scrollY and passes
 * it to updateAlpha. updateAlpha maps scroll distance to an alpha from 0 to 255 and skips repeated
 * values. It flips between dark and light status-bar mode around alpha 100 and applies the alpha
 * to backgrounds, title text color and the setting icons. refresh re-applies this state from the
 * list's current offset, and release drops the activity and the scroll listeners.
 */
package com.pa.health.tabmine.newminefragment.adapter;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.template.base.TemplateUtils;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil2;
import com.cylevo.view.StatusBarHelper;

/**
 * 模板化个人中心 标题tab栏 统一管理类
 */
public class TitleBarController {
    // 常用颜色
    private int lightColor = Color.parseColor("#FFFFFF");
    /**
     * Fallback text color that blendColor returns when it cannot combine darkColorHex with an
     * alpha.
     */
    private int darkColor = Color.parseColor("#333333");
    //透明背景下深色字体颜色
    private String darkColorHex = "#333333";
    // alpha范围0~255
    private int maxAlpha = 255;
    private int minAlpha = 0;
    //渐变所需的滚动距离(dp)
    private int titleHeight = 40;
    /**
     * 最后一次动画的alpha值，用来避免重复更新相同alpha
     */
    private int currentAlpha = -1;

    private int pendingAlpha = -1;
    //滚动距离，用于折叠过渡的节点计算
    private int scrollY = 0;

    //标题文字
    private TextView titleText;
    //右侧设置按钮
    protected ImageView settingIcon;
    //红点图标
    protected ImageView settingDot;

    private ConstraintLayout titleLayout;

    private View statusBarView;

    /**
     * Fade distance in pixels, set by init. It stays 0 until init runs, and while it is 0
     * updateAlpha returns at once, so refresh before init changes nothing.
     */
    private  int scrollRange;

    private MainActivity activity;
    //统一模板化个人中心 RecyclerView
    private RecyclerView recyclerView;

    /**
     * Looks up the status-bar spacer, title layout, title text and setting icon and dot in the
     * activity, so these views must already be inflated. An id that is not found leaves its field
     * null, and updateAlpha checks each one.
     */
    public TitleBarController(MainActivity act,RecyclerView recycler) {
        this.activity = act ;
        statusBarView = activity.findViewById(R.id.status_bar_mine);
        titleLayout = activity.findViewById(R.id.titleLayout);
        titleText = activity.findViewById(R.id.tv_title_mine_new);
        settingIcon = activity.findViewById(R.id.iv_right_setting);
        settingDot = activity.findViewById(R.id.iv_setting_dot);
        recyclerView = recycler;
    }
    public void init() {
        setupStatusBar();
        scrollRange = DensityUtil2.dpToPx(BaseApplication.getInstance(),titleHeight);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx, dy);
                //监听列表滚动，越往上滚动越透明，越往下滚越不透明
                scrollY = scrollY + dy;
                // The cast requires a LinearLayoutManager or a subclass; any other manager type
                // throws ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //第一项可见时重置scrollY
                if(layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && scrollY != 0){
                    scrollY = 0;
                }
                if(scrollY < 0){
                    scrollY =0;
                }
                updateAlpha(scrollY, true);
            }

        });
    }

    /**
     * 初始化StatusBar
     */
    private void setupStatusBar() {
        StatusBarHelper.adjustStatusBarView(statusBarView);
        // 设置StatusBar模式
        setStatusBarMode();
    }

    private void setStatusBarMode() {
        try {
            StatusBarHelper.setTransparentStatusBar(activity);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
    /**
     * 更新标题渐变效果
     *
     * @param targetValue 滑动进度
     * @param animated    是否由滚动触发
     */
    public void updateAlpha(int targetValue, boolean animated) {
        //-1 表示直接使用最大滚动距离
        if (targetValue == -1) {
            // With -1, targetValue equals scrollRange, so the alpha comes out at the full 255.
            targetValue = scrollRange;
        }

        if(scrollRange == 0){
            return;
        }
        int targetAlpha;

        // Integer math: with scrollRange 120, a scroll of 60 gives 255*60/120 = 127, and anything
        // at or past 120 is capped at 255.
        targetAlpha = maxAlpha * targetValue / scrollRange;
        if (targetAlpha >=maxAlpha) {
            targetAlpha =maxAlpha;
        }

        //alpha未变化，不更新
        if (currentAlpha == targetAlpha) {
            return;
        }

        try {
            // While scrolling, the status-bar mode changes only when alpha crosses 100 in either
            // direction. currentAlpha starts at -1, so a first update to 100 or more switches to
            // dark mode. The non-animated branch always sets dark mode, and refresh then corrects
            // it.
            if(animated){
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
                    setTransparentStatusBar();
                    if (currentAlpha <100 && targetAlpha >=100) {
                        StatusBarHelper.setDarkMode(activity);
                    }else if(currentAlpha >=100 && targetAlpha <100){
                        StatusBarHelper.setLightMode(activity);
                    }
                }
            }else{
                if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.M) {
                    setTransparentStatusBar();
                    StatusBarHelper.setDarkMode(activity);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        //3.将当前值设置为目标值
        currentAlpha = targetAlpha;
        //4.修改 StatusBar,TitleLayout 的背景色 ，字体 icon 的颜色及透明度
        if(statusBarView != null && statusBarView.getVisibility() == View.VISIBLE){
            // mutate gives this view its own drawable state, so the alpha change does not reach
            // other views that share the same background drawable.
            if(statusBarView.getBackground() != null && statusBarView.getBackground().mutate() != null){
                statusBarView.getBackground().mutate().setAlpha(currentAlpha);
            }
        }
        if(titleLayout != null && titleLayout.getBackground() != null && titleLayout.getBackground().mutate() != null){
            titleLayout.getBackground().mutate().setAlpha(currentAlpha);
        }
        //设置title 文字渐变效果
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
            // The title color is darkColorHex with currentAlpha as its alpha, so the text fades
            // together with the background.
            int bindTextColor = blendColor(darkColorHex, currentAlpha);
            titleText.setTextColor(bindTextColor);
        }
        //图标透明度变化
        if (settingIcon != null && settingDot != null) {
            if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // The icon is removed from layout at alpha 0 and shown at any higher alpha; the
                // dot only has its alpha changed.
                settingIcon.setImageAlpha(currentAlpha);
                settingDot.setImageAlpha(currentAlpha);
                if(currentAlpha <= 0){
                    settingIcon.setVisibility(View.GONE);
                }else {
                    settingIcon.setVisibility(View.VISIBLE);
                }
            }else {
                // Below Jelly Bean no image alpha is set, and the icon is shown only when fully
                // opaque.
                if (currentAlpha == maxAlpha) {
                    TemplateUtils.show(settingIcon);
                }else {
                    TemplateUtils.hide(settingIcon);
                }
            }
        }
    }

    /**
     * 将颜色加上透明度
     *
     * @param color 不带透明的颜色
     * @param alpha 透明度 0~255
     * @return 计算后带透明度的颜色
     */
    private int blendColor(String color, int alpha) {
        // An empty color or a negative alpha, such as the initial -1, falls back to darkColor.
        if(TextUtils.isEmpty(color) || alpha < 0){
            return darkColor;
        }
        // Example: alpha 127 gives "7f" and alpha 5 gives "5", padded to "05". Inserted after '#',
        // "#333333" becomes "#7f333333" in ARGB form.
        String hex = Integer.toHexString(alpha);
        String alphaNew = hex.length() == 1 ? "0" + hex : hex;
        try {
            StringBuilder builder = new StringBuilder(color);
            builder.insert(1, alphaNew);
            return Color.parseColor(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return darkColor;
        }
    }
    /**
     * 刷新标题栏
     */
    public void refresh() {
        //刷新之前获取下Y
        int y = 0;
        if (recyclerView != null) {
            // refresh reads the list's own scroll offset instead of the listener's running sum.
            y = recyclerView.computeVerticalScrollOffset();
        }
        setStatusBarMode();
        // updateAlpha returns early when the alpha is unchanged, so the status-bar mode is set
        // again below from currentAlpha: dark at 100 or more, light otherwise.
        updateAlpha(y, false);

        if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.M) {
            //透明化StatusBar背景色
            setTransparentStatusBar();
            //修改状态栏字体颜色
            if (currentAlpha >=100) {
                StatusBarHelper.setDarkMode(activity);
            }else {
                StatusBarHelper.setLightMode(activity);
            }
        }
    }

    /**
     * Applies the transparent color only when StatusBarHelper reports support; any exception is
     * printed and ignored.
     */
    private void setTransparentStatusBar() {
        try {
            if(StatusBarHelper.isSupported()){
                StatusBarHelper.setStatusBarColor(activity, R.color.transparent);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * After this, activity is null while the looked-up views are still held, so later
     * StatusBarHelper calls would receive a null activity.
     */
    public void release(){
        if(activity != null){
            activity = null;
        }
        if(recyclerView != null){
            recyclerView.clearOnScrollListeners();
        }
    }

}
