/*
 * Placeholder panel for empty or failed content, made of an icon, a description and an optional
 * button, which render fills before showSelf makes the panel visible. The static show helpers are
 * the entry points; the ones taking only a view and strings return quietly for a null view. The
 * button's text size, background and click listener are set by separate calls and render never
 * resets them, so they carry over to later show calls on the same view. switchView hides the panel
 * and reveals the real content.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimsCaseUrlVo;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

public class EmptyRecorderView extends FrameLayout {

    private Context context;

    private ImageView iconView;
    private TextView describeView;
    private TextView goDetailButton;

    public EmptyRecorderView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View rootView = LayoutInflater.from(context).inflate(R.layout.service_layout_empty_record, null);
        this.iconView = (ImageView) rootView.findViewById(R.id.iv_empty);
        this.describeView = (TextView) rootView.findViewById(R.id.tv_describe);
        this.goDetailButton = (TextView) rootView.findViewById(R.id.tv_go_detail);

        addView(rootView);
    }

    /**
     * An empty description is made INVISIBLE so it keeps its space, while an empty button label
     * makes the button GONE. Both texts are set to "" when empty.
     */
    private void render(int type, String describe, @DrawableRes int imgRes, String buttonText) {
        iconView.setImageResource(imgRes);
        describeView.setVisibility(TextUtils.isEmpty(describe) ? View.INVISIBLE : View.VISIBLE);
        describeView.setText(TextUtils.isEmpty(describe) ? "" : describe);

        goDetailButton.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        goDetailButton.setText(TextUtils.isEmpty(buttonText) ? "" : buttonText);
    }

    /**
     * Show this view, and blank data page.
     */
    private void showEmptyState(String describe, @DrawableRes int icon, String goDetailBt) {
        render(1002, describe, icon, goDetailBt);
        showSelf();
    }

    /**
     * Show this view, and error page.
     */
    private void showErrorState(String describe, @DrawableRes int icon, String goDetailBt) {
        // The error style (12sp text, gray background) is applied only when there is a button
        // label, before render shows it.
        if (!TextUtils.isEmpty(goDetailBt)) {
            setGoDetailSize(12);
            setGoDetailView(R.drawable.bg_round_gray);
        }
        // An empty description falls back to the shared error message string.
        render(1003, TextUtils.isEmpty(describe) ? context.getString(R.string.response_error_text) : describe, icon, goDetailBt);
        showSelf();
    }

    /**
     * Show empty component.
     */
    public static void showEmptyAd(EmptyRecorderView emptyRecorderView, String describe, String goDetailBt) {
        if (emptyRecorderView != null) {
            emptyRecorderView.showEmptyState(describe, R.mipmap.service_icon_empty_ad, goDetailBt);
        }
    }

    public static void showEmptyWithIcon(EmptyRecorderView emptyRecorderView, String describe, @DrawableRes int icon, String goDetailBt) {
        if (emptyRecorderView != null) {
            emptyRecorderView.showEmptyState(describe, icon, goDetailBt);
        }
    }

    /**
     * Show error component.
     */
    public static void showErrorPage(EmptyRecorderView emptyRecorderView, String describe, String goDetailBt) {
        if (emptyRecorderView != null) {
            emptyRecorderView.showErrorState(describe, R.mipmap.icon_page_error, goDetailBt);
        }
    }

    /**
     * Change description text size.
     * NOTE: Can only be used with the unit sp.
     *
     * @param size
     */
    public void setContentSize(int size) {
        describeView.setTextSize(size);
    }

    public void setContentColor(int color) {
        describeView.setTextColor(color);
    }

    /**
     * Change detail button style.
     *
     * @param bgRes
     */
    public void setGoDetailView(@DrawableRes int bgRes) {
        if (goDetailButton != null) {
            goDetailButton.setBackgroundResource(bgRes);
        }
    }

    /**
     * Change detail button text size.
     * NOTE: Can only be used with the unit sp.
     *
     * @param size
     */
    public void setGoDetailSize(int size) {
        if (goDetailButton != null) {
            goDetailButton.setTextSize(size);
        }
    }

    /**
     * Set detail button click listener.
     *
     * @param clickListener
     */
    public void setGoDetailClickListener(View.OnClickListener clickListener) {
        // Replaces any listener set by the router overload below.
        goDetailButton.setOnClickListener(clickListener);
    }

    /**
     * Wraps a router in a click listener that skips fast repeat taps, reports the button code, and
     * opens the router through the AppProvider from ARouter.
     */
    public void setGoDetailClickListener(final String router, final String buttonCode) {
        goDetailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EmptyRecorderView.class);
                if (ClickGuard.isFastClick()){
                    return;
                }
                // Reported before the router check, so a tap with an empty router is still
                // tracked.
                trackEvent("My_Service_claim_empty_goCase", buttonCode);
                if (!TextUtils.isEmpty(router)) {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(router));
                }
            }
        });
    }

    /**
     * Without a button name the empty label hides the button; with one, the button is shown,
     * restyled to 14sp with the gray background, and wired to the object's router and button code.
     */
    public static void showEmptyWithButtonIcon(EmptyRecorderView emptyRecorderView, String describe, @DrawableRes int icon,ClaimsCaseUrlVo vo) {

         if (vo == null || TextUtils.isEmpty(vo.buttonName)) {
             showEmptyWithIcon(emptyRecorderView, describe, icon, "");
         } else {
             showEmptyWithIcon(emptyRecorderView, describe, icon, vo.buttonName);
            emptyRecorderView.setGoDetailSize(14);
             emptyRecorderView.setGoDetailView(R.drawable.service_bg_round_gray_9f);
            emptyRecorderView.setGoDetailClickListener(vo.router, vo.buttonCode);
         }

    }
    /**
     * Same flow as showEmptyWithButtonIcon, but with the fixed empty-advert icon.
     */
    public static void showEmptyWithButton(EmptyRecorderView emptyRecorderView, String describe, ClaimsCaseUrlVo vo) {

        if (vo == null || TextUtils.isEmpty(vo.buttonName)) {
            showEmptyAd(emptyRecorderView, describe, "");
        } else {
            showEmptyAd(emptyRecorderView, describe, vo.buttonName);
            emptyRecorderView.setGoDetailSize(14);
            emptyRecorderView.setGoDetailView(R.drawable.service_bg_round_gray_9f);
            emptyRecorderView.setGoDetailClickListener(vo.router, vo.buttonCode);
        }

    }
    private void showSelf() {
        makeVisible(this);
    }

    private static void makeVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void makeGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hide empty view, and show other view.
     *
     * @param emptyRecorderView
     * @param showView
     */
    public static void switchView(EmptyRecorderView emptyRecorderView, View showView) {
        // Both calls ignore null, so either view may be absent.
        makeGone(emptyRecorderView);
        makeVisible(showView);
    }

    /**
     * The "content" entry is added only for a non-empty code; the event name is passed as both of
     * the first two arguments.
     */
    private void trackEvent(String event, String content) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(event, event, params);
    }

}
