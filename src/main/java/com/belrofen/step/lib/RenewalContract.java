package com.belrofen.step.lib;

/**
 * Step counting rules: with the date check on, a counter answers 0 for any day but its own.
 */
class RenewalContract {

    static boolean isDateCheckEnabled() {
        return true;
    }
}
