/*
 * Keeps a process-wide list of activities behind a synchronized lazy singleton. It stores only
 * weak references, so the list never keeps an activity alive.
 */
package com.symerel.utillib.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开过的 Activity。只持有弱引用，销毁后的 Activity 可被回收，不会泄漏。
 */
public class ActivityCollector {
    private static ActivityCollector instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static synchronized ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // 顺便清掉已回收的引用
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
        // Adding the same activity twice creates two entries. Pruning happens only on add, so
        // cleared references stay in the list until the next call.
        activities.add(new WeakReference<>(activity));
    }
}
