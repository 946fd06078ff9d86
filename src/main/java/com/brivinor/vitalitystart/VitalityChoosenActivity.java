/*
 * Lets the user choose between a new-version and an old-version entry. The Vitality in the intent
 * supplies the choice info and the description for the new entry. Tapping the new entry asks
 * VitalityChoosenPresenter to load; the presenter answers through the VitalityView methods here,
 * which show or hide progress, toast an error, or open the start or home screen. Tapping the old
 * entry opens a general web route carrying the old entry's URL.
 */
package com.brivinor.vitalitystart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.brivinor.R;
import com.brivinor.bean.Vitality;
import com.brivinor.vitalityhome.VitalityHomeActivity;

/**
 * 新老版本活力首页选择界面
 */
@Deprecated
public class VitalityChoosenActivity extends BaseActivity implements VitalityContract.VitalityView {

    /**
     * Intent extra key under which callers pass a serializable Vitality; VitalityStartActivity
     * uses the same string.
     */
    public static final String INTENT_NAME_VITALITY = "intent_name_vitality";

    private Vitality vitality;

    private Vitality.VitalityChoosenInfoBean choosenInfo;

    @BindView(R.id.tv_vitality_choosen_desc)
    protected TextView mVitalityDescTextView;

    private VitalityContract.VitalityPresenter presenter;

    private AppProvider appProvider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitality_choosen);

        initData();
        initToolbar();
    }

    private void initData() {
        // The app-level navigation provider is resolved through ARouter and used only for the
        // old-version route.
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        vitality = (Vitality) getIntent().getSerializableExtra(INTENT_NAME_VITALITY);
        if (vitality != null && vitality.getVitalityChoosenInfo() != null) {
            choosenInfo = vitality.getVitalityChoosenInfo();
        }

        // The description label keeps its layout text when the new-version info or its description
        // is empty.
        if (choosenInfo.getNewVitalityInfo() != null) {
            if (!TextUtils.isEmpty(choosenInfo.getNewVitalityInfo().getDesc())) {
                mVitalityDescTextView.setText(choosenInfo.getNewVitalityInfo().getDesc());
            }
        }
        // The presenter casts the context it receives to VitalityView, so mContext has to be this
        // activity for that cast to succeed.
        presenter = new VitalityChoosenPresenter(mContext);
    }

    private void initToolbar() {
        setTitleBar(getString(R.string.title_vitality_home), mBackListener);
    }

    @OnClick({R.id.ll_new_vitality, R.id.tv_old_vitality})
    public void onClick(View view) {
        int id = view.getId();
        //新版活力值
        if (id == R.id.ll_new_vitality) {
            // Progress, errors and the choice of screen are all handled by the presenter's
            // callbacks, so nothing else happens here.
            presenter.load();
        }
        //老版活力币
        else if (id == R.id.tv_old_vitality) {

            // Without old-version info or a URL, the tap does nothing.
            if (choosenInfo.getOldVitalityInfo() == null
                    || TextUtils.isEmpty(choosenInfo.getOldVitalityInfo().getUrl())) {
                return;
            }

            // The route path is parsed first and the URL is then added as the urlString query
            // parameter. If appending throws, the route is opened without that parameter.
            Uri uri = Uri.parse("/app/generalWeb");
            try {
                uri = ComponentUtil.appendQueryParam(uri, "urlString", choosenInfo.getOldVitalityInfo().getUrl());
            } catch (Exception e) {
            }
            appProvider.navigate(uri, mContext, null);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onFailure(String message) {
        ToastUtil2.make(mContext).show(message);
    }

    @Override
    public void gotoVitalityHomeActivity(Vitality vitality) {
        Intent intent = new Intent(mContext, VitalityHomeActivity.class);
        // Passes intent_name_first as false, while VitalityStartActivity passes true after a
        // successful startup.
        intent.putExtra("intent_name_first", false);
        intent.putExtra("intent_name_vitality", vitality);
        mContext.startActivity(intent);
    }

    @Override
    public void gotoVitalityStartActivity(Vitality vitality) {
        Intent intent = new Intent(mContext, VitalityStartActivity.class);
        intent.putExtra(VitalityStartActivity.INTENT_NAME_VITALITY, vitality);
        mContext.startActivity(intent);
    }
}
