/*
 * Copies the three navigation extras (scroll interval, default-word entity and entry source) from
 * the launching Intent onto a SearchActivity's fields when the router injects it.
 */
package com.pa.health.usercenter.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.search.bean.SearchDefaultWordBean;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    // The field's current value is the fallback, so a missing extra leaves searchInterval at 0;
    // the other two fields become null instead.
    substitute.searchInterval = substitute.getIntent().getIntExtra("searchInterval", substitute.searchInterval);
    substitute.searchEntity = (SearchDefaultWordBean) substitute.getIntent().getSerializableExtra("searchEntity");
    substitute.searchFrom = substitute.getIntent().getStringExtra("searchFrom");
  }
}
