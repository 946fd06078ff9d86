/*
 * Current-month income tab of the reward ranking: it keeps the base fragment's list logic and
 * supplies rank type 3, the statistics page name and the income empty text.
 */
package com.pa.health.ambassador.rank;

import com.pa.health.ambassador.R;

/**
 * 功能描述： 本月收益榜
 */

public class CurrentMonthIncomeFragment extends RewardRankBaseFragment {

    @Override
    protected String getPageName() {
        return "DSIncomeMonthlyRank";
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.ambassador_tv_income_record_empty);
    }

    @Override
    protected int getRankType() {
        return 3;
    }
}
