package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 * The header of the question floor: the number shown and the route of the more-link.
 */
public class FloorInsuranceTitleBean extends FloorItemBaseInfoBean implements Serializable {
    private String num;
    private String router;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
