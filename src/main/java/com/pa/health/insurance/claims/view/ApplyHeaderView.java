/*
 * Shows a three-step header for the claim application flow, with the steps and the two lines
 * between them. setProgress repaints each label's text colour and icon and each line's colour to
 * show how far the user has got: steps up to the given number use the primary colour and filled
 * icons, and later steps are grey with unselected icons. Each constructor inflates the same layout
 * straight into this LinearLayout, so the step views are found by id on every call.
 */
package com.pa.health.insurance.claims.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pa.health.insurance.R;

public class ApplyHeaderView extends LinearLayout {

    public ApplyHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ApplyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ApplyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {

        // Attaching to this view means the header's child views sit directly under
        // ApplyHeaderView, and findViewById on this view reaches them.
        LayoutInflater.from(context).inflate(R.layout.insurance_layout_apply_header, this, true);
    }

    /**
     * Each case sets every label and line, so states can be moved in any order without stale
     * colours remaining; values other than 1, 2 and 3 change nothing.
     */
    public void setProgress(int progress) {
        switch (progress) {
            case 1:
                ((TextView) findViewById(R.id.tv_apply_type)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView) findViewById(R.id.tv_apply_type)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_one), null, null, null);

                // At step 1 both connecting lines are grey, because no step after the first has
                // been reached.
                findViewById(R.id.line1).setBackgroundColor(getResources().getColor(R.color.color_cccccc));

                ((TextView) findViewById(R.id.tv_apply_account)).setTextColor(getResources().getColor(R.color.gray_dark));
                ((TextView) findViewById(R.id.tv_apply_account)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_two_unselect), null, null, null);

                findViewById(R.id.line2).setBackgroundColor(getResources().getColor(R.color.color_cccccc));

                ((TextView) findViewById(R.id.tv_apply_commit)).setTextColor(getResources().getColor(R.color.gray_dark));
                ((TextView) findViewById(R.id.tv_apply_commit)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_three_unselect), null, null, null);
                break;
            case 2:
                ((TextView) findViewById(R.id.tv_apply_type)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView) findViewById(R.id.tv_apply_type)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_one), null, null, null);

                // At step 2 the first line and the second label turn primary, while the line to
                // step three and its label stay grey.
                findViewById(R.id.line1).setBackgroundColor(getResources().getColor(R.color.primary));

                ((TextView) findViewById(R.id.tv_apply_account)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView) findViewById(R.id.tv_apply_account)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_two), null, null, null);

                findViewById(R.id.line2).setBackgroundColor(getResources().getColor(R.color.color_cccccc));

                ((TextView) findViewById(R.id.tv_apply_commit)).setTextColor(getResources().getColor(R.color.gray_dark));
                ((TextView) findViewById(R.id.tv_apply_commit)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_three_unselect), null, null, null);
                break;
            case 3:
                ((TextView) findViewById(R.id.tv_apply_type)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView) findViewById(R.id.tv_apply_type)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_one), null, null, null);

                // At step 3 all three labels, both lines and all filled icons use the primary
                // colour.
                findViewById(R.id.line1).setBackgroundColor(getResources().getColor(R.color.primary));

                ((TextView) findViewById(R.id.tv_apply_account)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView) findViewById(R.id.tv_apply_account)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_two), null, null, null);

                findViewById(R.id.line2).setBackgroundColor(getResources().getColor(R.color.primary));
                ((TextView) findViewById(R.id.tv_apply_commit)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView) findViewById(R.id.tv_apply_commit)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_three), null, null, null);

                break;
        }
    }

}
