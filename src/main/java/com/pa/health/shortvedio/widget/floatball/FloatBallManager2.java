/*
 * Drives a singleton floating ball that times playback, shows prompt text and plays a red-packet
 * frame animation, building on window, view and flag state it inherits. Callers run init once,
 * then call reportPlayStatus, which passes through handleTimerState: login, the overlay switch and
 * the daily and per-traceId limits are checked before the ball's progress starts and a start time
 * is stamped in FloatBallParams. submitPoints hands a traceId to the presenter, whose result comes
 * back through showGainPoints or showGainPointsError to clear that start time and, in some cases,
 * the in-flight flag in FloatBallFlags. attachWindow hides and pauses the ball, while getTopLimit
 * removes it from the window and resets every flag, so init must run again afterwards.
 */
package com.pa.health.shortvedio.widget.floatball;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.health.sp.AppPrefs;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.pa.health.shortvedio.widget.floatball.flag.FloatBallFlags;
import com.pa.health.shortvedio.widget.floatball.listener.FloatBallActionListener;
import com.pa.health.shortvedio.widget.floatball.base.FloatBallContract;
import com.pa.health.shortvedio.widget.floatball.base.FloatBallPresenterImpl;
import com.pa.health.shortvedio.widget.floatball.util.FloatBallParams;
import com.pa.health.shortvedio.widget.floatball.util.FrameAnimHelper;
import com.cylevo.event.DescriptionEvent;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

import java.lang.ref.WeakReference;

/**
 * 类的描述：支持后台计时的浮球
 */
public class FloatBallManager2 extends FloatBallManager implements FloatBallContract.View2{

  /**
   * Volatile so the double-checked locking in getInstance never publishes a partly built object to
   * another thread.
   */
  private static volatile FloatBallManager2 instance;

  private FloatBallContract.Presenter presenter;

  private FloatBallManager2(){

  }

  /**
   * Bound to the main looper, so the posts from startRedbagFrameAnim and showGainPoints run on the
   * UI thread; attachWindow and getTopLimit clear everything queued on it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Static so ProgressRunnable can read it; the value is read when the runnable runs, not when it
   * is posted.
   */
  static int redbagFrame ;

  public static FloatBallManager2 getInstance(){
    if (instance == null){
      synchronized (FloatBallManager2.class){
        if (instance == null){
          instance = new FloatBallManager2();
        }
      }
    }
    return instance;
  }

  /**
   * Sets up the presenter, margins, animation time, colours and jump URL, then shows the one-time
   * guide text for frameIndex.
   */
  public void init(Context context, int frameIndex, long animDuring, int bottomMargin, int bottomOffset, String jumpUrl) {
    presenter = new FloatBallPresenterImpl(this);
    this.bottomMargin = bottomMargin;
    this.bottomOffset = bottomOffset;
    FloatBallManager manager = getInstance();
    // The two-argument init runs on the singleton before the later steps, because setAnimTime2 and
    // applyColorStyle read childViewRef and contextRef.
    manager.init(frameIndex, context);
    // The duration is scaled by 1000 before it reaches the view, e.g. 30 becomes 30000.
    setAnimTime2(animDuring * 1000);
    applyColorStyle( contextRef.get() , frameIndex);
    FloatBallManager2.jumpUrl = jumpUrl;
    showGuidePopup(frameIndex);
    LogUtil.e("FloatProgressBall", "init--");
    if(contextRef != null && contextRef.get() != null && !FloatBallParams.hasOverlayPermission(contextRef.get().getApplicationContext())){
      LogUtil.e("FloatProgressBall", "无浮窗权限 return");
      return ;
    }
  }

  /***
   *显示浮窗
   *industry : 1全拼金融  0 0巴视频
   */
  public void createFloatView(int industry) {
    if (contextRef != null && contextRef.get() != null && windowManager != null && rootLayout != null && !rootLayout.isShown() && setupListeners()) {
      applyColorStyle(contextRef.get(),industry);
      setState(industry);
      rootLayout.setVisibility(View.VISIBLE);
      LogUtil.e("FloatProgressBall", "showWindow--");
    }
  }

  /**
   * 隐藏浮球
   */
  public void attachWindow() {
    if (windowManager != null && rootLayout != null && rootLayout.isShown() && setupListeners()) {
          rootLayout.setVisibility(View.GONE);
          if(childViewRef != null){
            getBottomLimitForRight();
            if(stateHelper != null && stateHelper.isRendering()){
              stateHelper.release();
              stateHelper = null;
              childViewRef.get().resetState();
              if(handler!= null){
                handler.removeCallbacksAndMessages(null);
              }
              FloatBallFlags.isFloatBallEnabled = true;
            }
            // Stops listening for presenter results and drops the in-flight flag, so the next
            // report is not blocked by an answer that will now be ignored.
            presenter.unRegisterDispose();
            FloatBallFlags.isGainPointsRequesting = false;
          }
      LogUtil.e("FloatProgressBall", "hindWindow--");
    }
  }


  /**
   * Only reports the inherited inited flag, which getTopLimit sets to false; every show, hide and
   * timing path checks it.
   */
  public boolean setupListeners() {
    return inited;
  }

  /**
   * 设置浮窗监听
   */
  public void setListener(FloatBallActionListener manager) {
    this.floatListener = manager;
  }


  /**
   * When the view is missing, a NullPointerException is built and caught only so its message is
   * logged at debug level; nothing reaches the caller. The same pattern repeats in the setters
   * below.
   */
  public void settleToEdge() {
    if (childViewRef != null && childViewRef.get() != null){
      childViewRef.get().hideTexts();
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }

  public void applyPosition(int report) {
    this.reportLevel = report;
    FloatBallParams.setPositionFlag(false);
  }


  /**
   * Returns the view's current progress percent, or 0 when no view is attached.
   */
  public float getBottomLimitForLeft() {
    if (childViewRef != null && childViewRef.get() != null){
      LogUtil.e("FloatProgressBall", "当前进度：" + childViewRef.get().getProgressPercent());
      return childViewRef.get().getProgressPercent();
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
      return 0;
    }
  }


  /**
   * 浮窗显示文案
   * @param type  0巴视频，1金融
   * @param statusCode 0未登录，1已登录
   * @param text  内容
   */
  public void showPopText(int type,int statusCode, String text) {
    if (childViewRef != null && childViewRef.get() != null){
      childViewRef.get().showText(type,text);
      FloatBallParams.recordPopShown(type,statusCode);
      LogUtil.e("FloatProgressBall", "showFLoatPopText--statusCode=="+statusCode);
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }


  /**
   * 上报当前播放状态 计时 or 不计时
   *@param type  0巴视频，1金融
   * @param statusCode :1已登录
   */
  public void reportPlayStatus(int type ,int statusCode) {
    if (childViewRef != null && childViewRef.get() != null){
      handleTimerState(type,statusCode);
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }


  /**
   * The score is applied only while the window exists and init has succeeded; otherwise it is
   * silently skipped, and the log line is written only when the view itself is missing.
   */
  public void setIntegralInfo2(int score ,int total) {
    if(childViewRef!= null && childViewRef.get() != null){
      if (windowManager != null && rootLayout != null && setupListeners()) {
        childViewRef.get().setIntegralInfo(score,total);
      }
    }else {
      LogUtil.e("FloatProgressBall", "setIntegralInfo for object is null");
    }
  }


  /**
   * Pauses the view's progress; attachWindow calls it before releasing the animation.
   */
  public void getBottomLimitForRight() {
    if (childViewRef != null && childViewRef.get() != null){
      childViewRef.get().stopProgress();
      LogUtil.e("FloatProgressBall", "pauseProgress--");
    }else {
      try {
        throw new NullPointerException("mFloatBallView is null.do you init the FloatWindow");
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }


  public void setAnimTime2(long animateDuration) {
    if (childViewRef != null && childViewRef.get() != null){
      childViewRef.get().setAnimTime(animateDuration);
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }


  public void setBgArcStyle2(int color, int width) {
    if (childViewRef != null && childViewRef.get() != null){
      childViewRef.get().setBgArcStyle(color,width);
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }


  public void setCenterBgColor2(int color ) {
    if (childViewRef != null && childViewRef.get() != null){
      childViewRef.get().setCenterBgColor(color);
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }


  /**
   * handleTimerState passes 1 when a limit is reached, and startRedbagFrameAnim passes 0 before
   * the animation.
   */
  public void setProgressPercent2(int progressPercent) {
    if (childViewRef != null && childViewRef.get() != null){
      childViewRef.get().setProgressPercent(progressPercent);
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }


  public void startRedbagAnim(int redbagFrame, int integralScore, int integralTotal) {
    if (childViewRef != null && childViewRef.get() != null){
      startRedbagFrameAnim(redbagFrame,integralScore,integralTotal);
      LogUtil.e("FloatProgressBall", "startRedbagFrameAnim--");
    }else {
      try {
        throw  new NullPointerException("mFloatBallView is null.do you init the FloatWindow" );
      }catch (Exception ex){
        LogUtil.d("FloatProgressBall", ex.getMessage());
      }
    }
  }


  /**
   * Full teardown. The removal is wrapped in a try block so that the handler, presenter and flag
   * resets below still run if removeView throws.
   */
  public void getTopLimit() {
    try {
      if (stateHelper!= null){
        stateHelper.release();
        stateHelper = null;
      }
      if (windowManager != null && rootLayout != null) {
        windowManager.removeView(rootLayout);
        rootLayout = null;
        windowManager = null;
        floatListener = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if(handler!= null){
      handler.removeCallbacksAndMessages(null);
    }
    if(presenter != null){
      presenter.unRegisterDispose();
    }
    // needAddView set to true and inited set to false force a new init; the flags return to their
    // defaults (enabled, not requesting, not showing).
    needAddView = true ;
    inited = false;
    FloatBallFlags.isFloatBallEnabled = true;
    FloatBallFlags.isGainPointsRequesting = false;
    FloatBallFlags.isFloatBallShowing = false;
    LogUtil.e("FloatProgressBall", "releaseFloatBall--");
  }

  //根据行业区分浮窗样式
  private void applyColorStyle(Context context, int industry){
    if(industry == 1){
      setBgArcStyle2(
              context.getResources().getColor(R.color.shortvideo_color_FFFFFF_90Per),
              DensityUtil.dp2px(context, 2));
      setCenterBgColor2(context.getResources().getColor(R.color.shortvideo_color_FFFFFF_90Per));
    }else{
      setBgArcStyle2(
              context.getResources().getColor(R.color.shortvideo_color_floatball),
              DensityUtil.dp2px(context, 2));
      setCenterBgColor2(context.getResources().getColor(R.color.shortvideo_color_floatball));
    }
  }

  /**
   * Shows the guide only once per frameIndex: the preference keyed by its string (e.g. "7") is
   * cleared before the text is shown. frameIndex 1 gets the content text; any other value gets the
   * video text.
   */
  private void showGuidePopup(int frameIndex){
    if (AppPrefs.isFloatballUseState(frameIndex + "")) {
      AppPrefs.setFloatballUseState(frameIndex + "", false);
      if (frameIndex == 1) {
        showPopText(frameIndex, 1, contextRef.get().getString(R.string.shortvideo_floatpop_content));
      }else{
        showPopText(frameIndex, 1, contextRef.get().getString(R.string.shortvideo_floatpop_video));
      }
    }
  }

  /**
   * Does nothing unless the window exists, init has succeeded and the overlay switch is on. Only
   * frameIndex 1 and 7 start timing; other values pass the gate and do nothing.
   */
  private void handleTimerState(int frameIndex, int statusCode){
    if (windowManager != null && rootLayout != null && setupListeners() && //1、无浮窗 ， 降级
    contextRef != null && contextRef.get() != null && FloatBallParams.isFloatEnabled(contextRef.get().getApplicationContext())){ //2、后台开关接口不可用，降级
      // statusCode must be exactly 1 and the user logged in; otherwise attachWindow hides and
      // pauses the ball.
      if (ShortVideoRouter.isLoggedIn() && statusCode == 1){  //3、判断登录、isShowTimerFromApi
        //4、单条和单日时长是否达到上限？ 根据类型区分，traceId区分
        String longVideoTraceId = FloatBallParams.getLongVideoTraceId();
        String shortVideTraceId = FloatBallParams.getShortVideoTraceId();
        if(frameIndex == 1){
          // frameIndex 1 also checks the daily limit; frameIndex 7 below checks only the two
          // traceIds.
          if(FloatBallParams.isDailyLimitReached(frameIndex)    //单类型当日达到上限或账号有风险
                  || FloatBallParams.isTraceIdLimitReached(System.currentTimeMillis()+"",longVideoTraceId) //当前traceId已达上限
                  || FloatBallParams.isTraceIdLimitReached(System.currentTimeMillis()+"",shortVideTraceId)){
            setProgressPercent2(1);
            LogUtil.e("FloatProgressBall", "单篇文章已达上限、用户已达单日上限或账号有风险");
          }else{
            // For frameIndex 1 the ball must already be visible; frameIndex 7 instead calls
            // createFloatView to show it.
            if(rootLayout.isShown() && rootLayout.getVisibility() != View.GONE){
              //是否处于积分请求的状态
              if(FloatBallFlags.isGainPointsRequesting){
                LogUtil.e("FloatProgressBall", "有在途积分任务未完成--");
              }else{
                //5、浮球是否可显示状态
                if(FloatBallFlags.isFloatBallEnabled ){
                  childViewRef.get().startProgress();
                  FloatBallFlags.isFloatBallShowing = false;
                }else{
                  FloatBallFlags.isFloatBallShowing = true;
                }
                // Stamped only when it is 0, so repeated reports during playback keep the first
                // start time; showGainPoints and showGainPointsError reset it to 0.
                if(FloatBallParams.getStartTime() == 0){
                  FloatBallParams.setStartTime(System.currentTimeMillis());
                }
                LogUtil.e("FloatProgressBall", "开始计时");
              }
            }else{
              LogUtil.e("FloatProgressBall", "floatBall is Hidden--");
            }
          }
        }else if(frameIndex == 7){
          if(FloatBallParams.isTraceIdLimitReached(System.currentTimeMillis()+"",longVideoTraceId) //当前traceId已达上限
                  || FloatBallParams.isTraceIdLimitReached(System.currentTimeMillis()+"",shortVideTraceId)){
            createFloatView(frameIndex);
            setProgressPercent2(1);
            LogUtil.e("FloatProgressBall", "该条视频已达上限、用户已达单日上限或账号有风险");
          }else{
            if(FloatBallFlags.isGainPointsRequesting){
              LogUtil.e("FloatProgressBall", "有在途积分任务未完成--");
            }else{
              createFloatView(frameIndex);
              if(FloatBallFlags.isFloatBallEnabled ){
                childViewRef.get().startProgress();
              }
              if(FloatBallParams.getStartTime() == 0){
                FloatBallParams.setStartTime(System.currentTimeMillis());
              }
              LogUtil.e("FloatProgressBall", "开始计时");
            }
          }
        }
      }else{
        attachWindow();
        LogUtil.e("FloatProgressBall", "未登录或isShowTimerFromApi为不可用 --"+statusCode);
      }
    }
  }

  /**
   * Stores the frame and scores, zeroes progress and disables the ball before the animation
   * starts, so concurrent play reports will not restart progress.
   */
  private void startRedbagFrameAnim(int redbagFrame , int iScore, int tScore ){
    FloatBallManager2.redbagFrame = redbagFrame;
    integralScore = iScore;
    integralTotal = tScore;
    setProgressPercent2(0);
    FloatBallFlags.isFloatBallEnabled = false;
    // The helper is built lazily and reused, then set to null by attachWindow or getTopLimit when
    // they release it.
    if(stateHelper == null){
      stateHelper = new FrameAnimHelper(childViewRef.get().getImageViewAnim(), loadResourceIds(R.array.loading_anim_v2));
    }
    stateHelper.start();
    if(handler == null){
      handler = new Handler(Looper.getMainLooper());
    }
    // Posted so startIntegrateAnim runs on the main thread after the animation has started.
    handler.post(new ProgressRunnable(this));
  }

  /**
   * Holds the manager weakly, so a queued post does not keep it alive.
   */
  private static class ProgressRunnable implements Runnable {
    private WeakReference<FloatBallManager> ballRef;
    private ProgressRunnable(FloatBallManager ball) {
      ballRef = new WeakReference<>(ball);
    }
    @Override
    public void run() {
      // Reads the static redbagFrame at run time, so if a second call changes it before this runs,
      // the newer frame is used.
      ballRef.get().childViewRef.get().startIntegrateAnim(redbagFrame);
    }
  }

  /**
   * 请求服务端进行积分核实
   *@param type  0巴视频，1金融
   */
  public void submitPoints(int type ){
    String traceId = "";
    try {
      SpartaHandler handler = new SpartaHandler(contextRef.get());
      traceId = handler.getResponsed();
    } catch (Exception e) {
      e.printStackTrace();
    }
    presenter.requestGainPoints(type,1,traceId);
  }

  /**
   * Left empty; no loading UI is shown for the points request.
   */
  @Override
  public void hideLoadingView() {

  }

  @Override
  public void showLoadingView() {

  }

  /**
   * Clears the start time so the next report starts a new timing period, and stores the totals
   * from the response.
   */
  @Override
  public void showGainPoints(GainPointsBean bean) {
    //停止计时
    FloatBallParams.setStartTime(0L);
    integralScore = bean.totalPoint;
    integralTotal = bean.maxPoint;
    // The in-flight flag is cleared 100 ms later only when statusCode is not 1; with 1 it stays
    // set until attachWindow, getTopLimit or an error clears it.
    if(bean.statusCode != 1){
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          FloatBallFlags.isGainPointsRequesting = false;
        }
      },100);
    }
    try{
      // Subscribers receive the whole bean as a JSON string; a serialisation or posting failure is
      // caught so that the totals above stay updated.
      EventBusUtil.post(new DescriptionEvent(JSON.toJSONString(bean)));
      LogUtil.e("FloatProgressBall", "postEventBus--");
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public void showGainPointsError(String msg) {
    //停止计时
    FloatBallParams.setStartTime(0L);
    FloatBallFlags.isGainPointsRequesting = false;
    if(!TextUtils.isEmpty(msg)){
      ToastUtil2.getInstance().show(msg);
    }
    LogUtil.d("FloatProgressBall", "onGainPointsFailed--");
  }

}
