/*
 * Carries one service URL in a public field, null until assigned.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class ServiceURLBean implements Serializable {
    public String serviceURL;
}
