/*
 * Serializable hot keyword response: a public result list of HotKeyword entries, each holding the
 * word and an int showImg flag, set directly or through the two-argument constructor.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHotKeyword implements Serializable {
    public static final int SHOW_HOT_TYPE = 1;

    public List<HotKeyword> result;

    public SearchHotKeyword() {
    }

    public static class HotKeyword implements Serializable {
        public HotKeyword() {
        }

        public HotKeyword(String hotValue, int showImg) {
            this.hotValue = hotValue;
            this.showImg = showImg;
        }

        public String hotValue; //热词名称
        public int showImg; //是否显示小火苗
    }
}
