/*
 * Renders one ClaimAppealSuccess as a fixed five-row list. getItemViewType maps position 0 to the
 * header type and every other position to the content type, createItemViewHolder inflates the
 * matching layout, and each holder's bindData fills its row from the same object. Position 0 shows
 * the tip text. Positions 1 to 4 show, in order, the document number, appeal start time, appeal
 * name and insurant name, each beside a label taken from string resources.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealsuccess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimAppealSuccess;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.app.BaseViewHolder;

public class ClaimAppealSuccessAdapter extends BaseListAdapter {

    public ClaimAppealSuccessAdapter(Activity activity){
        super(activity);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_adapter_self_service_apply_success_head, parent, false));

            case 1:
                return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_adapter_self_service_apply_success_content, parent, false));

        }

        // Only reached for a type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public int getItemCount() {
        // With no item set the list is empty. Otherwise the count is always five, the header plus
        // four content rows, matching the cases in ContentViewHolder.bindData.
        if (singleItem == null) {
            return 0;
        }

        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    static class ContentViewHolder extends BaseViewHolder<ClaimAppealSuccess> {

        ContentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder viewHolder, ClaimAppealSuccess claimAppealSuccess, int position) {
            super.bindData(viewHolder,claimAppealSuccess,position);

            // Labels are read through the item view's context cast to Activity, so the list must
            // sit in an Activity context or the cast throws.
            switch (position) {
                case 1:

                    viewHolder.setText(R.id.tv_apply_success_name,((Activity)itemView.getContext()).getResources().getString(R.string.service_claim_appeal_docuno)).setText(R.id.tv_apply_success_value,claimAppealSuccess.getDocuNo());
                    break;
                case 2:
                    // Rows 2 and 3 also hide tv_apply_view; rows 1 and 4 leave its visibility
                    // unchanged.
                    viewHolder.setText(R.id.tv_apply_success_name,((Activity)itemView.getContext()).getResources().getString(R.string.service_claim_appeal_apply_time)).setText(R.id.tv_apply_success_value,claimAppealSuccess.getAppealStartTime())
                    .setVisible(R.id.tv_apply_view,false);
                    break;
                case 3:
                    viewHolder.setText(R.id.tv_apply_success_name,((Activity)itemView.getContext()).getResources().getString(R.string.service_claim_appeal_person)).setText(R.id.tv_apply_success_value,claimAppealSuccess.getAppealName()).setVisible(R.id.tv_apply_view,false);
                    break;
                case 4:
                    viewHolder.setText(R.id.tv_apply_success_name,((Activity)itemView.getContext()).getResources().getString(R.string.service_claim_appeal_claim_person)).setText(R.id.tv_apply_success_value,claimAppealSuccess.getInsurantName())
                            ;
                    break;
            }
        }
    }

    static class HeadViewHolder extends BaseViewHolder<ClaimAppealSuccess> {

        HeadViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder viewHolder, ClaimAppealSuccess claimAppealSuccess, int position) {
            super.bindData(viewHolder,claimAppealSuccess,position);

            viewHolder.setText(R.id.tv_apply_success_desc,claimAppealSuccess.getTip());

        }
    }
}
