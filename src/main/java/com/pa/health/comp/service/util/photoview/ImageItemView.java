/*
 * Shows a titled four-column image grid that can be folded down to its first four images.
 * setImageList appends images to fullImages, copies the first four into previewImages and starts
 * collapsed. The toggle button flips expanded and feeds the adapter whichever list applies.
 * Tapping any cell opens a preview of fullImages at that position. This works because
 * previewImages is always the head of fullImages, so positions match in both states.
 */
package com.pa.health.comp.service.util.photoview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.pa.health.comp.service.R;
import com.pa.health.lib.photo.utils.PhotoPickerLauncher;
import com.cylevo.bean.ImageInfo;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class ImageItemView extends LinearLayout {

    private RecyclerView recyclerView;
    private TextView indicateText;
    private ImageView indicateIcon;
    /**
     * 按钮的布局。收起或者是展开全部的布局
     */
    private LinearLayout buttonLayout;

    private ImageAdapter imageAdapter;
    /**
     * False means the adapter shows previewImages, and the indicator offers to expand.
     */
    private boolean expanded = false;

    /**
     * 完整列表显示的数据
     */
    private List<ImageInfo> fullImages = new ArrayList<>();
    /**
     * 前4条显示的预览图片
     */
    private List<ImageInfo> previewImages = new ArrayList<>();

    public ImageItemView(Context context) {
        super(context);
        init(context);
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated into this LinearLayout with attachToRoot true, so the findViewById
     * calls that follow search this view's own children.
     */
    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.service_image_view_item, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        indicateText = findViewById(R.id.tv_indicate);
        indicateIcon = findViewById(R.id.iv_indicate);
        buttonLayout = findViewById(R.id.layout_button);

        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager1);
        // With nested scrolling off, the grid scrolls with its enclosing scroll container instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        imageAdapter = new ImageAdapter(context);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageInfo>() {
            @Override
            public void onItemClick(View view, ImageInfo bean, int position) {
                // fullImages starts as an empty list and is only ever added to, so the size test
                // is what stops a preview with no images.
                if (fullImages != null && fullImages.size() > 0) {
                    //跳转查看图片详情信息
                    PhotoPickerLauncher.previewImages((Activity) context, position, fullImages);
                }
            }
        });

        /**
         * 点击处理展开和收起
         */
        buttonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ImageItemView.class);
                // Toggling sets the data before the indicator, so the icon and label always match
                // the list on screen.
                expanded = !expanded;

                setAdapterDate(expanded ? fullImages : previewImages);
                updateIndicator();
            }
        });

    }

    /**
     * A null list is ignored. An empty list only hides the grid and leaves earlier data in place.
     */
    public void setImageList(List<ImageInfo> list) {
        if (list == null) return;
        int size = list.size();
        if (size > 0) {
            recyclerView.setVisibility(VISIBLE);
            // Appends rather than replaces, so calling this again adds to the images already held.
            fullImages.addAll(list);
            // The toggle is shown only for more than four images, matching the four grid columns.
            // For six images it is visible and the grid shows indices 0–3. For three it is hidden
            // and all three show.
            buttonLayout.setVisibility(size > 4 ? VISIBLE : GONE);
            expanded = false;
            updateIndicator();
            if (size > 4) {//只有4个
                // The loop starts at the preview's current size, so a repeated call only fills any
                // missing slots up to four and never duplicates them.
                for (int i = previewImages.size(); i < 4; i++) {
                    previewImages.add(fullImages.get(i));
                }

                setAdapterDate(previewImages);
            } else {
                setAdapterDate(fullImages);
            }

        } else {
            recyclerView.setVisibility(GONE);
        }
    }

    /**
     * Replaces the adapter's whole data set with the given list.
     */
    private void setAdapterDate(List<ImageInfo> imageInfos) {
        if (imageAdapter != null) {
            imageAdapter.setData(imageInfos);
        }
    }

    /**
     * 更新
     */
    private void updateIndicator() {
        // Collapsed state shows the open icon and label; expanded state shows the close ones.
        indicateIcon.setImageResource(expanded ? R.mipmap.photo_icon_close : R.mipmap.photo_icon_open);
        indicateText.setText(expanded ? R.string.photo_close : R.string.photo_open);
    }

    /**
     * Looks up tv_title on each call instead of keeping a field for it.
     */
    public void setLeftTitle(String text) {
        TextView leftThumbnail = findViewById(R.id.tv_title);
        leftThumbnail.setText(text);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setLineVisibility(int visibility) {
        View line = findViewById(R.id.line);
        line.setVisibility(visibility);
    }
}
