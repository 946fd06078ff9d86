package com.cylevo.event;

/**
 * The repayment result page has closed: the direct cards are loaded again, so a repaid debt no
 * longer shows.
 */
public class RefreshCardEvent {
}
