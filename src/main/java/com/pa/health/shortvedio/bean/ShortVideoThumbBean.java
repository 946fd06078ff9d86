/*
 * An empty type with no fields, and @Keep keeps it from being removed by build-time shrinking.
 */
package com.pa.health.shortvedio.bean;

import androidx.annotation.Keep;

@Keep
public class ShortVideoThumbBean {

}
