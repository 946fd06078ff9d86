/*
 * Wraps a list of market coupons for Java serialization: the outer object holds only the list, and
 * each nested MarketCoupon holds one coupon's display and price values as plain fields.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

public class MarketCouponList implements Serializable {
  private static final long serialVersionUID = -5715153657022539175L;
  /**
   * Null until setContent is called; the setter stores the list it is given and the getter returns
   * that same reference, so changes made to the list through either are seen by this object.
   */
  private List<MarketCoupon> content;

  public List<MarketCoupon> getContent() {
    return content;
  }

  public void setContent(List<MarketCoupon> content) {
    this.content = content;
  }

  public static class MarketCoupon implements Serializable {
    private static final long serialVersionUID = -4396317858377624787L;
    /**
     * Discount, integral and price are kept as Strings, so no parsing or number check happens
     * here; callers converting them must handle non-numeric text.
     */
    private String discount;
    private String marketCouponTypeId;
    private String thumbnailImage;
    private String integral;
    private String exchanged;
    private String title;
    private String price;
    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int virtual;

    public String getDiscount() {
      return discount;
    }

    public void setDiscount(String discount) {
      this.discount = discount;
    }

    public String getMarketCouponTypeId() {
      return marketCouponTypeId;
    }

    public void setMarketCouponTypeId(String marketCouponTypeId) {
      this.marketCouponTypeId = marketCouponTypeId;
    }

    public String getThumbnailImage() {
      return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
      this.thumbnailImage = thumbnailImage;
    }

    public String getIntegral() {
      return integral;
    }

    public void setIntegral(String integral) {
      this.integral = integral;
    }

    public String getExchanged() {
      return exchanged;
    }

    public void setExchanged(String exchanged) {
      this.exchanged = exchanged;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getPrice() {
      return price;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public int getVirtual() {
      return virtual;
    }

    public void setVirtual(int virtual) {
      this.virtual = virtual;
    }
  }
}
