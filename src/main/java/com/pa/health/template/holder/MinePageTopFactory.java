/*
 * Binds the top header floor: a status-bar spacer, a background image and a vertical list of child
 * floors drawn by a FloorAdapter. After the list is set, a global layout listener resizes the
 * background and sets the top container's bottom margin, because these depend on the laid-out
 * height of the content. scanFloors runs before that listener fires, and it sets the two flags
 * that decide whether the background is shortened and by how much.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.view.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class MinePageTopFactory extends TemplateViewHolderFactory {

    private static final String TAG = "cg";

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent){
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_page_top;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView){
        return new MinePageTopHolder(itemView);
    }

    private static final class MinePageTopHolder extends BaseTemplateViewHolder<DataBean> {

        private View statusBarView;
        private ImageView backgroundImage;
        private FrameLayout topContainer;
        private RelativeLayout contentLayout;
        private RecyclerView floorRecyclerView;

        /**
         * Set by scanFloors during bindContent, and read after layout by onRouteLost and
         * computeBackgroundOffset.
         */
        private boolean hasGroupFloor;
        private boolean hasNestedFloor;

        public MinePageTopHolder(View itemView) {
            super(itemView);
            statusBarView = findView(R.id.status_bar_mine_floor);
            backgroundImage = (ImageView) findView(R.id.iv_background);
            topContainer = (FrameLayout) findView(R.id.fl_top_container);
            contentLayout = (RelativeLayout) findView(R.id.rl_content_layout);

            // The spacer is sized to the status bar once, at construction.
            StatusBarHelper.setStatusBarHeight(statusBarView);
            floorRecyclerView = (RecyclerView) findView(R.id.mRecycleViewParentFloor);
            // 去除recyclerView填充动画
            RecyclerViewHelper.getInstance().removeItemAnimator(floorRecyclerView);
            floorRecyclerView.setFocusableInTouchMode(false);
            // 设置布局
            LinearLayoutManager mRecycleViewParentFloorLayoutManager = new LinearLayoutManager(context);
            mRecycleViewParentFloorLayoutManager.setOrientation(RecyclerView.VERTICAL);
            floorRecyclerView.setLayoutManager(mRecycleViewParentFloorLayoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            if (dataBean == null){
                return;
            }
            // 主背景
            if (!TextUtils.isEmpty(dataBean.getBackImage()) && backgroundImage != null) {
                // Without a background URL, no image load is issued and the view keeps what it
                // already shows.
                ImageLoader.getInstance().loadImage(backgroundImage, dataBean.getBackImage(), R.drawable.bg_mine_page_default, -1);
            }

            // With no child floors, the method returns before the adapter and the layout listener,
            // so the earlier adapter and sizes stay.
            if (!ListUtil.isNotEmpty(dataBean.getFloorList())){
                return;
            }

            if (floorRecyclerView == null || context == null){
                return;
            }
            // The flags are reset before each scan, so a previous bind's 4005 floor cannot affect
            // this one.
            hasGroupFloor = false;
            hasNestedFloor = false;
            scanFloors(dataBean);

            // 适配器
            floorRecyclerView.setAdapter(new FloorAdapter(context, dataBean.getFloorList()));
            // 观察布局大小变化
            floorRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // On API 16 and later, the listener removes itself on its first call, so the
                    // adjustment runs once per bind. On older versions it stays attached and runs
                    // on every layout pass.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        floorRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    onRouteLost();
                }
            });
        }
        
        // 查找第一个4005楼层，并判断其子楼层最后一项是否为40052
        private void scanFloors(DataBean dataBean) {
            // Null entries are skipped. Only the first 4005 floor is inspected, and the loop stops
            // there even when that floor has no children.
            for (int i=0; i<dataBean.getFloorList().size(); i++){
                if (dataBean.getFloorList().get(i) == null){
                    continue;
                }
                
                if (dataBean.getFloorList().get(i).getFloorType() == 4005){
                    hasGroupFloor = true;
                    List<FloorModule> floorList = new ArrayList<>();
                    if (dataBean.getFloorList().get(i).getData() != null
                            && ListUtil.isNotEmpty(dataBean.getFloorList().get(i).getData().getFloorList())){
                        floorList.addAll(dataBean.getFloorList().get(i).getData().getFloorList());

                        // Only the last child is checked, so a 40052 earlier in the list does not
                        // set hasNestedFloor.
                        if (floorList.get(floorList.size() - 1).getFloorType() == 40052){
                            hasNestedFloor = true;
                        }
                    }
                    break;
                }
            }
            
        }

        /**
         * Runs only from the layout listener, after contentLayout has been measured, because both
         * updates depend on its height.
         */
        private void onRouteLost(){
            if (hasGroupFloor){
                // 有4005楼层：背景缩短，去掉底部间距
                int changeHeight = computeBackgroundOffset();
                updateBackgroundHeight(changeHeight);
                updateTopMargin(0);
            }else {
                // 无4005楼层：背景不缩短，保留底部间距
                updateBackgroundHeight(0);
                updateTopMargin(DensityUtil.dp2px(context, 13));
            }

        }

        private void updateBackgroundHeight(int offset){
            if (backgroundImage == null || contentLayout == null){
                return;
            }

            ViewGroup.LayoutParams params = backgroundImage.getLayoutParams();
            // The background height comes from the measured content height: content 900px with
            // offset 300px gives a 600px background, and offset 0 matches the content exactly.
            params.height = contentLayout.getHeight() - offset;
            backgroundImage.setLayoutParams(params);
        }

        private void updateTopMargin(int bottom){
            if (topContainer == null){
                return;
            }
            // The cast requires topContainer's layout params to be RecyclerView.LayoutParams, and
            // setMargins also sets left, top and right to zero.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) topContainer.getLayoutParams();
            params.setMargins(0, 0, 0, bottom);
            topContainer.setLayoutParams(params);
        }

        /**
         * Returns the top margin (54dp with a nested 40052 floor, 10dp without) plus half of the
         * second value from TemplateUtils.scaleDimension for the screen width. At density 3 with
         * that value at 200px, a nested floor gives 162 + 100 = 262px. A null context yields 0, so
         * the background keeps its full height.
         */
        private int computeBackgroundOffset(){
            if(context == null){
                return 0;
            }

            int screenWidth = DensityUtil.getScreenSize(context)[0];
            int[] dimensionArray = TemplateUtils.scaleDimension(screenWidth, 5.4F);
            int topMargin = hasNestedFloor ? DensityUtil.dp2px(context, 54) :
                    DensityUtil.dp2px(context, 10);
            return (topMargin + dimensionArray[1] / 2);
        }

    }


}
