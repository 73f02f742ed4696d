/*
 * Keeps one process-wide list of activities in the order they were added, so they can be closed
 * together. Callers add an activity when it is created and remove it when it goes away.
 * finishActivity and finishAll also drop entries themselves, so a later removeActivity for the
 * same activity finds nothing and changes nothing.
 */
package com.jl.core.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录正在运行的 Activity（按打开顺序），用于整体关闭或回到某个界面
 */
public class ActivityCollector {

    private static final ActivityCollector instance = new ActivityCollector();

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭并移除一个 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有 Activity，except 类的实例保留（except 为 null 时全部关闭）
     */
    public void finishAll(Class<?> except) {
        // Iterates over a copy because the loop removes from the live list; removing inside a
        // direct for-each would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (except != null && except.isInstance(activity)) {
                continue;
            }
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
