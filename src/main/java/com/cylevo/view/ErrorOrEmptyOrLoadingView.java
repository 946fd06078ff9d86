/*
 * Overlay that stands in for page content in one of three states: loading, error or empty. Each
 * show call hides or shows the caller's content views and then switches between the spinner and a
 * shared failure body with an icon, text and retry button. The overlay starts hidden, and
 * showContent hides it again.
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

import androidx.annotation.Nullable;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ErrorOrEmptyOrLoadingView extends FrameLayout {
    private ImageView iconView;
    private TextView statusText;
    private TextView buttonView;
    /**
     * Kept after a later showError without a listener, but the button is hidden then, so it cannot
     * run.
     */
    private Runnable retryAction;
    private View loadingView;
    private View failedBodyView;

    public ErrorOrEmptyOrLoadingView(Context context) {
        super(context);
        initViews(context);
    }

    public ErrorOrEmptyOrLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ErrorOrEmptyOrLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_error_loading_page, this, true);
        iconView = findViewById(R.id.iv_empty_icon);
        statusText = findViewById(R.id.tv_empty_status);
        buttonView = findViewById(R.id.btn_empty_button);

        // Hidden until showError receives a retry action.
        buttonView.setVisibility(GONE);
        loadingView = findViewById(R.id.loadingProgressBar);
        failedBodyView = findViewById(R.id.failedBody);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to CrashTrail before the retry runs.
                CrashTrail.getInstance().onClickEventEnter(v,ErrorOrEmptyOrLoadingView.class);
                if (retryAction != null) {
                    retryAction.run();
                }

            }
        });
        // Hidden until one of the show methods is called.
        setVisibility(View.GONE);
    }

    public void showLoading(@Nullable View... contentViewResIds) {
        if (contentViewResIds != null) {
            // Null entries are skipped, and a view already in the target state is left untouched.
            for (int i = 0; i < contentViewResIds.length; i++) {
                View contentView = contentViewResIds[i];
                if (contentView != null && contentView.getVisibility() != View.GONE) {
                    contentView.setVisibility(GONE);
                }
            }
        }
        this.setVisibility(VISIBLE);
        failedBodyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showContent(@Nullable View... contentViewResIds) {
        if (contentViewResIds != null) {
            for (int i = 0; i < contentViewResIds.length; i++) {
                View contentView = contentViewResIds[i];
                if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Hides only the overlay. The spinner and failure body keep their state for the next show
        // call.
        if (this.getVisibility() != GONE) {
            setVisibility(View.GONE);
        }
    }

    public void showError(@Nullable View contentViewResId, @Nullable String errorDesc, @Nullable Runnable retryActionListener) {
        if (contentViewResId != null && contentViewResId.getVisibility() != GONE) {
            contentViewResId.setVisibility(View.GONE);
        }

        this.setVisibility(VISIBLE);
        failedBodyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // Null or empty text falls back to the generic error string.
        if (TextUtils.isEmpty(errorDesc)) {
            errorDesc = getContext().getString(R.string.response_error_text);
        }
        statusText.setText(errorDesc);
        // The icon is chosen by connectivity at call time: an error icon when connected, a
        // no-network icon otherwise.
        if (DensityUtil2.isNetworkConnected(getContext())){
            iconView.setImageResource(R.mipmap.icon_page_error);
        } else {
            iconView.setImageResource(R.mipmap.icon_page_no_net);

        }
        if (retryActionListener != null) {
            buttonView.setVisibility(VISIBLE);
            retryAction=retryActionListener;
        } else {
            buttonView.setVisibility(GONE);
        }
    }

    /**
     * Does not change the retry button, which keeps whatever visibility the last showError gave
     * it.
     */
    public void showEmpty(@Nullable View contentViewResId, @Nullable String emptyDesc) {
        if (contentViewResId != null && contentViewResId.getVisibility() != GONE) {
            contentViewResId.setVisibility(GONE);
        }
        this.setVisibility(VISIBLE);
        failedBodyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(GONE);
        // Null or empty text falls back to the no-data string.
        if (TextUtils.isEmpty(emptyDesc)) {
            emptyDesc = getContext().getString(R.string.label_null_data);
        }
        statusText.setText(emptyDesc);
        iconView.setImageResource(R.mipmap.icon_page_empty_new);
    }
}
