/*
 * Shows one PDF inside a fragment. It reads the URL and labels from its arguments, picks a cache
 * key by document type, and once the fragment is both laid out and visible to the user it either
 * opens the cached file or downloads it. Downloads go to a temporary file that is renamed to the
 * cached file only on success, while progress callbacks update a megabyte counter and a
 * sixteen-frame progress image. Display is handed to a child PdfJsFragment placed in the container
 * view, and the progress panel is then hidden. The boolean fields coordinate the visibility hint,
 * view creation, the running download and whether the child has already been added.
 */
package com.pa.health.lib.pdf.insurance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.base.widget.CommonConfig;
import com.pa.health.lib.pdf.R;
import com.pa.uploadfile.callback.UploadCallback;
import com.pa.uploadfile.manager.UploadManager;
import com.cylevo.event.FlagNoteEvent;
import com.cylevo.filecache.CachedFile;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

public class PdfFragment extends BaseFragment {
    /**
     * These values are compared against the "param_type" argument; any other value, including the
     * default 0, leaves fileKey null, so the cache is keyed by the URL alone.
     */
    public final static Integer TYPE_EMAIL = 1;
    public final static Integer TYPE_DOCUMENT = 2;
    public final static Integer TYPE_CLAIM = 3;
    public final static Integer TYPE_POLICY = 4;

    /**
     * Sixteen frames, indexed 0 to 15 by updateProgress in proportion to the bytes received.
     */
    private static final Integer[] PROGRESS_IMAGES = {
            R.mipmap.pdf_1, R.mipmap.pdf_2, R.mipmap.pdf_3, R.mipmap.pdf_4,
            R.mipmap.pdf_5, R.mipmap.pdf_6, R.mipmap.pdf_7, R.mipmap.pdf_8,
            R.mipmap.pdf_9, R.mipmap.pdf_10, R.mipmap.pdf_11, R.mipmap.pdf_12,
            R.mipmap.pdf_13, R.mipmap.pdf_14, R.mipmap.pdf_15, R.mipmap.pdf_16};

    private String pdfUrl = "";
    private String title;
    private String buttonText;
    private String docuNo;
    private String policyNo;
    private String subPolicyNo;
    private int type;
    private int pageIndex = -1;

    protected TextView progressTextView;
    protected TextView nameTextView;
    protected ImageView progressImageView;
    private DecimalFormat decimalFormat;
    private String loadingTitle;
    /**
     * True from the start of downloadPdf until success or failure; setUserVisibleHint skips
     * reloading while it is set, and onDestroy only cancels when it is set.
     */
    private boolean downloading;
    private boolean viewCreated;
    private boolean userVisible;
    /**
     * Set before a cached file is opened or a download is tried, so repeated visibility does not
     * begin a second download; cleared again when there is no network or on cancellation.
     */
    private boolean downloadStarted = false;
    /**
     * Prevents the viewer child from being added more than once.
     */
    private boolean pdfShown;
    private int lastProgress = 0;

    private CachedFile pdfFile = null;

    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private String fileKey;

    @Override
    protected int getLayoutId() {
        return R.layout.insurance_fragment_pdf;
    }

    @Override
    public void initView() {
        super.initView();

        progressTextView = rootView.findViewById(R.id.pdfProgressTextView);
        nameTextView = rootView.findViewById(R.id.pdfNameTextView);
        progressImageView = rootView.findViewById(R.id.pdfProgressImageView);
        decimalFormat = new DecimalFormat("0.00");

        pdfUrl = getArguments().getString("param_pdf_url");
        title = getArguments().getString("param_title");
        buttonText = getArguments().getString("param_button_string");
        docuNo = getArguments().getString("param_docuno");
        policyNo = getArguments().getString("param_policy_no");
        subPolicyNo = getArguments().getString("param_sub_policy_no");
        type = getArguments().getInt("param_type", 0);
        // An empty URL stops setup here, so viewCreated stays false and later visibility changes
        // do nothing.
        if(TextUtils.isEmpty(pdfUrl)){
            ToastUtil2.getInstance().show(getString(R.string.pdf_file_bad_no_show));
            return;
        }
        if(type == TYPE_EMAIL) {
            buttonText = getResources().getString(R.string.pdf_send_email);
            fileKey = policyNo + subPolicyNo;
        }else if(type == TYPE_DOCUMENT){
            fileKey = docuNo;
        }else if(type == TYPE_CLAIM){
            fileKey = docuNo;
        }else if(type == TYPE_POLICY){
            fileKey = docuNo;
        }

        // The visibility hint can arrive before the view exists; in that case setUserVisibleHint
        // only records it and the load starts here instead.
        if (userVisible) {
            resumeVisibleChild();
        }

        viewCreated = true;
    }

    private void resumeVisibleChild() {
        // Once a load has begun, only a file that has finished downloading but is not yet shown
        // gets opened; a download in progress is left alone.
        if(downloadStarted){
            if(pdfFile!=null && pdfFile.getFile().exists() && !pdfShown){
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPdfJs();
                    }
                });
            }
            return;
        }

        String pdfRealName = null;
        try {
            // The display name is the last path segment, URL-decoded, so ".../My%20Policy.pdf"
            // gives "My Policy.pdf"; any other exception leaves it null, which is reported as an
            // invalid link below.
            String encodedName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1, pdfUrl.length());
            try {
                pdfRealName = URLDecoder.decode(encodedName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // fall back to the undecoded file name
                pdfRealName = encodedName;
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(title)) {
            nameTextView.setText(pdfRealName);
        } else {
            nameTextView.setText(title);
        }

        // Resets the progress image to its first frame, index 0.
        setProgressImage(PROGRESS_IMAGES.length - PROGRESS_IMAGES.length);

        if (TextUtils.isEmpty(pdfRealName)) {
            ToastUtil2.getInstance(getContext()).show(getString(R.string.pdf_link_invalid));
            return;
        }

        if(TextUtils.isEmpty(fileKey)){
            pdfFile = new CachedFile(getContext(), pdfUrl);
        }else{
            pdfFile = new CachedFile(getContext(), pdfUrl, fileKey);
        }

        downloadStarted = true;
        // The cached file only exists after a completed rename in downloadPdf, so its presence
        // means a whole PDF.
        if(pdfFile.getFile().exists()){
            showPdfJs();
        } else{
            // file not exist
            if (NetworkUtils.isNetworkConnected(getContext())) {
                // connected
                if (NetworkUtils.isWifi(getContext())) {
                    // wifi
                    downloadPdf(pdfFile);
                } else {
                    // 2G/3G/4G
                    showNoWifiDialog();
                }
            } else {
                // no connected
                downloadStarted = false;
                // With no network, the started flag has just been reset, so the next time the
                // fragment becomes visible the download is tried again.
                ToastUtil2.getInstance(getContext()).show(getString(R.string.tip_no_network));
            }
        }
    }

    /**
     * On mobile data the user must choose: cancel closes the host activity, and confirm starts the
     * same download; setCancelable(false) stops the dialog from being dismissed without a choice.
     * downloadStarted is already true at this point.
     */
    private void showNoWifiDialog() {
        DialogFactory.getInstance().showConfirmDialog(getContext(),
                getString(R.string.dialog_msg_current_no_wifi),
                getString(R.string.dialog_cancel),
                getString(R.string.dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getActivity()!=null) {
                            getActivity().finish();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadPdf(pdfFile);
                    }
                })
                .setCancelable(false);
    }

    /**
     * Writes to the cached file's temporary path and shows the zero progress state before the
     * request begins.
     */
    private void downloadPdf(final CachedFile file){
        downloading = true;
        loadingTitle = getString(R.string.title_opening_pdf);
        final Long updateMs = 0L;
        updateProgress(-1, -1);

        UploadManager.download(CommonConfig.defaultValue,
                file.getUrl(),
                file.getTempFile().getAbsolutePath(),
                new UploadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onDownloaded((ResponseBody)data);
                    }

                    @Override
                    public void onProgress(final long percent, final long length) {
                        // Progress may arrive off the main thread, so the view update is posted to
                        // the main looper.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateProgress(percent, length);
                            }
                        });
                    }

                    public void onDownloaded(ResponseBody body) {
                        downloading = false;
                        // Renaming makes the complete file appear under its final name; if the
                        // rename fails, the partial temp file is discarded and nothing is shown.
                        // If the fragment is not visible now, the file is opened on a later
                        // visibility change through resumeVisibleChild.
                        if(file.getTempFile().renameTo(file.getFile())){
                            if(userVisible && !pdfShown){
                                showPdfJs();
                            }
                        }else{
                            file.getTempFile().delete();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        downloading = false;
                        file.getTempFile().delete();
                        // getString needs an attached fragment, so the failure toast is skipped
                        // after detachment.
                        if (isAdded()) {
                            ToastUtil2.getInstance().show(getString(R.string.pdf_file_bad_no_show));
                        }
                    }
                });
    }

    private void showPdfJs(){
        // Set before the posted transaction runs, so callers that check pdfShown are blocked at
        // once.
        pdfShown = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new PdfJsFragment();
                Bundle params = new Bundle();
                params.putString(PdfJsFragment.INTENT_PATH, pdfFile.getFile().getAbsolutePath());
                fragment.setArguments(params);

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                rootView.findViewById(R.id.rl_pdf).setVisibility(View.GONE);
                // commitAllowingStateLoss lets the child be added even if the download finishes
                // after the host has saved its state.
                transaction.add(R.id.container, fragment).commitAllowingStateLoss();
            }
        });
    }

    /**
     * Treats the first argument as bytes received and the second as the total; both at -1 is the
     * initial zero display. Example with 16 frames: 3,145,728 of 6,291,456 bytes shows
     * "3.00M/6.00M", and the frame is 0.5 × 100 / (100 / 15) = 7.5, truncated to 7; a full
     * download reaches frame 15.
     */
    private void updateProgress(float downloadMs, float totalMs) {
        if(progressTextView == null)
            return;

        if(-1 == downloadMs && -1 == totalMs){
            // init state
            progressTextView.setText(decimalFormat.format(0) + "M/"
                    + decimalFormat.format(0) + "M");
            setProgressImage(0);
            return;
        }

        double downloadSize = FontUtils.round(2, downloadMs / 1024.0f / 1024.0f);
        double totalSize = FontUtils.round(2, totalMs / 1024.0f / 1024.0f);
        int position = (int) (downloadMs / totalMs * 100.0f / (100.0f / (PROGRESS_IMAGES.length - 1)));

        progressTextView.setText(decimalFormat.format(downloadSize) + "M/"
                + decimalFormat.format(totalSize) + "M");
        // Sets the image only when the frame index changes, which avoids loading the same resource
        // again.
        if(lastProgress != position) {
            setProgressImage(position);
        }
        lastProgress = position;
    }

    private void setProgressImage(int index) {
        // Indexes outside 0 to 15 are ignored.
        if(null != progressImageView && index >= 0 && index < PROGRESS_IMAGES.length){
            progressImageView.setImageResource(PROGRESS_IMAGES[index]);
        }
    }

    /**
     * Cancels the UploadManager transfer and clears downloadStarted so that a new attempt can
     * start.
     */
    private void trackPageView(){
        UploadManager.cancel();
        downloadStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // Every visibility change is posted on the event bus together with the title.
        EventBusUtil.post(new FlagNoteEvent(isVisibleToUser,this.title));

        // Loads only when the view is ready, the PDF is not shown yet and no download is running.
        if(isVisibleToUser && !pdfShown && viewCreated) {
            // visible
            if (!downloading) {
                resumeVisibleChild();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // An unfinished download is cancelled and its partial temporary file removed; a completed
        // cached file is kept.
        if(downloading) {
            trackPageView();

            if (null != pdfFile) {
                pdfFile.getTempFile().delete();
            }
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
