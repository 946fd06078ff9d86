/*
 * Builds pricing request parameters. The list constructor turns each insured person into a JSON
 * object keyed by paramKeys and stores the array as a JSON string. It also copies one person's
 * birthday and sex into the top-level fields, and the other public fields are left for callers to
 * assign.
 */
package com.pa.health.insurance.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class GeneCalcPriceParamBean implements Serializable {

    private static final long serialVersionUID = 5322524766069214200L;
    /**
     * Order matters: the constructor reads these keys by index, 0 for id through 4 for relation.
     */
    private static final String[] paramKeys = {"id", "birthday", "hasSocialSecurity", "sex", "relation"};
    public String insuranceId;
    public String period;
    public String shareLimit;
    public String insuranceScheme;
    public String supportCase;
    public String birthday;
    public String sex;
    public String insurants;

    public GeneCalcPriceParamBean() {
    }

    public GeneCalcPriceParamBean(List<Insurant> userData) {
        JSONArray insurants = new JSONArray();
        Long birthday = null;
        int sex = 1;
        for (Insurant bean : userData) {
            JSONObject insurant = new JSONObject();
            insurant.put(paramKeys[0], bean.getInsurantId());
            if (bean.getInsurantBirthday() != null) {
                // Converts milliseconds to whole seconds by integer division, e.g. 1500000000123
                // becomes "1500000000"; the key is left out when the birthday is null.
                insurant.put(paramKeys[1], String.valueOf(bean.getInsurantBirthday() / 1000));
            }
            insurant.put(paramKeys[2], bean.getHasSocialSecurity());
            insurant.put(paramKeys[3], bean.getInsurantSex());
            insurant.put(paramKeys[4], bean.getRelation());
            insurants.add(insurant);

            // relation 1 marks the insurant whose birthday and sex are used for pricing
            if (1 == bean.getRelation()) {
                birthday = bean.getInsurantBirthday();
                sex = bean.getInsurantSex();
            } else if (1 == userData.size()) {
                birthday = bean.getInsurantBirthday();
                sex = bean.getInsurantSex();
            }
        }

        this.birthday = String.valueOf(birthday / 1000);
        this.sex = String.valueOf(sex);
        this.insurants = insurants.toJSONString();
    }
}
