/*
 * Starts update checks from pages, routes the server's answer to the prompt activity, offers an
 * environment chooser on debug builds and installs a downloaded APK. startUpdate builds an
 * instance and calls checkUpdate, which asks the presenter for version data and passes each bean
 * to handleUpgradeResult. The static upgrading flag is shared with UpgradeService, which sets it
 * when a download begins. installApk stands apart from the check: it asks for install permission,
 * then opens the APK through a FileProvider or file URI.
 */
package com.pa.health.lib.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.calviro.okpermission.PermissionCallback;
import com.calviro.okpermission.PermissionUtil;
import com.health.sp.AppPrefs;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;

import java.io.File;

public class UpdateUtil {

    private static final String TAG = "UpdateUtil";

    /**
     * Static, so it covers every instance; once UpgradeService sets it, checkUpdate stops at the
     * toast.
     */
    public static boolean upgrading = false;

    private int versionCode;
    private UpdateContract.UpdatePresenter updatePresenter;

    private String filePath;
    private Activity activity;

    private boolean pending, enabled;

    public UpdateUtil(Activity activity, String filePath) {
        this.filePath = filePath;
        this.activity = activity;

        versionCode = DensityUtil2.getVersionCode(this.activity);
        pending = false;
        // Only debug builds enable the environment chooser used by chooseEnv.
        enabled = AppConfig2.isDebugBuild();
    }

    private void showUpgradingToast() {
        ToastUtil2.getInstance().show(R.string.appupdate_toast_upgrade);
    }

    public void checkUpdate(boolean forceCheck, boolean showToast, PageResource type) {
        // Skips the check when the activity is no longer alive, since a result would start an
        // activity from it.
        if(!DensityUtil2.isActivityAlive(activity)){
            return;
        }
        if (upgrading) {
            showUpgradingToast();
            return;
        }
        if (updatePresenter == null) {
            // Created once per instance and reused by later checks; it gets a null view, and the
            // callback view is passed to checkUpgrade instead.
            updatePresenter = new UpdatePresenterImpl(activity, null);
        }

        String currentUserToken = AppPrefs.getCurrentUserToken();
        updatePresenter.checkUpgrade("android", currentUserToken,new UpdateContract.UpdateView() {
            @Override
            public void showLoadingView() {

            }

            @Override
            public void hideLoadingView() {

            }

            @Override
            public void showUpgradeInfo(UpgradeBean bean) {
                if (handleUpgradeResult(bean, showToast)) {
                    return;
                }
            }
        });
    }

    private boolean handleUpgradeResult(UpgradeBean versionResponse, boolean showToast) {
        if (versionResponse == null) {
            return false;
        }
        // Status 1 or 2 opens the prompt with the bean and file path under the keys loadIntentData
        // reads; any other status, e.g. 0, counts as up to date and shows a toast only if
        // showToast is true.
        if (versionResponse.getUpgradeStatus() == 1
                || versionResponse.getUpgradeStatus() == 2) {
            Intent intent = new Intent(activity, UpdatePromptDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_key_content", versionResponse);
            bundle.putString("intent_key_file_path", filePath);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            return false;
        }
        if (showToast) {
            ToastUtil2.getInstance().show(R.string.prompt_is_latest_version);
        }
        return false;
    }


    /**
     * Summary：页面调用检测更新的地方
     */
    public static UpdateUtil startUpdate(Activity activity, String filePath, boolean bTourTip, PageResource type){
        UpdateUtil updateUtil = new UpdateUtil(activity, filePath);
        updateUtil.checkUpdate(true,bTourTip,  type);
        return updateUtil;
    }

    public static void chooseEnv(Activity activity, String filePath, final EnvChooseListener listener){
        UpdateUtil updateUtil = new UpdateUtil(activity,filePath);
        // On release builds listener.onConfirm runs at once and no dialog is shown.
        if(updateUtil.enabled){
            updateUtil.showEnvChooser(listener);
        }else{
            listener.onConfirm();
        }
    }

    private void showEnvChooser(EnvChooseListener listener) {
        // The listener goes through a static field, since an Intent cannot carry this interface.
        ChangeEnvDialog.sOnEnvChooseListener = listener;
        Intent intent = new Intent(activity, ChangeEnvDialog.class);
        activity.startActivity(intent);
    }

    public interface EnvChooseListener{
        void onConfirm();
        void onCancel();
    }

    public enum PageResource {
        HOMEPAGE,
        SETTINGPAGE
    }


    /**
     * 安装APK
     *
     */
    public static void installApk(final Context context, final File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the app must be allowed to install unknown apps, so installing waits
            // for that grant.
            PermissionUtil.requestInstallApkPermission(context, new PermissionCallback() {
                @Override
                public void onGranted() {
                    startInstall(context, file);
                }
            });
        } else {
            startInstall(context, file);
        }
    }

    private static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = getApkUri(context, "com.cylevo.lib", file);
        if (uri == null) {
            return;
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and above the installer reads a content URI, so access is granted through the
            // intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Needed because context may be a non-activity context, such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Uri getApkUri(Context context, String authority, File file) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //版本是否是安卓7.0以上。新版本是采用的共享文件的形式
            try {
                // The provider authority is authority plus .providers, here
                // com.cylevo.lib.providers; if this throws, null is returned and startInstall does
                // nothing.
                uri = FileProvider.getUriForFile(context, authority + ".providers", file);
            } catch (Exception e) {
                return null;
            }
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
