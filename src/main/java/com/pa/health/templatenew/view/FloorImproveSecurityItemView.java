/*
 * Renders one security material card: an icon, an optional background image, a title, subtitle,
 * tag, a number with its unit, and a button. Clicking anywhere on the card navigates to the
 * material's button router. onFinishInflate must run before setData, because it looks up the child
 * views and keeps the title's inflated text colors. setData binds texts and colors, then calls
 * applySizeStyle, which switches between a larger and a compact set of text sizes, margins and
 * paddings depending on whether a background image is present.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.base.imagehelpernew.ImageLoader;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorImproveSecurityBean;
import com.cylevo.util.ShapeUtils;

public class FloorImproveSecurityItemView extends ConstraintLayout {

    private ImageView iconView, backgroundView;
    private TextView titleView, subTitleView, tagView, numberView, unitView, buttonView;
    private View placeholderView, guideView;
    /**
     * Captured from the inflated layout so that a card re-bound with no usable title color goes
     * back to the XML colors instead of keeping the previous item's color.
     */
    private ColorStateList defaultTitleColors;

    public FloorImproveSecurityItemView(Context context) {
        super(context);
    }

    public FloorImproveSecurityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.ivIcon);
        titleView = findViewById(R.id.tvTitle);
        defaultTitleColors = titleView.getTextColors();
        subTitleView = findViewById(R.id.tvSubTitle);
        tagView = findViewById(R.id.tvTag);
        numberView = findViewById(R.id.tvNum);
        unitView = findViewById(R.id.tvUnit);
        backgroundView = findViewById(R.id.ivBg);
        buttonView = findViewById(R.id.tvBtn);
        placeholderView = findViewById(R.id.v_placeholder);
        guideView = findViewById(R.id.guideView);
    }

    public void setData(FloorImproveSecurityBean.MaterialData data) {
        if (data == null) {
            // A null material hides the card and changes nothing else.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader.newBuilder().load(data.getIconUrl()).into(iconView);
        // An empty or null image URL hides the background view and also selects the compact size
        // style below.
        boolean hasBackground = !TextUtils.isEmpty(data.getImgUrl());
        if (hasBackground) {
            backgroundView.setVisibility(VISIBLE);
            ImageLoader.newBuilder().load(data.getImgUrl()).roundCorners(0, (int) ResUtils.getDimension(R.dimen.dimen_4), 0, 0).into(backgroundView);
        } else {
            backgroundView.setVisibility(GONE);
        }
        titleView.setText(data.getMainTitle());
        int titleColor = ResUtils.parseColorOrZero(data.getMainTitleColor());
        // 0 is treated as "no color", so the default colors are restored rather than applying 0.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        } else {
            titleView.setTextColor(defaultTitleColors);
        }
        subTitleView.setText(data.getSubTitle());
        tagView.setText(data.getTag());
        numberView.setText(data.getNumber());
        unitView.setText(data.getUnit());
        buttonView.setText(data.getButtonText());

        setOnClickListener(new FloorItemClickListener(data) {
            @Override
            public void onFloorItemClicked(View v) {
                Navigator.navigate(data.getButtonRouter());
            }
        });

        // 有背景图时使用大号样式
        applySizeStyle(hasBackground);

        // The light rounded card background is applied on every bind, after the size style.
        ShapeUtils.newShapeBuilder().solidColor(ResUtils.getColor(R.color.talvoro_color_FAFAFA))
                .cornerRadius(ResUtils.getDimension(R.dimen.dimen_4))
                .applyTo(this);
    }

    /**
     * The parameter is true when a background image is shown. The sizes given to setTextSize are
     * in scaled pixels, the TextView default unit. Example: the number text is 20 in the large
     * style and 13 in the compact one.
     */
    private void applySizeStyle(boolean vertical) {
        subTitleView.setTextSize(vertical ? 18 : 15);
        final int unitTopMargin;
        if (vertical) {
            // This holds a dimension resource id, not pixels; it is resolved when the unit margin
            // is applied below.
            unitTopMargin = R.dimen.dimen_6_5;
            numberView.setTextSize(20);
            unitView.setTextSize(13);
        } else {
            numberView.setTextSize(13);
            unitView.setTextSize(11);
            unitTopMargin = R.dimen.dimen_2;
        }
        buttonView.setTextSize(vertical ? 12 : 10);


        ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
        // LayoutParams here is ConstraintLayout's nested type, inherited by this class. Margins
        // change only when a child's params are of that type, and setLayoutParams makes the new
        // margin take effect in layout.
        if (layoutParams instanceof LayoutParams) {
            ((LayoutParams) layoutParams).topMargin = (int) ResUtils.getDimension(vertical ? R.dimen.dimen_13 : R.dimen.dimen_10);
            placeholderView.setLayoutParams(layoutParams);
        }

        // The guide view's minimum height follows the same large or compact choice.
        guideView.setMinimumHeight((int) ResUtils.getDimension(vertical ? R.dimen.dimen_12 : R.dimen.dimen_10));

        layoutParams = unitView.getLayoutParams();
        if (layoutParams instanceof LayoutParams) {
            ((LayoutParams) layoutParams).topMargin = (int) ResUtils.getDimension(unitTopMargin);
            unitView.setLayoutParams(layoutParams);
        }

        layoutParams = buttonView.getLayoutParams();
        if (layoutParams instanceof LayoutParams) {
            ((LayoutParams) layoutParams).bottomMargin = (int) ResUtils.getDimension(vertical ? R.dimen.dimen_12 : R.dimen.dimen_10);
            buttonView.setLayoutParams(layoutParams);
        }
        // Padding is set on all four sides, larger in the large style, with different top and
        // bottom values in each style.
        buttonView.setPadding((int) ResUtils.getDimension(vertical ? R.dimen.dimen_12 : R.dimen.dimen_8),
                (int) ResUtils.getDimension(vertical ? R.dimen.dimen_4_5 : R.dimen.dimen_1),
                (int) ResUtils.getDimension(vertical ? R.dimen.dimen_12 : R.dimen.dimen_8),
                (int) ResUtils.getDimension(vertical ? R.dimen.dimen_6 : R.dimen.dimen_2));


    }

}
