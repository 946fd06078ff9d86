/*
 * Holds one public static string that any code may read or overwrite.
 */
package com.health.dialog;

public class SharedValues {

    public static String    text;


}
