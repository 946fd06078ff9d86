/*
 * Acts as a forwarding route for old links. It reads the product id, the notice flag and the
 * channel marker from the intent, then opens "/insur/insuranceDetailNew" and finishes. A missing
 * product id makes it finish without navigating.
 */
package com.pa.health.insurance.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.LogUtil;

@Route(name = "保险产品详情", path = "/insur/insuranceDetail")
public class ProductDetailActivity extends BaseActivity {
    /**
     * `onCreate` also reads this from the intent directly, so the value works even when injection
     * has not run.
     */
    @Autowired(name = PRODUCT_ID, desc = "保险产品Id")
    protected String productId;

    @Autowired(name = PRODUCT_Name, desc = "保险产品名称")
    protected String productName;

    /**
     * The value is read, but the forwarded bundle always carries 2.
     */
    @Autowired(desc = "是否从Vitality跳转过来，1是，2不是", name = INTENT_IS_FROM_V)
    protected int fromVitality;

    /**
     * The channel marker. When it is empty, `extendParam` is used in its place.
     */
    @Autowired(desc = "主要用于登录和下订单时渠道的标记：来源点", name = "awakeInfo")
    protected String awakeInfo;

    @Autowired(desc = "主要用于登录和下订单时渠道的标记：来源点，老版本兼容", name = "extendParam")
    protected String extendParam;

    @Autowired(desc = "true通知点击进来，false不是通知", name = INTENT_NAME_NOTICE)
    protected boolean fromNotice = false;

    public static final String INTENT_IS_FROM_V = "fromV";

    public static final String INTENT_NAME_NOTICE = "fromNotice";

    public static final String PRODUCT_ID = "insuranceId";

    public static final String PRODUCT_Name = "insuranceName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lines read the extras straight from the intent, with explicit defaults: false for
        // the notice flag and 2 for "fromV".
        productId = getIntent().getStringExtra(PRODUCT_ID);
        fromNotice = getIntent().getBooleanExtra(INTENT_NAME_NOTICE, false);

        fromVitality = getIntent().getIntExtra(INTENT_IS_FROM_V, 2);

        awakeInfo = getIntent().getStringExtra("awakeInfo");
        // This covers the case where injection has already set `extendParam`; otherwise the field
        // is still null here and the next block reads it.
        if (TextUtils.isEmpty(awakeInfo) && !TextUtils.isEmpty(extendParam)) {
            awakeInfo = extendParam;
        }
        // For example, with no "awakeInfo" extra and "extendParam" = "abc", `awakeInfo` becomes
        // "abc" and is forwarded.
        if (TextUtils.isEmpty(awakeInfo)){
            if (getIntent().hasExtra("extendParam")) {
                extendParam = getIntent().getStringExtra("extendParam");
            }
            if (!TextUtils.isEmpty(extendParam)){
                awakeInfo = extendParam;
            }
        }

        // Only a null id stops the forward; an empty string id is still passed on.
        if (productId == null) {
            LogUtil.log("ProductInfo in intent is null, just finish.");
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID, productId);
        // The new page always gets 2 for "fromV", whatever this page received.
        bundle.putInt(INTENT_IS_FROM_V, 2);
        bundle.putBoolean(INTENT_NAME_NOTICE, fromNotice);
        // The key is added only when a marker exists, so the target page gets no "awakeInfo" entry
        // otherwise.
        if (!TextUtils.isEmpty(awakeInfo)) {
            bundle.putString("awakeInfo", awakeInfo);
        }
        // This page finishes right after navigating, so back from the new page skips it.
        ARouter.getInstance().build("/insur/insuranceDetailNew").with(bundle).navigation();
        finish();
    }
}
