/*
 * Backs the insurant verification screen. verifyInsurantInfo fetches verification info, turns it
 * into a tips line with an optional tappable icon, and then passes it to the view's rule handling.
 * submitVerify and checkInsurantInfo run the two check requests, and verifyInsurant routes to the
 * edit screen. The view doubles as the Context used for the image span and the dialog. Every
 * request shows loading first and hides it on both outcomes; only the image-load callbacks check
 * the view for null.
 */
package com.pa.health.insurance.recognizee.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.recognizee.contract.RecognizeeVerifyContract;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.recognizee.bean.RecognizeeVerifyInfoResp;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.VerticalImageSpan;
import com.cylevo.widget.ImageTextDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class SelectRecognizeePresenter extends BasePresenter<RecognizeeVerifyContract.RecognizeeVerifyModel, RecognizeeVerifyContract.RecognizeeVerifyView> implements RecognizeeVerifyContract.RecognizeeVerifyPresenter {

    /**
     * The view, cast to Context in the constructor; it builds the icon span and the explanation
     * dialog.
     */
    private Context context;

    public SelectRecognizeePresenter(RecognizeeVerifyContract.RecognizeeVerifyView recognizeeVerifyView) {
        super(new com.pa.health.insurance.recognizee.presenter2.RecognizeeVerifyPresenter(), recognizeeVerifyView);

        // Throws ClassCastException if the view is not a Context.
        context = (Context) recognizeeVerifyView;
    }

    @Override
    public void verifyInsurantInfo(String productId, String insurantId, String orderId) {
        view.showLoadingView();
        subscribe(model.queryVerifyInfo(productId, insurantId, orderId), new BaseObserver<RecognizeeVerifyInfoResp>() {

            @Override
            public void onSuccess(RecognizeeVerifyInfoResp recognizeeVerifyInfoResp) {
                onInfoLoaded(recognizeeVerifyInfoResp);
            }

            void onInfoLoaded(RecognizeeVerifyInfoResp resp) {
                view.hideLoadingView();
                // A null response hides loading but neither shows tips nor calls getVerifyRule.
                if(resp != null) {
                    onVerifyInfoLoaded(resp);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                view.hideLoadingView();
                view.onFail(error.getMessage());
            }
        });
    }

    @Override
    public void onVerifyInfoLoaded(RecognizeeVerifyInfoResp data) {
        showMarkMessage(data.getSubMessage(), data.getTipsMessage());

        view.getVerifyRule(data);
    }

    private void showMarkMessage(final RecognizeeVerifyInfoResp.MarkMessageResp markMessage, String message) {
        // A null or empty tips message shows nothing, even when markMessage is present, and
        // showPriceExplain is not called.
        if (!TextUtils.isEmpty(message)) {

            SpannableStringBuilder markMessageBuilder = new SpannableStringBuilder();

            View.OnClickListener clicklistener = null;
            // With markMessage, the text starts with three spaces and the icon span covers
            // characters 0 to 2, leaving one space before the message. The listener is set only in
            // this branch, so without markMessage the view gets plain text and a null listener.
            if (markMessage != null) {
                // leading icon that opens the explanation dialog
                markMessageBuilder.append("   ");
                markMessageBuilder.setSpan(new VerticalImageSpan(context, R.drawable.insurance_price_query, 2), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                clicklistener = new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                       // The click is reported to CrashTrail before the dialog logic runs.
                       CrashTrail.getInstance().onClickEventEnter(v, SelectRecognizeePresenter.class);

                        showMarkMessageDialog(markMessage);
                    }
                };
            }

            markMessageBuilder.append(message);
            view.showPriceExplain(markMessageBuilder, clicklistener);
        }
    }

    private void showMarkMessageDialog(final RecognizeeVerifyInfoResp.MarkMessageResp markMessage) {
        // Both title and image URL are required; if either is empty, the tap does nothing and no
        // loading is shown.
        if (TextUtils.isEmpty(markMessage.getTitle()) || TextUtils.isEmpty(markMessage.getMessageUrl())) {
            return;
        }

        view.showLoadingView();
        ImageLoader.getInstance().loadBitmapAsync(markMessage.getMessageUrl(), new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The view may be gone by the time the image arrives, so the dialog is built only
                // while it is still set.
                if(view!= null) {
                    view.hideLoadingView();
                    ImageTextDialog dialog = new ImageTextDialog(context);
                    dialog.setTitleText(markMessage.getTitle())
                            .setImage(bitmap)
                            .show();
                }
            }

            @Override
            public void onFailure(String s) {
                if(view!= null) {
                    view.hideLoadingView();
                }
            }
        });
    }

    @Override
    public void submitVerify(String productId, String insurantId, String orderId, String type) {
        view.showLoadingView();
        subscribe(model.queryInsurantCheck(productId,insurantId,orderId,type), new BaseObserver<InsurantInfoCheckBean>() {
            @Override
            public void onSuccess(InsurantInfoCheckBean t) {
                onInsurantChecked(t);
            }

            void onInsurantChecked( InsurantInfoCheckBean insurant){
                view.hideLoadingView();
                view.verifySuccess(insurant);
            }
            @Override
            public void onFailure(Throwable error) {
               view.hideLoadingView();
                ToastUtil2.getInstance().showToast(error.getMessage());
            }
        });
    }

    @Override
    public void checkInsurantInfo(String productId, String insurantId, String orderId) {
        view.showLoadingView();
        subscribe(model.checkInsurantInfo(productId, insurantId, orderId), new BaseObserver<InsurantInfoCheckBean>() {
            @Override
            public void onSuccess(InsurantInfoCheckBean t) {
                onInsurantChecked(t);
            }

            void onInsurantChecked( InsurantInfoCheckBean insurant){
                view.hideLoadingView();
                view.verifySuccess(insurant);
            }
            @Override
            public void onFailure(Throwable error) {
                view.hideLoadingView();
                view.verifyFail(error.getMessage());
            }
        });
    }

    @Override
    public void verifyInsurant(int flag, Insurant insurant, int intentIndex, String type,String insurantNeedIdentifyFields) {
        Postcard postcard = ARouter.getInstance()
                .build("/insur/editInsurantNew");

        // is_long_insurance is true only when type is exactly "4"; null, empty or any other value
        // gives false, e.g. "3" gives false. isAuth is added only in the true case and only when
        // an insurant is given.
        if (TextUtils.isEmpty(type) || !TextUtils.equals(type, "4")) {
            postcard.withBoolean("is_long_insurance", false);
        } else {
            postcard.withBoolean("is_long_insurance", true);
            if (insurant != null) {
                postcard.withString("isAuth", insurant.getIsAuth());
            }
        }

        postcard.withInt("flag", flag);
        // A null insurant leaves this extra out rather than passing null. flag, intent_index,
        // need_identify and has_insure set to true are added in every case.
        if (insurant != null) {
            postcard.withSerializable("insurant", insurant);
        }
        postcard.withInt("intent_index", intentIndex);
        postcard.withString("need_identify", insurantNeedIdentifyFields);
        postcard.withBoolean("has_insure", true);
        postcard.navigation();
    }
}
