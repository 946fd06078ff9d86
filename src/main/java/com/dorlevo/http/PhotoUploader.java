/*
 * Wraps UploadClient to send running files as multipart uploads against RunningUploadPhotoApi, in
 * three forms. These are one data file under the key runningFile, one photo under runningPhoto, or
 * several files under both keys. Each method takes the API method name from the URL's last path
 * segment and builds an UploadSingleItem. It then adapts UploadClient's listener to the caller's
 * BaseCallback, BaseErrorListener and BaseStateListener. One instance is shared through
 * getInstance.
 */
package com.dorlevo.http;

import android.app.Application;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.support.http.networkhandler.BaseErrorListener;
import com.android.support.http.networkhandler.BaseStateListener;
import com.pa.uploadfile.callback.UploadListener;
import com.pa.uploadfile.client.UploadClient;
import com.pa.uploadfile.task.UploadSingleItem;
import com.cylevo.callback.BaseCallback;
import com.cylevo.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoUploader {
	private Application application;
	private static PhotoUploader instance;

	/**
	 * Lazily creates the shared instance with double-checked locking. Later calls ignore their
	 * argument and return the instance built from the first Application passed in.
	 */
	public static PhotoUploader getInstance(Application application) {
		if (instance == null) {
			synchronized (PhotoUploader.class) {
				if (instance == null) {
					instance = new PhotoUploader(application);
				}

			}
		}

		return instance;
	}

	private PhotoUploader(Application application) {
		this.application = application;
	}

	/**
	 * 上传单个运动文件
	 */
	public void uploadRunFile(String uploadUrl, final BaseCallback handler, final BaseErrorListener errorListener, final BaseStateListener
			stateListener, List<File> files, Map<String, String> params) {
		// Default method name, which stays in place if Uri.parse throws. Example: a URL ending in
		// "parkRun/run/uploadRunData.json" has the last segment "uploadRunData.json", and
		// splitting on the dot leaves "uploadRunData", the name of a RunningUploadPhotoApi method.
		String runPhotoMethod = "imageUpload";
		try {
			runPhotoMethod = Uri.parse(uploadUrl).getLastPathSegment();
			runPhotoMethod = runPhotoMethod.split("\\.")[0];
		} catch (Exception e) {
		}
		UploadSingleItem uploadSingleItem = new UploadSingleItem();
		uploadSingleItem.setzClass(RunningUploadPhotoApi.class);
		uploadSingleItem.setStringMethod(runPhotoMethod);
		uploadSingleItem.setStringKey("runningFile");
		uploadSingleItem.setParamMap(params);
		// Only the first file is sent, and the list must not be empty or get(0) throws.
		uploadSingleItem.setFile(files.get(0));
		UploadClient<JSONObject> uploadClient = new UploadClient<>();
		uploadClient.uploadSingle(uploadSingleItem, new UploadListener<JSONObject>() {
			@Override
			public void onProgress(int progress) {
				LogUtil.info("progress : " + progress);
				if (stateListener != null) {
					// Upload progress is forwarded as the current value, with the total fixed at
					// 0.
					stateListener.onProgress(0,progress);
				}
			}

			@Override
			public void onSuccess(JSONObject jsonObject) {
				//假装调用onResponse成功
				if (handler != null) {
					// The JSON result is turned back into a string so the caller's BaseCallback
					// can parse it the same way as a normal response body.
					handler.handleBody(JSON.toJSONString(jsonObject));
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				if (errorListener != null) {
					// Failures are passed on with error code 0, no headers and the original
					// throwable.
					errorListener.onFailure(0, null, throwable);
				}
			}
		});

	}

	/**
	 * 上传运动图片与轨迹
	 */
	public void uploadRunFiles(String uploadUrl, final BaseCallback handler,final BaseErrorListener errorListener, final BaseStateListener
			stateListener, List<File> files, Map<String, String> params) {

		String runPhotoMethod = "imageUpload";
		try {
			runPhotoMethod = Uri.parse(uploadUrl).getLastPathSegment();
			runPhotoMethod = runPhotoMethod.split("\\.")[0];
		} catch (Exception e) {
		}
		UploadSingleItem uploadSingleItem = new UploadSingleItem();
		uploadSingleItem.setzClass(RunningUploadPhotoApi.class);
		uploadSingleItem.setStringMethod(runPhotoMethod);
		uploadSingleItem.setParamMap(params);
		// Keys and files are passed as parallel lists, runningPhoto first and then runningFile.
		// This matches RunningUploadClient, which adds the snapshot before the trace file.
		List<String> keys = new ArrayList<String>();
		keys.add("runningPhoto");
		keys.add("runningFile");
		uploadSingleItem.setStringKeys(keys);
		uploadSingleItem.setFiles(files);
		UploadClient<JSONObject> uploadClient = new UploadClient<>();
		uploadClient.uploadMultiple(uploadSingleItem, new UploadListener<JSONObject>() {
					@Override
					public void onProgress(int progress) {
						LogUtil.info("progress : " + progress);
						if (stateListener != null) {
							stateListener.onProgress(0,progress);
						}
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						//假装调用onResponse成功
						if (handler != null) {
							handler.handleBody(JSON.toJSONString(jsonObject));
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						if (errorListener != null) {
							errorListener.onFailure(0, null, throwable);
						}
					}
				});


	}

	/**
	 * 上传运动图片
	 */
	public void uploadRunPhoto(String uploadUrl, final BaseCallback handler,final BaseErrorListener errorListener, final
	BaseStateListener stateListener, List<File> files, Map<String, String> params) {
		// Same flow as uploadRunFile, except the single file goes under the key runningPhoto.
		String runPhotoMethod = "imageUpload";
		try {
			Uri uri = Uri.parse(uploadUrl);
			runPhotoMethod = uri.getLastPathSegment();
			runPhotoMethod = runPhotoMethod.split("\\.")[0];
		} catch (Exception e) {
		}
		UploadSingleItem uploadSingleItem = new UploadSingleItem();
		uploadSingleItem.setzClass(RunningUploadPhotoApi.class);
		uploadSingleItem.setStringMethod(runPhotoMethod);
		uploadSingleItem.setStringKey("runningPhoto");
		uploadSingleItem.setParamMap(params);
		uploadSingleItem.setFile(files.get(0));
		UploadClient<JSONObject> uploadClient = new UploadClient<>();
		uploadClient.uploadSingle(uploadSingleItem, new UploadListener<JSONObject>() {
			@Override
			public void onProgress(int progress) {
				LogUtil.info("progress : " + progress);
				if (stateListener != null) {
					stateListener.onProgress(0,progress);
				}
			}

			@Override
			public void onSuccess(JSONObject jsonObject) {
				//假装调用onResponse成功
				if (handler != null) {
					handler.handleBody(JSON.toJSONString(jsonObject));
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				if (errorListener != null) {
					errorListener.onFailure(0, null, throwable);
				}
			}
		});

	}
}
