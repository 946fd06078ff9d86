package com.pa.health.ambassador.bankcardno;

import com.cylevo.callback.BaseCallback;

/**
 * The BankCardDataSource interface defines two methods for loading bank data from a data source. Specifically, it
 * defines a loadBankCard() method to retrieve the list of banks, and a loadBankCardList() method to retrieve the list
 * of bank provinces.
 */
public interface BankCardDataSource {
    /**
     * The result goes to the callback. The presenter parses loadBankCard as BankList and
     * loadBankCardList as BankProvince.
     */
    void loadBankCard(BaseCallback callback);
    void loadBankCardList(BaseCallback callback);
}
