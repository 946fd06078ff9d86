/*
 * Static, process-wide controller for a floating overlay that plays a live stream in a small box
 * that can be dragged and snaps to the left or right screen edge. show builds the player on first
 * use, or restarts it and seeks forward, then builds the overlay with a close button once and
 * attaches it to the WindowManager. hide and resume pause or restart playback and toggle
 * visibility; dismiss stops playback, removes the overlay and resets state so the next show
 * rebuilds both. Starting and stopping playback also requests and abandons audio focus. Weakly
 * held callbacks hear onShow and onHide, and tapping a docked box opens the full live room.
 */
package com.talvoro.live.countdown;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbedor.live.player.IPlayerCallback;
import com.calbedor.live.player.LivePlayerView;
import com.calbedor.live.player.LiveShow;
import com.calbedor.live.player.model.LiveRoomStatus;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.live.LiveProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.talvoro.live.R;
import com.talvoro.live.event.LiveTimestampEvent;
import com.talvoro.live.view.PAHPlayerTipsView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatWindowManager {

    private static WindowManager windowManager;
    @SuppressLint("StaticFieldLeak")
    private static FrameLayout floatView;
    /**
     * Shared by placement, dragging, snapping and the tap check, which reads x to decide whether
     * the box is docked at an edge.
     */
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Kept through hide; only dismiss clears it, which makes the next show create and configure a
     * new player.
     */
    private static LivePlayerView player;
    /**
     * True while the overlay is not attached: addOrUpdateView then adds instead of updating, and
     * moveTo skips layout updates.
     */
    private static boolean needsAddView = true;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static String roomId;
    /**
     * Set by show and cleared only by dismiss, so a hidden overlay still reports showing and can
     * be resumed.
     */
    private static boolean showing;

    private static PAHPlayerTipsView tipsView;

    /**
     * Finger offset inside the view at ACTION_DOWN, subtracted during a drag so the grabbed point
     * stays under the finger.
     */
    private static float downX;
    private static float downY;

    /**
     * Last finger position in screen pixels, with the status bar height taken off y; rawX also
     * picks the side to snap to.
     */
    private static float rawX;
    private static float rawY;

    private static DisplayMetrics displayMetrics;
    /**
     * Weak references let registered callbacks be collected without unregistering; cleared entries
     * are skipped when notifying.
     */
    private static List<WeakReference<FloatWindowCallback>> callbacks = new ArrayList<>();

    /**
     * Player position saved when the room is opened from the overlay; show seeks only to a
     * position later than this.
     */
    private static long lastPosition;

    /**
     * liveRoomId, liveType, urlType and delayTime only configure a newly created player, and
     * portrait only a newly built window; when these are reused the arguments are ignored.
     */
    public static void show(Context context, int liveType, String liveRoomId, String roomId, String urlType, int delayTime, boolean portrait, long currentPosition) {
        appContext = context;
        FloatWindowManager.roomId = roomId;
        showing = true;
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // On reuse, with lastPosition 120000 and currentPosition 150000, the player restarts and
        // seeks to 150000; with a currentPosition of 100000 it restarts without seeking.
        if (null == player) {
            initPlayer(context, liveRoomId, liveType, urlType, delayTime);
        } else {
            startPlayer();
            if(lastPosition < currentPosition){
                player.seekTo(currentPosition);
            }
        }
        if (null == floatView) {
            createFloatWindow(portrait);
        }
        if (windowManager != null && floatView != null) {
            floatView.setVisibility(View.VISIBLE);
            notifyShow();
        }
        // From here on, moves update the window's layout; drag state is zeroed so an offset from
        // an earlier gesture is not reused.
        needsAddView = false;
        downX = 0;
        downY = 0;
        rawX = 0;
        rawY = 0;
    }

    public static void addCallback(FloatWindowCallback callback) {
        // Duplicates are kept, so a callback added twice is notified twice.
        callbacks.add(new WeakReference<>(callback));
    }

    public static void removeCallback(FloatWindowCallback callback) {
        // Walks backwards so removals do not shift entries not yet visited, and prunes cleared
        // references on the way. It stops at the first match, so each duplicate needs its own
        // call.
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            WeakReference<FloatWindowCallback> reference = callbacks.get(index);
            if (null == reference || null == reference.get()) {
                callbacks.remove(reference);
                continue;
            }

            if (reference.get() == callback) {
                callbacks.remove(reference);
                return;
            }
        }
    }

    private static void initPlayer(Context context, String liveRoomId, int liveType, String urlType, int delayTime) {
        // SDK id and key come from LiveFloatConfig and differ between staging and other builds.
        LiveShow.init(LiveFloatConfig.getSdkId(), LiveFloatConfig.getSdkKey(), LiveFloatConfig.getEnvValue(), LiveFloatConfig.getEnvValue());
        player = new LivePlayerView(context);
        player.setUrlType(urlType);
        player.setDelayTime(delayTime);
        player.setLiveRoomId(liveRoomId, liveType);
        // The tips view sits over the video inside the player and shows either a loading state or
        // nothing, driven by the state callback below.
        tipsView = new PAHPlayerTipsView(context);
        player.addView(tipsView);
        player.setPlayerCallback(new IPlayerCallback() {
            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onLiveRoomStatus(LiveRoomStatus status) {
                // Room status drives playback: living starts playback if it is not already
                // playing, paused pauses, and over stops and abandons focus; any other status is
                // ignored.
                if (LiveRoomStatus.STATUS_LIVING == status) {
                    startPlayer();
                } else if (LiveRoomStatus.STATUS_PAUSE == status) {
                    pausePlayer();
                } else if (LiveRoomStatus.STATUS_OVER == status) {
                    stopPlayer();
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // state codes reported by the live player
                switch (playState) {
                    // -1 and 8 stop playback and show loading, 5 shows loading only, and 3 and 6
                    // clear the tips; every other code changes nothing.
                    case -1:
                    case 8:
                        stopPlayer();
                        if (tipsView != null) {
                            tipsView.showLoading();
                        }
                        break;
                    case 5:
                        if (tipsView != null) {
                            tipsView.showLoading();
                        }
                        break;
                    case 3:
                    case 6:
                        if (tipsView != null) {
                            tipsView.hideAll();
                        }
                        break;
                }
            }

            @Override
            public void onMobileNetworkPlay() {
                ToastUtil2.getInstance().show(appContext.getResources().getString(R.string.live_net_state_change));
            }

            @Override
            public void onFirstFrame() {

            }

            @Override
            public void onGetRoomInfo(boolean b) {

            }
        });
    }

    /**
     * A 30dp close icon pinned top-right with 3dp margins and 5dp padding. Clicks that ClickGuard
     * judges too fast are dropped; others dismiss the overlay fully rather than hiding it.
     */
    private static void addCloseButton() {
        ImageView closeButton = new ImageView(appContext);
        closeButton.setImageResource(R.mipmap.live_ic_close);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            DensityUtils.dpToPx(appContext, 30),
            DensityUtils.dpToPx(appContext, 30));
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.rightMargin = DensityUtils.dpToPx(appContext, 3);
        params.topMargin = DensityUtils.dpToPx(appContext, 3);
        int padding = DensityUtils.dpToPx(appContext, 5);
        closeButton.setPadding(padding, padding, padding, padding);
        closeButton.setLayoutParams(params);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, FloatWindowManager.class);
                if (ClickGuard.isFastClick()) {
                    return;
                }
                dismiss();
            }
        });
        floatView.addView(closeButton, params);
    }

    private static void createFloatWindow(boolean portrait) {
        try {
            layoutParams = new WindowManager.LayoutParams();
            // API 26+ allows only TYPE_APPLICATION_OVERLAY for app overlays, so older versions use
            // TYPE_PHONE; both need the permission that OverlayPermissionHelper checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // Not focusable, so key events and the soft keyboard keep going to the app window
            // underneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-left gravity makes x and y plain pixel offsets from the top-left corner, which
            // the drag and snap arithmetic relies on.
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Portrait gives a 145x81dp box whose left edge is 150dp from the right screen edge;
            // landscape gives a 100x164dp box flush with the right edge. At density 3 on a
            // 1080px-wide screen, portrait gives x 630 and width 435, leaving a 15px gap on the
            // right.
            if (portrait) {
                layoutParams.x = DensityUtils.screenWidth(appContext) - DensityUtils.dpToPx(appContext, 150);
                layoutParams.y = DensityUtils.screenHeight(appContext) - DensityUtils.dpToPx(appContext, 170);
                layoutParams.width = DensityUtils.dpToPx(appContext, 145);
                layoutParams.height = DensityUtils.dpToPx(appContext, 81);
            } else {
                layoutParams.x = DensityUtils.screenWidth(appContext) - DensityUtils.dpToPx(appContext, 100);
                layoutParams.y = DensityUtils.screenHeight(appContext) - DensityUtils.dpToPx(appContext, 200);
                layoutParams.width = DensityUtils.dpToPx(appContext, 100);
                layoutParams.height = DensityUtils.dpToPx(appContext, 164);
            }
            if (player != null) {
                player.setDisplayAspectRatio(2);
            }
            floatView = new FrameLayout(appContext);
            // The player fills the container; the close button is added afterwards so it draws on
            // top of the video.
            floatView.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addCloseButton();
            // Attaches the container with the params above, adding it rather than updating while
            // needsAddView is true.
            addOrUpdateView();
            setClickListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                floatView.setClipToOutline(true);
                floatView.setOutlineProvider(new RoundOutlineProvider(DensityUtils.dpToPx(appContext, 8)));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static void addOrUpdateView() {
        try {
            // needsAddView is cleared only after addView returns, so a failed add is tried again
            // as an add next time.
            if (needsAddView) {
                windowManager.addView(floatView, layoutParams);
                needsAddView = false;
            } else {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void setClickListeners() {
        // The touch listener returns false, so the click listener below still receives taps.
        floatView.setOnTouchListener(new FloatTouchListener());
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, FloatWindowManager.class);
                // Opens the room only when the box is docked, meaning x is 0 or the screen width
                // minus the box width, the two values snapToEdge assigns on release.
                if (layoutParams.x == 0 || layoutParams.x == displayMetrics.widthPixels - layoutParams.width) {
                    openLiveRoom();
                }
            }
        });
    }

    private static void openLiveRoom() {
        // The room route carries roomId as a query parameter and is opened through the
        // LiveProvider that ARouter looks up.
        Uri uri = Uri.parse("/live/liveShow");
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        uri = ComponentUtil.buildUri(uri, params);
        ARouter.getInstance().navigation(LiveProvider.class).openLiveRoom(appContext, uri);
        LiveTimestampEvent event = new LiveTimestampEvent();
        // The position falls back to 0 without a player; it is posted on the event bus and saved
        // in lastPosition for the seek check in show.
        long timestamp = 0;
        if(player != null) {
            timestamp = player.getCurrentPosition();
            lastPosition = timestamp;
        }
        event.setTimestamp(timestamp);
        EventBusUtil.post(event);
    }

    public static void hide() {
        // Pauses rather than stops, so the player and audio focus are kept for resume; the overlay
        // stays attached but GONE, and showing stays true.
        pausePlayer();
        if (windowManager != null && floatView != null) {
            floatView.setVisibility(View.GONE);
            notifyHide();
        }
    }

    private static void notifyHide() {
        if (!callbacks.isEmpty()) {
            for (WeakReference<FloatWindowCallback> reference : callbacks) {
                if (null != reference && null != reference.get()) {
                    reference.get().onHide();
                }
            }
        }
    }

    /**
     * 从后台恢复悬浮窗
     */
    public static void resume() {
        // Does not check showing itself; LiveFloatConfig calls it only while isShowing is true and
        // the live room is not on top. startPlayer asks for audio focus again if playback was
        // paused.
        startPlayer();
        if (windowManager != null && floatView != null) {
            floatView.setVisibility(View.VISIBLE);
            notifyShow();
        }
    }

    private static void notifyShow() {
        if (!callbacks.isEmpty()) {
            for (WeakReference<FloatWindowCallback> reference : callbacks) {
                if (reference != null && null != reference.get()) {
                    reference.get().onShow();
                }
            }
        }
    }

    public static void dismiss() {
        try {
            // Stops before clearing the reference so that audio focus is abandoned; callbacks are
            // told onHide before the view is removed.
            stopPlayer();
            player = null;
            if (windowManager != null && floatView != null) {
                notifyHide();
                windowManager.removeView(floatView);
                floatView = null;
            }
        } catch (Exception e) {
            LogUtil.e("FloatWindowUtil", e.getMessage());
            e.printStackTrace();
        }
        // Reset outside the try, so isShowing reports false and the next addOrUpdateView adds
        // rather than updates, even when removal failed.
        needsAddView = true;
        showing = false;
    }

    private static void startPlayer() {
        // Starting only when not already playing keeps repeated calls from requesting audio focus
        // again.
        if (player != null && !player.isPlaying()) {
            player.start();
            AudioFocusHelper.getInstance().requestFocus(appContext);
        }
    }

    private static void pausePlayer() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private static void stopPlayer() {
        // Stops and abandons focus whenever a player exists, whether it is playing or not.
        if (player != null) {
            player.stop();
            AudioFocusHelper.getInstance().abandonFocus(appContext);
        }
    }

    public static boolean isShowing() {
        return showing;
    }

    public static class FloatTouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            // rawY has the status bar height removed before any drag or snap arithmetic uses it.
            rawX = event.getRawX();
            rawY = event.getRawY() - DensityUtils.statusBarHeight(appContext);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onActionDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onActionMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onActionUp(event);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    onActionOutside(event);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the view, so click handling still runs after
            // this bookkeeping.
            return false;
        }

        private void onActionOutside(MotionEvent event) {

        }

        private void onActionUp(MotionEvent event) {
            snapToEdge();
        }

        private void onActionMove(MotionEvent event) {
            // The new top-left is the finger position minus the grab offset: touching 20px into
            // the box at rawX 500 puts x at 480.
            moveTo(rawX - downX, rawY - downY);
        }

        private void moveTo(float x, float y) {
            // Fractions are truncated toward zero; before the overlay is attached only the params
            // change.
            layoutParams.x = (int) x;
            layoutParams.y = (int) y;
            if (!needsAddView && floatView != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
        }

        private void onActionDown(MotionEvent event) {
            downX = event.getX();
            downY = event.getY();
        }

        private void snapToEdge() {
            float start = layoutParams.x;
            // The side is chosen by the finger, not the box. On a 1080px-wide display, rawX 400 is
            // at most 540 and docks left at x 0; rawX 700 docks right at 1080 minus the width.
            if (rawX <= displayMetrics.widthPixels / 2) {
                layoutParams.x = 0;
            } else {
                layoutParams.x = displayMetrics.widthPixels - layoutParams.width;
            }
            // x already holds the target, so the tap check sees a docked value at once. The 300ms
            // animation then moves the window from the old x to the target through moveTo, keeping
            // y.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, layoutParams.x);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    moveTo(value, layoutParams.y);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Told when the overlay becomes visible (show, resume) or hidden (hide, dismiss).
     */
    public interface FloatWindowCallback {
        void onShow();

        void onHide();
    }
}
