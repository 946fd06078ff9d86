/*
 * Sets up a result screen whose title comes from the service_submit_success string. onCreate sets
 * the layout, fills the system title bar, and replaces the title's action button with a done label
 * in the primary color that behaves like the back key. It then hides the record tips block. The
 * bound summary views are protected and this class does not fill them, so they show what the
 * layout defines unless a subclass sets them.
 */
package com.pa.health.comp.service.apply.basepre;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.view.ProductRecommendView;
import com.cylevo.app.BaseActivity;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class BasePreSubmitSuccessActivity extends BaseActivity {
    /**
     * These bound views are left for subclasses to fill. This class touches only mRecordTipsLayout
     * and the title bar.
     */
    @BindView(R2.id.tv_see_doctor_type)
    protected TextView mSeeDoctorTypeTextView;
    @BindView(R2.id.tv_hospital_name)
    protected TextView mHospitalNameTextView;
    @BindView(R2.id.tv_pre_item)
    protected TextView mPreItemTextView;
    @BindView(R2.id.tv_date)
    protected TextView mDateTextView;

    @BindView(R2.id.tv_pay_status_desc)
    protected TextView mPayStatusDescTextView;
    @BindView(R2.id.tv_pay_status)
    protected TextView mPayStatusTextView;
    @BindView(R2.id.ll_record_tips)
    protected ViewGroup mRecordTipsLayout;
    @BindView(R2.id.tv_record_tips)
    protected TextView mRecordTipsTextView;
    @BindView(R2.id.tv_title_tips)
    protected TextView mTitleTipsTextView;

    @BindView(R2.id.btn_return_home)
    protected TextView mReturnTextView;

    @BindView(R2.id.tv_line_1)
    protected TextView mLine1TextView;
    @BindView(R2.id.tv_line_2)
    protected TextView mLine2TextView;
    @BindView(R2.id.tv_line_3)
    protected TextView mLine3TextView;
    @BindView(R2.id.tv_line_4)
    protected TextView mLine4TextView;

    @BindView(R2.id.iv_pay_status_desc)
    protected ImageView mPayStatusDescImageView;

    @BindView(R2.id.recommendView)
    protected ProductRecommendView recommendView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The content must be set first, because the title lookup below searches the views this
        // call adds.
        setContentView(R.layout.service_activity_pre_submit_success);

        ((SystemTitle) findViewById(com.cylevo.lib.R.id.system_title))
                .setTitle(mContext.getResources().getString(R.string.service_submit_success));
        // A tap on the done button is recorded with CrashTrail and then runs onBackPressed, so it
        // leaves the screen exactly as the back key would.
        overrideTitleActionBtn(getResources().getString(R.string.service_title_right_done),
                getResources().getColor(R.color.primary), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BasePreSubmitSuccessActivity.class);
                        BasePreSubmitSuccessActivity.this.onBackPressed();
                    }
                });
        // Hidden on every create. Code that needs the record tips must make them visible after
        // onCreate.
        mRecordTipsLayout.setVisibility(View.GONE);
        initViews();
    }

    /**
     * Empty hook. Being private, it cannot be overridden by subclasses.
     */
    private void initViews() {
    }
}
