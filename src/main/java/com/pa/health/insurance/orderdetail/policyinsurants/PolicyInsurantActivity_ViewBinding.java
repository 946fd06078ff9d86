/*
 * Connects PolicyInsurantActivity's view fields to the views of its layout and later releases
 * them. The constructor looks up each field's view by id inside source and stores it on the
 * activity. unbind then nulls all thirteen fields so the activity no longer holds its views. Each
 * binding object can be unbound only once.
 */
package com.pa.health.insurance.orderdetail.policyinsurants;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class PolicyInsurantActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null between construction and unbind; null marks the bindings as cleared.
     */
    private PolicyInsurantActivity target;

    @UiThread
    public PolicyInsurantActivity_ViewBinding( PolicyInsurantActivity target, View source )
    {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is absent from source,
        // so a layout missing any of these views stops binding here.
        target.mRootView = Utils.findRequiredView( source, R.id.ll_root_view,
                "field 'mRootView'" );
        // findRequiredViewAsType also checks the view's class, here TextView, and fails with the
        // field name on a mismatch.
        target.mHolderTitleTV = Utils.findRequiredViewAsType( source, R.id.tv_holder_title,
                "field 'mHolderTitleTV'", TextView.class );
        target.mNameTV = Utils.findRequiredViewAsType( source, R.id.tv_name, "field 'mNameTV'", TextView.class );
        target.mIDNameTV = Utils.findRequiredViewAsType( source, R.id.tv_id_name, "field 'mIDNameTV'",
                TextView.class );
        target.mIDTV = Utils.findRequiredViewAsType( source, R.id.tv_id_no, "field 'mIDTV'", TextView.class );
        target.mBirthdayTV = Utils.findRequiredViewAsType( source, R.id.tv_birthday, "field 'mBirthdayTV'",
                TextView.class );
        target.mSexTV = Utils.findRequiredViewAsType( source, R.id.tv_sex, "field 'mSexTV'", TextView.class );
        target.mSocialSecurityTV = Utils.findRequiredViewAsType( source, R.id.tv_social_security,
                "field 'mSocialSecurityTV'", TextView.class );
        target.mTvTel = Utils.findRequiredViewAsType( source, R.id.tv_tel, "field 'mTvTel'", TextView.class );
        target.mTvEmail = Utils.findRequiredViewAsType( source, R.id.tv_email, "field 'mTvEmail'", TextView.class );
        target.mJointPersonLayout = Utils.findRequiredView( source, R.id.ll_joint_person,
                "field 'mJointPersonLayout'" );
        // Bound as RecyclerView because the activity sets a layout manager and an adapter on it.
        target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType( source,
                R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", RecyclerView.class );
        target.llSocialSecurity = Utils.findRequiredView( source, R.id.ll_social_security, "field 'llSocialSecurity'" );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PolicyInsurantActivity target = this.target;
        // Reading target and clearing it first makes a second unbind throw instead of nulling the
        // fields again.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.mRootView = null;
        target.mHolderTitleTV = null;
        target.mNameTV = null;
        target.mIDNameTV = null;
        target.mIDTV = null;
        target.mBirthdayTV = null;
        target.mSexTV = null;
        target.mSocialSecurityTV = null;
        target.mTvTel = null;
        target.mTvEmail = null;
        target.mJointPersonLayout = null;
        target.mPullToRefreshMaterialListView = null;
        target.llSocialSecurity = null;
    }
}
