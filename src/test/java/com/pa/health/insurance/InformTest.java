package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.pa.health.WebViewJsInterface;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.assure.disease.DiseaseActivity;
import com.pa.health.insurance.assure.infoconfirm.InfoConfirmActivity;
import com.pa.health.insurance.assure.informlist.InformListActivity;
import com.pa.health.insurance.assure.resultconfirm.ResultConfirmActivity;
import com.pa.health.insurance.myorders.epolicyservicelist.EpolicyServiceListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Supplementary health inform: from a policy's services, its insured's inform is sent to audit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InformTest {

    @Test
    public void aPolicyInForceIsInformedFromItsServices() {
        Phone phone = PurchaseTest.user("13900000461");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        Phone.backend().listOf("13900000461", "orders").get(0).put("type", 6);
        UserSteps.route(phone, "/insur/myPolicy");
        phone.tap(phone.top().findViewById(R.id.ll_order_item_content));
        phone.tap(phone.top().findViewById(R.id.ll_order_detail_service));
        UserSteps.on(phone, EpolicyServiceListActivity.class);

        phone.tapText("补充健康告知");
        UserSteps.waitFor(phone, () -> phone.top() instanceof InformListActivity);
        UserSteps.on(phone, InformListActivity.class);
        phone.tap(phone.top().findViewById(R.id.tv_apply));
        phone.tapText(phone.top().getString(R.string.insurance_assure_apply_continue));
        UserSteps.waitFor(phone, () -> phone.top() instanceof InfoConfirmActivity);
        UserSteps.on(phone, InfoConfirmActivity.class);
        UserSteps.shows(phone, "张三", "本人", "13900000461");

        // the illness was first found before the policy began (it begins the midnight after it was bought)
        phone.tap(phone.top().findViewById(R.id.layout_time_tip));
        phone.tapText("确定");
        phone.tap(phone.top().findViewById(R.id.tv_next));
        UserSteps.waitFor(phone, () -> phone.top() instanceof DiseaseActivity);
        UserSteps.on(phone, DiseaseActivity.class);
        String applySeq = Phone.backend().listOf("13900000461", "informs").get(0).get("applySeq").toString();

        // the insurer's health questions end: nothing more to inform
        WebView page = webViewOf(phone.top().getWindow().getDecorView());
        ((WebViewJsInterface) shadowOf(page).getJavascriptInterface("android")).asynSupplyHMNotify("A");
        phone.tapText(phone.top().getString(R.string.insurance_assure_supplement_none));
        UserSteps.waitFor(phone, () -> phone.top() instanceof ResultConfirmActivity);
        UserSteps.on(phone, ResultConfirmActivity.class);
        UserSteps.shows(phone, applySeq, "张三", "审核中");
        assertEquals(1, Phone.backend().listOf("13900000461", "informs").get(0).get("entryStatus"));
    }

    private static WebView webViewOf(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webViewOf(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
