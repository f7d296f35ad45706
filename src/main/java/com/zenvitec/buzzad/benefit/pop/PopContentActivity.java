/*
 * Hosts the full-screen pop feed: it builds a toolbar, feed fragment, close button and utility
 * area, and it rotates and resizes its root layout to fit the display and its top inset. onCreate
 * injects dependencies, reads the unit id, event session and entry point from the intent, and then
 * wires the views in an order where later steps rely on fields set by earlier ones. Closing goes
 * through onCloseRequested, which either shows an exit interstitial or finishes. The interstitial
 * result (request code 32400), the overlay-permission result, RxBus events and a close broadcast
 * can also end the activity. onStart, onStop and the close receiver publish pop icon states on
 * RxBus.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.apk_shield.skdb;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.Injection;
import com.zenvitec.buzzad.benefit.pop.di.PopObjectHolder;
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState;
import com.zenvitec.lib.rxbus.RxBus;
import com.zenvitec.buzzad.benefit.pop.feedutility.DefaultPopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandlerFactory;
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder;
import com.zenvitec.buzzad.benefit.pop.toolbar.PopMenuItemType;
import com.zenvitec.buzzad.benefit.pop.toolbar.PopToolbarHolder;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedActivityEventTracker;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.feed.CardViewLandingFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialAdExhibitor;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.BuzzToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Acts as the feed fragment's event listener and as the exhibitor that starts and dismisses the
 * exit interstitial.
 */
public class PopContentActivity extends AppCompatActivity implements FeedFragment.FeedEventListener, FeedInterstitialAdExhibitor {

    /**
     * Key of the PopEventSession parcel that is read from inside the EXTRA_BUNDLE bundle, not from
     * the top-level extras.
     */
    public static final String EXTRA_POP_EVENT_SESSION = Native.a("00002d58780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2b41eda579c55b417cb93b8c0e90c3a74bfeeae4d3197ba50b78597d469de09c80");
    /**
     * Boolean extra that openPopObjectAfterLogin reads once and then removes, so the landing opens
     * on a single resume only.
     */
    public static final String EXTRA_SHOW_LANDING = Native.a("00002d59780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2b53247075bcc941e67caa820ab5db3586f6c2772435a1af3eb70cb1fcdedeb7e3");

    /**
     * Key of the nested Bundle that carries the entry point and event session parcels.
     */
    public static final String EXTRA_BUNDLE = Native.a("00002d55780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2b263dc317671ac326bd3364e83d213295");
    /**
     * When true, handlePopNotificationIntent creates a fresh session and entry point before
     * anything else reads them.
     */
    public static final String EXTRA_FROM_POP_NOTIFICATION = Native.a("00002d56780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2b681c8196cf27215c9d712060b2236fe5616206b432535f3b739618fa3b1b341b");
    /**
     * Unit id string extra; getUnitIdFromIntent checks it before the intent URI's query parameter.
     */
    public static final String EXTRA_UNIT_ID = Native.a("00002d5a780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2b53db35793da6fa1ebb8604dd1d9b9e01");
    public static final String EXTRA_POP_ENTRY_POINT = Native.a("00002d57780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2bf95525bde4bdf6fe7446e273b6d0884d0fd93863c5e806eb2094be96ebcb434d");
    /**
     * Holds a Class object that selects the utility layout handler; any other value falls back to
     * the default handler.
     */
    public static final String EXTRA_UTILITY_HANDLER_CLASS = Native.a("00002d5b780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b81266c39d4a29445fd746096d055b0926a2ba34e584840e20e2a1d3be1d0331716caa473d976506f248ce7f56b3a0b62cf55");

    /**
     * Request code that onActivityResult matches to react to the overlay-permission screen.
     */
    public static final int REQUEST_CODE_OVERLAY_PERMISSION = 201;

    /**
     * Assigned only when the intent comes from the pop notification; getEntryPoint prefers it over
     * the intent bundle.
     */
    private EntryPoint entryPoint = null;
    /**
     * Time of the last exit-ad click; starting at 0 lets the first click always pass the 1000 ms
     * debounce.
     */
    private long lastExitClickTime = 0;

    @Inject
    PopConfig popConfig;
    @Inject
    PottoStateUseCase pottoStateUseCase;
    @Inject
    PopEventTracker popEventTracker;
    /**
     * Unit id used for deep-link launches and the settings screen, separate from the unit id read
     * from the intent.
     */
    @PopUnitId
    @Inject
    String popUnitId;
    @Inject
    FeedViewModelFactory viewModelFactory;
    @Inject
    OverlayPermissionUseCase overlayPermissionUseCase;
    @Inject
    SdkFeedGame sdkFeedGame;
    @Inject
    FeedToolbarMenuFactory toolbarMenuFactory;

    private FeedViewModel viewModel;
    private FeedFragment feedFragment;
    private FeedEventTracker feedEventTracker;
    private FeedToolbarHolder toolbarHolder;
    private PopIconView closeButton;
    private ViewGroup toolbarLayout;

    /**
     * Header slide animators; they are kept so a scroll in the opposite direction can cancel the
     * running one.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Toolbar height measured on the first global layout; it stays 0 until then and sets the slide
     * distance.
     */
    private int containerHeight = 0;
    /**
     * Starts true because the toolbar is shown first; collapseHeader and expandHeader flip it when
     * an animation starts.
     */
    private boolean isExpanded = true;

    /**
     * Resolved in onCreate after handlePopNotificationIntent, so a notification-created session
     * wins over the intent parcel.
     */
    private PopEventSession popEventSession;

    private BroadcastReceiver closeReceiver;

    /**
     * Created only on API 28 and above; on older devices it stays null and the inset callbacks do
     * nothing.
     */
    private LayoutState insetsState = null;
    /**
     * Collects RxBus subscriptions so that onDestroy can dispose all of them.
     */
    private ArrayList<Disposable> disposables = new ArrayList<>();

    /**
     * Called by LayoutState when both the cutout flag and the top inset are known.
     */
    interface LayoutCallback {
        void onLayoutReady();
    }

    // Notifies the callback once both the cutout state and the top inset are known.
    private class LayoutState {
        /**
         * A null field means the value is not known yet; notifyIfReady waits until both are
         * non-null.
         */
        private Boolean hasDisplayCutout = null;
        private Integer topInset = null;
        private LayoutCallback callback;

        private LayoutState(LayoutCallback callback) {
            this.callback = callback;
        }

        /**
         * Runs after every setter call, so once both values are set, each later inset or cutout
         * update calls the callback again and the offset is re-applied.
         */
        private void notifyIfReady() {
            if (hasDisplayCutout != null && topInset != null && callback != null) {
                callback.onLayoutReady();
            }
        }

        private void setHasDisplayCutout(Boolean hasDisplayCutout) {
            this.hasDisplayCutout = hasDisplayCutout;
            notifyIfReady();
        }

        private void setTopInset(Integer topInset) {
            this.topInset = topInset;
            notifyIfReady();
        }
    }

    @Override
    public void closeInterstitialAd() {
        // Finishes any activity this one started with request code 32400, which is the exit
        // interstitial from showInterstitialAd.
        finishActivity(32400);
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish() so that closing the feed by any path also dismisses a
        // still-open interstitial.
        closeInterstitialAd();
    }

    /**
     * Checks for overlay permission, which decides whether the close button must stay visible on
     * resume.
     */
    public boolean hasPermission(Context context) {
        return OverlayPermissionUseCase.hasPermission(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from the exit interstitial closes the feed; any other result keeps the feed
        // open.
        if (requestCode == 32400) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            // Only a granted permission acts: the pop is shown if a unit id is present, the icon
            // collapses and the feed finishes; if denied, the activity stays.
            if (hasPermission(this)) {
                if (getUnitIdFromIntent() != null) {
                    BuzzAdPopInternal.getComponent().showPopUseCase().showPop();
                    publishCollapseIcon();
                }
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The landing fragment gets the first chance to consume back, for example to go back
        // inside its own content.
        Fragment landingFragment = getSupportFragmentManager()
                .findFragmentByTag(Native.a("00002d619513dcb1f1de94c0c9f1c0c66a063549a44fc7eff385f9f4ba91611ad9624a40"));
        if (landingFragment instanceof CardViewLandingFragment) {
            if (((CardViewLandingFragment) landingFragment).onBackPressed()) {
                return;
            }
        }

        // Pops fragments while the back stack has entries; with an empty stack, back acts like the
        // close button and may show the exit ad.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            onCloseRequested();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the layout size and rotation for the new orientation, using the status bar
        // height as the top offset.
        applyRotationOffset(getStatusBarHeight());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must succeed before anything reads popConfig or the other injected fields; on
        // failure the activity finishes right away.
        try {
            BuzzAdPopInternal.getComponent().inject(this);
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
            return;
        }

        // Must run before getPopEventSession and getEntryPoint, which return the fields this call
        // sets when they are non-null.
        handlePopNotificationIntent();

        // An id found in neither the extras nor the URI leaves nothing to show, so the activity
        // ends before inflating the layout.
        String unitId = getUnitIdFromIntent();
        if (TextUtils.isEmpty(unitId)) {
            finish();
            return;
        }

        setContentView(R.layout.bz_activity_pop_feed);
        // Runs after setContentView because applyRotationOffset looks up popActivityLayout; the
        // inset callbacks below may replace this first offset.
        applyRotationOffset(getStatusBarHeight());

        // Display cutout and root window insets, which the cutout listener relies on, exist from
        // API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setupLayoutCallback();
            registerCutoutListener();
            setupWindowInsetsListener();
        }

        // Assigned before setupToolbar, whose observeTabVisibility call reads this field.
        toolbarLayout = findViewById(R.id.toolbarLayout);

        feedEventTracker = new FeedEventTracker(unitId);
        // Must be set before setupToolbar, which hands the session to DefaultPopToolbarHolder.
        popEventSession = getPopEventSession();

        FeedConfig feedConfig = popConfig.getFeedConfig();

        // setupToolbar runs before setupViewModel because the view model observers are added only
        // when a toolbar holder exists; the feed fragment is initialised afterwards with the same
        // config.
        subscribeRxEvents();
        setupToolbar(feedConfig);
        setupViewModel();
        initFeedFragment(feedConfig);
        setupCloseButton();
        setupUtilityLayout();
        setupBackStackListener();
        registerLifecycleTracker(unitId);

        // Passes the current week of the year so that Potto open data can be reset when the week
        // changes.
        pottoStateUseCase.resetPottoOpenInformationIfNeeded(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        updateToolbarBadges(toolbarHolder, pottoStateUseCase);
        handleDeepLink(getIntent().getData());
        registerCloseReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeSubscriptions();

        // The field is nulled after unregistering so a second destroy path cannot unregister the
        // same receiver twice.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }

    @Override
    public void onFeedInit(boolean hasBanner) {
        // Sends the banner event with the pop session attributes and the feed fragment's session
        // id, then asks the view model for roulette settings.
        Map<String, Object> sessionMap = popEventTracker.buildSessionAttributeMap(popEventSession);
        feedEventTracker.sendFeedProfileBannerEvent(hasBanner, sessionMap, getFeedSessionId());

        viewModel.fetchRouletteConfig();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep links that arrive while the activity is open are routed the same way as the one
        // from onCreate.
        handleDeepLink(intent.getData());
    }

    @Override
    protected void onResume() {
        super.onResume();

        skdb.dela();
        // onStart hides the close button, so without overlay permission it is shown again here and
        // the user can still leave.
        if (!hasPermission(getApplicationContext())) {
            closeButton.setVisibility(View.VISIBLE);
        }

        String unitId = getUnitIdFromIntent();
        // Reads the unit id each time; openPopObjectAfterLogin returns early unless the landing
        // extra is still present.
        openPopObjectAfterLogin(unitId);
        updateToolbarBadges(toolbarHolder, pottoStateUseCase);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // While the feed is visible, the button is hidden and the floating pop icon gets a HIDE
        // state; the icon comes back as COLLAPSE in onStop.
        closeButton.setVisibility(View.INVISIBLE);
        com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.HIDE));
    }

    @Override
    protected void onStop() {
        super.onStop();
        publishCollapseIcon();
    }

    @Override
    public void showInterstitialAd(String unitId) {
        // The exit interstitial is started for a result under code 32400, which onActivityResult
        // and closeInterstitialAd both match.
        Intent intent = new Intent(this, FeedInterstitialDialog.class);
        intent.putExtra(FeedInterstitialDialog.KEY_UNIT_ID, unitId);
        intent.putExtra(FeedInterstitialDialog.KEY_IS_EXIT_AD, true);
        intent.putExtra(FeedInterstitialDialog.KEY_LAUNCHER, (Serializable) popConfig.getLauncher());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 32400);
    }

    /**
     * In landscape the offset is always the top inset; in portrait with a cutout the inset is
     * saved and no offset is applied, and in portrait without one the inset is subtracted.
     */
    private void setupLayoutCallback() {
        insetsState = new LayoutState(new LayoutCallback() {
            @Override
            public void onLayoutReady() {
                // Guards against the state being cleared before the callback fires.
                if (insetsState == null) return;

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    applyRotationOffset(insetsState.topInset);
                } else {
                    // Safe to unbox here because notifyIfReady calls back only when
                    // hasDisplayCutout is non-null.
                    if (insetsState.hasDisplayCutout) {
                        persistCount(insetsState.topInset);
                        applyRotationOffset(0);
                    } else {
                        applyRotationOffset(insetsState.topInset);
                    }
                }
            }
        });
    }

    /**
     * Keeps the root layout in portrait shape by sizing it from the display size and rotating it
     * against the display rotation, with offsetPx taken from the available height.
     */
    private void applyRotationOffset(int offsetPx) {
        ConstraintLayout popActivityLayout = findViewById(R.id.popActivityLayout);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();

        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        int width = screenSize.x;
        int height = screenSize.y;

        int newWidth = width;
        int newHeight = height;
        float rotateDegree = 0f;
        float translateX = 0f;
        float translateY = 0f;

        // Example for ROTATION_90, a 2280x1080 display and offsetPx 80: height becomes 1000, the
        // layout becomes 1000 wide and 2280 tall, rotates 270 degrees and shifts by (640, -640).
        switch (rotation) {
            case Surface.ROTATION_0:
                // Portrait keeps the full width and subtracts the offset from the height, for
                // example 2280 - 80 = 2200.
                newHeight -= offsetPx;
                break;
            case Surface.ROTATION_90:
                height -= offsetPx;
                newWidth = height;
                newHeight = width;

                rotateDegree = 270f;
                // A view rotates around its centre, so these shifts move the centre of the swapped
                // box to the centre of the reduced display area.
                translateX = (width - height) / 2f;
                translateY = (height - width) / 2f;
                break;
            case Surface.ROTATION_180:
                rotateDegree = 180f;
                newHeight -= offsetPx;
                break;
            case Surface.ROTATION_270:
                height -= offsetPx;

                newWidth = height;
                newHeight = width;

                rotateDegree = 90f;
                translateX = (width - height) / 2f;
                translateY = (height - width) / 2f;
                break;
            // For any other rotation value the size is swapped without rotating or translating.
            default:
                newWidth = height;
                newHeight = width;
                break;
        }

        popActivityLayout.setRotation(rotateDegree);
        popActivityLayout.setTranslationX(translateX);
        popActivityLayout.setTranslationY(translateY);

        // Changing the existing params and then calling requestLayout applies the new size on the
        // next layout pass.
        ViewGroup.LayoutParams params = popActivityLayout.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        popActivityLayout.requestLayout();
    }

    private void setupWindowInsetsListener() {
        getWindow().getDecorView().getRootView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // The insets are returned unchanged; the listener only records the top inset in
                // insetsState.
                int topInset = insets.getSystemWindowInsetTop();
                if (insetsState != null) {
                    insetsState.setTopInset(topInset);
                }
                return insets;
            }
        });
    }

    private void registerCloseReceiver() {
        // A matching broadcast publishes CLOSE for the pop icon and then finishes the feed.
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.CLOSE));
                PopContentActivity.this.finish();
            }
        };

        // The receiver stays registered from onCreate until onDestroy.
        registerReceiver(closeReceiver, new IntentFilter(Native.a("00002d60de0ba66641183e17866063b96cda65201c4b6fba0403d1ac8eb13a604fc5cf196c0e6578640fbff6b15ec328cfdf8a78")));
    }

    /**
     * Pop toolbars get a Potto dot and a roulette count badge; Buzz toolbars refresh their own
     * badges; other holder types are left unchanged.
     */
    private void updateToolbarBadges(final FeedToolbarHolder toolbarHolder, PottoStateUseCase pottoStateUseCase) {
        if (toolbarHolder instanceof PopToolbarHolder) {
            // The dot depends on the current day of the week.
            boolean showPottoNotification = pottoStateUseCase.shouldShowNotificationDot(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
            ((PopToolbarHolder) toolbarHolder).setNotificationBadgeVisibility(PopMenuItemType.Potto, showPottoNotification);
            // The roulette badge shows the fetched count; if fetching fails, it is set to 0.
            sdkFeedGame.getNotificationCount().subscribe(
                    count -> ((PopToolbarHolder) toolbarHolder).setCountNotificationBadgeVisibility(PopMenuItemType.Roulette, count),
                    throwable -> ((PopToolbarHolder) toolbarHolder).setCountNotificationBadgeVisibility(PopMenuItemType.Roulette, 0)
            );
        } else if (toolbarHolder instanceof BuzzToolbarHolder) {
            ((BuzzToolbarHolder) toolbarHolder).updateNotificationBadges();
        }
    }

    /**
     * Null and empty both count as missing, so an empty exit unit id makes the close action finish
     * directly.
     */
    private boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }

    private void registerCutoutListener() {
        // Root window insets are available only once the view is attached, so the cutout check
        // waits for attachment.
        findViewById(R.id.popActivityLayout).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // If the insets are still null, the cutout flag stays unknown and the layout
                // callback does not fire from this path.
                WindowInsets rootWindowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null && insetsState != null) {
                    insetsState.setHasDisplayCutout(rootWindowInsets.getDisplayCutout() != null);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Logs the inset and stores it in preferences scoped to the application context and app id.
     */
    private void persistCount(int topInset) {
        String value = new StringBuilder(Native.a("00002d5c124f0e36bc18abd8e23a3b10422260f1cbeb996ec67397305bb22ca24cfad2bcb52d8667c1fe0a940594018274cdff4c"))
                .append(topInset).toString();
        BuzzLog.d(Native.a("00002d5207d0874b3b930a45904d86d8776d867f230a50494eb743cdd6f2f6ae4084caa4"), value);
        DataStore store = new PreferenceStore(BuzzAdBenefitBase.getInstance().getCore().getApplicationContext(),
                BuzzAdBenefitBase.getInstance().getCore().getAppId());
        store.set(Native.a("00002d44efaf6f2bc738587c78ffb115cff03d055d1bc96600306ff81e60c4ccce8513751f801a7974bb1124cbc9ca3ee72712ef"), topInset);
    }

    private void observeTabVisibility(FeedConfig feedConfig) {
        toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener right away makes the measurement and the observer setup
                // below happen once, after the first layout.
                toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                containerHeight = toolbarLayout.getHeight();
                // The view model exists by the time the first layout runs, even though
                // setupViewModel is called after setupToolbar.
                viewModel.isTabVisible().observe(PopContentActivity.this, isVisible -> {
                    FeedFragment feedFragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.feedFragment);
                    if (feedFragment != null) {
                        // With tabs visible, the header follows the app bar's offset; without
                        // tabs, scroll events slide it in and out.
                        if (isVisible) {
                            feedFragment.setFeedHeaderAnimationSettings(createOffsetListener(), containerHeight);
                        } else {
                            feedFragment.setFeedHeaderAnimationSettings(createScrollListener(), containerHeight);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only URIs that PopNavigator recognises as deep links are launched, with the pop unit id and
     * the current event session.
     */
    private void handleDeepLink(Uri deepLink) {
        final PopNavigator popNavigator = new PopNavigator();
        if (deepLink != null && popNavigator.isDeepLink(this, deepLink)) {
            popNavigator.launchUri(this, deepLink, popUnitId, popEventSession);
        }
    }

    private void publishCollapseIcon() {
        com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.COLLAPSE));
    }

    /**
     * Slides the view from y 0 to -height; isExpanded flips when the animation starts, so repeated
     * scroll events do not start it again.
     */
    private void collapseHeader(final ViewGroup viewToHide, final int height, long duration) {
        hideAnimator = ValueAnimator.ofInt(0, -height);
        hideAnimator.setDuration(duration);
        hideAnimator.addUpdateListener(createAnimatorUpdateListener(viewToHide));
        hideAnimator.start();
        isExpanded = false;
    }

    private void expandHeader(final ViewGroup viewToShow, final int height, long duration) {
        showAnimator = ValueAnimator.ofInt(-height, 0);
        showAnimator.setDuration(duration);
        showAnimator.addUpdateListener(createAnimatorUpdateListener(viewToShow));
        showAnimator.start();
        isExpanded = true;
    }

    /**
     * Moves the view's y to each animated value, so the header slides without any relayout.
     */
    private ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(final View viewToHide) {
        return new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                viewToHide.setY(value);
            }
        };
    }

    /**
     * Places the toolbar at the app bar's vertical offset, so both scroll together.
     */
    private AppBarLayout.OnOffsetChangedListener createOffsetListener() {
        return new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                toolbarLayout.setY(verticalOffset);
            }
        };
    }

    private FeedFragment.FeedScrollListener createScrollListener() {
        // mid is fixed when the listener is created; for example, a containerHeight of 150 gives
        // mid 75.
        final int mid = containerHeight / 2;
        return new FeedFragment.FeedScrollListener() {
            @Override
            public void onScroll(int firstVisibleItemIndex, int dy) {
                // Events without vertical movement leave the header as it is.
                if (dy == 0) {
                    return;
                }

                // Indexes below mid expand a collapsed header and indexes at or above mid collapse
                // an expanded one; a running animation in the same direction is not restarted, and
                // the opposite one is cancelled first.
                if (firstVisibleItemIndex < mid) {
                    if (!isExpanded && !isAnimatorRunning(showAnimator)) {
                        cancelIfRunning(hideAnimator);
                        expandHeader(toolbarLayout, containerHeight, 200);
                    }
                } else if (firstVisibleItemIndex >= mid) {
                    if (isExpanded && !isAnimatorRunning(hideAnimator)) {
                        cancelIfRunning(showAnimator);
                        collapseHeader(toolbarLayout, containerHeight, 200);
                    }
                }
            }
        };
    }

    private boolean isAnimatorRunning(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * Cancelling a null or stopped animator is skipped.
     */
    private void cancelIfRunning(ValueAnimator animator) {
        if (isAnimatorRunning(animator)) {
            animator.cancel();
        }
    }

    /**
     * Returns null until the feed fragment is found, and tracking calls receive that null.
     */
    private String getFeedSessionId() {
        return feedFragment != null ? feedFragment.getSessionId() : null;
    }

    private CampaignInteractor createCampaignInteractor() {
        BuzzAdBenefitCore core = BuzzAdBenefitBase.getInstance().getCore();
        // Uses the launcher chosen by resolveLauncher and the feed session id current at this
        // moment.
        return new CampaignInteractor(this, getFeedSessionId(), core.getCampaignEventDispatcher(), resolveLauncher());
    }

    /**
     * Runs on the first resume while the intent asks to show the landing, then clears the request.
     * It does nothing if no pop object or article is held for the unit.
     */
    private void openPopObjectAfterLogin(String unitId) {
        // A missing or false extra means the landing was not requested.
        if (!getIntent().getBooleanExtra(EXTRA_SHOW_LANDING, false))
            return;
        // Removing the extra before opening keeps later resumes from opening the landing again.
        getIntent().removeExtra(EXTRA_SHOW_LANDING);
        CampaignInteractor navigator = createCampaignInteractor();
        PopObjectHolder.PopObject popObject = Injection.getPopObjectsHolder().get(unitId);
        NativeArticle article = popObject == null
                ? null : popObject.getNativeArticle();
        // If no pop object or article is held, the extra has still been consumed.
        if (article == null) return;

        navigator.click(article, new OnLoggedInListener() {
            @Override
            public void onLoggedIn() {
                openArticle(article, navigator);
            }
        });
    }

    private void openArticle(NativeArticle article, CampaignInteractor navigator) {
        String clickUrl = article.getArticle().getClickUrl();
        // An article without a click URL opens nothing.
        if (clickUrl == null) return;

        // Without a user profile, the device token is null and the device id is 0.
        UserProfile userProfile = BuzzAdBenefitBase.getInstance().getCore().getUserProfile();
        navigator.open(new ClickUrlBuilder(clickUrl)
                .packageName(getPackageName())
                .unitDeviceToken(userProfile == null ? null : userProfile.getUserId())
                .deviceId(userProfile == null ? 0 : userProfile.getUserDeviceId())
                .build(), article, null, null);
    }

    /**
     * A unit id in the intent selects the pop launcher; otherwise the feed config's launcher is
     * used.
     */
    private Launcher resolveLauncher() {
        String unitId = getUnitIdFromIntent();
        boolean isApplauncherPopFeed = unitId != null;
        if (isApplauncherPopFeed) {
            return popConfig.getLauncher();
        }

        return popConfig.getFeedConfig().getLauncher();
    }

    private void initFeedFragment(FeedConfig feedConfig) {
        // The fragment comes from the layout, so this call must follow setContentView; if it is
        // missing, it is not initialised.
        feedFragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.feedFragment);
        if (feedFragment != null) {
            EntryPoint entryPoint = getEntryPoint();
            feedFragment.init(feedConfig, this, entryPoint);
        }
    }

    private void registerLifecycleTracker(final String unitId) {
        Map<String, Object> sessionMap = popEventTracker.buildSessionAttributeMap(popEventSession);
        // Lifecycle events of this activity are reported with the unit id and the session
        // attributes as they are when onCreate runs.
        getLifecycle().addObserver(new FeedActivityEventTracker(feedEventTracker, unitId, sessionMap));
    }

    /**
     * Configures the holder that the feed config builds, based on its type, and puts its view into
     * toolbarLayout; a null holder leaves the layout as inflated.
     */
    private void setupToolbar(final FeedConfig feedConfig) {
        toolbarHolder = feedConfig.buildFeedToolbarHolder();
        // A pop toolbar receives the feed config, Potto availability, which requires both a Potto
        // config and the remote flag, the roulette game and the tracking objects.
        if (toolbarHolder instanceof DefaultPopToolbarHolder) {
            ((DefaultPopToolbarHolder) toolbarHolder).setFeedConfig(feedConfig);
            ((DefaultPopToolbarHolder) toolbarHolder).setShouldShowPotto(popConfig.getPottoConfig() != null &&
                    PopRemoteConfig.getInstance().getPottoAvailable());
            ((DefaultPopToolbarHolder) toolbarHolder).setRoulette(sdkFeedGame);
            ((DefaultPopToolbarHolder) toolbarHolder).setPopEventTracker(popEventTracker);
            ((DefaultPopToolbarHolder) toolbarHolder).setPopEventSession(popEventSession);
        } else if (toolbarHolder instanceof BuzzToolbarHolder) {
            // DefaultFeedToolbarHolder is a BuzzToolbarHolder that also gets the roulette game.
            if (toolbarHolder instanceof DefaultFeedToolbarHolder) {
                ((DefaultFeedToolbarHolder)toolbarHolder).setRoulette(sdkFeedGame);
            }

            // The menu theme comes from the unit id in popConfig's feed config.
            toolbarMenuFactory.setBuzzAdFeedTheme(FeedThemeManager.get(popConfig.getFeedConfig().getUnitId()));
            ((BuzzToolbarHolder) toolbarHolder).setToolbarMenuFactory(toolbarMenuFactory);
            ((BuzzToolbarHolder) toolbarHolder).setToolbarMenuClickListener(new BuzzToolbarHolder.MenuClickListener() {
                @Override
                public void onClick(MenuType type) {
                    switch (type) {
                        case ROULETTE:
                            sdkFeedGame.start(PopContentActivity.this, null);
                            popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.ROULETTE);
                            break;
                        case SETTINGS:
                            PopNavigator popNavigator = new PopNavigator();
                            popNavigator.launchSettings(PopContentActivity.this, popUnitId, feedConfig);
                            break;
                    }
                }
            });
        }

        // Before the holder's view is added, the toolbar layout gets the theme's toolbar height
        // and is made visible.
        if (toolbarHolder != null) {
            ViewGroup toolbarLayout = findViewById(R.id.toolbarLayout);
            ViewGroup.LayoutParams layoutParams = toolbarLayout.getLayoutParams();
            layoutParams.height = BuzzAdPop.getInstance().getTheme().getToolbarHeight(this);
            toolbarLayout.setLayoutParams(layoutParams);
            toolbarLayout.setVisibility(View.VISIBLE);
            // Clears earlier children so that only one toolbar view is present.
            toolbarLayout.removeAllViews();
            toolbarLayout.addView(toolbarHolder.getView(this, feedConfig.getUnitId()));
        }

        // Runs even without a holder, so the header animation settings are always configured.
        observeTabVisibility(feedConfig);
    }

    private void setupViewModel() {
        // The view model is scoped to this activity and built by the injected factory.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FeedViewModel.class);
        // Reward and roulette updates go only to an existing toolbar; when roulette is enabled or
        // disabled, the game flag changes and the toolbar runs onFeedInit again.
        if (toolbarHolder != null) {
            viewModel.getTotalReward().observe(this, totalReward -> {
                toolbarHolder.onTotalRewardUpdated(totalReward);
            });
            viewModel.isRouletteEnabled().observe(this, enabled -> {
                sdkFeedGame.setZenvitecEnabled(enabled);
                if (toolbarHolder != null) {
                    toolbarHolder.onFeedInit(this);
                }
            });
        }

        // When the view model reports that the feed fragment was destroyed, the activity finishes
        // as well.
        viewModel.isFeedFragmentDestroyed().observe(this, isDestroyed -> {
            if (isDestroyed) {
                finish();
            }
        });
    }

    private void subscribeRxEvents() {
        RxBus rxBus = RxBus.INSTANCE;

        // A PopContentActivityFinish event closes the feed; an error on this stream is logged and
        // also closes it.
        Disposable activityFinishDisposable = rxBus.register(PopContentActivityFinish.class).subscribe(new Consumer<PopContentActivityFinish>() {
            @Override
            public void accept(PopContentActivityFinish popContentActivityFinish) throws Exception {
                BuzzLog.d(Native.a("00002d5207d0874b3b930a45904d86d8776d867f230a50494eb743cdd6f2f6ae4084caa4"), Native.a("00002d54058597bab421cb810bc909cf8e1bd2fa52ac3fcb076669158bb9053bbc68359e"));
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                BuzzLog.e(Native.a("00002d5207d0874b3b930a45904d86d8776d867f230a50494eb743cdd6f2f6ae4084caa4"), throwable);
                finish();
            }
        });
        // Stored so that onDestroy disposes it; otherwise the subscription would stay on the bus.
        disposables.add(activityFinishDisposable);

        Disposable closePopIcon = rxBus.register(PopContentActivityCloseButton.class).subscribe(new Consumer<PopContentActivityCloseButton>() {
            @Override
            public void accept(PopContentActivityCloseButton popContentActivityCloseButton) throws Exception {
                BuzzLog.d(Native.a("00002d5207d0874b3b930a45904d86d8776d867f230a50494eb743cdd6f2f6ae4084caa4"), Native.a("00002d5307d0874b3b930a45904d86d8776d867fbd76767411b92029c6c1c461e2d1fb2c"));
                closeButton.setVisibility(View.VISIBLE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                BuzzLog.e(Native.a("00002d5207d0874b3b930a45904d86d8776d867f230a50494eb743cdd6f2f6ae4084caa4"), throwable);
                // Errors on the close-button stream are logged and rethrown instead of being
                // ignored.
                Exceptions.propagate(throwable);
            }
        });
        disposables.add(closePopIcon);
    }

    private void handlePopNotificationIntent() {
        // A notification launch gets a new UUID that serves as the entry point's session id, as
        // the event session, and as the tracked attribute.
        Intent intent = getIntent();
        boolean isFromPopNotification = intent.getBooleanExtra(EXTRA_FROM_POP_NOTIFICATION, false);
        if (isFromPopNotification) {
            ParcelUuid popSessionId = new ParcelUuid(UUID.randomUUID());
            entryPoint = new EntryPoint(EntryPoint.Type.POP_SERVICE_NOTI, null, popSessionId);
            popEventSession = new PopEventSession(popSessionId);

            // Records the pop as shown with the notification entry point before the feed is built.
            BuzzAdPopInternal.getComponent().showPopUseCase().trackShowPopEvent(new ShowPopParam(null, entryPoint,  null));

            Map<String, Object> extra = new HashMap<>();
            extra.put(PopEventTracker.EventAttributeKey.POP_SESSION_ID.toString(), popSessionId.toString());
            popEventTracker.trackEvent(
                    PopEventTracker.EventType.POP_SERVICE_NOTI_CLICK,
                    PopEventTracker.EventName.NOTIFICATION,
                    extra
            );
        }
    }

    /**
     * Order of preference: the notification entry point, then the parcel in the intent bundle,
     * then a plain POP entry point.
     */
    private EntryPoint getEntryPoint() {
        if (entryPoint != null) {
            return entryPoint;
        }

        Intent intent = getIntent();

        Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            // Setting the class loader lets the bundle unparcel the EntryPoint type.
            bundle.setClassLoader(EntryPoint.class.getClassLoader());

            Object parcelable = bundle.getParcelable(EXTRA_POP_ENTRY_POINT);
            if (parcelable instanceof EntryPoint) {
                return (EntryPoint)parcelable;
            }
        }

        return new EntryPoint(EntryPoint.Type.POP, null);
    }

    /**
     * Same lookup order as getEntryPoint; if no session is set or found, a new empty
     * PopEventSession is created.
     */
    private PopEventSession getPopEventSession() {
        if (popEventSession != null) {
            return popEventSession;
        }

        Intent intent = getIntent();

        Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(PopEventSession.class.getClassLoader());

            Object parcelable = bundle.getParcelable(EXTRA_POP_EVENT_SESSION);
            if (parcelable instanceof PopEventSession) {
                return (PopEventSession)parcelable;
            }
        }

        return new PopEventSession();
    }

    /**
     * Uses the handler class passed in the intent if the extra holds a Class, otherwise the
     * default handler, and builds it through the factory.
     */
    private PopUtilityLayoutHandler createUtilityLayoutHandler() {
        Class layoutHandlerClass = DefaultPopUtilityLayoutHandler.class;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Serializable extraValue = extras.getSerializable(EXTRA_UTILITY_HANDLER_CLASS);
            if (extraValue instanceof Class) {
                layoutHandlerClass = (Class) extraValue;
            }
        }

        PopUtilityLayoutHandlerFactory factory = new PopUtilityLayoutHandlerFactory(this);
        return factory.create(layoutHandlerClass);
    }

    /**
     * The extras take precedence; a URI query parameter is the fallback, and null means neither
     * source has a unit id.
     */
    private String getUnitIdFromIntent() {
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.getString(EXTRA_UNIT_ID) != null) {
            return extras.getString(EXTRA_UNIT_ID);
        }

        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter(Native.a("000029f127072dab6b81b2d176c22bed6842fb98")) != null) {
            return data.getQueryParameter(Native.a("000029f127072dab6b81b2d176c22bed6842fb98"));
        }

        return null;
    }

    /**
     * Uses the top of the visible window frame; that top is 0 before the window is laid out, so a
     * dimension resource looked up by name is used as a fallback.
     */
    private int getStatusBarHeight() {
        Rect visibleRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int result = visibleRect.top;

        if (result == 0) {
            int resourceId = getResources().getIdentifier(Native.a("00002d5f309b6f99e086ac85640424c9b2436923c6f77b4526e190e67f41af8e1ba60662"), Native.a("00002d5da78434d0e62ab335b22e297c59decec3"), Native.a("00002d5ed1ffd70df6203c5d16778478ebfcb023"));
            // An id of 0 means the resource was not found, and the height stays 0.
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    private void setupBackStackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        // Returning to the feed itself, with an empty back stack, refreshes the
                        // toolbar badges that a pushed screen may have changed.
                        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                            updateToolbarBadges(toolbarHolder, pottoStateUseCase);
                        }
                    }
                });
    }

    private void setupCloseButton() {
        closeButton = findViewById(R.id.popCloseButton);

        // The close button takes its look and icon from the theme of the BuzzAdPop instance.
        BuzzAdPopTheme theme = BuzzAdPop.getInstance().getTheme();
        closeButton.setTheme(theme);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseRequested();
            }
        });
        closeButton.setIcon(theme.getPopFeedCloseIconResId());
    }


    /**
     * With an exit unit id, a click shows the exit ad at most once per second; without one, the
     * feed finishes and the close click is tracked.
     */
    private void onCloseRequested() {
        if (hasText(popConfig.getPopExitUnitId())) {
            // For example, a click at 0 ms shows the ad, one at 600 ms is ignored and one at 1200
            // ms shows it again.
            if (isDebounceElapsed()) {
                showExitAd(popConfig.getPopExitUnitId());
            }
        } else {
            finish();
            trackCloseButtonClick();
        }
    }

    private boolean isDebounceElapsed() {
        return System.currentTimeMillis() - lastExitClickTime > 1000;
    }

    private void showExitAd(String unitId) {
        // The time is stored before the ad starts, so rapid repeat clicks are blocked during the
        // launch.
        lastExitClickTime = System.currentTimeMillis();
        showInterstitialAd(unitId);
    }

    private void setupUtilityLayout() {
        FrameLayout utilityLayout = findViewById(R.id.utilityLayout);
        // The handler builds its view against utilityLayout, and any views already in the
        // container are replaced by it.
        View utilityView = createUtilityLayoutHandler().onCreateView(utilityLayout);
        utilityLayout.removeAllViews();
        utilityLayout.addView(utilityView);
    }

    private void trackCloseButtonClick() {
        // Sends the session attributes and the feed session id with the close click; this still
        // works after finish().
        popEventTracker.trackEvent(
                PopEventTracker.EventType.FEED_CLICK,
                PopEventTracker.EventName.CLOSE_BUTTON,
                popEventTracker.buildSessionAttributeMap(popEventSession),
                getFeedSessionId()
        );
    }

    /**
     * Disposes each subscription that is not already disposed; null entries are skipped.
     */
    private void disposeSubscriptions() {
        for(Disposable d : disposables) {
            if(d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }
}
