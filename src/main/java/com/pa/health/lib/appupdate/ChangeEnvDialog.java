/*
 * Activity that picks which backend the app talks to. Codes 0–3 and 6 are staging servers, 4 is
 * production, and 5 is a custom address typed into the edit box. On open, it restores the saved
 * code, reapplies it through saveEnv, checks the matching radio button and shows that code's
 * address. The right button only confirms through the static listener. The left button validates
 * the address, persists the choice, kills background processes and rebuilds the network layer with
 * the new base URL.
 */
package com.pa.health.lib.appupdate;

import android.app.ActivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.config.AppInitializer;
import com.base.config.HttpConfig;
import com.base.nethelper.HeaderInterceptor;
import com.base.nethelper.HttpLoggingInterceptor;
import com.base.nethelper.SecurityInterceptor;
import com.base.widget.CommonConfig;
import com.health.sp.AppPrefs;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class ChangeEnvDialog extends BaseActivity{

	/**
	 * Static so the caller can set it before starting the activity. onDestroy clears it, so it has
	 * to be set again for each launch.
	 */
	public static UpdateUtil.EnvChooseListener sOnEnvChooseListener;
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appupdate_dialog_chang_env);
		final EditText addressEdit = (EditText)findViewById(R.id.address);
		int saveEnvCode = getSavedEnvType();
		// Reapplies the saved environment to AppConfig2 and the preferences on every open. The
		// stored custom URL is passed only for code 5; other codes resolve their URL from the code
		// inside saveEnv.
		saveEnv(saveEnvCode, saveEnvCode == 5 ? AppPrefs.getBackstageTestUrl() : null);
		int defaultCheckedId = getButtonIdForEnv(saveEnvCode);
		final RadioGroup envRatioGroup = (RadioGroup) findViewById(R.id.env_ratio_group);
		// When the layout has no view for the saved code's button id, the radio check falls back
		// to view id 1.
		if(envRatioGroup.findViewById(defaultCheckedId) == null){
			defaultCheckedId = 1;
		}
		envRatioGroup.check(defaultCheckedId);
		updateAddressView(addressEdit, saveEnvCode);
		envRatioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Changing the selection only refreshes the address box. Nothing is saved until
				// the left button is pressed.
				int envCode = getEnvForButtonId(checkedId);
				updateAddressView(addressEdit, envCode);
			}
		});
		findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*** CrashTrail Instrumented code start ***/ CrashTrail.getInstance().onClickEventEnter(v,ChangeEnvDialog.class);/*** CrashTrail Instrumented code end ***/
				// Confirms and closes without touching any environment setting.
				callEnvChosen(sOnEnvChooseListener);
				finish();
			}
		});
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*** CrashTrail Instrumented code start ***/ CrashTrail.getInstance().onClickEventEnter(v,ChangeEnvDialog.class);/*** CrashTrail Instrumented code end ***/
				Uri parse = Uri.parse(addressEdit.getText().toString().trim());
				if (parse.getHost() == null || HttpUrl.parse(addressEdit.getText().toString().trim()) == null) {
					ToastUtil2.getInstance().show(R.string.appupdate_toast_error_services_address1);
				} else if (!addressEdit.getText().toString().trim().endsWith("/")) {
					ToastUtil2.getInstance().show(R.string.appupdate_toast_error_services_address);
				} else {
					// The current environment is derived from the live config rather than the
					// saved index. This lets switchEnv detect that nothing changed.
					int currentEnvType = getCurrentEnvIndex();
					int checkedId = envRatioGroup.getCheckedRadioButtonId();
					int envCode = getEnvForButtonId(checkedId);
					switchEnv(currentEnvType, envCode, addressEdit.getText().toString().trim(), sOnEnvChooseListener);
					// Runs after switchEnv, so any config it saved is in place before the HTTP
					// client is rebuilt.
					initNetwork(getEnvForButtonId(checkedId), addressEdit.getText().toString());
					finish();
				}
			}
		});

		((EditText)findViewById(R.id.et_android_id)).setText(DensityUtil2.getDeviceId(mContext));
	}

	// 5: 自定义地址, 4: 生产环境, 其余为测试环境
	private int getCurrentEnvIndex(){
		if(AppPrefs.isBackstageTestUrlEnabled()){
			return 5;
		}
		if (AppConfig2.isStaging()) {
			// The stg5 URL maps to code 6 because 5 is reserved for the custom address. Any
			// unrecognised staging URL falls back to 0.
			String url = AppConfig2.getApiUrl(AppConfig2.isStaging());
			if(TextUtils.equals(url, AppConfig2.testServerUrl)){
				return 0;
			}else if(TextUtils.equals(url, AppConfig2.stg1ServerUrl)){
				return 1;
			}else if(TextUtils.equals(url, AppConfig2.stg2ServerUrl)){
				return 2;
			}else if(TextUtils.equals(url, AppConfig2.stg3ServerUrl)){
				return 3;
			}else if(TextUtils.equals(url, AppConfig2.stg5ServerUrl)){
				return 6;
			}
			return 0;
		} else {
			return 4;
		}
	}
	
	/**
	 * Code 5 enables the custom URL flag and stores the URL. Codes 0–3 and 6 turn staging on and
	 * set the base URL, looking it up by code when none is given. Any other code, including 4,
	 * turns staging off. Every code except 5 clears the custom URL flag.
	 */
	private void saveEnv(int envCode, String url){
		if(envCode == 5){
			AppPrefs.setBackstageTestUrlEnabled(mContext, true);
			AppPrefs.setBackstageTestUrl(mContext, url);
		}else{
			AppPrefs.setBackstageTestUrlEnabled(mContext, false);
			if(envCode == 0 || envCode == 1 || envCode == 2 || envCode == 3 || envCode == 6){
				AppConfig2.setStaging(true);
				if(TextUtils.isEmpty(url)){
					url = AppConfig2.getEnvironmentUrl(AppConfig2.isStaging(), envCode);;
				}
				AppConfig2.setBaseUrl(url);
			}else{
				AppConfig2.setStaging(false);
			}
		}
	}
	
	/**
	 * When the chosen code equals the current one, it only confirms and returns. Code 5 is the
	 * exception: the typed URL must also equal the stored one. For example, staying on 5 but
	 * editing the address falls through and saves. Otherwise it saves, kills the package's
	 * background processes, notifies the listener and finally stores the new index.
	 */
	private void switchEnv(int currentEnvType, int envCode,String url, UpdateUtil.EnvChooseListener envChooseListener){
		if(currentEnvType == envCode){
			if(envCode == 5){
				if(TextUtils.equals(url, AppPrefs.getBackstageTestUrl())){
					callEnvChosen(envChooseListener);
					return;
				}else{
					LogUtil.d("url: " + url + ", save url: " + AppPrefs.getBackstageTestUrl());
				}
			}else{
				callEnvChosen(envChooseListener);
				return;
			}
		}
		saveEnv(envCode, url);
		ActivityManager am = (ActivityManager)mContext.getSystemService(ACTIVITY_SERVICE);
		// restartPackage is used below API 8 (Froyo); killBackgroundProcesses is used from then
		// on.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.FROYO){
			am.restartPackage(mContext.getPackageName());
		}
		else{
			am.killBackgroundProcesses(mContext.getPackageName());
		}
		// The stored index is still the old one here because saveEnvType runs last. A real change
		// therefore reports onCancel before onConfirm.
		if(getSavedEnvType() != envCode){
			callEnvCancelled(envChooseListener);
		}
		callEnvChosen(envChooseListener);
		saveEnvType(envCode);
	}
	
	private void callEnvChosen(UpdateUtil.EnvChooseListener envChooseListener){
		if(envChooseListener != null){
			envChooseListener.onConfirm();
		}
	}
	
	private void callEnvCancelled(UpdateUtil.EnvChooseListener envChooseListener){
		if(envChooseListener != null){
			envChooseListener.onCancel();
		}
	}
	
	/**
	 * Only code 5 makes the box editable and shows the stored custom URL. Code 4 requests the
	 * production URL, and every other code requests the staging URL for that code.
	 */
	private void updateAddressView(TextView textView, int envCode){
		if(envCode == 5){
			textView.setEnabled(true);
			textView.setText(AppPrefs.getBackstageTestUrl());
		}else{
			textView.setEnabled(false);
			textView.setText(AppConfig2.getEnvironmentUrl(envCode == 4 ? false : true, envCode));
		}
	}
	/**
	 * Builds a fresh HttpConfig with security, header and full-body logging interceptors. Staging
	 * codes use the staging API URL and code 4 uses CommonConfig.defaultValue. Any other code uses
	 * the typed URL, or the staging API URL when the text is empty.
	 */
	private void initNetwork(int envCode, String url) {
		Interceptor[] interceptors = { new SecurityInterceptor(getApplicationContext()),
				new HeaderInterceptor(getApplicationContext()),
				new HttpLoggingInterceptor(HttpLoggingInterceptor.Level.BODY)
		};
		HttpConfig.Builder builder = new HttpConfig.Builder().setInterceptors(interceptors);
		if(envCode == 0 || envCode == 1 || envCode == 2 || envCode == 3 || envCode == 6){
			builder.setUrl(AppConfig2.getApiUrl(true));
		}else{
			if(envCode == 4){
				builder.setUrl(CommonConfig.defaultValue);
			}else{
				if(TextUtils.isEmpty(url)){
					builder.setUrl(AppConfig2.getApiUrl(true));
				}else{
					builder.setUrl(url);
				}
			}
		}
		HttpConfig config = builder.build();
		AppInitializer.initNetHelper(config);
	}

	/**
	 * Any code outside 0–6 maps to btn_0.
	 */
	private int getButtonIdForEnv(int evnCode){
		int buttonId = R.id.btn_0;

		if(evnCode == 0){
			buttonId = R.id.btn_0;
		}else if(evnCode == 1){
			buttonId = R.id.btn_1;
		}else if(evnCode == 2){
			buttonId = R.id.btn_2;
		}else if(evnCode == 3){
			buttonId = R.id.btn_3;
		}else if(evnCode == 4){
			buttonId = R.id.btn_4;
		}else if(evnCode == 5){
			buttonId = R.id.btn_5;
		}else if(evnCode == 6){
			buttonId = R.id.btn_6;
		}

		return buttonId;
	}
	
	/**
	 * Inverse of getButtonIdForEnv; an unknown button id gives 0.
	 */
	private int getEnvForButtonId(int buttonId){
		int result = 0;
		
		if(R.id.btn_0 == buttonId){
			result = 0;
		}else if(R.id.btn_1 == buttonId){
			result = 1;
		}else if(R.id.btn_2 == buttonId){
			result = 2;
		}else if(R.id.btn_3 == buttonId){
			result = 3;
		}else if(R.id.btn_4 == buttonId){
			result = 4;
		}else if(R.id.btn_5 == buttonId){
			result = 5;
		}else if(R.id.btn_6 == buttonId){
			result = 6;
		}
		
		return result;
	}
	
	private int getSavedEnvType(){
		// When no index has been saved, the default is 1 under staging and 4 otherwise.
		return AppPrefs.getChooseEnvIndex(AppConfig2.isStaging() ? 1 : 4);
	}
	
	private void saveEnvType(int index){
		AppPrefs.setChooseEnvIndex(mContext, index);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference stops a listener from one launch being called by the next.
		if(sOnEnvChooseListener != null){
			sOnEnvChooseListener = null;
		}
	}
}
