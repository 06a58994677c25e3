/*
 * Holds one process-wide stack of activities; addActivity appends each activity only once, in the
 * order of the calls.
 */
package com.bridador.base.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the base module's open activities, in the order they were created.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // contains compares with equals, so adding the same activity a second time is ignored.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }
}
