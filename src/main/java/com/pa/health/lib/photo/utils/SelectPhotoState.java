package com.pa.health.lib.photo.utils;

/**
 * Picking modes. PhotoConverter maps each to a SelectPictureState, and only some modes receive a
 * maximum image count.
 */
public enum SelectPhotoState {
    //multi select photo from the img files.
    CLAIM_MULTI_SELECT,

    // 添加理赔病程单图片
    CASE_HISTORY_MULTI_SELECT,

    //avatar - select picture
    AVATAR_SELECT,
    // 理赔材料补充
    CLAIM_SUPPLEMENT_PHOTO,
    //anonymous feedback
     FEEDBACK_SELECT,
    //QRcode
    QRCODE_SELECT,
    //claims authorization
    CLAIMS_AUTH,
    //理赔材料和预授权申请材料
    CLAIM_AND_PRE_MULTI_SELECT,
    //robot图片选择type
    ROBOT_UPLOADPIC,
    //证件上传
    CARD_UPLOAD,
    //保险购买
    INSURANCE_MULTI_SELECT,
    //费用上传
    EXPENSE_MULTI_SELECT,
}
