/*
 * Shows a card for a health quiz task and shares a screenshot of it to WeChat chat or Moments.
 * onCreate sets up the title bar, creates the presenter and requests data for taskId. The
 * contract's view methods show and hide progress, toast errors, and fill the card in
 * getShareQuestion. Both share buttons capture the content layout as a bitmap at click time and
 * pass it to WeChatShareHelper, so the card is shared exactly as it is currently drawn.
 */
package com.health.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.image.ImageLoader;
import com.health.R;
import com.health.bean.ShareHealthQuestionBean;
import com.health.share.ShareActionListener;
import com.health.share.util.ShareTracker;
import com.health.share.util.WeChatShareHelper;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;
import com.dorlevo.storage.StorageUtils;

/**
 * 头脑王者分享页
 */
@Route(path = "/health/helloRunQuestionShare", name = "头脑王者分享页")
public class HealthTaskShareActivity extends BaseActivity implements ShareQuestionContract.ShareQuestionView {

    public static final String URL_JSON_KEY_TASK_ID = "taskId";
    /**
     * Used only by initPresenter as the argument of the share-question request.
     */
    @Autowired(name = URL_JSON_KEY_TASK_ID, desc = "健康任务ID")
    protected String taskId;

    @BindView(R.id.rl_health_task_share_content)
    RelativeLayout mRlHealthTaskShareContent;
    @BindView(R.id.imv_health_task_share_title)
    ImageView mImvHealthTaskShareTitle;
    @BindView(R.id.tv_health_task_share_title_text)
    TextView mTvHealthTaskShareTitleText;
    @BindView(R.id.tv_health_task_share_msg)
    TextView mTvHealthTaskShareMsg;
    @BindView(R.id.imv_health_task_share_erweima)
    ImageView mImvHealthTaskShareErweima;

    private ShareQuestionContract.ShareQuestionPresenter presenter;
    @BindView(R.id.system_title)
    SystemTitle systemTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_task_share);
        initTitleBar();
        // Runs after setContentView, so the layout exists before any data arrives to fill it.
        initPresenter();
        ShareTracker.trackShareTitle(getString(R.string.health_task_share_title));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private void initTitleBar() {
        systemTitle.setLeftBtnDrawable(R.drawable.ic_health_improve_info_close);
        // The title may later be replaced by barDesc from the response.
        initTitle(getString(R.string.health_task_share_title), mBackListener);
    }

    @Override
    public void onBackPressed() {
        trackEvent("Ins_Order_Pay_back");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        trackEvent("Ins_Order_Pay_back");
        super.onTitleBack();
    }

    /**
     * 分享到微信
     */
    @OnClick(R.id.rl_health_task_share_weixin)
    public void toShareWeixin() {
        shareToPlatform(false);
    }

    /**
     * 分享到朋友圈
     */
    @OnClick(R.id.rl_health_task_share_pengyouquan)
    public void toSharePengyouquan() {
        shareToPlatform(true);
    }


    private void initPresenter() {
        presenter = new ShareQuestionPresenterImpl(this, this);
        presenter.requestShareQuestion(taskId);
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
    public void setHttpException(String errorMessage) {
        ToastUtil2.getInstance(this).show(errorMessage);
    }

    @Override
    public void getShareQuestion(ShareHealthQuestionBean shareQuestionBean) {
        // A null response leaves the layout's default content in place.
        if (shareQuestionBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(shareQuestionBean.getBarDesc())) {
            initTitle(shareQuestionBean.getBarDesc(), mBackListener);
        }

        // Title "1" and "2" each choose one header image. Any other value leaves the image as the
        // layout defines it.
        if (TextUtils.equals(shareQuestionBean.getTitle(), "1")) {
            mImvHealthTaskShareTitle.setVisibility(View.VISIBLE);
            mImvHealthTaskShareTitle.setImageResource(R.drawable.ic_health_task_share_zaixiandeng);
        } else if (TextUtils.equals(shareQuestionBean.getTitle(), "2")) {
            mImvHealthTaskShareTitle.setVisibility(View.VISIBLE);
            mImvHealthTaskShareTitle.setImageResource(R.drawable.ic_health_task_share_kaokaoni);
        }

        // Each text is replaced only by a non-empty value, so empty fields keep the layout's
        // default text.
        if (!TextUtils.isEmpty(shareQuestionBean.getQuestion())) {
            mTvHealthTaskShareTitleText.setText(shareQuestionBean.getQuestion());
        }
        if (!TextUtils.isEmpty(shareQuestionBean.getDesc())) {
            mTvHealthTaskShareMsg.setText(shareQuestionBean.getDesc());
        }
        if (!TextUtils.isEmpty(shareQuestionBean.getQRcode())) {
            // The QR image is loaded only when a URL is present, with a placeholder drawable shown
            // meanwhile.
            ImageLoader.getInstance().loadImage(shareQuestionBean.getQRcode(), mImvHealthTaskShareErweima, R.drawable.ic_health_task_share_erweima, false);
        }
    }

    @Override
    public void onEventMainThread(Object onEventMainThread) {

    }


    /**
     * true shares to Moments and false to chat. The API is registered before each share. Sharing
     * before getShareQuestion has filled the card captures its default content. onConfirm shows
     * progress and onCancel hides it.
     */
    private void shareToPlatform(Boolean isPengyouquan) {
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
        }, StorageUtils.captureView(mRlHealthTaskShareContent), isPengyouquan, getString(R.string.health_task_share_title));
    }


    private void trackEvent(String key) {
    }


}
