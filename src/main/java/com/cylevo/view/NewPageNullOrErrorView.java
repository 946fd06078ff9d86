/*
 * Page-level placeholder showing one of three states: no data, no network or server error, each
 * with an image, a message and a refresh button. The public static helpers accept a possibly null
 * view and forward to private methods. Those methods substitute a default string for an empty
 * message, apply the state through showState or showStateWithIcon, and make the view visible. A
 * refresh click posts an EmptyPageRefreshEvent on the default EventBus unless
 * setReloadClickListener has replaced that listener. switchToView and hideAll toggle this view
 * against a content view, and visibility changes reach an optional listener.
 */
package com.cylevo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.cylevo.event.EmptyPageRefreshEvent;
import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

/**
 * 三种状态页面
 * <p>
 * 无内容(服务器返回没有需要的数据)  有网络但接口错误(服务器异常,服务器出错)  无网络
 */
public class NewPageNullOrErrorView extends FrameLayout {

    /**
     * Captured in initView and used only to read the default messages.
     */
    private Context context;
    private ImageView statusImage;
    private TextView contentText;
    private TextView refreshButton;
    private OnVisibilityChangedListener visibilityListener;

    /**
     * One instance per view; the class is static, so it holds no reference to this view and only
     * broadcasts an event for subscribers to act on.
     */
    private final View.OnClickListener refreshClickListener = new RefreshClickListener();

    @Instrumented
    private static class RefreshClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The click is recorded before the event is posted.
            CrashTrail.getInstance().onClickEventEnter(v, NewPageNullOrErrorView.class);
            EventBus.getDefault().post(new EmptyPageRefreshEvent());
        }
    }

    public NewPageNullOrErrorView(Context context) {
        super(context);
        initView(context);
    }


    public NewPageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // A parent that adds this view with its own params replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflated without a parent, so the XML root's layout attributes are dropped and addView
        // gives it this frame's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_response_new_error_page,
                null);
        statusImage = (ImageView) view.findViewById(R.id.image_status);
        contentText = (TextView) view.findViewById(R.id.textview_error);
        refreshButton = (TextView) view.findViewById(R.id.textview_refresh);
        refreshButton.setOnClickListener(refreshClickListener);
        addView(view);
    }


    private void showState(int state, String content) {
        // 1002 hides the refresh button as INVISIBLE, keeping its space; 1001 is no network; any
        // other code, including the 1003 from showError, falls to the error branch.
        if (1002 == state) {// 无数据
            statusImage.setImageResource(R.mipmap.icon_page_empty);
            refreshButton.setVisibility(View.INVISIBLE);
            refreshButton.setBackgroundResource(R.drawable.bg_round_gray);
        } else if (1001 == state) {// 无网络
            statusImage.setImageResource(R.mipmap.icon_page_no_net);
            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setBackgroundResource(R.drawable.bg_round_gray);
        } else {// 接口错误
            statusImage.setImageResource(R.mipmap.icon_page_error);
            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setBackgroundResource(R.drawable.bg_round_gray);
        }
        contentText.setText(content);
    }

    /**
     * Same branching as showState, but the caller's icon replaces the built-in image in every
     * state, so only the refresh button's visibility differs.
     */
    private void showStateWithIcon(int state,String content,@DrawableRes int icon) {
        if (1002 == state) {// 无数据
            statusImage.setImageResource(icon);
            refreshButton.setVisibility(View.INVISIBLE);
            refreshButton.setBackgroundResource(R.drawable.bg_round_gray);
        } else if (1001 == state) {// 无网络
            statusImage.setImageResource(icon);
            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setBackgroundResource(R.drawable.bg_round_gray);
        } else {// 接口错误
            statusImage.setImageResource(icon);
            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setBackgroundResource(R.drawable.bg_round_gray);
        }
        contentText.setText(content);
    }

    private void showEmpty(String content) {
        // TextUtils.isEmpty treats null and "" alike; for example, showEmpty(view, null) shows
        // label_null_data with the refresh button invisible.
        showState(1002,
                TextUtils.isEmpty(content) ? this.context.getString(R.string.label_null_data)
                        : content);
        showSelf();
    }

    private void showEmpty(String content,@DrawableRes int icon) {
        showStateWithIcon(1002,
                TextUtils.isEmpty(content) ? this.context.getString(R.string.label_null_data)
                        : content,icon);
        showSelf();
    }

    private void showError(String content) {
        // Code 1003 matches neither named branch, so it takes the error image and a visible
        // refresh button.
        showState(1003,
                TextUtils.isEmpty(content) ? this.context.getString(R.string.response_error_text)
                        : content);
        showSelf();
    }

    private void showError(String content,@DrawableRes int icon) {
        showStateWithIcon(1003,
                TextUtils.isEmpty(content) ? this.context.getString(R.string.response_error_text)
                        : content,icon);
        showSelf();
    }

    private void showNoNet(String content) {
        showState(1001,
                TextUtils.isEmpty(content) ? this.context.getString(R.string.label_no_internet)
                        : content);
        showSelf();
    }

    private void showNoNet(String content,@DrawableRes  int icon) {
        showStateWithIcon(1001,
                TextUtils.isEmpty(content) ? this.context.getString(R.string.label_no_internet)
                        : content,icon);
        showSelf();
    }

    // ================================ 静态方法 ================================

    public static void showEmpty(NewPageNullOrErrorView view, String content) {
        // A null view is ignored, so callers can pass a view that may not be bound yet.
        if (view != null) {
            view.showEmpty(content);
        }
    }

    public static void showEmpty(NewPageNullOrErrorView view, String content,@DrawableRes int icon) {
        if (view != null) {
            view.showEmpty(content,icon);
        }
    }

    public static void showError(NewPageNullOrErrorView view, String content) {
        if (view != null) {
            view.showError(content);
        }
    }
    public static void showError(NewPageNullOrErrorView view, String content,@DrawableRes int icon) {
        if (view != null) {
            view.showError(content,icon);
        }
    }

    public static void showNoNet(NewPageNullOrErrorView view, String content) {
        if (view != null) {
            view.showNoNet(content);
        }
    }

    public static void showNoNet(NewPageNullOrErrorView view, String content,@DrawableRes int icon) {
        if (view != null) {
            view.showNoNet(content,icon);
        }
    }

    public void setContentSize(int size) {
        // setTextSize(float) interprets the value in sp.
        this.contentText.setTextSize(size);
    }

    public void setContentColor(int color) {
        this.contentText.setTextColor(color);
    }

    public void setReloadClickListener(OnClickListener listener) {
        // Replaces the listener that posts EmptyPageRefreshEvent, so after this, clicks no longer
        // reach EventBus.
        refreshButton.setOnClickListener(listener);
    }


    // ================================ 状态切换 ================================

    public void setVisibilityChangedListener(OnVisibilityChangedListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * 显示自身
     */
    private void showSelf() {
        // Only this view is changed; a content view stays as it was.
        showView(this);
    }

    private static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void hideView(View view) {
        // GONE, so a hidden view takes no layout space.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void switchToView(NewPageNullOrErrorView errorView, View contentView) {
        // Either argument may be null; only non-null views are changed.
        hideView(errorView);
        showView(contentView);
    }

    public static void hideAll(NewPageNullOrErrorView errorView, View contentView) {
        hideView(errorView);
        hideView(contentView);
    }

    public interface OnVisibilityChangedListener {
        public void onChanged(@NonNull View view, int visibility);
    }

    public void setEmptyOrErrorImage(@DrawableRes int emptyOrErrorImage){
        // The next show call sets the image again, so this holds only until then.
        if(statusImage!=null){
            statusImage.setImageResource(emptyOrErrorImage);
        }
    }

    public void setRefreshHidden(boolean refreshHidden) {
        if(refreshButton!=null){
            // Uses GONE, unlike the INVISIBLE in the no-data state; the next show call resets
            // visibility, so call this after it for the setting to last.
            refreshButton.setVisibility(refreshHidden ? GONE : VISIBLE);
        }
    }

    public void setRefreshText(@StringRes int refreshText){
        if(refreshButton!=null){
            refreshButton.setText(getContext().getString(refreshText));
        }
    }

    public void setRefreshTextColor(int color){
        if(refreshButton!=null){
            refreshButton.setTextColor(color);
        }
    }

    public void setRefreshBackground(int resId){
        if(refreshButton!=null){
            // The show methods reset the background to bg_round_gray, so a custom background must
            // be applied after them.
            refreshButton.setBackgroundResource(resId);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The framework also calls this when an ancestor's visibility changes, so changedView may
        // be an ancestor rather than this view.
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityListener != null) {
            visibilityListener.onChanged(changedView, visibility);
        }
    }
}
