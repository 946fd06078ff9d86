/*
 * Downloads a PDF from a URL given in the intent, shows download progress, then hands the local
 * file to CustomPdfActivity. initData reads extras, picks a cache file name and button text from
 * the type, and calls loadPdf; loadPdf opens a cached copy directly or starts a download, after a
 * confirm dialog when not on Wi‑Fi. downloadPdf writes to the CachedFile's temp file, updates the
 * size text and frame image as progress arrives, and on success renames the temp file to the final
 * file before opening it. The downloading flag stops a second start, and back navigation asks
 * before abandoning.
 */
package com.pa.health.lib.pdf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.config.PdfTypes;
import com.base.widget.CommonConfig;
import com.cylevo.app.BaseActivity;
import com.cylevo.filecache.CachedFile;
import com.cylevo.util.FontUtils;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.pa.uploadfile.callback.UploadCallback;
import com.pa.uploadfile.manager.UploadManager;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

/**
 * 独立基础pdf查看页面
 */
@Route(path = "/libPdf/pdf", name = "Pdf查看")
public class PdfActivity extends BaseActivity {
    /**
     * Sixteen progress frames, indexed 0 to 15, chosen by updateProgress in proportion to the
     * bytes received.
     */
    private static final Integer[] pageImages = {
            R.mipmap.pdf_1, R.mipmap.pdf_2, R.mipmap.pdf_3,
            R.mipmap.pdf_4, R.mipmap.pdf_5, R.mipmap.pdf_6,
            R.mipmap.pdf_7, R.mipmap.pdf_8, R.mipmap.pdf_9,
            R.mipmap.pdf_10, R.mipmap.pdf_11, R.mipmap.pdf_12,
            R.mipmap.pdf_13, R.mipmap.pdf_14, R.mipmap.pdf_15,
            R.mipmap.pdf_16
    };
    private DecimalFormat decimalFormat;
    private String title;
    private String buttonText;
    private String docuNo;
    private String policyNo;
    private String subPolicyNo;
    private String customName;
    private String loadingTitle;

    @BindView(R2.id.pdfProgressTextView)
    protected TextView pdfProgressTextView;
    @BindView(R2.id.pdfNameTextView)
    protected TextView pdfNameTextView;
    @BindView(R2.id.pdfProgressImageView)
    protected ImageView pdfProgressImageView;

    /**
     * Set in loadPdf and cleared only by resetDownloadState, so loadPdf does its work at most once
     * until the download is abandoned.
     */
    private boolean downloading = false;
    /**
     * Last frame shown, so the image is swapped only when the index changes.
     */
    private int progressIndex = 0;
    private CachedFile downloader = null;
    private String pdfUrl = "";
    private int type = 0;
    private String orderNo;
    private int lastStatus = -1;
    private String customerNo;
    /**
     * Used to move progress updates onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initData();
    }

    protected void initData() {
        // Without an intent there is nothing to show, so the screen closes.
        if (getIntent() == null) {
            finish();
            return;
        }
        // Two decimal places for the "x.xxM/y.yyM" size text.
        decimalFormat = new DecimalFormat("0.00");
        pdfUrl = getIntent().getStringExtra("param_pdf_url");
        title = getIntent().getStringExtra("param_title");
        buttonText = getIntent().getStringExtra("param_button_string");
        docuNo = getIntent().getStringExtra("param_docuno");
        policyNo = getIntent().getStringExtra("param_policy_no");
        subPolicyNo = getIntent().getStringExtra("param_sub_policy_no");
        customerNo = getIntent().getStringExtra("param_sub_customer_no");
        orderNo = getIntent().getStringExtra("param_orderno");
        type = getIntent().getIntExtra("param_type", 0);
        orderNo = getIntent().getStringExtra("param_orderno");
        // 自定义的文件名
        if (!TextUtils.isEmpty(getIntent().getStringExtra("param_custom_name"))) {
            customName = getIntent().getStringExtra("param_custom_name");
        }
        // Checked before the type branches so an empty URL never reaches loadPdf.
        if (TextUtils.isEmpty(pdfUrl)) {
            ToastUtil2.getInstance().show(getString(R.string.pdf_file_bad_no_show));
            finish();
            return;
        }
        // Each type picks the cache name; proof and electronic-policy types also set the email
        // button text, which makes CustomPdfActivity show its button. Example: policyNo "P1",
        // subPolicyNo "S2", customerNo "C3" gives "P1S2C3", or "P1S2" without a customer number; a
        // null part is joined as the text "null".
        if (type == PdfTypes.orderProofType) {//证明文件，订单详情
            buttonText = getResources().getString(R.string.pdf_send_email);
            if (!TextUtils.isEmpty(customerNo)) {
                customName = policyNo + subPolicyNo + customerNo;
            } else {
                customName = policyNo + subPolicyNo;
            }
        } else if (type == PdfTypes.policyDetailType) {//保单详情
            customName = docuNo;
        } else if (type == PdfTypes.policyProofType) {
            buttonText = getResources().getString(R.string.pdf_send_email);
            customName = docuNo;
        } else if (type == PdfTypes.productClauseType) {//产品条款
            customName = docuNo;
        } else if (type == PdfTypes.grayElecPolicyType) {//电子保单 灰度测试
            customName = docuNo;
        } else if (type == PdfTypes.elecPolicyType) {//表示电子保单
            buttonText = getResources().getString(R.string.pdf_send_email);
            customName = docuNo;
        }
        loadPdf();
    }

    private void loadPdf() {
        // Blocks a second download while one is running or has finished.
        if (downloading) {
            return;
        }
        String fileName = null;
        try {
            // The name is the URL's last path segment, decoded as UTF-8: ".../a%20b.pdf" gives "a
            // b.pdf". A URL ending in "/" gives an empty name, and a malformed escape makes decode
            // throw IllegalArgumentException, caught by the outer catch with fileName left null;
            // both end at the invalid-link toast below.
            String encodedName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1, pdfUrl.length());
            try {
                fileName = URLDecoder.decode(encodedName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                fileName = encodedName;
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A passed title wins over the derived file name for the label.
        if (TextUtils.isEmpty(title)) {
            pdfNameTextView.setText(fileName);
        } else {
            pdfNameTextView.setText(title);
        }
        setProgressImage(0);
        // This returns before downloading is set, so the screen stays open with only the toast.
        if (TextUtils.isEmpty(fileName)) {
            ToastUtil2.with(mContext).show(getString(R.string.pdf_link_invalid));
            return;
        }
        // Without a custom name CachedFile gets only the URL; otherwise the name chosen in
        // initData is passed as well.
        if (TextUtils.isEmpty(customName)) {
            downloader = new CachedFile(this, pdfUrl);
        } else {
            downloader = new CachedFile(this, pdfUrl, customName);
        }
        // Set before the branches, so even the no-network path marks the screen as busy.
        downloading = true;
        // Gray-test electronic policies skip any cached copy and always download again; every
        // other type opens an existing file at once.
        if (downloader.getFile().exists() && type != PdfTypes.grayElecPolicyType) {
            openCustomPdf();
        } else if (NetworkUtils.isNetworkConnected(mContext)) {
            // Mobile data needs explicit confirmation; with no network at all the screen closes
            // with a toast.
            if (NetworkUtils.isWifiConnected(mContext)) {
                downloadPdf(downloader);
            } else {
                showNoWifiDialog();
            }
        } else {
            ToastUtil2.getInstance().show(getString(R.string.tip_no_network));
            finish();
        }
    }

    protected void showLoadingTitle() {
        // loadingTitle is set by downloadPdf just before this call.
        initTitle(loadingTitle, mBackListener);
    }

    /**
     * 打开已下载的Pdf文件
     */
    private void openCustomPdf() {
        // Finishing after starting the viewer takes this loader off the back stack, so back from
        // the viewer skips it.
        startCustomPdfActivity(downloader.getFile().getAbsolutePath(), title, buttonText,
                docuNo, type, policyNo, subPolicyNo, orderNo);
        finish();
    }


    /**
     * 跳转到Pdf展示页面
     */
    private void startCustomPdfActivity(String path, String title, String buttonText, String docuNo, int
            type, String policyNo, String subPolicyNo, String orderNo) {
        // These extra keys must match those read in CustomPdfActivity.initIntentData.
        Intent i = new Intent(this, CustomPdfActivity.class);
        i.putExtra("param_title", title);
        i.putExtra("param_path", path);
        i.putExtra("param_button_string", buttonText);
        i.putExtra("param_docuno", docuNo);
        i.putExtra("param_policy_no", policyNo);
        i.putExtra("param_sub_policy_no", subPolicyNo);
        i.putExtra("param_type", type);
        i.putExtra("param_orderno", orderNo);
        startActivity(i);
    }

    private void showNoWifiDialog() {
        // Not cancelable, so the user must choose: cancel closes the screen, confirm downloads
        // over the current network.
        DialogFactory.getInstance().showConfirmDialog(mContext, getString(R.string.dialog_msg_current_no_wifi),
                        getString(R.string.dialog_cancel), getString(R.string.dialog_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PdfActivity.class);
                                // 取消
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, PdfActivity.class);
                                // 确认
                                downloadPdf(downloader);
                            }
                        }).setCancelable(false);
    }

    private void showAbandonDialog() {
        // Shown for back press and the title back button. Continue only logs the click and leaves
        // the download running; abandon cancels the transfer, deletes the partial temp file and
        // closes the screen.
        Dialog dialog = DialogFactory.getInstance().showConfirmDialog(mContext, getString(R.string
                        .dialog_msg_abandon_download_pdf),
                getString(R.string.dialog_continue), getString(R.string.dialog_abandon), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PdfActivity.class);
                        // 继续
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PdfActivity.class);
                        // 放弃
                        resetDownloadState();
                        if (downloader != null) {
                            downloader.getTempFile().delete();
                        }
                        cancelFinish();
                    }
                });
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    private void downloadPdf(final CachedFile downloader) {
        // The title shows the opening text for the length of the download.
        loadingTitle = getString(R.string.title_opening_pdf);
        showLoadingTitle();

        Long lastProgress = 0l;
        // The pair -1, -1 tells updateProgress to show 0.00M/0.00M and the first frame.
        updateProgress(-1f, -1f);
        // Data goes to the temp file and the final file appears only after a successful rename, so
        // an unfinished download leaves no final file for loadPdf to reuse.
        UploadManager.download(CommonConfig.defaultValue, downloader.getUrl(), downloader.getTempFile()
                .getAbsolutePath(), new UploadCallback() {
            @Override
            public void onSuccess(Object entity) {
                saveDownloadedFile((ResponseBody) entity);
            }

            @Override
            public void onProgress(final long progressLoaded, final long total) {
                // Progress is posted to the main looper because updateProgress touches views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(progressLoaded, total);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                // The temp file is deleted on failure; the toast and close are skipped if the
                // screen is already finishing.
                downloader.getTempFile().delete();
                if (!isFinishing()) {
                    ToastUtil2.getInstance().show(getString(R.string.pdf_file_bad_no_show));
                    finish();
                }
            }

            public void saveDownloadedFile(ResponseBody entity) {
                // 文件下载成功，替换文件名
                if (downloader.getTempFile().renameTo(downloader.getFile())) {
                    openCustomPdf();
                } else {
                    downloader.getTempFile().delete();
                }
            }
        });
    }

    private void updateProgress(float progress, float total) {
        // Nothing to update when the views are not bound.
        if (pdfProgressTextView == null) {
            return;
        }

        if (-1 == progress && -1 == total) {
            pdfProgressTextView.setText(decimalFormat.format(0) + "M/" + decimalFormat.format(0) +
                    "M");
            setProgressImage(0);
            return;
        }

        // Bytes become megabytes: 1572864 / 1024 / 1024 = 1.5, shown as "1.50M".
        double progressD = FontUtils.round(2, progress / 1024 / 1024);
        double totalD = FontUtils.round(2, total / 1024 / 1024);
        // Maps the fraction done to 0..15, each frame covering 100/15 ≈ 6.67 percent: half done
        // gives 50 / 6.67 = 7.5, cast to 7, and a full download gives 15. With total 0 the
        // quotient is NaN or Infinity, cast to 0 or Integer.MAX_VALUE, and setProgressImage
        // ignores the latter.
        int index = (int) ((progress / total * 100) / (100f / (pageImages.length - 1)));
        pdfProgressTextView.setText(decimalFormat.format(progressD) + "M/" + decimalFormat
                .format(totalD) + "M");

        if (progressIndex != index) {
            setProgressImage(index);
        }
        progressIndex = index;
    }

    private void setProgressImage(int index) {
        // Out-of-range indexes are ignored rather than indexing past the array.
        if (pdfProgressImageView == null || index < 0 || index >= pageImages.length) {
            return;
        }

        pdfProgressImageView.setImageResource(pageImages[index]);
    }

    /**
     * Back press and the title back button both ask before abandoning instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showAbandonDialog();
    }

    @Override
    protected void backEvent() {
        showAbandonDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the screen through the superclass finish; used by the abandon choice.
     */
    public void cancelFinish() {
        super.finish();
    }

    private void resetDownloadState() {
        // Cancels the transfer through UploadManager and clears the flag so loadPdf could start
        // again.
        UploadManager.cancel();
        downloading = false;
    }
}
