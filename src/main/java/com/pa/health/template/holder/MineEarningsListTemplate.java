/*
 * Builds an earnings floor with three parts: a member card whose gradient and colors depend on the
 * task type, a grid of earnings items, and a notice block. The constructor creates the nested
 * notice holder and sets up the grid once; bindContent then decides from the data which parts
 * show. When the last floor in the list has floor type 40052, it is bound into the notice holder
 * and left out of the grid. The grid's column count is then set to the number of remaining items,
 * so they share one row. spanCount is static, so its last value is shared by every holder of this
 * class.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益记录
 */
public class MineEarningsListTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup container) {
        return new InflatedViewHolder(context, container) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_earnings_list;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new MineEarningsListViewHolder(itemView);
    }

    private static final class MineEarningsListViewHolder extends BaseTemplateViewHolder<DataBean> {

        private RecyclerView mRecycleViewEarningsFloor;
        private GridLayoutManager mGridLayoutManager;

        private List<FloorModule> floorsList;

        //是否为VIP
        private RelativeLayout mRlLayoutMember;
        private TextView mTvMemberName;
        private TextView mTvMemberDesc;
        private ImageView mIvLeft;
        private ImageView mIvArrow;

        private LinearLayout mLlLayoutNotice;
        private BaseTemplateViewHolder mNoticeViewHolder;

        /**
         * Holds two sizes from TemplateUtils.scaleDimension; only index 1 is read, as the grid's
         * fixed height.
         */
        private int[] recyclerSize = new int[2];

        public MineEarningsListViewHolder(View itemView) {
            super(itemView);
            // This must run before initRecyclerView, which reads recyclerSize[1]. It uses the
            // screen width and a 5.4f factor.
            recyclerSize = TemplateUtils.scaleDimension(DensityUtil.getScreenSize(context)[0], 5.4f);

            floorsList = new ArrayList<>();

            mRlLayoutMember = (RelativeLayout) findView(R.id.rl_layout_member);
            mTvMemberName = (TextView) findView(R.id.tv_member_name);
            mTvMemberDesc = (TextView) findView(R.id.tv_member_desc);
            mIvLeft = (ImageView) findView(R.id.iv_left);
            mIvArrow = (ImageView) findView(R.id.iv_arrow);

            // onRouteLost runs first so that mLlLayoutNotice is set before any bind shows or hides
            // it.
            onRouteLost();
            initRecyclerView();
        }

        /**
         * Clears the notice container, then builds a nested holder for floor type 400521 parented
         * to this item view and adds its view. If the factory returns null, the container stays
         * empty and mNoticeViewHolder stays null.
         */
        private void onRouteLost() {
            mLlLayoutNotice = findView(R.id.ll_layout_notice);
            mLlLayoutNotice.removeAllViews();
            mNoticeViewHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 400521);
            if (mNoticeViewHolder != null) {
                mLlLayoutNotice.addView(mNoticeViewHolder.itemView);
            }
        }

        private void initRecyclerView() {
            mRecycleViewEarningsFloor = findView(R.id.mRecycleViewEarningsFloor);

            // The grid height is fixed from recyclerSize[1] rather than measured from its items.
            ViewGroup.LayoutParams lp = mRecycleViewEarningsFloor.getLayoutParams();
            lp.height = recyclerSize[1];
            mRecycleViewEarningsFloor.setLayoutParams(lp);
            RecyclerViewHelper.getInstance().attach(mRecycleViewEarningsFloor);
            mRecycleViewEarningsFloor.setFocusableInTouchMode(false);

            // The grid starts with whatever the static spanCount last held; bindContent resets it
            // to each bound list's size.
            mGridLayoutManager = new GridLayoutManager(context, spanCount);
            mRecycleViewEarningsFloor.setLayoutManager(mGridLayoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();
            if (data == null || context == null) {
                return;
            }
            //处理会员卡
            floorsList.clear();
            if (data.getFloorList() != null) {
                floorsList.addAll(data.getFloorList());
            }
            // Task types "13" to "18" each choose start and end gradient colors, a text color and
            // an arrow drawable for the card. Any other value, or an empty one, hides the card.
            if (!TextUtils.isEmpty(data.getTaskType())) {

                TemplateUtils.show(mRlLayoutMember);

                switch (data.getTaskType()) {
                    case "13": {//普通会员
                        bindCard(data, ContextCompat.getColor(context, R.color.color_FFE0BA), ContextCompat.getColor(context, R.color.color_F7AD4E), ContextCompat.getColor(context, R.color.color_B15916), R.drawable.pthy_more);
                        break;
                    }
                    case "14": {
                        bindCard(data, ContextCompat.getColor(context, R.color.color_EFEFEF), ContextCompat.getColor(context, R.color.color_9BAAB8), ContextCompat.getColor(context, R.color.color_4A5262), R.drawable.byhy_more);
                        break;
                    }
                    case "15": {
                        bindCard(data, ContextCompat.getColor(context, R.color.color_F9E2C4), ContextCompat.getColor(context, R.color.color_DDB274), ContextCompat.getColor(context, R.color.color_9A6208), R.drawable.hjhy_more);
                        break;
                    }
                    case "16": {
                        bindCard(data, ContextCompat.getColor(context, R.color.color_ECE9DE), ContextCompat.getColor(context, R.color.color_D8C4AE), ContextCompat.getColor(context, R.color.color_6E4F54), R.drawable.bjhy_more);
                        break;
                    }
                    case "17": {
                        bindCard(data, ContextCompat.getColor(context, R.color.color_CFC8D7), ContextCompat.getColor(context, R.color.color_928A9B), ContextCompat.getColor(context, R.color.color_3E3F55), R.drawable.zshy_more);
                        break;
                    }
                    case "18": {
                        bindCard(data, ContextCompat.getColor(context, R.color.color_FEECCC), ContextCompat.getColor(context, R.color.color_FFE2B1), ContextCompat.getColor(context, R.color.color_FF6600), R.drawable.wjr_more);
                        break;
                    }
                    default:
                        TemplateUtils.hide(mRlLayoutMember);
                        break;
                }
            } else {
                TemplateUtils.hide(mRlLayoutMember);
            }

            // Worked example: five floors whose last has floor type 40052. The fifth is bound into
            // the notice holder, floorsList becomes the first four, spanCount becomes 4 and the
            // grid shows them in one row of four.
            if (ListUtil.notEmpty(data.getFloorList()) && data.getFloorList().get(data.getFloorList().size() - 1).getFloorType() == 40052) {
                TemplateUtils.show(mLlLayoutNotice);

                FloorModule noticeModule = data.getFloorList().get(data.getFloorList().size() - 1);
                // If the notice module or the nested holder is missing, the block is hidden again
                // right after being shown.
                if (noticeModule != null && mNoticeViewHolder != null) {
                    mNoticeViewHolder.bind(noticeModule);
                } else {
                    TemplateUtils.hide(mLlLayoutNotice);
                }

                // The grid list is rebuilt without the last floor, so the notice floor is not also
                // drawn as a grid item.
                floorsList.clear();
                floorsList.addAll(data.getFloorList().subList(0, data.getFloorList().size() - 1));
            } else {
                TemplateUtils.hide(mLlLayoutNotice);
            }

            if (ListUtil.notEmpty(floorsList) && mRecycleViewEarningsFloor != null && context != null) {
                TemplateUtils.show(mRecycleViewEarningsFloor);
                // Each item gets one column of a single row. The static field also carries this
                // count into the initial grid of the next holder created.
                spanCount = floorsList.size();
                if (mGridLayoutManager != null) {
                    mGridLayoutManager.setSpanCount(spanCount);
                }

                mRecycleViewEarningsFloor.setAdapter(new FloorAdapter(context, floorsList));
            } else {
                // With no grid items the whole floor collapses: the card and the notice are hidden
                // too, even if a task type or notice floor matched above. For example, a list
                // holding only the notice floor leaves floorsList empty and hides all three parts.
                TemplateUtils.hide(mRlLayoutMember);
                TemplateUtils.hide(mRecycleViewEarningsFloor);
                TemplateUtils.hide(mLlLayoutNotice);
            }
        }

        /**
         * Paints the card background and shows the corner image only when its URL is non-empty,
         * loading it center-cropped with template_bg as placeholder. It sets the arrow drawable
         * and applies one text color to both labels, with null texts shown as empty.
         */
        private void bindCard(DataBean data, @ColorInt int startColor, @ColorInt int endColor, @ColorInt int textColor, int imgResource) {

            applyBackground(startColor, endColor);
            if (mIvLeft != null) {
                if (!TextUtils.isEmpty(data.getCornerImage())) {
                    ImageLoader.getInstance().loadCenterCropImage(mIvLeft, data.getCornerImage(), R.drawable.template_bg, -1);
                    TemplateUtils.show(mIvLeft);
                } else {
                    TemplateUtils.hide(mIvLeft);
                }
            }
            if (mIvArrow != null) {
                mIvArrow.setImageResource(imgResource);
            }
            //VIP类型
            if (mTvMemberName != null) {
                mTvMemberName.setText(StringUtils2.getOrDefault(data.getTopLeftText(), ""));
                mTvMemberName.setTextColor(textColor);
            }
            if (mTvMemberDesc != null) {
                mTvMemberDesc.setText(StringUtils2.getOrDefault(data.getTopRightText(), ""));
                mTvMemberDesc.setTextColor(textColor);
            }
        }

        private void applyBackground(int startColor, int endColor) {
            // A left-to-right gradient from startColor to endColor, together with a fully
            // transparent color and two 6dp values, is passed to ShapeUtils as given.
            GradientDrawable drawable = ShapeUtils.createGradientStrokeDrawable(startColor, endColor,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    Color.parseColor("#00000000"), 0,
                    DensityUtil.dpToPx(context, 6), DensityUtil.dpToPx(context, 6),
                    0.0f, 0.0f, 0);
            if (mRlLayoutMember != null) {
                mRlLayoutMember.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Static, so every holder of this class reads and writes the same count; the last bind wins.
     */
    private static int spanCount = 4;
    private static final String TAG = "br";
}
