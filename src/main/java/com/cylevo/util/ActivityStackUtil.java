package com.cylevo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Open activities kept per key (the activity class name), oldest first, so a screen can find and
 * close its own earlier copies. An activity adds itself when created and removes itself when
 * destroyed.
 */
public class ActivityStackUtil {

    private static final Map<String, List<Activity>> STACKS = new HashMap<>();

    public static synchronized void addActivity(String key, Activity activity) {
        List<Activity> stack = STACKS.get(key);
        if (stack == null) {
            stack = new ArrayList<>();
            STACKS.put(key, stack);
        }
        stack.add(activity);
    }

    /**
     * A copy of the activities under the key, oldest first; empty when there are none.
     */
    public static synchronized List<Activity> getActivities(String key) {
        List<Activity> stack = STACKS.get(key);
        return stack == null ? new ArrayList<Activity>() : new ArrayList<>(stack);
    }

    public static synchronized void removeActivity(String key, Activity activity) {
        List<Activity> stack = STACKS.get(key);
        if (stack != null) {
            stack.remove(activity);
            if (stack.isEmpty()) {
                STACKS.remove(key);
            }
        }
    }
}
