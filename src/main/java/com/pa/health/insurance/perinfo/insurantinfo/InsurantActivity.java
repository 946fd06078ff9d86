/*
 * Lets the user manage or pick insured persons. The intent flag picks one of four adapters (plain
 * list, single choice, multiple choice, renewal), and the presenter feeds the rows through view
 * callbacks such as refreshListView and removeInsurant. Adding or editing opens the ARouter editor
 * route, and the results come back as bus events that onEventMainThread turns into a reload.
 * Leaving goes through onBackPressed, which in the choice modes posts the adapter's selection as a
 * DataEvent, sometimes after a confirm dialog or a detour to the health notice page. A trace-back
 * JSON text kept in the static TraceBackSensorUtil.defaultText is restored across recreation,
 * turns on recall tracking, and is cleared on destroy.
 */
package com.pa.health.insurance.perinfo.insurantinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.TraceBackH5Resp;
import com.pa.health.insurance.perinfo.insurantinfo.adapter.InsurantAdapter;
import com.pa.health.insurance.perinfo.insurantinfo.adapter.RenewalInsurantAdapter;
import com.pa.health.insurance.perinfo.insurantinfo.adapter.SelectInsurantAdapter;
import com.pa.health.insurance.perinfo.insurantinfo.adapter.SingleChoiceInsurantAdapter;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.recognizee.bean.SelectedrecognizeeInfo;
import com.pa.health.insurance.recognizee.contract.InsurantOperationContract;
import com.pa.health.insurance.recognizee.presenter.InsurantListPresenter;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.view.BaseTracebackSensorOldActivity;
import com.pa.health.insurance.view.dialog.InsuranceDialogs;
import com.pa.health.lib.common.url.UrlParams;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.event.DataEvent;
import com.cylevo.event.OffsetEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p> 被保人管理页面</p>
 */
@Route(name = "常用被保人", path = "/insur/insurant")
public class InsurantActivity extends BaseTracebackSensorOldActivity implements InsurantOperationContract.InsurantOperationView {

    @BindView(R.layout.shortvideo_item_layout_topic_date)
    protected ListView mListView;
    @BindView(R2.id.tips_insurant)
    protected TextView mTipsInsurantTextView;
    @BindView(R2.id.empty)
    protected ViewGroup mEmptyLayout;
    @BindView(R.layout.insurance_layout_calculation_duty)
    protected ViewGroup mTopWidgetView;
    /**
     * Chosen in onCreate from pageFlag; every listener and all of the back logic go through it, so
     * it has to be assigned before adapter.updateSelected runs.
     */
    private InsurantAdapter adapter;
    /**
     * Rows shown by the adapter: it is handed to the adapter in onCreate and refilled in place by
     * refreshListView, so the row offsets read from view tags index into this list.
     */
    private List<Insurant> insurantList = new ArrayList<>();
    private int pageFlag = FLAG_INSURANT_LIST;//传递过来的flag,为0，代表是列表，为1，代表为选择生效人进入，为2则是连带被保人，为3则是续保
    public final static int FLAG_INSURANT_LIST = 0;
    public final static int FLAG_SINGLE_CHOICE_INSURANT = 1;
    public final static int FLAG_MULT_CHOICE_INSURANT = 2;
    public final static int FLAG_EJB_RENEWAL_INSURANT = 3;//续保标识
    private InsurantOperationContract.InsurantOperationPresenter presenter;
    private StandardGroupRenewalInfo renewalInfo;
    /**
     * Read from the intent and may be null; the health notice confirm overwrites it in place with
     * the current selection and sends it along.
     */
    private List<Insurant> renewInsurants = new ArrayList<>();//用于点击健康告知页面时传值
    /**
     * Copy of the selection passed in through the intent, empty if none; onBackPressed compares
     * the final selection against it. Several methods declare a local of the same name, so there
     * the field is reached as this.selectedInsurants.
     */
    private List<Insurant> selectedInsurants = new ArrayList<>();
    private String h5Param;
    /**
     * Set once a trace-back JSON has been parsed in onCreate; it makes list mode send recall
     * tracking too and lets onDestroy clear the shared text.
     */
    private boolean hasTraceBack = false;

    /**
     * 续保信息
     */
    public final static String INTENT_NAME_EJB_RENEWAL = "intent_name_ejb_renewal";
    /**
     * 续保被保人本地数据类型
     */
    public final static String INTENT_NAME_EJB_RENEW_INSURANTS = "intent_name_ejb_renew_insurants";
    public final static String INTENT_KEY_SELECTED_INSURANT_LIST = "selected_insurant_list";
    public final static String INTENT_KEY_FLAG = "flag";
    public final static String INTENT_NAME_INSURANCE_ID = "insuranceId";
    /**
     * 保险Id
     */
    private String insuranceId;

    /**
     * 选择被保人页面类型：1 家庭单页面 2或空为默认 3 实名校验页面
     */
    @Autowired(name = "applicantPageType", desc = "选择被保人页面类型：1 家庭单页面 2或空为默认 3 实名校验页面")
    protected String applicantPageType;
    /**
     * Bundle key under which h5Param survives recreation.
     */
    private static final String BUNDLE_KEY_H5 = "h5Param";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On recreation the saved text is written back into the static
        // TraceBackSensorUtil.defaultText so the shared value matches the saved state again; on a
        // first launch the static value is taken as it is. Both happen before super.onCreate, so
        // the static already holds the value while the base class sets up.
        if (savedInstanceState != null) {
            h5Param = savedInstanceState.getString(BUNDLE_KEY_H5);
            TraceBackSensorUtil.defaultText = h5Param;
        } else {
            h5Param = TraceBackSensorUtil.defaultText;
        }

        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.insurance.R.layout.insurance_activity_insurant);
        // A missing flag extra falls back to plain list mode.
        pageFlag = getIntent().getIntExtra(INTENT_KEY_FLAG, FLAG_INSURANT_LIST);
        //延伸产品要跳转到该页面，但不想传递很多参数，所以就在intent中传递，传递过来的值为空的时候，肯定是不存在被选中的人，所以的new出来
        ArrayList<Insurant> of = (ArrayList<Insurant>) getIntent().getSerializableExtra(INTENT_KEY_SELECTED_INSURANT_LIST);
        // A caller that passes no selected list gets an empty one, so the copy below and the
        // adapter call never receive null.
        if (of == null) {
            of = new ArrayList<>();
        }
        selectedInsurants.clear();
        selectedInsurants.addAll(of);

        //续保
        renewalInfo = (StandardGroupRenewalInfo) getIntent().getSerializableExtra(INTENT_NAME_EJB_RENEWAL);
        renewInsurants = (List<Insurant>) getIntent().getSerializableExtra(INTENT_NAME_EJB_RENEW_INSURANTS);
        insuranceId = getIntent().getStringExtra(INTENT_NAME_INSURANCE_ID);

        // A non-empty trace-back text is parsed as TraceBackH5Resp; only a non-null result pushes
        // the channel and sets hasTraceBack.
        if (!TextUtils.isEmpty(TraceBackSensorUtil.defaultText)) {
            TraceBackH5Resp resp = JSON.parseObject(TraceBackSensorUtil.defaultText, TraceBackH5Resp.class);
            if (resp != null) {
                TraceBackSensorUtil.pushNewWithChannel(resp.getUuid(), resp.getSystemCode(), resp.getChannelCode(), resp.getProductId(), resp.getProductName());
                initTraceBackParam();
                hasTraceBack = true;
            }
        }

        // Top-right add button: applicantPageType "3" opens the long-insurance editor and any
        // other value opens the default one, both with flag 0 and no insurant.
        overrideRightImageBtn(com.pa.health.insurance.R.mipmap.insurance_guanlibeibaoren_icon_tianjia, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, InsurantActivity.class);
                final Boolean isLongEditInsurantPage = TextUtils.equals(InsurantActivity.this.applicantPageType, "3");
                if (isLongEditInsurantPage) {
                    startLongEditInsurant(0);
                } else {
                    startEditInsurant(0);
                }

                trackClick("Ins_Order_insured_add");
                trackClick("public_clickyoushangjiaotianjia");
            }
        });

        //初始化presenter
        presenter = new InsurantListPresenter(mContext);

        //判断flag，若是传过来的值是0，则说明只是显示被保人列表信息,设置标题
        if (FLAG_INSURANT_LIST == pageFlag) {
            mTopWidgetView.setVisibility(View.GONE);
            adapter = new InsurantAdapter(mContext);
            setTitle(com.pa.health.insurance.R.string.insurance_title_manage_insurant);
        } else if (FLAG_SINGLE_CHOICE_INSURANT == pageFlag) {
            //若说明是改变生效人，显示listview ，底部添加至按钮,设置标题
            mTipsInsurantTextView.setText(getString(com.pa.health.insurance.R.string.insurance_single_choice_insurant));
            mListView.setDividerHeight(0);
            mTopWidgetView.setVisibility(View.VISIBLE);
            adapter = new SingleChoiceInsurantAdapter(mContext);
            setTitle(com.pa.health.insurance.R.string.insurance_title_selected_insurant);
        } else if (FLAG_MULT_CHOICE_INSURANT == pageFlag) {
            //若说明是为选择连带被保人，显示listview ，底部添加至按钮,设置标题,多选
            mTipsInsurantTextView.setText(getString(com.pa.health.insurance.R.string.insurance_mutli_choice_insurant));
            mListView.setDividerHeight(0);
            mTopWidgetView.setVisibility(View.VISIBLE);
            adapter = new SelectInsurantAdapter(mContext);
            setTitle(com.pa.health.insurance.R.string.insurance_title_selected_liandai_insurant);
        } else if (FLAG_EJB_RENEWAL_INSURANT == pageFlag) {
            //续保选择被保人，设置标题
            adapter = new RenewalInsurantAdapter(mContext, renewalInfo);
            mListView.setDividerHeight(0);
            mTopWidgetView.setVisibility(View.GONE);
            setTitle(com.pa.health.insurance.R.string.insurance_title_selected_liandai_insurant);
        }
        // Whatever the branch above chose, the top widget ends up hidden here; refreshListView
        // shows it again for the two choice modes once data arrives.
        mTopWidgetView.setVisibility(View.GONE);

        //先更新一次被保人列表和已选择的被保人列表
        adapter.updateSelected(insurantList, of);
        mListView.setAdapter(adapter);
        adapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, InsurantActivity.class);
                //删除按钮点击事件
                int offset = (int) v.getTag();
                presenter.onError(offset, insurantList.get(offset).getInsurantId());
            }
        });
        adapter.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, InsurantActivity.class);
                //编辑该被保人
                int offset = (int) view.getTag();
                // A row tap opens the editor with flag 1 plus that row's insurant and offset,
                // using the long editor when applicantPageType is "3".
                final Boolean isLongEditInsurantPage = TextUtils.equals(applicantPageType, "3");
                if (isLongEditInsurantPage) {
                    startLongEditInsurant(1, insurantList.get(offset), offset);
                } else {
                    startEditInsurant(1, insurantList.get(offset), offset);
                }
                if (pageFlag != FLAG_INSURANT_LIST || hasTraceBack) {
                    TraceBackSensorUtil.trackRecallClick(InsurantActivity.this, getResources().getString(com.pa.health.insurance.R.string.insurance_title_selected_liandai_insurant), "编辑");
                }

            }
        });

        // Each selection change with at least one pick wraps every selected id, with
        // insurantIsSelf 2, into a JSON array for presenter.onDeleteSuccess along with
        // insuranceId. It also builds a tracking label of name,number pairs joined by semicolons:
        // picks A/1 and B/2 give "A,1;B,2". An empty selection sends nothing.
        adapter.setSelectionChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, InsurantActivity.class);
                StringBuilder name = new StringBuilder();
                List<Insurant> selectedInsurants = adapter.getSelectedInsurants();
                JSONArray selectedInsurantArray = new JSONArray();
                if (selectedInsurants.size() > 0) {
                    for (int i = 0; i < selectedInsurants.size(); i++) {
                        SelectedrecognizeeInfo insurantInfo = new SelectedrecognizeeInfo();
                        insurantInfo.setInsurantId(selectedInsurants.get(i).getInsurantId());
                        insurantInfo.setInsurantIsSelf(2);
                        selectedInsurantArray.add(insurantInfo);
                        name.append(selectedInsurants.get(i).getInsurantName());
                        name.append(",");
                        name.append(selectedInsurants.get(i).getInsurantNo());
                        if (selectedInsurants.size() - 1 != i) {
                            name.append(";");
                        }
                    }
                    String jsonArray = JSON.toJSONString(selectedInsurantArray);
                    presenter.onDeleteSuccess(insuranceId, jsonArray);

                    TraceBackSensorUtil.trackRecallInput(InsurantActivity.this, getResources().getString(com.pa.health.insurance.R.string.insurance_title_selected_liandai_insurant), "被保人列表", name.toString());
                }

            }
        });

        // The renewal adapter gets an extra listener that builds the same label for tracking only
        // and does not call the presenter.
        if (adapter instanceof RenewalInsurantAdapter) {
            //续保触达
            ((RenewalInsurantAdapter) adapter).setSelectionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsurantActivity.class);
                    StringBuilder name = new StringBuilder();
                    List<Insurant> selectedInsurants = adapter.getSelectedInsurants();
                    if (selectedInsurants.size() > 0) {
                        for (int i = 0; i < selectedInsurants.size(); i++) {
                            name.append(selectedInsurants.get(i).getInsurantName());
                            name.append(",");
                            name.append(selectedInsurants.get(i).getInsurantNo());
                            if (selectedInsurants.size() - 1 != i) {
                                name.append(";");
                            }
                        }

                        TraceBackSensorUtil.trackRecallInput(InsurantActivity.this, getResources().getString(com.pa.health.insurance.R.string.insurance_title_selected_liandai_insurant), "被保人列表", name.toString());
                    }


                }
            });
        }

        adapter.setDetailListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, InsurantActivity.class);
                //查看个人信息详情
                TraceBackSensorUtil.trackRecallClick(InsurantActivity.this, getResources().getString(com.pa.health.insurance.R.string.insurance_title_selected_liandai_insurant), "查看");
                int offset = (int) view.getTag();
                // The detail button always opens the default editor with flag 2, whatever
                // applicantPageType says.
                startEditInsurant(2, insurantList.get(offset), offset);
            }
        });
        loadInsurantList();

        // The recall page view is tracked in the three choice modes, and in list mode only when a
        // trace-back was found.
        if (pageFlag != FLAG_INSURANT_LIST || hasTraceBack) {
            TraceBackSensorUtil.trackRecallPageView(InsurantActivity.this, getResources().getString(com.pa.health.insurance.R.string.insurance_title_selected_liandai_insurant), "选择被保险人");
        }

    }

    /**
     * Every title set here gets a back handler that calls onBackPressed, so the title back arrow
     * follows the same selection-posting rules as the system back key.
     */
    @Override
    public void setTitle(int resId) {
        showTitle(getString(resId));
    }

    private void showTitle(String title) {
        initTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, InsurantActivity.class);
                InsurantActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        // CodeDataEvent code 1 only reloads, code 2 tracks an add_insured selection holding its
        // single insurant and then reloads, and any other code returns without reloading; an
        // OffsetEvent removes that row. The data is cast to Insurant before the switch, whatever
        // the code.
        super.onEventMainThread(event);
        if (event instanceof CodeDataEvent) {
            CodeDataEvent dataEvent = (CodeDataEvent) event;
            Insurant insurant = (Insurant) dataEvent.data;
            switch (dataEvent.code) {
                case 1:
                    break;
                case 2:
                    List<Insurant> insurantLists = new ArrayList<>();
                    insurantLists.add(insurant);
                    trackInsurantSelection("add_insured", insurantLists);
                    break;
                default:
                    return;
            }
            //编辑或添加被保人后刷新列表
            loadInsurantList();
        } else if (event instanceof OffsetEvent) {
            removeInsurant(((OffsetEvent) event).offset);
        }
    }

    private void loadInsurantList() {
        // applicantPageType "3" asks the presenter with the base-API path; any other value, null
        // included, uses the short path.
        final Boolean isLongEditInsurantPage = TextUtils.equals(applicantPageType, "3");
        if (isLongEditInsurantPage) {
            //新被保人页面
            presenter.onSuccess("user/userBase/baseAPI/insurantInfoList");
        } else {
            //老被保人页面
            presenter.onSuccess("insurantInfoList");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps h5Param so that onCreate can put the shared trace-back text back.
        super.onSaveInstanceState(outState);
        (outState == null ? new Bundle() : outState).putString(BUNDLE_KEY_H5, h5Param);
    }

    @Override
    public void removeInsurant(int offset) {
        adapter.removeAt(offset);
        // The emptiness check reads insurantList, the list handed to the adapter in onCreate.
        if (insurantList.size() == 0) {
            //当被保人列表为空时，显示空布局
            showEmptyLayout();
        }
    }

    @Override
    public void insurantInfoCheck(InsurantInfoCheckBean checkBeanResult) {
        // A null result is ignored. Status "1" clears the adapter's selection and shows the
        // returned prompt; any other status keeps the selection, and only single choice mode then
        // leaves through onBackPressed, which posts that selection.
        if (checkBeanResult == null) {
            return;
        }

        if (TextUtils.equals(checkBeanResult.getStatus(), "1")) {
            adapter.clearSelection();
            InsuranceDialogs.showCommonDialog(mContext, checkBeanResult.getPromot(), null);
        } else {
            if (FLAG_SINGLE_CHOICE_INSURANT == pageFlag) {
                onBackPressed();
            }
        }
    }

    @Override
    public void showEmptyLayout() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyLayout() {
        mEmptyLayout.setVisibility(View.GONE);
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
    public void refreshListView(List<Insurant> insurantSet) {
        // Rebuilt from scratch on each load. In renewal mode with a non-empty renewal insurant
        // list, those rows come first and the loaded ones follow: two renewal insurants plus three
        // loaded give five rows, with the renewal ones at offsets 0 and 1. The adapter is also
        // handed renewalInfo again.
        insurantList.clear();
        if (FLAG_EJB_RENEWAL_INSURANT == pageFlag && null != renewalInfo && renewalInfo.getInsurant().size() > 0) {
            if (adapter instanceof RenewalInsurantAdapter) {
                ((RenewalInsurantAdapter) adapter).setRenewalInfo(renewalInfo);
            }
            insurantList.addAll(renewalInfo.getInsurant());
        }
        insurantList.addAll(insurantSet);
        adapter.notifyDataSetChanged();
        //兼容，显示
        if (pageFlag == FLAG_INSURANT_LIST) {
            mTopWidgetView.setVisibility(View.GONE);
        } else if (FLAG_SINGLE_CHOICE_INSURANT == pageFlag) {
            mTopWidgetView.setVisibility(View.VISIBLE);
        } else if (FLAG_MULT_CHOICE_INSURANT == pageFlag) {
            mTopWidgetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // A failure only shows the message, and the current rows stay as they are.
        ToastUtil2.getInstance(mContext).show(msg);
    }

    @Override
    public void onBackPressed() {
        trackClick("Ins_Order_insured_back");
        // The back click is always tracked; the recall click is tracked only in choice modes or
        // with a trace-back.
        if (pageFlag != FLAG_INSURANT_LIST || hasTraceBack) {
            TraceBackSensorUtil.trackRecallClick(InsurantActivity.this, getResources().getString(com.pa.health.insurance.R.string.insurance_title_selected_liandai_insurant), "返回");
        }

        // List mode just finishes. Single choice posts whatever is selected, even nothing, as a
        // DataEvent and finishes.
        if (FLAG_INSURANT_LIST == pageFlag) {
            finish();
        } else if (FLAG_SINGLE_CHOICE_INSURANT == pageFlag) {
            List<Insurant> selectedInsurants = adapter.getSelectedInsurants();
            if (pageFlag != FLAG_INSURANT_LIST) {
                trackInsurantSelection("choose_insured", selectedInsurants);
            }
            EventBusUtil.post(new DataEvent(selectedInsurants));
            finish();
        } else if (FLAG_MULT_CHOICE_INSURANT == pageFlag || FLAG_EJB_RENEWAL_INSURANT == pageFlag) {
            // Multiple choice and renewal. The comparison runs first because it also marks each
            // selected insurant's isRenew, so those marks are set whichever path follows. Fewer
            // than two picks ask the user to confirm leaving. Two or more open the health notice
            // dialog when it is due, and otherwise post the selection and close.
            List<Insurant> selectedInsurants = adapter.getSelectedInsurants();
            // 判断所选被保人与传入的已选被保人是否一致
            boolean noChange = equals5InfoAll(this.selectedInsurants, selectedInsurants);
            //控制添加被保人弹窗
            if (selectedInsurants.size() < 2) {
                //选择的被保人少于两个，提示是否确定不需要选择连带被保人
                showBackConfirmDialog(selectedInsurants);
            } else {
                if (shouldShowHealthNotice(selectedInsurants, noChange)) {
                    //被保人有新增或变化，提示是否需要重新告知
                    showRenewalConfirmDialog();
                } else {
                    if (pageFlag != FLAG_INSURANT_LIST) {
                        trackInsurantSelection("choose_insured", selectedInsurants);
                    }
                    EventBusUtil.post(new DataEvent(selectedInsurants));
                    finish();
                }
            }
        }
    }

    /**
     * True only when renewalInfo exists, asks for the notice (value 1), has not shown it yet (not
     * 1), and the selection grew or changed. Two passed in and three picked gives true even if the
     * first two are kept; two passed in and a different two picked also gives true, because
     * noChange is false.
     */
    private boolean shouldShowHealthNotice(List<Insurant> selectedInsurants, boolean noChange) {
        return renewalInfo != null && 1 == renewalInfo.getShowHealthNotice()
                && 1 != renewalInfo.getAlreadyShowHealthNotice()
                && (selectedInsurants.size() > this.selectedInsurants.size() || !noChange)
                ;
    }

    /**
     * Looks up each insurant of subSet in selectedInsurants with equals5Info, setting its isRenew
     * to 1 when nothing matches and to 2 when something does, and returns false if any was
     * unmatched. subSet [A, B] against [A] marks A 2 and B 1 and returns false. An empty subSet
     * returns true, and entries found only in selectedInsurants never change the result.
     */
    public boolean equals5InfoAll(List<Insurant> selectedInsurants, List<Insurant> subSet) {
        boolean equals5InfoAll = true;
        Insurant curInsurant;
        for (int i = 0; i < subSet.size(); i++) {
            curInsurant = subSet.get(i);
            // 找被保人列表中是否有相"同"的被保人，如果有break，否则，需要配合判断发生了被保人变化
            int j = 0;
            for (; j < selectedInsurants.size(); j++) {
                if (curInsurant.equals5Info(selectedInsurants.get(j))) {
                    break;
                }
            }

            // j reaches the size only when the inner loop ran to its end without a break.
            if (selectedInsurants.size() == j) {
                // 循环结束，还是没找到5要素相同的被保人，则说明被保人发生了变化
                curInsurant.setIsRenew(1);
                equals5InfoAll = false;
            } else {
                curInsurant.setIsRenew(2);
            }
        }
        return equals5InfoAll;
    }


    /**
     * 判断collection中的被保人是否都能在subSet中找到5要素相同的被保人
     */
    public boolean containsAll(Collection<Insurant> subSet, Collection<Insurant> collection) {
        // Returns false at the first element of collection that has no equals5Info match in
        // subSet; an empty collection gives true.
        for (Object aCollection : collection) {
            if (!contains(subSet, (Insurant) aCollection)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断subSet中是否有与insurant 5要素相同的被保人
     */
    public boolean contains(Collection<Insurant> subSet, Insurant insurant) {
        Iterator e = subSet.iterator();
        // A null insurant matches only a null element, since equals5Info cannot be called on it;
        // otherwise each element of subSet is passed as the argument to insurant.equals5Info.
        if (insurant != null) {
            while (e.hasNext()) {
                if (insurant.equals5Info((Insurant) e.next())) {
                    return true;
                }
            }
        } else {
            while (e.hasNext()) {
                if (e.next() == null) {
                    return true;
                }
            }

        }

        return false;
    }


    /**
     * Cancel only records the click and keeps the page open; confirm tracks the selection passed
     * in, posts it and finishes.
     */
    private void showBackConfirmDialog(final List<Insurant> selectedInsurants) {
        //提醒被保人是否添加连带
        DialogFactory.getInstance().showConfirmDialog(mContext, mContext.getString(com.pa.health.insurance.R.string.insurance_dialog_ejb_back_msg),
                mContext.getString(com.pa.health.insurance.R.string.dialog_cancel),
                mContext.getString(com.pa.health.insurance.R.string.dialog_sure),
                /*cancel*/new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, InsurantActivity.class);
                    }
                }, /*confirm*/new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, InsurantActivity.class);
                        if (pageFlag != FLAG_INSURANT_LIST) {
                            trackInsurantSelection("choose_insured", selectedInsurants);
                        }
                        EventBusUtil.post(new DataEvent(selectedInsurants));
                        finish();
                    }
                });
    }

    /**
     * 续保重新告知弹窗
     */
    private void showRenewalConfirmDialog() {
        // Confirm replaces the contents of renewInsurants, when it exists, with the adapter's
        // current selection. It then opens the health notice page for the renewal entry at
        // selectIndex, passing that entry's notice URL and, as extend_param, the suffix plus its
        // insurance id. The page neither finishes nor posts anything here.
        DialogFactory.getInstance().showConfirmDialog(mContext
                , mContext.getString(com.pa.health.insurance.R.string.insurance_dialog_renewal_ejb_back_msg)
                , mContext.getString(com.pa.health.insurance.R.string.dialog_cancel)
                , mContext.getString(com.pa.health.insurance.R.string.insurance_dialog_sure_add_insurant)
                /*cancel*/
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, InsurantActivity.class);
                    }
                }
                /*confirm*/
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, InsurantActivity.class);
                        if (null != renewInsurants) {
                            renewInsurants.clear();
                            renewInsurants.addAll(adapter.getSelectedInsurants());
                        }
                        ARouter.getInstance().build("/app/healthNotice")
                                .withString("title", "")
                                .withBoolean("show_webview_title", true)
                                .withBoolean("fix_webview_title", false)
                                .withString("urlString", renewalInfo.getRenewalInfo().get(renewalInfo.getSelectIndex()).getHealthNoticeUrl())
                                .withString("extend_param", UrlParams.randomInsuranceSuffix
                                        + renewalInfo.getRenewalInfo().get(renewalInfo.getSelectIndex()).getInsuranceId())
                                .withSerializable("intent_name_ejb_renew_detail", renewalInfo)
                                .withSerializable(INTENT_NAME_EJB_RENEW_INSURANTS, (ArrayList) renewInsurants)
                                .withSerializable("intent_name_individual_renew_info", (Serializable) null)
                                .withSerializable("intent_name_standard_renew_info", (Serializable) null)
                                .withSerializable("intent_name_standard_newrenewal_info", (Serializable) null)
                                .withString("intent_name_product_name", null)
                                .withInt("intent_name_product_renewal", 0)
                                .withString("intent_name_product_id", null)
                                .navigation(InsurantActivity.this);
                    }
                });
    }

    private void trackClick(String field) {
        // The same string goes in as both arguments of StatisticsInitializer.trackClick.
        StatisticsInitializer.trackClick(field, field);
    }

    /**
     * Callers pass flag 0 from the add button, 1 from a row tap and 2 from the detail button; this
     * overload without an insurant uses offset 0.
     */
    private void startEditInsurant(int flag) {
        startEditInsurant(flag, null, 0);
    }

    private void startEditInsurant(int flag, Insurant insurant, int offset) {
        // has_insure is true in the choice modes or with a trace-back; the long editor below
        // always sends true.
        boolean hasInsure = pageFlag != FLAG_INSURANT_LIST || hasTraceBack;
        if (insurant != null) {
            ARouter.getInstance().build("/insur/editInsurantNew")
                    .withInt("flag", flag)
                    .withInt("intent_index", offset)
                    .withSerializable("insurant", insurant)
                    .withBoolean("has_insure", hasInsure)
                    .withBoolean("is_long_insurance", false)
                    .navigation();
        } else {
            ARouter.getInstance().build("/insur/editInsurantNew")
                    .withInt("flag", flag)
                    .withInt("intent_index", offset)
                    .withBoolean("has_insure", hasInsure)
                    .withBoolean("is_long_insurance", false)
                    .navigation();
        }
    }

    private void startLongEditInsurant(int flag) {
        startLongEditInsurant(flag, null, 0);
    }

    /**
     * Same route as startEditInsurant, but is_long_insurance and has_insure are both fixed to
     * true.
     */
    private void startLongEditInsurant(int flag, Insurant insurant, int offset) {
        if (insurant != null) {
            ARouter.getInstance().build("/insur/editInsurantNew")
                    .withInt("flag", flag)
                    .withInt("intent_index", offset)
                    .withSerializable("insurant", insurant)
                    .withBoolean("has_insure", true)
                    .withBoolean("is_long_insurance", true)
                    .navigation();
        } else {
            ARouter.getInstance().build("/insur/editInsurantNew")
                    .withInt("flag", flag)
                    .withInt("intent_index", offset)
                    .withBoolean("has_insure", true)
                    .withBoolean("is_long_insurance", true)
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出当前页面，清空defaultText，保证传值唯一
        if (hasTraceBack && !TextUtils.isEmpty(TraceBackSensorUtil.defaultText)) {
            TraceBackSensorUtil.defaultText = "";
        }
    }

    /**
     * 选择被保人 神策统计
     */
    private void trackInsurantSelection(String TrackEvent, List<Insurant> list) {
        // Relations are mapped through Insurant.MAP_RELATION and skipped when null, while every
        // non-null insurant adds "有" (social security value 1) or "无", so the two lists can differ
        // in length. A null list sends both lists empty, and is_xubao is always false.
        List<String> relationship_of_insurance = new ArrayList<>();
        List<String> ins_is_health_care = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    if (list.get(i).getRelation() != null) {
                        relationship_of_insurance.add(Insurant.MAP_RELATION.get(list.get(i).getRelation()));
                    }
                    if (list.get(i).getHasSocialSecurity() != null && list.get(i).getHasSocialSecurity() == 1) {
                        ins_is_health_care.add("有");
                    } else {
                        ins_is_health_care.add("无");
                    }
                }

            }
        }
        SensorsPropertiesBuilder builders = new SensorsPropertiesBuilder();
        builders.putBoolean("is_xubao", false);
        builders.putString("ins_id", insuranceId);
        builders.putList("relationship_of_insurance", relationship_of_insurance);
        builders.putList("ins_is_health_care", ins_is_health_care);
        InsuranceTrackUtil.trackEvent(TrackEvent, builders);
    }

}
