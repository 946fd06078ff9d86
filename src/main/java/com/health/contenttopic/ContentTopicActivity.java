/*
 * Screen that shows a shareable topic card built from Intent extras, draws a QR code for the link,
 * and shares a screenshot of the card to WeChat friends or Moments. initView fills the texts, and
 * then a one-shot layout listener resizes the spacing according to the title's line count. After a
 * share, a RankLabelEvent with rank 100 makes the presenter request share points, sending the
 * token that initView read from SpartaHandler. The presenter's success or failure callback then
 * hides the loading view and shows a toast.
 */
package com.health.contenttopic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.health.R;
import com.health.contenttopic.present.HealthShareIntegralContract;
import com.health.contenttopic.present.HealthShareIntegralPresenterImpl;
import com.health.provider.AppInterfaceHelper;
import com.health.share.ShareActionListener;
import com.health.share.util.WeChatShareHelper;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.cylevo.event.RankLabelEvent;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.QrCodeUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;
import com.pingan.spartasdk.SpartaHandler;
import com.dorlevo.storage.StorageUtils;

@Route(path = "/health/topicImageShare", name = "话题内容页面")
public class ContentTopicActivity extends BaseActivity<HealthShareIntegralContract.HealthShareIntegralPresenter> implements HealthShareIntegralContract.HealthShareIntegralView {
	public static final String URL_JSON_CONTENT_TOPIC      = "content_topic";
	@Autowired(name = "shareTitle")
	protected           String  shareTitle;
	@Autowired(name = "shareDescription")
	protected           String  shareDescription;
	@Autowired(name = "shareImgUrl")
	protected           String  shareImgUrl;
	@Autowired(name = "shareEventId")
	protected           String  shareEventId;
	@Autowired(name = "shareNum_count")
	protected           String  shareNumCount;
	@Autowired(name = "shareLinkUrl")
	protected           String  shareLinkUrl;
	@Autowired(name = "sharePositive")
	protected           String  sharePositive;
	@Autowired(name = "shareNegative")
	protected           String  shareNegative;
	@Autowired(name = "shareButtonText")
	protected           String  shareButtonText;
	@BindView(com.pajk.bd.R.layout.usercenter_item_search_product)
	SystemTitle    mSystemTitle;
	@BindView(2131494360)
	TextView       mTvPeopleNum;
	@BindView(R.layout.notification_media_cancel_action)
	ImageView      iv_yinhao_right;
	@BindView(R.layout.mtrl_calendar_vertical)
	ImageView      iv_qr_code;
	@BindView(com.pajk.bd.R.layout.talvoro_walk_item_head)
	View           mLineT;
	@BindView(com.pajk.bd.R.layout.view_template_mine_recommend)
	TextView       mTvTitle;
	@BindView(com.pajk.bd.R.layout.video_layout_normal)
	TextView       mTvTextContent;
	@BindView(2131494601)
	TextView       mTvPkLeft;
	@BindView(2131494602)
	TextView       mTvPkRight;
	@BindView(2131494337)
	TextView       mTvHint;
	@BindView(com.pajk.bd.R.layout.talvoro_floor_hello_run)
	ConstraintLayout mLayoutContentShare;
	@BindView(com.pajk.bd.R.layout.service_activity_supplement_photo)
	View                       marginOne;
	/**
	 * Token read from SpartaHandler in initView and sent with every share-points request; it stays
	 * empty when reading it fails.
	 */
	private String responseText;

	@Override
	protected int getlayoutId() {
		return R.layout.activity_content_topic;
	}

	@Override
	protected Presenter createPresenter() {
		return new HealthShareIntegralPresenterImpl(this);
	}

	@Override
	public void initTitle() {
		super.initTitle();
		decodeSystemTitle("",backClickListener);
	}

	@Override
	public void initView() {
		super.initView();
		// White fill for the card container, which is the view captured as the shared bitmap.
		GradientDrawable backgroundDrawable = ShapeUtils.createStrokeDrawable(Color
						.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"),1,0);
		mLayoutContentShare.setBackgroundDrawable(backgroundDrawable);

		//sparta sdk
		SpartaHandler spartaHandlerFg = new SpartaHandler(getApplicationContext());
		// Starting from an empty string means that if getResponsed throws, the presenter later
		// receives "" rather than null.
		responseText = "";
		try {
			responseText = spartaHandlerFg.getResponsed();
		} catch (Exception e) {
			e.printStackTrace();
		}
		bindShareContent();
		loadQrCode();
	}

	private void bindShareContent() {
		// Each absent extra is shown as an empty string instead of null.
		mTvTitle.setText(shareTitle == null ? "" : shareTitle);
		mTvTextContent.setText(shareDescription == null ? "" : shareDescription);
		mTvPkLeft.setText(sharePositive == null ? "" : sharePositive);
		mTvPkRight.setText(shareNegative == null ? "" : shareNegative);
		// shareNumCount is formatted with the same empty-string fallback used for the other
		// fields.
		mTvPeopleNum.setText(String.format(getString(R.string.health_sharenum_count_suffix), shareNumCount == null ? "" : shareNumCount));
		mTvHint.setText(shareButtonText  == null ? "" : shareButtonText);
		//根据字数调整间距（title）
		mTvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on its first call, so the spacing is computed once
				// even though the layout changes below cause further layout passes; below API 16
				// the older removal method is used.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					mTvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				ViewGroup.MarginLayoutParams TIvParams = (ViewGroup.MarginLayoutParams) iv_yinhao_right.getLayoutParams();
				// getLineCount and getHeight are only meaningful after layout, which is why this
				// runs in a global layout callback.
				int lineCount = mTvTitle.getLineCount();
				if (TIvParams != null) {
					int tIvHeight;
					float TIvTopMargin;
					int lineTHeight;
					int marginOneHeight;
					// A one-line title gets a larger top-margin factor and taller spacer views
					// than a wrapped title.
					if (lineCount == 1) {
						tIvHeight = DensityUtil.dp2px(ContentTopicActivity.this, 30);
						TIvTopMargin = 0.6f;
						lineTHeight = DensityUtil.dp2px(ContentTopicActivity.this, 30);
						marginOneHeight = DensityUtil.dp2px(ContentTopicActivity.this, 21);
					} else {
						tIvHeight = DensityUtil.dp2px(ContentTopicActivity.this, 30);
						TIvTopMargin = 0.5f;
						lineTHeight = DensityUtil.dp2px(ContentTopicActivity.this, 26);
						marginOneHeight = DensityUtil.dp2px(ContentTopicActivity.this, 14);
					}

					// Example, assuming dp2px doubles: a one-line title 80px tall gives 60 + 48 =
					// 108px, and a two-line title 160px tall gives 60 + 80 = 140px.
					TIvParams.topMargin = tIvHeight + (int) (mTvTitle.getHeight() * TIvTopMargin);
					iv_yinhao_right.setLayoutParams(TIvParams);
					ViewGroup.MarginLayoutParams LineTParams = (ViewGroup.MarginLayoutParams) mLineT.getLayoutParams();
					LineTParams.height = lineTHeight;
					mLineT.setLayoutParams(LineTParams);
					ViewGroup.MarginLayoutParams marginOneParams = (ViewGroup.MarginLayoutParams) marginOne.getLayoutParams();
					marginOneParams.height = marginOneHeight;
					marginOne.setLayoutParams(marginOneParams);
				}
				// Limits the hint to the card width minus 28dp on each side; with dp2px doubling,
				// a 720px card allows 720 - 112 = 608px, so a 650px hint is capped at 608px.
				if (mTvHint.getWidth() > mLayoutContentShare.getWidth() - 2 * DensityUtil.dp2px(ContentTopicActivity.this,28)) {
					mTvHint.setMaxWidth(mLayoutContentShare.getWidth() - 2 * DensityUtil.dp2px(ContentTopicActivity.this,28));
				}
			}
		});
	}

	private void loadQrCode() {
		// Encodes shareLinkUrl into a square bitmap 67dp on each side.
		Bitmap bitmap = QrCodeUtils.createQrCodeWithSize(shareLinkUrl, DensityUtil.dp2px(this, 67), DensityUtil.dp2px(this, 67));
		iv_qr_code.setImageBitmap(bitmap);
	}


	@OnClick(2131493763)
	public void toShareWeixin() {
		share(false);
	}

	@OnClick(2131493767)
	public void toSharePengyouquan() {
		share(true);
	}

	/**
	 * 分享截图
	 *
	 * @param toMoments true:表示分享到朋友圈 false:表示分享到微信好友
	 */
	private void share(Boolean toMoments) {
		// Registers the WeChat API before each share, then captures mLayoutContentShare as it
		// looks at the moment of the click. The 100 passed at the end equals the rank that
		// onEventMainThread reacts to.
		WeChatShareHelper.registerApi(this);
		WeChatShareHelper.shareBitmapToWeChat(this, new ShareActionListener() {
			@Override
			public void onConfirm() {
				// Confirming shows the loading view, which the share-points callbacks hide later;
				// cancelling hides it straight away.
				showLoadingView();
			}

			@Override
			public void onCancel() {
				hideLoadingView();
			}
		}, StorageUtils.captureView(mLayoutContentShare), toMoments, getString(R.string.health_content_topic_share_title), 100, shareEventId);
	}

	@Override
	public void onEventMainThread(Object event) {
		// Only a RankLabelEvent with rank 100 is handled; every other event is ignored.
		if (event instanceof RankLabelEvent) {
			RankLabelEvent event1 = ((RankLabelEvent) event);
			if (100 == event1.rank) {
				// A logged-in user gets a points request keyed by the event's caption; anyone else
				// only sees the share-success toast.
				if (AppInterfaceHelper.isLoggedIn()) {
					String businessSource = event1.caption;
					// Seconds since the epoch as text: 1700000000123 ms becomes "1700000000".
					String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
					// The loading view stays up until getShareIntegralSuccess or
					// getShareIntegralFailed hides it.
					this.showLoadingView();
					mPresenter.requestShareIntegral(businessSource, timestamp, responseText);
				} else {
					ToastUtil2.getInstance().show(getString(R.string.share_success));
				}
			}
		}
	}

	@Override
	public void getShareIntegralSuccess(IntegralEvent event) {
		// Hiding first ensures the loading view is cleared even when the event is null.
		this.hideLoadingView();
		if (event == null) {
			return;
		}
		// Calling equals on the literal tolerates a null result code, which then takes the else
		// branch; "00" shows the points earned, and anything else shows a different points
		// message.
		if (("00").equals(event.getResultCode())) {
			ToastUtil2.getInstance().show(getString(R.string.share_add_integral_success, event.getIntegral() + ""));
		} else {
			ToastUtil2.getInstance().show(getString(R.string.share_success_receive_an_integral));
		}
	}

	@Override
	public void getShareIntegralFailed(String msg) {
		this.hideLoadingView();
		// A failed points request still shows the plain share-success toast, the same one that
		// logged-out users see.
		ToastUtil2.getInstance().show(getString(R.string.share_success));
	}
}
