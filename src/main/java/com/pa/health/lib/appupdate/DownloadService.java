/*
 * IntentService that downloads one file over HTTP or HTTPS into a target file and installs it when
 * it is an APK. Progress is reported through a notification and through a Messenger that bound
 * clients poll. onHandleIntent reads all options from the intent extras, builds the notification,
 * resets the failure flag and runs downloadFile. onDownloadResult then checks the MD5 when one is
 * given and branches to success or failure handling. Progress and failure are static fields shared
 * between the worker thread and ProgressHandler. Toasts from the worker go through a main-thread
 * Handler created in onCreate.
 */
package com.pa.health.lib.appupdate;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;

import com.calviro.notification.api.compat.AppNotification;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.instrumentation.HttpInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 下载服务<br>
 * 下载结束后会自动安装
 */
@Instrumented
public class DownloadService extends IntentService {
	
	/**
	 * Serves both as the log tag and as the worker thread name passed to IntentService.
	 */
	private static final String TAG = "DownloadService";
	
	/** 下载的文件类型 */
	private int fileType; //0: apk; 1: file
	/** 下载到文件 */
	private File targetFile;
	/** 校验码 */
	private String fileMd5;
	/** 是否显示通知 */
	private boolean showNotification;
	/** 是否弹toast */
	private boolean showToast;
	/** 下载成功显示通知的message */
	private String notificationSuccessMsg;
	/** 下载失败显示通知的message */
	private String notificationFailureMsg;
	/** 下载成功toast message */
	private String toastSuccessMsg;
	/** 下载失败toast message */
	private String toastFailureMsg;
	/** 创建一个notificationManager */
	private NotificationManager notificationManager;
	/** 创建一个通知 */
	private AppNotification notification;
	/**
	 * Kept across progress updates and rebuilt into a notification on each change; every show uses
	 * id 0.
	 */
	private AppNotification.Builder notificationBuilder;
	/**
	 * Created in onCreate, which runs on the main thread, so showToast can post UI work from the
	 * worker thread.
	 */
	private Handler handler;
	/** 下载进度 */
	private static int progress;
	/** 下载是否失败 */
	private static boolean failed;
	/**
	 * 包含一个ProgressHandler,更新下载进度用
	 */
	private Messenger messenger = new Messenger(new ProgressHandler());

	/**
	 * A request with what 0 gets a reply to msg.replyTo. The reply is message 3 if failed is set,
	 * otherwise message 1 with the current 0–100 percentage under "progress". Other codes get
	 * default handling. The class is static and reads only the static fields.
	 */
	private static class ProgressHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					LogUtil.e(TAG, "progress:"+progress);
					Messenger client = msg.replyTo;
					if(failed){
						client.send(Message.obtain(null, 3));
					}else{
						Message message = Message.obtain(null, 1);
						Bundle b = new Bundle();
						b.putInt("progress", progress);
						message.setData(b);
						client.send(message);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	}

	public DownloadService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.d(TAG, "onBind:"+progress);
		// Binding resets progress to 0. A client that binds mid-download sees 0 until the next
		// percentage step is written.
		progress = 0;
		return messenger.getBinder();
	}

	/**
	 * 下载
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// Missing extras end the job with nothing done and the failed flag left as it was.
		if (intent == null || intent.getExtras() == null) {
			LogUtil.d(TAG, "Download Service intent illegal");
			return;
		}
		// With no network, the job shows a toast and ends. It sets no failure flag and posts no
		// notification.
		if(!DensityUtil2.isNetworkAvailable(DownloadService.this)){
			showToast(getString(R.string.appupdate_download_network_error));
			return;
		}
		Bundle bundle = intent.getExtras();
		String urlPath = bundle.getString("DOWNLOAD_URL");
		fileType = bundle.getInt("DOWNLOAD_FILE_TYPE");
		String filePath = bundle.getString("DOWNLOAD_FILE_PATH");
		String fileName = bundle.getString("DOWNLOAD_FILE_NAME");
		if (TextUtils.isEmpty(fileName)) {
			fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1, urlPath.length());
		}
		if (TextUtils.isEmpty(filePath)) {
			filePath = StorageUtils.getCacheDirectory(this).getAbsolutePath();
		}
		// The file is created before the download starts. It may be null if creation fails, and
		// downloadFile then treats the download as failed.
		targetFile = createTargetFile(filePath, fileName);
		fileMd5 = bundle.getString("DOWNLOAD_FILE_MD5");
		showNotification = bundle.getBoolean("DOWNLOAD_SHOW_NOTIFICATION");
		String title = bundle.getString("DOWNLOAD_SHOW_NOTIFICATION_TITLE");
		notificationFailureMsg = bundle.getString("DOWNLOAD_SHOW_NOTIFICATION_MSG_FAILURE");
		notificationSuccessMsg = bundle.getString("DOWNLOAD_SHOW_NOTIFICATION_MSG_SUCCESSE");
		showToast = bundle.getBoolean("DOWNLOAD_SHOW_TOAST");
		toastFailureMsg = bundle.getString("DOWNLOAD_SHOW_TOAST_MSG_FAILURE");
		toastSuccessMsg = bundle.getString("DOWNLOAD_SHOW_TOAST_MSG_SUCCESSE");
		LogUtil.e(TAG, "url: "+urlPath + ", fileType: "+fileType+ ", filePath: "+filePath+ ", fileName: "+fileName
				+ ", isShowNotification: "+showNotification+ ", isShowToast: "+showToast+ ", notificationTitle: "+title
				+ ", mNotificationFailureMsg: "+notificationFailureMsg+ ", mNotificationSuccessMsg: "+notificationSuccessMsg);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The builder is set to alert only once because it is rebuilt and shown again on every
		// percentage change.
		notificationBuilder = new AppNotification.Builder(this, notificationManager, "updateChannelId", getString(R.string.appupdate_update_app_notification), getApplicationInfo().icon).setOnlyAlertOnce(true);
		setNotificationTitle(fileType, showNotification, title);
		// Reset for each job because the static flag outlives previous downloads.
		failed = false;
		onDownloadResult(downloadFile(urlPath));
	}

	/**
	 * The title is applied only when notifications are on. An empty title falls back to the APK
	 * title for type 0 and to a generic title for any other type.
	 */
	private void setNotificationTitle(int fileType, boolean isShowNotification, String title) {
		if (isShowNotification) {
			if (TextUtils.isEmpty(title)) {
				title = getString(getDefaultTitleRes(fileType));
			}
			notificationBuilder.setContentTitle(title);
		}
	}

	/**
	 * Intent addressed to EmptyReceiver, used as the download notification's content intent.
	 */
	private Intent createEmptyIntent() {
		Intent intent = new Intent();
		intent.setAction("com.belrofen.step.lib.EMPTY_RECEIVER");
		intent.setClass(DownloadService.this, EmptyReceiver.class);
		return intent;
	}

	/**
	 * The percentage is stored for ProgressHandler even when notifications are off. With
	 * notifications on, it also updates the text and a 0–100 progress bar.
	 */
	private void updateProgress(boolean isShowNotification, int progress) {
		DownloadService.progress = progress;
		if (isShowNotification) {
			notificationBuilder.setContentText(getString(R.string.appupdate_download_progress, progress)).setProgress(100, progress, false);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, createEmptyIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
			notificationBuilder.setContentIntent(pendingIntent);
			notification = notificationBuilder.build();
			notification.show(0, "", "");
		}
	}

	/**
	 * Free space is available blocks times block size on the external storage root, whatever
	 * folder the target is in. For example, 1000 blocks × 4096 bytes gives 4,096,000 bytes.
	 */
	private long getAvailableStorage() {
		File rootFile = Environment.getExternalStorageDirectory();
		StatFs statFs = new StatFs(rootFile.getPath());
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * Missing folders and an empty file are created up front. The result is null only if an
	 * exception occurs before the File object is built; a failed createNewFile after that still
	 * returns the File.
	 */
	private File createTargetFile(String filePath, String fileName) {
		File file = null;
		try {
			File targetFolder = new File(filePath);
			if(!targetFolder.exists()){
				targetFolder.mkdirs();
			}
			file = new File(targetFolder, fileName);
			if(!file.exists()){
				file.createNewFile();
			}
		} catch (Exception e) {
			LogUtil.d(TAG, "create file fail");
		}
		return file;
	}
	
	private int getDefaultTitleRes(int fileType){
		int resId = 0;
		if(fileType == 0){
			resId = R.string.appupdate_download_notification_apk_title;
		}else{
			resId = R.string.appupdate_download_notification_default_title;
		}
		return resId;
	}
	
	/**
	 * With notifications on, the text is set to success and all of the app's notifications are
	 * cancelled. Only type 0 (APK) goes on to installation.
	 */
	private void onDownloadFinished(File file, int fileType, boolean isShowNotification, boolean isShowToast){
		if(isShowNotification){
			notificationBuilder.setContentText(getString(R.string.appupdate_download_success)).setProgress(0, 0, false);
			notificationManager.cancelAll();
		}
		if(fileType == 0){
			onApkReady(file, isShowNotification, isShowToast);
		}
	}
	
	private void onApkReady(File file, final boolean isShowNotification, final boolean isShowToast){
		// The UpdateUtil.upgrading flag is cleared before the installer is launched.
		UpdateUtil.upgrading = false;
		installUpdate(file);
	}
	
	private void installUpdate(File targetFile){
		if(targetFile != null){
			UpdateUtil.installApk(DownloadService.this, targetFile);
		}
	}
	
	/**
	 * Toasts are posted to the main-thread handler because onHandleIntent runs on a worker thread.
	 */
	private void showToast(final String msg){
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil2.getInstance(DownloadService.this).show(msg);
			}
		});
	}

	// 下载
	private boolean downloadFile(String url) {
		// Returns true only when the whole stream has been written to targetFile. It returns false
		// when storage is short, the target is null, or any exception occurs; an exception also
		// clears UpdateUtil.upgrading.
		boolean result = false;
		InputStream is = null;
		FileOutputStream bos = null;
		HttpURLConnection connection;
		URL urlGet;
		try {
			urlGet = new URL(url);
			// The scheme is matched case-insensitively. HTTPS connections additionally get
			// AppConfig2's SSL settings.
			if (url.toLowerCase().startsWith("http:")) {
				connection = (HttpURLConnection) HttpInstrumentation.openConnection(urlGet.openConnection());
			} else if (url.toLowerCase().startsWith("https:")) {
				connection = (HttpsURLConnection) HttpInstrumentation.openConnection(urlGet.openConnection());
				HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
				AppConfig2.applySslConfig(null, httpsURLConnection);
			} else {
				connection = null;
			}
			connection.setRequestMethod("GET");
			connection.setDoOutput(false);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			// Requesting the identity encoding asks for an uncompressed body, so the
			// Content-Length matches the bytes actually read.
			connection.setRequestProperty("Accept-Encoding", "identity");
			// 获取文件大小，如果小于手机内存就下载
			long totalSize = connection.getContentLength();
			long availableStorage = getAvailableStorage();
			// A server that sends no length yields -1. That passes this check and turns off
			// progress reporting in the loop below.
			if (totalSize > availableStorage) {
				ToastUtil2.getInstance(this).show(R.string.appupdate_mobile_storage_space);
				return result;
			}
			showToast(getString(R.string.app_upgrade_download));
			long fileSize = 0;
			int last = 0;
			byte[] buffer = new byte[10 * 1024];
			is = connection.getInputStream();
			int size;
			connection.connect();
			if(targetFile != null){
				bos = new FileOutputStream(targetFile);
				while ((size = is.read(buffer)) != -1) {
					fileSize += size;
					bos.write(buffer, 0, size);
					if (totalSize > 0) {
						// For example, 512,000 of 2,048,000 bytes gives 25. The notification and
						// shared progress change only when this whole percentage changes.
						int temp = (int) (fileSize * 100 / totalSize);
						if (temp != last) {
							updateProgress(showNotification, temp);
						}
						last = temp;
					}
				}
				result = true;
			}else{
				LogUtil.d(TAG, "DownloadServcie create file fail");
			}
		} catch (Exception e) {
			UpdateUtil.upgrading = false;
			e.printStackTrace();
		} finally {
			// Both streams are closed whether the download succeeded or threw.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * Success needs a completed download and, when an MD5 was supplied, a matching checksum. An
	 * empty MD5 skips verification.
	 */
	private void onDownloadResult(boolean result) {
		if(result){
			if(TextUtils.isEmpty(fileMd5) || DensityUtil2.checkFileMd5(targetFile, fileMd5)){
				onDownloadSuccess();
			}else{
				onDownloadFailure();
			}
		}else{
			onDownloadFailure();
		}
	}
	
	private void onDownloadSuccess(){
		// Installation is started before the success toast and notification text are shown.
		onDownloadFinished(targetFile, fileType, showNotification, showToast);
		if(showToast && !TextUtils.isEmpty(toastSuccessMsg)){
			ToastUtil2.getInstance(this).show(toastSuccessMsg);
		}
		if(showNotification && !TextUtils.isEmpty(notificationSuccessMsg)){
			notificationBuilder.setContentText(notificationSuccessMsg);
			notification = notificationBuilder.build();
			notification.show(0, "", "");
		}
	}
	
	private void onDownloadFailure(){
		// Setting the static flag makes polling clients receive message 3 from then on.
		failed = true;
		if(showToast && !TextUtils.isEmpty(toastFailureMsg)){
			ToastUtil2.getInstance(this).show(toastFailureMsg);
		}
		if(showNotification && !TextUtils.isEmpty(notificationFailureMsg)){
			if(notificationBuilder == null){
				notificationBuilder = new AppNotification.Builder(this, notificationManager, "updateChannelId", getString(R.string.appupdate_update_app_notification), getApplicationInfo().icon);
			}
			notificationBuilder.setContentText(notificationFailureMsg);
			notification = notificationBuilder.build();
			notification.show(0, "", "");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
