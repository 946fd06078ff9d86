/*
 * Serializable list of appeal summaries with public fields; each AppealInfoBean has an int status
 * that defaults to 0 and four strings that default to empty.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class ClaimServiceAppealResponse implements Serializable {

    public List<AppealInfoBean> appealInfos;

    public static class AppealInfoBean implements Serializable {
        public int appealStatus;
        public String appealTitle = "";
        public String appealStartTime = "";
        public String insurantName = "";
        public String appealId = "";
    }
}
