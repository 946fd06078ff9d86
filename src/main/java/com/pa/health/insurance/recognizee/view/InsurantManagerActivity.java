/*
 * Shows the list of insured people and lets the user add a new one or edit an existing one,
 * routing to the edit screen through ARouter. initView starts the presenter's load.
 * showInsutantListData switches between the list and an empty layout, building the adapter on the
 * first non-empty result. showError shows an error or no-network page whose reload button calls
 * initView again. Events delivered to onEventMainThread trigger reloads, and clicks and added
 * insureds are sent to analytics.
 */
package com.pa.health.insurance.recognizee.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.recognizee.adapter.InsurantListAdapter;
import com.pa.health.insurance.recognizee.contract.InsurantListContract;
import com.pa.health.insurance.recognizee.presenter.InsurantManagerPresenter;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.event.OffsetEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path so other screens can open it by path.
 */
@Route(path = "/insur/insurantManager")
public class InsurantManagerActivity extends BaseActivity<InsurantListContract.InsurantListPresenter> implements InsurantListContract.InsurantListView {
    /**
     * Created on the first non-empty result and reused for every later one.
     */
    private InsurantListAdapter adapter;

    @BindView(R.layout.insurance_dialog_validate_duty_msg)
    FrameLayout mFlAddInsurant;

    @BindView(com.pa.health.insurance.R.layout.insurance_fragment_base_insurance_list)
    FrameLayout mFlAddInsurantFirst;

    @BindView(R.layout.template_module_item_type_medical_quick_enterence)
    LinearLayout mLlNoAddInsurant;

    @BindView(R.layout.viewstub_old_join_run_club_success)
    NewPageNullOrErrorView mNewPageNullOrErrorView;

    @BindView(2131494391)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps the same object, and the edit click reads items from it by adapter position.
     */
    private List<Insurant> insurants = new ArrayList<>();

    @Override
    protected int getlayoutId() {
        return com.pa.health.insurance.R.layout.insurance_activity_insurant_manager;
    }

    @Override
    protected Presenter createPresenter() {
        return new InsurantManagerPresenter(this);
    }

    @Override
    public void initView() {
        // Sets the title and a back handler that records the click with CrashTrail before going
        // back.
        decodeSystemTitle(com.pa.health.insurance.R.string.insurance_insurant_manager, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, InsurantManagerActivity.class);
                InsurantManagerActivity.this.onBackPressed();
            }
        });
        // Starts loading; the error page's reload button reruns this same method.
        mPresenter.loadInsurantList();
    }

    /**
     * Handles both add buttons; any other id falls through and does nothing.
     */
    @OnClick({2131493347, 2131493348})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == com.pa.health.insurance.R.id.fl_add_insurant || id == com.pa.health.insurance.R.id.fl_add_insurant_first) {
            // When ClickGuard.isFastClick reports true, the tap is dropped with no navigation and
            // no tracking.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // flag 0 opens the edit screen to add an insurant with no insurant attached; the edit
            // path below uses flag 1 together with an index and the insurant.
            ARouter.getInstance().build("/insur/editInsurantNew").withInt("flag", 0).withBoolean("has_insure", false).withBoolean("is_long_insurance", false).navigation();
            trackEvent("Ins_Order_insured_add");
            trackEvent("public_clickyoushangjiaotianjia");
        }
    }

    @Override
    public void showInsutantListData(List<Insurant> listData) {
        // Returns when ActivityUtils.isActive reports false, so a result that arrives after the
        // screen is gone touches no views.
        if (!ActivityUtils.isActive(this)) {
            return;
        }
        // Swaps the status view for the list before deciding what to show.
        NewPageNullOrErrorView.switchToView(this.mNewPageNullOrErrorView, this.mRecyclerView);
        this.mFlAddInsurant.setVisibility(View.VISIBLE);
        // An empty list hides the list and the top add button and shows the empty layout.
        // insurants and the adapter are left unchanged, since the list is hidden.
        if (listData.size() == 0) {
            this.mRecyclerView.setVisibility(View.GONE);
            this.mFlAddInsurant.setVisibility(View.GONE);
            this.mLlNoAddInsurant.setVisibility(View.VISIBLE);
            return;
        }
        // Refilled in place rather than replaced by a new list, so the adapter bound to insurants
        // sees the new data.
        this.insurants.clear();
        this.insurants.addAll(listData);
        this.mRecyclerView.setVisibility(View.VISIBLE);
        this.mFlAddInsurant.setVisibility(View.VISIBLE);
        this.mLlNoAddInsurant.setVisibility(View.GONE);
        // On the first non-empty result this attaches a vertical layout manager, the adapter over
        // insurants and the child click listener. Later results skip this block and only call
        // notifyDataSetChanged.
        if (this.adapter == null) {
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            InsurantListAdapter insurantListAdapter = new InsurantListAdapter(this.insurants);
            this.adapter = insurantListAdapter;
            this.mRecyclerView.setAdapter(insurantListAdapter);
            this.adapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter2 baseAdapter, View view, int position) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // A null item at this position ends the click.
                    Object object = baseAdapter.getItem(position);
                    if (object == null) {
                        return;
                    }
                    // Only the edit control in a row navigates. It passes the row position as
                    // intent_index and the insurant at that position as a Serializable.
                    if (view.getId() == com.pa.health.insurance.R.id.fl_edit_insurant) {
                        ARouter.getInstance().build("/insur/editInsurantNew").withInt("flag", 1).withInt("intent_index", position).withSerializable("insurant", (Serializable) InsurantManagerActivity.this.insurants.get(position)).withBoolean("has_insure", false).withBoolean("is_long_insurance", false).navigation();
                    }
                }
            });
            return;
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        if (!ActivityUtils.isActive(this)) {
            return;
        }
        // With a network the presenter's message is shown; without one, the no-network text is
        // shown and msg is ignored.
        if (DensityUtil2.isNetworkAvailable((Context) this)) {
            NewPageNullOrErrorView.showError(this.mNewPageNullOrErrorView, msg);
        } else {
            NewPageNullOrErrorView.showNoNet(this.mNewPageNullOrErrorView, getResources().getString(com.pa.health.insurance.R.string.tip_no_network));
        }
        this.mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
        // Reload reruns initView, which also resets the title and starts a new load. It then hides
        // the status view, the list and the add button until the next result sets them again.
        this.mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, InsurantManagerActivity.class);
                InsurantManagerActivity.this.initView();
                NewPageNullOrErrorView.hideAll(InsurantManagerActivity.this.mNewPageNullOrErrorView, InsurantManagerActivity.this.mRecyclerView);
                InsurantManagerActivity.this.mFlAddInsurant.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // After the base class handles the event, only CodeDataEvent and OffsetEvent are acted on,
        // and an OffsetEvent simply reloads.
        if (event instanceof CodeDataEvent) {
            CodeDataEvent e = (CodeDataEvent) event;
            // The data is cast to Insurant before the code is checked.
            Insurant insurant = (Insurant) e.data;
            switch (e.code) {
                // Code 2 has no break. It tracks add_insured for that single insurant, then falls
                // into code 1's reload. Code 1 only reloads, and other codes are ignored.
                case 2:
                    List<Insurant> insurants = new ArrayList<>();
                    insurants.add(insurant);
                    trackEventWithInsurants("add_insured", insurants);
                case 1:
                    this.mPresenter.loadInsurantList();
                    return;
                default:
                    return;
            }
        } else if (event instanceof OffsetEvent) {
            this.mPresenter.loadInsurantList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back click is tracked after super.onBackPressed returns.
        trackEvent("Ins_Order_insured_back");
    }

    private void trackEvent(String pageElement) {
        // The element name is passed as both arguments to trackClick.
        StatisticsInitializer.trackClick(pageElement, pageElement);
    }

    /**
     * Builds two label lists for analytics: a relation label looked up in Insurant.MAP_RELATION
     * and a social security label. Null insurants are skipped. A null relation adds no relation
     * label, but the social security label is still added, so the two lists can differ in length.
     */
    private void trackEventWithInsurants(String page_insured_insured, List<Insurant> insurants) {
        List listRelaInsur = new ArrayList<>();
        List<String> listSocialSecurity = new ArrayList<>();
        if (insurants != null) {
            for (int i = 0; i < insurants.size(); i++) {
                if (insurants.get(i) != null) {
                    if (insurants.get(i).getRelation() != null) {
                        listRelaInsur.add(Insurant.MAP_RELATION.get(insurants.get(i).getRelation()));
                    }
                    // "有" is added only when hasSocialSecurity is 1, and "无" when it is null or
                    // any other value. Example: one insurant with a null relation and
                    // hasSocialSecurity 1 gives an empty relation list and ["有"].
                    if (insurants.get(i).getHasSocialSecurity() == null || insurants.get(i).getHasSocialSecurity().intValue() != 1) {
                        listSocialSecurity.add("无");
                    } else {
                        listSocialSecurity.add("有");
                    }
                }
            }
        }
        SensorsPropertiesBuilder sensorsParamBuilder = new SensorsPropertiesBuilder();
        // is_xubao is fixed to false here; the two lists go out with the event name through
        // InsuranceTrackUtil.trackEvent.
        sensorsParamBuilder.putBoolean("is_xubao", false);
        sensorsParamBuilder.putList("relationship_of_insurance", listRelaInsur);
        sensorsParamBuilder.putList("ins_is_health_care", listSocialSecurity);
        InsuranceTrackUtil.trackEvent(page_insured_insured, sensorsParamBuilder);
    }
}
