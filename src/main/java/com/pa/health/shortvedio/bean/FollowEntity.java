/*
 * Holds a list of FollowUser entries as one Serializable payload, and @Keep stops build-time
 * shrinking from removing it.
 */
package com.pa.health.shortvedio.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class FollowEntity implements Serializable {

    public List<FollowUser> list;

}
