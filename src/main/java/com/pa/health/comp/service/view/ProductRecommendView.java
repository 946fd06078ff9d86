/*
 * Rebuilds its children from a recommendation list on every setRecommend call, adding one image
 * per item and hiding itself when there is nothing valid to show. Image sizes and the reported
 * click event depend on whether one or two items are shown. Clicks navigate through
 * ServiceNavigator with normalised login and identify conditions.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.image.ImageLoader;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ProductRecommend;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ReportUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * Shows up to two recommended products side by side.
 */
public class ProductRecommendView extends LinearLayout {

    public ProductRecommendView(Context context) {
        super(context);
        init();
    }

    public ProductRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    public void setRecommend(List<ProductRecommend.Recommend> recommendList) {
        // Old images are removed first, so each call replaces the previous items.
        removeAllViews();
        boolean isEmpty = false;
        if (recommendList == null || recommendList.size() <= 0) {
            isEmpty = true;
        } else {
            for (ProductRecommend.Recommend recommend : recommendList) {
                // One item without an image URL or a router discards the whole list, so the view
                // is hidden rather than showing a partial row.
                if (TextUtils.isEmpty(recommend.picUrl) || TextUtils.isEmpty(recommend.routerUrl)) {
                    isEmpty = true;
                    break;
                }
            }
            if (isEmpty) {
                recommendList = null;
            }
        }

        if (recommendList != null && recommendList.size() > 0) {
            setVisibility(VISIBLE);
            // Items beyond the first two are dropped.
            if (recommendList.size() > 2) {
                recommendList = recommendList.subList(0, 2);
            }
            for (int i = 0; i < recommendList.size(); i++) {
                addRecommendItem(recommendList.get(i), i, recommendList.size());
            }
        } else {
            setVisibility(GONE);
        }

    }

    private void addRecommendItem(final ProductRecommend.Recommend recommend, final int i, final int size) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Image sizes keep the same aspect in both layouts. On a 1080px screen, one item is 1080
        // wide and 1080*98/750 ≈ 141 high; with two items each is 540 wide and 540*98/375 ≈ 141
        // high.
        if (size == 1) {
            int screenWidth = DensityUtil.getScreenSize(getContext())[0];
            imageView.setLayoutParams(new LayoutParams(screenWidth, (int) (screenWidth *98 / 750f)));
        } else if (size == 2) {
            int screenWidth = (int) (DensityUtil.getScreenSize(getContext())[0] / 2f);
            imageView.setLayoutParams(new LayoutParams(screenWidth, (int) (screenWidth * 98 / 375f)));
        }
        addView(imageView);
        ImageLoader.getInstance().loadPlaceholderImage(getContext(), recommend.picUrl, imageView, R.drawable.service_loading_transparent);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ProductRecommendView.class);
                // The event name encodes the layout: one item, or the left or right image of two.
                if (size == 1) {
                    ReportUtils.reportEventWithContent("Doctor_Recommend_One", recommend.routerUrl);
                } else if (size == 2 && i == 0) {
                    ReportUtils.reportEventWithContent("Doctor_Recommend_TwoLeft", recommend.routerUrl);
                } else if (size == 2 && i == 1) {
                    ReportUtils.reportEventWithContent("Doctor_Recommend_TwoRight", recommend.routerUrl);
                }
                // A condition of 1 is passed as 1; any other value, including 0, is passed as 2.
                int loginCondition = recommend.loginCondition == 1 ? 1 : 2;
                int identifyCondition = recommend.identifyCondition == 1 ? 1 : 2;
                ServiceNavigator.openUri(getContext(), recommend.routerUrl, loginCondition, identifyCondition);
            }
        });
    }
}
