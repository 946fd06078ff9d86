/*
 * Holds a public list of recommendation entries, each with an id, picture and router URLs, and int
 * login and identify conditions; NEED_LOGIN and NEED_BIND both equal 1.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class ProductRecommend implements Serializable {
  public static final int NEED_LOGIN = 1;
  public static final int NEED_BIND = 1;

  public List<Recommend> butadd;

  public static class Recommend implements Serializable {
    public int id;
    public String picUrl;
    public String routerUrl;
    public int loginCondition;
    public int identifyCondition;
  }
}
