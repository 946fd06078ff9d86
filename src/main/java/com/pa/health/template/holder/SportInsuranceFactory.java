/*
 * Builds the sport-insurance floor: a container as wide as the screen, with its height from a 3.75
 * ratio, holding an optional background image and a three-column grid of entries. The constructor
 * fixes the container size and the grid once. Each bind loads or clears the background and
 * installs a new FloorAdapter over the bean's floor list. This adapter sets no cell size, so each
 * entry keeps the size its own holder's layout gives.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.base.ViewBackgroundLoadListener;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.base.image.ImageLoader;

/**运动险
 */
public class SportInsuranceFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_isport_insurance_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new SportInsuranceHolder(view);
    }

    private static final class SportInsuranceHolder extends BaseTemplateViewHolder<DataBean> {

        //容器
        private ViewGroup containerView;

        //列表
        private RecyclerView recyclerView;

        //容器宽高
        private int[] cellSize = new int[2];

        public SportInsuranceHolder(View view) {
            super(view);
            int windownWidth  = DensityUtil.getScreenSize(context)[0];

            //容器 屏幕宽
            cellSize = TemplateUtils.scaleDimension(
                    windownWidth,3.75f);

            //容器布局
            containerView = findView(R.id.ll_container);
            // The cast requires ll_container to be a direct child of a RecyclerView. The width and
            // height set here stay fixed for the holder's life.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) containerView.getLayoutParams();
            params.width = cellSize[0];
            params.height = cellSize[1];
            containerView.setLayoutParams(params);

            //列表
            recyclerView = findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            recyclerView.setFocusableInTouchMode(false);
            //每行三个
            GridLayoutManager gridManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            DataBean data = floorModule.getData();
            // With null data, the background and the adapter stay as the previous bind left them.
            if (data == null) {
                return;
            }

            if (!TextUtils.isEmpty(floorModule.getData().getBackImage())) {

                // The target size is the container's current width and height. The decoded image
                // goes to ViewBackgroundLoadListener for containerView rather than into an
                // ImageView.
                com.nostra13.universalimageloader.core.imageaware.NonViewAware Builder = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(
                        new com.nostra13.universalimageloader.core.assist.ImageSize(containerView.getWidth(), containerView.getHeight())
                        , ViewScaleType.CROP);

                ImageLoader.getInstance().loadImage(data.getBackImage(), Builder, R.drawable.template_bg, new ViewBackgroundLoadListener(context, containerView));
            } else {
                // Without a URL the background is made transparent, so a reused holder drops an
                // earlier image.
                ViewCompat.setBackground(containerView, ContextCompat.getDrawable(context, android.R.color.transparent));
            }

            //构造创建FloorAdapter
            FloorAdapter floorAdapter = new FloorAdapter(context, floorModule.getData().getFloorList());
            recyclerView.setAdapter(floorAdapter);
        }
    }
}
