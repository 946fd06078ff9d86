/*
 * Renders a PDF from the local file path passed under INTENT_PATH into a PDFView, loading it at
 * the first resume and not again after that.
 */
package com.pa.health.lib.pdf.insurance;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import butterknife.BindView;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.github.barteksc.pdfviewer.PDFView;
import com.pa.health.lib.pdf.R;
import com.pa.health.lib.pdf.R2;

import java.io.File;

public class PdfJsFragment extends BaseFragment {

    public final static String INTENT_PATH = "intent_path";
    @BindView(R2.id.ll_main)
    ViewGroup mMainLayout;
    @BindView(R2.id.pdfView)
    protected PDFView mPDFView;

    private String filePath;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private boolean pdfLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pdf_js;
    }

    @Override
    public void initData() {
        super.initData();

        // Only the path is read here; the file is opened later, in onResume.
        filePath = getArguments().getString(INTENT_PATH);
    }

    @Override
    public void initView() {
        super.initView();
    }

    private void resumeVisibleChild() {
        // Posted to the main looper, so the file is opened after the current lifecycle callback
        // returns, with annotation rendering turned on.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPDFView.fromFile(new File(filePath)).enableAnnotationRendering(true).load();
                pdfLoaded = true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes skip loading once the first load has run.
        if(!pdfLoaded){
            resumeVisibleChild();
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
