/*
 * Shows MySecondInfo items as rows inflated from adapter_my_second_item, each with a top text, a
 * bottom text and an image. The adapter has a single view holder type, whose bindData fills a row
 * through chained setters on the base holder.
 */
package com.pa.health.tabmine.newminefragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.R;
import com.pa.health.bean.MySecondInfo;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.app.BaseViewHolder;

public class MySecondAdapter extends BaseListAdapter<MySecondInfo> {
    public MySecondAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row takes the parent's layout parameters but is not attached to the parent here.
        return new MySecondViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_second_item,parent,false));
    }
    class MySecondViewHolder extends BaseViewHolder<MySecondInfo>{

        MySecondViewHolder(View itemView) {
          super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder baseViewHolder, MySecondInfo data, int position) {
            super.bindData(baseViewHolder, data, position);
            // getId is passed directly as the image resource, so it must hold a valid drawable
            // resource id.
            baseViewHolder.setText(R.id.tv_my_second_top,data.getTop())
                    .setText(R.id.tv_my_second_bottom,data.getBottom())
                    .setImageResource(R.id.iv_my_second_item,data.getId());
        }
    }
}
