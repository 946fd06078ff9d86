/*
 * Relays an upgrade request to DownloadService. The prompt activity starts it with URL, path and
 * version extras; onHandleIntent sets UpdateUtil.upgrading and unpacks them. startDownload then
 * repackages them under DownloadService's keys together with notification and toast texts. As an
 * IntentService, it handles each intent in turn on its worker thread.
 */
package com.pa.health.lib.appupdate;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;

import java.util.Date;

public class UpgradeService extends IntentService {

    private static final String TAG = UpgradeService.class.getSimpleName();

    private String filePath = null;

    public UpgradeService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 这是进行服务的进行处理代码块
        if (intent != null) {
            // Set before any other work, so later checkUpdate calls show the upgrading toast
            // instead of querying the server.
            UpdateUtil.upgrading = true;

            Bundle bundle = intent.getExtras();
            bundle.getString("UpgradeService:PACKAGE_NAME");
            // The prompt activity always sends 0 here, and the value only appears in the log.
            int newestVersionCode = bundle.getInt("UpgradeService:NEWEST_VERSION_CODE");
            int currentVersionCode = bundle.getInt("UpgradeService:CURRENT_VERSION_CODE");
            String url = bundle.getString("UpgradeService:UPGRADE_URL");
            filePath = bundle.getString("UpgradeService:DOWNLOAD_APK_FILE_PATH");
            LogUtil.e(TAG, "UpgradeService:onHandleIntent: url: " + url + ", newestVersionCode: " + newestVersionCode + ", currentVersionCode: " + currentVersionCode);
            startDownload(url,filePath);
        }
    }

    /**
     * 启动下载服务
     *
     * @param url
     */
    private void startDownload(String url,String filePath) {
        try {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("DOWNLOAD_URL", url);
            bundle.putInt("DOWNLOAD_FILE_TYPE", 0);
            bundle.putString("DOWNLOAD_FILE_PATH", filePath);
            // The file name is the current time in milliseconds plus .apk, so each download gets a
            // new name; a time of 123 would give 123.apk.
            bundle.putString("DOWNLOAD_FILE_NAME", new Date().getTime() + ".apk");
            bundle.putBoolean("DOWNLOAD_SHOW_TOAST", true);
            bundle.putBoolean("DOWNLOAD_SHOW_NOTIFICATION", true);
            bundle.putString("DOWNLOAD_SHOW_NOTIFICATION_TITLE", DensityUtil2.getAppName(this));
            bundle.putString("DOWNLOAD_SHOW_NOTIFICATION_MSG_FAILURE", getString(R.string.appupdate_notification_download_failure));
            bundle.putString("DOWNLOAD_SHOW_TOAST_MSG_FAILURE", getString(R.string.appupdate_toast_upgrade_failure));
            intent.putExtras(bundle);

            startService(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
