/*
 * A card wrapper around the welfare grid. In setData it forwards the list and gives itself a white
 * rounded background, or hides itself. The inner grid is looked up by id after inflation, so calls
 * made earlier hide the card.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.MineFloorBannerBean;
import com.cylevo.util.ShapeUtils;

import java.util.List;

public class MineMyWelfareView extends LinearLayout {
    MineFloorWelfareView welfareList;

    public MineMyWelfareView(Context context) {
        super(context);
    }

    public MineMyWelfareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        welfareList=findViewById(R.id.rl_list);
    }

    public void setData( List<MineFloorBannerBean> voList) {
        // Needs at least two items, so a list with one item hides the card even though the grid
        // could show it.
        if (voList != null && voList.size() > 1 && welfareList != null) {
            setVisibility(VISIBLE);
            // The grid shows at most the first two items of the list it receives.
            welfareList.setData(voList);
            ShapeUtils.newShapeBuilder()
                .setColor(ResUtils.getColor2(R.color.white))
                .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                .applyTo(this);
        }
        else {
            setVisibility(GONE);
        }
    }
}
