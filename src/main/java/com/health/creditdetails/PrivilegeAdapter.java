/*
 * Shows privilege cards, each sized to half the screen width after a 35dp reserve. Each card has a
 * background image, three texts and a bottom button whose text, color and arrow follow the task
 * status. The adapter only inflates the layout and hands its activity to each holder, which uses
 * it for resources and dp conversion.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.pa.image.pahglidemodule.progress.GlideLoader;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil;

public class PrivilegeAdapter extends BaseRecyclerAdapter<CreditDetailsPrivilegeWrapAbstractBean> {

    public PrivilegeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_health_credit_insurance_privilege_introduce, parent, false);
        return new PrivilegeViewHolder(itemView, activity);
    }

    static class PrivilegeViewHolder extends BaseViewHolder<CreditDetailsPrivilegeWrapAbstractBean> {

        private Activity activity;
        private ConstraintLayout privilegeLayout;
        private ImageView backgroundView;
        private TextView bottomButton;

        public PrivilegeViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;

            privilegeLayout = findView(R.id.layout_health_credit_insurance_privilege_introduce);
            backgroundView = findView(R.id.iv_health_credit_insurance_privilege_introduce_bg);
            bottomButton = findView(R.id.tv_health_credit_insurance_privilege_bottom_button);

            // 两列展示, 按屏幕宽度计算 item 宽度
            ViewGroup.LayoutParams lp = privilegeLayout.getLayoutParams();
            if (lp != null) {
                // Width comes from the application's screen size rather than the activity's. For
                // example, a 1080px screen at density 3 gives (1080 - 105) / 2 = 487px, with
                // integer division dropping the half pixel. The width is set only when the layout
                // already has params.
                lp.width = (DensityUtil.getScreenSize(BaseApplication.getInstance())[0] - DensityUtil.dpToPx(this.activity, 35)) / 2;
                privilegeLayout.setLayoutParams(lp);
            }
        }

        @Override
        protected void bindData(BaseViewHolder holder, CreditDetailsPrivilegeWrapAbstractBean data, int dataPosition) {
            super.bindData(holder, data, dataPosition);

            // The same image serves as both placeholder and error image, so the card shows the
            // default background while loading or when loading fails.
            GlideLoader.with(BaseApplication.getInstance()).load(data.headPicUrl)
                    .placeholder(R.mipmap.ic_health_credit_insurance_privilege_introduce_bg1)
                    .error(R.mipmap.ic_health_credit_insurance_privilege_introduce_bg1).into(backgroundView);

            setText2(R.id.tv_health_credit_insurance_privilege_introduce_title, data.taskName);
            setText2(R.id.tv_health_credit_insurance_privilege_introduce_subtitle, data.taskDes);
            setText2(R.id.tv_health_credit_insurance_privilege_introduce_tip, data.creditTypeDes);
            // The tip is hidden when creditTypeDes is null or empty, so no blank line remains.
            findView(R.id.tv_health_credit_insurance_privilege_introduce_tip)
                    .setVisibility(TextUtils.isEmpty(data.creditTypeDes) ? View.GONE : View.VISIBLE);

            // Status 1 shows the untargeted text in black, 2 the targeted text in the primary
            // color, and 3 the finished text in black. Any other value leaves the button text and
            // color as the recycled view last had them.
            switch (data.taskStatus) {
                case 1:
                    bottomButton.setText(data.buttonUnTargetDes);
                    bottomButton.setTextColor(activity.getResources().getColor(R.color.black_dark));
                    break;
                case 2:
                    bottomButton.setText(data.buttonTargetDes);
                    bottomButton.setTextColor(activity.getResources().getColor(R.color.primary));
                    break;
                case 3:
                    bottomButton.setText(data.buttonFinishDes);
                    bottomButton.setTextColor(activity.getResources().getColor(R.color.black_dark));
                    break;
                default:
                    break;
            }

            // The orange arrow is used only for status 2, matching its primary text color; every
            // other status, including unknown ones, gets the black arrow.
            Drawable arrowDrawable = activity.getResources()
                    .getDrawable(data.taskStatus == 2 ? R.mipmap.ic_health_credit_arrow_right_orange
                            : R.mipmap.ic_health_credit_arrow_right_black);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
            bottomButton.setCompoundDrawables(null, null, arrowDrawable, null);//画在右边
        }
    }
}
