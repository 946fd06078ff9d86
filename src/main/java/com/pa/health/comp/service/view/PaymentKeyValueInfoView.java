/*
 * Shows one label and value pair from an inflated two-TextView layout, with setters for the texts
 * and the value colour.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.comp.service.R;

public class PaymentKeyValueInfoView extends LinearLayout {

    private TextView nameView;
    private TextView valueView;

    public PaymentKeyValueInfoView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentKeyValueInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentKeyValueInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view lets findViewById on this locate both text views.
        LayoutInflater.from(context).inflate(R.layout.service_view_payment_key_value_info, this, true);
        nameView = findViewById(R.id.tv_info_name);
        valueView = findViewById(R.id.tv_info_value);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    public void setValueColor(int color) {
        valueView.setTextColor(color);
    }
}
