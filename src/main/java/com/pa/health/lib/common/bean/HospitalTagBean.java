/*
 * Serializable tag with a name, a text color and a background color. The color getters replace a
 * missing or non-'#' value with a default and write it back to the field, while isErrorBean checks
 * the raw fields.
 */
package com.pa.health.lib.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class HospitalTagBean implements Serializable {

  private static final long serialVersionUID = -2563033831677887231L;

  private String tagName;
  private String colorValue;
  private String bgColorValue;

  public String getTagName() {
    return tagName;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  public String getColorValue() {
    // The default is "#ff6600" unless the background, itself defaulted through getBgColorValue, is
    // also "#ff6600", and then it is "#000000". Example: with both unset, the background becomes
    // "#ff6600" and the text "#000000". A valid text color equal to the background is left alone.
    if(TextUtils.isEmpty(colorValue) || !colorValue.startsWith("#")){
      colorValue = "#ff6600";
      if(TextUtils.equals(getBgColorValue(),colorValue)){
        colorValue = "#000000";
      }
    }
    return colorValue;
  }

  public void setColorValue(String colorValue) {
    this.colorValue = colorValue;
  }

  public String getBgColorValue() {
    if(TextUtils.isEmpty(bgColorValue) || !bgColorValue.startsWith("#")){
      bgColorValue = "#ff6600";
    }
    return bgColorValue;
  }

  public void setBgColorValue(String bgColorValue) {
    this.bgColorValue = bgColorValue;
  }

  /**
   * Because the getters store their defaults, once both color getters have run only an empty
   * tagName can make this true.
   */
  public boolean isErrorBean(){
    return TextUtils.isEmpty(tagName) || TextUtils.isEmpty(colorValue) || !colorValue.startsWith("#") || TextUtils.isEmpty(bgColorValue) || !bgColorValue.startsWith("#");
  }

}
