/*
 * Copies the coupon id and coupon name from a CouponDetailActivity's launch intent into its
 * couponId and couponName fields. The extra keys must match the names in the activity's @Autowired
 * annotations, and a field receives null when its extra is absent.
 */
package com.pa.health.usercenter.integralmall.coupondetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The target fields are protected, which lets this same-package class assign them
        // directly.
        CouponDetailActivity substitute = (CouponDetailActivity)target;

        substitute.couponId = substitute.getIntent().getStringExtra("intent_key_coupon_id");

        substitute.couponName = substitute.getIntent().getStringExtra("intent_key_coupon_name");
    }
}
