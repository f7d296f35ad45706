/*
 * Application subclass that sets up process-wide services at startup and exposes itself and its
 * AppManager statically. attachBaseContext passes the base context to ApkApp right after the
 * superclass call. onCreate then calls skdb, forces light mode and configures the shared
 * ImageLoader. It also sets up the Zenvitec ad SDK with a default feed configuration and a global
 * theme, records the start time, and finally publishes the instance and creates the AppManager.
 */
package com.lanriza.giftishow.common;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.apk_shield.skdb;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.sdk.ZenvitecSdk;
import com.goggles.ApkApp;
import com.lanriza.giftishow.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class GiftishowApp extends Application {

    public static final boolean DEBUG = false;

    /**
     * Static and not assigned in this class, so getLaunchTimeMs returns 0 unless other code sets
     * it.
     */
    public static long launchTimeMs;

    private long startTimeMs;

    private static GiftishowApp instance;

    private AppManager appManager;

    /**
     * Valid only after onCreate has finished; before that, instance is null and this call throws
     * NullPointerException.
     */
    public static AppManager getAppManager() {
        return instance.appManager;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Priority 3 (NORM_PRIORITY 5 minus 2) keeps image loading below normal-priority threads.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO loads the most recently requested image first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

    public static GiftishowApp getApp() {
        return instance;
    }

    public long getLaunchTimeMs() {
        return launchTimeMs;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ApkApp.a(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        skdb.vhqp(this);
        // Forces the light theme regardless of the system night-mode setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        GiftishowApp.initImageLoader(getApplicationContext());

        // The feed unit id comes from a string resource, and this feed configuration becomes the
        // SDK default.
        FeedConfig defaultFeedConfig = new FeedConfig.Builder(getString(R.string.zenvitec_unit_id_feed)).build();
        BuzzAdBenefitConfig configuration = new BuzzAdBenefitConfig.Builder(getApplicationContext())
                .setDefaultFeedConfig(defaultFeedConfig)
                .build();

        BuzzAdTheme.setGlobalTheme(new BuzzAdTheme()
                .usePrimaryColorInFilter(true)
                .colorPrimary(R.color.bzv_primary)
                .colorPrimaryLight(R.color.bzv_primary)
                .rewardIcon(R.drawable.icon_illust_type)
                .participatedIcon(R.drawable.icon_participate));
        ZenvitecSdk.initialize(this, configuration);

        startTimeMs = System.currentTimeMillis();
        String str = "시작 Time : " + startTimeMs + "ms";
        ApkApp.metA();
        // The instance is assigned last, so getApp returns null during the earlier setup steps.
        instance = this;
        // Created at the end of onCreate, and Application.onCreate runs before any activity is
        // created, so the lifecycle counters start from the first activity.
        appManager = new AppManager(this);
    }

}
