/*
 * Shows the upgrade offer as a dialog-styled activity and, once the storage permission is granted,
 * starts the download and polls its progress over Messengers. onCreate reads the bean and target
 * path that UpdateUtil put into the intent and fills the views. A click on the update button
 * checks permissions and calls startDownload, which starts UpgradeService and binds
 * DownloadService. Once connected, the activity sends a request carrying replyMessenger, and
 * handleMessage keeps asking every 500 ms until progress reaches 100. Back and outside touches are
 * ignored; it closes through cancel, a code-3 message or missing intent data.
 */
package com.pa.health.lib.appupdate;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.calviro.okpermission.PermissionItem;
import com.calviro.okpermission.PermissionCallback2;
import com.calviro.okpermission.PermissionUtil;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 提示升级Activity
 *
 */
@Instrumented
public class UpdatePromptDialogActivity extends FragmentActivity
        implements
        Handler.Callback,
        View.OnClickListener {

    /**
     * Both storage permissions are requested together, with the same explanatory text, before the
     * download starts.
     */
    public static final PermissionItem[] PERMISSION_UPLOAD_STORAGE = new PermissionItem[]{
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.appupdate_tips_permission_storage, 0),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.appupdate_tips_permission_storage, 0)};

    private UpgradeBean upgradeBean;
    private String filePath;

    private Handler handler;
    private Messenger serviceMessenger;
    /**
     * Its handler uses this activity as the callback, so service replies land in handleMessage on
     * the main thread.
     */
    private Messenger replyMessenger = new Messenger(new Handler(this));

    private TextView titleText, contentText, progressText;
    private TextView updateButton;
    private MagicProgressCircle progressCircle;
    private View cancelButton;

    /**
     * Last progress value shown, 0 to 100; handleMessage redraws only when a reply differs from
     * it.
     */
    private int progress;
    //数据更新延迟时间
    private long progressDelay = 500;

    private View promptLayout, progressLayout;

    /**
     * 是否绑定服务
     */
    private boolean serviceBound;

    /**
     * On connection the activity sends its first progress request, a message with code 0 and
     * replyTo set; disconnection is ignored.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                //获取Messenger
                serviceMessenger = new Messenger(iBinder);
                Message message = Message.obtain(null, 0);
                message.replyTo = replyMessenger;
                serviceMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window feature has to be requested before setContentView, and the views must exist
        // before initViews looks them up.
        setContentView(R.layout.appupdate_dialog_update_prompt);

        loadIntentData();
        initViews();
        setFinishOnTouchOutside(false);
        // Colour 0 is fully transparent, so the area outside the layout shows through.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // This handler drives the delayed progress polls; onDestroy clears its pending messages.
        handler = new Handler(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 加载数据
     */
    private void loadIntentData() {
        Bundle bundle;
        bundle = getIntent().getExtras();
        if (null == bundle) {
            LogUtil.log("bundle is null.");
            finish();
        }
        // Keys match those written by UpdateUtil.handleUpgradeResult; filePath is passed on
        // unchanged to UpgradeService.
        upgradeBean = (UpgradeBean) bundle.getSerializable("intent_key_content");
        filePath = bundle.getString("intent_key_file_path");
        if (null == upgradeBean) {
            LogUtil.log("TargetVersion is null.");
            finish();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        cancelButton = findViewById(R.id.tv_update_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, UpdatePromptDialogActivity.class);
                    finish();
                }
            });
        }

        updateButton = findViewById(R.id.tv_update);
        if (updateButton != null) {
            updateButton.setOnClickListener(this);
        }

        progressCircle = findViewById(R.id.progress_circle);

        titleText = findViewById(R.id.tv_update_title);
        contentText = findViewById(R.id.tv_update_content);
        progressText = findViewById(R.id.tv_update_progress);

        promptLayout = findViewById(R.id.ll_update_prompt);
        progressLayout = findViewById(R.id.ll_update_progress);

        titleText.setText(upgradeBean.getUpgradePopTitle());
        updateButton.setText(upgradeBean.getUpgradePopBtn());

        if (!TextUtils.isEmpty(upgradeBean.getUpgradePopDesc())) {

            // The server text may hold the two characters backslash and n, which become real line
            // breaks, so a\nb shows as two lines.
            String contentString = upgradeBean.getUpgradePopDesc().replace("\\n", "\n");
            contentText.setText(contentString);
        }

        // 强制升级时不可取消
        if (upgradeBean.getUpgradeStatus() == 2) {
            // Status 2 is a forced upgrade, so the cancel button is hidden and the only way
            // forward is the download.
            findViewById(R.id.tv_update_cancel).setVisibility(View.GONE);
        }

        // Posted so the line count is read after layout, when getLineCount reflects the real
        // wrapping; one-line text is centred, longer text is start-aligned.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                if (contentText.getLineCount() == 1) {
                    contentText.setGravity(Gravity.CENTER);
                } else {
                    contentText.setGravity(Gravity.START);
                }
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Dialog width is 90 percent of the screen width, e.g. 1080 px gives 972 px.
        Double tempWidth = getResources().getDisplayMetrics().widthPixels * 0.9D;
        params.width = tempWidth.intValue();
        dialogWindow.setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, UpdatePromptDialogActivity.class);
        // When checkPermission returns true the download starts here; otherwise the permission
        // callback starts it once the result reports granted.
        if (checkPermission()) {
            startDownload();
        }
    }

    /**
     * 权限检查
     */
    private boolean checkPermission() {
        return PermissionUtil.requestPermissions(this,
                PERMISSION_UPLOAD_STORAGE, new PermissionCallback2() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean granted) {
                        if (granted) {
                            startDownload();
                        }
                    }

                    @Override
                    public void onGranted() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unbinds through the application context, the same one that bound, and only if
        // bindService reported success.
        if(serviceBound) {
            getApplicationContext().unbindService(serviceConnection);
        }
        // Drops pending poll messages so none reach the finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes: 1 carries a progress value in the bundle under progress, 2 triggers the
        // next request to the service, 3 closes the dialog.
        switch (msg.what) {
            case 1:
                int p = msg.getData().getInt("progress");
                if (progress != p) {
                    progress = p;
                    updateProgress(progress);
                }

                // Polling goes on every progressDelay ms below 100; e.g. a reply of 40 redraws to
                // 40 and schedules code 2 after 500 ms.
                if (progress < 100) {
                    handler.sendEmptyMessageDelayed(2, progressDelay);
                }
                break;
            case 2:
                //请求进度
                try {
                    // Same request as on connection: code 0 with replyTo, so the service answers
                    // on replyMessenger.
                    Message message = Message.obtain(null, 0);
                    message.replyTo = replyMessenger;
                    serviceMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 描述：更新进度
     *
     */
    public void updateProgress(int progress) {
        // At 100 the prompt layout comes back and the progress layout is hidden.
        if (100 == progress) {
            promptLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);

        }
        if (progressText != null) {
            progressText.setText(getString(R.string.appupdate_dialog_upgrade_prompt, progress));
        }

        if (progressCircle != null) {
            // The circle takes a fraction, so 40 becomes 0.4.
            progressCircle.setPercent((float) progress / 100f);
        }
    }

    /**
     * 启动下载服务
     */
    private void startDownload() {
        // Swaps the prompt for the progress view and shows 0 before any reply arrives.
        promptLayout.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.VISIBLE);

        if (progressText != null) {
            progressText.setText(getString(R.string.appupdate_dialog_upgrade_prompt, 0));
        }

        try {
            Intent intent = new Intent(this, UpgradeService.class);
            Bundle bundle = new Bundle();
            bundle.putString("UpgradeService:UPGRADE_URL", upgradeBean.getDownloadUrl());
            bundle.putString("UpgradeService:PACKAGE_NAME", getPackageName());
            bundle.putInt("UpgradeService:CURRENT_VERSION_CODE", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            // The newest version code is always sent as 0.
            bundle.putInt("UpgradeService:NEWEST_VERSION_CODE", 0);
            bundle.putString("UpgradeService:DOWNLOAD_APK_FILE_PATH", filePath);
            intent.putExtras(bundle);
            startService(intent);

            Intent intent1 = new Intent(this, DownloadService.class);
            // Binding gives the Messenger channel to DownloadService for progress; starting it as
            // well keeps it running apart from the binding.
            serviceBound = getApplicationContext().bindService(intent1, serviceConnection, Context.BIND_AUTO_CREATE);
            getApplicationContext().startService(intent1);

        } catch (Exception e) {
            // Any failure, such as the package lookup, is only printed, and the progress view
            // stays shown.
            e.printStackTrace();
        }

    }

    /**
     * Left empty, so back does nothing while the dialog is open.
     */
    @Override
    public void onBackPressed() {
        //阻止返回键
    }
}
