/*
 * Names the resource kinds and button categories used when resources are looked up by name.
 */
package com.pingan.safekeyboardsdk.constant;

public class ResourceTypes {

    /**
     * These four strings must equal the simple names of the nested classes of the generated R
     * class, because ResourceLookup compares the part after '$' with them.
     */
    public static final String TYPE_ID = "id";
    public static final String TYPE_DRAWABLE = "drawable";
    public static final String TYPE_LAYOUT = "layout";
    public static final String TYPE_STYLEABLE = "styleable";
    
    /** 大写键盘字母名 */
    public static final String CAPITAL_LETTERS = "capitalLetters";
    /** 普通的键盘字母名 */
    public static final String SMALL_LETTERS = "smallLetters";
    /** 数字键盘btn */
    public static final String DIGIT_BUTTON = "digitButton";
    /** 字母键盘btn */
    public static final String LETTER_BUTTON = "letterButton";
    /** 符号键盘btn */
    public static final String SIGN_BUTTON = "signButton";
    /** 其他组件 */
    public static final String OTHER_BUTTON = "otherButton";
}
