/*
 * Decides whether a Context still refers to a usable screen, and which screen a given one was
 * opened from. isActivityAlive unwraps ContextWrapper layers through findActivity to reach an
 * Activity, then checks that the Activity is neither finishing nor destroyed. A non-null Context
 * that wraps no Activity counts as alive. Six more public names forward to it unchanged.
 * isTopActivity compares with the top-of-task name from DensityUtil2, and getSourceActivityName
 * walks BaseApplication's activity list from the newest end.
 */
package com.cylevo.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.cylevo.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 状态判断
 */
public class ActivityUtils {

    /**
     * @return context 为 Activity 时, 它未结束且未销毁; 其它 Context 非空即为 true
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        // Without unwrapping, a wrapper around a closed Activity would reach the non-Activity
        // branch and read as alive.
        Activity activity = findActivity(context);
        if (activity == null) {
            // Application and service contexts have no lifecycle checked here, so they pass.
            return true;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isContextAlive(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActive(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isValid(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isContextValid(Context context) {
        return isActivityAlive(context);
    }

    /**
     * @return activity 是否在任务栈顶
     */
    public static boolean isTopActivity(Activity activity) {
        // Liveness is checked first, so a finishing activity is never reported as top even if the
        // task still lists it. TextUtils.equals gives false when the top name is the empty string.
        return isActivityAlive(activity)
                && TextUtils.equals(activity.getClass().getName(), DensityUtil2.getTopActivityName(activity));
    }

    /**
     * @return simple name of the activity opened just before the latest one of the given class
     * (the page it was opened from), or "" when there is none
     */
    public static String getSourceActivityName(Class<? extends Activity> target) {
        BaseApplication application = BaseApplication.getInstance();
        if (application == null || application.getActivities() == null) {
            return "";
        }
        // The loop walks a copy, so changes to the application's list during the loop do not
        // affect it.
        List<Activity> activities = new ArrayList<>(application.getActivities());
        // The loop stops at index 1 because a match needs an entry before it. For [Main, List,
        // Detail] and target Detail it returns List. When the target is absent or only at index 0,
        // the result is the empty string.
        for (int i = activities.size() - 1; i > 0; i--) {
            if (activities.get(i).getClass() == target) {
                return activities.get(i - 1).getClass().getSimpleName();
            }
        }
        return "";
    }

    private static Activity findActivity(Context context) {
        // Each pass moves one layer inward. The loop ends at the first Activity, or at a Context
        // that is not a wrapper, which gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
