/*
 * Connects the views of a claim detail screen to fields of a ClaimDetailActivity and sends clicks
 * on ten of those views to the activity's single onViewClicked method. The constructor looks up
 * each view in the source hierarchy by resource id, casts it to the type of the activity's field
 * and stores it there. Clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after the activity's fields are cleared. The constructor must run before
 * the activity touches any bound field. unbind may run only once, because it nulls target and a
 * second call then throws.
 */
package com.pa.health.comp.service.claimlist.claimdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.ChangedScrollView;
import com.pa.health.comp.service.view.statusbar.StatusBarHeightView;

public class ClaimDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings. It is non-null from construction until unbind, and
     * null afterwards marks the binding as cleared.
     */
    private ClaimDetailActivity target;

    /**
     * Each of these ten View fields keeps one clickable view so unbind can remove its listener
     * independently of the activity's fields. The last one, viewItemHeader, is the only place that
     * view is stored at all.
     */
    private View viewAccountOpenHealth;

    private View viewBtnAllImage;

    private View viewAddressTitleQuestion;

    private View viewLeftWhite;

    private View viewRightWhite;

    private View viewLeftBlack;

    private View viewRightBlack;

    private View viewBtnClaimExplain;

    private View viewReasonNotice;

    private View viewItemHeader;

    /**
     * Runs on the UI thread. Each findRequired call throws when the id is absent from source, so a
     * layout missing any of these ids fails here rather than later with a null field. The quoted
     * description string is the text used in that error.
     */
    @UiThread
    public ClaimDetailActivity_ViewBinding(final ClaimDetailActivity target, View source) {
        this.target = target;

        // Reused local that holds each clickable view between lookup, cast and listener setup. It
        // is overwritten for the next clickable view.
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ChangedScrollView.class);
        target.mLayoutClaimEndDetail = Utils.findRequiredViewAsType(source, R.id.layout_claim_end_detail, "field 'mLayoutClaimEndDetail'", ConstraintLayout.class);
        target.mEndTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTimeTV'", TextView.class);
        target.mActualPayMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay_money, "field 'mActualPayMoneyTV'", TextView.class);
        target.mBouncedMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_bounced_money, "field 'mBouncedMoneyTV'", TextView.class);
        target.mClaimConclusionTV = Utils.findRequiredViewAsType(source, R.id.tv_claim_conclusion, "field 'mClaimConclusionTV'", TextView.class);
        target.mLayoutClaimAccount = Utils.findRequiredViewAsType(source, R.id.layout_claim_account, "field 'mLayoutClaimAccount'", ConstraintLayout.class);
        target.mAccounNameTV = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mAccounNameTV'", TextView.class);
        target.mBankNameTV = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTV'", TextView.class);
        target.mTransferAccountTV = Utils.findRequiredViewAsType(source, R.id.tv_transfer_account, "field 'mTransferAccountTV'", TextView.class);
        target.mLayoutClaimAccountHealth = Utils.findRequiredViewAsType(source, R.id.layout_claim_account_health, "field 'mLayoutClaimAccountHealth'", ConstraintLayout.class);
        // For clickable views the lookup and cast are split. findRequiredView returns the plain
        // View, castView narrows it to the field's type, and the uncast reference is saved for
        // unbind.
        view = Utils.findRequiredView(source, R.id.account_open_health, "field 'mAccountOpenHealth' and method 'onViewClicked'");
        target.mAccountOpenHealth = Utils.castView(view, R.id.account_open_health, "field 'mAccountOpenHealth'", TextView.class);
        viewAccountOpenHealth = view;
        // DebouncingOnClickListener ignores a click that arrives before its shared re-enable has
        // run on the main thread. A fast double tap on any of these views therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten clickable views share this one handler and pass themselves as v.
                // onViewClicked must tell them apart, for example by v's id.
                target.onViewClicked(v);
            }
        });
        target.mClaimImageLayout = Utils.findRequiredViewAsType(source, R.id.layout_claim_images, "field 'mClaimImageLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_all_image, "field 'mBtnAllImage' and method 'onViewClicked'");
        target.mBtnAllImage = Utils.castView(view, R.id.btn_all_image, "field 'mBtnAllImage'", TextView.class);
        viewBtnAllImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only as a RecyclerView here. Its adapter and layout manager are not set in this
        // class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_claim_images, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutClaimAddress = Utils.findRequiredViewAsType(source, R.id.layout_claim_address, "field 'mLayoutClaimAddress'", ConstraintLayout.class);
        target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_address_title_question, "field 'mIvAddressTitleQuestion' and method 'onViewClicked'");
        target.mIvAddressTitleQuestion = Utils.castView(view, R.id.iv_address_title_question, "field 'mIvAddressTitleQuestion'", ImageView.class);
        viewAddressTitleQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMaterialContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_content_title, "field 'mTvMaterialContentTitle'", TextView.class);
        target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
        target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTV'", TextView.class);
        target.mRecipientTV = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'mRecipientTV'", TextView.class);
        target.mTelephoneTV = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mTelephoneTV'", TextView.class);
        target.mTvRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_title, "field 'mTvRemarksTitle'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
        // mTipHigh and later mTitleBar use the custom StatusBarHeightView class. The cast throws
        // if the layout declares a different class for either id.
        target.mTipHigh = Utils.findRequiredViewAsType(source, R.id.tip_high, "field 'mTipHigh'", StatusBarHeightView.class);
        // The field name mLeftWhit is used as it stands. The description string quotes it, so any
        // error for left_white reports that name.
        view = Utils.findRequiredView(source, R.id.left_white, "field 'mLeftWhit' and method 'onViewClicked'");
        target.mLeftWhit = Utils.castView(view, R.id.left_white, "field 'mLeftWhit'", ImageView.class);
        viewLeftWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleWhite = Utils.findRequiredViewAsType(source, R.id.title_white, "field 'mTitleWhite'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_white, "field 'mRightWhite' and method 'onViewClicked'");
        target.mRightWhite = Utils.castView(view, R.id.right_white, "field 'mRightWhite'", ImageView.class);
        viewRightWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_black, "field 'mLeftBlack' and method 'onViewClicked'");
        target.mLeftBlack = Utils.castView(view, R.id.left_black, "field 'mLeftBlack'", ImageView.class);
        viewLeftBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleBlack = Utils.findRequiredViewAsType(source, R.id.title_black, "field 'mTitleBlack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_black, "field 'mRightBlack' and method 'onViewClicked'");
        target.mRightBlack = Utils.castView(view, R.id.right_black, "field 'mRightBlack'", ImageView.class);
        viewRightBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mTitleHigh, and mLineReason further down, are bound as plain View with no cast, so any
        // view class in the layout is accepted for them.
        target.mTitleHigh = Utils.findRequiredView(source, R.id.title_high, "field 'mTitleHigh'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", StatusBarHeightView.class);
        target.mTvHeaderDocoun = Utils.findRequiredViewAsType(source, R.id.tv_header_docoun, "field 'mTvHeaderDocoun'", TextView.class);
        target.mTvHeaderContent = Utils.findRequiredViewAsType(source, R.id.tv_header_content, "field 'mTvHeaderContent'", TextView.class);
        target.mTvHeaderStatus = Utils.findRequiredViewAsType(source, R.id.tv_header_status, "field 'mTvHeaderStatus'", TextView.class);
        target.mIvHeaderGo = Utils.findRequiredViewAsType(source, R.id.iv_header_go, "field 'mIvHeaderGo'", ImageView.class);
        target.mLayoutClaimButtonList = Utils.findRequiredViewAsType(source, R.id.layout_claim_button_list, "field 'mLayoutClaimButtonList'", LinearLayout.class);
        target.mLayoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mLayoutTag'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_claim_explain, "field 'mBtnClaimExplain' and method 'onViewClicked'");
        target.mBtnClaimExplain = Utils.castView(view, R.id.btn_claim_explain, "field 'mBtnClaimExplain'", TextView.class);
        viewBtnClaimExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvClaimTip = Utils.findRequiredViewAsType(source, R.id.tv_claim_tip, "field 'mTvClaimTip'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reason_notice, "field 'mTvReasonNotice' and method 'onViewClicked'");
        target.mTvReasonNotice = Utils.castView(view, R.id.tv_reason_notice, "field 'mTvReasonNotice'", TextView.class);
        viewReasonNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLineReason = Utils.findRequiredView(source, R.id.line_reason, "field 'mLineReason'");
        target.mTvReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'mTvReasonContent'", TextView.class);
        target.mLayoutClaimReason = Utils.findRequiredViewAsType(source, R.id.layout_claim_reason, "field 'mLayoutClaimReason'", ConstraintLayout.class);
        // layout_item_header is wired only to onViewClicked and gets no activity field. Because of
        // this, unbind clears just its listener and the saved reference.
        view = Utils.findRequiredView(source, R.id.layout_item_header, "method 'onViewClicked'");
        viewItemHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the rest of unbind can still reach
        // the activity's fields.
        ClaimDetailActivity target = this.target;
        // A second unbind, or one after the first has nulled target, ends here with an exception
        // instead of clearing anything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references to the views. After unbind, any
        // activity code that reads these fields gets null.
        target.mScrollView = null;
        target.mLayoutClaimEndDetail = null;
        target.mEndTimeTV = null;
        target.mActualPayMoneyTV = null;
        target.mBouncedMoneyTV = null;
        target.mClaimConclusionTV = null;
        target.mLayoutClaimAccount = null;
        target.mAccounNameTV = null;
        target.mBankNameTV = null;
        target.mTransferAccountTV = null;
        target.mLayoutClaimAccountHealth = null;
        target.mAccountOpenHealth = null;
        target.mClaimImageLayout = null;
        target.mBtnAllImage = null;
        target.mRecyclerView = null;
        target.mLayoutClaimAddress = null;
        target.mTvAddressTitle = null;
        target.mIvAddressTitleQuestion = null;
        target.mTvMaterialContentTitle = null;
        target.mTvMaterial = null;
        target.mAddressTV = null;
        target.mRecipientTV = null;
        target.mTelephoneTV = null;
        target.mTvRemarksTitle = null;
        target.mTvRemarks = null;
        target.mTipHigh = null;
        target.mLeftWhit = null;
        target.mTitleWhite = null;
        target.mRightWhite = null;
        target.mLeftBlack = null;
        target.mTitleBlack = null;
        target.mRightBlack = null;
        target.mTitleHigh = null;
        target.mTitleBar = null;
        target.mTvHeaderDocoun = null;
        target.mTvHeaderContent = null;
        target.mTvHeaderStatus = null;
        target.mIvHeaderGo = null;
        target.mLayoutClaimButtonList = null;
        target.mLayoutTag = null;
        target.mBtnClaimExplain = null;
        target.mTvClaimTip = null;
        target.mRootView = null;
        target.mTvReasonNotice = null;
        target.mLineReason = null;
        target.mTvReasonContent = null;
        target.mLayoutClaimReason = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds target. This relies on the constructor having set all ten saved views, which it
        // does or throws.
        viewAccountOpenHealth.setOnClickListener(null);
        viewAccountOpenHealth = null;
        viewBtnAllImage.setOnClickListener(null);
        viewBtnAllImage = null;
        viewAddressTitleQuestion.setOnClickListener(null);
        viewAddressTitleQuestion = null;
        viewLeftWhite.setOnClickListener(null);
        viewLeftWhite = null;
        viewRightWhite.setOnClickListener(null);
        viewRightWhite = null;
        viewLeftBlack.setOnClickListener(null);
        viewLeftBlack = null;
        viewRightBlack.setOnClickListener(null);
        viewRightBlack = null;
        viewBtnClaimExplain.setOnClickListener(null);
        viewBtnClaimExplain = null;
        viewReasonNotice.setOnClickListener(null);
        viewReasonNotice = null;
        viewItemHeader.setOnClickListener(null);
        viewItemHeader = null;
    }
}
