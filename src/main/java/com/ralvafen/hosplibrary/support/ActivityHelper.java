/*
 * Process-wide singleton list of open activities. Activities are added with pushActivity and
 * removed with popActivity. popAllActivityExceptOne finishes everything except the activities of
 * one class.
 */
package com.ralvafen.hosplibrary.support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 送医模块的 Activity 栈
 */
public class ActivityHelper {

    private static ActivityHelper instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityHelper() {
    }

    public static synchronized ActivityHelper getInstance() {
        if (instance == null) {
            instance = new ActivityHelper();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束栈中除 cls 类型以外的所有 Activity；cls 为 null 时全部结束
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        // The loop iterates over a copy so that removing entries inside it does not break the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            // Matching uses exact class equality, so subclasses of cls are still finished, and
            // every instance of cls is kept.
            if (cls != null && activity.getClass().equals(cls)) {
                continue;
            }
            activities.remove(activity);
            activity.finish();
        }
    }
}
