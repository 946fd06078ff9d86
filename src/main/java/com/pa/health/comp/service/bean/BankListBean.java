/*
 * One titled group of banks with a code and a notice. The text fields start as empty strings,
 * while bankList starts null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class BankListBean implements Serializable {
    public String title = "";
    public String groupCode = "";
    public String notice = "";
    public List<BankInfo> bankList;
}
