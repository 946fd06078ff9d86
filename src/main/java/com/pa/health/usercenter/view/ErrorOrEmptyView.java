/*
 * Wraps one inflated empty-page layout that switches between a loading indicator and an error or
 * empty body, and hides or reveals a caller's content view. Every constructor inflates the layout
 * immediately, so the setters and show methods can rely on its child views. A caller fills in the
 * icon, prompt and button text and attaches an action with setButtonClick, then calls showLoading
 * or showError. showView hands the screen back to the content.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pa.health.usercenter.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ErrorOrEmptyView extends LinearLayout {

    private ImageView iconView;
    private TextView promptView;
    private TextView buttonView;
    /**
     * Run when the button is tapped. The button stays hidden until setButtonClick is called.
     */
    private Runnable buttonClickAction;

    private View loadingView;
    private View errorBodyView;

    public ErrorOrEmptyView(Context context) {
        super(context);
        initView();
    }

    public ErrorOrEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorOrEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated straight into this view with attachToRoot true, so the layout's views become
        // its children and the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.usercenter_layout_empty_page, this, true);
        iconView = findViewById(R.id.iv_empty_icon);
        promptView = findViewById(R.id.tv_empty_status);
        buttonView = findViewById(R.id.btn_empty_button);
        buttonView.setVisibility(GONE);

        loadingView = findViewById(R.id.loadingPb);
        errorBodyView = findViewById(R.id.errorBody);

        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ErrorOrEmptyView.class);
                if (buttonClickAction != null) {
                    buttonClickAction.run();
                }
            }
        });
    }

    public void setImageView(int image) {
        // An image value of -1 leaves the current icon unchanged.
        if (iconView == null || image == -1) {
            return;
        }
        iconView.setImageResource(image);
    }

    public void setTvPrompt(@StringRes int promptResId) {
        if (promptView == null || promptResId == 1) {
            return;
        }

        promptView.setText(getContext().getResources().getString(promptResId));
    }

    /**
     * A null string is ignored, keeping the previous text.
     */
    public void setTvPrompt(String prompt) {
        if (promptView == null || prompt == null) {
            return;
        }
        promptView.setText(prompt);
    }

    public void setTvButton(@StringRes int buttonResId) {
        if (buttonView == null || buttonResId == 1) {
            return;
        }
        buttonView.setText(getContext().getResources().getString(buttonResId));
    }

    public void setTvButton(String button) {
        if (buttonView == null || button == null) {
            return;
        }
        buttonView.setText(button);
    }

    public void setButtonClick(Runnable clickAction) {
        // This is the only place the button becomes visible. If the action is null, the button
        // still shows but tapping it does nothing.
        buttonView.setVisibility(VISIBLE);
        this.buttonClickAction = clickAction;
    }

    /**
     * Shows this view with only the progress part visible; any content view is left as it is.
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        errorBodyView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Hides back if one is given, then shows the error body in place of the loading part.
     */
    public void showError(View back) {
        if (back != null) {
            back.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        errorBodyView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    public void showView(View backView) {
        // Undoes showError: the content view is made visible and this view is set to GONE, so it
        // takes no layout space.
        if (backView.getVisibility() != VISIBLE) {
            backView.setVisibility(VISIBLE);
        }
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }
}
