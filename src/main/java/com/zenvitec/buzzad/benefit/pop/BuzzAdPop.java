/*
 * Static entry point for an overlay "pop" ad feature, reached through a singleton that getInstance
 * throws for until initialize has run. initialize migrates preferences, registers a session-ready
 * receiver, builds a PopComponent from the provider registered in the shared Injection map, and
 * publishes the component's BuzzAdPop before requesting the control service start. activate, show
 * and showFeed all run through activateWithListener: overlay permission, then notification
 * permission, then the control service must be running or report a start event. Pending
 * subscriptions share one CompositeDisposable, and the opt-in manager holds the enabled flag, each
 * change of which is reported to the event tracker.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.ParcelUuid;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopComponent;
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.receiver.BuzzAdPopSessionReadyReceiver;
import com.zenvitec.buzzad.benefit.pop.restart.StartServiceUseCase;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.goggles.Native;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import javax.inject.Inject;

public class BuzzAdPop {
    public static final String TAG = Native.a("00002d41587d505f213618320fa5092e73876261");
    public static final String PREF_KEY_SYSTEM_WINDOW_INSET_TOP = Native.a("00002d44efaf6f2bc738587c78ffb115cff03d055d1bc96600306ff81e60c4ccce8513751f801a7974bb1124cbc9ca3ee72712ef");
    public static final String PREF_KEY_LAST_PREVIEW_TURN_ON_TIMESTAMP = Native.a("00002d43940531045a4d5e39c3e19705a30a4545e4f6708f796b3d0e20af3066c6b54151ec636fe109c24353bc78ac89c295e84f");
    private final Context context;
    private final BuzzAdPopOptInManager optInManager;
    private final PopEventTracker eventTracker;
    private final PopConfig config;
    /**
     * Holds every subscription made by activateWithListener; clearing it on a service start event
     * also disposes any other activation still waiting.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Assigned only by initialize; read through getInstance, which throws while it is null.
     */
    static BuzzAdPop instance;
    /**
     * Starts as the default theme and changes only through setTheme; its pop name is passed to the
     * permission activity.
     */
    private BuzzAdPopTheme theme = BuzzAdPopTheme.getDefault();

    @Inject
    BuzzAdPop(Context context, BuzzAdPopOptInManager optInManager, PopConfig config, PopEventTracker eventTracker) {
        this.context = context;
        this.optInManager = optInManager;
        this.eventTracker = eventTracker;
        this.config = config;
    }

    /**
     * Looks up the PopComponentProvider stored under a fixed key in the shared provider map and
     * asks it for a component for this unit id. Throws IllegalStateException if no provider is
     * registered, so the pop module must register it before initialize, load, show or showFeed
     * run.
     */
    private static PopComponent buildPopComponent(Context context, String popUnitId) {
        PopComponentProvider popComponentProvider = (PopComponentProvider) Injection.INSTANCE.getProviderMap()
                .get(Native.a("00002c06de834f5f9829b0ca8f0abad8ffef6d8a74887e78521f216736d6d0951cdb7314"));
        if (popComponentProvider == null) {
            throw new IllegalStateException(Native.a("00002d4644e7340ad1e555ec5c3b660f91106fbbc9a8124681733b48e416b4c40fc86ff73c2026cf737bc58a6fda257e964ebfaf"));
        }
        return popComponentProvider.getPopComponent(context, popUnitId);
    }

    /**
     * Enables pop and records ENABLE only on the off-to-on change, so repeated calls log a single
     * event.
     */
    private void enablePopIfNeeded() {
        if (!optInManager.isPopEnabled()) {
            optInManager.enablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * Sets the second preference flag once the first key is stored.
     */
    private static void migrateLegacyPreferences(Context context) {
        // The store is scoped by the app id of BuzzAdBenefitBase, so that base must already be
        // initialized.
        DataStore preferenceStore = new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId());
        // The second key is set to true only when the first key has a value and the second has
        // none; an existing value is never overwritten.
        if ((preferenceStore.get(Native.a("00002d471da983ce55718f2e96d3c4c96b2e10520717764b7896e897043215d3f878a706"), String.class) != null)) {
            String key = Native.a("00002d488417448fec0be0e7db08eb5aa0140873");
            if ((preferenceStore.get(key, String.class) == null)) {
                preferenceStore.set(key, true);
            }
        }
    }

    static void initialize(Context context, PopConfig config) {
        migrateLegacyPreferences(context);

        // The receiver gets the application context so it is not tied to the lifetime of the
        // caller's context.
        Context applicationContext = context.getApplicationContext();

        BuzzAdPopSessionReadyReceiver receiver = new BuzzAdPopSessionReadyReceiver(applicationContext, config.getUnitId(), BuzzAdBenefitBase.getInstance().getCore().getUserProfile());
        receiver.register();

        PopComponent popComponent = buildPopComponent(context, config.getUnitId());
        BuzzAdPopInternal.setComponent(popComponent);
        // The instance is published before the service start is requested, so getInstance already
        // works by then.
        BuzzAdPop.instance = popComponent.buzzAdPop();

        new StartServiceUseCase().execute(context, true);
    }

    /**
     * Builds a new tracker and use case on each call with the unit id of the initialized instance;
     * throws through getInstance if initialize has not run.
     */
    private static OverlayPermissionUseCase createOverlayPermissionUseCase() {
        PopConfig config = getInstance().config;
        PopEventTracker popEventTracker = new PopEventTracker(config.getUnitId(), new AttributeMapBuilderImpl());
        return new OverlayPermissionUseCase(popEventTracker);
    }

    /**
     * Resets preview frequency capping when the use case decides it is due, then refreshes its
     * config.
     */
    private void resetPreviewFrequency(Context context) {
        PopComponent popComponent = buildPopComponent(context, config.getUnitId());
        CustomPreviewMessageUseCase customPreviewMessageUseCase = popComponent.customPreviewMessageUseCase();
        customPreviewMessageUseCase.resetFrequencyCappingCountIfNeeded();
        customPreviewMessageUseCase.updateConfig();
    }

    /**
     * Get instance.
     * @return BuzzAdPop instance.
     */
    public static BuzzAdPop getInstance() {
        // Read once into a local so the null check and the return see the same value.
        BuzzAdPop current = instance;
        if ((current == null)) {
            throw new IllegalStateException(Native.a("00002d4a9dacd490c580226a8cae58283e0232131fa57db16921a40bc84939c9bf3cb4ea1200f6ca0fd9f7a7e797303b2a5630c4"));
        }
        return current;
    }

    public static boolean hasPermission(Context context) {
        return OverlayPermissionUseCase.hasPermission(context);
    }

    /**
     * True only when pop is enabled with overlay permission, a config exists and the configured
     * control service class is running.
     */
    public static boolean isPopControlServiceRunning(Context context) {
        PopConfig config = getInstance().config;
        boolean isEnabled = getInstance().optInManager.isPopEnabledAndHasPermission(context);
        if (isEnabled && config != null) {
            return PlatformUtils.isServiceRunning(context, config.getPopControlServiceClass().getName());
        } else {
            return false;
        }
    }

    public static void requestPermission(Activity activity, int resultCode) {
        createOverlayPermissionUseCase().requestPermissionIfNeeded(activity, resultCode);
    }
    
    /** Request overlay permission with dialog
     * You can use your own configuration using PopOverlayPermissionConfig instance.
     */
    public static void requestPermissionWithDialog(Activity activity, PopOverlayPermissionConfig overlayPermissionConfig) {
        createOverlayPermissionUseCase().requestPermissionWithDialog(activity, overlayPermissionConfig);
    }

    Intent createControlServiceIntent(Context context, PopConfig config) {
        return new Intent(context, config.getPopControlServiceClass());
    }

    /**
     * Permission request activity 에서 응답 결과를 기다린다.
     *
     * @param context
     * @return 권한을 획득 했으면 true, 아니면 false
     */
    Single<Boolean> requestPermissionAndWait(Context context) {
        // The permission activity is launched only when permission is missing on API 23 or above;
        // in every other case the Single succeeds at once with true.
        if (!hasPermission(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.startActivity(BuzzPermissionActivity.getIntent(context, config.getUnitId(), theme.getPopName()));

            // Emits the grant flag of the first PopPermissionCompleteEvent on the main thread;
            // firstOrError ends the Single after that one event.
            return RxBus.INSTANCE.register(PopPermissionCompleteEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(PopPermissionCompleteEvent::isGrant)
                    .firstOrError();
        } else {
            return Single.just(true);
        }
    }

    /**
     * Disables and logs DISABLE only on the on-to-off change, mirroring enablePopIfNeeded.
     */
    void disablePopIfEnabled() {
        if (optInManager.isPopEnabled()) {
            optInManager.disablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.DISABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * On granted overlay permission, requests notification permission and, once that ends, reports
     * success if the service already runs; otherwise it waits for the service's start event,
     * enables pop and starts the service. A denial, an error while waiting for permission, or a
     * start event with isStarted false reports failure.
     */
    void activateWithListener(PopActivateListener listener) {
        Disposable disposable = requestPermissionAndWait(context)
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean hasPermission) throws Exception {
                    if (hasPermission) {
                        Disposable disposable = BuzzAdBenefitBase.getInstance().getPostNotificationPermissionHelper().requestPostNotificationPermissionIfNeeded(false)
                            .doAfterTerminate(new Action() {
                                @Override
                                public void run() throws Exception {
                                    if (isPopControlServiceRunning(context)) {
                                        listener.onActivated();

                                    } else {
                                        // The start-event subscription is made before pop is
                                        // enabled and the service started, so the event cannot be
                                        // posted before anyone listens.
                                        Disposable disposable = RxBus.INSTANCE.register(PopControlServiceOnStartCommandEvent.class)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<PopControlServiceOnStartCommandEvent>() {
                                                @Override
                                                public void accept(PopControlServiceOnStartCommandEvent event) throws Exception {

                                                    // Clearing disposes every subscription in the set,
                                                    // this one included, so only the first start event
                                                    // is handled.
                                                    disposables.clear();

                                                    if (event.isStarted()) {
                                                        listener.onActivated();
                                                    } else {
                                                        // A failed start also turns the opt-in flag back
                                                        // off, so pop is not left enabled without a service.
                                                        disablePopIfEnabled();
                                                        listener.onActivationFailed(new Throwable(Native.a("00002d4586c4dd1ac407d589af948dddeec16696b8f4b025ea4fe53605b9b69e97d92d17")));
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    // Bus errors are only logged; the listener gets no
                                                    // callback in that case.
                                                    BuzzLog.e(TAG, throwable);
                                                }
                                            });
                                        disposables.add(disposable);

                                        enablePopIfNeeded();

                                        new StartServiceUseCase().execute(context, false);
                                    }
                                }
                            })
                            .subscribe(postNotificationComplianceStatus -> {
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    BuzzLog.e(TAG, Native.a("00002d49a59c8ea93ac3b53698e92d4ba1fdadcdc87580221f0e6595ee5e42d9775a2cc89a5571c8bb790daf027ab9c23c154c6c62e654d58650c3fa873bdada1e27efe4") + throwable);
                                }
                            });
                        disposables.add(disposable);
                    } else {
                        listener.onActivationFailed(new Throwable(Native.a("00002d4586c4dd1ac407d589af948dddeec16696b8f4b025ea4fe53605b9b69e97d92d17")));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors while waiting for permission are reported with the same message as a
                    // denial.
                    listener.onActivationFailed(new Throwable(Native.a("00002d4586c4dd1ac407d589af948dddeec16696b8f4b025ea4fe53605b9b69e97d92d17")));
                }
            });
        disposables.add(disposable);
    }

    public interface PopActivateListener {
        void onActivated();
        void onActivationFailed(Throwable t);
    }

    /**
     * Activate BuzzAdPop
     */
    public void activate(PopActivateListener listener) {
        activateWithListener(listener);
    }

    /**
     * Deactivate BuzzAdPop
     * @param context
     */
    public void deactivate(Context context) {
        // Stops the control service, then clears the opt-in flag, which logs DISABLE only if pop
        // was enabled.
        context.stopService(createControlServiceIntent(context, config));
        disablePopIfEnabled();
    }

    /**
     * Get BuzzAdPop theme.
     *
     * @return BuzzAdPopTheme
     */
    public BuzzAdPopTheme getTheme() {
        return theme;
    }

    public boolean isPopEnabled() {
        return optInManager.isPopEnabled();
    }

    /**
     * Preloads the feed through a component for this unit id; on success the first native article,
     * if any, is stored for the unit id in the pop objects holder.
     */
    public void load(PopAdLoadListener listener) {
        PopComponent popComponent = buildPopComponent(context, config.getUnitId());
        FeedHandler feedHandler = popComponent.feedHandler();

        feedHandler.preload(new FeedHandler.FeedPreloadListener() {
            @Override
            public void onPreloaded() {
                NativeArticle nativeArticle = feedHandler.getFirstNativeArticle();
                if (nativeArticle != null) {
                    com.zenvitec.buzzad.benefit.pop.di.Injection.getPopObjectsHolder().set(config.getUnitId(), null, nativeArticle);
                }

                // onComplete is called after success and after any error, so callers cannot tell
                // whether an article was stored.
                listener.onComplete();
            }

            @Override
            public void onError(AdError error) {
                // WAITING_FOR_RESPONSE only adds a warning log; every error type still completes
                // the listener.
                if (error.getAdErrorType() == AdError.AdErrorType.WAITING_FOR_RESPONSE) {
                    BuzzLog.w(TAG, Native.a("00002d42950e8deab60c5fde4fba109f0f9fce364858d45564446d52b3b6f962f27a6e0c6d760680145a2af01f2d546ee2a83907"));
                }
                listener.onComplete();
            }
        });
    }

    /**
     * Set BuzzAdPop theme.
     * @param theme
     */
    public void setTheme(BuzzAdPopTheme theme) {
        // The pop theme is always stored. The pop feed unit's theme is replaced when there is no
        // FeedConfig, or when the FeedConfig's unit id differs from the pop feed unit id. When
        // the unit ids match, nothing is replaced.
        this.theme = theme;

        FeedConfig feedConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(FeedConfig.class);
        if (feedConfig == null || !this.config.getFeedConfig().getUnitId().equals(feedConfig.getUnitId())) {
            // The pop theme is applied on top of the default feed theme, not on the feed unit's
            // current theme.
            BuzzAdFeedTheme feedTheme = BuzzAdFeedTheme.getDefault();
            feedTheme.apply(theme);

            FeedThemeManager.set(this.config.getFeedConfig().getUnitId(), feedTheme);
        }
    }

    /**
     * 광고를 보여준다.
     */
    public void show() {
        // With a null parameter the entry point gets a null purpose unit id.
        show(null);
    }

    /**
     * 광고를 보여준다.
     */
    public void show(final ExtraShowPopParam extraShowPopParam) {
        // After activation: enable pop, build a POP entry point with a new random UUID for each
        // call, show the pop, then reset preview frequency.
        activateWithListener(new PopActivateListener() {
            @Override
            public void onActivated() {
                enablePopIfNeeded();

                EntryPoint entryPoint = new EntryPoint(EntryPoint.Type.POP,
                        extraShowPopParam != null ? extraShowPopParam.getPurposeUnitId() : null,
                        new ParcelUuid(UUID.randomUUID()));

                PopComponent component = buildPopComponent(context, config.getUnitId());
                component.showPopUseCase().showPop(new ShowPopParam(null, entryPoint, extraShowPopParam));

                resetPreviewFrequency(context);
            }

            @Override
            public void onActivationFailed(Throwable t) {
                BuzzLog.e(TAG, t);
            }
        });
    }

    /**
     * Show BuzzAdPop's feed.
     */
    public void showFeed() {
        // Same activation as show, but opens the feed directly and leaves preview frequency
        // untouched.
        activateWithListener(new PopActivateListener() {
            @Override
            public void onActivated() {
                enablePopIfNeeded();

                PopComponent component = buildPopComponent(context, config.getUnitId());
                component.showPopUseCase().showPopAndOpenFeed();
            }

            @Override
            public void onActivationFailed(Throwable t) {
                // Activation failures are only logged; callers of showFeed get no signal.
                BuzzLog.e(TAG, t);
            }
        });
    }
}
