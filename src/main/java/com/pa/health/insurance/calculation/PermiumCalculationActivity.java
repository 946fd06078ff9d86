/*
 * Shows a premium trial-calculation panel in which the user picks a plan, rating elements and
 * optional duties, and each pick refreshes the quoted price. The launch extras fill calcInfo,
 * insId, insuranceName and activityChannelCode. initView seeds the shared params map with the
 * product id, the default-chosen duties and any special elements, then calls rebuildElements to
 * lay out the plan selector, one view per element and the duty list. Each selection callback
 * writes into params, sets changeType and calls loadPrice; refreshPlan then stores the returned
 * price and duties in calcInfo and rebuilds the part of the layout that changeType marks as stale.
 * The purchase button sends the collected parameters to generatePlan, and generateSuccess posts
 * the result on the event bus and closes the panel.
 */
package com.pa.health.insurance.calculation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.TimePickerView;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.bean.InsuranceCalcGenerateBean;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.pa.health.insurance.bean.InsuranceCalcPriceBean;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.pa.health.insurance.calculation.model.CalculationData;
import com.pa.health.insurance.calculation.view.CalculationDutyElementView;
import com.pa.health.insurance.calculation.view.CalculationHorizontalButtonElementView;
import com.pa.health.insurance.calculation.view.CalculationInsPlansElementView;
import com.pa.health.insurance.calculation.view.CalculationSelectElementView;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.insurance.view.dialog.InsuranceDialogs;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.OptionInfo;
import com.cylevo.util.DateUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Route(name = "", path = "/insur/permiumcalculation")
public class PermiumCalculationActivity extends BaseTracebackSensorActivity<CalculationContract.CalculationPresenter> implements CalculationContract.CalculationView {
    /**
     * Outer container that the enter and exit animations run on.
     */
    @BindView(R.layout.usercenter_activity_integral_event_notification_item)
    LinearLayout llBodyAll;
    /**
     * Container for the plan selector, the element views and the duty view. rebuildElements never
     * removes its first child.
     */
    @BindView(R.layout.usercenter_activity_integral_mall)
    LinearLayout llBody;
    /**
     * Amount part of the displayed price. Its text is sent as the trial price when the user buys.
     */
    @BindView(2131495036)
    TextView mTvCalculationMoney;
    /**
     * Unit part of the price. It is visible only when the price string carries a unit after a "|".
     */
    @BindView(2131495037)
    TextView mTvCalculationMoneyUnit;

    @Autowired(name = "insuranceName", desc = "")
    String insuranceName;
    @Autowired(name = "activityChannelCode", desc = "活动渠道编码")
    protected String activityChannelCode;

    private CalculationInsPlansElementView insPlansView;
    private CalculationDutyElementView dutyView;
    /**
     * Tells the next rebuildElements what to replace. 0 means the first build, 1 means a plan
     * change (every child after the first is removed) and 2 means an element or duty change (only
     * the duty view is removed).
     */
    private int changeType = 0;
    /**
     * Request parameters sent to both loadPrice and generatePlan. Keys are element codes plus the
     * PROTOCOL_ keys. Entries are never removed, so each later request also carries every earlier
     * choice.
     */
    private LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    /**
     * User-chosen values by element code. When a plan's element views are rebuilt, a stored value
     * is carried over to the element with the same code.
     */
    private LinkedHashMap<String, Object> elementValues = new LinkedHashMap<>();
    @Autowired(name = "insId", desc = "")
    String insId;
    @Autowired(name = "calcInfo", desc = "")
    InsuranceCalcInfo calcInfo;
    /**
     * The last pickers shown are kept so that the back key can dismiss them before it closes the
     * panel.
     */
    private TimePickerView timePicker;
    private com.bigkoo.pickerview.OptionsPickerView optionsPicker;

    /**
     * Loaded in initView from the picker library's animation resources for pickerGravity.
     */
    private Animation outAnimation, inAnimation;
    public static final int PROTOCOL_CAL_STATUS_1 = 1;
    public static final int PROTOCOL_CAL_STATUS_2 = 2;
    /**
     * Keys used in the params map and in the request built on purchase.
     */
    public static final String PROTOCOL_INS_ID = "insId";
    public static final String PROTOCOL_INS_PLAN_ID = "insPlanId";
    public static final String PROTOCOL_INS_PLAN_NAME = "insPlanName";
    public static final String PROTOCOL_TRIAL_PRICE = "trialPrice";
    public static final String PROTOCOL_DUTY_IDS = "dutyIds";
    public static final String PROTOCOL_SPECIAL_ELEMENTS = "specialElements";


    /**
     * Ids of the duties currently chosen, joined with "|" into the dutyIds parameter. This same
     * list object is handed to the duty view when it is built.
     */
    List<Integer> selectedDutyIds = new ArrayList<>();
    /**
     * Duty beans for the current choices. On purchase, each one produces a choose_addition_duty
     * tracking event.
     */
    List<InsuranceDutyDisplayBean> selectedDuties = new ArrayList<>();

    /**
     * Title and age range of the duty whose details were last requested. showInsuranceDuty reads
     * them when the reply arrives.
     */
    private String frameTitle,ageRange;


    @Override
    protected Presenter createPresenter() {
        // Pairs a calculation model built on the base context with this activity as the view.
        return new PermiumCalcPresenterImpl(new CalculationModelImpl(getBaseContext()),this);
    }

    /**
     * Gravity passed to the animation lookup. It is never changed from bottom.
     */
    private int pickerGravity = Gravity.BOTTOM;

    @Override
    protected int getlayoutId() {
        return com.pa.health.insurance.R.layout.insurance_dialog_permium_calculation;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance().show(msg);
    }


    @Override
    public void refreshPlan(InsuranceCalcPriceBean bean) {
        // A null result leaves the price, the duties and the layout untouched.
        if(bean!=null) {
            if(!TextUtils.isEmpty(bean.getMessage())){
                ToastUtil2.getInstance().show(bean.getMessage());
            }
            // Only the first plan marked default gets the new price; the loop stops there. If no
            // plan is default, the displayed price is not updated.
            for (int i = 0; i < calcInfo.getInsPlans().size(); i++) {
                if (TextUtils.equals(calcInfo.getInsPlans().get(i).getIsDefault(), InsuranceCalcInfo.INSURANCE_CALC_PLAN_DEFAULT)) {
                    //插入价格
                    calcInfo.setMinPrice(bean.getPrice());
                    if (!TextUtils.isEmpty(calcInfo.getMinPrice())) {
                        String price = calcInfo.getMinPrice();
                        // A price such as "120|x" shows 120 as the amount and x as the unit. For
                        // "120|", split drops the trailing empty part, so the length is 1 and the
                        // whole string "120|" is shown with the unit hidden.
                        if (price.contains("|")){
                            String[] split = price.split("\\|");
                            if (split.length > 1) {
                                mTvCalculationMoney.setText(split[0]);
                                mTvCalculationMoneyUnit.setText(split[1]);
                                mTvCalculationMoneyUnit.setVisibility(View.VISIBLE);
                            } else {
                                mTvCalculationMoney.setText(calcInfo.getMinPrice());
                                mTvCalculationMoneyUnit.setVisibility(View.GONE);
                            }
                        } else {
                            mTvCalculationMoney.setText(calcInfo.getMinPrice());
                            mTvCalculationMoneyUnit.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
            // Duties from the price result replace calcInfo's list before the earlier choices are
            // filtered against it.
            calcInfo.setInsuranceDutyDisplays(bean.getInsuranceDutyDisplays());
            List<InsuranceDutyDisplayBean> insuranceDutyDisplays;
            List<Integer> dutyIds = new ArrayList<>();
            List<InsuranceDutyDisplayBean> ageRanges = new ArrayList<>();
            if(selectedDutyIds!=null){
                if (bean.getInsuranceDutyDisplays() != null && bean.getInsuranceDutyDisplays().size() > 0) {
                    insuranceDutyDisplays = bean.getInsuranceDutyDisplays();
                    for (int i = 0; i < insuranceDutyDisplays.size(); i++) {
                        InsuranceDutyDisplayBean insuranceDutyDisplayBean = insuranceDutyDisplays.get(i);
                        // An earlier choice survives only if the new list still contains that duty
                        // id and marks it not disabled ("0"). For example, chosen [3, 7] with 7
                        // now disabled leaves [3].
                        if (selectedDutyIds.size() > 0 && selectedDutyIds.contains(insuranceDutyDisplayBean.getDutyId()) && TextUtils.equals(insuranceDutyDisplayBean.getIsDisable(), "0")) {
                            dutyIds.add(insuranceDutyDisplayBean.getDutyId());
                            ageRanges.add(insuranceDutyDisplayBean);
                        }
                    }
                }
                // The lists are cleared and refilled in place, so selectedDutyIds stays the same
                // object that was passed to the duty view.
                selectedDutyIds.clear();
                selectedDuties.clear();
                //有年龄限制的时候，就清空已选择的数据
                selectedDutyIds.addAll(dutyIds);
                selectedDuties.addAll(ageRanges);
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the ids with "|", for example [3, 7, 9] gives "3|7|9". An empty list gives
                // "", which is still stored under dutyIds.
                for (int i = 0; i < selectedDutyIds.size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(selectedDutyIds.get(i));
                    } else {
                        stringBuilder.append("|").append(selectedDutyIds.get(i));
                    }
                }
                params.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                elementValues.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
            }

            // Rebuilds according to the changeType that the triggering callback set.
            rebuildElements();
        }
    }

    @Override
    public void generateSuccess(InsuranceCalcGenerateBean calcGenerateBean) {
        // Copies the last calculated price onto the result, but only when some plan is marked
        // default.
        for(int i=0;i<calcInfo.getInsPlans().size();i++) {
            if(TextUtils.equals(calcInfo.getInsPlans().get(i).getIsDefault(),InsuranceCalcInfo.INSURANCE_CALC_PLAN_DEFAULT)) {
                //插入价格
                calcGenerateBean.setMinPrice(calcInfo.getMinPrice());
                break;
            }
        }

        // Posts the current params, the result and its duties for subscribers of CalculationData,
        // then closes the panel.
        EventBusUtil.post(new CalculationData(params, calcGenerateBean,calcGenerateBean.getInsuranceDutyDisplays()));
        finish();
    }

    @Override
    public void showInsuranceDuty(InsuranceDutyMsg msg) {
        // Nothing is shown when the message list is null or empty. The dialog uses the title and
        // age range that onDutyDetail stored.
        if (msg.getFrameMessageList() != null && msg.getFrameMessageList().size() > 0) {
            InsuranceDialogs.showDutyDialog(this, frameTitle, ageRange,
                    msg.getFrameMessageList(), null);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {

        // The animations must be loaded here, because viewClose and onKeyDown both start
        // outAnimation.
        inAnimation = getInAnimation();
        outAnimation = getOutAnimation();
        // insId is placed in params first, so every price and generate request carries the product
        // id.
        params.put(PROTOCOL_INS_ID, insId);
        if (calcInfo.getInsuranceDutyDisplays() != null && calcInfo.getInsuranceDutyDisplays().size() > 0) {
            for (int i = 0; i < calcInfo.getInsuranceDutyDisplays().size(); i++) {
                // Duties with defaultChoose "1" start selected. The id string is rebuilt after
                // each addition, so it ends up as all the defaults joined; ids 3 and 7 give "3|7".
                if (TextUtils.equals(calcInfo.getInsuranceDutyDisplays().get(i).getDefaultChoose(), "1")) {
                    selectedDuties.add(calcInfo.getInsuranceDutyDisplays().get(i));
                    selectedDutyIds.add(calcInfo.getInsuranceDutyDisplays().get(i).getDutyId());
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < selectedDutyIds.size(); j++) {
                        if (j == 0) {
                            stringBuilder.append(selectedDutyIds.get(j));
                        } else {
                            stringBuilder.append("|").append(selectedDutyIds.get(j));
                        }
                    }
                    params.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                    elementValues.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                }
            }
        }
        // All special elements are sent as a single JSON array string.
        if (calcInfo.getSpecialElements() != null && calcInfo.getSpecialElements().size() > 0) {
            params.put(PROTOCOL_SPECIAL_ELEMENTS, JSONArray.toJSONString(calcInfo.getSpecialElements()));
        }
        rebuildElements();
        // The layout is built before the enter animation starts, so the panel slides in already
        // filled.
        llBodyAll.startAnimation(inAnimation);

        //神策回传，埋点，弹窗
        TraceBackSensorUtil.trackRecallPageView(this, "", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, an open option picker is dismissed first, then an open date picker; only when
        // neither is showing does the panel animate out and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (optionsPicker != null && optionsPicker.isShowing()) {
                optionsPicker.dismiss();
            } else if (timePicker != null && timePicker.isShowing()) {
                timePicker.dismiss();
            } else {
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        finish();
                    }
                });
                llBodyAll.startAnimation(outAnimation);
            }
            // The back key is always consumed here, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(2131493530)
    public void viewClose() {
        // The close button plays the same exit animation as the back key, and the listener
        // finishes the activity.
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                finish();
            }
        });
        llBodyAll.startAnimation(outAnimation);
    }

    @OnClick(2131493092)
    public void toubao() {
        // Purchase button. It sends a click event with the product id and name, builds the
        // generate request and hands it to the presenter.
        Map<String,String> map = new HashMap<>();
        map.put("content",insId+"_"+insuranceName);
        map.put("pad_title", insuranceName);
        map.put("","");
        StatisticsInitializer.trackClickWithParams("Ins_Order_detail_Pilot_Pay","Ins_Order_detail_Pilot_Pay",map);
        //生成页面回传
        List<InsuranceCalcInfo.ElementsBean> paramsTmp = new ArrayList<>();
        // The default plan's element list decides which params go into the request. If no plan is
        // default, or that plan has no elements, the whole params map is sent instead.
        for (int j = 0; j < calcInfo.getInsPlans().size(); j++) {
            if (TextUtils.equals(calcInfo.getInsPlans().get(j).getIsDefault(), InsuranceCalcInfo.INSURANCE_CALC_PLAN_DEFAULT)) {
                paramsTmp = calcInfo.getElements().get(calcInfo.getInsPlans().get(j).getInsPlanId());
                break;
            }
        }

        //责任回传，试算页--选择责任
        if (params.get(PROTOCOL_DUTY_IDS) != null) {
            if (selectedDuties != null && selectedDuties.size() > 0) {
                for (int z = 0; z < selectedDuties.size(); z++) {
                    SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
                    properties.putString("",(String) params.get(""));
                    properties.putString("ins_plan_name", (String) params.get(PROTOCOL_INS_PLAN_NAME));
                    properties.putString("addition_duty", selectedDuties.get(z).getTitle());
                    properties.putString("addition_duty_text",selectedDuties.get(z).getLimitDesc());
                    properties.putString("addition_age",selectedDuties.get(z).getAgeRange());
                    trackSensorsEvent("choose_addition_duty",properties);
                }
            }
        }


        // Copies only the params keyed by the default plan's element codes, so values left over
        // from another plan's elements are dropped. For example, params holding codes a, b and c
        // with a plan that lists a and c sends a and c, plus the id, duty, channel and price keys.
        if (paramsTmp != null && paramsTmp.size() > 0) {
            LinkedHashMap<String,Object> paramsTmpMap = new LinkedHashMap<>();
            for (int i = 0; i < paramsTmp.size(); i++) {
                if (params.get(paramsTmp.get(i).getCode()) != null) {
                    paramsTmpMap.put(paramsTmp.get(i).getCode(), params.get(paramsTmp.get(i).getCode()));
                }
            }
            if (params.get("") != null) {
                paramsTmpMap.put("", params.get(""));
            }
            if (params.get(PROTOCOL_INS_ID) != null) {
                paramsTmpMap.put(PROTOCOL_INS_ID, params.get(PROTOCOL_INS_ID));
            }
            if (params.get(PROTOCOL_DUTY_IDS) != null) {
                paramsTmpMap.put(PROTOCOL_DUTY_IDS, params.get(PROTOCOL_DUTY_IDS));
            }
            if (!TextUtils.isEmpty(activityChannelCode)) {
                paramsTmpMap.put("activityChannelCode", activityChannelCode);
            }
            // The trial price is the amount text as displayed, without the unit. It is empty if
            // the view is missing.
            paramsTmpMap.put(PROTOCOL_TRIAL_PRICE, mTvCalculationMoney != null && mTvCalculationMoney.getText() != null ? mTvCalculationMoney.getText().toString() : "");

            mPresenter.generatePlan(paramsTmpMap);
        } else {
            // In this fallback the channel code and trial price are written into params itself, so
            // they also remain for later requests.
            if (!TextUtils.isEmpty(activityChannelCode)) {
                params.put("activityChannelCode", activityChannelCode);
            }
            params.put(PROTOCOL_TRIAL_PRICE, mTvCalculationMoney != null && mTvCalculationMoney.getText() != null ? mTvCalculationMoney.getText().toString() : "");
            mPresenter.generatePlan(params);
        }

        //神策回传，埋点，弹窗购买
        TraceBackSensorUtil.trackRecallClick(this, "", "");
    }


    /**
     * Brings llBody in line with calcInfo after a first build or a price refresh. It removes the
     * stale views, re-adds the plan selector if needed, re-adds the element views on a first build
     * or plan change, and always re-adds the duty view when duties exist.
     */
    private void rebuildElements() {
        // The first child is always kept. With one child or none, nothing is removed.
        if (llBody.getChildCount() > 1) {
            if (changeType == 1) {//险种改变
                llBody.removeViews(1, llBody.getChildCount() - 1);
            } else if (changeType == 2) {//要素 改变
                if (dutyView != null) {
                    llBody.removeView(dutyView);
                }
            }
        }

        if (calcInfo != null) {
            // The plan selector appears only when there is more than one plan. It is created once
            // and reused on later rebuilds.
            if (calcInfo.getInsPlans() != null && this.calcInfo.getInsPlans().size() > 1) {
                if (insPlansView == null) {
                    insPlansView = new CalculationInsPlansElementView(this.getBaseContext(), getString(com.pa.health.insurance.R.string.insurance_calculation_plan_title), this.calcInfo.getInsPlans());
                    insPlansView.setCalcInsPlansButtonClickListener(new CalculationInsPlansElementView.OnCalcInsPlansClickListener() {
                        @Override
                        public void onPlanClick(InsuranceCalcInfo.InsPlansBean bean) {
                            // A plan click stores the plan id and name, marks a plan change and
                            // asks for a new price. The layout is rebuilt only when refreshPlan
                            // receives the result.
                            params.put(PROTOCOL_INS_PLAN_ID, bean.getInsPlanId());
                            if (!TextUtils.isEmpty(activityChannelCode)) {
                                params.put("activityChannelCode", activityChannelCode);
                            }
                            params.put(PROTOCOL_INS_PLAN_NAME, bean.getInsPlanName());
                            changeType = 1;
                            mPresenter.loadPrice(params);

                            // 险种选择
                            TraceBackSensorUtil.trackRecallInput(PermiumCalculationActivity.this,
                                    "", getString(com.pa.health.insurance.R.string.insurance_calculation_plan_title), bean.getInsPlanName());
                        }
                    });
                    llBody.addView(insPlansView);
                }
            } else {
                if (insPlansView != null) {
                    llBody.removeView(insPlansView);
                }
            }

            // Element views are rebuilt only on the first build or after a plan change. After an
            // element or duty change the existing views stay in place.
            if (changeType == 0 || changeType == 1) {
                List<InsuranceCalcInfo.ElementsBean> paramsTmp = new ArrayList<>();
                // The default plan's id, name and price go into params and onto the price views,
                // and its element list is looked up in the elements map by plan id.
                for (int j = 0; j < this.calcInfo.getInsPlans().size(); j++) {
                    if (TextUtils.equals(this.calcInfo.getInsPlans().get(j).getIsDefault(), InsuranceCalcInfo.INSURANCE_CALC_PLAN_DEFAULT)) {
                        params.put(PROTOCOL_INS_PLAN_ID, this.calcInfo.getInsPlans().get(j).getInsPlanId());
                        params.put(PROTOCOL_INS_PLAN_NAME, this.calcInfo.getInsPlans().get(j).getInsPlanName());
                        if (!TextUtils.isEmpty(calcInfo.getMinPrice())) {
                            String price = calcInfo.getMinPrice();
                            if (price.contains("|")){
                                String[] split = price.split("\\|");
                                if (split.length > 1) {
                                    mTvCalculationMoney.setText(split[0]);
                                    mTvCalculationMoneyUnit.setText(split[1]);
                                    mTvCalculationMoneyUnit.setVisibility(View.VISIBLE);
                                } else {
                                    mTvCalculationMoney.setText(calcInfo.getMinPrice());
                                    mTvCalculationMoneyUnit.setVisibility(View.GONE);
                                }
                            } else {
                                mTvCalculationMoney.setText(calcInfo.getMinPrice());
                                mTvCalculationMoneyUnit.setVisibility(View.GONE);
                            }
                        }
                        paramsTmp = this.calcInfo.getElements().get(this.calcInfo.getInsPlans().get(j).getInsPlanId());
                        break;
                    }
                }

                //要素构建
                if (paramsTmp != null && paramsTmp.size() > 0) {
                    for (int i = 0; i < paramsTmp.size(); i++) {
                        // A stored value from elementValues can override the default that the
                        // element arrived with.
                        if(params.entrySet().size()>0){
                            String elementValue = (String) elementValues.get(paramsTmp.get(i).getCode());
                            // A stored value replaces the element's default only if it matches one
                            // of the element's value codes, or if the element has no value list. A
                            // stored "B" against codes A and C leaves the default unchanged.
                            if(!TextUtils.isEmpty(elementValue)){
                                if(paramsTmp.get(i).getValueList()!=null&&paramsTmp.get(i).getValueList().size()>0){
                                    for(int j = 0;j<paramsTmp.get(i).getValueList().size();j++){
                                        //如果取值在子项中存在,给默认值赋值
                                        if(TextUtils.equals(paramsTmp.get(i).getValueList().get(j).getCode(),elementValue)){
                                            paramsTmp.get(i).setDefaultValue(elementValue);
                                            break;
                                        }
                                    }
                                }else{
                                    paramsTmp.get(i).setDefaultValue(elementValue);
                                }

                            }

                        }

                        // Non-empty defaults go straight into params, so the next price request
                        // carries them even if the user never touches the element.
                        if (!TextUtils.isEmpty(paramsTmp.get(i).getDefaultValue())) {
                            params.put(paramsTmp.get(i).getCode(), paramsTmp.get(i).getDefaultValue());
                        }

                        // The data type picks the view: types 1 and 4 get button rows, type 2 gets
                        // a date picker and type 3 gets an option picker. Any other type gets no
                        // view but still has its default placed in params.
                        if (TextUtils.equals(paramsTmp.get(i).getDataType(), InsuranceCalcInfo.INSURANCE_CALC_ELEMENTS_TYPE_1)) {
                            CalculationHorizontalButtonElementView elementView = new CalculationHorizontalButtonElementView(this.getBaseContext(), paramsTmp.get(i));
                            //设置额外参数
                            elementView.setOnCalcButtonClickListener(new CalculationHorizontalButtonElementView.OnCalcButtonClickListener() {
                                @Override
                                public void onButtonClick(InsuranceCalcInfo.ElementsBean bean) {
                                    // Stores the element's current default value as the user's
                                    // choice, marks an element change and refreshes the price. It
                                    // then finds the display name of that value for tracking.
                                    params.put(bean.getCode(), bean.getDefaultValue());
                                    if (!TextUtils.isEmpty(activityChannelCode)) {
                                        params.put("activityChannelCode", activityChannelCode);
                                    }
                                    elementValues.put(bean.getCode(), bean.getDefaultValue());
                                    changeType = 2;
                                    mPresenter.loadPrice(params);

                                    String keyName = bean.getName();
                                    String valueName = "";
                                    // valueName stays empty when there is no value list or no code
                                    // matches.
                                    if (bean.getValueList() != null && bean.getValueList().size() > 0) {
                                        for(InsuranceCalcInfo.ValueListBean valueListbean : bean.getValueList()){
                                           if(valueListbean.getCode().equals(bean.getDefaultValue())){
                                               valueName = valueListbean.getName();
                                               break;
                                           }
                                        }
                                    }
                                    // 险种要素选择
                                    TraceBackSensorUtil.trackRecallInput(PermiumCalculationActivity.this,
                                            "", keyName, valueName);
                                }
                            });
                            llBody.addView(elementView);
                        } else if (TextUtils.equals(paramsTmp.get(i).getDataType(), InsuranceCalcInfo.INSURANCE_CALC_ELEMENTS_TYPE_2)) {
                            CalculationSelectElementView selectView = new CalculationSelectElementView(this.getBaseContext(), paramsTmp.get(i));
                            selectView.setOnCalcSelectClickListener(new CalculationSelectElementView.OnCalcSelectClickListener() {
                                @Override
                                public void onClick(InsuranceCalcInfo.ElementsBean bean) {
                                    // The select view is passed along so the date handler can
                                    // write the chosen value back to it.
                                    showDatePicker(bean,selectView);
                                }
                            });
                            llBody.addView(selectView);
                        } else if (TextUtils.equals(paramsTmp.get(i).getDataType(), InsuranceCalcInfo.INSURANCE_CALC_ELEMENTS_TYPE_3)) {
                            // The value list and default are captured once, when the view is
                            // built. The picker's starting row comes from that captured default
                            // each time it opens.
                            final List<InsuranceCalcInfo.ValueListBean> valueList = paramsTmp.get(i).getValueList();
                            final String defaultValue = paramsTmp.get(i).getDefaultValue();
                            final CalculationSelectElementView pickerView = new CalculationSelectElementView(this.getBaseContext(),
                                    paramsTmp.get(i), true);
                            pickerView.setOnCalcSelectClickListener(new CalculationSelectElementView.OnCalcSelectClickListener() {
                                @Override
                                public void onClick(final InsuranceCalcInfo.ElementsBean bean) {
                                    ArrayList<OptionInfo> optionList = toOptionList(valueList);
                                    // The index is 0 when the default is empty or not in the list,
                                    // so the picker starts on the first row.
                                    int defaultIndex = findValueIndex(defaultValue, valueList);
                                    optionsPicker = createOptionsPicker(optionList, defaultIndex,
                                            new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {

                                                @Override
                                                public void onOptionsSelect(int option1, int option2, int option3) {
                                                    // option1 indexes valueList directly, because
                                                    // toOptionList numbered the options by list
                                                    // position.
                                                    pickerView.setValue(valueList.get(option1).getCode());
                                                    // The value stored is whatever
                                                    // bean.getDefaultValue() returns after setValue has
                                                    // run.
                                                    params.put(bean.getCode(), bean.getDefaultValue());
                                                    if (!TextUtils.isEmpty(activityChannelCode)) {
                                                        params.put("activityChannelCode", activityChannelCode);
                                                    }
                                                    elementValues.put(bean.getCode(), bean.getDefaultValue());
                                                    changeType = 2;
                                                    mPresenter.loadPrice(params);
                                                }
                                            }, new com.bigkoo.pickerview.listener.OnDismissListener() {

                                                @Override
                                                public void onDismiss(Object o) {
                                                }
                                            });
                                    optionsPicker.show();
                                }
                            });
                            llBody.addView(pickerView);
                        } else if (TextUtils.equals(paramsTmp.get(i).getDataType(), InsuranceCalcInfo.INSURANCE_CALC_ELEMENTS_TYPE_4)) {
                            // Type 4 works like type 1 but sends no tracking event for the choice.
                            CalculationHorizontalButtonElementView elementView = new CalculationHorizontalButtonElementView(this.getBaseContext(), paramsTmp.get(i));
                            elementView.setOnCalcButtonClickListener(new CalculationHorizontalButtonElementView.OnCalcButtonClickListener() {
                                @Override
                                public void onButtonClick(InsuranceCalcInfo.ElementsBean valueList) {
                                    params.put(valueList.getCode(), valueList.getDefaultValue());
                                    if (!TextUtils.isEmpty(activityChannelCode)) {
                                        params.put("activityChannelCode", activityChannelCode);
                                    }
                                    elementValues.put(valueList.getCode(), valueList.getDefaultValue());
                                    changeType = 2;
                                    mPresenter.loadPrice(params);
                                }
                            });
                            llBody.addView(elementView);
                        }
                    }
                }

            }
            // The duty section is rebuilt on every call, whatever changeType is.
            if (this.calcInfo.getInsuranceDutyDisplays() != null && this.calcInfo.getInsuranceDutyDisplays().size() > 0) {
                for (int i = 0; i < this.calcInfo.getInsuranceDutyDisplays().size(); i++) {
                    // Default-chosen duties that are not yet in selectedDutyIds are added to
                    // selectedDuties. The dutyIds string is then rebuilt from selectedDutyIds as
                    // it currently stands.
                    if (TextUtils.equals(this.calcInfo.getInsuranceDutyDisplays().get(i).getDefaultChoose(), "1")
                            && !selectedDutyIds.contains(this.calcInfo.getInsuranceDutyDisplays().get(i).getDutyId())) {
                        selectedDuties.add(this.calcInfo.getInsuranceDutyDisplays().get(i));
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < selectedDutyIds.size(); j++) {
                            if (j == 0) {
                                stringBuilder.append(selectedDutyIds.get(j));
                            } else {
                                stringBuilder.append("|").append(selectedDutyIds.get(j));
                            }
                        }
                        params.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                        elementValues.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                    }

                }
                // A new duty view is created on each rebuild from the current duties and the
                // shared selectedDutyIds list. changeType 2 removed the previous one first.
                dutyView = new CalculationDutyElementView(this.getBaseContext(), this.calcInfo.getInsuranceDutyDisplays(), selectedDutyIds);
                dutyView.setOnCalcDutyClickListener(new CalculationDutyElementView.OnCalcDutyClickListener() {
                    @Override
                    public void onDutySelected(InsuranceDutyDisplayBean bean) {
                        // A null bean skips the add and the click event. The id string is still
                        // rebuilt from selectedDutyIds and the price reloaded.
                        if (bean != null) {
                            selectedDuties.add(bean);
                            Map<String, String> map = new HashMap<>();
                            map.put("content",insId+"_"+insuranceName+bean.getTitle());
                            StatisticsInitializer.trackClickWithParams("Ins_Order_detail_Pilot_PlusDuty",
                                    "Ins_Order_detail_Pilot_PlusDuty",
                                    map);
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < selectedDutyIds.size(); i++) {
                            if (i == 0) {
                                stringBuilder.append(selectedDutyIds.get(i));
                            } else {
                                stringBuilder.append("|").append(selectedDutyIds.get(i));
                            }
                        }
                        params.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                        if (!TextUtils.isEmpty(activityChannelCode)) {
                            params.put("activityChannelCode", activityChannelCode);
                        }
                        elementValues.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                        changeType = 2;
                        mPresenter.loadPrice(params);

                        // 追加责任选中
                        TraceBackSensorUtil.trackRecallInput(PermiumCalculationActivity.this, "",
                                bean.getTitle(), "");
                    }

                    @Override
                    public void onDutyDeselected(InsuranceDutyDisplayBean bean) {
                        // Rebuilds the dutyIds string from selectedDutyIds as it stands when the
                        // callback runs. selectedDuties is not changed here.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < selectedDutyIds.size(); i++) {
                            if (i == 0) {
                                stringBuilder.append(selectedDutyIds.get(i));
                            } else {
                                stringBuilder.append("|").append(selectedDutyIds.get(i));
                            }
                        }
                        params.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                        if (!TextUtils.isEmpty(activityChannelCode)) {
                            params.put("activityChannelCode", activityChannelCode);
                        }
                        elementValues.put(PROTOCOL_DUTY_IDS, stringBuilder.toString());
                        changeType = 2;
                        mPresenter.loadPrice(params);

                        // 追加责任取消选择
                        TraceBackSensorUtil.trackRecallInput(PermiumCalculationActivity.this, "",
                                bean.getTitle(), "");
                    }

                    @Override
                    public void onDutyDetail(InsuranceDutyDisplayBean bean) {
                        // Stores the title and age range for showInsuranceDuty, then requests the
                        // duty's details using its id as a string.
                        frameTitle = bean.getFrameTitle();
                        ageRange = bean.getAgeRange();
                        mPresenter.loadInsuranceDuty(bean.getDutyId()+"");
                    }
                });
                llBody.addView(dutyView);
            }
        }
    }

    private void showDatePicker(final InsuranceCalcInfo.ElementsBean bean,final CalculationSelectElementView selectView) {
        // Nothing is shown for a null element.
        if (bean == null) return;
        // The default, start and end values arrive as seconds, and multiplying by 1000 gives
        // milliseconds; "1500000000" becomes 1500000000000. An unparsable default leaves 0, which
        // means there is no default.
        long defaultValue = 0;
        if (!TextUtils.isEmpty(bean.getDefaultValue())) {
            try {
                defaultValue = Long.parseLong(bean.getDefaultValue())*1000L;
            } catch (Exception e) {
                defaultValue = 0;
            }
        }
        String startDate = null;
        String endDate = null;

        try {
            startDate = bean.getStartDate();
            endDate = bean.getEndDate();
        } catch (Exception e) {
        }

        // No picker is shown unless both bounds are present.
        if (startDate == null || endDate == null) {
            return;
        }
        Calendar startCr = Calendar.getInstance();
        startCr.setTimeInMillis(Long.parseLong(startDate)*1000L);

        Calendar endCr = Calendar.getInstance();
        endCr.setTimeInMillis(Long.parseLong(endDate)*1000L);

        Date date = null;
        // The default is clamped into the range. With start 1000 s, end 2000 s and default 2500 s,
        // the picker opens at 2000 s; with default 500 s it opens at 1000 s.
        if (0L != defaultValue) {
            //如果比开始时间小则取开始时间，如果比结束事假大则取结束时间
            if (defaultValue < startCr.getTimeInMillis()) {
                date = new Date(startCr.getTimeInMillis());
            } else if (defaultValue > endCr.getTimeInMillis()) {
                date = new Date(endCr.getTimeInMillis());
            } else {
                date = new Date(defaultValue);
            }
        } else {
            // Without a default, the picker opens at the end date.
            date = new Date(Long.parseLong(endDate)*1000L);
        }

        Log.e("", DateUtil.formatTime(startCr.getTimeInMillis(),"yyyy-MM-dd"));
        Log.e("",DateUtil.formatTime(endCr.getTimeInMillis(),"yyyy-MM-dd"));
        // An inverted range shows no picker.
        if(startCr.getTimeInMillis()>endCr.getTimeInMillis()){
            return;
        }

        timePicker = createTimePicker(date, DateUtil.formatTime(startCr.getTimeInMillis(),"yyyy-MM-dd"),
                DateUtil.formatTime(endCr.getTimeInMillis(),"yyyy-MM-dd"),
                bean.getName(),
                bean.getMessage(),
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int year, Date date) {
                        // The picked date goes back to the view in seconds: 1500000000123 ms gives
                        // 1500000000.
                        Object valueTmp = date.getTime() / 1000L;
                        selectView.setValue(valueTmp+"");
                        // Like the option picker, this stores the bean's default value as it
                        // stands after setValue, then marks an element change and reloads the
                        // price.
                        params.put(bean.getCode(), bean.getDefaultValue());
                        if (!TextUtils.isEmpty(activityChannelCode)) {
                            params.put("activityChannelCode", activityChannelCode);
                        }
                        elementValues.put(bean.getCode(), bean.getDefaultValue());
                        changeType = 2;
                        mPresenter.loadPrice(params);
                    }
                });
        timePicker.show();

        // 年龄选择
        TraceBackSensorUtil.trackRecallInput(this, "", "", 0L != defaultValue ?
                DateUtil.formatChineseDateTime(date) : "");
    }

    /**
     * Builds a non-cyclic, cancelable picker with the given options, starting row and listeners.
     * The caller must call show().
     */
    protected com.bigkoo.pickerview.OptionsPickerView createOptionsPicker(ArrayList<OptionInfo> options, int defaultValue, com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener listener,
                                                           com.bigkoo.pickerview.listener.OnDismissListener dismissListener) {
        com.bigkoo.pickerview.OptionsPickerView picker = new com.bigkoo.pickerview.OptionsPickerView<>(this);

        picker.setPicker(options);
        picker.setSelectOptions(defaultValue);

        picker.setCyclic(false);
        picker.setCancelable(true);

        picker.setOnoptionsSelectListener(listener);
        picker.setOnDismissListener(dismissListener);
        return picker;
    }

    /**
     * Each option's id is its list position and its label is the value's name. An empty list gives
     * an empty option list.
     */
    protected ArrayList<OptionInfo> toOptionList(List<InsuranceCalcInfo.ValueListBean> valueList) {
        ArrayList<OptionInfo> infos = new ArrayList<>();

        for (int i = 0; i < valueList.size(); i++) {
            infos.add(new OptionInfo(i, valueList.get(i).getName()));
        }
        return infos;
    }

    /**
     * Returns the position of the value with this code, or 0 when the code is null, empty or not
     * found.
     */
    protected int findValueIndex(String code, List<InsuranceCalcInfo.ValueListBean> valueList) {
        if ((code == null) || TextUtils.isEmpty(code)) {
            return 0;
        }
        for (int i = 0; i < valueList.size(); i++) {
            if (code.equals(valueList.get(i).getCode())) return i;
        }
        return 0;
    }

    /**
     * Builds a year-month-day picker. Its wheels are limited only by year, so the listener it
     * installs rejects on confirm any day outside the exact bounds before calling the caller's
     * listener.
     */
    protected TimePickerView createTimePicker(Date defaultValue, String startDateStr, String endDateStr, final String title,
                                              final String message, final TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar scr = Calendar.getInstance();
        scr.setTimeInMillis(DateUtil.parseTime(startDateStr, "yyyy-MM-dd"));
        Calendar ecr = Calendar.getInstance();
        ecr.setTimeInMillis(DateUtil.parseTime(endDateStr, "yyyy-MM-dd"));
        // The range is set by year only. Bounds in March of one year and June of the next let the
        // wheels reach any day of both years, and check() then enforces the exact days.
        picker.setRange(scr.get(Calendar.YEAR), ecr.get(Calendar.YEAR));
        if (defaultValue != null)
            picker.setTime(defaultValue);

        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setTitle(message);

        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            public void onTimeSelect(int position, Date date) {
                TraceBackSensorUtil.trackRecallInput(PermiumCalculationActivity.this,
                        "", "出生日期-确认", DateUtil.formatChineseDateTime(date));
                // An out-of-range date shows a toast naming the field and never reaches the
                // caller's listener.
                if (check(date)) {
                    ToastUtil2.getInstance().show(getBaseContext().getString(com.pa.health.insurance.R.string.insurance_calculation_date_selected, title));
                    return;
                }
                if (listener != null) listener.onTimeSelect(position, date);
            }

            // Both fields are filled by init() when this listener is created, and they are read
            // only by check().
            private Date minTime = null;
            private Date maxTime = null;

            // Each bound is formatted as yyyy-MM-dd and parsed back, so the comparison runs
            // against each bound day as DateUtil parses it, without the time of day.
            private boolean check(Date date) {
                Date min = new Date();
                min.setTime(DateUtil.parseTime(DateUtil.formatTime(minTime.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                Date max = new Date();
                max.setTime(DateUtil.parseTime(DateUtil.formatTime(maxTime.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                return (date.before(min)) || (date.after(max));
            }

            private void init() {
                Calendar cr = Calendar.getInstance();
                cr.setTimeInMillis(DateUtil.parseTime(startDateStr, "yyyy-MM-dd"));
                minTime = cr.getTime();
                Calendar canlendar2 = Calendar.getInstance();
                canlendar2.setTimeInMillis(DateUtil.parseTime(endDateStr, "yyyy-MM-dd"));
                maxTime = canlendar2.getTime();
            }


            {
                // The instance initializer runs after the two field initializers above it, in
                // textual order, so init() sets the bounds last. If it were placed above the
                // fields, the null initializers would overwrite the bounds.
                init();
            }
        });
        picker.setOnCancelListener(new TimePickerView.OnCancelListener() {
            public void onCancel() {
                // 取消日期选择
                TraceBackSensorUtil.trackRecallInput(PermiumCalculationActivity.this,
                        "", "出生日期-取消", "");
            }
        });
        return picker;
    }

    public Animation getInAnimation() {
        // Uses the picker library's enter animation resource for pickerGravity, so the panel moves
        // the way its pickers do.
        int res = com.bigkoo.pickerview.utils.PickerViewAnimateUtil.getAnimationResource(pickerGravity, true);
        return AnimationUtils.loadAnimation(getBaseContext(), res);
    }

    public Animation getOutAnimation() {
        // The exit counterpart of getInAnimation, used by back and close.
        int res = com.bigkoo.pickerview.utils.PickerViewAnimateUtil.getAnimationResource(pickerGravity, false);
        return AnimationUtils.loadAnimation(getBaseContext(), res);
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the window transition, so the in-layout exit animation is the only one played.
        overridePendingTransition(0, 0);
    }

    private void trackSensorsEvent(String eventName,SensorsPropertiesBuilder properties) {
        // A null builder is replaced with an empty one, so callers may pass null.
        if(null == properties){
            properties = new SensorsPropertiesBuilder();
        }
        // Each event is tagged with the product id and insurance name before it is sent.
        properties.putString("",insId);
        properties.putString("insurance_name",insuranceName);
        InsuranceTrackUtil.trackEvent(eventName,properties);
    }
}
