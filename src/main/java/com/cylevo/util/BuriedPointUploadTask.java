/*
 * Uploads a pair of activity log files in the background and then removes them locally when the
 * upload counts as successful. The first execute() argument is the path of the file that is sent,
 * and the second is a further path that is deleted along with it. doInBackground hands both to
 * uploadInBackground, which builds an UploadSingleItem and runs it through UploadClient; the
 * listener writes the outcome into the shared uploadResult field. onPostExecute then checks that
 * string, together with any recorded exception, and either deletes the files and logs the result
 * or logs an error.
 */
package com.cylevo.util;

import android.os.AsyncTask;

import com.bradavik.api.InsuranceApi;
import com.pa.health.lib.statistics.LogFileWriter;
import com.pa.network.bean.ResultException;
import com.pa.uploadfile.callback.UploadListener;
import com.pa.uploadfile.client.UploadClient;
import com.pa.uploadfile.task.UploadSingleItem;
import com.cylevo.bean.EmptyBean;
import com.cylevo.util.httpapi.FileUploadApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for uploading activity logs.
 */
public class BuriedPointUploadTask extends AsyncTask<String, Void, String> {

	private final static String TAG = BuriedPointUploadTask.class.getSimpleName();

	public interface ResultCallback2 {
		/**
		 * Called when uploading is done.
		 */
		void onResult(String result);
	}

	/**
	 * Every branch of handleUploadResult calls this with null, so the caller learns only that the
	 * upload finished, not whether it succeeded.
	 */
	private final ResultCallback2 callback;
	/**
	 * Set only when the background work throws and the task was not cancelled; any non-null value
	 * sends handleUploadResult down the error path.
	 */
	private Exception exception;
	/**
	 * The first argument is the file path that is uploaded; both this and pageIdSecond are passed
	 * to LogFileWriter.deleteFile once the upload counts as successful.
	 */
	private String pageIdFirst;
	private String pageIdSecond;
	/**
	 * Starts empty and changes only in the listener's success paths; uploadFile returns whatever
	 * the field holds at the moment upload() returns.
	 */
	private String uploadResult = "";

	public BuriedPointUploadTask(ResultCallback2 callback) {
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		return uploadInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleUploadResult(result);
	}

	protected String uploadInBackground(String... params) {
		// With fewer than two arguments nothing is uploaded, and the null result makes
		// handleUploadResult report an error.
		if (params == null || params.length < 2) {
			return null;
		} else {
			String result = null;
			try {
				pageIdFirst = params[0];
				pageIdSecond = params[1];
				File file = new File(pageIdFirst);
				result = uploadFile(file);
			} catch (Exception e) {
				// We defer the error reporting.
				if (!isCancelled()) {
					exception = e;
				}
			}
			return result;
		}
	}

	protected String uploadFile(File file) throws Exception {
		if (!file.exists()) {
			// A missing file gives a non-null message string, not null, so handleUploadResult
			// passes it to InsuranceApi.isSuccess.
			return "Error while upload file";
		}


		Map<String, String> paramMap = new HashMap<>();
		// The request carries one form field, platform "2", and names the API interface, the
		// method and the multipart key under which the file is sent.
		paramMap.put("platform", "2");
		UploadSingleItem singleItem = new UploadSingleItem();
		singleItem.setzClass(FileUploadApi.class);
		singleItem.setStringMethod("appBuriedPoint");
		singleItem.setStringKey("buriedPointMultipartFile");
		singleItem.setParamMap(paramMap);
		singleItem.setFile(file);

		UploadClient<EmptyBean> uploadClient = new UploadClient<>();
		uploadClient.upload(singleItem, new UploadListener<EmptyBean>() {

			@Override
			public void onProgress(int progress) {
				//进度接口
				LogUtil.logMessage("progress : " + progress);
			}

			@Override
			public void onSuccess(EmptyBean vo) {
				//成功
				LogUtil.logMessage("onSuccess : " + vo);
				//当做上传成功处理
				uploadResult = "{\"code\":1,\"msg\":\"成功\",\"data\":null}";
				LogFileWriter.deleteFile(pageIdFirst);
				LogFileWriter.deleteFile(pageIdSecond);

			}

			@Override
			public void onFailure(Throwable throwable) {
				//失败
				if (throwable instanceof ResultException) {
					ResultException resultException = (ResultException) throwable;
					LogUtil.logMessage("onFailure : " + throwable.getMessage());
					//成功
					if ("1".equals(resultException.getErrCode())) {
						uploadResult = "{\"code\":1,\"msg\":\"成功\",\"data\":null}";
						LogFileWriter.deleteFile(pageIdFirst);
						LogFileWriter.deleteFile(pageIdSecond);

					}
				}
			}

		});

		return uploadResult;
	}

	protected void handleUploadResult(String result) {
		// When isSuccess accepts the result, the two files are passed to deleteFile again, even if
		// the listener already deleted them.
		if (result != null && exception == null) {
			// 只有返回值为success时，才可以理解为上传成功，才清除对应的日志文件
			if (InsuranceApi.isSuccess(result)) {
				LogFileWriter.deleteFile(pageIdFirst);
				LogFileWriter.deleteFile(pageIdSecond);
				callback.onResult(null);
				logUploadResult(result);
			} else {
				callback.onResult(null);
				reportError();
			}
		} else {
			callback.onResult(null);
			reportError();
		}
	}

	protected void reportError() {
		if (exception == null) {
			LogUtil.logWithTag(TAG, "Error sending data.");
		} else {
			LogUtil.logWithTag(TAG, "Error sending data." + exception.getMessage());
		}
	}

	protected void logUploadResult(String result) {
		LogUtil.printWithTag(TAG, result);
	}
}
