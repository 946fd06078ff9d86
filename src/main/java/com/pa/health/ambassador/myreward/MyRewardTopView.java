/*
 * Presents the top reward summary as three setters, two of which take the click listener for that
 * amount.
 */
package com.pa.health.ambassador.myreward;

import android.view.View;

public interface MyRewardTopView {
    void showTotalLucre(String totalLucre,View.OnClickListener prizeListener);
    void showWaitEffect(String waitEffect);
    void showDrawCash(String drawCash,View.OnClickListener prizeListener );
}
