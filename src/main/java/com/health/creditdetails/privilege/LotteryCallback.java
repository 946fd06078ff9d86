/*
 * Callback through which a lottery view reports item taps and the outcome of a draw, together with
 * the privilege bean and the lottery frame involved.
 */
package com.health.creditdetails.privilege;

import androidx.annotation.NonNull;

import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.health.view.LotteryFrameLayout;

public interface LotteryCallback {

    void onLotteryItemClick(int position, CreditDetailsPrivilegeWrapAbstractBean bean);

    void onLotteryDraw(final boolean isSuccess, CreditDetailsPrivilegeWrapAbstractBean bean, @NonNull final LotteryFrameLayout lottery);
}
