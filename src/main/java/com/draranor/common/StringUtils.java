/*
 * Null-or-zero-length check; a string of spaces counts as not empty.
 */
package com.draranor.common;

public class StringUtils {

    public static boolean isEmpty(String s){
        return s == null || "".equals(s);
    }

}
