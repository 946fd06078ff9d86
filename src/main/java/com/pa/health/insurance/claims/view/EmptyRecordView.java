/*
 * A frame layout that inflates one layout holding two alternative panels: an empty/error panel
 * with an image, a description and an optional action button, and an unbind panel with a title, a
 * prompt and a button. Callers use the static helpers, which ignore a null view and route to
 * private methods. Those methods hide one panel, fill the other and then make this whole view
 * visible. Click listeners and text styling are set separately through public setters, which rely
 * on the children found in init, which both constructors run.
 */
package com.pa.health.insurance.claims.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 空页面View
 *
 */
public class EmptyRecordView extends FrameLayout {

    /**
     * Kept so showError can resolve its default error string.
     */
    private Context context;

    private View layoutUnbind;
    private TextView tvUnbindTitle;
    private TextView tvUnbindPrompt;
    private TextView btnUnbind;

    private LinearLayout layoutEmpty;
    private ImageView ivEmpty;
    private TextView tvDescribe;
    private TextView tvGoDetail;

    public EmptyRecordView(Context context) {
        super(context);
        init(context);
    }

    public EmptyRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Inflated without a parent, so the XML root's layout params are not applied; the result
        // is attached by addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_layout_empty_record, null);
        ivEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        tvGoDetail = (TextView) view.findViewById(R.id.tv_go_detail);
        layoutEmpty = (LinearLayout) view.findViewById(R.id.layout_empty);

        tvUnbindTitle = (TextView) view.findViewById(R.id.tv_unbind_title);
        tvUnbindPrompt = (TextView) view.findViewById(R.id.tv_unbind_prompt);
        btnUnbind = (TextView) view.findViewById(R.id.btn_unbind);
        layoutUnbind = view.findViewById(R.id.layout_unbind);

        addView(view);
    }

    /**
     * Shared fill for the empty and error states. An empty description makes the text INVISIBLE so
     * it still takes space, while empty button text makes the button GONE; for example, describe
     * "" with goDetailText "Retry" leaves a blank gap above a visible Retry button.
     */
    private void showState(int type, String describe, @DrawableRes int drawableId, String goDetailText) {
        layoutUnbind.setVisibility(GONE);
        layoutEmpty.setVisibility(VISIBLE);
        ivEmpty.setImageResource(drawableId);
        tvDescribe.setVisibility(TextUtils.isEmpty(describe) ? INVISIBLE : VISIBLE);
        tvDescribe.setText(TextUtils.isEmpty(describe) ? "" : describe);
        tvGoDetail.setVisibility(TextUtils.isEmpty(goDetailText) ? GONE : VISIBLE);
        tvGoDetail.setText(TextUtils.isEmpty(goDetailText) ? "" : goDetailText);
    }

    /**
     * Title and prompt are set as given, with no empty-text handling unlike showState.
     */
    private void showUnbind(String title, String prompt) {
        layoutUnbind.setVisibility(VISIBLE);
        layoutEmpty.setVisibility(GONE);
        tvUnbindTitle.setText(title);
        tvUnbindPrompt.setText(prompt);
        refresh();
    }

    private void showEmpty(String describe, @DrawableRes int drawableId, String goDetailText) {
        showState(1002, describe, drawableId, goDetailText);
        refresh();
    }

    private void showError(String describe, @DrawableRes int drawableId, String goDetailText) {
        // The 12 size and gray background are applied only when there is button text, and nothing
        // in showState resets them, so they remain for later empty states too.
        if (!TextUtils.isEmpty(goDetailText)) {
            setGoDetailSize(12);
            setGoDetailView(R.drawable.bg_round_gray);
        }
        // A null or empty description falls back to the generic response error string.
        showState(1003, TextUtils.isEmpty(describe) ? context.getString(R.string.response_error_text) : describe, drawableId, goDetailText);
        refresh();
    }

    /**
     * Null-safe entry point; the empty state always uses the claims empty icon.
     */
    public static void showEmptyRecord(EmptyRecordView emptyView, String emptyText, String btnText) {
        if (emptyView != null) {
            emptyView.showEmpty(emptyText, R.mipmap.insurance_icon_empty_claims, btnText);
        }
    }

    public static void showErrorRecord(EmptyRecordView emptyView, String errorText, String btnText) {
        if (emptyView != null) {
            emptyView.showError(errorText, R.mipmap.icon_page_error, btnText);
        }
    }

    public static void showUnbindRecord(EmptyRecordView emptyView, String title, String prompt) {
        if (emptyView != null) {
            emptyView.showUnbind(title, prompt);
        }
    }

    public void setContentSize(int size) {
        tvDescribe.setTextSize(size);
    }

    public void setContentColor(int color) {
        tvDescribe.setTextColor(color);
    }

    public void setGoDetailView(@DrawableRes int drawableRes) {
        if (tvGoDetail != null) {
            tvGoDetail.setBackgroundResource(drawableRes);
        }
    }

    public void setGoDetailSize(int size) {
        if (tvGoDetail != null) {
            tvGoDetail.setTextSize(size);
        }
    }

    /**
     * setOnClickListener replaces any listener set earlier, including one from the URL overload
     * below.
     */
    public void setGoDetailClickListener(DebouncedClickListener onClickListener) {
        tvGoDetail.setOnClickListener(onClickListener);
    }

    public void setUnbindClickListener(DebouncedClickListener onClickListener) {
        btnUnbind.setOnClickListener(onClickListener);
    }

    /**
     * Builds its own listener that reports the click and then opens actionUrl.
     */
    public void setGoDetailClickListener(final String actionUrl, final String content) {
        tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the fast-click check, so even clicks dropped below are traced.
                CrashTrail.getInstance().onClickEventEnter(v, EmptyRecordView.class);
                // Rapid repeat clicks return here with neither a statistics report nor navigation.
                if (ClickGuard.isFastClick())
                    return;
                String event = "My_Service_claim_empty_goCase";
                reportGoDetail(event, content);
                // With an empty URL the click is still reported but nothing is opened.
                if (!TextUtils.isEmpty(actionUrl)) {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(actionUrl));
                }
            }
        });
    }

    /**
     * Only forces this view visible; panel contents were already set by the caller.
     */
    private void refresh() {
        show(this);
    }

    private static void show(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }


    //上报点击详情按钮
    private void reportGoDetail(String event, String content) {
        // The content key is added only when non-empty, so an empty content sends an empty
        // parameter map; the event string is passed as both event id and label.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(event, event, map);
    }
}
