/*
 * Shows exactly two entries side by side in two child item views found after inflation, on a
 * rounded background of a fixed color resource. setData needs at least two entries and ignores any
 * beyond the second; with fewer it hides the view. reportExposure applies the same check to the
 * stored data and reports the first two entries.
 */
package com.pa.health.templatenew.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorIdInfoListBean;
import com.pa.health.templatenew.bean.FloorIdInfoListBean.FloorIdInfoInfoBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

public class FloorIdInfoView2 extends LinearLayout {

    private FloorIdInfoItemView2 leftView;
    private FloorIdInfoItemView2 rightView;
    private FloorIdInfoListBean data;

    public FloorIdInfoView2(Context context) {
        super(context);
    }

    public FloorIdInfoView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the two children by id once the XML is inflated; setData must not run before this,
     * or leftView and rightView are null.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftView = findViewById(R.id.vLeft);
        rightView = findViewById(R.id.vRight);
    }

    public void setData(FloorIdInfoListBean data) {
        // Stored before validation, so reportExposure checks the last data passed in and reports
        // nothing when that data hid the view.
        this.data = data;
        // A list with one entry hides the view just like an empty one, because both cells need
        // data.
        if (data == null || ListUtil.isEmpty(data.getEnsureModelList()) || data.getEnsureModelList().size() <= 1) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        leftView.setData(data.getEnsureModelList().get(0));
        rightView.setData(data.getEnsureModelList().get(1));

        // The background is reapplied on each successful call; the hiding path leaves the previous
        // background in place.
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.talvoro_color_03C067))
                .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                .applyTo(this);
    }

    public void reportExposure() {
        if (data == null || ListUtil.isEmpty(data.getEnsureModelList()) || data.getEnsureModelList().size() <= 1) {
            return;
        }
        // Reports the non-null entries among the two shown.
        for (FloorIdInfoInfoBean item : data.getEnsureModelList().subList(0, 2)) {
            if (item != null) {
                BuriedPointUtil.trackExposure(item.getSpmResponse(), item.getBuriedPointResponse());
            }
        }
    }
}
