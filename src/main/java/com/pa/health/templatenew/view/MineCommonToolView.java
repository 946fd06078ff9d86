/*
 * A card wrapper around the tool grid. In setData it either shows itself with a white rounded
 * background and forwards the list, or hides itself. The inner grid is found by id only after
 * inflation, so setData called before that hides the card.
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

public class MineCommonToolView extends LinearLayout {
    MineFloorCommonToolView toolList;

    public MineCommonToolView(Context context) {
        super(context);
    }

    public MineCommonToolView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toolList=findViewById(R.id.rl_list);
    }

    public void setData(List<MineFloorBannerBean> voList) {
        // Needs at least two items: a list with one item hides the card, even though the inner
        // grid would show it.
        if (voList != null && voList.size() > 1 && toolList != null) {
            setVisibility(VISIBLE);
            ShapeUtils.newShapeBuilder()
                    .setColor(ResUtils.getColor2(R.color.white))
                    .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                    .applyTo(this);
            toolList.setData(voList);
        }
        else {
            setVisibility(GONE);
        }
    }
}
