/*
 * Looks up every view the expense detail screen uses inside the given root view and stores each
 * one in the matching field of the activity. The two back-arrow views, left_black and left_white,
 * also get click listeners that call the activity's onViewClicked. The constructor must run on the
 * UI thread once the layout exists, and unbind undoes it by clearing the fields and detaching
 * those listeners. The target field is shared by both steps: it is set from construction until the
 * first unbind, so a second unbind throws.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.view.ChangedScrollView;
import com.pa.health.comp.service.view.statusbar.StatusBarHeightView;
import com.pa.health.insurance.R;

/**
 * 功能：报销明细界面 ViewBinding
 */
public class ExpenseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private ExpenseDetailActivity target;

    @UiThread
    public ExpenseDetailActivity_ViewBinding(final ExpenseDetailActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType fails with an exception if the id is not found or the view is not
        // of the given class; the quoted field text is only used in that error message.
        target.mTvHeaderNumber = Utils.findRequiredViewAsType(view, R.id.tv_header_number, "field 'mTvHeaderNumber'", TextView.class);
        target.mTvHeaderContent = Utils.findRequiredViewAsType(view, R.id.tv_header_content, "field 'mTvHeaderContent'", TextView.class);
        target.mTvHeaderStatus = Utils.findRequiredViewAsType(view, R.id.tv_header_status, "field 'mTvHeaderStatus'", TextView.class);
        target.mIvHeaderGo = Utils.findRequiredViewAsType(view, R.id.iv_header_go, "field 'mIvHeaderGo'", ImageView.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(view, R.id.layout_header, "field 'mLayoutHeader'", ConstraintLayout.class);
        target.mTvCompleteDateContent = Utils.findRequiredViewAsType(view, R.id.tv_complete_date_content, "field 'mTvCompleteDateContent'", TextView.class);
        target.mTvRealMoneyContent = Utils.findRequiredViewAsType(view, R.id.tv_real_money_content, "field 'mTvRealMoneyContent'", TextView.class);
        target.mTvRefuseMoneyContent = Utils.findRequiredViewAsType(view, R.id.tv_refuse_money_content, "field 'mTvRefuseMoneyContent'", TextView.class);
        target.mTvConclusionContent = Utils.findRequiredViewAsType(view, R.id.tv_conclusion_content, "field 'mTvConclusionContent'", TextView.class);
        target.mLayoutCompleteInfo = Utils.findRequiredViewAsType(view, R.id.layout_complete_info, "field 'mLayoutCompleteInfo'", ConstraintLayout.class);
        target.mTvAccountTitle = Utils.findRequiredViewAsType(view, R.id.tv_account_title, "field 'mTvAccountTitle'", TextView.class);
        target.mTvAccountNameContent = Utils.findRequiredViewAsType(view, R.id.tv_account_name_content, "field 'mTvAccountNameContent'", TextView.class);
        target.mTvBankNameContent = Utils.findRequiredViewAsType(view, R.id.tv_bank_name_content, "field 'mTvBankNameContent'", TextView.class);
        target.mTvTransferAccountContent = Utils.findRequiredViewAsType(view, R.id.tv_transfer_account_content, "field 'mTvTransferAccountContent'", TextView.class);
        target.mLayoutAccount = Utils.findRequiredViewAsType(view, R.id.layout_account, "field 'mLayoutAccount'", ConstraintLayout.class);
        target.mTvTransferAccountHealthContent = Utils.findRequiredViewAsType(view, R.id.tv_transfer_account_health_content, "field 'mTvTransferAccountHealthContent'", TextView.class);
        target.mLayoutAccountHealth = Utils.findRequiredViewAsType(view, R.id.layout_account_health, "field 'mLayoutAccountHealth'", ConstraintLayout.class);
        target.mBtnAllImage = Utils.findRequiredViewAsType(view, R.id.btn_all_image, "field 'mBtnAllImage'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_images, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutImages = Utils.findRequiredViewAsType(view, R.id.layout_images, "field 'mLayoutImages'", ConstraintLayout.class);
        // The scroll view is found under the id layout_expense_detail_content, not under a
        // scroll-view id.
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.layout_expense_detail_content, "field 'mScrollView'", ChangedScrollView.class);
        target.mTipHigh = Utils.findRequiredViewAsType(view, R.id.tip_high, "field 'mTipHigh'", StatusBarHeightView.class);
        // The view is looked up once as a plain View so that the same reference serves the cast
        // field, the click listener and the leftBlackView field that unbind uses to detach the
        // listener.
        View view1 = Utils.findRequiredView(view, R.id.left_black, "field 'mLeftBlack' and method 'onViewClicked'");
        target.mLeftBlack = Utils.castView(view1, R.id.left_black, "field 'mLeftBlack'", ImageView.class);
        leftBlackView = view1;
        // A debouncing listener collapses rapid repeated taps, so a quick double tap results in a
        // single onViewClicked call.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both back views call the same handler and pass the tapped view, so the activity
                // has to tell them apart by v.
                target.onViewClicked(v);
            }
        });
        // Same steps as for left_black: one lookup, cast into mLeftWhite, keep the reference,
        // attach a debounced listener.
        View view2 = Utils.findRequiredView(view, R.id.left_white, "field 'mLeftWhite' and method 'onViewClicked'");
        target.mLeftWhite = Utils.castView(view2, R.id.left_white, "field 'mLeftWhite'", ImageView.class);
        leftWhiteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleBlack = Utils.findRequiredViewAsType(view, R.id.title_black, "field 'mTitleBlack'", TextView.class);
        target.mTitleWhite = Utils.findRequiredViewAsType(view, R.id.title_white, "field 'mTitleWhite'", TextView.class);
        target.mRightBlack = Utils.findRequiredViewAsType(view, R.id.right_black, "field 'mRightBlack'", ImageView.class);
        target.mRightWhite = Utils.findRequiredViewAsType(view, R.id.right_white, "field 'mRightWhite'", ImageView.class);
        // This field is stored as a plain View with no type check, unlike the other fields.
        target.mTitleHighView = Utils.findRequiredView(view, R.id.title_high, "field 'mTitleHighView'");
        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.layout_titlebar, "field 'mTitleBar'", StatusBarHeightView.class);
        target.mRayoutExpenseDetail = Utils.findRequiredViewAsType(view, R.id.layout_expense_detail, "field 'mRayoutExpenseDetail'", RelativeLayout.class);
    }

    /**
     * These keep the two clickable views only so unbind can remove their listeners; they are not
     * fields of the activity.
     */
    private View leftBlackView;
    private View leftWhiteView;

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so this.target can be cleared first while the activity's fields
        // are still reachable for nulling.
        ExpenseDetailActivity target = this.target;
        if (target == null) {
            // Calling unbind twice, or after the target was cleared, ends here with an
            // IllegalStateException.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree.
        target.mTvHeaderNumber = null;
        target.mTvHeaderContent = null;
        target.mTvHeaderStatus = null;
        target.mIvHeaderGo = null;
        target.mLayoutHeader = null;
        target.mTvCompleteDateContent = null;
        target.mTvRealMoneyContent = null;
        target.mTvRefuseMoneyContent = null;
        target.mTvConclusionContent = null;
        target.mLayoutCompleteInfo = null;
        target.mTvAccountTitle = null;
        target.mTvAccountNameContent = null;
        target.mTvBankNameContent = null;
        target.mTvTransferAccountContent = null;
        target.mLayoutAccount = null;
        target.mTvTransferAccountHealthContent = null;
        target.mLayoutAccountHealth = null;
        target.mBtnAllImage = null;
        target.mRecyclerView = null;
        target.mLayoutImages = null;
        target.mScrollView = null;
        target.mTipHigh = null;
        target.mLeftBlack = null;
        target.mLeftWhite = null;
        target.mTitleBlack = null;
        target.mTitleWhite = null;
        target.mRightBlack = null;
        target.mRightWhite = null;
        target.mTitleHighView = null;
        target.mTitleBar = null;
        target.mRayoutExpenseDetail = null;

        // The listeners hold the activity through target, so removing them stops the views from
        // keeping the activity reachable; the constructor always sets both references, so they are
        // non-null here.
        leftBlackView.setOnClickListener(null);
        leftBlackView = null;
        leftWhiteView.setOnClickListener(null);
        leftWhiteView = null;
    }
}
