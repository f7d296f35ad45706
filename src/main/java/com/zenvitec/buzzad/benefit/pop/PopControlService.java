/*
 * Runs a foreground service that keeps a floating pop icon on screen for the unit whose PopConfig
 * is found in the shared configuration. onCreate calls initialize, which loads the data store and
 * unit id, starts the restart scheduler and subscribes to notification events on RxBus. Each
 * onStartCommand then checks shouldStop, enters the foreground with the unit's notification, reads
 * PopParams from the intent, builds the hover view controller and broadcast receiver once, and
 * shows the pop. Each failing check goes to disablePopAndStop, which publishes a false start
 * event, disables the pop in the store and stops the service. onDestroy releases the controller,
 * unregisters the receiver and disposes the subscriptions.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowNotification;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.popicon.PopHoverViewController;
import com.zenvitec.buzzad.benefit.pop.popicon.SidePosition;
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams;
import com.zenvitec.buzzad.benefit.pop.scheduler.RestartPeriodicScheduler;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.goggles.ApkApp;
import com.goggles.Native;

import io.eldavik.hover.HoverView;
import io.eldavik.hover.SideDock;
import io.eldavik.hover.window.WindowViewController;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The type PopUp control service.
 * 팝업의 lifecycle을 관리하는 Service.
 *
 * <p>
 *         onCreate - > onStartCommands
 * </p>
 *
 * <p>
 *     Notification:
 *     Service 기동 중에는 Foreground 로 동작해야 한다.
 * </p>
 */
public abstract class PopControlService extends Service {
    public static final String TAG = Native.a("00002d6481fcd53bc693341b71977f28abbcf31e124e58edae8bf51e6d85c97158aa0a63");
    /**
     * Intent extra key read by initPopParams; the value is used only when it is a PopParams
     * parcelable, otherwise it is ignored.
     */
    public static final String EXTRA_POP_PARAMS = Native.a("00002d62780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b8126e80d27690523453c744bfaad3b16b6d78fdcf29445a2310f710dff95ed15e81f");
    /**
     * Fixed request code for every PendingIntent from getPopPendingIntent, so with
     * FLAG_UPDATE_CURRENT a later call updates the extras of the earlier pending intent instead of
     * creating another.
     */
    public static final int PENDING_INTENT_REQUEST_CODE = 5555;
    /**
     * Channel id used by createNotificationChannelIfNeeded and startDefaultForeground on API 26
     * and above; the name constant below is built from the same argument as this id.
     */
    protected static final String NOTIFICATION_CHANNEL_ID = Native.a("00002d638957e54bbbb3d2729fa7e3d88102d4df8a371df45db507d22d10d8409c35d29b");
    protected static final String NOTIFICATION_CHANNEL_NAME = Native.a("00002d638957e54bbbb3d2729fa7e3d88102d4df8a371df45db507d22d10d8409c35d29b");
    /**
     * Created lazily by initHoverViewController and released and cleared in onDestroy; null until
     * a start command gets past the foreground step.
     */
    private PopHoverViewController mHoverViewController;

    /**
     * Registered once by initPopReceiver; onDestroy unregisters it only when non-null, so a
     * service stopped before registration skips the unregister.
     */
    protected PopReceiver popReceiver;

    /**
     * Starts from a constant, but initialize overwrites it with getUnitId, which can return null;
     * shouldStop treats null or empty as a reason to stop.
     */
    private String mUnitId = Native.a("000028cebb72edb2f80e7773fba1739f56798b74");

    /**
     * Set only when the start intent carries a PopParams extra; otherwise it stays null and is
     * passed as is to the hover controller.
     */
    private PopParams mPopParams = null;

    /**
     * Created in initialize; disablePopAndStop hands it to BuzzAdPopOptInManager, so it must exist
     * before any stop path runs, which onCreate ensures.
     */
    private DataStore mDataStore;

    /**
     * Becomes true in the first onStartCommand and is never reset; onTaskRemoved uses it to decide
     * whether to start the service again.
     */
    private Boolean mStarted = false;

    /**
     * Created on first use in startRestartScheduler and kept for the life of the service instance.
     */
    private RestartPeriodicScheduler mRestartScheduler;

    /**
     * Holds every RxBus subscription; it is disposed once in onDestroy, after which RxJava
     * disposes any item added to it right away.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Notification을 사용자에게 보여주도록 설정하고, 사용자에게 보여준다.
     */
    private void showNotification(PopNotificationConfig popNotificationConfig) {
        // Needs buildForegroundNotification to succeed; a null result leaves the current
        // notification unchanged. When the config's id matches the one passed to startForeground,
        // the foreground notification is replaced in place.
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Native.a("00002d6507522fb7909acaf5e5ce97c6f7eb57e9"));

        Notification notification = buildForegroundNotification(mUnitId, popNotificationConfig);
        if (notification != null) {
            notificationManager.notify(popNotificationConfig.getNotificationId(), notification);
        }
    }

    /**
     * {@link com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowNotification} 발생시
     * 새로운 NotificationConfig 를 생성하여, Notification 을 사용자에게 노출시킨다.
     */
    private void subscribeToNotificationEvents() {
        // Each PopControlServiceShowNotification event rebuilds the config from the current
        // PopConfig of mUnitId, so a changed config shows on the next event; an error is only
        // logged, and under RxJava rules it also ends this subscription.
        Disposable disposable = RxBus.INSTANCE
                .register(PopControlServiceShowNotification.class)
                .subscribe(
                        event -> {
                            PopNotificationConfig popNotificationConfig = getPopConfig(mUnitId).
                                    getPopNotificationConfig(this);
                            showNotification(popNotificationConfig);
                        },
                        throwable -> {
                            BuzzLog.e(TAG, throwable);
                        }
                );
        mDisposables.add(disposable);
    }

    private void disposeSubscriptions() {
        // Disposing the composite, not clearing it, also makes any later add dispose its item
        // immediately.
        mDisposables.dispose();
    }

    /**
     * Returns null when no WindowManager is available, which initHoverViewController treats as
     * fatal; otherwise builds a window-backed hover view placed from the unit's PopConfig.
     */
    HoverView createHoverView(String unitId) {
        BuzzLog.d(TAG, Native.a("00002d664af40ae3002cffee762091ec68a737f1c5a4a19f99e2e94fa80e23b74f35efb6"));
        // create the ui and controller for the pop menu
        PopConfig popConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId,
                PopConfig.class);
        SidePosition sidePosition = popConfig.getInitialSidePosition();
        // Maps the configured side to the hover library's integer side, 1 for RIGHT and 0 for any
        // other side, keeping the vertical percentage; for example RIGHT at 30 becomes (1, 30).
        SideDock.SidePosition hoverSidePosition = new SideDock.SidePosition(
                SidePosition.Side.RIGHT.equals(sidePosition.getSide()) ? 1 : 0,
                sidePosition.getVerticalPercentage());

        WindowManager windowManager = (WindowManager) getSystemService(Native.a("00002b03c2030cb765c54ef880e4f55b31c13915"));
        if (windowManager == null) {
            BuzzLog.d(TAG, Native.a("00002d674af40ae3002cffee762091ec68a737f1489987913633ed37ae0ae78c8c8802ccf74267d1f1c69140bb967bc8b844d3da"));
            return null;
        }

        WindowViewController windowViewController = new WindowViewController(windowManager);

        return HoverView.createForWindow(
                this,
                windowViewController,
                hoverSidePosition,
                popConfig.getMarginBetweenIconAndPreview(),
                popConfig.getMarginBetweenIconAndScreenEdge()
        );
    }

    /**
     * Shows a default foreground notification.
     */
    void startDefaultForeground() {
        // Builds a minimal ongoing placeholder notification so the service can enter the
        // foreground without a unit-specific notification.
        NotificationCompat.Builder notificationBuilder;
        // Notification channels exist only from API 26; below that the builder is created without
        // a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();

            notificationBuilder =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }

        // Asks for the notification to be shown immediately rather than deferred, as newer Android
        // versions may do for foreground service notifications.
        notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        String text = Native.a("000028cebb72edb2f80e7773fba1739f56798b74");
        notificationBuilder
                .setContentTitle(text)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_LOW) // no pop sound
                .setOngoing(true)
                .setShowWhen(false);

        Notification notification = notificationBuilder.build();
        // The same id as a default config's notification, so that one replaces this one.
        startForeground(PopNotificationConfig.DEFAULT_NOTIFICATION_ID, notification);
    }

    /**
     * Starts foreground with the notification built from the unit's NotificationConfig.
     *
     * @return false if no notification could be built
     */
    boolean startForegroundNotification(PopConfig popConfig, String unitId) {
        // Uses the subclass's buildForegroundNotification; a false return makes onStartCommand
        // disable the pop and stop.
        PopNotificationConfig config = popConfig.getPopNotificationConfig(this);
        Notification notification = buildForegroundNotification(unitId, config);

        if (notification != null) {
            startForeground(config.getNotificationId(), notification);
            return true;
        }

        return false;
    }

    /**
     * Built with the same arguments as the store that PopReceiver creates, scoped by the core
     * SDK's app id.
     */
    PreferenceStore createPreferenceStore() {
        return new PreferenceStore(this, BuzzAdBenefitBase.getInstance().getCore().getAppId());
    }

    /**
     * Registers for one broadcast action, the same one PopReceiver.onReceive checks; the caller
     * must keep the returned receiver so onDestroy can unregister it.
     */
    PopReceiver registerPopReceiver(String unitId) {
        PopReceiver popReceiver = new PopReceiver(this, unitId);
        IntentFilter intent = new IntentFilter();
        intent.addAction(Native.a("00002d68de0ba66641183e17866063b96cda652093734bc757806f443ba50f71673f261a1c239b7dba1edfc49a575aa7d9471ca3"));
        registerReceiver(popReceiver, intent);

        return popReceiver;
    }

    /**
     * Building Notification is a rule of PopControlService
     *
     * @return null if failed to build notification; the service then stops
     */
    protected abstract Notification buildForegroundNotification(String unitId, PopNotificationConfig notificationConfig);

    BuzzAdPopTheme getPopTheme() {
        return BuzzAdPop.getInstance().getTheme();
    }

    /**
     * Returns true on the first failing check, in this order: missing or empty unit id, no
     * PopConfig for the unit, then no overlay permission; the permission is only checked for a
     * configured unit.
     */
    boolean shouldStop(String unitId) {
        Native.a("00002d6481fcd53bc693341b71977f28abbcf31e124e58edae8bf51e6d85c97158aa0a63");
        if (unitId == null || unitId.isEmpty()) {
            Native.a("00002d6bd02ac1c74a11ed81a8db238724276f561393610e40d4393da58711442f4582b2d3f3ee4e87dfc7e2bef4aaccace2fafe");
            ApkApp.metA();
            return true;
        } else if (getPopConfig(unitId) == null) {
            Native.a("00002d69d02ac1c74a11ed81a8db238724276f566bfd2f8ef870bcf095d5ebd7c0bc1acd867cabb02317e6d79f7b719bf17b05ef");
            ApkApp.metA();
            return true;
        } else if (!hasOverlayPermission()) {
            Native.a("00002d6ad02ac1c74a11ed81a8db238724276f56f766dd59b7c82c51fe3fc8cbdd1d1f1ff6dd5b9647af65a33186025c8abef6f7");
            ApkApp.metA();
            return true;
        }
        return false;
    }

    /**
     * Creates the channel only when it is absent, so settings the user changed on an existing
     * channel are kept; the caller in this class checks API 26 first, since NotificationChannel
     * does not exist below it.
     */
    protected void createNotificationChannelIfNeeded()
    {
        NotificationManager notificationManager = (NotificationManager)getSystemService(
                Native.a("00002d6507522fb7909acaf5e5ce97c6f7eb57e9"));
        NotificationChannel channel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        if (channel == null)
        {
            // Low importance and no badge keep the ongoing service notification quiet.
            channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns null when no PopConfig exists for the unit; shouldStop relies on that.
     */
    PopConfig getPopConfig(String unitId) {
        return BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId, PopConfig.class);
    }

    String getUnitId() {
        // Looks the unit config up by type alone, so it returns the id of whichever PopConfig the
        // shared config holds, or null when there is none.
        UnitConfig unitConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfig.class);
        if (unitConfig != null) {
            return unitConfig.getUnitId();
        }
        return null;
    }

    /**
     * Only initialize calls this, once per onCreate; the same scheduler object is reused if it
     * already exists.
     */
    void startRestartScheduler() {
        if (mRestartScheduler == null) {
            mRestartScheduler = new RestartPeriodicScheduler();
        }
        mRestartScheduler.start(getApplicationContext());
    }

    /**
     * mDataStore, mUnitId 를 초기화하고, restart scheduler 시작 및 notification 이벤트 구독을 수행한다.
     */
    void initialize() {
        // mDataStore and mUnitId must be set before any start command, since shouldStop,
        // getPopConfig and disablePopAndStop read them.
        mDataStore = createPreferenceStore();
        mUnitId = getUnitId();
        startRestartScheduler();
        subscribeToNotificationEvents();
    }

    /**
     * Gets pop pending intent.
     * 알림 터치시 실행되어야 하는 PendingIntent.
     * 현재는 {@link PopContentActivity}가 실행된다.
     *
     * @param context the context
     * @return the pop pending intent
     */
    public PendingIntent getPopPendingIntent(String mUnitId, Context context) {
        // The mUnitId parameter shadows the field, so the caller picks the unit; getPopConfig must
        // return non-null for that unit or the handler class lookup throws.
        final Intent popIntent = new Intent(context, PopContentActivity.class);
        popIntent.putExtra(Native.a("00002d56780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2b681c8196cf27215c9d712060b2236fe5616206b432535f3b739618fa3b1b341b"), true);
        popIntent.putExtra(Native.a("00002d5a780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2b53db35793da6fa1ebb8604dd1d9b9e01"), mUnitId);

        Class utilityLayoutHandlerClass = getPopConfig(mUnitId).getPopUtilityLayoutHandlerClass();
        popIntent.putExtra(Native.a("00002d5b780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2ba34e584840e20e2a1d3be1d0331716caa473d976506f248ce7f56b3a0b62cf55"), utilityLayoutHandlerClass);
        // NEW_TASK lets the activity start from a non-activity context, and SINGLE_TOP reuses an
        // activity already on top instead of stacking another.
        popIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE stops other apps from filling in the intent, and FLAG_UPDATE_CURRENT puts
        // the newest extras on the pending intent shared through the fixed request code.
        return PendingIntent.getActivity(
                this,
                PENDING_INTENT_REQUEST_CODE, // request code
                popIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); // flag
    }

    /**
     * pop 을 비활성화하고 service 를 종료한다.
     */
    void disablePopAndStop() {
        // disable pop
        RxBus.INSTANCE.publish(new PopControlServiceOnStartCommandEvent(false));
        // The false start event tells listeners the pop did not start; the opt-in manager then
        // records the pop as disabled in mDataStore.
        new BuzzAdPopOptInManager(mDataStore).disablePop();

        // A service started with startForegroundService must call startForeground, so the
        // placeholder is posted even on paths that never reached startForegroundNotification,
        // before leaving the foreground.
        startDefaultForeground();
        // Passing true removes the notification along with leaving the foreground state.
        stopForeground(true /* stop foreground notification */);
        stopSelf(); // stop service itself
    }

    public boolean hasOverlayPermission() {
        return OverlayPermissionUseCase.hasPermission(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        BuzzLog.d(TAG, Native.a("00002c8bc07fdd4d2d1334f6108a4add35dacd3e"));
        super.onCreate();

        // Runs once per service instance, before the first onStartCommand.
        initialize();
    }

    @Override
    public void onDestroy() {
        BuzzLog.d(TAG, Native.a("00002c8caf2c6e6d1627ceee2e87af449b0e948e"));
        // Cleanup goes controller, receiver, subscriptions; each step checks or tolerates its own
        // state, so it also runs when the service stopped before a start command finished.
        super.onDestroy();
        if (mHoverViewController != null) {
            BuzzLog.d(TAG, Native.a("00002d6ea6457d74a603f5cde48a5cd59f5d9b28786fc3773384c43176c6f9b4939c808f"));
            mHoverViewController.release();
            mHoverViewController = null;
        }

        if (popReceiver != null) {
            unregisterReceiver(popReceiver);
        }

        disposeSubscriptions();
    }

    /**
     * Creates the controller once per service instance; later start commands keep the first one,
     * so PopParams from later intents do not reach it.
     */
    public void initHoverViewController() {
        if (mHoverViewController == null) {
            HoverView hoverView = createHoverView(mUnitId);
            if (hoverView == null) {
                BuzzLog.e(TAG, Native.a("00002d6cad9871cd8ef609dce7c29df9b5142f7bd80dcfc0e243ac4915c487f31dff61c624f5795f14d279eb79a8f8bcdab50f632e4e016e66b602004de21aeb534360b42750100a0fdf4835f18a8af0915444e9"));
                // Without a window manager the pop cannot be drawn, so the pop is disabled and the
                // service stops.
                disablePopAndStop();
                return;
            }
            mHoverViewController = new PopHoverViewController(getApplicationContext(),
                    getPopConfig(mUnitId), // popConfig
                    mPopParams,
                    getPopTheme(),
                    false,
                    hoverView
            );
        }
        else {
            BuzzLog.d(TAG, Native.a("00002d6d31e3695484c4827192ee59b2b739d2dbcaa2fc4e9ad86deda4ef5a00985482e0f0e5bc12c32b416fc69c854346995527"));
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Set before any check, so onTaskRemoved will not start the service again even if this
        // command then stops it.
        mStarted = true;

        String logMessage = Native.a("00002d6fd0405d94b3549a2998aec3a9ec3f20c60412e01c999d97a803031ca797269cd5")
                        + flags
                        + Native.a("00002d70e83fad31b4d063567b5d7401bbce1a28")
                        + startId;
        BuzzLog.d(TAG, logMessage);

        // Each stop path returns START_NOT_STICKY so the system does not recreate the service
        // after it is killed.
        if (shouldStop(mUnitId)) {
            Native.a("00002d71d0405d94b3549a2998aec3a9ec3f20c6cf4d06cd2eec246c4cd70a7ee77556c2f578cebf5388630d40a850aa9c1350b2bb9fd166ccb7d56919feaa86e44209ce");
            ApkApp.metA();
            disablePopAndStop();
            return START_NOT_STICKY;
        }

        PopConfig popConfig = getPopConfig(mUnitId);
        // Foreground must start before the hover view and receiver are created, and a null
        // notification from the subclass ends the service here.
        if (!startForegroundNotification(popConfig, mUnitId)) {
            Native.a("00002d72d0405d94b3549a2998aec3a9ec3f20c6cce8abf8f0dc6f2468fbaceec1d1f6a4c610486326681012f19bef819f53625c97353ec59f9207ce70d7943aa88bf066");
            ApkApp.metA();
            disablePopAndStop();
            return START_NOT_STICKY;
        }

        // Order matters: PopParams must be read before the controller is created, and showPop
        // below needs the controller.
        initPopParams(intent);
        initHoverViewController();
        initPopReceiver();

        // A null intent comes from the system recreating the sticky service; the pop is then set
        // up but not shown, and only a warning is logged.
        if (intent != null) {
            showPop(intent);
        }
        else {
            String text = Native.a("00002d73d0405d94b3549a2998aec3a9ec3f20c6b150c510690126e96512f141b3e4231fbe03fc6fff11a236257761e3c025836dfc4cfb48c5c0551c7a8d676ef550493d890655997457a72e83e8759b14d7d9b8");
            BuzzLog.w(TAG, text);
        }

        // Published only on the successful path; the failure paths publish the false variant
        // through disablePopAndStop.
        RxBus.INSTANCE.publish(new PopControlServiceOnStartCommandEvent());
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Does nothing when no pop unit is configured. If no start command has run yet, the
        // service is started again through startForegroundService; once started, only a message is
        // logged.
        super.onTaskRemoved(rootIntent);

        if (getUnitId() == null) {
            return;
        }

        final Context context = getApplicationContext();
        // When your service was started via startForeground or bindService with BIND_AUTO_CREATE
        // service will be not stopped with removing an app task.
        // service 가 아직 시작되지 않았다면 다시 시작한다.
        if (!mStarted) {
            BuzzLog.d(TAG, Native.a("00002d741ed9a82772c0ca1d5159cd76e9552f94eba4226595cf5d99c118048b583d80f0a5162fa43150a0c1ffe3f95a6350fe70"));
            PopConfig popConfig = getPopConfig(mUnitId);
            if (popConfig == null) {
                BuzzLog.e(TAG, Native.a("00002d75d6e3f380eadf98383f0df141077fbae84d8d3912590199b9f2dfc3f2c9bbf2da42d63b37c2167865d2dc604abc238f68f93d7de7d04f84fd97b0a1f5711730cd"));
                return;
            }
            // The class comes from PopConfig, so the concrete subclass, not this abstract type, is
            // started.
            Intent restartServiceIntent = new Intent(context, popConfig.getPopControlServiceClass());
            BuzzLog.e(TAG, Native.a("00002d767359654aeb770a16fee6db761297512cf6fbd6a711f40d5bde86dda524789dcf"));
            ContextCompat.startForegroundService(context, restartServiceIntent);
        }
        else {
            BuzzLog.d(TAG, Native.a("00002d7745d50a1e2260cc93018655458be94335a9f6e4c35de073e9e7a53d7caf247ce744610461754ae6d6e24fea0baf4b52e7"));
        }
    }

    // condition 에 해당하는 unit 이 없는 경우, disablePopAndStop 이 여기서 호출된다.
    public void showPop(Intent intent) {
        // Rechecks shouldStop because the overlay permission can be revoked after onStartCommand's
        // check, and this public method can be called on its own.
        if (shouldStop(mUnitId)) {
            String text = Native.a("00002d78771c0f73fcf0329ddc5e5d2991474307b3a96f484334c9d0da35b82633e7d82c202738f64c69de24c75b5c7d288c49d8");
            BuzzLog.e(TAG, text);
            disablePopAndStop();
            return;
        }

        // Requires initHoverViewController to have set the controller.
        mHoverViewController.showPop();
    }

    public void initPopParams(final Intent intent) {
        // A missing or wrongly typed extra leaves the earlier mPopParams in place instead of
        // clearing it.
        if (intent != null) {
            Parcelable parcelable = intent.getParcelableExtra(EXTRA_POP_PARAMS);

            if (parcelable instanceof PopParams) {
                mPopParams = (PopParams) parcelable;
            }
        }
    }

    public void initPopReceiver() {
        // Registers at most once per service instance, for mUnitId as it was at the first start
        // command.
        if (popReceiver == null) {
            popReceiver = registerPopReceiver(mUnitId);
        }
    }
}
