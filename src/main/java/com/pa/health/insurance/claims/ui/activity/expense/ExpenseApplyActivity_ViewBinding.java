/*
 * Looks up fourteen views of an ExpenseApplyActivity inside a given root view and stores each one
 * in the matching field of that activity. unbind later sets all of them back to null. The
 * constructor does all the binding, so it must run before unbind. unbind works once per instance:
 * it drops the stored target, and a second call finds it null and throws. The quoted text passed
 * with each lookup names the field, and Utils puts it in the exception it throws when a required
 * view is missing or has the wrong type.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.view.ApplyHeaderView;
import com.pa.health.insurance.claims.view.FlowOptionalLayout;
import com.cylevo.view.NewPageNullOrErrorView;

public class ExpenseApplyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null so that this object no longer
     * holds the activity and a repeated unbind can be detected.
     */
    private ExpenseApplyActivity target;

    @UiThread
    public ExpenseApplyActivity_ViewBinding(ExpenseApplyActivity target, View source) {
        this.target = target;

        // Every lookup here is required. A missing id, or a view of a different class, makes the
        // constructor throw, so the layout must contain each id below with the view type named
        // next to it.
        target.mHeaderProgress = Utils.findRequiredViewAsType(source, R.id.layout_expense_apply_progress,
                "field 'mHeaderProgress'", ApplyHeaderView.class);
        target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_expense_person_select,
                "field 'mTvAccountName'", TextView.class);
        target.mTvDateSelect = Utils.findRequiredViewAsType(source, R.id.tv_expense_date_select,
                "field 'mTvDateSelect'", TextView.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_expense_phone,
                "field 'mEditPhone'", EditText.class);
        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_expense_email,
                "field 'mEditEmail'", EditText.class);
        target.mTvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_expense_apply_type,
                "field 'mTvApplyType'", TextView.class);
        target.mApplyTypeFlowTag = Utils.findRequiredViewAsType(source, R.id.apply_type_flow_tag,
                "field 'mApplyTypeFlowTag'", FlowOptionalLayout.class);
        target.mLayoutApplyContent = Utils.findRequiredViewAsType(source, R.id.layout_expense_apply_content,
                "field 'mLayoutApplyContent'", ScrollView.class);
        target.mIvSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected,
                "field 'mIvSelected'", ImageView.class);
        target.mTvHasRead = Utils.findRequiredViewAsType(source, R.id.tv_has_read,
                "field 'mTvHasRead'", TextView.class);
        target.mLayoutStatement = Utils.findRequiredViewAsType(source, R.id.layout_expense_statement,
                "field 'mLayoutStatement'", LinearLayout.class);
        target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_expense_apply,
                "field 'mBtnApply'", TextView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view,
                "field 'mErrorView'", NewPageNullOrErrorView.class);
        target.mLayoutApply = Utils.findRequiredViewAsType(source, R.id.layout_expense_apply,
                "field 'mLayoutApply'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local first so the fields can still be cleared after this.target has been
        // set to null.
        ExpenseApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call to unbind fails the check above.
        this.target = null;

        // Once each field is null, the activity holds no reference to any view from this layout.
        target.mHeaderProgress = null;
        target.mTvAccountName = null;
        target.mTvDateSelect = null;
        target.mEditPhone = null;
        target.mEditEmail = null;
        target.mTvApplyType = null;
        target.mApplyTypeFlowTag = null;
        target.mLayoutApplyContent = null;
        target.mIvSelected = null;
        target.mTvHasRead = null;
        target.mLayoutStatement = null;
        target.mBtnApply = null;
        target.mErrorView = null;
        target.mLayoutApply = null;
    }
}
