/*
 * Header strip with a settings icon and, on staging builds only, a scan button. Both click
 * handlers are set up once in initView. onBindData and refresh are empty, so the strip does not
 * depend on template data.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.lib.component.scan.ScanProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.util.Navigator;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class SettingScanFloor extends TemplateViewHolder<View, Object> {
    ImageView settingIcon;
    TextView scanButton;
    public SettingScanFloor(Context context, View view) {
        super(context, view);
    }

    @Override
    public void initView(View view) {
        settingIcon=view.findViewById(R.id.iv_right_setting);
        scanButton=view.findViewById(R.id.tv_test_saoyisao);
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded with CrashTrail, tagged with this class, before any other
                // handling.
                CrashTrail.getInstance().onClickEventEnter(v, SettingScanFloor.class);
                // ClickGuard filters rapid repeat taps so the settings screen is not opened twice.
                if(!ClickGuard.isFastClick()){
                    openSettings();
                }
            }
        });
        // Outside staging the scan button keeps its layout visibility and gets no click listener.
        if(AppConfig2.isStaging()){
            scanButton.setVisibility(View.VISIBLE);
            scanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SettingScanFloor.class);
                    // ScanProvider is looked up through ARouter on every tap.
                    ScanProvider scanProvider = ARouter.getInstance().navigation(ScanProvider.class);
                    scanProvider.startScan();
                }
            });
        }
    }

    private void openSettings() {
        // With a null context, both the click tracking and the navigation are skipped.
        if (context != null) {
            StatisticsInitializer.trackClick("My_Setting","My_Setting");
            Navigator.openSettings(context);
        }
    }
    @Override
    public void onBindData(TemplateDataBean bean, int position) {

    }

    @Override
    public void refresh() {

    }
}
