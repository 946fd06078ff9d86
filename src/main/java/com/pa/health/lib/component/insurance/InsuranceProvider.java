/*
 * Contract for starting an insurance flow from string identifiers, submitting plan and form data
 * as untyped objects, and reading insurance info back.
 */
package com.pa.health.lib.component.insurance;

import com.pa.health.lib.component.BaseProvider;

public interface InsuranceProvider extends BaseProvider {

    public static Integer TYPE_ONE = 1;

    public static Integer TYPE_THREE = 3;

    void startInsuranceFlow(String source, String productId, String channelId, String flowId, String bostType, String busiType, String policyNo, String quesType);
    void submitInsurance(Object planList, Object data, boolean isQuestionnaireShow, boolean isQuesPlan);

    Object getInsuranceInfo();

}
