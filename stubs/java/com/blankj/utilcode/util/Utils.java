// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the application context for the other utils and keeps the list of live activities
 * (oldest first) that ActivityUtils uses.
 */
public final class Utils {

    private static volatile Application sApp;
    private static final ActivityTracker TRACKER = new ActivityTracker();

    private Utils() {
    }

    public static void init(Application app) {
        if (app == null) {
            return;
        }
        synchronized (Utils.class) {
            if (sApp == app) {
                return;
            }
            if (sApp != null) {
                sApp.unregisterActivityLifecycleCallbacks(TRACKER);
                TRACKER.clear();
            }
            sApp = app;
            app.registerActivityLifecycleCallbacks(TRACKER);
        }
    }

    /**
     * The application given to init. init may run late (MyApp calls it on a background thread),
     * so the process's current application is taken (and registered) whenever it is known and
     * differs, which also keeps a fresh Application per test run.
     */
    public static Application getApp() {
        Application current = currentApplication();
        if (current != null && current != sApp) {
            init(current);
        }
        return current != null ? current : sApp;
    }

    private static volatile Method sCurrentApplication;

    private static Application currentApplication() {
        try {
            Method method = sCurrentApplication;
            if (method == null) {
                method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                sCurrentApplication = method;
            }
            return (Application) method.invoke(null);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /**
     * Live activities, oldest first, the top one last. Activities created before the callbacks
     * were registered are taken from the process's ActivityThread and put in front.
     */
    static List<Activity> getActivityList() {
        getApp();
        List<Activity> list = TRACKER.snapshot();
        List<Activity> earlier = new ArrayList<>();
        for (Activity activity : activitiesOfThread()) {
            if (!list.contains(activity) && !activity.isFinishing()) {
                earlier.add(activity);
            }
        }
        list.addAll(0, earlier);
        return list;
    }

    static Activity getTopActivity() {
        List<Activity> list = getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private static List<Activity> activitiesOfThread() {
        List<Activity> result = new ArrayList<>();
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            if (thread == null) {
                return result;
            }
            Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            Object map = field.get(thread);
            if (!(map instanceof Map)) {
                return result;
            }
            for (Object record : ((Map<?, ?>) map).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Object activity = activityField.get(record);
                if (activity instanceof Activity) {
                    result.add((Activity) activity);
                }
            }
        } catch (Exception | LinkageError e) {
            // Not reachable on this runtime: only the tracked activities are known.
        }
        return result;
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        private final LinkedList<Activity> activities = new LinkedList<>();

        synchronized void clear() {
            activities.clear();
        }

        synchronized List<Activity> snapshot() {
            return new ArrayList<>(activities);
        }

        private synchronized void moveToTop(Activity activity) {
            activities.remove(activity);
            activities.addLast(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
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

        @Override
        public synchronized void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
