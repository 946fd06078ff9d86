/*
 * Shows a PDF named by fragment arguments, downloading it first when it is not cached.
 * resumeVisibleChild turns pdfUrl into a CachedFile and shows the file at once if it already
 * exists. Otherwise it downloads the file, asking first when the network is not Wi-Fi, into a
 * temporary file that is renamed on success. showPdfViewer then hides the placeholder layout and
 * places a PdfJsFragment for the file in the container. The userVisible, initialized, downloading,
 * pdfShown and loading flags, shared by setUserVisibleHint, initTitle and the download callbacks,
 * keep loading from starting more than once. onDestroy cancels an unfinished download and deletes
 * its temporary file.
 */
package com.pa.health.lib.pdf.claim;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

public class PdfFragment extends BaseFragment {

    /**
     * Sixteen progress frames; updateProgress maps 0–100% of the download onto indexes 0 to 15.
     */
    private static final Integer[] progressImages = {
            R.mipmap.pdf_1, R.mipmap.pdf_2, R.mipmap.pdf_3, R.mipmap.pdf_4,
            R.mipmap.pdf_5, R.mipmap.pdf_6, R.mipmap.pdf_7, R.mipmap.pdf_8,
            R.mipmap.pdf_9, R.mipmap.pdf_10, R.mipmap.pdf_11, R.mipmap.pdf_12,
            R.mipmap.pdf_13, R.mipmap.pdf_14, R.mipmap.pdf_15, R.mipmap.pdf_16
    };

    /**
     * Set from setUserVisibleHint. A finished download only opens the viewer while this is true.
     */
    private boolean userVisible;
    /**
     * Becomes true at the end of initTitle, and only when pdfUrl is non-empty. Until then
     * setUserVisibleHint does not start loading.
     */
    private boolean initialized;
    /**
     * True from startDownload until the success or failure callback runs, and onDestroy uses it to
     * decide whether to cancel.
     */
    private boolean downloading;
    /**
     * Set by showPdfViewer and never cleared, so the viewer is attached at most once per fragment
     * instance.
     */
    private boolean pdfShown;

    protected ImageView progressImage;
    protected TextView nameText;

    protected TextView progressText;
    private Context context;

    private String pdfUrl = "";
    private String pdfTitle = "";
    private String fileName = "";
    private String docuno = "";
    private String policyNo = "";
    private String subPolicyNo = "";
    /**
     * Selects the cache name in initTitle: 1 uses policyNo + subPolicyNo; 2, 3 and 4 use docuno;
     * any other value leaves fileName empty, so CachedFile picks its own name.
     */
    private int pdfType = 0;// 默认是0

    private DecimalFormat sizeFormat;
    /**
     * Created by resumeVisibleChild; null until the first load attempt.
     */
    private CachedFile downloader = null;
    /**
     * Carries download progress and deferred viewer calls onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Frame last shown, so the image is only set again when the index changes.
     */
    private int lastProgressIndex = 0;

    public PdfFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_fragment_pdf;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void initView() {
        super.initView();

        assert getArguments() != null;
        // initTitle needs these values, so they must be read before it runs.
        pdfUrl = getArguments().getString("pdfUrl");
        pdfTitle = getArguments().getString("pdfTitle");
        docuno = getArguments().getString("docuno");
        policyNo = getArguments().getString("policyNo");
        subPolicyNo = getArguments().getString("subPolicyNo");
        pdfType = getArguments().getInt("pdfType", 0);

    }

    @Override
    public void initTitle() {
        super.initTitle();
        progressImage = (ImageView) rootView.findViewById(R.id.iv_pdf_progress);
        progressText = (TextView) rootView.findViewById(R.id.tv_pdf_progress);
        nameText = (TextView) rootView.findViewById(R.id.tv_pdf_name);
        sizeFormat = new DecimalFormat("0.00");
        // With no URL the method returns before initialized is set, so no later visibility change
        // can start a load.
        if (TextUtils.isEmpty(pdfUrl)) {
            ToastUtil2.getInstance().show(getString(R.string.pdf_file_bad_no_show));
            return;
        }
        if (1 == pdfType) {
            fileName = policyNo + subPolicyNo;
        }else if (2 == pdfType){
            fileName = docuno;
        }else if (3 == pdfType){
            fileName = docuno;
        }else if (4 == pdfType){
            fileName = docuno;
        }

        // When the page is already visible once the views exist, loading starts here; otherwise
        // setUserVisibleHint starts it later.
        if (userVisible)
            resumeVisibleChild();

        initialized = true;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    private boolean loading = false;

    private void resumeVisibleChild() {
        // 避免重复加载
        if (loading) {
            // Covers a download that finished while the page was hidden. The file now exists but
            // was never shown, so the viewer is opened now.
            if (downloader != null && downloader.getFile().exists() && !pdfShown) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPdfViewer();
                    }
                });

            }
            return;
        }

        // This local shadows the fileName field. It holds the last URL path segment, URL-decoded:
        // for example, ".../a%20b.pdf" gives "a b.pdf". If decoding throws, the raw segment stays.
        String fileName = "";
        try {
            fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A URL ending in "/" leaves an empty segment and is rejected here.
        if (TextUtils.isEmpty(fileName)) {
            ToastUtil2.getInstance().show(getString(R.string.pdf_link_invalid));
            return;
        }

        // The title argument wins; the decoded segment is only a fallback.
        nameText.setText(!TextUtils.isEmpty(pdfTitle) ? pdfTitle : fileName);

        setProgressImage(0);
        // This checks the field, set from pdfType in initTitle, not the local name above.
        if (TextUtils.isEmpty(this.fileName))
            downloader = new CachedFile(getContext(), pdfUrl);
        else
            downloader = new CachedFile(getContext(), pdfUrl, this.fileName);
        // Set before the file checks so repeat calls take the branch above. It is cleared when
        // there is no network, when the download or rename fails, or in trackPageView.
        loading = true;

        // An existing final file counts as a complete download, because startDownload only creates
        // it by renaming a finished temporary file.
        if (downloader.getFile().exists()) {
            showPdfViewer();
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isWifi(context)) {
                startDownload(downloader);
            } else {
                showNoWifiDialog();
            }
        } else {
            loading = false;
            ToastUtil2.getInstance().show(getString(R.string.tip_no_network));
        }
    }

    /**
     * The dialog cannot be dismissed: cancel finishes the host activity and confirm downloads over
     * the current connection.
     */
    private void showNoWifiDialog() {
        DialogFactory.getInstance().showConfirmDialog(
                getContext(),
                getString(R.string.dialog_msg_current_no_wifi),
                getString(R.string.dialog_cancel),
                getString(R.string.dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PdfFragment.class);
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PdfFragment.class);
                        startDownload(downloader);
                    }
                }).setCancelable(false);
    }

    /**
     * Writes to the temporary file first, so a partial download never sits at the path that
     * resumeVisibleChild treats as cached.
     */
    private void startDownload(final CachedFile file) {
        downloading = true;
        // The -1 pair resets the text to 0.00/0.00 and the image to the first frame.
        updateProgress(-1, -1);
        UploadManager.download(CommonConfig.defaultValue,
                file.getUrl(),
                file.getTempFile().getAbsolutePath(), new UploadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The body is only cast here; handleResponse works on the temporary file.
                        handleResponse((ResponseBody) data);
                    }

                    @Override
                    public void onProgress(final long percent, final long total) {
                        // Posted to the main looper because it changes views.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateProgress(percent, total);
                            }
                        });
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        downloading = false;
                        if (file.getTempFile().renameTo(file.getFile())) {
                            // When hidden, the viewer waits. Becoming visible later calls
                            // resumeVisibleChild, whose loading branch finds the file and shows
                            // it.
                            if (userVisible && !pdfShown) {
                                showPdfViewer();
                            }
                        } else {
                            // A failed rename deletes the temporary file and clears loading, so
                            // the next visible call starts a new download.
                            file.getTempFile().delete();
                            loading = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        downloading = false;
                        loading = false;
                        file.getTempFile().delete();
                        // getString needs an attached fragment, so the toast is skipped after
                        // detaching.
                        if (isAdded()) {
                            ToastUtil2.getInstance().show(getString(R.string.pdf_file_bad_no_show));
                        }
                    }
                });
    }


    private void showPdfViewer() {
        // Set before the UI runnable so that calls arriving before it runs already see the viewer
        // as shown.
        this.pdfShown = true;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(downloader.getFile().getAbsolutePath())) {
                    rootView.findViewById(R.id.layout_pdf).setVisibility(View.GONE);
                    rootView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                    PdfJsFragment pdfJsFragment = PdfJsFragment.newInstance(downloader.getFile().getAbsolutePath());
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // state has been saved, instead of throwing.
                    getChildFragmentManager().beginTransaction().replace(R.id.container, pdfJsFragment).commitAllowingStateLoss();
                } else {
                    rootView.findViewById(R.id.layout_pdf).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.container).setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * percent is used as a byte count, not a percentage, and is converted to megabytes next to
     * total.
     */
    private void updateProgress(float percent, float total) {
        if (progressText == null)
            return;

        if (-1 == percent && -1 == total) {
            progressText.setText(getString(R.string.pdf_size,
                    String.valueOf(sizeFormat.format(0.0)),
                    String.valueOf(sizeFormat.format(0.0))));
            setProgressImage(0);
            return;
        }

        double _percent = FontUtils.round(2, (percent / 1024f / 1024f));
        double _total = FontUtils.round(2, (total / 1024f / 1024f));

        // For example, 524288 of 2097152 bytes gives 0.50/2.00 and an index of 25 / 6.67,
        // truncated to 3. If total is 0, the result is 0 or out of range, and setProgressImage
        // ignores out-of-range values.
        int index = (int) (percent / total * 100f / (100f / (progressImages.length - 1)));

        progressText.setText(getString(R.string.pdf_size,
                String.valueOf(sizeFormat.format(_percent)),
                String.valueOf(sizeFormat.format(_total))));

        if (lastProgressIndex != index)
            setProgressImage(index);

        lastProgressIndex = index;
    }

    private void setProgressImage(int index) {
        // An index outside 0–15 or a missing view leaves the current image unchanged.
        if (progressImage != null
                && index >= 0
                && index < progressImages.length)
            progressImage.setImageResource(progressImages[index]);
    }

    /**
     * Cancels through UploadManager.cancel and clears loading so a later call starts afresh.
     */
    private void trackPageView() {
        UploadManager.cancel();
        loading = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        EventBusUtil.post(new FlagNoteEvent(isVisibleToUser, pdfTitle));
        // Loads only when visible, initialized, not yet shown and not already downloading.
        if (userVisible && !pdfShown && initialized && !downloading) {
            resumeVisibleChild();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an unfinished download is cancelled and its temporary file deleted. A completed
        // file stays in the cache for the next visit.
        if (downloading) {
            trackPageView();
            if (downloader != null)
                downloader.getTempFile().delete();
        }
    }
}
