/*
 * Copies the two routing extras of the intent that started a DirectCardActivity into its
 * subPolicyNo and tabPosition fields. The keys match the activity's INTENT_NAME constants. inject
 * casts its target, so it must be given a DirectCardActivity.
 */
package com.pa.health.comp.service.membercard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DirectCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DirectCardActivity substitute = (DirectCardActivity)target;
    // getStringExtra yields null for an absent extra, so either field can stay null, and the
    // activity then preselects no tab.
    substitute.subPolicyNo = substitute.getIntent().getStringExtra("intent_name_sub_policy_no");
    substitute.tabPosition = substitute.getIntent().getStringExtra("tabPosition");
  }
}
