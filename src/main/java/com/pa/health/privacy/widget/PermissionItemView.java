/*
 * A constraint-layout row that shows one requested permission as an icon, a title and a
 * description. Its three child views are looked up once inflation finishes, and setData then fills
 * them from resource ids, skipping any child the layout lacks.
 */
package com.pa.health.privacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pa.health.R;

/**
 * 申请权限的条目
 */
public class PermissionItemView extends ConstraintLayout {
    public PermissionItemView(Context context) {
        super(context);
    }

    public PermissionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ImageView iconView;
    TextView titleView;
    TextView contentView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews(){
        iconView = findViewById(R.id.iv_permission);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
    }

    /**
     * Calls made before onFinishInflate, or on an instance built in code without that layout,
     * change nothing because the fields are still null.
     */
    public void setData(@DrawableRes int iconRes,@StringRes int titleRes,@StringRes int contentRes){
        if (iconView != null){
            iconView.setImageResource(iconRes);
        }
        if (titleView != null){
            titleView.setText(titleRes);
        }
        if (contentView != null){
            contentView.setText(contentRes);
        }

    }
}
