package com.base.config;

/**
 * Kinds of document the PDF screen shows besides policies and proofs.
 */
public class DocumentTypes {

    /** 活动规则: shown like a product clause, named after its document number, with no mail button. */
    public static final Integer TYPE_RULE = PdfTypes.productClauseType;

    private DocumentTypes() {
    }
}
