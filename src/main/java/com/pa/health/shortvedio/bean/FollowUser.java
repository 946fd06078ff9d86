/*
 * Carries one followed user's avatar, nickname, integer agentId and description as public fields,
 * and @Keep keeps it from being removed by shrinking.
 */
package com.pa.health.shortvedio.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FollowUser implements Serializable {
    public String avatar;
    public String nick;
    public int agentId;
    public String description;

}
