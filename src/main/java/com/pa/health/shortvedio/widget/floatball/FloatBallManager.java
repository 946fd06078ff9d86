/*
 * Drives a draggable floating overlay window. init captures the context and real display size,
 * builds the window parameters, wraps a FloatBallChildView in a FrameLayout, adds it to the
 * WindowManager and wires the touch, click, progress and animation callbacks. Dragging moves the
 * window through updateLocation; on release settleToEdge animates it to the nearer side and clamps
 * y between the top limit and a side-specific bottom limit. A full progress ring either notifies
 * the FloatBallActionListener (mode 7) or submits points (mode 1). currentMode and jumpUrl are
 * static, so all instances share them, and init must run first because the other methods read
 * contextRef, windowManager, displayMetrics or layoutParams.
 */
package com.pa.health.shortvedio.widget.floatball;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.widget.floatball.flag.FloatBallFlags;
import com.pa.health.shortvedio.widget.floatball.util.FloatBallParams;
import com.pa.health.shortvedio.widget.floatball.util.FrameAnimHelper;
import com.pa.health.shortvedio.widget.floatball.listener.FloatBallActionListener;
import com.pa.health.shortvedio.widget.floatball.view.CircleProgressView;
import com.pa.health.shortvedio.widget.floatball.view.FloatBallChildView;
import com.cylevo.event.EndIntegralAnimationEvent;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;

public class FloatBallManager {
    /**
     * In dp; converted with dip2px for the left limit, the right limit and the right-edge snap
     * position.
     */
    private int edgeMargin = 5; //悬浮窗距离屏幕两侧的边距
    private int topMargin = 70; //悬浮窗上边界和状态栏的间距
    /**
     * Subtracted from the bottom limit on the right side (bottomOffset) or the left side
     * (bottomMargin); both start at zero, so the limit is then only screen height minus view
     * height minus navigation bar.
     */
    protected int bottomOffset = 0, bottomMargin = 0; //悬浮窗下方控制
    protected WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    @SuppressLint("StaticFieldLeak")
    protected FrameLayout rootLayout;//根布局
    private DisplayMetrics displayMetrics;
    /**
     * needAddView makes init run once, makes attachWindow choose addView over updateViewLayout,
     * and blocks updateLocation from touching the window before it is attached.
     */
    protected boolean inited, needAddView = true;
    /**
     * downX/downY are the finger's offset inside the view at ACTION_DOWN; rawX/rawY are the latest
     * screen coordinates, with the status bar height already taken off rawY.
     */
    private float downX, downY, rawX, rawY;
    /**
     * Measured at ACTION_DOWN and zero until the first touch; the bottom-limit methods substitute
     * 143 dp for a zero height.
     */
    private int viewWidth, viewHeight; //浮窗宽高

    /**
     * The child view stays reachable while rootLayout holds it as a child; onAnimFinished still
     * checks get() for null.
     */
    protected WeakReference<FloatBallChildView> childViewRef;//浮窗子视图
    protected WeakReference<Context> contextRef;
    protected FrameAnimHelper stateHelper;

    /***当前状态***/
    private static int currentMode;
    protected FloatBallActionListener floatListener;
    /**
     * The score and total are pushed to the child view when its animation ends; reportLevel is
     * passed to submitPoints.
     */
    protected int integralScore, integralTotal, reportLevel;
    /**
     * Opened through ARouter's AppProvider when the docked ball is clicked and the URL is
     * non-empty.
     */
    protected static String jumpUrl;

    /**
     * Runs once per needAddView cycle: it stores the context, sets the mode, reads the display
     * size, creates the window if needed and resets the touch coordinates.
     */
    protected void init(int mode, Context context) {
        if (needAddView) {
            contextRef = new WeakReference<>(context);
            inited = true;
            currentMode = mode;
            windowManager = (WindowManager) contextRef.get().getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            // getRealMetrics covers the full display including system bars, which is why the
            // bottom limits subtract the navigation bar height themselves.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                defaultDisplay.getRealMetrics(displayMetrics);
            } else {
                defaultDisplay.getMetrics(displayMetrics);
            }
            // An existing rootLayout is kept as is, so a repeated init does not rebuild or re-add
            // the view.
            if (rootLayout == null) {
                createFloatView(mode);
            }
            needAddView = false;
            downX = 0f;downY = 0f;rawY = 0f;rawX = 0f;
            LogUtil.i("initFloatWindow--");
        }
    }

    /**
     * Order matters: the parameters are positioned before the view is added, and setupListeners
     * needs the child view that addChildView creates. Any exception is printed and swallowed, so
     * init still completes.
     */
    private void createFloatView(int mode) {
        try {
            layoutParams = new WindowManager.LayoutParams();
            // The overlay window type depends on the API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //TYPE_APPLICATION_OVERLAY 只能在Android 8.0及以上系统使用
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = 66056;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Placed before the view is measured, so the bottom limit uses the 143 dp fallback
            // height.
            applyPosition(mode); // 初始化位置
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            rootLayout = new FrameLayout(contextRef.get());
            addChildView();
            attachWindow();
            setupListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a 1080-pixel-wide screen where 5 dp is 15 px and 87 dp is 261 px, mode 1 gives x = 1080
     * - 15 - 261 = 804.
     */
    private void applyPosition(int mode) {
        if (mode == 1) {
            layoutParams.x = getRightLimit();
            layoutParams.y = getBottomLimitForRight();
        } else {
            layoutParams.x = getLeftLimit();
            layoutParams.y = getTopLimit();
        }
    }

    /**
     * The child fills rootLayout; only a weak reference is kept here.
     */
    private void addChildView() {
        childViewRef = new WeakReference<>(new FloatBallChildView(contextRef.get()));
        rootLayout.addView(childViewRef.get(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The first call adds the window; later calls only move it. Failures are printed and
     * swallowed.
     */
    private void attachWindow() {
        try {
            if (needAddView) {
                windowManager.addView(rootLayout, layoutParams);
                needAddView = false;
            } else {
                windowManager.updateViewLayout(rootLayout, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks act only when x sits exactly on the left limit or on the right snap position, so a
     * ball that is mid-animation or was left off an edge ignores taps.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FloatBallManager.class);
                if (layoutParams.x == getLeftLimit() ||
                        layoutParams.x == displayMetrics.widthPixels - viewWidth - DensityUtil.dip2px(contextRef.get(), edgeMargin)) {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        ARouter.getInstance().navigation(AppProvider.class)
                                .openUri(Uri.parse(jumpUrl));
                    }
                }
            }
        });
        // TouchListener returns false, so the view's own click handling still receives the
        // gesture.
        rootLayout.setOnTouchListener(new TouchListener());
        childViewRef.get().getCircleProgressWidget().setOnTimeProgressListener(new ProgressTimeListener());
        childViewRef.get().setOnAnimFinishListener(new FloatBallChildCallback());
    }

    /**
     * When the child animation ends, the ball flags are re-enabled, the score text is refreshed
     * and the mode-specific follow-up runs.
     */
    private class FloatBallChildCallback implements FloatBallChildView.AnimFinishListener {
        @Override
        public void onAnimFinished() {
            FloatBallFlags.isFloatBallEnabled = true;
            FloatBallFlags.isGainPointsRequesting = false;
            if (childViewRef.get() != null) {
                childViewRef.get().setIntegralInfo(integralScore, integralTotal);
            }
            // Mode 7 reports to the listener. Mode 1 posts an event and, if the showing flag is
            // set, reports the play state (1,1) once and clears the flag.
            if (currentMode == 7 && floatListener != null) {
                floatListener.onRedPacketAnimEnd();
            } else if (currentMode == 1) {
                EventBusUtil.post(new EndIntegralAnimationEvent());
                if (FloatBallFlags.isFloatBallShowing) {
                    FloatBallManager2.getInstance().reportPlayStatus(1,1);
                    FloatBallFlags.isFloatBallShowing = false;
                }
            }
        }

        @Override
        public void onTextClicked() {
            if (floatListener != null) {
                floatListener.onBubbleClick();
            }
        }

        @Override
        public void onTextAutoHidden() {
        }
    }

    /**
     * Start, pause and repeat of the ring are forwarded to floatListener unchanged.
     */
    private class ProgressTimeListener implements CircleProgressView.ProgressListener {
        @Override
        public void onProgressStart() {
            if (floatListener != null) {
                floatListener.onTimerStart();
            }
        }

        @Override
        public void onProgressPause() {
            if (floatListener != null) {
                floatListener.onTimerPause();
            }
        }

        @Override
        public void onProgressRepeat() {
            if (floatListener != null) {
                floatListener.onLoopFinished();
            }
        }

        @Override
        public void onProgressUpdate(float progress) {
            // 進度滿環且尚未領取時觸發
            if (progress == 100 && !FloatBallParams.hasGainedIntegral()) {
                FloatBallParams.setGainIntegralTime(System.currentTimeMillis()); // 設置領取積分時間
                if (currentMode == 7 && floatListener != null) {
                    floatListener.onAllLoopsFinished();
                } else if (currentMode == 1) {
                    FloatBallManager2.getInstance().submitPoints(reportLevel);
                }
            }
        }
    }

    /**
     * Stores the raw coordinates for every action before dispatching, so the move and up handlers
     * see the current finger position.
     */
    private class TouchListener implements View.OnTouchListener {
        @Override @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            rawX = event.getRawX();
            rawY = event.getRawY() - FloatBallParams.getStatusBarHeight(contextRef.get());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp(event);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    onTouchOutside(event);
                    break;
            }
            return false;
        }
    }

    /**
     * Keeping the finger's offset inside the view lets a move keep that same point under the
     * finger.
     */
    private void onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        viewWidth = rootLayout.getWidth();
        viewHeight = rootLayout.getHeight();
    }

    /**
     * For example, a down at (30, 40) inside the view and a raw position of (500, 900) put the
     * window at (470, 860).
     */
    private void onTouchMove(MotionEvent event) {
        updateLocation(rawX - downX, rawY - downY); // 更新悬浮窗位置
    }

    private void onTouchUp(MotionEvent event) {
        settleToEdge(); // 落定到边缘
    }

    private void onTouchOutside(MotionEvent event) {
    }

    /**
     * The side is chosen by the finger's x: on a 1080-pixel screen rawX 540 goes left and 541 goes
     * right. y is clamped to [topLimit, bottomLimit]. The end values are written into layoutParams
     * first, but the first animation frame resets them to the start, and the 200 ms linear
     * animation then moves the window to the end.
     */
    private void settleToEdge() {
        final int startX = layoutParams.x;
        final int startY = layoutParams.y;
        final int endX, bottomLimit;

        // 水平靠边
        if (rawX <= displayMetrics.widthPixels / 2) {
            endX = layoutParams.x = getLeftLimit();
            bottomLimit = getBottomLimitForLeft();
        } else {
            endX = layoutParams.x = displayMetrics.widthPixels - viewWidth - DensityUtil.dip2px(contextRef.get(), edgeMargin);
            bottomLimit = getBottomLimitForRight();
        }

        // 垂直边界限制
        int topLimit = getTopLimit();
        if (startY > bottomLimit) {
            layoutParams.y = bottomLimit;
        } else if (startY <= topLimit) {
            layoutParams.y = topLimit;
        } else {
            layoutParams.y = startY;
        }

        ValueAnimator anim = ValueAnimator.ofObject(new PointEvaluator(), new Point(startX, startY), new Point(endX, layoutParams.y));
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                float x = point.x;
                float y = point.y;
                updateLocation(x, y);
            }
        });
        anim.start();
    }

    /**
     * Interpolates each coordinate linearly and truncates to int; at fraction 0.5 from (0, 100) to
     * (800, 300) it gives (400, 200).
     */
    private static class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point pointA = (Point) startValue;
            Point pointB = (Point) endValue;
            int x = (int) (pointA.x + ((pointB.x - pointA.x) * fraction));
            int y = (int) (pointA.y + (fraction * (pointB.y - pointA.y)));
            return new Point(x, y);
        }
    }

    /***更新悬浮窗位置***/
    protected void updateLocation(float x, float y) {
        LogUtil.d("updateLocation--");
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        if (!needAddView && rootLayout != null) {
            try {
                windowManager.updateViewLayout(rootLayout, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns an array resource into its resource ids; an entry that is not a reference becomes 0.
     * The TypedArray is recycled before returning.
     */
    protected int[] loadResourceIds(int resId) {
        TypedArray typedArray = contextRef.get().getResources().obtainTypedArray(resId);
        int[] frameIds = new int[typedArray.length()];
        for (int i = 0; i < frameIds.length; i++) {
            frameIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return frameIds;
    }

    /**
     * Moves the ball only when the state differs from currentMode, so repeating the same state
     * never repositions it. State 1 targets bottom right; any other state targets top left.
     */
    protected void setState(int state) {
        float destX, destY;
        if (state == 1) {
            destX = getRightLimit();
            destY = getBottomLimitForRight();
        } else {
            destX = getLeftLimit();
            destY = getTopLimit();
        }
        if (state != currentMode) {
            currentMode = state;
            updateLocation(destX, destY);
        }
    }

    /******坐标计算******/
    private int getBottomLimitForLeft() {
        if (viewHeight == 0) viewHeight = DensityUtil.dip2px(contextRef.get(), 143);
        int bottomNavHeight = 0;
        if (DensityUtil.hasNavigationBar(contextRef.get())) bottomNavHeight = DensityUtil.getNavigationBarHeight(contextRef.get());
        return displayMetrics.heightPixels - bottomMargin - viewHeight - bottomNavHeight;
    }

    /**
     * Same as the left limit, but subtracts bottomOffset instead of bottomMargin.
     */
    private int getBottomLimitForRight() {
        if (viewHeight == 0) viewHeight = DensityUtil.dip2px(contextRef.get(), 143);
        int bottomNavHeight = 0;
        if (DensityUtil.hasNavigationBar(contextRef.get())) bottomNavHeight = DensityUtil.getNavigationBarHeight(contextRef.get());
        return displayMetrics.heightPixels - bottomOffset - viewHeight - bottomNavHeight;
    }

    private int getTopLimit() {
        return DensityUtil.dip2px(contextRef.get(), topMargin);
    }

    private int getLeftLimit() {
        return DensityUtil.dip2px(contextRef.get(), edgeMargin);
    }

    /**
     * Uses a fixed 87 dp width rather than the measured viewWidth that settleToEdge uses for the
     * right edge.
     */
    private int getRightLimit() {
        return displayMetrics.widthPixels - DensityUtil.dip2px(contextRef.get(),edgeMargin)
                - DensityUtil.dip2px(contextRef.get(),87);
    }
}
