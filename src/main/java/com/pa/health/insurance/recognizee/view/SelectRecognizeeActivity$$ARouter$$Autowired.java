/*
 * Copies the launching Intent's extras into the routed fields of a SelectRecognizeeActivity, one
 * extra key per field, when ARouter asks for injection. Each field is read straight from the
 * activity's own Intent.
 */
package com.pa.health.insurance.recognizee.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectRecognizeeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectRecognizeeActivity substitute = (SelectRecognizeeActivity) target;
    // The boolean extra falls back to the field's current value, so a missing from_renew key
    // leaves fromRenew unchanged.
    substitute.fromRenew = substitute.getIntent().getBooleanExtra("from_renew", substitute.fromRenew);
    // Serializable extras are cast to their declared types; an absent key yields null.
    substitute.insurantListHeadMsg = (com.pa.health.insurance.recognizee.bean.RecognizeeVerifyInfoResp) substitute.getIntent().getSerializableExtra("insurant_list_head_msg");
    substitute.policyNo = substitute.getIntent().getStringExtra("policyNo");
    // An absent string extra yields null, which overwrites renewProduceCode's initial empty
    // string.
    substitute.renewProduceCode = substitute.getIntent().getStringExtra("renew_produce_code");
    substitute.needIdentify = substitute.getIntent().getStringExtra("need_identify");
    substitute.applicantPageType = substitute.getIntent().getStringExtra("applicantPageType");
    substitute.applicantIsAuth = substitute.getIntent().getStringExtra("applicantIsAuth");
    substitute.newInsurantIsAuth = substitute.getIntent().getStringExtra("newInsurantIsAuth");
    substitute.insuranceId = substitute.getIntent().getStringExtra("insurance_id");
    substitute.insuranceNameNew = substitute.getIntent().getStringExtra("insurance_name_new");
    substitute.planId = substitute.getIntent().getStringExtra("plan_id");
    substitute.orderType = substitute.getIntent().getStringExtra("order_type");
    // The list casts are unchecked, so element types are not verified at this point.
    substitute.defaultSelectedRecognizee = (java.util.ArrayList<com.pa.health.insurance.bean.Insurant>) substitute.getIntent().getSerializableExtra("default_selected_recognizee");
    substitute.originalInsurantIds = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("original_insurant_ids");
  }
}
