/*
 * Copies the two string extras from the launching Intent into SearchContentDetailAcivity's fields
 * before the page reads them. A missing extra makes getStringExtra return null, which replaces the
 * field's empty-string default.
 */
package com.pa.health.usercenter.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchContentDetailAcivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchContentDetailAcivity substitute = (SearchContentDetailAcivity) target;
        substitute.searchContent = substitute.getIntent().getStringExtra("searchContentShow");
        substitute.searchTitle = substitute.getIntent().getStringExtra("searchContentTitle");
    }
}
