/*
 * Settings screen with a switch that turns the pattern lock on or off. It does this by launching
 * the lock activity with action code 1 to enable or 3 to disable. In debug builds it also shows a
 * field for the lock timeout, which is written straight to per-user preferences on every edit.
 * onResume reads the stored lock for the logged-in user and closes the screen if no one is logged
 * in. It then syncs the switch with the listener detached, so syncing launches nothing.
 */
package com.pa.health.patternlock;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.User;
import com.cylevo.app.BaseActivity;
import com.cylevo.bean.PatternLockBean;
import com.cylevo.util.AppConfig2;

public class PatternLockToggleActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * 密码锁开关按钮.
     */
    SwitchCompat toggleSwitch;
    /**
     * 密码锁超时时间输入框.
     */
    EditText timeEdit;
    /**
     * 密码锁超时时间输入框布局.
     */
    RelativeLayout changeTimeLayout;

    /**
     * 密码锁实体对象.
     */
    private PatternLockBean lockBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_activity_pattern_lock_toggle);
        toggleSwitch = (SwitchCompat) findViewById(R.id.lock_toggle);
        timeEdit = (EditText) findViewById(R.id.et_time);
        changeTimeLayout = (RelativeLayout) findViewById(R.id.rl_change_time);
        initTimeSetting();
    }

    /**
     * 初始化时间设置.
     */
    private void initTimeSetting() {
        initTitle(R.string.lock_label_pattern_lock_title, mBackListener);
        toggleSwitch.setOnCheckedChangeListener(this);
        // The timeout editor exists only in debug builds; release builds leave the layout hidden
        // and never attach the watcher.
        if (AppConfig2.isDebugBuild()) {
            changeTimeLayout.setVisibility(View.VISIBLE);
            // The field stays empty while the default timeout is in effect. Any other stored value
            // is shown divided by 1000, so 30000 shows as 30.
            if (PatternLockHelper.getTimeout() != 172800000L) {
                timeEdit.setText(PatternLockHelper.getTimeout() / 1000L + "");
            }
            timeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit saves at once. Empty text or "0" stores the default; any other
                    // number is multiplied by 1000, so typing 45 saves 45000.
                    if (s.length() > 0) {
                        if (TextUtils.equals("0", s)) {
                            // Clearing the text fires this watcher again with an empty string,
                            // which saves the default a second time.
                            timeEdit.setText("");
                            PatternLockHelper.saveTimeout(172800000L);
                        } else {
                            PatternLockHelper.saveTimeout(Long.parseLong(s.toString()) * 1000L);
                        }
                    } else {
                        PatternLockHelper.saveTimeout(172800000L);
                    }
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock entry is keyed by the logged-in phone; without a login there is nothing to
        // show, so the screen closes.
        if (PatternLockHelper.getAppProvider().isLoggedIn()) {
            lockBean = AppPrefs.getPatternLock(((User) PatternLockHelper.getAppProvider().getUser()).getPhone());
        } else {
            finish();
            return;
        }
        // Detaching the listener stops setChecked from calling onCheckedChanged, which would
        // otherwise launch the lock activity every time the screen resumes.
        toggleSwitch.setOnCheckedChangeListener(null);
        if (null != lockBean && lockBean.isEnable()) {
            toggleSwitch.setChecked(true);

        } else {
            toggleSwitch.setChecked(false);
        }
        toggleSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PatternLockHelper.startLockActivity(mContext, 1);
        } else {
            // Turning the switch off with no stored lock does nothing beyond moving the switch.
            if (null != lockBean) {
                PatternLockHelper.startLockActivity(mContext, 3);
            }
        }
    }
}
