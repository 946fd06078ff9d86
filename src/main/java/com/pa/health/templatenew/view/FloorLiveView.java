/*
 * Binds one live floor's data into child views found after inflation. setData fills the title, the
 * big studio and a row of small studios built in code, and records each studio it binds. refresh
 * later walks that record to report exposure, so it covers only what the last setData bound. Each
 * step skips its part when its view is missing.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorLiveBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.pa.health.templatenew.util.BuriedPointUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播楼层：标题，一个大图直播间，下面一排小图直播间。
 * The live floor: the common title, one big studio and a row of small studios; a tap opens the
 * studio's route.
 */
public class FloorLiveView extends LinearLayout {
    private FloorCommonTitle commonTitle;
    private ImageView bigImage;
    private TextView bigTitle;
    private TextView bigStatus;
    private LinearLayout littleContainer;
    /**
     * Holds the studios bound by the last setData, big first and then the small ones. It is
     * cleared at the start of every call, including when data is null.
     */
    private final List<FloorLiveBean.ImgStudio> shownStudios = new ArrayList<>();

    public FloorLiveView(Context context) {
        super(context);
    }

    public FloorLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If setData runs before this lookup, every view field is still null, so only the
        // visibility change takes effect.
        commonTitle = findViewById(R.id.vCommonTitle);
        bigImage = findViewById(R.id.ivLiveBigImage);
        bigTitle = findViewById(R.id.tvLiveBigTitle);
        bigStatus = findViewById(R.id.tvLiveBigStatus);
        littleContainer = findViewById(R.id.llLiveLittleList);
    }

    public void setData(TitleBean titleBean, FloorLiveBean data) {
        // Clearing first means a null or changed payload never leaves stale studios for refresh to
        // report.
        shownStudios.clear();
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        // Reset to visible because a reused view may have been hidden by an earlier null payload.
        setVisibility(VISIBLE);
        if (commonTitle != null) {
            commonTitle.bindTitle(titleBean, data.getFloorTagDataResponse(), data.getFloorMoreDataResponse());
        }
        FloorLiveBean.ImgStudio big = data.getBigImgStudioResponse();
        // The big studio is recorded only when the image view exists as well, so with that view
        // missing it is neither shown nor reported.
        if (big != null && bigImage != null) {
            shownStudios.add(big);
            loadImage(big.getImgUrl(), bigImage);
            setText(bigTitle, big.getMainTitle());
            // Status text wins. When it is null or empty, the studio text is shown instead.
            setText(bigStatus, TextUtils.isEmpty(big.getStudioStatusText()) ? big.getStudioText() : big.getStudioStatusText());
            bigImage.setOnClickListener(openStudio(big));
        }
        if (littleContainer != null) {
            // Removes the old cells so that repeated setData calls do not stack rows.
            littleContainer.removeAllViews();
            List<FloorLiveBean.ImgStudio> littles = data.getLittleImgStudioDataList();
            if (littles != null) {
                for (FloorLiveBean.ImgStudio studio : littles) {
                    // Null entries are skipped, so they take no slot in the row and are never
                    // reported.
                    if (studio != null) {
                        shownStudios.add(studio);
                        littleContainer.addView(createLittleStudio(studio));
                    }
                }
            }
        }
    }

    private View createLittleStudio(FloorLiveBean.ImgStudio studio) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // Width 0 with weight 1 splits the row evenly. For example, three studios get a third
        // each, less margins.
        LayoutParams itemParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        int margin = (int) ResUtils.getDimension2(R.dimen.dimen_4);
        itemParams.setMargins(margin, 0, margin, 0);
        item.setLayoutParams(itemParams);

        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With adjustViewBounds set and a wrap_content height, the height follows the picture's
        // aspect ratio within the cell width.
        image.setAdjustViewBounds(true);
        item.addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadImage(studio.getImgUrl(), image);

        TextView title = new TextView(getContext());
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(studio.getMainTitle());
        item.addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        item.setOnClickListener(openStudio(studio));
        return item;
    }

    /**
     * The override navigates only when the route is non-empty. Otherwise a tap does nothing.
     */
    private FloorItemClickListener openStudio(final FloorLiveBean.ImgStudio studio) {
        return new FloorItemClickListener(studio) {
            @Override
            public void onFloorItemClicked(View view) {
                if (!TextUtils.isEmpty(studio.getRouter())) {
                    Navigator.navigate(studio.getRouter());
                }
            }
        };
    }

    private void loadImage(String imageUrl, ImageView view) {
        // The corner radius uses the same dimension as the cell margins.
        ImageLoader.newBuilder()
                .placeholder(ResUtils.getDrawable(R.drawable.talvoro_bg_radius4))
                .load(imageUrl)
                .radius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                .into(view);
    }

    /**
     * Takes a null view and does nothing, since findViewById may find none.
     */
    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** Reports the exposure of every studio shown. */
    public void refresh() {
        // Reports nothing before the first setData or after a null payload. Each call reports
        // again, so two calls report twice.
        for (FloorLiveBean.ImgStudio studio : shownStudios) {
            BuriedPointUtil.trackExposure(studio.getSpmResponse(), studio.getBuriedPointResponse());
        }
    }
}
