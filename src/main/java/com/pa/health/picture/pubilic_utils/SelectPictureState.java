package com.pa.health.picture.pubilic_utils;

/**
 * What the picked pictures are for; an avatar is picked alone, the others as a list.
 */
public enum SelectPictureState {
    AVATAR_SELECT,
    CARD_UPLOAD,
    CASE_HISTORY_MULTI_SELECT,
    CLAIMS_AUTH,
    CLAIM_AND_PRE_MULTI_SELECT,
    CLAIM_MULTI_SELECT,
    CLAIM_SUPPLEMENT_PHOTO,
    EXPENSE_MULTI_SELECT,
    FEED_BACK_SELECT,
    INSURANCE_MULTI_SELECT,
    QRCODE_SELECT,
    ROBOT_UPLOADPIC;

    /** Most pictures the picker takes in this mode. */
    private int maxImageCount;

    public int getMaxImageCount() {
        return maxImageCount;
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }
}
