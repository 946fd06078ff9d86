/*
 * Wraps one session of the signature SDK. A Builder collects the signing parameters, and build()
 * turns them into a configured SignatureAPI. The resulting manager shows the signature dialog,
 * returns the generated sign request and frees the API. createSignatureApi sets the global
 * certificate algorithm, registers the channel, sets the original content and optionally starts
 * OCR. It then picks a keyword or coordinate sign rule, adds one signature object, and installs a
 * listener that forwards results to the callback and reports statistics. If creation fails, api is
 * null and each public method falls back to a toast, a null return or doing nothing.
 */
package com.pa.health.anysign;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.OCRCapture;
import cn.org.bjca.anysign.android.api.core.OriginalContent;
import cn.org.bjca.anysign.android.api.core.SignRule;
import cn.org.bjca.anysign.android.api.core.SignatureAPI;
import cn.org.bjca.anysign.android.api.core.SignatureObj;
import cn.org.bjca.anysign.android.api.core.Signer;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

import com.pa.health.baselib.toast.ToastMessenger;
import com.pa.health.lib.statistics.StatisticsReporter;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * @Decription 开放电签接口
 **/
public class AnySignManager {
    /**
     * Null when createSignatureApi failed or the activity was already gone, which is why every
     * method below checks it before use.
     */
    private final SignatureAPI api;

    private AnySignManager(Builder builder) {
        api = builder.api;
    }

    /**
     * Opens dialog index 0, the same index as the single signature object added in
     * createSignatureApi. A non-zero SDK return code is shown to the user as a toast, and a
     * missing API shows an initialisation prompt.
     */
    public void showSignature(Application application) {
        if (api != null) {
            int apiResult = api.showSignatureDialog(0);
            if (apiResult == 0) {
                Log.e("tagtag", "成功");
            } else {
                ToastMessenger.getInstance(application).show("错误码：" + apiResult);
            }
        } else {
            ToastMessenger.getInstance(application).show("请先初始化API");
        }
    }

    /**
     * Casts the SDK's generated request to String, or returns null without an API. The presenter
     * reads this after a signature result to upload it.
     */
    public String getSignRequest() {
        if (api == null) return null;
        return (String) api.genSignRequest();
    }

    /**
     * 释放API内存全部
     */
    public void release() {
        // Does nothing when construction produced no API.
        if (api == null) return;
        api.finalizeAPI();
    }

    /**
     * 签名结果回调
     */
    public interface SignCallback {
        /**
         * Called from the SDK listener's onSignResult with the same result object it received.
         */
        void onSignResult2(SignResult signResult);
    }

    /**
     * 建造者模式
     */
    public static class Builder {
        /**
         * build() dereferences this field, so setCallback must be called before build(). build()
         * reads the callback once, and from then on the SDK listener holds it strongly.
         */
        WeakReference<SignCallback> callback;
        /**
         * Kept weak so the builder does not keep the activity alive. build() then yields a manager
         * with no API, and logEvent reports nothing, once it is cleared.
         */
        WeakReference<Activity> activityRef;
        SignatureAPI api;

        String serviceId;
        int contentType;
        String contentTitle;
        String contentDescription;
        /**
         * 0 selects RSA; 1 and any other value select SM2.
         */
        int encAlgorithm;
        String signerName;
        int idCardType;
        String idNumber;
        /*the type of sign rule(0:keyword, 1:XYZ),default:0*/
        int ruleType;
        /*keyword or text*/
        String keyword;
        /**
         * 1 overlaps the keyword, 2 places the signature below it and 4 at its right-bottom
         * corner. 3 and any unlisted value place it to the right of the keyword.
         */
        int keywordAlignType;
        int keywordCount;
        /**
         * Used by the keyword rule and also passed as the fifth XYZRule argument in coordinate
         * mode.
         */
        int keywordOffset;
        int keywordIndex;
        /*the coordinate x of the seal in px */
        int signX;
        /*the coordinate y of the seal in px */
        int signY;
        int signPageNo;
        int signHeight;
        /*dialog width*/
        int dialogWidth;
        int dialogHeight;
        int scale;
        String ipAddress;

        /**
         * When true, createSignatureApi starts OCR capture and sets the signature object's
         * isdistinguish flag.
         */
        boolean ocrEnable;
        /**
         * Start of the current statistics interval. logEvent reports from it and then resets it,
         * so each event covers the time since the previous event, or since the builder was
         * created.
         */
        private long startTime = System.currentTimeMillis();
        /**
         * 0 to 2 and unlisted values select simplified Chinese OCR; 3 selects traditional.
         */
        int language;


        /**
         * The activity is the only required input; every other field keeps Java's default of 0,
         * null or false until a setter runs.
         */
        public Builder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public Builder setCallback(SignCallback callback) {
            this.callback = new WeakReference<>(callback);
            return this;
        }

        public Builder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setEncAlgorithm(int encAlgorithm) {
            this.encAlgorithm = encAlgorithm;
            return this;
        }

        public Builder setSignerName(String signerName) {
            this.signerName = signerName;
            return this;
        }

        public Builder setIdCardType(int idCardType) {
            this.idCardType = idCardType;
            return this;
        }

        public Builder setIdNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public Builder setRuleType(int ruleType) {
            this.ruleType = ruleType;
            return this;
        }

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setKeywordAlignType(int keywordAlignType) {
            this.keywordAlignType = keywordAlignType;
            return this;
        }

        public Builder setKeywordCount(int keywordCount) {
            this.keywordCount = keywordCount;
            return this;
        }

        public Builder setKeywordOffset(int keywordOffset) {
            this.keywordOffset = keywordOffset;
            return this;
        }

        public Builder setKeywordIndex(int keywordIndex) {
            this.keywordIndex = keywordIndex;
            return this;
        }

        public Builder setSignX(int signX) {
            this.signX = signX;
            return this;
        }

        public Builder setSignY(int signY) {
            this.signY = signY;
            return this;
        }

        public Builder setSignPageNo(int signPageNo) {
            this.signPageNo = signPageNo;
            return this;
        }

        public Builder setSignHeight(int signHeight) {
            this.signHeight = signHeight;
            return this;
        }

        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public Builder setScale(int scale) {
            this.scale = scale;
            return this;
        }

        public Builder setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
            return this;
        }

        public Builder setOcrEnable(boolean ocrEnable) {
            this.ocrEnable = ocrEnable;
            return this;
        }

        public Builder setLanguage(int language) {
            this.language = language;
            return this;
        }

        /**
         * Creates the SDK object eagerly from the current field values, so every setter must run
         * before this call.
         */
        public AnySignManager build() {
            api = createSignatureApi(activityRef.get(), callback.get(), serviceId,
                    contentType, contentTitle, contentDescription, encAlgorithm,
                    signerName, idCardType, idNumber, ruleType, keyword,
                    keywordAlignType, keywordCount, keywordOffset,
                    keywordIndex, signX, signY, signPageNo, signHeight, dialogWidth, dialogHeight,
                    scale, ocrEnable, language);
            return new AnySignManager(this);
        }


        /**
         * 初始化签名API
         *
         * @param activity  上下文对象
         * @param serviceID 初始化serviceID
         * @return 初始化失败时返回null
         */
        private SignatureAPI createSignatureApi(Activity activity, final SignCallback callback,
                                                String serviceID, int contentType,
                                                String contentTitle, String contentDescription, int encType,
                                                String signerName, int idCardType, String idNumber,
                                                int ruleType, String keyword, int keywordAlignType,
                                                int keywordCount, int keywordOffset,
                                                int keywordIndex, int x, int y,
                                                int pageNo, int signHeight,
                                                int width, int height,
                                                int scale, boolean isdistinguish, int language) {
            // A cleared activity reference ends construction with no API.
            if (activity == null) return null;
            // Any exception from the SDK, resource loading or a null signer name is printed and
            // turns into a null API instead of propagating.
            try {

                // Writes a static SDK field, so the builder that runs last decides the algorithm
                // for any later signing in the process.
                switch (encType) {
                    case 0:
                        AnySignBuild.Default_Cert_EncAlg = "RSA";
                        break;
                    case 1:
                        AnySignBuild.Default_Cert_EncAlg = "SM2";
                        break;
                    default:
                        AnySignBuild.Default_Cert_EncAlg = "SM2";
                        break;
                }
                // The package name is sent as the OCR app ID.
                String appID = activity.getPackageName();//APP包名
                SignatureAPI api = new SignatureAPI(activity);
                // A failed channel registration is only logged, and construction continues either
                // way.
                int apiResult = api.setChannel(serviceID);
                Log.e("XSS", "apiResult -- setChannel：" + apiResult);
                if (apiResult == 0) {
                    Log.e("XSS", "apiResult -- setChannel：成功");
                } else {
                    Log.e("XSS", "apiResult -- setChannel：失败");
                }
                InputStream is = activity.getResources().openRawResource(R.raw.testxml);
                try {
                    int length = is.available();
                    byte[] bytes = new byte[length];
                    is.read(bytes);
                } finally {
                    is.close();
                }

                // 签名原文类型代码
                int type = 13;
                // Maps contentType 0 to 12, 1 to 11 and 2 to 10; any other value keeps 13.
                switch (contentType) {
                    case 0:
                        type = 12;
                        break;
                    case 1:
                        type = 11;
                        break;
                    case 2:
                        type = 10;
                        break;
                    default:
                        break;
                }

                api.setOrigialContent(new OriginalContent(
                        type,
                        "123".getBytes(),
                        contentTitle,
                        contentDescription));
                // OCR starts before the signature object is added. It uses the signer name as the
                // text, the builder's ipAddress, the service ID, a fixed count of 5 and resolution
                // 0.
                if (isdistinguish) {
                    OCRCapture ocrCapture = new OCRCapture();
                    ocrCapture.text = signerName;
                    ocrCapture.IPAdress = ipAddress;
                    ocrCapture.appID = appID;
                    ocrCapture.count = 5;
                    ocrCapture.resolution = 0;
                    ocrCapture.serviceID = serviceID;

                    OCRCapture.Language chs;
                    // default shares case 0's body, so a language outside 0 to 3 falls back to
                    // simplified Chinese.
                    switch (language) {
                        default:
                        case 0:
                            chs = OCRCapture.Language.CHS;
                            break;
                        case 1:
                            chs = OCRCapture.Language.CHS;
                            break;
                        case 2:
                            chs = OCRCapture.Language.CHS;
                            break;
                        case 3:
                            chs = OCRCapture.Language.CHT;
                            break;
                    }

                    ocrCapture.language = chs;

                    api.startOCR(ocrCapture);
                }

                // Starts as a coordinate rule, so a ruleType other than 0 or 1 still gets an XYZ
                // rule, but one with no XYZRule set.
                SignRule signRule = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
                if (ruleType == 0) {
                    //根据关键字查找签名位置。
                    signRule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
                    SignRule.KWRule.SigAlignMethod sigAlignMethod;
                    // default shares case 3's body, so a keywordAlignType of 0 or 7, for example,
                    // places the signature to the right of the keyword.
                    switch (keywordAlignType) {
                        case 1:  //签名印章跟关键字重叠
                            sigAlignMethod = SignRule.KWRule.SigAlignMethod.overlap;
                            break;
                        case 2:  //跟关键字下方对齐
                            sigAlignMethod = SignRule.KWRule.SigAlignMethod.below_keyword;
                            break;
                        default:
                        case 3:  //跟关键字右侧对齐
                            sigAlignMethod = SignRule.KWRule.SigAlignMethod.to_right_of_keyword;
                            break;
                        case 4:  //关键字右下方置入印章
                            sigAlignMethod = SignRule.KWRule.SigAlignMethod.at_right_bottom_corner_of_keyword;
                            break;
                    }
                    signRule.setKWRule(new SignRule.KWRule(keyword, sigAlignMethod, keywordCount,
                            keywordOffset, keywordIndex));
                } else if (1 == ruleType) {
                    signRule = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
                    // Coordinates are in px, taken from signX, signY, signPageNo and signHeight.
                    signRule.setXYZRule(new SignRule.XYZRule(x, y, pageNo, signHeight, keywordOffset, "px"));
                }

                // 证件类型目前都按身份证处理
                Signer.SignerCardType idCardTypeObject = idCardType != 0 ? Signer.SignerCardType.TYPE_IDENTITY_CARD
                        : Signer.SignerCardType.TYPE_IDENTITY_CARD;

                Signer signer = new Signer(signerName, idNumber, idCardTypeObject);

                // Index 0 is the dialog index that showSignature opens.
                SignatureObj signatureObj = new SignatureObj(0, signRule, signer);
                signatureObj.Signer = signer;
                signatureObj.SignRule = signRule;
                // The dialog size is given in px and converted through pxToDp; with xdpi 320, a
                // 600 px height becomes 300.
                signatureObj.single_dialog_height = pxToDp(activity, height);
                signatureObj.single_dialog_width = pxToDp(activity, width);
                signatureObj.title = activity.getString(R.string.label_anysign, signerName);
                // The title highlight runs from offset 4 to 3 plus the name length; a 3-character
                // name gives offsets 4 and 6. A null signerName throws here.
                signatureObj.titleSpanFromOffset = 4;
                signatureObj.titleSpanToOffset = 3 + signerName.length();
                signatureObj.isdistinguish = isdistinguish;
                signatureObj.enableSignatureRecording = true;
                apiResult = api.addSignatureObj(signatureObj);
                Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);
                // Each outcome reports one statistics event: upload on a result, clear on dismiss
                // and cancel on cancel.
                api.setOnSignatureResultListener(new OnSignatureResultListener() {
                    @Override
                    public void onSignResult(SignResult signResult) {
                        // The callback may be null if its weak reference was already cleared when
                        // build() ran; logging and statistics still happen.
                        if (callback != null) callback.onSignResult2(signResult);
                        Log.e("tagtag", "signIndex: " + signResult.signIndex);
                        logEvent("Claim_sign_upload");
                    }

                    @Override
                    public void onDismiss(int i, SignatureType signatureType) {
                        logEvent("Claim_sign_cleaar");
                    }

                    @Override
                    public void onCancel(int i, SignatureType signatureType) {
                        logEvent("Claim_sign_cancel");
                    }

                });
                return api;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 根据屏幕的 xdpi 把 px 转成 dp
         */
        public int pxToDp(Context context, int px) {
            // Uses the horizontal physical dpi, not the density bucket. For example, xdpi 480
            // gives a factor of 3, so 900 px becomes 300.
            float density = context.getResources().getDisplayMetrics().xdpi;
            int dpi = 160;
            float dp = density / dpi;
            return Math.round(px / dp);
        }

        private void logEvent(String pageId) {
            // Skips reporting, and leaves startTime unchanged, once the activity is gone.
            if (activityRef.get() != null) {
                StatisticsReporter.reportPageView(activityRef.get(), pageId, startTime, true);
                startTime = System.currentTimeMillis();
            }
        }
    }
}
