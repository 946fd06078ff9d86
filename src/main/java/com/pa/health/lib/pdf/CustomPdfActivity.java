/*
 * Shows a local PDF file and offers one action button whose behavior depends on the type extra.
 * onCreate fills the fields from intent extras before the title and views are set up, so those
 * steps see the passed values. For proof and electronic-policy types the button goes to the
 * presenter, which is built with this activity as its PdfView; queryEmailByUserId opens an email
 * dialog whose confirm button dispatches to the matching send method. For other types the button
 * hands docuNo to ServiceProviderHelper and closes the screen.
 */
package com.pa.health.lib.pdf;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.config.PdfTypes;
import com.base.widget.CommonConfig;
import com.github.barteksc.pdfviewer.PDFView;
import com.pa.health.lib.pdf.service.ServiceProviderHelper;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.IdCardUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.File;

public class CustomPdfActivity extends BaseActivity implements PdfContract.PdfView {
    @BindView(R2.id.pdfView)
    protected PDFView mPDFView;
    @BindView(R2.id.btn_pay_money)
    TextView mBtnPayMoney;
    /**
     * These empty-string defaults only survive when getIntent() returns null; otherwise each is
     * overwritten by its extra, which may be null.
     */
    private String pdfPath = "";
    private String title = "";
    private ViewGroup rootLayout;
    private String buttonText = "";
    private String docuNo = "";
    private String policyNo = "";
    private String subPolicyNo = "";
    private String orderNo = "";
    /**
     * type selects the button action; 0 is used when the extra is missing.
     */
    private int type = 0;
    private PdfContract.PolicyEmailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pdf);
        // Intent data must be read first: setupTitle uses title, and initViews uses buttonText and
        // pdfPath.
        initIntentData();
        setupTitle();
        initViews();
    }

    private void initIntentData() {
        // The presenter is created before the intent check, so it exists even when there is no
        // intent.
        presenter = new PdfSharePresenter(this, this);
        if (getIntent() != null) {
            // PdfActivity puts these as plain strings; reading them as serializable extras returns
            // the String values, hence the casts.
            pdfPath = (String) getIntent().getSerializableExtra("param_path");
            title = (String) getIntent().getSerializableExtra("param_title");
            buttonText = getIntent().getStringExtra("param_button_string");
            docuNo = getIntent().getStringExtra("param_docuno");
            policyNo = getIntent().getStringExtra("param_policy_no");
            subPolicyNo = getIntent().getStringExtra("param_sub_policy_no");
            orderNo = getIntent().getStringExtra("param_orderno");
            type = getIntent().getIntExtra("param_type", 0);
        }
    }

    private void setupTitle() {
        // A null or empty title becomes an empty title rather than passing null on.
        if (!TextUtils.isEmpty(title)) {
            initTitle(title, mBackListener);
        } else {
            initTitle("", mBackListener);
        }
    }

    private void initViews() {
        // The button keeps its layout visibility unless a button text arrived; PdfActivity sets
        // one for proof and electronic-policy types.
        if (!TextUtils.isEmpty(buttonText)) {
            mBtnPayMoney.setVisibility(View.VISIBLE);
            mBtnPayMoney.setText(buttonText);
        }
        rootLayout = (ViewGroup) findViewById(R.id.rl_main);
        // Renders from the local path with annotations drawn; a null path makes the File
        // constructor throw.
        mPDFView.fromFile(new File(pdfPath))
                .enableAnnotationRendering(true)
                .load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R2.id.btn_pay_money)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_pay_money) {
            // The email flow runs for order proof, policy proof and the type equal to
            // CommonConfig.maxRetry; any other type needs a non-empty docuNo, or the click does
            // nothing.
            if (type == PdfTypes.orderProofType || type == PdfTypes.policyProofType
                    || type == CommonConfig.maxRetry //表示电子保单
                    ) {
                //保函发送
                if(type ==PdfTypes. policyProofType){
                    // Only policy proof logs this click event.
                    StatisticsInitializer.trackClick("My_InsPolicy_EleInsPolicy_toemail","My_InsPolicy_EleInsPolicy_toemail");
                }
                presenter.sendPolicyByEmail();
            } else {
                if (!TextUtils.isEmpty(docuNo)) {
                    // Hands the document number to the service helper, then closes this viewer.
                    ServiceProviderHelper.invokeService(docuNo);
                    finish();
                }
            }
        }
    }

    @Override
    public void showProgress() {
        // Progress callbacks map onto the base activity's loading view.
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void queryEmailByUserId(String email) {
        // Builds the dialog with the received address prefilled; a null or empty email leaves the
        // field blank.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pdf_dialog_send_email_confirm, null, false);
        EditText mEtEmail = (EditText) inflate.findViewById(R.id.et_email);
        if (!TextUtils.isEmpty(email)) {
            mEtEmail.setText(email);
        }
        TextView mTvCanle = (TextView) inflate.findViewById(R.id.tv_canle);
        TextView mTvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);

        final Dialog dialog = DialogFactory.getInstance().showViewDialog(this, inflate);
        mTvCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomPdfActivity.class);
                // Cancel logs only for policy proof, then closes the dialog without sending.
                if(type ==PdfTypes. policyProofType){
                    StatisticsInitializer.trackClick("My_InsPolicy_EleInsPolicy_drawback","My_InsPolicy_EleInsPolicy_drawback");
                }
                dialog.dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomPdfActivity.class);
                // While the address fails validation, confirm keeps the dialog open and shows a
                // toast; the check uses the untrimmed text, but the value sent is trimmed.
                if (!IdCardUtils.isValidEmail(mEtEmail.getText().toString())) {
                    ToastUtil2.with(CustomPdfActivity.this).showResource(R.string.toast_invalid_email);
                    return;
                }
                dialog.dismiss();
                // Order proof also sends orderNo, while the CommonConfig.maxRetry type sends by
                // orderNo and email only; a type matching none of the branches sends nothing.
                if (type == PdfTypes.orderProofType) {
                    presenter.sendOrderProof(policyNo, subPolicyNo, TextUtils.isEmpty(mEtEmail.getText().toString()) ? "" : mEtEmail.getText().toString().trim(), orderNo);
                } else if (type == PdfTypes.policyProofType) {
                    StatisticsInitializer.trackClick("My_InsPolicy_EleInsPolicy_confirm","My_InsPolicy_EleInsPolicy_confirm");

                    presenter.sendPolicyProof(policyNo, subPolicyNo, TextUtils.isEmpty(mEtEmail.getText().toString()) ? "" : mEtEmail.getText().toString().trim());
                } else if (type == CommonConfig.maxRetry) {
                    presenter.sendElecPolicy(orderNo, TextUtils.isEmpty(mEtEmail.getText().toString()) ? "" : mEtEmail.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void sendPolicyProofByEmailSuccess() {
        // Both success callbacks show the same toast text.
        ToastUtil2.getInstance().show("发送成功");
    }

    @Override
    public void sendElecPolicyByEmailSuccess() {
        ToastUtil2.getInstance().show("发送成功");

    }


    @Override
    public void setHttpException(String message) {
        // Error messages passed to the view are shown as they arrive.
        ToastUtil2.getInstance().show(message);
    }

}
