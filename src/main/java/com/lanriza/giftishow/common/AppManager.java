/*
 * Tracks activity lifecycles for the whole process through a single ActivityLifecycleCallbacks
 * registered on the Application. It counts started activities to detect when the app goes to the
 * background or returns from it, and it notifies AppStateListeners of each change. It also keeps
 * the most recently started activity, counts activities that were created but not yet destroyed,
 * and forwards every lifecycle event to ActivityLifecycleListeners. The listener lists are
 * copy-on-write, so a listener may add or remove listeners during a notification without
 * disturbing the loop.
 */
package com.lanriza.giftishow.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppManager {

    private CopyOnWriteArrayList<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<ActivityLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    /**
     * The last started activity, cleared when it stops; null while no tracked activity is started.
     */
    private Activity currentActivity;

    /**
     * Started minus stopped activities. It is static so that isAppInForeground can answer without
     * an instance.
     */
    private static int startedActivityCount = 0;

    /**
     * True once the started count has dropped to zero; read on the next start to decide whether to
     * fire onAppForeground.
     */
    private boolean inBackground;
    /**
     * Time when the started count last dropped to zero, used for the 200 ms grace check.
     */
    private long lastStopTime = 0;
    private int createdActivityCount = 0;

    public AppManager(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                createdActivityCount++;

                for (ActivityLifecycleListener listener : lifecycleListeners) {
                    listener.onActivityCreated(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ++startedActivityCount;
                // Only the first started activity can mean a return from the background. When
                // moving between activities, the next one starts before the previous one stops, so
                // the count does not reach zero.
                if (startedActivityCount == 1) {
                    // 백그라운드에서 200ms 내에 다시 들어오는 경우는 백그라운드 진입으로 여기지 않음
                    if (System.currentTimeMillis() - lastStopTime < 200) {
                        inBackground = false;
                    }

                    // Example: the last stop is at t=1000 and a start at t=1150 gives 150 < 200,
                    // so onAppForeground does not fire; a start at t=1300 fires it.
                    // onAppBackground was already sent at the stop in both cases.
                    if (inBackground) {
                        for (AppStateListener listener : listeners) {
                            listener.onAppForeground(activity);
                        }
                    }
                }

                // Updated on every start, so it follows the newest started activity.
                currentActivity = activity;

                for (ActivityLifecycleListener listener : lifecycleListeners) {
                    listener.onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (ActivityLifecycleListener listener : lifecycleListeners) {
                    listener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (ActivityLifecycleListener listener : lifecycleListeners) {
                    listener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --startedActivityCount;
                // The background is entered only when the last started activity stops.
                // onAppBackground fires immediately, even if the grace check later suppresses the
                // matching onAppForeground.
                if (startedActivityCount == 0) {
                    lastStopTime = System.currentTimeMillis();
                    inBackground = true;

                    for (AppStateListener listener : listeners) {
                        listener.onAppBackground(activity);
                    }
                }

                // Compares by identity, so when an older activity stops after a newer one has
                // started, the newer one stays current.
                if (activity == currentActivity) {
                    currentActivity = null;
                }

                for (ActivityLifecycleListener listener : lifecycleListeners) {
                    listener.onActivityStopped(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (ActivityLifecycleListener listener : lifecycleListeners) {
                    listener.onActivityDestroyed(activity);
                }

                // Decremented after the listeners run, so they still see the destroyed activity
                // counted.
                createdActivityCount--;
            }
        });
    }

    /**
     * True whenever at least one activity is started, regardless of the 200 ms grace handling.
     */
    public static boolean isAppInForeground() {
        return startedActivityCount > 0;
    }

    public void addAppStateListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void addActivityLifecycleListener(ActivityLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeAppStateListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public void removeActivityLifecycleListener(ActivityLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public interface AppStateListener {
        /**
         * 백그라운드에서 포그라운드로 진입 시 호출
         */
        void onAppForeground(Activity activity);

        /**
         * 포그라운드에서 백그라운드로 진입 시 호출
         */
        void onAppBackground(Activity activity);
    }

    public interface ActivityLifecycleListener {
        void onActivityCreated(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Activities created and not yet destroyed, including those in the back stack.
     */
    public int getCreatedActivityCount() {
        return createdActivityCount;
    }
}
