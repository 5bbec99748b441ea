// Stand-in for QMUI arch's QMUISwipeBackActivityManager (com.qmuiteam:arch, not served): keeps the
// stack of live activities through ActivityLifecycleCallbacks, so that QMUIActivity offers the
// swipe-back only when there is an activity below to go back to. Nothing else.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {

    private static QMUISwipeBackActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private QMUISwipeBackActivityManager() {
    }

    /** Starts keeping the stack of the given application (a new application starts a new stack). */
    public static void init(Application application) {
        instance = new QMUISwipeBackActivityManager();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static QMUISwipeBackActivityManager getInstance() {
        return instance;
    }

    /** True when an activity lies below the top one. */
    public boolean canSwipeBack() {
        return activities.size() > 1;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
