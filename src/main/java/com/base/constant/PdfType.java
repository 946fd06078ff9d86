package com.base.constant;

import com.base.config.PdfTypes;

/**
 * "param_type" of a PDF opened with its document number.
 */
public class PdfType {

    public static final int WITH_DOCUNO = PdfTypes.policyDetailType;

    private PdfType() {
    }
}
