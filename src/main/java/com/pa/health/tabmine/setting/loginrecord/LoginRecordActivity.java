/*
 * Displays login records as a vertical list. onCreate sets up the list and a reload button, then
 * requestInitData either shows a no-network status view or asks the presenter to load records.
 * handleLoginRecord fills the list when a non-empty result arrives. Each lifecycle override wraps
 * or follows its super call with ActivityInfo tracing.
 */
package com.pa.health.tabmine.setting.loginrecord;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.R;
import com.pa.health.bean.LoginRecordBean;
import com.pa.health.tabmine.setting.loginrecord.prsenter.LoginRecordContract;
import com.pa.health.tabmine.setting.loginrecord.prsenter.LoginRecordPresenterImpl;
import com.cylevo.util.NetworkUtils;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * Registered under this router path, so other screens can open it by path.
 */
@Route(path = "/loginRecord/loginHistory", name = "登录记录")
@Instrumented
public class LoginRecordActivity extends BaseActivity<LoginRecordContract.LoginRecordPresenter> implements LoginRecordContract.LoginRecordView {


    /**
     * Filled by LoginRecordActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.login_rv)
    RecyclerView loginRv;
    @BindView(R.id.page_status_view)
    NewPageNullOrErrorView  newPageNullOrErrorView;

    private LoginRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends after the first load request, so it
        // spans view setup and that request.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initRecyclerView();
        requestInitData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        loginRv.setLayoutManager(linearLayoutManager);
        // The reload button calls the presenter directly and skips the network check done in
        // requestInitData.
        newPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginRecordActivity.class);
                mPresenter.loadLoginRecord(LoginRecordActivity.this,true);
            }
        });
    }

    public void requestInitData() {
        // When offline, the list is hidden and the status view shows the no-network message; no
        // request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            loginRv.setVisibility(View.GONE);
            newPageNullOrErrorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showNoNet(newPageNullOrErrorView,this.getString(R.string.shortvideo_network_unavailable));
            return;
        }
        // When online, the status view is hidden before loading, so an earlier no-network state
        // does not stay on screen.
        loginRv.setVisibility(View.VISIBLE);
        newPageNullOrErrorView.setVisibility(View.GONE);
        mPresenter.loadLoginRecord(this,true);
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter receives this activity as its view.
        return new LoginRecordPresenterImpl(this);
    }

    @Override
    public void initTitle() {
        decodeSystemTitle(R.string.title_accout_and_security_login_record_app, backClickListener);
    }

    @Override
    public void handleLoginRecord(LoginRecordBean loginRecordBean) {
        // A null or empty result leaves the screen unchanged.
        if (loginRecordBean!=null&&loginRecordBean.getList()!=null&&loginRecordBean.getList().size()>0){
            Log.e("LoginRecord", "handleLoginRecord: "+loginRecordBean.getList().size() );
            loginRv.setVisibility(View.VISIBLE);
            newPageNullOrErrorView.setVisibility(View.GONE);
            // The first non-empty result creates the adapter around its list and attaches it to
            // the RecyclerView.
            if (adapter==null){
                adapter=new LoginRecordAdapter(loginRecordBean.getList());
                loginRv.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void failMsg(String s) {

    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_login_record;
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onResume() {
        // resumeActivity before and endResumeTrace after the super call bracket the time spent in
        // onResume.
        ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        // Start tracing uses the simple class name, while the other trace calls use the full name.
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // Stop is reported only after super.onStop completes.
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
