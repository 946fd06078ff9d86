/*
 * Wires a StandardNewConfirmActivity to its layout. The constructor looks up each required view
 * under the given root, stores it in the activity's fields, and attaches click handlers that
 * forward to the activity's methods. Views that carry a handler are also kept in this object's own
 * fields so that unbind can later detach those listeners. The constructor must run on the UI
 * thread once the layout exists, and unbind may run only once, because a second call throws. After
 * unbind, the activity's view fields are null, so no code that reads them should run past that
 * point.
 */
package com.pa.health.insurance.renewal.oldnewrenewal.StandardNewConfirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.renewal.newrenewal.autorenewal.AutoPaymentView;

public class StandardNewConfirmActivity_ViewBinding  implements Unbinder {

    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private StandardNewConfirmActivity target;
    /**
     * Views that got click listeners, held only so unbind can clear those listeners. The
     * activity's own fields for some of the same views are nulled separately.
     */
    private View payButtonView;
    private View contactAddressView;
    private View contactAddressToggleView;
    private View explainIconView;
    private View explainIconTwoView;
    private View contactAddressExplainView;
    private View insurantClickView;

    /**
     * Each lookup passes a description string, so a missing id or a wrong widget type in the
     * layout fails here at bind time with the field or method named, instead of later as a null
     * pointer.
     */
    @UiThread
    public StandardNewConfirmActivity_ViewBinding(StandardNewConfirmActivity targetV, View sourceV) {
        target = targetV;
        targetV.mContentView = Utils.findRequiredViewAsType(sourceV, R.id.scrollView, "field 'mContentView'", ScrollView.class);
        // Looked up without a type, so any kind of View with this id is accepted.
        targetV.mBottomView = Utils.findRequiredView(sourceV, R.id.rl_bottom_widget, "field 'mBottomView'");
        targetV.mProductNameTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_product_name, "field 'mProductNameTextView'",
                TextView.class);
        targetV.mBaozhangriqiTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_baozhang_riqi,
                "field 'mBaozhangriqiTextView'", TextView.class);
        targetV.mBaozhangeduTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_baozhang_money,
                "field 'mBaozhangeduTextView'", TextView.class);
        targetV.mOptionLayout = Utils.findRequiredViewAsType(sourceV, R.id.ll_options, "field 'mOptionLayout'",
                LinearLayout.class);
        targetV.mJihuaTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_right_tips, "field 'mJihuaTextView'",
                TextView.class);
        targetV.mTotalMoneyTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_total_money, "field 'mTotalMoneyTextView'",
                TextView.class);
        targetV.mHasReadImageView = Utils.findRequiredViewAsType(sourceV, R.id.iv_check_has_read, "field 'mHasReadImageView'",
                ImageView.class);
        targetV.mHasReadTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_has_read, "field 'mHasReadTextView'",
                TextView.class);
        targetV.mTvResidentList = Utils.findRequiredViewAsType(sourceV, R.id.tv_resident_list, "field 'mTvResidentList'",
                TextView.class);
        targetV.mTitle1TextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_title1, "field 'mTitle1TextView'",
                TextView.class);
        targetV.mUserNameTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_user_name, "field 'mUserNameTextView'",
                TextView.class);
        targetV.mCardNumberTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_card_number, "field 'mCardNumberTextView'",
                TextView.class);
        targetV.mUserPhoneTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_user_phone, "field 'mUserPhoneTextView'",
                TextView.class);
        targetV.mTitle2TextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_title2, "field 'mTitle2TextView'",
                TextView.class);
        targetV.mInsurantNameTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_insurant_name, "field 'mInsurantNameTextView'",
                TextView.class);
        targetV.mInsurantSocialSecurityTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_insurant_social_security,
                "field 'mInsurantSocialSecurityTextView'", TextView.class);
        targetV.mInsurantCardNumTextView = Utils.findRequiredViewAsType(sourceV, R.id.tv_insurant_card_number,
                "field 'mInsurantCardNumTextView'", TextView.class);
        targetV.mTotalMoneyBefore = Utils.findRequiredViewAsType(sourceV, R.id.tv_total_money_before,
                "field 'mTotalMoneyBefore'",
                TextView.class);
        targetV.mBottomMsg = Utils.findRequiredViewAsType(sourceV, R.id.tv_bottom_msg, "field 'mBottomMsg'", TextView.class);
        targetV.mContainerBottomMsg = Utils.findRequiredViewAsType(sourceV, R.id.ll_bottom_msg_container,
                "field 'mContainerBottomMsg'", LinearLayout.class);
        targetV.mHrcImage = Utils.findRequiredViewAsType(sourceV, R.id.img_hrc, "field 'mHrcImage'", ImageView.class);
        targetV.mLlZidongjiaofei = Utils.findRequiredViewAsType(sourceV, R.id.ll_zidongjiaofei, "field 'mLlZidongjiaofei'",
                AutoPaymentView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // so that a failure points at either.
        View view = Utils.findRequiredView(sourceV, R.id.tv_lijizhifu, "field 'mTvLijizhifu' and method 'gotoPayUI'");
        // Stored without a cast, unlike the contact address views below, which go through castView
        // for a type check.
        targetV.mTvLijizhifu = view;
        payButtonView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap on pay reaches gotoPayUI once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetV.gotoPayUI(v);
            }
        });
        targetV.mTvContactAddressFlag = Utils.findRequiredViewAsType(sourceV, R.id.tv_contact_address_flag,
                "field 'mTvContactAddressFlag'", TextView.class);
        targetV.mTvContactAddress = Utils.findRequiredViewAsType(sourceV, R.id.tv_contact_address,
                "field 'mTvContactAddress'", TextView.class);
        // The local view is reused for each view that has a handler. Its value is copied into a
        // dedicated field before reassignment, otherwise unbind could not reach the earlier view.
        view = Utils.findRequiredView(sourceV, R.id.rl_contact_address,
                "field 'mRlContactAddress' and method 'onContactAddrClick'");
        targetV.mRlContactAddress = Utils.castView(view, R.id.rl_contact_address,
                "field 'mRlContactAddress'", RelativeLayout.class);
        contactAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetV.onContactAddrClick(v);
            }
        });
        // Bound as a field only. The toggle click is taken by the image bound below, not by this
        // layout.
        targetV.mRlContactAddressToggle =
                Utils.findRequiredViewAsType(sourceV, R.id.rl_contact_address_toggle,
                "field 'mRlContactAddressToggle'", RelativeLayout.class);
        targetV.mTvContactAddressToggleFlag = Utils.findRequiredViewAsType(sourceV,
                R.id.tv_contact_address_toggle_flag, "field 'mTvContactAddressToggleFlag'",
                TextView.class);
        view = Utils.findRequiredView(sourceV, R.id.iv_contact_address_toggle,
                "field 'mIvContactAddressToggle' and method 'onAddressToggleClick'");
        targetV.mIvContactAddressToggle = Utils.castView(view, R.id.iv_contact_address_toggle,
                "field 'mIvContactAddressToggle'", ImageView.class);
        contactAddressToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetV.onAddressToggleClick(v);
            }
        });
        targetV.mTvContactAddressToggleStatus = Utils.findRequiredViewAsType(sourceV,
                R.id.tv_contact_address_toggle_status, "field 'mTvContactAddressToggleStatus'",
                TextView.class);
        // All three explain icons call the same explainDialog, so the View passed in is the only
        // way the activity can tell which icon was tapped.
        view = Utils.findRequiredView(sourceV, R.id.iv_q, "method 'explainDialog'");
        explainIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetV.explainDialog(v);
            }
        });
        view = Utils.findRequiredView(sourceV, R.id.iv_q2, "method 'explainDialog'");
        explainIconTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetV.explainDialog(v);
            }
        });
        view = Utils.findRequiredView(sourceV, R.id.iv_contact_address_explain,
                "method 'explainDialog'");
        contactAddressExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetV.explainDialog(v);
            }
        });
        // The insurant row has a handler but no activity field, so only this binding holds a
        // reference to it.
        view = Utils.findRequiredView(sourceV, R.id.rl_insurant,
                "method 'insurantSocialSecurityClick'");
        insurantClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetV.insurantSocialSecurityClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StandardNewConfirmActivity targetV = target;
        if (targetV == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the other fields, so a second call hits the check above even if this one
        // stops partway.
        target = null;

        targetV.mContentView = null;
        targetV.mBottomView = null;
        targetV.mProductNameTextView = null;
        targetV.mBaozhangriqiTextView = null;
        targetV.mBaozhangeduTextView = null;
        targetV.mOptionLayout = null;
        targetV.mJihuaTextView = null;
        targetV.mTotalMoneyTextView = null;
        targetV.mHasReadImageView = null;
        targetV.mHasReadTextView = null;
        targetV.mTvResidentList = null;
        targetV.mTitle1TextView = null;
        targetV.mUserNameTextView = null;
        targetV.mCardNumberTextView = null;
        targetV.mUserPhoneTextView = null;
        targetV.mTitle2TextView = null;
        targetV.mInsurantNameTextView = null;
        targetV.mInsurantSocialSecurityTextView = null;
        targetV.mInsurantCardNumTextView = null;
        targetV.mTotalMoneyBefore = null;
        targetV.mBottomMsg = null;
        targetV.mContainerBottomMsg = null;
        targetV.mHrcImage = null;
        targetV.mLlZidongjiaofei = null;
        targetV.mTvLijizhifu = null;
        targetV.mTvContactAddressFlag = null;
        targetV.mTvContactAddress = null;
        targetV.mRlContactAddress = null;
        targetV.mRlContactAddressToggle = null;
        targetV.mTvContactAddressToggleFlag = null;
        targetV.mIvContactAddressToggle = null;
        targetV.mTvContactAddressToggleStatus = null;
        // Listeners are removed as well as the references, because each anonymous listener
        // captures the activity and would keep it reachable through its view.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        contactAddressView.setOnClickListener(null);
        contactAddressView = null;
        contactAddressToggleView.setOnClickListener(null);
        contactAddressToggleView = null;
        explainIconView.setOnClickListener(null);
        explainIconView = null;
        explainIconTwoView.setOnClickListener(null);
        explainIconTwoView = null;
        contactAddressExplainView.setOnClickListener(null);
        contactAddressExplainView = null;
        insurantClickView.setOnClickListener(null);
        insurantClickView = null;
    }
}
