/*
 * Shows privilege task cards in a RecyclerView. Each card's holder fills in the title, subtitle
 * and tip, styles its action button by whether the task is reached, and loads a remote bitmap as
 * the card background through a Glide target owned by the holder. Tapping a card that is not
 * reached shows a toast; tapping a reached card opens its routing URL, if it has one.
 */
package com.health.creditdetails.privilege;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.base.widget.DebounceClickListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.health.R;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.image.pahglidemodule.progress.GlideLoader;
import com.cylevo.util.ToastUtil2;

public class PrivilegeAdapter extends BaseRecyclerAdapter<CreditDetailsPrivilegeWrapAbstractBean> {
    public PrivilegeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_credit_medical_and_health, parent, false);
        // `activity` is inherited from BaseRecyclerAdapter and passed to the holder for colours,
        // image loading and toasts.
        return new PrivilegeItemHolder(inflate, activity);
    }

    private static class PrivilegeItemHolder extends BaseViewHolder<CreditDetailsPrivilegeWrapAbstractBean> {
        private View layoutView;
        private TextView actionButton;
        private Activity activity;
        /**
         * Applies the Glide load stages to the card root's background: the placeholder while
         * loading, the error drawable on failure, and the decoded bitmap once it is ready.
         */
        private final SimpleTarget<Bitmap> backgroundTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                layoutView.setBackgroundDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                layoutView.setBackgroundDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                layoutView.setBackgroundDrawable(bitmapDrawable);
            }
        };

        public PrivilegeItemHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            layoutView = findView(R.id.layout_health_credit_medical_and_health);
            actionButton = (TextView) findView(R.id.tv_health_credit_medical_button);
        }

        @Override
        protected void bindData(BaseViewHolder holder, CreditDetailsPrivilegeWrapAbstractBean bean, int position) {
            super.bindData(holder, bean, position);
            setText2(R.id.tv_health_credit_medical_title, bean.taskName);
            setText2(R.id.tv_health_credit_medical_subtitle, bean.taskDes);
            setText2(R.id.tv_health_credit_medical_tip, bean.creditTypeDes);

            // Only taskStatus 2 counts as reached. This flag decides the button colour, its
            // background and what a tap does.
            final boolean reached = bean.taskStatus == 2;
            actionButton.setText(bean.finalButtonDes);
            actionButton.setTextColor(ContextCompat.getColor(activity, reached ? R.color.primary : R.color.color_666666));
            actionButton.setBackgroundResource(reached ? R.drawable.health_solid_ffffff_stroke_ff6600_corners_15 : R.drawable.health_credit_radius100_c9_w1);
            // The holder reuses one target, so a new load replaces any pending one; the card shows the
            // placeholder while loading, the error image on failure, and the bitmap once it has loaded.
            GlideLoader.with(activity).asBitmap().load(bean.headPicUrl).placeholder(R.mipmap.ic_health_credit_medical_bg).error(R.mipmap.ic_health_credit_medical_bg).into(backgroundTarget);

            // Replaced on each bind, so the debounced handler uses the bean and reached state of
            // the current item.
            getView2().setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!reached) {
                        ToastUtil2.getInstance().showToast(R.string.credit_class_room_not_reached);
                        return;
                    }
                    // A reached card with an empty routing URL does nothing when tapped.
                    if (!TextUtils.isEmpty(bean.routingUrl)) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.routingUrl));
                    }
                }
            });
        }
    }
}
