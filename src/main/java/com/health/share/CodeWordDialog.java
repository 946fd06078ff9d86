/*
 * Shows a popup for a parsed clipboard code word, filling its image, description, confirm label
 * and close label from the bean and recoloring each label from its tone string when that string
 * can be read. Showing the popup also clears the clipboard and sends an exposure report. Confirm
 * reports a click, passes 2 to the callback, opens the bean's redirect URI when one is set, and
 * dismisses. The close button and a cancel each report a close click and pass 1. The dialog field
 * carries the shown dialog from show() to the listeners and to dismiss().
 */
package com.health.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.health.share.bean.CodeWordParseNewBean;
import com.health.share.callback.ShareCallback;
import com.health.share.util.ClipboardUtil;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ReportUtils;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class CodeWordDialog {

	/**
	 * Last dialog created by show(), null before the first call. The listeners read this field
	 * rather than a local, so after a second show() on the same instance they close the newer
	 * dialog.
	 */
	private Dialog dialog;

	public void show(Context context, CodeWordParseNewBean codeWordParseNewBean, ShareCallback callback) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.share_dialog_code_parsee, null, false);
		ImageView ivCodePic = contentView.findViewById(R.id.iv_code_pic);
		TextView tvContent = contentView.findViewById(R.id.tv_desc);
		TextView tvGo = contentView.findViewById(R.id.tv_go);
		TextView tvClose = contentView.findViewById(R.id.tv_close);
		String backgroundImg = codeWordParseNewBean.getBackgroundImg();
		// A null or empty URL is replaced by an empty string, so the loader never receives null.
		ImageLoader.getInstance().loadRoundedImageSized(!TextUtils.isEmpty(backgroundImg) ? backgroundImg : "",
				ivCodePic, R.drawable.shape_code_pic_bg, 6);
		tvContent.setText(codeWordParseNewBean.getShareContent());
		applyTextColor(tvContent, codeWordParseNewBean.getShareContentTone());
		tvGo.setText(codeWordParseNewBean.getButtonContent());
		applyTextColor(tvGo, codeWordParseNewBean.getButtonContentTone());
		tvClose.setText(codeWordParseNewBean.getBottomContent());
		applyTextColor(tvClose, codeWordParseNewBean.getBottomContentTone());
		// The field must be set here, before the listeners are attached, because they and the
		// setOnCancelListener call below all go through it.
		dialog = DialogFactory.getInstance().showViewDialog(context, contentView);
		// Clearing the clipboard once the popup is up means the code word that produced it is gone
		// by the next clipboard check.
		ClipboardUtil.clearClipboard(context.getApplicationContext());
		reportViewEvent(codeWordParseNewBean);
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, CodeWordDialog.class);
				reportCloseClick(codeWordParseNewBean);
				if (callback != null) {
					// 1 matches the result CodeWordParseManager sends when no popup is shown; only
					// the confirm button sends 2.
					callback.onResult(1);
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		tvGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, CodeWordDialog.class);
				reportConfirmClick(codeWordParseNewBean);
				if (callback != null) {
					callback.onResult(2);
				}
				String redirectUrl = codeWordParseNewBean.getRedirectUrl();
				// An empty URL skips only the navigation; the report, the callback and the dismiss
				// still run. A non-empty URL is parsed and handed to the router's AppProvider
				// service.
				if (!TextUtils.isEmpty(redirectUrl)) {
					com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class)
							.openUri(Uri.parse(redirectUrl));
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		// A cancel, such as a back press, already closes the dialog, so this path only reports and
		// calls back with 1. dismiss() from the buttons does not fire it, so a button close is
		// never reported twice.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				reportCloseClick(codeWordParseNewBean);
				if (callback != null) {
					callback.onResult(1);
				}
			}
		});
	}

	/**
	 * @description: 点击确定事件
	 */
	private void reportConfirmClick(CodeWordParseNewBean bean) {
		// Builds the same five properties from the bean as reportCloseClick and reportViewEvent,
		// under the confirm event name, then sends a separate click report with no extra
		// parameters.
		SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
		propertiesBuilder.putString("image", bean.getBackgroundImg());
		propertiesBuilder.putString("clipboard_text", bean.getShareContent());
		propertiesBuilder.putString("text", bean.getButtonContent());
		propertiesBuilder.putString("close_text", bean.getBottomContent());
		propertiesBuilder.putString("router_url", bean.getRedirectUrl());
		SensorsTracker.getInstance().track("click_clipboard", propertiesBuilder);
		ReportUtils.reportClickEvent("password_popup_ok", new String[0]);
	}

	/**
	 * @description: 点击关闭事件
	 */
	private void reportCloseClick(CodeWordParseNewBean bean) {
		// Shared by the close button and the cancel listener, so both kinds of close produce
		// identical reports.
		SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
		propertiesBuilder.putString("image", bean.getBackgroundImg());
		propertiesBuilder.putString("clipboard_text", bean.getShareContent());
		propertiesBuilder.putString("text", bean.getButtonContent());
		propertiesBuilder.putString("close_text", bean.getBottomContent());
		propertiesBuilder.putString("router_url", bean.getRedirectUrl());
		SensorsTracker.getInstance().track("click_close_clipboard", propertiesBuilder);
		ReportUtils.reportClickEvent("password_popup_close", new String[0]);
	}

	/**
	 * @description: 弹窗曝光事件
	 */
	private void reportViewEvent(CodeWordParseNewBean bean) {
		SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
		propertiesBuilder.putString("image", bean.getBackgroundImg());
		propertiesBuilder.putString("clipboard_text", bean.getShareContent());
		propertiesBuilder.putString("text", bean.getButtonContent());
		propertiesBuilder.putString("close_text", bean.getBottomContent());
		propertiesBuilder.putString("router_url", bean.getRedirectUrl());
		SensorsTracker.getInstance().track("view_clipboard", propertiesBuilder);
		ReportUtils.reportShowEvent("password_popup");
	}

	/**
	 * Does nothing if show() has not run or the dialog is already closed. CodeWordParseManager
	 * calls it before reusing this instance for a new popup.
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * @description: 设置文字颜色，颜色值无法解析时忽略
	 */
	private void applyTextColor(TextView textView, String color) {
		// A null view or an empty tone keeps the color set by the layout.
		if (textView == null || TextUtils.isEmpty(color)) {
			return;
		}
		// Color.parseColor throws IllegalArgumentException for text it cannot read. For example,
		// "#FF5500" is applied, while "FF5500" without the hash throws, is logged and leaves the
		// color unchanged.
		try {
			textView.setTextColor(Color.parseColor(color));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
