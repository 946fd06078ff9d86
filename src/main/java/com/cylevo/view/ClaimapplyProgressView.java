/*
 * Three-step progress strip inflated from a layout. setProgress colors the step blocks and chooses
 * the images between them, so a step at or before the given index shows as primary and later ones
 * as black_light.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cylevo.lib.R;

public class ClaimapplyProgressView extends LinearLayout {

    /**
     * Stored only for inflation in init.
     */
    private Context context;

    public ClaimapplyProgressView(Context context) {
        super(context);
        init(context);
    }


    public ClaimapplyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClaimapplyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_claimapply_progress, this, true);
    }

    /**
     * Accepts 0, 1 or 2, and any other value leaves the strip as it was. A divider between two
     * reached steps gets shenqinglipei_3, the divider just after the current step gets
     * shenqinglipei_1, and one after that gets shenqinglipei_2. Example: index 1 gives step 3
     * black_light and dividers _3 then _1.
     */
    public void setProgress(int index) {
        switch (index) {
            case 0:
                findViewById(R.id.ll_progress_1).setBackgroundColor(getResources().getColor(R.color.primary));
                findViewById(R.id.iv_1_2_divider).setBackgroundResource(R.mipmap.shenqinglipei_1);
                findViewById(R.id.ll_progress_2).setBackgroundColor(getResources().getColor(R.color.black_light));
                findViewById(R.id.iv_2_3_divider).setBackgroundResource(R.mipmap.shenqinglipei_2);
                findViewById(R.id.ll_progress_3).setBackgroundColor(getResources().getColor(R.color.black_light));
                break;
            case 1:
                findViewById(R.id.ll_progress_1).setBackgroundColor(getResources().getColor(R.color.primary));
                findViewById(R.id.iv_1_2_divider).setBackgroundResource(R.mipmap.shenqinglipei_3);
                findViewById(R.id.ll_progress_2).setBackgroundColor(getResources().getColor(R.color.primary));
                findViewById(R.id.iv_2_3_divider).setBackgroundResource(R.mipmap.shenqinglipei_1);
                findViewById(R.id.ll_progress_3).setBackgroundColor(getResources().getColor(R.color.black_light));
                break;
            case 2:
                findViewById(R.id.ll_progress_1).setBackgroundColor(getResources().getColor(R.color.primary));
                findViewById(R.id.iv_1_2_divider).setBackgroundResource(R.mipmap.shenqinglipei_3);
                findViewById(R.id.ll_progress_2).setBackgroundColor(getResources().getColor(R.color.primary));
                findViewById(R.id.iv_2_3_divider).setBackgroundResource(R.mipmap.shenqinglipei_3);
                findViewById(R.id.ll_progress_3).setBackgroundColor(getResources().getColor(R.color.primary));
                break;
        }
    }

}
