/*
 * Connects ClaimProgressActivity to its layout. The constructor looks up ten views in source by id
 * and stores each in the matching activity field, and unbind clears all of them along with the
 * held activity. findRequiredViewAsType fails when a view with that id is missing or has another
 * type, naming the field in the message.
 */
package com.pa.health.comp.service.claimlist.claimprogress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.CommonRenewalView;
import com.cylevo.view.NewPageNullOrErrorView;

public class ClaimProgressActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private ClaimProgressActivity target;

    @UiThread
    public ClaimProgressActivity_ViewBinding(ClaimProgressActivity target, View source) {
        this.target = target;
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'", ImageView.class);
        target.mTvClaimDocuno = Utils.findRequiredViewAsType(source, R.id.tv_claim_docuno, "field 'mTvClaimDocuno'", TextView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvHeaderContent = Utils.findRequiredViewAsType(source, R.id.tv_header_content, "field 'mTvHeaderContent'", TextView.class);
        target.mIvHeaderStatus = Utils.findRequiredViewAsType(source, R.id.iv_header_status, "field 'mIvHeaderStatus'", ImageView.class);
        target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", LinearLayout.class);
        target.mLayoutAllProgress = Utils.findRequiredViewAsType(source, R.id.layout_all_progress, "field 'mLayoutAllProgress'", NestedScrollView.class);
        target.mNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNullOrErrorView'", NewPageNullOrErrorView.class);
        target.mLayoutCommon = Utils.findRequiredViewAsType(source, R.id.layout_common, "field 'mLayoutCommon'", CommonRenewalView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimProgressActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before its fields are cleared, so the binding no
        // longer holds on to the activity.
        this.target = null;

        // Nulling the view fields lets the views be collected even while the activity object lives
        // on; using them after this fails with a null reference.
        target.mIvHeader = null;
        target.mIvHeaderBg = null;
        target.mTvClaimDocuno = null;
        target.mTvHeaderTitle = null;
        target.mTvHeaderContent = null;
        target.mIvHeaderStatus = null;
        target.mLayoutProgress = null;
        target.mLayoutAllProgress = null;
        target.mNullOrErrorView = null;
        target.mLayoutCommon = null;
    }
}
