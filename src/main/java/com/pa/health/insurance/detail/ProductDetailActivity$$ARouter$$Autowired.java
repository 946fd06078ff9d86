/*
 * Fills `ProductDetailActivity`'s autowired fields from intent extras whose keys match the route
 * annotation names. The routing library calls `inject` with the activity instance.
 */
package com.pa.health.insurance.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // A serialization service is looked up here, but none of the fields below read it.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ProductDetailActivity substitute = (ProductDetailActivity) target;
        // String extras that are absent come back as null, which overwrites any earlier value.
        substitute.productId = substitute.getIntent().getStringExtra("insuranceId");
        substitute.productName = substitute.getIntent().getStringExtra("insuranceName");
        // The current field value serves as the default, so an absent "fromV" or "fromNotice"
        // leaves the field as it was.
        substitute.fromVitality = substitute.getIntent().getIntExtra("fromV", substitute.fromVitality);
        substitute.fromNotice = substitute.getIntent().getBooleanExtra("fromNotice", substitute.fromNotice);
        substitute.awakeInfo = substitute.getIntent().getStringExtra("awakeInfo");
        substitute.extendParam = substitute.getIntent().getStringExtra("extendParam");
    }
}
