/*
 * Builds the rows of the credit details list from a flat list of beans, where each bean's type
 * field picks one of eight layouts and holders. The type codes 0 to 7 are the same ones
 * CreditDetailsPresenterImpl gives to the head, status, task, insurance, medical, health, activity
 * and insured sections. Some holders get the shared listener, which combines the lottery callback
 * with the safeguard and tab callbacks. Others get the activity and the channel string. The header
 * row shortens its top spacer when the title bar does not draw under a translucent status bar.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.legacy.widget.Space;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditDetailsSelfBean;
import com.health.bean.SafeguardBean;
import com.health.creditdetails.privilege.LotteryCallback;
import com.health.creditdetails.privilege.PrivilegeSectionHolder;
import com.health.creditdetails.privilege.PrivilegeViewHolder;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;

public class CreditDetailsAdapter extends BaseRecyclerAdapter<CreditDetailsSelfBean> {

    private CreditDetailsAdapterListener listener;
    /**
     * Passed unchanged to the task, insurance, medical and insured holders.
     */
    private String channel;

    public CreditDetailsAdapter(Activity context, String channel, CreditDetailsAdapterListener listener) {
        super(context);
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null items counts as an empty list, so the adapter can be attached before any data
        // arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is returned directly as the view type, so it must be one of the codes 0
        // to 7 handled in onCreateItemViewHolder.
        return items.get(position).type;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // A type outside 0 to 7 matches no case and leaves this null, which is then returned.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                // <editor-fold desc="头部评分相关">
                View headScoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_credit_head, parent, false);
                // This is the same SDK and brand test that CreditDetailsTitleBar uses to hide its
                // status bar strip and skip the translucent status bar. In that mode the header
                // does not extend under the status bar, so its spacer is made smaller.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.BRAND.toLowerCase().contains("essential")) {
                    Space space = headScoreView.findViewById(R.id.space);
                    int statusHeight = AppConfig2.getStatusBarHeight(BaseApplication.getInstance());
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) space.getLayoutParams();
                    // The spacer is 78dp minus the status bar height. For example, at density 3
                    // with a 72px status bar, 234 - 72 = 162px.
                    params.height = DensityUtil2.dpToPx(headScoreView.getContext(), 78) - statusHeight;
                    space.setLayoutParams(params);
                }
                // The score header gets the adapter listener rather than the activity.
                holder = new CreditScoreHolder(headScoreView, listener);
                // </editor-fold>
                break;
            case 1:
                // <editor-fold desc="头部状态相关">
                View headStatusView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_credit_hint, parent, false);
                holder = new CreditStatusHolder(headStatusView, activity);
                // </editor-fold>
                break;
            case 2:
                // <editor-fold desc="头部任务相关">
                View headTaskView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_credit_task, parent, false);
                // Types 2, 3, 4 and 6 all inflate item_my_credit_task and differ only in the
                // holder that binds it.
                holder = new CreditTasksHolder(headTaskView, activity, channel);
                // </editor-fold>
                break;
            case 3:
                // <editor-fold desc="保险惊喜">
                View floorInsuranceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_credit_task, parent, false);
                holder = new CreditInsuranceFloorHolder(floorInsuranceView, activity, channel);
                // </editor-fold>
                break;
            case 4:
                // <editor-fold desc="医疗惊喜">
                View floorMedicalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_credit_task, parent, false);
                holder = new CreditMedicalFloorHolder(floorMedicalView, activity, channel);
                // </editor-fold>
                break;
            case 5:
                // <editor-fold desc="健康惊喜">
                View healthyLivingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_credit_healthy_living_rights_lottery, parent, false);
                // The health section gets the listener so its lottery items can report through
                // LotteryCallback.
                holder = new PrivilegeViewHolder(healthyLivingView, listener);
                // </editor-fold>
                break;
            case 6:
                // <editor-fold desc="活动惊喜">
                View floorPrivilegeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_credit_task, parent, false);
                holder = new PrivilegeSectionHolder(activity, floorPrivilegeView);
                // </editor-fold>
                break;
            case 7:
                // <editor-fold desc="是否需要保障用户">
                View insuredNameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_credit_safeguard, parent, false);
                // The insured-name row gets both the channel and the listener, which carries
                // onSafeguardSelected back to the screen.
                holder = new CreditDetailsInsuredHolder(activity, insuredNameView, channel, listener);
                // </editor-fold>
                break;
        }
        return holder;
    }

    /**
     * Callbacks from rows to the hosting screen. It inherits LotteryCallback, so a single object
     * handles lottery actions, insured-name selection and tab changes.
     */
    public interface CreditDetailsAdapterListener extends LotteryCallback {

        public void onSafeguardSelected(SafeguardBean bean);

        public void onTabSelected(int index);

    }
}
