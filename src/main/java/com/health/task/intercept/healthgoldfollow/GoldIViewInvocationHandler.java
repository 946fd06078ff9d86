/*
 * Handles calls on a dynamic proxy. A call to a method that carries GoldFollowUpAnnotation is not
 * run at once: it returns null, and the annotation's scene codes are sent through a lazily created
 * GoldFollowPresentImpl that has this object as its view. When the presenter answers, the original
 * method is invoked on target in both outcomes; on success the arguments may be adjusted first,
 * and a dialog is shown afterwards. Methods without the annotation go straight to target. On
 * ON_DESTROY the handler detaches from the lifecycle, destroys the presenter and dismisses a
 * showing dialog.
 */
package com.health.task.intercept.healthgoldfollow;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.bean.AwardInfoBean;
import com.health.dialog.HealthDialogFragments;
import com.health.exercise.integral.bean.HealthRecIntegralBean;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.dialogfragment.BaseDialogFragment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * description：拦截带 GoldFollowUpAnnotation 的方法，先请求跟进弹窗数据，再调用原方法
 */

class GoldIViewInvocationHandler implements LifecycleObserver,GoldFollowContract.GoldFollowView,InvocationHandler {

  private Object target;
  private FragmentActivity activity;
  private GoldFollowContract.GoldFollowPresenter presenter;
  private String sceneCodes;
  private BaseDialogFragment<AbstractInterceptDialogBean> dialogFragment;

  @Override
  public void hideLoadingView() {

  }

  @Override
  public void showLoadingView() {

  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    try {
      if(method.isAnnotationPresent(GoldFollowUpAnnotation.class)){
        GoldFollowUpAnnotation annotation = method.getAnnotation(GoldFollowUpAnnotation.class);
        // Each annotated call uses the sceneCodes of its own annotation.
        if(!TextUtils.equals(sceneCodes, annotation.sceneCodes())){
          sceneCodes = annotation.sceneCodes();
        }
        LogUtil.d(getClass().getSimpleName(), "method=" + method.getName());
        dispatchFollow(sceneCodes,method,args);
        // The caller gets null at once. The real call happens later in a presenter callback, and
        // its return value is dropped there, so an annotated method's result never reaches the
        // caller.
        return null;
      }
    }catch (Exception e){
      // If reading the annotation or dispatching throws, control falls through to the plain
      // invocation below, so the call still runs, only without the follow-up.
      e.printStackTrace();
    }

    try {
      return method.invoke(target,args);
    } catch (InvocationTargetException e) {
      // Unwraps the reflective wrapper so the proxy's caller sees the exception the target method
      // itself threw.
      throw e.getTargetException();
    }
  }
  /**
   * 根据场景码发起关注请求
   */
  private void dispatchFollow(String sceneCodes,Method method, Object[] args){
    // The presenter is built on the first annotated call and reused after that; onDestroy releases
    // it.
    if(presenter == null){
      presenter = new GoldFollowPresentImpl(this);
    }
    presenter.requestFollow(sceneCodes,method, args);
  }

  @Override
  public void onFollowSuccess(Method method, Object[] args,@NonNull AbstractInterceptDialogBean bean) {
    // When the activity is not alive, this returns early, so the original method is skipped as
    // well as the dialog.
    if (!ActivityUtils.isActivityAlive(activity)) {
      return;
    }
    LogUtil.d(getClass().getSimpleName(),"onHealthGoldFollowSuccess");
    if (args != null && args.length > 0) {
      // Only the first argument of either bean type is changed, because the loop stops at the
      // first match: a HealthRecIntegralBean gets an empty alterMsg, and an AwardInfoBean gets
      // needHintToast set. This happens before invokeOriginal, so the original method sees the new
      // values.
      for(Object arg:args){
        if (arg instanceof HealthRecIntegralBean) {
          ((HealthRecIntegralBean) arg).alterMsg = "";
          break;
        }else if(arg instanceof AwardInfoBean){
          ((AwardInfoBean)arg).needHintToast = true;
          break;
        }
      }
    }
    invokeOriginal(method,args);
    // The dialog comes after the original call, so anything that call shows appears first.
    showFollowUpDialog(bean);
  }

  @Override
  public void onFollowFailed(Method method,Object[] args) {
    LogUtil.d(getClass().getSimpleName(),"onHealthGoldFollowFailed:invoke");
    invokeOriginal(method,args);
  }

  private void invokeOriginal(Method method,Object[] args){
    LogUtil.d(getClass().getSimpleName(),"onHealthGoldFollowSuccess:invoke");
    try {
      // A null target or method makes this a no-op. Every failure of the reflective call is
      // printed and swallowed, so the presenter callbacks never throw.
      if(target != null && method != null){
        method.invoke(target,args);
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }catch (Throwable e){
      e.printStackTrace();
    }
  }
  /**
   * 展示跟进弹窗
   */
  private void showFollowUpDialog(AbstractInterceptDialogBean bean) {
    // Repeats the presenter's checks, so an unusable bean never opens a dialog.
    if(bean == null || bean.isNil() || !bean.isUsed()){
      return;
    }
    LogUtil.d(getClass().getSimpleName(),"showFollowUpDialog");
    // A dialog still showing from an earlier success is dismissed before the field is replaced by
    // the new one.
    if(dialogFragment != null && dialogFragment.isDialogShowing()){
      dialogFragment.dismiss();
    }
    dismissDialog();
    // The first Runnable reports action 1 and then opens bean.router through AppProvider; the
    // second only reports action 2.
    dialogFragment = HealthDialogFragments.showInterceptDialog(activity,bean, new Runnable() {
      @Override
      public void run() {
        LogUtil.d("GoldIViewInvocationHandler","kipPage");
        onDialogAction(1);
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.router));
      }
    },new Runnable() {
      @Override
      public void run() {
        onDialogAction(2);
      }
    });
    // showSafely runs only when the helper returned a dialog that is not already showing.
    if(dialogFragment != null && !dialogFragment.isDialogShowing()){
      dialogFragment.showSafely(activity.getSupportFragmentManager(),"Integral_follow_Dialog");
    }
  }

  private void dismissDialog(){

  }

  private void onDialogAction(int actionType){

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy(LifecycleOwner owner){
    // The handler removes itself from the owner first, so it gets no further lifecycle events.
    owner.getLifecycle().removeObserver(this);
    LogUtil.d(getClass().getSimpleName(),"onDestroy");
    if(presenter != null){
      presenter.onDestroy();
    }
    if(dialogFragment != null && dialogFragment.isDialogShowing()){
      dialogFragment.dismiss();
    }
  }
}
