/*
 * Keeps a static stack of activities so other code can find the top one, count them, or finish
 * them in bulk. addActivity pushes an activity, and removeActivity drops it only once it is
 * finishing or destroyed. currentActivity returns the most recently added entry still present.
 * Every caller shares the static stack, and getInstance lazily creates one manager, checking again
 * under a class lock.
 */
package com.brivolix.yizhan.utils;

import android.app.Activity;

import java.util.Stack;

import timber.log.Timber;

public class ActivityTaskManager {

    private static Stack<Activity> activityStack = new Stack<>();

    private static ActivityTaskManager instance;

    public static ActivityTaskManager getInstance() {
        if (instance == null) {
            synchronized (ActivityTaskManager.class) {
                if (instance == null) {
                    instance = new ActivityTaskManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        Timber.i("ActivityTaskManager-->>addActivity %s", (activity != null) ? activity.toString() : "");
        if (activityStack == null)
            activityStack = new Stack<>();
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        Timber.i("ActivityTaskManager-->>removeActivity %s", (activity != null) ? activity.toString() : "");
        // An activity that is neither finishing nor destroyed stays in the stack, so calling this
        // too early leaves it tracked.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            activityStack.remove(activity);
        }
    }


    public Activity currentActivity() {
        Activity activity = null;
        if (!activityStack.empty())
            activity = activityStack.lastElement();
        Timber.i("ActivityTaskManager-->>currentActivity %s", "" + activity);
        return activity;
    }

    public void removeAllActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            // Finished activities are collected first and removed after the loop, because removing
            // from activityStack while iterating it would throw ConcurrentModificationException.
            Stack<Activity> tempStack = new Stack<>();
            for (Activity activity : activityStack) {
                if (activity != null) {
                    tempStack.add(activity);
                    activity.finish();
                }
            }
            activityStack.removeAll(tempStack);
        }
        Timber.i("ActivityTaskManager-->>removeAllActivity %s", "removeAllActivity");
        System.gc();
        // The process is ended after the finish calls, so no code after this call runs.
        System.exit(0);
    }

    public <T> void removeActivityPlus(Class<T> cls) {
        if (activityStack != null && activityStack.size() > 0) {
            Stack<Activity> tempStack = new Stack<>();
            for (Activity activity : activityStack) {
                // Every activity whose exact class differs from cls is finished. Subclasses of cls
                // count as different, so they are finished too.
                if (activity != null && !activity.getClass().equals(cls)) {
                    tempStack.add(activity);
                    activity.finish();
                }
            }
            activityStack.removeAll(tempStack);
        }
        Timber.i("ActivityTaskManager-->>removeAllActivity %s", "removeAllActivity");
    }


    public int getActivityCount() {
        if (activityStack != null)
            return activityStack.size();
        return 0;
    }
}
