/*
 * A single shared manager checks the clipboard for a share code word and, when parsing is needed,
 * shows the presenter's result in a CodeWordDialog. checkClipboard leads to handleClipboard, which
 * ends with result 1 on an empty clipboard or a pending scheme-jump flag. Otherwise it goes on to
 * parseClipboard, which sends the text to a new presenter. The dialog and the latest presenter are
 * kept in fields, so a new popup replaces the old one and release() can stop the presenter.
 */
package com.health.share;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.health.share.bean.CodeWordParseNewBean;
import com.health.share.callback.ShareCallback;
import com.health.share.util.ClipboardUtil;
import com.health.share.util.CodeWordParser;
import com.health.share.presenter.CodeWordParsePresenterImpl;
import com.health.share.presenter.CodeWordParseContract;
import com.health.sp.AppPrefs;
import com.cylevo.util.LogUtil;

public class CodeWordParseManager {

	private CodeWordDialog codeWordDialog;
	private CodeWordParseContract.Presenter presenter;

	/**
	 * INSTANCE is built on the first getInstance() call, when the JVM initialises Holder; class
	 * initialisation runs only once.
	 */
	private static class Holder {
		private static final CodeWordParseManager INSTANCE = new CodeWordParseManager();
	}

	private CodeWordParseManager() {
	}

	public static CodeWordParseManager getInstance() {
		return Holder.INSTANCE;
	}


	public void checkClipboard(Context context, ShareCallback callback) {
		// From Android 10, only the focused app may read the clipboard, so the read is posted to
		// the decor view to run after the window is attached. The context must then be an
		// Activity, and a null one means no read and no callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (null != context) {
				Activity activity = (Activity) context;
				activity.getWindow().getDecorView().post(new Runnable() {
					@Override
					public void run() {
						handleClipboard(context, callback);
					}
				});
			}
		} else {
			handleClipboard(context, callback);
		}
	}

	/**
	 * @description: 剪切板为空时直接回调；scheme跳转过则清空剪切板；否则走口令解析
	 */
	private void handleClipboard(final Context context, ShareCallback callback) {
		LogUtil.e("CODE_WORD_PARSE", "...clearOrOpenCodeWord...");
		String clipContent = ClipboardUtil.getClipboardText(context);
		if (TextUtils.isEmpty(clipContent)) {
			LogUtil.e("CODE_WORD_PARSE", "剪切板内容为空 不走清空也不走口令");
			if (callback != null) {
				callback.onResult(1);
			}
			return;
		}
		// The flag is consumed here: the clipboard is cleared and the flag reset, so only the
		// first check after a scheme launch skips parsing.
		if (AppPrefs.isSchemeJumped()) {
			LogUtil.e("CODE_WORD_PARSE", "清除剪切板,不走口令");
			ClipboardUtil.clearClipboard(context);
			LogUtil.e("CODE_WORD_PARSE", "setSchemeJumped false clear...");
			AppPrefs.setSchemeJumped(false);
			if (callback != null) {
				callback.onResult(1);
			}
		} else {
			LogUtil.e("CODE_WORD_PARSE", "走剪切板判断逻辑");
			parseClipboard(context, callback);
		}
	}

	/**
	 * @description: 解析剪切板口令，解析成功时弹出口令弹窗
	 */
	private void parseClipboard(final Context context, ShareCallback callback) {
		String clipContent = ClipboardUtil.getClipboardText(context.getApplicationContext());
		LogUtil.e("CODE_WORD_PARSE", "CodeWordParseManager clipContent:" + clipContent);
		// A true result ends the flow with 1 and no request; only text it rejects goes on to the
		// presenter.
		if (CodeWordParser.isValidCodeWord(clipContent)) {
			if (callback != null) {
				callback.onResult(1);
			}
			LogUtil.e("CODE_WORD_PARSE", "CodeWordParseManager do not parse");
			LogUtil.e("CODE_WORD_PARSE", "------------------------------------------------");
			return;
		}
		LogUtil.e("CODE_WORD_PARSE", "CodeWordParseManager parse next...");
		LogUtil.e("CODE_WORD_PARSE", "------------------------------------------------");
		requestParse(context, clipContent, new CodeWordParseContract.View2() {
			@Override
			public void showLoadingView() {

			}

			@Override
			public void hideLoadingView() {

			}

			@Override
			public void showCodeWord(CodeWordParseNewBean codeWordParseNewBean) {
				// A null bean shows nothing and calls back nothing.
				if (codeWordParseNewBean == null) {
					return;
				}
				// One dialog object is reused; an open popup is closed before the next one is
				// shown.
				if (codeWordDialog == null) {
					codeWordDialog = new CodeWordDialog();
				} else {
					codeWordDialog.dismiss();
				}
				codeWordDialog.show(context, codeWordParseNewBean, callback);
			}

			@Override
			public void showError() {
				if (callback != null) {
					callback.onResult(1);
				}
			}
		});
	}

	/**
	 * @description: 创建presenter并发起口令解析
	 */
	private void requestParse(Context context, String clipContent, CodeWordParseContract.View2 view) {
		// Each request makes a new presenter and replaces the field, so release() only destroys
		// the latest one.
		presenter = new CodeWordParsePresenterImpl(context.getApplicationContext(), null);
		presenter.parseCodeWord(clipContent, view);
	}


	/**
	 * context is not read, and nothing happens when no request has been made.
	 */
	public void release(Context context) {
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

}
