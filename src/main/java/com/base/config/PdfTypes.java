package com.base.config;

/**
 * The "param_type" values the PDF screens tell their files apart by (see ConfigConstants and
 * CommonConfig.maxRetry, the electronic policy).
 */
public class PdfTypes {

    /** 保单详情: named after the document number. */
    public static final int policyDetailType = 1;
    /** 证明文件 with a document number: can be mailed. */
    public static final int policyProofType = ConfigConstants.TYPE_DOCUMENT;
    /** 产品条款 */
    public static final int productClauseType = 3;
    /** 证明文件，订单详情: named after the policy numbers, can be mailed. */
    public static final int orderProofType = ConfigConstants.TYPE_POLICY;
    /** 电子保单 灰度测试 */
    public static final int grayElecPolicyType = 5;
    /** 电子保单 */
    public static final int elecPolicyType = 6;

    private PdfTypes() {
    }
}
