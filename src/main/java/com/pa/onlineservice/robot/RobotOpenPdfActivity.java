/*
 * Shows a PDF whose URL arrives in the "param_pdf_url" intent extra. It checks that the URL's last
 * path segment decodes to a non-empty name. If the target file from DownloadFileInfo already
 * exists, it opens it at once. Otherwise it downloads to a temp file, right away on Wi-Fi or after
 * a confirm dialog on other networks, then renames the temp file to the target and renders it in
 * PDFView. While the download runs, megabyte text and one of sixteen frame images show progress.
 * The flags isPdfDownload, isPdfShow and isDownloading keep download, display and teardown in
 * step.
 */
package com.pa.onlineservice.robot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.widget.CommonConfig;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.github.barteksc.pdfviewer.PDFView;
import com.pa.health.comp.service.util.DownloadFileInfo;
import com.pa.uploadfile.callback.UploadCallback;
import com.pa.uploadfile.manager.UploadManager;
import com.cylevo.util.FontUtils;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

@Route(path = "/robot/gopdf", name = "图片放大")
public class RobotOpenPdfActivity extends BaseActivity {

    /**
     * Hidden while the download layout is up; goMuPDF makes it visible and loads the file into it.
     */
    private PDFView pdfView;

    /**
     * Sixteen progress frames, indexed 0 to 15; setPdfDownloadProgress maps the downloaded
     * fraction to one of these indices.
     */
    private static final Integer[] PDF_PROGRESS = {
        com.pa.health.comp.service.R.mipmap.service_pdf_1,
        com.pa.health.comp.service.R.mipmap.service_pdf_2,
        com.pa.health.comp.service.R.mipmap.service_pdf_3,
        com.pa.health.comp.service.R.mipmap.service_pdf_4,
        com.pa.health.comp.service.R.mipmap.service_pdf_5,
        com.pa.health.comp.service.R.mipmap.service_pdf_6,
        com.pa.health.comp.service.R.mipmap.service_pdf_7,
        com.pa.health.comp.service.R.mipmap.service_pdf_8,
        com.pa.health.comp.service.R.mipmap.service_pdf_9,
        com.pa.health.comp.service.R.mipmap.service_pdf_10,
        com.pa.health.comp.service.R.mipmap.service_pdf_11,
        com.pa.health.comp.service.R.mipmap.service_pdf_12,
        com.pa.health.comp.service.R.mipmap.service_pdf_13,
        com.pa.health.comp.service.R.mipmap.service_pdf_14,
        com.pa.health.comp.service.R.mipmap.service_pdf_15,
        com.pa.health.comp.service.R.mipmap.service_pdf_16
    };
    /**
     * These three views are looked up in init2; both progress setters return early while they are
     * still null.
     */
    protected TextView pdfProgressTextView;
    protected TextView pdfNameTextView;
    protected ImageView pdfProgressImageView;

    /**
     * Container of the progress views; goMuPDF hides it once the PDF is shown.
     */
    private RelativeLayout rl_pdf;
    /**
     * Set by goMuPDF so that a repeated download() call or a late onSuccess does not load the same
     * file a second time.
     */
    private boolean isPdfShow;
    /**
     * Set once a download request exists, so download() then only reopens an existing file. It is
     * cleared when there is no network and by pauseDownloadPdf, which lets a later call start
     * over.
     */
    private boolean isPdfDownload = false;
    /**
     * Last frame index drawn, so the image is replaced only when the index actually changes.
     */
    private int lastIndex = 0;
    /**
     * Holds the target and temp files for the current URL; it stays null until download() passes
     * the link check.
     */
    private DownloadFileInfo mPdfDownloadRequest = null;
    /**
     * True from the start of pdfDownload until onSuccess or onFailure; onDestroy uses it to decide
     * whether to cancel and delete the temp file.
     */
    private boolean isDownloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before init2 looks up the views and may start the download.
        initTitle();
        init2();
    }

    private DecimalFormat df;
    private String urlString = "";

    /**
     * A missing or empty URL extra only shows a toast, and the progress layout stays on screen;
     * any other value goes on to download().
     */
    public void init2() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        rl_pdf = (RelativeLayout) findViewById(R.id.rl_pdf);
        pdfProgressTextView = (TextView) findViewById(R.id.pdfProgressTextView);
        pdfNameTextView = (TextView) findViewById(R.id.pdfNameTextView);
        pdfProgressImageView = (ImageView) findViewById(R.id.pdfProgressImageView);
        // Two fixed decimals for the megabyte text, e.g. 1.5 becomes "1.50".
        df = new DecimalFormat("0.00");
        //pdf地址
        urlString = getIntent().getStringExtra("param_pdf_url");

        if (TextUtils.isEmpty(urlString)) { //地址为空
            ToastUtil2.getInstance().show(getString(com.pa.health.comp.service.R.string.service_pdf_file_bad_no_show));
            return;
        }
        download();
    }

    /**
     * Bound to the main looper so that progress updates and goMuPDF run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void download() {
        // A request already exists, so this only reopens the file. That happens when the file is
        // on disk and not yet shown, and the open is posted to the main thread.
        if (isPdfDownload) {

            if (mPdfDownloadRequest != null && mPdfDownloadRequest.getTargetFile().exists()) {
                if (!isPdfShow) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            goMuPDF();
                        }
                    });
                }
            }
            return;
        }

        String decode = null;
        try {
            // The last path segment is taken: for "a/b%20c.pdf" this is "b%20c.pdf", which decodes
            // to "b c.pdf". With no "/" at all, lastIndexOf gives -1 and the whole string is used.
            String substring = urlString.substring(urlString.lastIndexOf("/") + 1);
            try {
                decode = URLDecoder.decode(substring, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // fall back to the undecoded file name
                decode = substring;
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Malformed percent escapes make URLDecoder throw here, which leaves decode null so
            // the link is rejected below.
            e.printStackTrace();
        }
        // Resets the image to the first frame before any progress arrives.
        setPdfImageViewProgress(0);

        // The decoded name is used only as a validity check; a URL ending in "/" gives an empty
        // name and is rejected here.
        if (TextUtils.isEmpty(decode)) {
            ToastUtil2.getInstance(this).show(getString(com.pa.health.comp.service.R.string.service_pdf_link_invalid));
            return;
        }
        mPdfDownloadRequest = new DownloadFileInfo(this, urlString);
        // The flag is set before branching, so another call to download() cannot create a second
        // request for the same URL.
        isPdfDownload = true;
        // An existing target file is opened without any network access.
        if (mPdfDownloadRequest.getTargetFile().exists()) {
            goMuPDF();
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (NetworkUtils.isWifi(this)) {
                    pdfDownload(mPdfDownloadRequest);
                } else {
                    checkNetworkStatus();
                }
            } else {
                // Clearing the flag lets a later download() call try again once a network is
                // available.
                isPdfDownload = false;
                ToastUtil2.getInstance(this).show(getString(com.pa.health.comp.service.R.string.tip_no_network));

            }
        }
    }

    /**
     * Writes to the temp file path first, so the target file only ever appears after a completed
     * transfer.
     */
    private void pdfDownload(final DownloadFileInfo pdfDownloadRequest) {
        final DownloadFileInfo request = pdfDownloadRequest;
        isDownloading = true;
        // Shows "0.00M/0.00M" and the first frame before the first progress callback arrives.
        setPdfDownloadProgress(-1, -1);
        UploadManager.download(CommonConfig.defaultValue, request.getUrl(),
            request.getTmpFile().getAbsolutePath(),
            new UploadCallback<ResponseBody>() {
                @Override
                public void onProgress(final long bytesWritten, final long contentLength) {
                    // Progress is posted to the main thread, since it updates views.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setPdfDownloadProgress(bytesWritten, contentLength);
                        }
                    });
                }

                @Override
                public void onSuccess(ResponseBody data) {
                    isDownloading = false;
                    // If the rename fails, the temp file is deleted and nothing is shown or
                    // reported.
                    if (request.getTmpFile().renameTo(request.getTargetFile())) {
                        if (!isPdfShow) {
                            goMuPDF();
                        }
                    } else {
                        request.getTmpFile().delete();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // The temp file is dropped in every failure case; the toast and progress reset
                    // are skipped once the activity is destroyed.
                    isDownloading = false;
                    request.getTmpFile().delete();
                    // UploadManager calls this on the main looper, also after onDestroy cancels the transfer.
                    if (!isDestroyed()) {
                        setPdfDownloadProgress(-1, -1);
                        ToastUtil2.getInstance(RobotOpenPdfActivity.this).show(getString(com.pa.health.comp.service.R.string.service_pdf_file_bad_no_show));
                    }
                }
            });
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Cancel closes the activity, and
     * confirm downloads with the request that download() created just before.
     */
    private void checkNetworkStatus() {
        DialogFactory.getInstance()
            .showConfirmDialog(
                RobotOpenPdfActivity.this,
                getString(com.pa.health.comp.service.R.string.service_dialog_msg_current_no_wifi),
                getString(com.pa.health.comp.service.R.string.dialog_cancel),
                getString(com.pa.health.comp.service.R.string.dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v,
                            RobotOpenPdfActivity.class);
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v,
                            RobotOpenPdfActivity.class);
                        pdfDownload(mPdfDownloadRequest);
                    }
                }).setCancelable(false);
    }

    private void goMuPDF() {
        isPdfShow = true;
        rl_pdf.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        // Loads the renamed target file with annotation rendering turned on.
        pdfView.fromFile(new File(mPdfDownloadRequest.getTargetFile().getAbsolutePath()))
            .enableAnnotationRendering(true)
            .load();


    }

    @Override
    public void initTitle() {
        decodeSystemTitle("图片详情", backClickListener);
    }


    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_robot_open_pdf;
    }

    /**
     * The pair (-1, -1) is the "ready to download" signal, and any other pair is byte counts. For
     * 5 MB of 10 MB the index is 0.5 * 100 / (100 / 15.0) = 7.5, which truncates to 7; a complete
     * download gives 15, the last frame.
     */
    private void setPdfDownloadProgress(float current, float total) {
        if (pdfProgressTextView == null) {
            return;
        }
        // 准备下载
        if (-1 == current && -1 == total) {
            pdfProgressTextView.setText(df.format(0.0) + "M" + "/" + df.format(0.0) + "M");
            setPdfImageViewProgress(0);
            return;
        }

        // Byte counts become megabytes rounded to two places, e.g. 1572864 bytes gives 1.5.
        double currentValue = FontUtils.round(2, current / 1024 / 1024);
        double totalValue = FontUtils.round(2, total / 1024 / 1024);
        // A total of 0 makes this Infinity, which casts to Integer.MAX_VALUE; a total of -1 gives
        // a negative index. Either way setPdfImageViewProgress ignores the value.
        int index = (int) (current / total * 100 / (100 / (float) (PDF_PROGRESS.length - 1)));
        pdfProgressTextView.setText(df.format(currentValue) + "M" + "/" + df.format(totalValue) + "M");

        if (lastIndex != index) {
            setPdfImageViewProgress(index);
        }

        lastIndex = index;
    }

    /**
     * Indices outside 0 to 15 are ignored, so the current frame stays.
     */
    private void setPdfImageViewProgress(int progress) {

        if (pdfProgressImageView == null) {
            return;
        }

        if (progress >= 0 && progress < PDF_PROGRESS.length) {
            pdfProgressImageView.setImageResource(PDF_PROGRESS[progress]);
        }
    }

    private void pauseDownloadPdf() {
        // Cancels the transfer through UploadManager; the existing comment on onFailure says the
        // failure callback still follows.
        UploadManager.cancel();//取消下载

        isPdfDownload = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an unfinished transfer is cancelled and its temp file deleted; a completed target
        // file is kept for the next open.
        if (isDownloading) {
            pauseDownloadPdf();
            if (mPdfDownloadRequest != null) {
                mPdfDownloadRequest.getTmpFile().delete();
            }
        }
    }
}
