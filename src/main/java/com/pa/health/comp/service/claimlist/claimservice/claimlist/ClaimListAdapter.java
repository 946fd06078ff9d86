/*
 * Binds each AppealInfoBean of a claim-appeal list to one row of
 * service_adapter_claim_service_list: the title at top left, the start time in the middle, the
 * insurant name at the bottom and a status label at top right. The layout is passed to
 * BaseAdapter2 in the constructor, and convert is called for each row with that row's bean.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimlist;

import androidx.annotation.NonNull;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.ItemViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimServiceAppealResponse;

public class ClaimListAdapter extends BaseAdapter2<ClaimServiceAppealResponse.AppealInfoBean, ItemViewHolder> {
    public ClaimListAdapter() {
        super(R.layout.service_adapter_claim_service_list);
    }
    @Override
    protected void convert(@NonNull ItemViewHolder baseViewHolder, ClaimServiceAppealResponse.AppealInfoBean claimServiceInfo) {
        // The fields are read straight from the bean, and setText returns the holder, so the three
        // calls chain.
        baseViewHolder.setText(R.id.claim_service_topleft, claimServiceInfo.appealTitle).setText(R.id.claim_service_middle, claimServiceInfo.appealStartTime).setText(R.id.claim_service_bottom,claimServiceInfo.insurantName);
        // Only status 1 and status 2 set the top-right text. Any other value clears that view's
        // text.
        if(1 == claimServiceInfo.appealStatus){
            baseViewHolder.setText(R.id.claim_service_topright,mContext.getResources().getString(R.string.service_claim_status_reviewing));
        }else if(2 == claimServiceInfo.appealStatus){
            baseViewHolder.setText(R.id.claim_service_topright,mContext.getResources().getString(R.string.label_already_complete));
        }else{
            baseViewHolder.setText(R.id.claim_service_topright,"");
        }
    }
}
