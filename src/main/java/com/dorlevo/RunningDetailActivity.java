/*
 * Shows one run's distance, pace, time and calories over a map with its drawn track, either for a
 * history entry passed in the intent or for the run just finished, whose figures come from
 * AppPrefs. initData picks the mode: history loads or downloads the track file, while result mode
 * reads running.txt and uploads the run once an encryption key is ready. parseThread parses the
 * track off the main thread and sends message 11 to handler, which fits the track on the map.
 * Leaving through back or the title saves a cropped map screenshot and uploads it when a run id
 * exists. Once exiting is set, the next StepValue or RunningSegment event finishes the page.
 */
package com.dorlevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.base.widget.CommonConfig;
import com.health.dialog.SharedValues;
import com.health.sp.AppPrefs;
import com.pa.uploadfile.callback.UploadCallback;
import com.pa.uploadfile.manager.UploadManager;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;
import com.pingan.spartasdk.SpartaHandler;
import com.dorlevo.bean.RunningHistoryBean;
import com.dorlevo.encrypt.HealthDataEncryptBridge;
import com.dorlevo.http.RunningFileCache;
import com.dorlevo.http.RunningUploadClient;
import com.dorlevo.http.UploadLoadingView;
import com.dorlevo.misc.RunningEvent;
import com.dorlevo.misc.RunningSegment;
import com.dorlevo.misc.StepValue;
import com.dorlevo.storage.DialogUtils2;
import com.dorlevo.storage.FontUtils;
import com.dorlevo.storage.MapHelper;
import com.dorlevo.storage.StorageUtils;
import com.dorlevo.storage.TimeFormatter;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 跑步结果、历史记录详情展示
 */
public class RunningDetailActivity extends BaseActivity implements UploadLoadingView {

	/** 动態詳情 */
	public static final String RUNNING_DETAIL_DATA = "running_detail_date";
	/** 类型 */
	public static final String RUNNING_DETAIL_TYPE = "running_detail_type";
	/** 1.跑步历史 2.跑步结束 */
	public static final int RUNNING_DETAIL_TYPE_HISTORY = 1;
	public static final int RUNNING_DETAIL_TYPE_RESULT = 2;
	/**
	 * Set from the intent in initData and stays 0 when there are no extras; runningBean is then
	 * also null, so saveAndFinish still takes its screenshot branch.
	 */
	private int runningType;

	@BindView(R.id.running_home_map)
	TextureMapView mMapView;
	@BindView(R.id.btn_start_share)
	Button mBtnStartShare;
	@BindView(R.id.imv_running_logo)
	ImageView mImvRunningLogo;
	@BindView(R.id.lnl_running_detail_content)
	LinearLayout mLnlRunningDetailContent;
	// 总里程
	@BindView(R.id.tv_running_detail_distance)
	TextView mTvRunningDetailDistance;
	// 配速
	@BindView(R.id.tv_running_detail_peisu)
	TextView mTvRunningDetailPeisu;
	// 用时
	@BindView(R.id.tv_running_detail_time)
	TextView mTvRunningDetailTime;
	// 消耗的卡路里
	@BindView(R.id.tv_running_detail_kcal)
	TextView mTvRunningDetailKcal;

	/**
	 * History mode takes it from the intent and result mode builds it from AppPrefs; it fills the
	 * four text views, goes to the share screen, and supplies the run id and photo URL checks in
	 * saveAndFinish.
	 */
	private RunningHistoryBean runningBean;
	/**
	 * Only loadFile sets it, so it is non-null only in history mode; onDestroy uses it to delete
	 * the temp file of an unfinished download.
	 */
	private RunningFileCache fileHolder = null;

	/**
	 * Created during construction on the main thread with that thread's Looper, so the message
	 * from parseThread is handled on the UI thread.
	 */
	private final ActivityHandler handler = new ActivityHandler(this);
	/**
	 * Static and holding only a weak reference, so a queued message does not keep a destroyed
	 * activity alive; if the reference is cleared the message is dropped.
	 */
	static class ActivityHandler extends Handler {

		WeakReference<RunningDetailActivity> activityRef;

		ActivityHandler(RunningDetailActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final RunningDetailActivity mActivity = activityRef.get();
			if (mActivity == null)
				return;
			switch (msg.what) {
				// 轨迹文件读取完成，绘制轨迹
				case 11:
					// parseThread assigns pathPoints before it sends this message, so the list
					// read here is the freshly parsed track.
					mActivity.mapHelper.fitTrack(mActivity.mLnlRunningDetailContent, mActivity.pathPoints);
					break;
			}
		}
	}

	// 从文件中读取运行坐标信息
	private List<List<LatLng>> pathPoints = new ArrayList<>();
	// SpartaHandler 返回的校验数据
	private String spartaResponse = "";

	/**
	 * Queried in uploadRunning for the check data sent with the run.
	 */
	private SpartaHandler spartaHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_running_detail);
		spartaHandler = new SpartaHandler(getApplicationContext());
		// 总里程、配速、时间、卡路里
		FontUtils.setFont(mContext, mTvRunningDetailDistance, "dincond-bold-webfont2.ttf");
		FontUtils.setFont(mContext, mTvRunningDetailPeisu, "dincond-bold-webfont2.ttf");
		FontUtils.setFont(mContext, mTvRunningDetailTime, "dincond-bold-webfont2.ttf");
		FontUtils.setFont(mContext, mTvRunningDetailKcal, "dincond-bold-webfont2.ttf");
		// The map is set up only if binding found the view; every lifecycle method repeats this
		// check before forwarding to the map view.
		if(mMapView != null) {
			mapHelper = new MapHelper(mContext);
			// The map view gets the saved state before initMap configures it.
			mMapView.onCreate(savedInstanceState);
			mapHelper.initMap(1, mMapView);
		}
		// initTitle runs before initData, which may replace the title with the history text or the
		// run day.
		initTitle();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mMapView != null) {
			mMapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mMapView != null) {
			mMapView.onPause();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mMapView != null) {
			mMapView.onSaveInstanceState(outState);
		}
	}

	/**
	 * 初始化Title部分
	 */
	private void initTitle() {
		// Starts with an empty title; initData sets the text for each mode.
		initTitle("", mBackListener);
		SystemTitle title = findViewById(R.id.system_title);
		// The share icon saves a map screenshot as running_img_share.jpeg and opens
		// RunningShareActivity with its path and runningBean; unlike toRunning it does not call
		// saveAndFinish first.
		title.setRightImage(R.mipmap.running_detail_icon_share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, RunningDetailActivity.class);
				// 分享
				RunningDetailActivity.this.mapHelper.takeScreenShot(new AMap.OnMapScreenShotListener() {
					@Override
					public void onMapScreenShot(Bitmap mapScreenShot) {
						// 保存好之后，在进行页面切换
						String path = StorageUtils.saveBitmap(RunningDetailActivity.this.mContext, mapScreenShot, "running_img_share.jpeg", Bitmap.CompressFormat.JPEG);
						Intent intent = new Intent();
						intent.putExtra("path", path);
						intent.putExtra("share_data", runningBean);
						intent.setClass(mContext, RunningShareActivity.class);
						startActivity(intent);
					}
					// Only the single-argument callback acts; the variant with an extra int is
					// left empty.
					@Override
					public void onMapScreenShot(Bitmap bitmap, int i) {}
				});
			}
		});
	}


	/**
	 * Once set, onEventMainThread stops its normal StepValue handling and finishes the page on the
	 * next StepValue or RunningSegment event.
	 */
	private boolean exiting;

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		// Back is consumed and routed through saveAndFinish, so the map screenshot can be saved
		// and uploaded before the page closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exiting = true;
			saveAndFinish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onTitleBack() {
		exiting = true;
		saveAndFinish();
	}

	// 保存信息、绘制轨迹、设置并显示跑步数据
	private void initData() {
		// The upload client is created and bound before either mode runs, because both
		// uploadRunning and saveAndFinish go through it; onDestroy unbinds it.
		presenter = new RunningUploadClient(this);
		presenter.bindUploadService();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// 根据跳转的类型，赋予不同的值
			runningType = bundle.getInt(RUNNING_DETAIL_TYPE, RUNNING_DETAIL_TYPE_HISTORY);
			if(runningType == RUNNING_DETAIL_TYPE_HISTORY) {
				runningBean = (RunningHistoryBean) bundle.get(RUNNING_DETAIL_DATA);
				// 有GPS异常的文件
				if (runningBean != null && TextUtils.equals(runningBean.getIsAbnormal(), "Y"))
					showGpsWarning();

				initTitle(R.string.running_title_history, mBackListener);
				// History mode hides the share button; result mode shows it.
				mBtnStartShare.setVisibility(View.GONE);
				mImvRunningLogo.setVisibility(View.GONE);

				loadFile(runningBean.getRunningFileUrl(), runningBean.getFileName());

			} else if(runningType == RUNNING_DETAIL_TYPE_RESULT) {
				// 本次跑步结果：加密后上传到后台
				initTitle(AppPrefs.getParkrunDay(), mBackListener);
				mBtnStartShare.setVisibility(View.VISIBLE);
				mImvRunningLogo.setVisibility(View.GONE);

				// Builds a new bean from the values AppPrefs holds for the run just finished.
				runningBean = new RunningHistoryBean();
				runningBean.setParkrunDay(AppPrefs.getParkrunDay());
				String tmpEndTime = AppPrefs.getRunningDuration();
				int endTime = 0;
				// The duration is stored as a string; when it is empty, 0 is formatted.
				if (!TextUtils.isEmpty(tmpEndTime)) {
					endTime = Integer.parseInt(tmpEndTime);
				}
				runningBean.setRunningConsume(AppPrefs.getRunningConsume());
				runningBean.setRunningLength(AppPrefs.getRunningLength());
				runningBean.setRunningSpeed(AppPrefs.getRunningSpeed());
				runningBean.setRunningUseTime(TimeFormatter.formatDuration(endTime));
				runningBean.setStartTime(AppPrefs.getStartTime());

				// 轨迹文件名
				fileName = "running.txt";

				// 另起一个线程读取轨迹文件，不阻塞主线程
				parseThread.start();

				// A return of "no" is treated as a missing running.txt; any other value is taken
				// as its path.
				String filePath = StorageUtils.fileExists(mContext, "running.txt", "PA_Running");
				if (!TextUtils.equals(filePath, "no")) {
					// With no SharedValues.text, a "sports_run" key is requested and
					// EncryptCallback starts the upload when the keys arrive; otherwise the upload
					// runs at once.
					if (TextUtils.isEmpty(SharedValues.text)) {
						// The helper is created once and reused; onDestroy releases it.
						if (encryptHelper == null) {
							encryptHelper = new HealthDataEncryptBridge(mContext);
						}
						encryptHelper.requestEncryptKey("sports_run");
						encryptHelper.setCallback(new EncryptCallback(RunningDetailActivity.this));
					} else {
						uploadRunning();
					}
				} else {
					// 轨迹文件不存在：清空数据并提示失败
					AppPrefs.setRunningResult("");
					// With no track file, the stored result and cached run preferences are cleared
					// so they do not carry over, and a failure toast is shown.
					StorageUtils.clearPreferences();
					ToastUtil2.getInstance().show(getString(R.string.running_fail));
				}
			}

			// Only non-empty values overwrite the text views, so an empty field keeps the view's
			// existing text.
			if(runningBean != null) {
				if (!TextUtils.isEmpty(runningBean.getRunningLength())) {
					mTvRunningDetailDistance.setText(runningBean.getRunningLength());
				}
				if (!TextUtils.isEmpty(runningBean.getRunningSpeed())) {
					mTvRunningDetailPeisu.setText(runningBean.getRunningSpeed());
				}
				if (!TextUtils.isEmpty(runningBean.getRunningUseTime())) {
					mTvRunningDetailTime.setText(runningBean.getRunningUseTime());
				}
				if (!TextUtils.isEmpty(runningBean.getRunningConsume())) {
					mTvRunningDetailKcal.setText(runningBean.getRunningConsume());
				}
			}

		}
	}

	/**
	 * Weakly holds the activity and acts only while ActivityUtils reports it alive: keys ready
	 * starts the upload, an error shows the failure toast.
	 */
	private static class EncryptCallback extends com.dorlevo.encrypt.callback.EncryptCallback {
		private WeakReference<RunningDetailActivity> activityWeakReference;

		public EncryptCallback(RunningDetailActivity activity) {
			super();
			activityWeakReference = new WeakReference<>(activity);
		}

		@Override
		public void onKeysReady(Map<String, String> data) {
			RunningDetailActivity activity = activityWeakReference.get();
			if (ActivityUtils.isActivityAlive(activity)) {
				activity.uploadRunning();
			}
		}

		@Override
		public void onError(String errorMsg) {
			RunningDetailActivity activity = activityWeakReference.get();
			if (ActivityUtils.isActivityAlive(activity)) {
				activity.onUploadFail();
			}
		}
	}

	/**
	 * Reads every figure from AppPrefs again rather than from runningBean, and sends the run image
	 * and running.txt from their folders along with the literal "1", the extra info and data, and
	 * spartaResponse.
	 */
	private void uploadRunning() {
		// 上传到服务器
		String tmpRunEndTime = AppPrefs.getRunningDuration();
		int runEndTime = 0;
		if (!TextUtils.isEmpty(tmpRunEndTime)) {
			runEndTime = Integer.parseInt(tmpRunEndTime);
		}
		// A failure while fetching the check data is only logged; the upload still goes ahead with
		// whatever spartaResponse held.
		if (spartaHandler != null) {
			try {
				spartaResponse = spartaHandler.getResponsed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		presenter.uploadRunningData(AppPrefs.getParkrunDay(), AppPrefs.getStartTime(),
				AppPrefs.getEndTime(), AppPrefs.getRunningLength(),
				AppPrefs.getRunningSpeed(), TimeFormatter.formatDuration(runEndTime),
				AppPrefs.getRunningConsume(), StorageUtils.getExistingFile(
						"running_img.jpeg", "PA_Running_IMG", mContext),
				StorageUtils.getExistingFile("running.txt",
						"PA_Running", mContext), "1", AppPrefs.getRunningExtraInfo(),
				AppPrefs.getRunningExtraData(), spartaResponse);
	}

	/**
	 * Shown when the encryption key request fails.
	 */
	private void onUploadFail() {
		ToastUtil2.getInstance().show(R.string.encrypt_upload_fail);
	}

	@Override
	public void onEventMainThread(Object event) {
		super.onEventMainThread(event);
		// A StepValue that arrives while exiting only cleans up and finishes; otherwise a
		// non-empty value is stored as the run result, cached run preferences are cleared,
		// running.txt is renamed to user id plus start time (user "u1" and start "900" give
		// "u1900"), and a RunningEvent is posted.
		if (event instanceof StepValue) {
				if(exiting) {
					// 退出页面时清理数据并关闭
					setResult(RESULT_OK);
					/** 清空文件和数据 */
					AppPrefs.setRunningResult("");
					StorageUtils.deleteFile("running_img.jpeg", "PA_Running_IMG", mContext);
					finishPage();
					return;
				}
				StepValue step = (StepValue) event;
				if(!TextUtils.isEmpty(step.value))
				AppPrefs.setRunningResult(step.value);
				/** 将之前缓存的数据都置空，以免影响下一次跑步 */
				StorageUtils.clearPreferences();
				/** 将running.txt重命名以备后用 */
				StorageUtils.renameFile("running.txt", AppPrefs.getUserId() + AppPrefs.getStartTime(), "PA_Running", mContext);
				EventBusUtil.post(new RunningEvent());
		} else if (event instanceof RunningSegment) {
			if(exiting) {
				finishPage();
			}
		}
	}

	private RunningUploadClient presenter;

	@Override
	protected void onDestroy() {
		// The encryption helper is released before the base class is destroyed.
		if (encryptHelper != null) {
			encryptHelper.destroy();
		}
		super.onDestroy();
		if(mMapView != null) {
			mMapView.onDestroy();
		}
		if (presenter != null) {
			presenter.unbindUploadService();
		}
		// An unfinished track download is cancelled and its partial temp file deleted.
		if (!UploadManager.isFinished()) {
			UploadManager.cancel();

			if (fileHolder != null)
				fileHolder.getTempFile().delete();
		}
		// 页面退出，清理所有的消息
		handler.removeCallbacksAndMessages(null);
		// Released after the message queue is cleared.
		pathPoints = null;
		runningBean = null;
	}

	/**
	 * Bound to the share button: saveAndFinish runs first, then a second screenshot is saved for
	 * the share screen.
	 */
	@OnClick(R.id.btn_start_share)
	public void toRunning() {
		saveAndFinish();
		// 创建另一个页面，直接把图片和整个bean实体类传过去，进行处理
		this.mapHelper.takeScreenShot(new AMap.OnMapScreenShotListener() {
			@Override
			public void onMapScreenShot(Bitmap mapScreenShot) {
				// 保存好之后，在进行页面切换
				String path = StorageUtils.saveBitmap(RunningDetailActivity.this.mContext, mapScreenShot, "running_img_share.jpeg", Bitmap.CompressFormat.JPEG);
				Intent intent = new Intent();
				intent.putExtra("path", path);
				intent.putExtra("share_data", runningBean);
				intent.setClass(mContext, RunningShareActivity.class);
				startActivity(intent);
			}
			@Override
			public void onMapScreenShot(Bitmap bitmap, int i) {}
		});
	}

	private MapHelper mapHelper;
	// 读取轨迹文件并通知绘制轨迹
	Thread parseThread = new Thread() {
		@Override
		public void run() {
			try {
				String readString = StorageUtils.readRunningText(RunningDetailActivity.this.mContext, fileName);
				// A "no" result means the file could not be read, so nothing is drawn.
				if(TextUtils.equals(readString, "no"))
					return;
				pathPoints = StorageUtils.jsonToLatLngGroups(readString);
				Message msg = Message.obtain();
				msg.what = 11;
				handler.sendMessage(msg);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void saveAndFinish() {

		// The screenshot branch runs for a fresh result, a missing bean, or a history entry with
		// no small photo URL; a history entry that already has one finishes at once.
		if (runningType == RUNNING_DETAIL_TYPE_RESULT || runningBean == null || TextUtils.isEmpty(runningBean.getRunningSmallPhotoUrl())) {
			// 截取地图，裁剪后保存为跑步图片并上传
			mapHelper.takeScreenShot(new AMap.OnMapScreenShotListener() {
				@Override
				public void onMapScreenShot(Bitmap bitmap) {
					// The content panel's measured height is passed to cropBottom before the image
					// is saved as running_img.jpeg.
					float contentHeight = mLnlRunningDetailContent.getMeasuredHeight();
					bitmap = StorageUtils.cropBottom(bitmap, contentHeight);
					StorageUtils.saveBitmap(mContext, bitmap, "running_img.jpeg", Bitmap.CompressFormat.JPEG);

					// The bean's run id is preferred, with AppPrefs.getRunningId() as the
					// fallback.
					String runningId = null;
					if(RunningDetailActivity.this.runningBean != null && !TextUtils.isEmpty(RunningDetailActivity.this.runningBean.getRunningId())) {
						runningId = RunningDetailActivity.this.runningBean.getRunningId();
					} else {
						runningId = AppPrefs.getRunningId();
					}
					// With an id the photo is uploaded and the page is not finished here; with
					// none the page closes at once.
					if(!TextUtils.isEmpty(runningId)) {
						presenter.uploadRunningPhoto("", runningId, StorageUtils.getExistingFile("running_img.jpeg", "PA_Running_IMG", mContext), null);
					} else {
						finishPage();
					}
				}
				@Override
				public void onMapScreenShot(Bitmap bitmap, int i) {}
			});
		} else {
			finishPage();
		}

	}

	// 读取的轨迹文件名
	private String fileName = "";
	/**
	 * Created lazily in result mode and destroyed in onDestroy.
	 */
	private HealthDataEncryptBridge encryptHelper;

	// 加载历史轨迹文件，本地不存在时下载
	private void loadFile(String runningFileUrl, String fileName2) {
		// A cached track file is parsed at once; otherwise it is downloaded when online, and
		// without a network a toast is shown and the page closes.
		fileHolder = new RunningFileCache(this, runningFileUrl, fileName2);
		if (fileHolder.getFile().exists()) {
			fileName = fileName2;
			parseThread.start();
		} else {
			if (NetworkUtils.isConnected(mContext)) {
				uploadFile(fileHolder);
			} else {
				ToastUtil2.getInstance(mContext).show(getString(R.string.tip_no_network));
				finishPage();
			}
		}
	}
	/**
	 * Downloads the file for cache.getSourceKey() into the cache's temp path while the loading
	 * view is shown.
	 */
	private void uploadFile(final RunningFileCache cache) {
		showLoadingView();
		UploadManager.download(CommonConfig.defaultValue, cache.getSourceKey(), cache.getTempFile().getAbsolutePath(), new UploadCallback() {
			@Override
			public void onSuccess(Object result) {
				saveDownloadedFile((ResponseBody) result);
			}

			@Override
			public void onFailure(Throwable tag) {
				cache.getTempFile().delete();
				dismissLoadingView();
				// onDestroy cancels an unfinished download, which also ends here.
				if (!isFinishing()) {
					ToastUtil2.getInstance().show(getString(R.string.running_fail));
				}
			}

			@Override
			public void onProgress(long progress, long max) {
			}

			public void saveDownloadedFile(ResponseBody body){
				// The temp file is moved to the final path only after success, so an interrupted
				// download never leaves a partial file under the name loadFile checks; if the
				// rename fails the temp file is deleted and nothing is drawn.
				if (cache.getTempFile().renameTo(cache.getFile())) {
					fileName = cache.getFileName();
					parseThread.start();
				} else {
					cache.getTempFile().delete();
				}
				dismissLoadingView();
			}
		});
	}

	/** 显示加载条 */
	@Override
	public void showUploadLoadingView() {
		// RunningUploadClient receives this activity as its UploadLoadingView and calls these two
		// methods around its uploads.
		showLoadingView();
	}
	/** 关闭进度条 */
	@Override
	public void dismissUploadLoadingView() {
		dismissLoadingView();
	}


	/**
	 * Releases the map view right away instead of waiting for onDestroy.
	 */
	private void finishPage() {
		if(mMapView != null) {
			mMapView.onDestroy();
		}
		finish();
	}

	/**
	 * Shows the GPS warning with a confirm button and no listener.
	 */
	private void showGpsWarning() {
		DialogUtils2.createWarnDialog(mContext,
				getString(R.string.running_gps_warn_dialog),
				getString(R.string.running_gps_warn_dialog_confirm), null);
	}
}
