package com.cylevo.event;

/**
 * Offsets (as strings) of the detail, claim and problem sections on the product detail web page.
 */
public class DetailOffsetEvent {
    public String detailOffset;
    public String claimOffset;
    public String problemOffset;

    public DetailOffsetEvent(String detailOffset, String claimOffset, String problemOffset) {
        this.detailOffset = detailOffset;
        this.claimOffset = claimOffset;
        this.problemOffset = problemOffset;
    }
}
