/*
 * Row that lists a product's insurance plans in a RecyclerView and forwards plan taps to one
 * listener. setInsuranceArrangeBean picks a layout manager from the number of plans, attaches a
 * fresh adapter and then scrolls to the plan marked as the default. Each call replaces the
 * previous adapter and layout manager.
 */
package com.pa.health.insurance.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDetailNewBean;
import com.pa.health.insurance.detail.adapter.ProductDetailNewPlanAdapter;

import java.util.List;

public class ProductDetailPlanItemView extends FrameLayout {
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Left border views, shown only when the plans fit the grid.
     */
    View leftBorderFirst;
    View leftBorderLast;

    private OnPlanClickListener listener;

    public ProductDetailPlanItemView(Activity context) {
        super(context);
        initView(context);
    }

    private void initView(Activity context) {
        this.activity = context;
        LayoutInflater.from(context).inflate(R.layout.insurance_view_product_detail_plan_list_item, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        leftBorderFirst=findViewById(R.id.plan_left_border_first);
        leftBorderLast=findViewById(R.id.plan_left_border_last);
    }

    public void setInsuranceArrangeBean(final List<InsuranceDetailNewBean.InsPlan> plans) {
        // More than 3 plans go into a horizontal scrolling list with the borders hidden. Up to 3
        // use a grid with one column per plan, so all of them fit in a single row. The list must
        // not be empty, because GridLayoutManager rejects a span count of 0.
        if(plans.size()>3) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            leftBorderFirst.setVisibility(View.GONE);
            leftBorderLast.setVisibility(View.GONE);
        }else {
            leftBorderFirst.setVisibility(View.VISIBLE);
            leftBorderLast.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, plans.size());
            recyclerView.setLayoutManager(layoutManager);
        }
        ProductDetailNewPlanAdapter planAdapter = new ProductDetailNewPlanAdapter(activity);
        planAdapter.setData(plans);
        planAdapter.setOnPlanClickListener(new ProductDetailNewPlanAdapter.OnPlanClickListener() {
            @Override
            public void onClick(int position, InsuranceDetailNewBean.InsPlan plan) {
                // The listener field is read at tap time, so it can be set after the data.
                if (listener != null) {
                    listener.onPlanClick(plan);
                }
            }
        });
        recyclerView.setAdapter(planAdapter);
        // Posted so the scroll runs after the new adapter has been laid out. It scrolls to the
        // first plan whose isDefaultChoose is 1; if no plan is marked, there is no scroll.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < plans.size(); i++) {
                    if (plans.get(i).getIsDefaultChoose() == 1) {
                        recyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
            }
        });

    }

    public void setProductDetailPlansButtonClickListener(OnPlanClickListener listener) {
        this.listener = listener;
    }

    public interface OnPlanClickListener {
        void onPlanClick(InsuranceDetailNewBean.InsPlan data);
    }

}
