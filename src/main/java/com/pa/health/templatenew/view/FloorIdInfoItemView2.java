/*
 * Shows one FloorIdInfoInfoBean as a title, a number and a unit, and makes the whole item navigate
 * to the bean's button route when that route is non-empty. onFinishInflate finds the three text
 * views that setData fills.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.widget.Navigator;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorIdInfoListBean.FloorIdInfoInfoBean;

public class FloorIdInfoItemView2 extends ConstraintLayout {
    private TextView titleView;
    private TextView numView;
    private TextView unitView;

    private FloorIdInfoInfoBean infoBean;

    public FloorIdInfoItemView2(Context context) {
        super(context);
    }

    public FloorIdInfoItemView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.tvTitle);
        numView = findViewById(R.id.tvNum);
        unitView = findViewById(R.id.tvUnit);
    }

    public void setData(FloorIdInfoInfoBean infoBean) {
        // The bean is stored before the null check, so after a null call the field is null and the
        // click listener below returns without navigating.
        this.infoBean = infoBean;
        if (this.infoBean == null) {
            // INVISIBLE, unlike GONE, keeps the item's layout space.
            this.setVisibility(INVISIBLE);
            return;
        }

        this.setVisibility(VISIBLE);

        titleView.setText(this.infoBean.getMainTitle());
        numView.setText(this.infoBean.getNumber());
        unitView.setText(this.infoBean.getUnit());

        // An empty route clears any listener set by an earlier bind.
        if (TextUtils.isEmpty(this.infoBean.getButtonRouter())) {
            setOnClickListener(null);
            return;
        } else {
            setOnClickListener(new FloorItemClickListener(infoBean) {
                @Override
                public void onFloorItemClicked(View v) {
                    if (FloorIdInfoItemView2.this.infoBean == null) {
                        return;
                    }
                    Navigator.navigate(FloorIdInfoItemView2.this.infoBean.getButtonRouter());
                }
            });
        }
    }
}
