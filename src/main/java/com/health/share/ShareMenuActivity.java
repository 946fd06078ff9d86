/*
 * Entry screen for sharing an activity, driven entirely by a JSON string from the intent that is
 * parsed into shareBean. initView loads the face image, and showFaceCode merges a QR code onto it.
 * Tapping the poster entry forwards the bean's poster values as query parameters to another route.
 * Tapping the code-word entry copies the code word, stores a key derived from it and shows a
 * dialog styled with the bean's colours. The dialog is built on the first tap and reshown on later
 * taps.
 */
package com.health.share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.health.share.bean.ActivityShareBean;
import com.health.share.util.ClipboardUtil;
import com.health.share.util.CodeWordParser;
import com.health.share.util.ShareImageUtil;
import com.health.sp.AppPrefs;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.JsonUtil;
import com.cylevo.util.QrCodeUtils;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/share/activityShare",name = "活动分享总入口")
public class ShareMenuActivity extends BaseActivity {
    @BindView(R2.id.iv_face_code)
    ImageView mIvFaceCode;
    @BindView(R2.id.ll_poster)
    LinearLayout mLlPoster;
    @BindView(R2.id.ll_code_word)
    LinearLayout mLlCodeWord;

    @Autowired(name = "activityShareInfo",desc = "活动分享全部参数")
    protected String shareInfo;

    /**
     * Built on the first code-word tap and reused afterwards, so its text and colours come from
     * that first build.
     */
    private Dialog copyCodeDialog;
    private float faceQrSize=-1;
    private float faceQrSizeRatio =-1;
    private float faceQrTopRatio=-1;
    /**
     * Stays null when shareInfo is empty; every method that reads it checks for null first.
     */
    private ActivityShareBean shareBean;

    @Override
    public void initData() {
        super.initData();
        if(!TextUtils.isEmpty(shareInfo)){
            shareBean = JsonUtil.parseObjectSafely(shareInfo,ActivityShareBean.class);
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.share_title,backClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        showLoadingView();
        // Without a parsed bean nothing is loaded, so the face code view stays empty.
        if(shareBean!=null){
            ImageLoader.getInstance().loadBitmapAsync(shareBean.getFaceImgUrl(), new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap response) {
                    // The callback may arrive after the activity is gone, so the view is touched
                    // only while the activity is valid.
                    if (ActivityUtils.isActivityValid(ShareMenuActivity.this)) {
                        showFaceCode(response);
                        hideLoadingView();
                    }
                }

                @Override
                public void onFailure(String s) {
                    // Unlike the poster screen, a failed load leaves this screen open, since the
                    // code-word entry does not need the image.
                    hideLoadingView();
                    ToastUtil2.getInstance().showToast(R.string.tip_network_error2);
                }
            });
        }
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_share_menu;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @OnClick({R2.id.ll_poster, R2.id.ll_code_word})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_poster) {
            // The poster entry needs a target path; without one the tap is ignored.
            if (shareBean==null||TextUtils.isEmpty(shareBean.getPosterSharePath()))return;
            //海报分享
            ReportUtils.reportClickEvent("share_poster", new String[0]);
            // Each value goes in as a text query parameter named after the extra the poster screen
            // reads. Numbers pass through String.valueOf, so a poster QR size of 360 is sent as
            // "360".
            Map<String,String> postParams = new HashMap<>();
            postParams.put("imgURL",shareBean.getPosterImgUrl());
            postParams.put("codeURL",shareBean.getQrCodeUrl());
            postParams.put("posterQrSize",String.valueOf(shareBean.getPosterQrSize()));
            postParams.put("posterQrSizeRatio",String.valueOf(shareBean.getPosterQrSizeRatio()));
            postParams.put("posterQrTopRatio",String.valueOf(shareBean.getPosterQrTopRatio()));
            postParams.put("posterQrLeftRatio",String.valueOf(shareBean.getPosterQrLeftRatio()));
            postParams.put("posterShareWay",String.valueOf(shareBean.getPosterShareWay()));
            final Uri uri = ComponentUtil.appendParams(Uri.parse(shareBean.getPosterSharePath()),postParams);
            // The app provider opens the built URI, so the destination is whatever route
            // getPosterSharePath names.
            ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
        } else if (viewId == R.id.ll_code_word) {
            final String codeWord = shareBean != null ? shareBean.getCodeWordContent() : null;
            if (!TextUtils.isEmpty(codeWord)){
                //口令分享
                ReportUtils.reportClickEvent("share_password", new String[0]);
                // The first tap builds and shows the dialog, and later taps reuse it. The code
                // word is copied on every tap, before the user presses the dialog's copy button.
                if (copyCodeDialog==null){
                    showCopyCodeDialog(codeWord);
                }else {
                    showDialog();
                }
                copyCodeWord(codeWord);
            }
        }
    }

    private void showCopyCodeDialog(final String codeWord){
        // Inflated with no parent, since the dialog factory hosts the view.
        View copyView = LayoutInflater.from(this).inflate(R.layout.share_dialog_copy_code_word_view, null, false);
        ImageView ivBgCopyCodeWord = copyView.findViewById(R.id.iv_bg_copy_code_word);
        TextView tvCodeWordContent = copyView.findViewById(R.id.tv_code_word_content);
        TextView btnCopy = copyView.findViewById(R.id.btn_copy);
        TextView btnGoToWeChat = copyView.findViewById(R.id.btn_go_to_wechat);
        if(shareBean != null){
            // The background falls back to a local drawable, and each colour is applied only when
            // the bean supplies it.
            ImageLoader.getInstance().loadImage(ivBgCopyCodeWord,shareBean.getCodeWordWindowBgUrl(),R.drawable.shape_code_word_window,0 );
            tvCodeWordContent.setText(codeWord);
            setTextColorValue(tvCodeWordContent,shareBean.getCodeWordContentTextColor());
            setTextColorValue(btnCopy,shareBean.getButtonCopyTextColor());
            setButtonBackground(btnCopy,shareBean.getButtonCopyBgColor());
            setTextColorValue(btnGoToWeChat,shareBean.getWeChatButtonTextColor());
            setButtonBackground(btnGoToWeChat,shareBean.getWeChatButtonBgColor());
        }
        copyCodeDialog = DialogFactory.getInstance().showViewDialog(this, copyView);
        btnCopy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ShareMenuActivity.class);
                ReportUtils.reportClickEvent("password_sharepopup_copy", new String[0]);
                // The copy button copies again, which repeats the toast, and then closes the
                // dialog.
                copyCodeWord(codeWord);
                dismissDialog();
            }
        });
        btnGoToWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ShareMenuActivity.class);
                ReportUtils.reportClickEvent("password_sharepopup_share", new String[0]);
                openWeChat();
                dismissDialog();
            }
        });
    }
    private void showDialog(){
        // These guards let show and dismiss be called in any state without showing twice or
        // dismissing a hidden dialog.
        if (copyCodeDialog != null && !copyCodeDialog.isShowing()){
            copyCodeDialog.show();
        }
    }
    private void dismissDialog(){
        if (copyCodeDialog != null && copyCodeDialog.isShowing()){
            copyCodeDialog.dismiss();
        }
    }
    private void copyCodeWord(String codeWord){
        // The toast reports the result, and only a successful copy stores the key.
        boolean isCopied = ClipboardUtil.copyText(this, codeWord);
        ToastUtil2.getInstance().showToast(isCopied ? getString(R.string.share_copy_success) : getString(R.string.share_copy_failure));
        if (isCopied) {
            saveCodeWordToSp(codeWord);
        }
    }

    /**
     * 将口令保存到Sp
     */
    private void saveCodeWordToSp(String key){
        // The key comes from CodeWordParser. An empty key stores nothing, so any earlier stored
        // value stays.
        String codeSp = CodeWordParser.buildCodeWordKey(key);
        if (!TextUtils.isEmpty(codeSp)){
            AppPrefs.setShareCodeWord(codeSp);
        }
    }
    private void showFaceCode(Bitmap response){

        if(shareBean != null){
            // Same defaults and thresholds as the poster screen: size and size ratio replace
            // values <= 0, while left and top replace only negatives, so a ratio of 0 is kept.
            int faceQrSize = shareBean.getFaceQrSize();
            if (faceQrSize<=0)faceQrSize=360;

            float faceQrSizeRatio = shareBean.getFaceQrSizeRatio();
            if (faceQrSizeRatio<=0) faceQrSizeRatio=0.23703703f;

            float faceQrLeftRatio = shareBean.getFaceQrLeftRatio();
            if (faceQrLeftRatio<0) faceQrLeftRatio=0.65925926f;

            float faceQrTopRatio = shareBean.getFaceQrTopRatio();
            if (faceQrTopRatio<0) faceQrTopRatio=0.49888393f;

            // Arguments follow the order size ratio, left, top, matching
            // ShareActiveActivity.showPoster.
            Bitmap shareBitmap = ShareImageUtil.mergeQrCode(
                    response,
                    QrCodeUtils.createQrCodeWithSize(
                            shareBean.getQrCodeUrl(),
                            faceQrSize,
                            faceQrSize),
                    faceQrSizeRatio,
                    faceQrLeftRatio,
                    faceQrTopRatio);

            if (shareBitmap != null) {
                mIvFaceCode.setImageBitmap(shareBitmap);
            }
        }
    }
    /**
     * 传入文字，设定文字颜色
     */
    private void setTextColorValue(TextView textView, String colorValue){
        // The colour must be in a form Color.parseColor understands, such as "#RRGGBB" or
        // "#AARRGGBB"; a null or empty value leaves the view's colour as it was.
        if (textView != null && !TextUtils.isEmpty(colorValue)){
            textView.setTextColor(Color.parseColor(colorValue));
        }
    }

    private void openWeChat() {
        try {
            // If the package is not installed, the launch intent is null, so getComponent throws
            // and the catch shows the not-installed toast.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // A fresh MAIN/LAUNCHER intent with only the copied component, plus NEW_TASK, opens
            // the app at its entry screen in its own task.
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(intent.getComponent());
            startActivity(launchIntent);
        } catch (Exception e) {
            ToastUtil2.getInstance().showToast(R.string.wx_not_installed2);
            e.printStackTrace();
        }
    }

    /**
     * 给view设置背景
     */
    private void setButtonBackground(TextView tvGoToBuy,String hexColor){
        // A null view or an empty colour keeps the background from the layout.
        if(tvGoToBuy != null && !TextUtils.isEmpty(hexColor)){
            tvGoToBuy.setBackgroundDrawable(createRoundDrawable(hexColor));
        }else{
            return ;
        }
    }


    private GradientDrawable createRoundDrawable(String hexColor){
        //圆角弧度
        float r = 100;
        GradientDrawable roundDrawable = new GradientDrawable();
        // setCornerRadius takes pixels, so every corner is rounded by 100 px regardless of screen
        // density.
        roundDrawable.setCornerRadius(r);
        roundDrawable.setColor(Color.parseColor(hexColor));
        return roundDrawable;
    }
}
