/*
 * Shows a shareable summary card for one run. onCreate reads a RunningHistoryBean and a map image
 * path from the intent extras, fills the card's texts and map, and asks QrCodePresenter for a QR
 * code, which arrives later in getQrCode. Both share buttons capture the card layout as a bitmap
 * and pass it to WeChatShareHelper. toSharePengyouquan sends a true timeline flag and
 * toShareWeixin sends false.
 */
package com.dorlevo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.image.ImageLoader;
import com.health.share.util.WeChatShareHelper;
import com.health.share.util.ShareTracker;
import com.health.share.ShareActionListener;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.dorlevo.bean.RunningHistoryBean;
import com.dorlevo.storage.FontUtils;
import com.dorlevo.storage.StorageUtils;
import com.dorlevo.storage.TimeFormatter;

import java.io.File;

public class RunningShareActivity extends BaseActivity implements
        QrCodeContract.QrCodeView {

    /**
     * A caller must put the run bean under this key and the map image file path under
     * RUNNING_PATH.
     */
    public static final String RUNNING_SHARE_DATA = "share_data";

    public static final String RUNNING_PATH = "path";
    private final String tag = getClass().getSimpleName();
    @BindView(R.id.rl_running_share_content)
    RelativeLayout mRlRunningShareContent;
    @BindView(R.id.imv_running_share_erweima)
    ImageView mImvRunningShareErweima;
    @BindView(R.id.imv_running_share_map)
    ImageView mImvRunningShareMap;
    @BindView(R.id.tv_running_share_distance)
    TextView mTvRunningShareDistance;
    @BindView(R.id.tv_running_share_peisu)
    TextView mTvRunningSharePeisu;
    @BindView(R.id.tv_running_share_time)
    TextView mTvRunningShareTime;
    @BindView(R.id.tv_running_share_kcal)
    TextView mTvRunningShareKcal;
    @BindView(R.id.tv_running_share_date)
    TextView mTvRunningShareDate;

    @BindView(R.id.lnl_running_share_parent)
    LinearLayout mLnlRunningShareParent;
    private String imagePath;
    private RunningHistoryBean runningHistory;
    private QrCodeContract.QrCodePresenter presenter;

    private boolean sharing = false;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_running_share);
        FontUtils.setFont(mContext, mTvRunningShareDistance, "dincond-bold-webfont2.ttf");
        FontUtils.setFont(mContext, mTvRunningSharePeisu, "dincond-bold-webfont2.ttf");
        FontUtils.setFont(mContext, mTvRunningShareTime, "dincond-bold-webfont2.ttf");
        FontUtils.setFont(mContext, mTvRunningShareKcal, "dincond-bold-webfont2.ttf");

        setupTitle();
        // initData must run before showMap, because it sets the imagePath that showMap reads.
        initData();
        showMap();

        ShareTracker.trackShareTitle(getString(R.string.running_detail_share_my));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private void setupTitle() {
        initTitle(getString(R.string.running_detail_share_my), mBackListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
    }

    @Override
    public void onEventMainThread(Object event) {}

    @OnClick(R.id.lnl_running_share_weixin)
    public void toShareWeixin() {
        share(false);
    }

    @OnClick(R.id.lnl_running_share_pengyouquan)
    public void toSharePengyouquan() {
        share(true);
    }

    private void initData() {
        presenter = new QrCodePresenterImpl(this, this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString(RUNNING_PATH);
            // Returns null when the key is absent, which skips all filling and the QR request.
            runningHistory = (RunningHistoryBean) extras
                    .get(RUNNING_SHARE_DATA);
            if (runningHistory != null) {
                // An empty field leaves the text the layout already shows.
                if (!TextUtils.isEmpty(runningHistory.getRunningLength())) {
                    mTvRunningShareDistance
                            .setText(runningHistory.getRunningLength());
                }
                if (!TextUtils.isEmpty(runningHistory.getRunningSpeed())) {
                    mTvRunningSharePeisu
                            .setText(runningHistory.getRunningSpeed());
                }
                if (!TextUtils.isEmpty(runningHistory.getRunningUseTime())) {
                    mTvRunningShareTime
                            .setText(runningHistory.getRunningUseTime());
                }
                if(!TextUtils.isEmpty(runningHistory.getRunningConsume())){
                    mTvRunningShareKcal.setText(runningHistory.getRunningConsume());
                }
                if (!TextUtils.isEmpty(runningHistory.getStartTime())) {
                    mTvRunningShareDate.setText(TimeFormatter
                            .formatTimestamp(runningHistory.getStartTime()));
                }
                // The QR code is requested only when a run bean was passed in; the result comes
                // back through getQrCode.
                presenter.loadQrCode(runningHistory.getRunningId(), "", "200",
                        "200", "");
            }
        }
    }

    private void showMap() {
        if (imagePath != null) {
            // The file is not checked for existence first; the map view is given the file URI
            // directly.
            mImvRunningShareMap.setImageURI(Uri.fromFile(new File(imagePath)));
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance(RunningShareActivity.this).showToast(message);
    }

    @Override
    public void getQrCode(String qrurl) {
        // An empty URL keeps the layout's image; otherwise the default drawable serves as the
        // loading placeholder.
        if (!TextUtils.isEmpty(qrurl)) {
            ImageLoader.getInstance().loadImage(qrurl,
                    mImvRunningShareErweima,
                    R.drawable.ic_running_share_er_default,
                    false);
        }
    }

    private void share(Boolean isTimeline) {
        // The API is registered again on each share. The bitmap is captured at tap time, so it
        // includes whatever the card shows then, such as the QR code once it has loaded. onConfirm
        // shows progress and onCancel hides it.
        WeChatShareHelper.registerApi(mContext);
        WeChatShareHelper.shareBitmap(mContext, new ShareActionListener() {
            @Override
            public void onConfirm() {
                showProgress();
            }

            @Override
            public void onCancel() {
                hideProgress();
            }
        }, StorageUtils.captureView(mRlRunningShareContent),
                isTimeline,
                getString(R.string.running_detail_share_my));
    }
}
