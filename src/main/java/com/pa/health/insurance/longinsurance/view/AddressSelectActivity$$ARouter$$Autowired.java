/*
 * Injects the address picker's launch arguments. inject casts the target to AddressSelectActivity
 * and copies four string extras from its launching Intent into the matching fields. An absent
 * extra comes back as null and replaces the field's empty default. The three code keys match those
 * the activity writes into its result Intent.
 */
package com.pa.health.insurance.longinsurance.view;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddressSelectActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddressSelectActivity substitute = (AddressSelectActivity) target;
        substitute.selectProvinceCode = substitute.getIntent().getStringExtra("select_province_code");
        substitute.selectCityCode = substitute.getIntent().getStringExtra("select_city_code");
        substitute.selectCountyCode = substitute.getIntent().getStringExtra("select_county_code");
        substitute.selectTitleName = substitute.getIntent().getStringExtra("select_title_name");
    }
}
