/*
 * Shows the general settings screen with a cache size figure, a push switch row and a clear cache
 * row. The size comes from CacheSizeTask on the thread pool. Started with false, the task only
 * measures. Started with true, which happens once the clear cache dialog is confirmed, it first
 * wipes the web view, cleaner, app directory and image caches and then measures. Either way the
 * loading view shows before the work and hides after it, and the result appears in megabytes with
 * two decimals unless the activity is finishing. The lifecycle overrides add ActivityInfo traces
 * around their super calls.
 */
package com.pa.health.tabmine.setting;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.baselib.appdir.AppDirs;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.CacheCleaner;
import com.cylevo.widget.DialogFactory;
import com.pa.health.view.webview.WebViewHelper;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class GeneralSettingActivity extends BaseActivity {
    @BindView(R.id.tv_cache_size)
    protected TextView mCacheSizeTextView;
    @BindView(R.id.rl_general_setting)
    protected View mGeneralSettingView;
    @BindView(R.id.rl_clear_cache)
    protected View mClearCacheSettingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_settinglayout);
        initTitle(R.string.label_general_setting, mBackListener);

        //计算缓存大小
        loadCacheSize();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    //推送开关设置
    @OnClick(R.id.rl_general_setting)
    public void goPushSwitch(View v) {
        // Opens the push switch page by route path, with no extras.
        ARouter.getInstance().build("/usercenter/msgSwitch").navigation();
    }

    /**
     * 清除缓存
     *
     * @param view view
     */
    @OnClick(R.id.rl_clear_cache)
    protected void cleanCache(View view) {
        showCleanCacheDialog();
    }

    private void loadCacheSize() {
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run in parallel with other
        // AsyncTasks instead of queueing on the default serial executor.
        new CacheSizeTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private void showCleanCacheDialog() {
        // The two listeners follow the two button labels. Both report the click to CrashTrail, but
        // only the second one starts clearing.
        DialogFactory.getInstance().showConfirmDialog(mContext, getString(R.string.dialog_msg_clean_cache),
                getString(R.string.dialog_cancel),
                getString(R.string.dialog_btn_clean_cache),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, GeneralSettingActivity.class);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, GeneralSettingActivity.class);
                        //清理缓存
                        new CacheSizeTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        ImageLoader.getInstance().clearCache((Context) GeneralSettingActivity.this);
                    }
                }).show();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    /**
     * The class is non-static so it can use mContext and the views of the enclosing activity. A
     * new instance is made for each run because an AsyncTask can execute only once.
     */
    private class CacheSizeTask extends AsyncTask<Object, Void, Long> {
        /**
         * When true, doInBackground clears the caches before it measures.
         */
        private boolean clearCacheFlag = false;

        public CacheSizeTask(boolean clearCacheFlag) {
            this.clearCacheFlag = clearCacheFlag;
        }

        @Override
        protected void onPreExecute() {
            showLoadingView();
        }

        @Override
        protected Long doInBackground(Object... params) {
            if (clearCacheFlag) {
                //清除H5的cache缓存文件
                WebViewHelper.clearCache(mContext);
                CacheCleaner.clear(mContext);
                AppDirs.clearAppDirs(mContext);
                ImageLoader.getInstance().clearCache(mContext);
            }
            // Measured after any clearing, so after a clear the label shows what remains.
            long size = AppDirs.getCacheSize(mContext);
            return size;
        }



        @Override
        protected void onPostExecute(Long size) {
            dismissLoadingView();
            // Skips the label update when the activity is finishing or the label is unbound. The
            // loading view has already been dismissed either way.
            if (isFinishing() || null == mCacheSizeTextView) {
                return;
            }
            double s = size;
            // Converted to double before the two divisions by 1024. For example, 1,572,864 bytes
            // becomes 1.50 and shows as "1.50M" rather than being truncated.
            String sizeText = String.format("%.2f", s / 1024 / 1024);
            mCacheSizeTextView.setText(sizeText + "M");
        }
    }
}
