/*
 * Tracks open activities in one stack owned by a single static instance. Screens register with
 * addActivity. Each finish method removes the activity from the stack, then calls finish() on it
 * unless it is already finishing. The class-based and finish-all methods loop over a copy of the
 * stack, because they remove entries while they iterate.
 */
package com.talletec.aftersaleclient.appmanager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities in start order so screens can close themselves or others.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes the most recently added activity.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so an activity added twice stays
            // listed once.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of this class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterating the live stack while finishActivity removes from it would throw
        // ConcurrentModificationException, so a copy is walked.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishActivityAtAll(Class<?> cls) {
        finishActivity(cls);
    }

    public boolean findActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }
}
