/*
 * Wraps a bottom dialog that presents an insurance guide detail: a title, an optional subtitle, a
 * picture and up to two buttons. The view is inflated and bound on the first show call, and the
 * same Dialog is reused afterwards. Cancel and confirm clicks are reported to the listener, and
 * the dialog dismisses itself only after cancel.
 */
package com.pa.health.comp.service.claimlist.insuranceguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.widget.DebounceClickListener;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.InsuranceGuideDetail;
import com.cylevo.widget.DialogFactory;

public class InsuranceGuideDialog {
    private Context context;
    private Dialog dialog;
    private InsuranceGuideDetail guideDetail;
    private InsuranceGuideDialogListener listener;


    public InsuranceGuideDialog(Context context, InsuranceGuideDetail detail, InsuranceGuideDialogListener listener) {
        this.context = context;
        this.guideDetail = detail;
        this.listener = listener;
    }

    public void show() {
        // The first call builds the dialog through DialogFactory and never calls Dialog.show()
        // itself; only later calls reach the else branch and show the existing instance.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.service_claims_insurance_dialog, null, false);

            dialog = DialogFactory.getInstance().showBottomDialog(context, view, false);

            TextView title = view.findViewById(R.id.tv_title);
            TextView subtitle = view.findViewById(R.id.tv_subtitle);
            TextView claimsBack = view.findViewById(R.id.btn_claims_back);
            TextView goInsurance = view.findViewById(R.id.btn_go_insurance);
            ImageView insuranceDetail = view.findViewById(R.id.iv_insurance_detail);


            // With a null detail the dialog is built empty, and the buttons get no click handlers.
            if (guideDetail != null) {
                title.setText(guideDetail.title);
                // The subtitle and both buttons are hidden when their text is null or empty; for
                // example, an empty cancleButtName removes the back button.
                subtitle.setVisibility(!TextUtils.isEmpty(guideDetail.document)?View.VISIBLE:View.GONE);
                subtitle.setText(guideDetail.document);
                claimsBack.setVisibility(!TextUtils.isEmpty(guideDetail.cancleButtName)?View.VISIBLE:View.GONE);
                claimsBack.setText(guideDetail.cancleButtName);
                goInsurance.setVisibility(!TextUtils.isEmpty(guideDetail.confirmButtName)?View.VISIBLE:View.GONE);
                goInsurance.setText(guideDetail.confirmButtName);

                // The cast requires the context passed to the constructor to be an Activity.
                ImageLoader.getInstance().loadImageWithTransform((Activity) context, guideDetail.pictureUrl, insuranceDetail, R.drawable.photo_add_photo_bg, 4);


                claimsBack.setOnClickListener(new DebounceClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (listener != null) {
                            listener.onCancelClick();
                        }
                        dismiss();
                    }
                });


                goInsurance.setOnClickListener(new DebounceClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Confirm leaves the dialog open; the listener decides whether to dismiss
                        // it.
                        if (listener != null) {
                            listener.onConfirmClick();
                        }
                    }
                });
            }

        } else {
            dialog.show();
        }
    }

    public void dismiss() {
        // Has no effect before the first show call, since the Dialog does not exist yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface InsuranceGuideDialogListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
