/*
 * Fills `ProductDetailNewActivity`'s autowired fields from intent extras, key by key. The routing
 * library calls `inject` with the activity instance.
 */
package com.pa.health.insurance.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailNewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ProductDetailNewActivity substitute = (ProductDetailNewActivity) target;
        substitute.insuranceId = substitute.getIntent().getStringExtra("insuranceId");
        substitute.insuranceName = substitute.getIntent().getStringExtra("insuranceName");
        // The field's current value is the default, so an absent "fromNotice" keeps it.
        substitute.fromNotice = substitute.getIntent().getBooleanExtra("fromNotice", substitute.fromNotice);
        substitute.awakeInfo = substitute.getIntent().getStringExtra("awakeInfo");
        substitute.extendParam = substitute.getIntent().getStringExtra("extendParam");
        // Like the other string extras, this is set to null when "activityChannelCode" is absent.
        substitute.activityChannelCode = substitute.getIntent().getStringExtra("activityChannelCode");
    }
}
