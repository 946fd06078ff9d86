/*
 * Connects PreSubmitSuccessActivity to the views of its inflated layout and clears those links
 * again. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target activity. The return-home and see-detail buttons get listeners that forward to the
 * activity's onClick(View). unbind must run at most once after construction: it nulls every field,
 * removes both listeners and throws if called a second time.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class PreSubmitSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which doubles as the
     * already-unbound marker.
     */
    private PreSubmitSuccessActivity target;

    /**
     * Kept only so unbind can remove the click listener from the return button.
     */
    private View returnHomeView;
    /**
     * Kept only so unbind can remove the click listener from the see-detail button; this view has
     * no field on the activity.
     */
    private View seeDetailView;

    @UiThread
    public PreSubmitSuccessActivity_ViewBinding(final PreSubmitSuccessActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here, and the
        // quoted description names the field in the error.
        target.mSeeDoctorTypeTextView = Utils.findRequiredViewAsType(source,R.id.tv_see_doctor_type,"field 'mSeeDoctorTypeTextView'", TextView.class);
        target.mHospitalNameTextView = Utils.findRequiredViewAsType(source,R.id.tv_hospital_name,"field 'mHospitalNameTextView'", TextView.class);
        target.mPreItemTextView = Utils.findRequiredViewAsType(source,R.id.tv_pre_item,"field 'mPreItemTextView'", TextView.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source,R.id.tv_date,"field 'mDateTextView'", TextView.class);
        target.mPayStatusTextView = Utils.findRequiredViewAsType(source,R.id.tv_pay_status,"field 'mPayStatusTextView'", TextView.class);
        target.mPayStatusDescTextView = Utils.findRequiredViewAsType(source,R.id.tv_pay_status_desc,"field 'mPayStatusDescTextView'", TextView.class);
        target.mRecordTipsLayout = Utils.findRequiredViewAsType(source,R.id.ll_record_tips,"field 'mRecordTipsLayout'", ViewGroup.class);
        target.mRecordTipsTextView = Utils.findRequiredViewAsType(source,R.id.tv_record_tips,"field 'mRecordTipsTextView'", TextView.class);
        // The return button is both stored in a field and wired to a click handler, so its
        // description names the field and the method.
        View mReturnTextViewView = Utils.findRequiredView(source, R.id.btn_return_home, "field 'mReturnTextView' and method 'onClick'");
        target.mReturnTextView = Utils.castView(mReturnTextViewView, R.id.btn_return_home, "field 'mReturnTextView'", TextView.class);
        returnHomeView = mReturnTextViewView;
        // The debouncing listener filters rapid repeat clicks before forwarding the view to the
        // activity, which tells the two buttons apart by id.
        mReturnTextViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        target.mLine1TextView = Utils.findRequiredViewAsType(source,R.id.tv_line_1,"field 'mLine1TextView'", TextView.class);
        target.mLine2TextView = Utils.findRequiredViewAsType(source,R.id.tv_line_2,"field 'mLine2TextView'", TextView.class);
        target.mLine3TextView = Utils.findRequiredViewAsType(source,R.id.tv_line_3,"field 'mLine3TextView'", TextView.class);
        target.mLine4TextView = Utils.findRequiredViewAsType(source,R.id.tv_line_4,"field 'mLine4TextView'", TextView.class);
        target.mTvProductTitle = Utils.findRequiredViewAsType(source,R.id.tv_product_title,"field 'mTvProductTitle'", TextView.class);
        target.mRecyclerViewInfo = Utils.findRequiredViewAsType(source,R.id.recycler_view,"field 'mRecyclerViewInfo'", RecyclerView.class);
        target.mLayoutView = Utils.findRequiredViewAsType(source,R.id.layout_pre_auth_success,"field 'mLayoutView'", NestedScrollView.class);
        // The see-detail button is only wired to onClick and is not stored on the activity.
        View itemView = Utils.findRequiredView(source, R.id.btn_see_detail, "method 'onClick'");
        seeDetailView = itemView;
        itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        PreSubmitSuccessActivity target = this.target;
        // A second unbind throws instead of failing later on the null listener views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first means any later call to unbind hits the check above.
        this.target = null;

        target.mSeeDoctorTypeTextView = null;
        target.mHospitalNameTextView = null;
        target.mPreItemTextView = null;
        target.mDateTextView = null;
        target.mPayStatusTextView = null;
        target.mPayStatusDescTextView = null;
        target.mRecordTipsLayout = null;
        target.mRecordTipsTextView = null;
        target.mReturnTextView = null;
        target.mLine1TextView = null;
        target.mLine2TextView = null;
        target.mLine3TextView = null;
        target.mLine4TextView = null;
        target.mTvProductTitle = null;
        target.mRecyclerViewInfo = null;
        target.mLayoutView = null;
        // Listeners are removed so the views no longer hold the anonymous handlers, which
        // reference the activity.
        returnHomeView.setOnClickListener(null);
        returnHomeView = null;
        seeDetailView.setOnClickListener(null);
        seeDetailView = null;
    }

}
