// Stand-in for the IxreZa APM agent, which no registry serves: activity trace hooks that record nothing.
package com.ixreza.agent.android.harvest;

public class ActivityInfo {
    public static void onStartTrace(String name) {
    }

    public static void endStartTrace(String name) {
    }

    public static void startTraceActivity(String name) {
    }

    public static void endTraceActivity(String name) {
    }

    public static void resumeActivity(String name, String page) {
    }

    public static void endResumeTrace(String name) {
    }

    public static void pauseActivity(String name) {
    }

    public static void stopActivity() {
    }

    public static void finishActivity(String name) {
    }
}
