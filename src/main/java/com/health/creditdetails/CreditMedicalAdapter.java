/*
 * Adapter for the medical-and-health task cards: it inflates one card layout per item, and its
 * holder binds a remote header picture, a title, a description, a tip badge and an action button.
 * The card picture goes into the background of a layout view rather than into an ImageView, so
 * Glide is given a custom ViewTarget that sets that background at every load stage. The item's
 * taskStatus then picks the button's background, text colour and label, and the tip's style. Each
 * status reads a different button text field from the item.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.health.R;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.pa.image.pahglidemodule.progress.GlideLoader;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ShapeUtils;

public class CreditMedicalAdapter extends BaseRecyclerAdapter<CreditDetailsPrivilegeWrapAbstractBean> {
    public CreditMedicalAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_credit_medical_and_health, parent, false);
        // The adapter's activity is passed on so the holder can load images and resolve drawables.
        return new CreditMedicalViewHolder(v, activity);
    }

    static class CreditMedicalViewHolder extends BaseViewHolder<CreditDetailsPrivilegeWrapAbstractBean> {
        private Activity activity;
        private TextView tipView;
        private TextView buttonView;
        private View layoutView;

        public CreditMedicalViewHolder(View itemView, Activity a) {
            super(itemView);
            this.activity = a;
            layoutView = findView(R.id.layout_health_credit_medical_and_health);
            buttonView = (TextView) findView(R.id.tv_health_credit_medical_button);
            tipView = (TextView) findView(R.id.tv_health_credit_medical_tip);
        }

        @Override
        protected void bindData(BaseViewHolder holder, CreditDetailsPrivilegeWrapAbstractBean data, int position) {
            super.bindData(holder, data, position);
            // Loads the picture as a Bitmap so that onResourceReady can wrap it in a
            // BitmapDrawable. The same mipmap serves as both placeholder and error image, so the
            // card has a default background while loading and when headPicUrl fails.
            GlideLoader.with(activity).asBitmap().load(data.headPicUrl).placeholder(R.mipmap.ic_health_credit_medical_bg)
                    .error(R.mipmap.ic_health_credit_medical_bg)
                    .into(new ViewTarget<View, Bitmap>(layoutView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            layoutView.setBackgroundDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            layoutView.setBackgroundDrawable(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            layoutView.setBackgroundDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            layoutView.setBackgroundDrawable(bitmapDrawable);
                        }
                    });
            setText2(R.id.tv_health_credit_medical_title, data.taskName);
            setText2(R.id.tv_health_credit_medical_subtitle, data.taskDes);
            tipView.setText(data.creditTypeDes);
            // Visibility follows creditTypeDes even in status 3, where the tip text is later
            // replaced by cornerMark.
            tipView.setVisibility(TextUtils.isEmpty(data.creditTypeDes) ? View.GONE : View.VISIBLE);
            Drawable addButtonBg = null;
            // Status 1 draws an orange outlined button labelled with buttonUnTargetDes. Status 2
            // draws a left-to-right orange gradient from ShapeUtils with white buttonTargetDes
            // text. Status 3 draws a grey outlined button labelled with buttonFinishDes, plus a
            // grey tip showing cornerMark.
            switch (data.taskStatus) {
                case 1:
                    addButtonBg = activity.getResources().getDrawable(R.drawable.health_solid_ffffff_stroke_ff6600_corners_15);
                    buttonView.setTextColor(Color.parseColor("#FF6600"));
                    buttonView.setText(data.buttonUnTargetDes);
                    tipView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.health_solid_fff5e6_corners_2));
                    tipView.setTextColor(Color.parseColor("#FF6600"));
                    break;
                case 2:
                    addButtonBg = ShapeUtils.createGradientDrawable(Color.parseColor("#F06622"), Color.parseColor("#FA9C4E"), GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dp2px(activity, 100), 0);
                    buttonView.setTextColor(Color.parseColor("#FFFFFF"));
                    buttonView.setText(data.buttonTargetDes);
                    tipView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.health_solid_fff5e6_corners_2));
                    tipView.setTextColor(Color.parseColor("#FF6600"));
                    break;
                case 3:
                    addButtonBg = activity.getResources().getDrawable(R.drawable.health_solid_ffffff_stroke_999999_corners_15);
                    buttonView.setTextColor(Color.parseColor("#666666"));
                    buttonView.setText(data.buttonFinishDes);
                    Drawable tipBg = activity.getResources().getDrawable(R.drawable.health_solid_ffffff_stroke_999999_corners_2);
                    tipView.setBackgroundDrawable(tipBg);
                    tipView.setTextColor(Color.parseColor("#999999"));
                    tipView.setText(data.cornerMark);
                    break;
                // Any other status leaves addButtonBg null, which clears the button background.
                // The button text, the colours and the tip keep whatever the recycled holder last
                // showed.
                default:
            }
            buttonView.setBackgroundDrawable(addButtonBg);

        }

    }

}
