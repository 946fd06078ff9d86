/*
 * Overlay that switches among a loading spinner, an empty message and an error message, optionally
 * hiding a separate content view. Each constructor inflates one layout and adds it to fill this
 * frame. showLoading, showError and showEmptyDetailed each make this view visible, hide
 * contentView if setView supplied one, and show exactly one of the three inner panels. hide only
 * hides this view and leaves contentView as it was, so the caller restores the content. The
 * refresh text in the error panel forwards clicks to the listener from setOnRefreshListener.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LoadingView extends FrameLayout {

    /**
     * Optional; while null, the show methods change only this view and its panels.
     */
    private View contentView;
    private FrameLayout container;
    private ProgressBar loadingBar;
    private LinearLayout emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyMessage;
    private LinearLayout errorLayout;
    private ImageView errorIcon;
    private TextView errorMessage;
    private TextView errorRefresh;

    private OnRefreshListener refreshListener;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the XML root's layout attributes are not applied; the
        // MATCH_PARENT params passed to addView below size it instead.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_response_loading, null);
        container = (FrameLayout) root.findViewById(R.id.flContainer);
        loadingBar = (ProgressBar) root.findViewById(R.id.pbLoading);
        emptyLayout = (LinearLayout) root.findViewById(R.id.llEmpty);
        emptyIcon = (ImageView) root.findViewById(R.id.ivEmptyIcon);
        emptyMessage = (TextView) root.findViewById(R.id.tvEmptyMessage);
        errorLayout = (LinearLayout) root.findViewById(R.id.llError);
        errorIcon = (ImageView) root.findViewById(R.id.ivErrorIcon);
        errorMessage = (TextView) root.findViewById(R.id.tvErrorMessage);
        errorRefresh = (TextView) root.findViewById(R.id.tvErrorRefresh);
        // The click is first recorded through the tracking call and then passed to
        // refreshListener; with no listener set, nothing else happens.
        errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoadingView.class);
                if (refreshListener != null)
                    refreshListener.onRefresh();
            }
        });

        MarginLayoutParams layoutParams = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
        addView(root, layoutParams);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);

        loadingBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showDefaultError() {
        showError(getContext().getString(R.string.response_error_text));
    }

    public void showError(String errorStr) {
        setVisibility(View.VISIBLE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);

        loadingBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The icon reflects network availability at the moment of the call, while the text always
        // comes from the caller.
        if (DensityUtil2.isNetworkAvailable(getContext())) {
            // 有网络
            errorIcon.setImageResource(R.mipmap.icon_page_error);
        } else {
            // 无网络
            errorIcon.setImageResource(R.mipmap.icon_page_no_net);
        }
        errorMessage.setText(errorStr);
    }

    public void showEmpty(String emptyStr) {
        // Each -1 means keep the current value, so this changes only the message text.
        showEmptyDetailed(-1,emptyStr,-1,-1);
    }

    /**
     * Example: showEmptyDetailed(-1, "None", 24, 14) keeps the icon, sets a 24 px top margin above
     * the message and 14sp text; the margin is in raw pixels, and the size is in sp.
     */
    public void showEmptyDetailed(int emptyIcon,String emptyStr,int topMargin,int textSizeSp) {
        setVisibility(View.VISIBLE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);

        loadingBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        emptyMessage.setText(emptyStr);

        if(emptyIcon!=-1){
            this.emptyIcon.setImageResource(emptyIcon);
        }

        if(topMargin!=-1){
            // The cast assumes emptyMessage's parent is a LinearLayout, since a view's layout
            // params come from its parent.
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)emptyMessage.getLayoutParams();
            params.topMargin=topMargin;
            emptyMessage.setLayoutParams(params);
        }

        if(textSizeSp!=-1){
            emptyMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSizeSp);
        }

    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }

    public void setView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Overloads the framework's setBackground(Drawable) by parameter type; it colours the inner
     * container, not this frame.
     */
    public void setBackground(int color) {
        container.setBackgroundColor(color);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
