package com.meltetor.wzllm.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * App-wide activity stack. Adding an activity also keeps the application context for ToastUtils.
 */
public class ActivityManager {
    private static final ActivityManager sInstance = new ActivityManager();
    private final Stack<WeakReference<Activity>> mActivities = new Stack<>();

    public static ActivityManager getActivityManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        ToastUtils.sAppContext = activity.getApplicationContext();
        mActivities.push(new WeakReference<>(activity));
    }
}
