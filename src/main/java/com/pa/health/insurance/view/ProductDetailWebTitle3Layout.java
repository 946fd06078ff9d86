/*
 * Three-tab header for the product detail page. It inflates a layout with three clickable tab
 * containers, each holding a label. A tap only reports the tab index, 0 to 2, to the
 * OnTabSwitchListener; the look changes only when selectTab is called. selectTab marks one
 * container as selected and styles its label bold at 16 and the other two normal at 14.
 * getSelectTab reads the selection back from the labels. The WebView passed to setWebView is only
 * stored.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.health.insurance.R;
import com.tencent.smtt.sdk.WebView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 产品详情3栏title
 */
@Instrumented
public class ProductDetailWebTitle3Layout extends FrameLayout implements View.OnClickListener {
    /**
     * Containers and labels are paired by index: 1 for position 0, 2 for 1 and 3 for 2.
     */
    ViewGroup tab1Layout;
    TextView tab1Text;
    ViewGroup tab2Layout;
    TextView tab2Text;
    ViewGroup tab3Layout;
    TextView tab3Text;
    private OnTabSwitchListener tabListener;
    private WebView webView;

    public ProductDetailWebTitle3Layout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ProductDetailWebTitle3Layout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductDetailWebTitle3Layout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.insurance_view_product_detail_web_title_3, this, true);
        tab1Text = findViewById(R.id.tv_tab_1);
        // The casts need these ids to be RelativeLayout in the layout; another view type throws
        // ClassCastException here.
        tab1Layout = (RelativeLayout) findViewById(R.id.rl_tab_1);
        // All three containers share this view's onClick, which tells them apart by id.
        tab1Layout.setOnClickListener(this);
        tab2Text = findViewById(R.id.tv_tab_2);
        tab2Layout = (RelativeLayout) findViewById(R.id.rl_tab_2);
        tab2Layout.setOnClickListener(this);
        tab3Text = findViewById(R.id.tv_tab_3);
        tab3Layout = (RelativeLayout) findViewById(R.id.rl_tab_3);
        tab3Layout.setOnClickListener(this);


    }

    /**
     * The arguments fill the tabs in order, left to right.
     */
    public void setTitleText(String arg0, String arg1, String arg2) {
        tab1Text.setText(arg0);
        tab2Text.setText(arg1);
        tab3Text.setText(arg2);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setTabClickListener(OnTabSwitchListener listener) {
        this.tabListener = listener;
    }

    /**
     * Only 0, 1 and 2 change anything; any other index leaves the tabs as they are. setTextSize
     * with a single argument uses sp units.
     */
    public void selectTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                // A ViewGroup passes setSelected on to its children, so the label inside is
                // selected too; getSelectTab depends on this.
                tab1Layout.setSelected(true);
                tab1Text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //设置textview的大小为16
                tab1Text.setTextSize(16);
                tab1Text.setTextColor(getResources().getColor(R.color.tab_bar_text_hover_color));

                tab2Layout.setSelected(false);
                tab2Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab2Text.setTextSize(14);
                tab2Text.setTextColor(getResources().getColor(R.color.product_name_text_color));

                tab3Layout.setSelected(false);
                tab3Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab3Text.setTextSize(14);
                tab3Text.setTextColor(getResources().getColor(R.color.product_name_text_color));
                break;
            case 1:
                // Same pattern as case 0, with tab 2 as the selected one.
                tab1Layout.setSelected(false);
                tab1Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab1Text.setTextSize(14);
                tab1Text.setTextColor(getResources().getColor(R.color.product_name_text_color));

                tab2Layout.setSelected(true);
                tab2Text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab2Text.setTextSize(16);
                tab2Text.setTextColor(getResources().getColor(R.color.tab_bar_text_hover_color));

                tab3Layout.setSelected(false);
                tab3Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab3Text.setTextSize(14);
                tab3Text.setTextColor(getResources().getColor(R.color.product_name_text_color));
                break;
            case 2:
                // Same pattern, with tab 3 as the selected one.
                tab1Layout.setSelected(false);
                tab1Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab1Text.setTextSize(14);
                tab1Text.setTextColor(getResources().getColor(R.color.product_name_text_color));

                tab2Layout.setSelected(false);
                tab2Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab2Text.setTextSize(14);
                tab2Text.setTextColor(getResources().getColor(R.color.product_name_text_color));

                tab3Layout.setSelected(true);
                tab3Text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab3Text.setTextSize(16);
                tab3Text.setTextColor(getResources().getColor(R.color.tab_bar_text_hover_color));
                break;
        }
    }

    public int getSelectTab() {
        // Checks the labels in order and returns the first selected one. It returns -1 until
        // selectTab has been called with 0 to 2.
        if (tab1Text.isSelected()) {
            return 0;
        } else if (tab2Text.isSelected()) {
            return 1;
        } else if (tab3Text.isSelected()) {
            return 2;
        } else {
            return -1;
        }
    }



    @Override
    public void onClick(View v) {
        // The click is reported to CrashTrail before any dispatch, including for ids not handled
        // below.
        CrashTrail.getInstance().onClickEventEnter(v, ProductDetailWebTitle3Layout.class);
        int ids = v.getId();
        // The tab index is passed on but not applied here; the listener must call selectTab for
        // the styling to change.
        if (ids == R.id.rl_tab_1) {
            if (tabListener != null) {
                tabListener.onSwitchListener(0);
            }

        } else if (ids == R.id.rl_tab_2) {
            if (tabListener != null) {
                tabListener.onSwitchListener(1);
            }

        } else if (ids == R.id.rl_tab_3) {
            if (tabListener != null) {
                tabListener.onSwitchListener(2);
            }
        }
    }

    public interface OnTabSwitchListener {
        void onSwitchListener(int position);
    }
}
