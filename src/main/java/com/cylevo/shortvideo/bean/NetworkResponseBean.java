/*
 * Empty Serializable type with no fields; @Keep preserves it through code shrinking.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NetworkResponseBean implements Serializable{
}
