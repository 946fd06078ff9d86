/*
 * Shows a phone number next to a line naming the operator that provides authentication, derived
 * from an operator code.
 */
package com.pa.health.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.login.R;

public class MobileAreaView extends LinearLayout {

    TextView mobileView;
    TextView operatorView;

    public MobileAreaView(Context context) {
        super(context);
    }

    public MobileAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mobileView = findViewById(R.id.tv_mobile);
        operatorView = findViewById(R.id.tv_mobile_operators);
    }

    /**
     * Both views are found in onFinishInflate, so this must be called after inflation.
     */
    public void setContent(String mobile, String operator) {
        mobileView.setText(mobile);
        operatorView.setText(getOperatorName(operator));
    }

    /**
     * Matches CM, CU or CT ignoring case to a fixed name and appends a suffix. An empty or unknown
     * code returns an empty string, which clears the operator line; for example, "ct" gives the
     * third name followed by the suffix.
     */
    private String getOperatorName(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return "";
        }
        String name = null;
        if ("CM".equalsIgnoreCase(operator)) {
            name = "中国移动";
        } else if ("CU".equalsIgnoreCase(operator)) {
            name = "中国联通";
        } else if ("CT".equalsIgnoreCase(operator)) {
            name = "天翼账号";
        }
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name + "提供认证服务";
    }
}
