package com.bradavik.api;

import java.util.HashMap;

/**
 * Last look at the outgoing fields of a legacy request before it is sent (e.g. blanking userId and
 * accessToken for log-in calls).
 */
public interface ParamsProcessor {

    void process(HashMap<String, String> map);
}
