/*
 * Holds a set of plain settings values with one getter and one setter per field and no logic:
 * setters store values as given, and getters return them unchanged.
 */
package com.pa.health.anysign;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives the version from the class
 * shape; adding, removing or retyping a field makes older serialized copies fail to deserialize.
 */
public class AnySign implements Serializable {
    private String channel;
    /**
     * Numeric fields default to 0 until set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int contentType;
    private int serverEncType;
    private String businessId;
    /**
     * The accessors are getUName and setUName, so JavaBeans introspection names this property
     * UName rather than uName.
     */
    private String uName;
    private int idType;
    private String idNumber;
    private int ruleType;
    /**
     * String fields stay null until their setters are called.
     */
    private String kw;
    private int kwPos;
    private int kwOffset;
    private int pageNo;
    private int kwIndex;
    /**
     * left, top, right and bottom are four independent ints; nothing here checks that left is less
     * than right or top less than bottom.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int signImageWidth;
    private int signImageHeight;
    private int scale;
    private String ocr;
    /**
     * The two boolean flags default to false and are read through get-prefixed getters,
     * getOcrEnable and getEsignEnable.
     */
    private boolean ocrEnable;
    private boolean esignEnable;
    private int language;
    private String docStyleTid;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDocStyleTid() {
        return docStyleTid;
    }

    public void setDocStyleTid(String docStyleTid) {
        this.docStyleTid = docStyleTid;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getServerEncType() {
        return serverEncType;
    }

    public void setServerEncType(int serverEncType) {
        this.serverEncType = serverEncType;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public int getKwPos() {
        return kwPos;
    }

    public void setKwPos(int kwPos) {
        this.kwPos = kwPos;
    }

    public int getKwOffset() {
        return kwOffset;
    }

    public void setKwOffset(int kwOffset) {
        this.kwOffset = kwOffset;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getKwIndex() {
        return kwIndex;
    }

    public void setKwIndex(int kwIndex) {
        this.kwIndex = kwIndex;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getSignImageWidth() {
        return signImageWidth;
    }

    public void setSignImageWidth(int signImageWidth) {
        this.signImageWidth = signImageWidth;
    }

    public int getSignImageHeight() {
        return signImageHeight;
    }

    public void setSignImageHeight(int signImageHeight) {
        this.signImageHeight = signImageHeight;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getOcr() {
        return ocr;
    }

    public void setOcr(String ocr) {
        this.ocr = ocr;
    }

    /**
     * JavaBeans introspection accepts a get prefix for a boolean, so tools still see a property
     * named ocrEnable.
     */
    public boolean getOcrEnable() {
        return ocrEnable;
    }

    public void setOcrEnable(boolean ocrEnable) {
        this.ocrEnable = ocrEnable;
    }

    public boolean getEsignEnable() {
        return esignEnable;
    }

    public void setEsignEnable(boolean esignEnable) {
        this.esignEnable = esignEnable;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
