/*
 * Shows a local PDF in a PDFView. newInstance stores the path as an argument, initView reads it
 * back, and initTitle posts the load to a main-thread handler. onDetach drops any load still
 * pending.
 */
package com.pa.health.lib.pdf.claim;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import butterknife.BindView;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.github.barteksc.pdfviewer.PDFView;
import com.pa.health.R;

import java.io.File;

public class PdfJsFragment extends BaseFragment {

    private Handler handler;

    @BindView(R.layout.login_fragment_bd_fast)
    protected PDFView mPDFView;

    private String filePath ;

    /**
     * Created in the constructor so the handler exists before initTitle posts the load.
     */
    public PdfJsFragment() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static PdfJsFragment newInstance (String filePath){
        PdfJsFragment pdfJsFragment = new PdfJsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath",filePath);
        pdfJsFragment.setArguments(bundle);
        return pdfJsFragment;
    }

    @Override
    protected int getLayoutId() {
        return com.pa.health.lib.pdf.R.layout.fragment_pdf_js;
    }

    @Override
    public void initView() {
        super.initView();
        assert getArguments() != null;
        filePath = getArguments().getString("filePath");
    }

    @Override
    public void initTitle() {
        super.initTitle();
        resumeVisibleChild();
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }
    private void resumeVisibleChild() {
        // Posting defers the load until the current main-thread work has finished; the file is
        // loaded with annotations drawn.
        handler.post(new Runnable() {
            @Override
            public void run() {
                        mPDFView.fromFile(new File(filePath))
                                .enableAnnotationRendering(true)
                                .load();
                    }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            // Removes the pending load so it cannot run against a detached fragment.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
