/*
 * Shows a three-tab header for product detail web content, where each tab is a container with a
 * text and an indicator. A tap first reports the tab's position, 0 to 2, to an optional
 * TabClickListener, and then calls switchTab. switchTab marks that tab selected and shows only its
 * indicator. If a WebView has been set, switchTab also runs a JavaScript callback in the page with
 * the same position. Calling switchTab directly updates the header and page without notifying the
 * listener.
 */
package com.pa.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.health.R;
import com.tencent.smtt.sdk.WebView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 产品详情WEBVIEW切换视图
 */
@Instrumented
public class ProductDetailWebTitle3Layout extends FrameLayout implements View.OnClickListener {

    /**
     * The fields numbered 1 to 3 belong to positions 0 to 2. Each tab has an indicator, a text and
     * a clickable container.
     */
    View selectedIndicator1;
    TextView tab1Text;
    ViewGroup tab1Layout;

    View selectedIndicator2;
    TextView tab2Text;
    ViewGroup tab2Layout;

    View selectedIndicator3;
    TextView tab3Text;
    ViewGroup tab3Layout;

    /**
     * Optional page to notify on tab changes; when it is null, the JavaScript call is skipped.
     */
    private WebView webView;
    private TabClickListener tabClickListener;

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

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_product_detail_web_title_3, this, true);
        selectedIndicator1 = findViewById(R.id.view_selected_1);
        tab1Text = findViewById(R.id.tv_tab_1);
        // Each container is cast to RelativeLayout. All three share this view as their click
        // handler, and onClick tells them apart by id.
        tab1Layout = (RelativeLayout) findViewById(R.id.rl_tab_1);
        tab1Layout.setOnClickListener(this);

        selectedIndicator2 = findViewById(R.id.view_selected_2);
        tab2Text = findViewById(R.id.tv_tab_2);
        tab2Layout = (RelativeLayout) findViewById(R.id.rl_tab_2);
        tab2Layout.setOnClickListener(this);

        selectedIndicator3 = findViewById(R.id.view_selected_3);
        tab3Text = findViewById(R.id.tv_tab_3);
        tab3Layout = (RelativeLayout) findViewById(R.id.rl_tab_3);
        tab3Layout.setOnClickListener(this);

    }

    /**
     * title1 goes to the tab at position 0, title2 to position 1 and title3 to position 2.
     */
    public void setTitleText(String title1, String title2, String title3){
        tab1Text.setText(title1);
        tab2Text.setText(title2);
        tab3Text.setText(title3);
    }

    public void setWebView(WebView webView){
        this.webView = webView;
    }

    public void setTabClickListener(TabClickListener tabClickListener){
        this.tabClickListener = tabClickListener;
    }

    /**
     * Only 0, 1 and 2 change anything; any other value leaves the header and the page untouched.
     * Both the container and its text receive the selected state.
     */
    public void switchTab(int position){
        switch (position){
            case 0:
                tab1Layout.setSelected(true);
                tab1Text.setSelected(true);
                selectedIndicator1.setVisibility(View.VISIBLE);

                tab2Layout.setSelected(false);
                tab2Text.setSelected(false);
                selectedIndicator2.setVisibility(View.GONE);

                tab3Layout.setSelected(false);
                tab3Text.setSelected(false);
                selectedIndicator3.setVisibility(View.GONE);

                if(webView != null){
                    // Loading a javascript: URL runs js_callback_switchTabs in the currently
                    // loaded page and passes it the tab position.
                    webView.loadUrl("javascript:js_callback_switchTabs(0);");
                }
                break;
            case 1:
                tab1Layout.setSelected(false);
                tab1Text.setSelected(false);
                selectedIndicator1.setVisibility(View.GONE);

                tab2Layout.setSelected(true);
                tab2Text.setSelected(true);
                selectedIndicator2.setVisibility(View.VISIBLE);

                tab3Layout.setSelected(false);
                tab3Text.setSelected(false);
                selectedIndicator3.setVisibility(View.GONE);

                if(webView != null){

                    webView.loadUrl("javascript:js_callback_switchTabs(1);");
                }
                break;
            case 2:
                tab1Layout.setSelected(false);
                tab1Text.setSelected(false);
                selectedIndicator1.setVisibility(View.GONE);

                tab2Layout.setSelected(false);
                tab2Text.setSelected(false);
                selectedIndicator2.setVisibility(View.GONE);

                tab3Layout.setSelected(true);
                tab3Text.setSelected(true);
                selectedIndicator3.setVisibility(View.VISIBLE);

                if(webView != null){

                    webView.loadUrl("javascript:js_callback_switchTabs(2);");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ProductDetailWebTitle3Layout.class);
        // The listener hears the tap before the header switches, so while it runs, the old tab
        // still shows as selected.
        switch (v.getId()){
            case R.id.rl_tab_1:
                if(tabClickListener != null){
                    tabClickListener.onTabClick(0);
                }
                switchTab(0);
                break;
            case R.id.rl_tab_2:
                if(tabClickListener != null){
                    tabClickListener.onTabClick(1);
                }
                switchTab(1);
                break;
            case R.id.rl_tab_3:
                if(tabClickListener != null){
                    tabClickListener.onTabClick(2);
                }
                switchTab(2);
                break;
        }
    }

    /**
     * Receives the tapped position, from 0 to 2.
     */
    public interface TabClickListener{
        void onTabClick(int position);
    }
}
