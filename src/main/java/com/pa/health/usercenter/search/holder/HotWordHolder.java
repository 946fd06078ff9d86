/*
 * Wraps one hot-word bean in a public, reassignable field so it can be passed as a single object.
 */
package com.pa.health.usercenter.search.holder;

import com.pa.health.usercenter.bean.HotWordInfoBean;

public class HotWordHolder {
    public HotWordInfoBean hotWord;

    public HotWordHolder(HotWordInfoBean hotWordInfoBean) {
        this.hotWord = hotWordInfoBean;
    }
}
