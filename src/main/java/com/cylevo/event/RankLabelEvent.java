/*
 * Pairs a final int rank with a final caption string, both set once.
 */
package com.cylevo.event;

public class RankLabelEvent {
    public final int rank;
    public final String caption;
    public RankLabelEvent(int rank, String caption) {
        this.rank = rank;
        this.caption = caption;
    }
}
