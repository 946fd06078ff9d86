/*
 * Drives the renewal order confirmation screen: it takes the selected renewal plan, shows its
 * header, holder and insured list on the view, and keeps a server-computed premium up to date
 * before letting the user create the order. loadRenewalInfo must run first, because it sets the
 * plan, the holder and the filtered item list that every later request reads. Each change to the
 * insured list or to the holder's social security status triggers calculatePrice, whose callback
 * stores calcPrice. submit calls validate, which requires that stored price, and only then
 * createOrder, whose success opens the payment screen. insuredPersons, holderInsurant and
 * calcPrice are the state shared between these paths.
 */
package com.pa.health.tabproductlist.confirmorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.bean.CalcPrice;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.RenewalTraceablePointBean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.renewal.submit.RenewalSubmitContract;
import com.pa.health.insurance.renewal.submit.SubmitModelImpl;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.User;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.event.DataEvent;
import com.cylevo.event.DurationEvent;
import com.cylevo.event.EnabledEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.health.sp.AppPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class GenerateOrderPresenter implements GenerateOrderContract {

    private RenewalSubmitContract.SubmitModel renewalModel;
    private RenewalSubmitContract.SubmitView view;
    /**
     * Created once and afterwards only cleared and refilled, so it stays an ArrayList, which the
     * casts in goToInsurantPage depend on.
     */
    private List<Insurant> insuredPersons = new ArrayList<>();
    private StandardGroupRenewalInfo groupRenewalInfo;
    private StandardGroupRenewalInfo.RenewalInfoBean renewalInfoBean;
    /**
     * Last price result from calculatePrice; null until the first response, and validate refuses
     * to submit while it is null or has no price.
     */
    private CalcPrice calcPrice;
    /**
     * Null when the renewal data carries no holder; both request builders then send the insured
     * list alone.
     */
    private Insurant holderInsurant;
    private Context context;
    private String insuranceId;

    /**
     * Same list object as the selected plan's item list; filterDefaultItems trims it in place, and
     * it is sent as JSON with both the price request and the order request.
     */
    private List<StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean> itemList;

    public GenerateOrderPresenter(Context context) {
        this.context = context;
        // The context must itself implement SubmitView; any other context fails this cast when the
        // presenter is built.
        this.view = (RenewalSubmitContract.SubmitView) context;
        renewalModel = new SubmitModelImpl(context);
    }

    @Override
    public void loadRenewalInfo(StandardGroupRenewalInfo groupRenewalInfo, List<Insurant> insurants) {
        this.groupRenewalInfo = groupRenewalInfo;

        // With no plans nothing is shown and no price is requested, and the fields set below keep
        // their previous values.
        if (this.groupRenewalInfo.getRenewalInfo() == null ||
            this.groupRenewalInfo.getRenewalInfo().size() == 0) {
            return;
        }

        renewalInfoBean = this.groupRenewalInfo.getRenewalInfo()
                                               .get(this.groupRenewalInfo.getSelectIndex());

        holderInsurant = buildHolder(this.groupRenewalInfo);

        insuranceId = renewalInfoBean.getInsuranceId();

        // 过滤默认项
        filterDefaultItems();
        // After filtering, this refers to the same trimmed list as the field, so only
        // default-chosen values remain in each item.
        List<StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean> itemList = renewalInfoBean.getItemList();

        for (StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean bean : itemList
            .get(0)
            .getItemValueList()) {
            // Only the first item's first default value fills the header; for example, item 0
            // values marked 0, 1, 1 become two entries after filtering, and the first of those
            // supplies the premium and the display text.
            if (bean.getDefaultChoose() == 1) {
                view.setTopWidget(renewalInfoBean.getInsuranceName(),
                        // 保险期限
                        context.getString(R.string.product_detail_shengxiaoqixian) + renewalInfoBean.getPeriodName(),
                        // 当前保费
                        context.getString(R.string.conf_order_single_ins_money) + bean.getItemValueNext(),
                        bean.getItemValueShow());
                bean.getItemKey();
                break;
            }
        }

        // Appends to the presenter's own list rather than keeping the caller's list object.
        insuredPersons.addAll(insurants);
        view.setInsuredPerson(insuredPersons);
        if (null != holderInsurant) {
            view.setPolicyHolder(holderInsurant.getInsurantName(),
                    holderInsurant.getInsurantNo(),
                    holderInsurant.getInsurantPhone(),
                    holderInsurant.getHasSocialSecurity());
        }
        view.setPolicyHolderHave();
        view.setGroupModelView();
        view.setRenewalGroupView();
        // Only a value of 1 turns either flag on; any other number counts as off.
        view.setSharePremium(
                1 == this.groupRenewalInfo.getIsShowShareMoney(),
                1 == this.groupRenewalInfo.getShareMoney());

        calculatePrice(holderInsurant, insuredPersons);
    }

    @Override
    public void goToInsurantPage() {
        // Without complete personal info for the current user, a toast is shown and the insurant
        // page is not opened.
        if (!User.isCheckUserInfo(PAHApplication.getInstance().getCurrentUser())) {
            ToastUtil2.getInstance(context).show(context.getString(R.string.conf_order_please_per_info));
            return;
        }

        view.gotoInsurantActivity((ArrayList<Insurant>) insuredPersons,
                3,
                groupRenewalInfo,
                (ArrayList<Insurant>) insuredPersons);
    }

    @Override
    public void submit() {
        final StringBuilder msg = new StringBuilder();
        // validate writes the reason for the toast into msg; when the price is missing it shows a
        // dialog instead and leaves msg empty.
        if (validate(msg)) {
            createOrder(holderInsurant, insuredPersons);
        } else {
            ToastUtil2.getInstance(context).show(msg.toString());
        }
    }

    @Override
    public void onEventMainThread(Object o) {
        // The checks below are separate ifs rather than else-ifs, so every matching branch runs. A
        // DataEvent replaces the insured list with its data, redraws it and requests a new price.
        if (o instanceof DataEvent) {
            List<Insurant> insuredPersons = (List<Insurant>) ((DataEvent) o).data;
            this.insuredPersons.clear();
            this.insuredPersons.addAll(insuredPersons);
            view.setInsuredPerson(insuredPersons);
            calculatePrice(holderInsurant, this.insuredPersons);
        }

        if (o instanceof EnabledEvent) {
            // Only an enabled flag of true closes the screen; false is ignored.
            if (((EnabledEvent) o).enabled) {
                view.finish();
            }
        }

        if (o instanceof ResultEvent) {
            // 更新投保人有无社保
            User user = PAHApplication.getInstance().getCurrentUser();
            // Copies the current user's social security flag onto the holder and redraws the
            // holder; the price is requested again even when no holder or user is present.
            if (null != holderInsurant && null != user) {
                holderInsurant.setHasSocialSecurity(user.getHasSocialSecurity());
                if (view != null) {
                    view.setPolicyHolder(holderInsurant.getInsurantName(),
                            holderInsurant.getInsurantNo(),
                            holderInsurant.getInsurantPhone(),
                            holderInsurant.getHasSocialSecurity());
                }
            }
            calculatePrice(holderInsurant, insuredPersons);
        }

        if (o instanceof CodeDataEvent) {
            CodeDataEvent codeDataEvent = (CodeDataEvent) o;
            Insurant resultInsurant = null;
            // Data that is not an Insurant leaves resultInsurant null, and the event is then
            // ignored.
            if (codeDataEvent.data instanceof Insurant) {
                resultInsurant = (Insurant) codeDataEvent.data;
            }
            if(null != resultInsurant && null != groupRenewalInfo && null != groupRenewalInfo.getInsurant() && groupRenewalInfo.getInsurant().size() > 0){
                for(Insurant insurant : groupRenewalInfo.getInsurant()){
                    // Matches by insurant id with a null-tolerant comparison and updates only the
                    // first match; unlike the other events, this one does not reprice.
                    if(TextUtils.equals(insurant.getInsurantId(), resultInsurant.getInsurantId())){
                        insurant.setHasSocialSecurity(resultInsurant.getHasSocialSecurity());
                        break;
                    }
                }
            }
        }
        // A duration of 1 or less ticks the read checkbox; for example, 0 ticks it and 2 does not.
        if (o instanceof DurationEvent
                && ((DurationEvent) o).duration <= 1
                && view != null) {
            view.setHasReadImageView(true);
        }
    }

    @Override
    public void refreshPrice() {
        calculatePrice(holderInsurant, insuredPersons);
    }


    /**
     * Builds the order payload so the holder appears exactly once. If no insured entry matches the
     * holder by equals5Info, the holder, if any, is prepended. Deep copies keep the changes below
     * out of the displayed list.
     */
    private void createOrder(Insurant holderInsurant, List<Insurant> insuredPersonsList) {

        boolean isHolderInclude = false;

        List<Insurant> insuranceList = new ArrayList<>();

        for (Insurant insurant : insuredPersonsList) {
            if (null != holderInsurant && insurant.equals5Info(holderInsurant)) {
                isHolderInclude = true;
            }
        }

        if (isHolderInclude || null == holderInsurant) {
            insuranceList.addAll((Collection<Insurant>) FontUtils.deepCopy(insuredPersonsList));
        } else {
            insuranceList.add((Insurant) FontUtils.deepCopy(holderInsurant));
            insuranceList.addAll((Collection<Insurant>) FontUtils.deepCopy(insuredPersonsList));
        }

        for (Insurant insurant : insuranceList) {
            // Divides the birthday by 1000 on each entry of the payload list, for example
            // 631152000000 becomes 631152000.
            insurant.setInsurantBirthday(insurant.getInsurantBirthday() / 1000L);
            if (null != calcPrice && null != calcPrice.getInsurantsInfo()) {
                for (CalcPrice.InsurantsInfo infoBean : calcPrice.getInsurantsInfo()) {
                    // Fees come from the last price result, matched by insurant id; with several
                    // matches the last one wins, and an entry with no match keeps its own fee.
                    if (insurant.getInsurantId().equals(infoBean.getInsurantId())) {
                        insurant.setInsurantFee(infoBean.getInsurantFee());
                    }
                }
            }
        }

        String insuranceListStr = com.alibaba.fastjson.JSON.toJSONString(insuranceList);
        RenewalTraceablePointBean renewalTraceablePointBean = new RenewalTraceablePointBean();
        TraceBackSensorParam traceBackSensorParam = TraceBackSensorUtil.getSensorParam();
        // The trace UUID comes from the shared sensor parameters first, then from the view; only
        // if both are null does a new parameter object supply one, and the miss is reported.
        if (traceBackSensorParam != null) {
            renewalTraceablePointBean.traceableUuid = traceBackSensorParam.UUID;
        } else if (view.traceBackSensorParam() != null) {
            renewalTraceablePointBean.traceableUuid = view.traceBackSensorParam().UUID;
        } else {
            renewalTraceablePointBean.traceableUuid = new TraceBackSensorParam().UUID;
            ReportUtils.reportEventWithContent("reback_track_recording", "Renewal missUUid:" + renewalTraceablePointBean.traceableUuid);
        }
        renewalTraceablePointBean.traceableSource = "APP";
        renewalTraceablePointBean.traceableAppSystemCode = "APP-Android-续";
        // calcPrice.getPrice() below relies on submit having run validate, which requires a stored
        // price; both callbacks hide this progress indicator again.
        view.showProgress();
        //生成订单
        renewalModel.submitRenewalFull(
                groupRenewalInfo.getPolicyNo(),
                groupRenewalInfo.getPolicyId(),
                renewalInfoBean.getInsuranceId(),
                groupRenewalInfo.getRenewalNo(),
                null, null,
                calcPrice.getPrice(),
                com.alibaba.fastjson.JSON.toJSONString(itemList), insuranceListStr,
                groupRenewalInfo.getCurrentInsuranceId(),
                groupRenewalInfo.getAwakeInfo(),
                groupRenewalInfo.getShareMoney(),
                JSONObject.toJSONString(renewalTraceablePointBean),
                view.getAddress(), view.getChangeResidence(),
                AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(),
                new ObjectCallback<OrderInfo>(OrderInfo.class) {
                    @Override
                    public void onData(OrderInfo data) throws Exception {
                        view.hideProgress();
                        view.gotoPaymentActivity(data);
                    }

                    @Override
                    public boolean handleError(int code, String errorMsg) {
                        view.hideProgress();
                        view.onFailure(errorMsg);
                        return true;
                    }
                });
    }

    private void calculatePrice(Insurant holderInsurant,
                                List<Insurant> insuredPersonsList) {

        boolean isHolderInclude = false;

        List<Insurant> insuranceList = new ArrayList<>();

        for (Insurant insurant : insuredPersonsList) {
            if (null != holderInsurant && insurant.equals5Info(holderInsurant)) {
                // Unlike createOrder, a match here is changed in place on the shared insured list,
                // getting the same renew and relation values that buildHolder gives the holder.
                insurant.setIsRenew(2);
                insurant.setRelation(1);
                isHolderInclude = true;
            }
        }

        // Same holder-once rule as createOrder: the holder is prepended only when it is present
        // and not already among the insured.
        if (isHolderInclude || null == holderInsurant) {
            insuranceList.addAll((Collection<Insurant>) FontUtils.deepCopy(insuredPersonsList));
        } else {
            insuranceList.add((Insurant) FontUtils.deepCopy(holderInsurant));
            insuranceList.addAll((Collection<Insurant>) FontUtils.deepCopy(insuredPersonsList));
        }

        String insuranceListStr = com.alibaba.fastjson.JSON.toJSONString(insuranceList);

        view.showProgress();
        // Sends the plan, the trimmed item list, the plan's isChange flag and the insured payload;
        // the result arrives only through the callback below.
        renewalModel.submitRenewalDetails(groupRenewalInfo.getPolicyNo(),
                groupRenewalInfo.getPolicyId(),
                renewalInfoBean.getInsuranceId(),
                groupRenewalInfo.getCurrentInsuranceId(),
                groupRenewalInfo.getRenewalNo(),
                com.alibaba.fastjson.JSON.toJSONString(itemList),
                renewalInfoBean.getIsChange(),
                insuranceListStr,
                groupRenewalInfo.getShareMoney(),
                AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(),
                new ObjectCallback<CalcPrice>(CalcPrice.class) {
                    @Override
                    public void onData(CalcPrice data) throws Exception {
                        view.hideProgress();
                        // Stored before the checks, so a null or empty price replaces the previous
                        // result and validate will then block submit, while the shown price stays
                        // unchanged.
                        calcPrice = data;
                        if (null != data && !TextUtils.isEmpty(data.getPrice())) {
                            String price;
                            try {
                                double money = Double.parseDouble(data.getPrice());
                                // Formats with two decimals in the device locale and appends the
                                // currency suffix, e.g. 123.4 becomes 123.40 followed by the
                                // suffix; some locales print a comma instead of a point.
                                price = String.format(Locale.getDefault(),
                                        "%.2f" + context.getString(R.string.product_detail_yuan),
                                        money);

                            } catch (Exception e) {
                                // A price that does not parse as a number is shown as received,
                                // followed by the same suffix.
                                price = calcPrice.getPrice() + context.getString(R.string.product_detail_yuan);
                            }
                            view.setCalcPriceMoney(price);
                        }
                    }

                    @Override
                    public boolean handleError(int code, String errorMsg) {
                        view.hideProgress();
                        view.onFailure(errorMsg);
                        return true;
                    }
                });
    }

    @Override
    public boolean validate(StringBuilder msg) {
        // Checks run in a fixed order and stop at the first failure: price, then read
        // confirmation, then address.
        if (calcPrice == null || TextUtils.isEmpty(calcPrice.getPrice())) {
            view.showCalcPriceErrDialog();
            return false;
        }

        if (!view.hasRead()) {
            if (msg != null) {
                msg.append(context.getString(R.string.conf_order_please_read_tiaokuan));
                if (view != null) {
                    view.scrollPageToBottom();
                }
            }
            return false;
        }

        // The address is required only when the plan has a residence config and the address row is
        // visible; the message names that residence.
        if (renewalInfoBean != null && renewalInfoBean.getResidenceConfig() != null && view.getRlContactAddressVisible() == View.VISIBLE) {
            String address = view.getAddress();
            if (TextUtils.isEmpty(address)) {
                msg.append(context.getString(R.string.insurance_please_select, renewalInfoBean.getResidenceConfig().getResidenceName()));
                return false;
            }
        }
        return true;
    }

    @Override
    public Insurant buildHolder(StandardGroupRenewalInfo groupRenewalInfo) {
        StandardGroupRenewalInfo.HolderBean holderBean = groupRenewalInfo.getHolder();
        // Returns null when the group has no holder; a missing holder id falls back to the current
        // user id.
        if (null != holderBean) {
            Insurant holderInsurant = new Insurant();
            holderInsurant.setInsurantId(
                    holderBean.getHolderId() == null ? AppPrefs.getCurrentUid() :
                            holderBean.getHolderId());
            holderInsurant.setInsurantName(holderBean.getHolderName());
            holderInsurant.setInsurantIdType(holderBean.getHolderIdType());
            holderInsurant.setInsurantNo(holderBean.getHolderNo());
            holderInsurant.setInsurantBirthday(holderBean.getHolderBirthday());
            holderInsurant.setInsurantPhone(holderBean.getHolderPhone());
            holderInsurant.setInsurantSex(holderBean.getHolderSex());
            holderInsurant.setInsurantPermanentResidence(holderBean.getHolderPermanentResidence());
            // Fixed renew and relation values; calculatePrice gives the same values to an insured
            // entry that matches the holder.
            holderInsurant.setIsRenew(2);
            holderInsurant.setRelation(1);
            holderInsurant.setHasSocialSecurity(holderBean.getHasSocialSecurity());
            return holderInsurant;
        }
        return null;
    }

    /**
     * Trims every item's value list in place to the entries whose defaultChoose is 1; for example,
     * values marked 1, 0, 2 leave only the first.
     */
    private void filterDefaultItems() {
        itemList = renewalInfoBean.getItemList();
        for (StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean bean : itemList) {
            List<StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean> valueListBeans = bean.getItemValueList();

            List<StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean> removeList = new ArrayList<>();
            for (StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean listBean : valueListBeans) {
                if (listBean.getDefaultChoose() != 1) {
                    removeList.add(listBean);
                }
            }
            // Collected entries are removed after the scan, because removing inside the for-each
            // loop above would throw ConcurrentModificationException.
            valueListBeans.removeAll(removeList);
        }
    }
}
