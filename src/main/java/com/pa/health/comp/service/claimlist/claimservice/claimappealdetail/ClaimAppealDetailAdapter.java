/*
 * Renders one claim appeal detail as a fixed list of six rows: a status header, three label/value
 * rows, a photo grid and a footer. getItemViewType maps each position to a view type,
 * createItemViewHolder inflates the matching layout and holder, and every holder binds from the
 * same ClaimAppealDetail, choosing what to show by position. The photo row builds a nested
 * four-column grid from the image list the presenter prepared and opens a preview when an image is
 * tapped.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealdetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimAppealDetail;
import com.pa.health.comp.service.record.prelicensingdetail.PrelicensingDetailAdapter;
import com.pa.health.lib.photo.utils.PhotoPickerLauncher;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.app.BaseViewHolder;
import com.cylevo.bean.ImageInfo;

import java.util.List;

public class ClaimAppealDetailAdapter extends BaseListAdapter<ClaimAppealDetail> {
    public ClaimAppealDetailAdapter(Activity context) {
        super(context);
    }

    /**
     * Types 1 to 3 share the label/value layout; any view type outside 0 to 5 returns null.
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_adapter_claim_appeal_detail_state, parent, false);
                return new ClaimAppealStateHolder(v);
            case 1:
            case 2:
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_adapter_self_service_apply_success_content, parent, false);
                return new ClaimAppealInfoHolder(v);
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_adapter_claim_appeal_detail_photo, parent, false);
                return new ClaimAppealPhotoHolder(v);
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_adapter_self_service_apply_success_bottom, parent, false);
                return new ClaimAppealBottomHolder(v);
        }
        return null;
    }

    // 状态、三行申请信息、图片、底部，共六行
    @Override
    public int getItemCount() {
        // Six rows while the inherited singleItem is set, otherwise the list is empty.
        return singleItem == null ? 0 : 6;
    }

    /**
     * Position to type: 0 gives 0, 1 to 3 give 1, 4 gives 4, 5 gives 5, and any other position
     * falls back to the status type. For example position 2 yields type 1, so it reuses the
     * label/value holder, and ClaimAppealInfoHolder picks that row's text by position.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position >= 1 && position <= 3) {
            return 1;
        }
        if (position == 4) {
            return 4;
        }
        if (position == 5) {
            return 5;
        }
        return 0;
    }

    /**
     * Header row: a fixed appeal title on the left, the status on the right, and below them the
     * claim number label followed by the document number.
     */
    static class ClaimAppealStateHolder extends BaseViewHolder<ClaimAppealDetail> {

        ClaimAppealStateHolder(View v) {
            super(v);
        }

        @Override
        protected void bindData(BaseViewHolder helper, ClaimAppealDetail item, int position) {
            super.bindData(helper, item, position);
            helper.setText4(R.id.tv_title_left, (CharSequence) itemView.getContext().getResources().getString(R.string.service_claim_appeal_detail_appeal));
            // Status code "2" shows the completed text and "1" the reviewing text; any other code,
            // including null, leaves the right title empty.
            String status = "";
            if ("2".equals(item.getAppealInfo().getAppealStatus())) {
                status = itemView.getContext().getResources().getString(R.string.service_complete);
            } else if ("1".equals(item.getAppealInfo().getAppealStatus())) {
                status = itemView.getResources().getString(R.string.service_claim_status_reviewing);
            }
            helper.setText4(R.id.tv_title_right, (CharSequence) status);
            helper.setText4(R.id.tv_summary_left, (CharSequence) (itemView.getContext().getResources().getString(R.string.service_claim_detail_label_claim_no) + item.getAppealInfo().getDocuNo()));
        }
    }

    static class ClaimAppealInfoHolder extends BaseViewHolder<ClaimAppealDetail> {
        ClaimAppealInfoHolder(View v) {
            super(v);
        }

        /**
         * Position 1 shows the apply time, 2 the appeal person and 3 the insured person's name;
         * rows 1 and 2 hide tv_apply_view while row 3 leaves its visibility untouched. Any other
         * position writes nothing.
         */
        @Override
        protected void bindData(BaseViewHolder helper, ClaimAppealDetail item, int position) {
            super.bindData(helper, item, position);
            switch (position) {
                case 1: {
                    helper.setText4(R.id.tv_apply_success_name, (CharSequence) itemView.getContext().getResources().getString(R.string.service_claim_appeal_detail_apply_time))
                            .setText4(R.id.tv_apply_success_value, (CharSequence) item.getAppealInfo().getAppealStartTime())
                            .setVisible(R.id.tv_apply_view, false);
                    break;
                }
                case 2: {
                    helper.setText4(R.id.tv_apply_success_name, (CharSequence) itemView.getContext().getResources().getString(R.string.service_claim_appeal_person))
                            .setText4(R.id.tv_apply_success_value, (CharSequence) item.getAppealInfo().getAppealName())
                            .setVisible(R.id.tv_apply_view, false);
                    break;
                }
                case 3: {
                    helper.setText4(R.id.tv_apply_success_name, (CharSequence) itemView.getContext().getResources().getString(R.string.service_claim_appeal_claim_person))
                            .setText4(R.id.tv_apply_success_value, (CharSequence) item.getAppealInfo().getInsurantName());
                    break;
                }
                default:
                    break;
            }

        }
    }

    /**
     * Footer row has no data of its own; it only runs the base binding.
     */
    static class ClaimAppealBottomHolder extends BaseViewHolder<ClaimAppealDetail> {
        ClaimAppealBottomHolder(View v) {
            super(v);
        }

        @Override
        protected void bindData(BaseViewHolder helper, ClaimAppealDetail item, int position) {
            super.bindData(helper, item, position);
        }
    }

    static class ClaimAppealPhotoHolder extends BaseViewHolder<ClaimAppealDetail> implements PrelicensingDetailAdapter.OnPhotoClickListener {
        /**
         * Kept from the last bind so a tap previews the same list the grid was filled with; null
         * when the appeal carried no merged image list.
         */
        private List<ImageInfo> images = null;

        ClaimAppealPhotoHolder(View v) {
            super(v);
        }

        @Override
        protected void bindData(BaseViewHolder helper, ClaimAppealDetail item, int position) {
            super.bindData(helper, item, position);

            RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_claim_images);
            // A new layout manager and inner adapter are created on every bind, with four images
            // per grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            PrelicensingDetailAdapter model = new PrelicensingDetailAdapter(itemView.getContext());

            images = item.getAppealInfo().getImageList();
            // With no image list the inner adapter gets no images, so the grid stays empty.
            if (images != null) {
                model.setImages(images);
            }

            recyclerView.setAdapter(model);
            model.setPhotoClickListener(this);
        }

        /**
         * Taps are ignored when there are no images; otherwise the holder's context is cast to
         * Activity and the preview opens at the tapped index.
         */
        @Override
        public void onPhotoClick(int position) {
            if (images == null || images.size() <= 0) {
                return;
            }

            PhotoPickerLauncher.previewImages((Activity) itemView.getContext(), position, images);
        }
    }
}
