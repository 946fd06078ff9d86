/*
 * Turns the presenter's parameter beans into calls on ConfirmOrderApi. Confirm-order sends an
 * empty form, price calculation flattens its bean into a query map, and order generation flattens
 * its bean into form fields, leaving two optional fields out when they are empty. The constructor
 * hands ConfirmOrderApi.class to BaseApiClient, whose mServiceApi field every fetch method calls.
 */
package com.pa.health.insurance.confirmorder.routerconfirmorder;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.bean.CalcPriceNew;
import com.pa.health.insurance.bean.GeneCalcPriceParamBean;
import com.pa.health.insurance.bean.GeneOrderParamBean;
import com.pa.health.insurance.bean.MemRightsConfirmOrderInfo;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 确认下单
 */
public class OrderModelImpl extends BaseApiClient<ConfirmOrderApi> implements OrderContract.Model{

    public OrderModelImpl(){
        super(ConfirmOrderApi.class);
    }

    @Override
    public Flowable<TopResponse<MemRightsConfirmOrderInfo>> fetchConfirmOrder() {
        // Retrofit rejects a null @Body, so an empty form is built and the POST carries no fields.
        FormBody formBody = new FormBody.Builder().build();
        return mServiceApi.confirmOrder( formBody);
    }

    @Override
    public Flowable<TopResponse<CalcPriceNew>> fetchCalcPrice(GeneCalcPriceParamBean geneCalcPriceParamBean) {
        // Retrofit rejects a query map that holds a null value, so every bean field copied here
        // must be set before the call; only sex goes through String.valueOf.
        Map<String, String> map = new HashMap<>();
        map.put("insuranceId", geneCalcPriceParamBean.insuranceId);
        map.put("supportCase", geneCalcPriceParamBean.supportCase);
        map.put("birthday", geneCalcPriceParamBean.birthday);
        map.put("sex", String.valueOf(geneCalcPriceParamBean.sex));
        //固定值
        map.put("optionSelected", String.valueOf(1));
        map.put("period", geneCalcPriceParamBean.period);
        map.put("shareLimit", geneCalcPriceParamBean.shareLimit);
        map.put("insurants", geneCalcPriceParamBean.insurants);
        map.put("insuranceScheme", geneCalcPriceParamBean.insuranceScheme);
        return mServiceApi.calcPrice(map);
    }

    @Override
    public Flowable<TopResponse<OrderInfo>> fetchGenerateOrder(GeneOrderParamBean geneOrderParamBean) {
        // Every value goes through String.valueOf, which turns a null reference into the text
        // "null", so the form map never holds a null value.
        Map<String, String> map = new HashMap<>();
        map.put("insuranceId", String.valueOf(geneOrderParamBean.insuranceld));
        // true is sent as "1" and false as "2".
        map.put("insurantIsSelf", geneOrderParamBean.insurantlsSelf ? "1" : "2");
        map.put("insurantId", String.valueOf(geneOrderParamBean.insurantId));
        map.put("supportCase", String.valueOf(geneOrderParamBean.supportCase));
        map.put("insuranceScheme", String.valueOf(geneOrderParamBean.insuranceScheme));
        map.put("channel", String.valueOf(geneOrderParamBean.channel));
        map.put("paymentMoney", String.valueOf(geneOrderParamBean.paymentMoney));

        // TextUtils.isEmpty is true for both null and "", so in either case the key is left out of
        // the request entirely.
        if (!TextUtils.isEmpty(geneOrderParamBean.traceablePoint)) {
            map.put("traceablePoint", String.valueOf(geneOrderParamBean.traceablePoint));
        }
        if(!TextUtils.isEmpty(geneOrderParamBean.residenceInfo)){
            map.put("residenceInfo", String.valueOf(geneOrderParamBean.residenceInfo));
        }
        return mServiceApi.generateOrder(map);
    }
}
