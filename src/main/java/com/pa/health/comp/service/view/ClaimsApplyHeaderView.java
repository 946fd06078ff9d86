/*
 * Shows a three-step progress header for a claims application. The steps are type, account and
 * commit, joined by two connecting lines. Each constructor inflates the same layout straight into
 * this LinearLayout. setProgress then recolours the step labels, their left icons and the lines,
 * using the ids from that layout. Steps up to the current one use the primary colour and selected
 * icons. Later steps use dark grey text, "_unselect" icons and light grey lines.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pa.health.comp.service.R;

public class ClaimsApplyHeaderView extends LinearLayout {

    public ClaimsApplyHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ClaimsApplyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClaimsApplyHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this. attachToRoot is true, so the layout's views become children of
     * this view, and the findViewById calls in setProgress depend on that.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.service_claims_apply_header, this, true);
    }

    /**
     * Valid steps are 1 to 3; any other value matches no case and leaves the header as it was.
     * Each case sets all three labels and both lines, so calls in any order give the same look.
     * For example, setProgress(3) after setProgress(1) still colours everything primary. The
     * drawable sits on the left of each label, and its intrinsic size sets the bounds.
     */
    public void setProgress(int progress) {
        switch (progress){
            case 1:
                ((TextView)findViewById(R.id.tv_apply_type)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_type)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_one), null, null, null);
                // At step 1 only the first label is highlighted, so the line to step two stays
                // light grey.
                findViewById(R.id.line1).setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                ((TextView)findViewById(R.id.tv_apply_account)).setTextColor(getResources().getColor(R.color.gray_dark));
                ((TextView)findViewById(R.id.tv_apply_account)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_two_unselect), null, null, null);
                findViewById(R.id.line2).setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                ((TextView)findViewById(R.id.tv_apply_commit)).setTextColor(getResources().getColor(R.color.gray_dark));
                ((TextView)findViewById(R.id.tv_apply_commit)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_three_unselect), null, null, null);
                break;
            case 2:
                ((TextView)findViewById(R.id.tv_apply_type)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_type)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_one), null, null, null);
                // Line1 turns primary once step two is reached, which shows that step one is done.
                // Line2 stays grey until step 3.
                findViewById(R.id.line1).setBackgroundColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_account)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_account)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_two), null, null, null);
                findViewById(R.id.line2).setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                ((TextView)findViewById(R.id.tv_apply_commit)).setTextColor(getResources().getColor(R.color.gray_dark));
                ((TextView)findViewById(R.id.tv_apply_commit)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_three_unselect), null, null, null);
                break;
            case 3:
                ((TextView)findViewById(R.id.tv_apply_type)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_type)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_one), null, null, null);
                // The final step highlights every label, icon and both lines. These values are the
                // same as step 2, plus line2 and the commit label.
                findViewById(R.id.line1).setBackgroundColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_account)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_account)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_two), null, null, null);
                findViewById(R.id.line2).setBackgroundColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_commit)).setTextColor(getResources().getColor(R.color.primary));
                ((TextView)findViewById(R.id.tv_apply_commit)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.service_icon_claims_apply_three), null, null, null);
                break;
        }
    }
}
