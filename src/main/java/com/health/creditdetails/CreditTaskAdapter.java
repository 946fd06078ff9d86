/*
 * Lays out task cards for a horizontal list, sizing each card's width from the screen width and
 * the number of tasks. Each card shows its task's title, description, button text, corner badge
 * and arrow. The width is fixed when a view holder is created, using getItemCount at that moment,
 * and a recycled holder keeps that width when the data changes.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditTaskBean;
import com.pa.image.pahglidemodule.util.DisplayUtils;

public class CreditTaskAdapter extends BaseRecyclerAdapter<CreditTaskBean> {

    private int screenWidth;

    CreditTaskAdapter(Activity activity) {
        super(activity);
        //屏幕宽度像素
        screenWidth = DisplayUtils.getScreenWidth(activity.getApplicationContext());
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Width depends on the task count at creation time. One or two tasks split the screen into
        // two halves after 15dp side margins, each adjusted by the item's own padding. Three or
        // more tasks subtract a flat 30dp on the right instead. With a 1080px screen, density 3
        // and zero padding, two tasks give (1080 - 45 - 45) / 2 = 495px and three give (1080 - 45
        // - 90) / 2 = 472px.
        final int dataCount = getItemCount();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_task, parent, false);
        int itemWidth;
        if (dataCount == 1 || dataCount == 2) {
            // 随着任务数变少, item 宽度限定;
            itemWidth = (screenWidth - (DisplayUtils.dpToPx(activity, 15.0F) - itemView.getPaddingLeft()) - (DisplayUtils.dpToPx(activity, 15.0F) - itemView.getPaddingRight())) / 2;
        } else {
            itemWidth = (screenWidth - (DisplayUtils.dpToPx(activity, 15.0F) - itemView.getPaddingLeft()) - DisplayUtils.dpToPx(activity, 30.0F)) / 2;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The inflated view already carries RecyclerView params because it was inflated against
        // the parent with attachToRoot false.
        lp.width = itemWidth; // 根据情况,设置 itemView 的宽度;
        // The width above reads the item's paddings before this constructor shrinks them.
        return new CreditTaskViewHolder(itemView);
    }

    static class CreditTaskViewHolder extends BaseViewHolder<CreditTaskBean> {

        private TextView cornerMarkView;  // 角标
        private TextView gotoButton; // 点击按钮
        private ImageView cornerIcon; // 角标图标

        public CreditTaskViewHolder(View itemView) {
            super(itemView);
            cornerMarkView = findView(R.id.tvTopRight);
            gotoButton = findView(R.id.tvGoto);
            cornerIcon = findView(R.id.ivTopRight);

            // Halves the top padding and cuts the right padding to three quarters using integer
            // division; for example, top 9px becomes 4px and right 16px becomes 12px. This runs
            // once per created view, so rebinding does not shrink the paddings again.
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop()/2,
                    itemView.getPaddingRight()*3/4, itemView.getPaddingBottom());
        }

        @Override
        protected void bindData(BaseViewHolder holder, CreditTaskBean data, int dataPosition) {
            super.bindData(holder, data, dataPosition);
            // hide corner mark
            if (data.getTaskStatus() == 3 || data.getTaskStatus() == 2) {
                cornerMarkView.setVisibility(View.INVISIBLE);
                cornerIcon.setVisibility(View.INVISIBLE);
            } else {
                if(TextUtils.isEmpty(data.getCornerMark())){
                    cornerMarkView.setVisibility(View.INVISIBLE);
                    cornerIcon.setVisibility(View.INVISIBLE);
                }else {
                    cornerMarkView.setVisibility(View.VISIBLE);
                    cornerIcon.setVisibility(View.VISIBLE);
                    cornerMarkView.setText(data.getCornerMark());
                }
            }

            setText2(R.id.tvTitle, data.getTaskName());
            setText2(R.id.tvSecondTitle, data.getTaskDes());

            setText2(R.id.tvGoto, data.getButtonDes());

            // Only arrowFlag 1 adds the right arrow with a 5dp gap. The else branch clears it so a
            // recycled view does not keep an earlier task's arrow.
            boolean isShowRight = data.getArrowFlag() == 1;
            if (isShowRight) {
                Drawable moredrawable = gotoButton.getContext().getResources().getDrawable(R.mipmap.credit_card_more);
                gotoButton.setCompoundDrawablesWithIntrinsicBounds(null, null, moredrawable, null);//画在右边
                gotoButton.setCompoundDrawablePadding(DisplayUtils.dpToPx(gotoButton.getContext(), 5.0F));
            } else {
                gotoButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

    }
}
