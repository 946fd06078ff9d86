/*
 * Shows an insurance product's plans as a row of selectable tabs, styled by each plan's
 * isDefaultChoose flag (1 is selected, anything else unselected) and bordered by position. The
 * total plan count picks the layout: more than three plans use the multi-plan holder, three or
 * fewer the regular one. A click on an unselected tab rewrites the flag on every plan so only the
 * clicked one is 1, refreshes the whole list, then hands the position and plan to the listener.
 * The selection thus lives in the shared data beans, not in the holders.
 */
package com.pa.health.insurance.detail.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDetailNewBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ProductDetailNewPlanAdapter extends BaseRecyclerAdapter<InsuranceDetailNewBean.InsPlan> {

    /**
     * Read by each holder when it is bound; if null at that moment the row gets no click handler,
     * so set it before data is shown.
     */
    private OnPlanClickListener onPlanClickListener;

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: the plan count when a holder is created decides its layout, e.g. 4
        // plans give the multi-plan layout and 3 the regular one; null data falls to the regular
        // one.
        if(getData()!=null && getData().size()>3){
            return new ProductDetailNewPlanMulHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_view_product_detail_plan_mul_item, parent, false));
        }else{
            return new ProductDetailNewPlanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_view_product_detail_plan_item, parent, false));
        }
    }

    public ProductDetailNewPlanAdapter(Activity activity) {
        super(activity);
    }

    public void setOnPlanClickListener(OnPlanClickListener planClickListener){
        this.onPlanClickListener=planClickListener;
    }

    /**
     * Called only after a click changes the selection; the plan passed already has its flag set to
     * 1.
     */
    public interface OnPlanClickListener{
        void onClick(int position, InsuranceDetailNewBean.InsPlan insPlan);
    }

    /**
     * Row used when there are more than three plans; it draws only left-side borders, with special
     * first and last pieces.
     */
    class ProductDetailNewPlanMulHolder extends BaseViewHolder<InsuranceDetailNewBean.InsPlan> {

        @BindView(R.id.plan_left_border)
        View mPlanLeftBorder;
        @BindView(R.id.plan_left_border_first)
        View mPlanLeftBorderFirst;
        @BindView(R.id.plan_left_border_last)
        View mPlanLeftBorderLast;
        @BindView(R.id.tv_plan_item)
        TextView mPlanItem;

        ProductDetailNewPlanMulHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; they are null before
            // this call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData(BaseViewHolder context, final InsuranceDetailNewBean.InsPlan data, final int position) {
            super.bindData(context, data, position);
            mPlanItem.setText(data.getInsPlanName());
            //选中
            if(data.getIsDefaultChoose()==1){
                //字体颜色
                mPlanItem.setTextColor(activity.getResources().getColor(R.color.white));
                //背景颜色
                mPlanItem.setBackgroundResource(R.drawable.insurance_product_plan_primary);
                //字体样式加粗
                mPlanItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                //字体颜色
                mPlanItem.setTextColor(activity.getResources().getColor(R.color.black_dark));
                //背景颜色
                mPlanItem.setBackgroundResource(R.drawable.insurance_product_plan_gray);
                //字体样式取消加粗
                mPlanItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // Repeats the adapter's size test; e.g. with 5 plans, position 0 shows only the first
            // piece, positions 1 to 3 the plain left border, and position 4 the left border plus
            // the last piece.
            if(ProductDetailNewPlanAdapter.this.getData()!=null && ProductDetailNewPlanAdapter.this.getData().size()>3){
                //第一个
                if(position==0){
                    mPlanLeftBorder.setVisibility(View.GONE);
                    mPlanLeftBorderFirst.setVisibility(View.VISIBLE);
                    mPlanLeftBorderLast.setVisibility(View.GONE);
                }else{
                    mPlanLeftBorder.setVisibility(View.VISIBLE);
                    mPlanLeftBorderFirst.setVisibility(View.GONE);
                    if(position==ProductDetailNewPlanAdapter.this.getData().size()-1){
                        mPlanLeftBorderLast.setVisibility(View.VISIBLE);
                    }else{
                        mPlanLeftBorderLast.setVisibility(View.GONE);
                    }
                }
            }

            //事件
            if(onPlanClickListener!=null){
                // The handler captures data and the bind-time position, and each bind replaces the
                // previous handler.
                mPlanItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewPlanAdapter.class);
                        // A click on the already selected plan does nothing; otherwise the loop
                        // sets 1 at the clicked index and 0 at every other, leaving exactly one
                        // plan selected.
                        if(data.getIsDefaultChoose()==0){
                            for(int i=0;i<getItemCount();i++){
                                //选中
                                if(i==position){
                                    ProductDetailNewPlanAdapter.this.getData().get(i).setIsDefaultChoose(1);
                                }else{//未选中
                                    ProductDetailNewPlanAdapter.this.getData().get(i).setIsDefaultChoose(0);
                                }
                            }
                            // Rebinds all rows so the previously selected tab loses its highlight
                            // too, not only the clicked one.
                            ProductDetailNewPlanAdapter.this.notifyDataSetChanged();

                            onPlanClickListener.onClick(position,ProductDetailNewPlanAdapter.this.getData().get(position));
                        }
                    }
                });
            }
        }
    }

    /**
     * Row used for three or fewer plans; it toggles a left and right border pair plus a second
     * pair for middle rows.
     */
    class ProductDetailNewPlanHolder extends BaseViewHolder<InsuranceDetailNewBean.InsPlan> {

        @BindView(R.id.plan_left_border)
        View mPlanLeftBorder;
        @BindView(R.id.plan_left_border_1)
        View mPlanLeftBorder1;

        @BindView(R.id.plan_right_border)
        View mPlanRightBorder;
        @BindView(R.id.plan_right_border_1)
        View mPlanRightBorder1;

        @BindView(R.id.plan_left_border_first)
        View mPlanLeftBorderFirst;
        @BindView(R.id.plan_left_border_last)
        View mPlanLeftBorderLast;

        @BindView(R.id.tv_plan_item)
        TextView mPlanItem;

        ProductDetailNewPlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData(BaseViewHolder context, final InsuranceDetailNewBean.InsPlan data, final int position) {
            super.bindData(context, data, position);
            mPlanItem.setText(data.getInsPlanName());
            //选中
            if(data.getIsDefaultChoose()==1){
                //字体颜色
                mPlanItem.setTextColor(activity.getResources().getColor(R.color.white));
                //背景颜色
                mPlanItem.setBackgroundResource(R.drawable.insurance_product_plan_primary);
                //字体样式加粗
                mPlanItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                //字体颜色
                mPlanItem.setTextColor(activity.getResources().getColor(R.color.black_dark));
                //背景颜色
                mPlanItem.setBackgroundResource(R.drawable.insurance_product_plan_gray);
                //字体样式取消加粗
                mPlanItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }


            //第一项
            if(position==0){
                // Position 0 shows only the plain right border; a single plan also lands in this
                // branch.
                mPlanLeftBorder.setVisibility(View.GONE);
                mPlanRightBorder.setVisibility(View.VISIBLE);
                mPlanLeftBorder1.setVisibility(View.GONE);
                mPlanRightBorder1.setVisibility(View.GONE);
            }//最后一项
            else if(ProductDetailNewPlanAdapter.this.getData()!=null && position==(ProductDetailNewPlanAdapter.this.getData().size()-1)){
                mPlanLeftBorder.setVisibility(View.VISIBLE);
                mPlanRightBorder.setVisibility(View.GONE);
                mPlanLeftBorder1.setVisibility(View.GONE);
                mPlanRightBorder1.setVisibility(View.GONE);
            }//中间项
            else{
                mPlanLeftBorder1.setVisibility(View.VISIBLE);
                mPlanRightBorder1.setVisibility(View.VISIBLE);
            }

            //事件
            if(onPlanClickListener!=null){
                mPlanItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewPlanAdapter.class);
                        if(data.getIsDefaultChoose()==0){
                            // Same selection rewrite as the multi-plan row: one plan gets 1, the
                            // rest 0, and the full list is refreshed before the listener runs.
                            for(int i=0;i<getItemCount();i++){
                                //选中
                                if(i==position){
                                    ProductDetailNewPlanAdapter.this.getData().get(i).setIsDefaultChoose(1);
                                }else{//未选中
                                    ProductDetailNewPlanAdapter.this.getData().get(i).setIsDefaultChoose(0);
                                }
                            }
                            ProductDetailNewPlanAdapter.this.notifyDataSetChanged();

                            onPlanClickListener.onClick(position,ProductDetailNewPlanAdapter.this.getData().get(position));
                        }
                    }
                });
            }
        }
    }
}
