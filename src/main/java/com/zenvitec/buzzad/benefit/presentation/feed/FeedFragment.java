/*
 * Hosts a tabbed reward feed: a header area, a tab strip over a pager of ad tabs, a pop button, a
 * reward toast, a daily-reward button and a bottom banner, all driven by an activity-scoped
 * FeedViewModel. Setup needs both the injected dependencies from init() and the inflated views
 * from onCreateView, so initViewModel and initFeedIfReady run from both init() and onViewCreated
 * and do nothing until both are present. Tab fragments are gathered by a child attach listener
 * into tabFragments, then wired to this fragment's scroll, privacy and ad-event callbacks. A
 * lazily created session id tags every tracked event, and time between resume and pause adds up
 * into a stay duration reported when the view is destroyed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardCtaButtonView;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardForFeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButton;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.header.DefaultFeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.header.ProfileFeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.reward.BaseRewardNotificationAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedViewPager;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginAction;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.profile.util.BuzzUserProfileUtil;
import com.zenvitec.buzzbanner.AdError;
import com.zenvitec.buzzbanner.BuzzBanner;
import com.zenvitec.buzzbanner.BuzzBannerConfig;
import com.zenvitec.buzzbanner.BuzzBannerView;
import com.zenvitec.buzzbanner.BuzzBannerViewListener;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

public class FeedFragment extends Fragment implements NativeAdEventListener {
    /**
     * Bundle key under which onSaveInstanceState stores the FeedConfig and onCreate reads it back.
     */
    private static final String EXTRA_FEED_CONFIG = Native.a("000049eb780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92195945240c5486db48c5723df62a2e89e554d3788d7c2487ae06fa11417fd1e7f1");
    /**
     * Bundle key for the saved EntryPoint, paired with the config key above.
     */
    private static final String EXTRA_ENTRY_POINT = Native.a("000049ec780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92195945240c5486db48c5723df62a2e89e5289e5e9d3c7af90393e56a4196e35c5b");

    /**
     * Callback told the result of needsProfileBanner() each time init() or refreshTabs() runs.
     */
    public interface FeedEventListener {
        void onFeedInit(boolean isProfileBannerEnabled);
    }

    public interface FeedScrollListener {
        void onScroll(int dx, int dy);
    }

    public interface FeedPrivacyPolicyListener {
        void showConsentUI();
    }

    /**
     * Log tag used for the error and debug logs in the profile fetch, daily reward subscription
     * and onStart.
     */
    static final String logTag = Native.a("000049e7baddceded95359cf333b52017c133e4c");
    private FeedBannerConfigRepository bannerConfigRepository;
    private FeedSessionIdRepository sessionIdRepository;
    private FeedViewModel viewModel;
    private FeedConfig feedConfig;
    private EntryPoint entryPoint;
    /**
     * Filled in child-attach order by onFragmentAttached; refresh, app bar offset, scroll-listener
     * and daily-reward calls walk this list, and page selection indexes into it by position.
     */
    private ArrayList<FeedTabFragment> tabFragments = new ArrayList<FeedTabFragment>();
    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View paddingView;
    private AppBarLayout appBarLayout;
    private FeedHeaderViewAdapter headerViewAdapter;
    private View headerView;
    private ViewGroup firstHeaderLayout;
    private ViewGroup secondHeaderLayout;
    private ViewGroup notificationLayout;
    private OptInAndShowPopButton popButton;
    private BuzzBannerView bannerView;
    private DailyRewardCtaButtonView dailyRewardCtaButtonView;
    @Nullable
    private ExtauthProviderManager extauthProviderManager;
    /**
     * Set only once the bottom-banner flag from the view model emits true; together with
     * bannerLoaded it gates updateBannerVisibility.
     */
    private boolean bottomBannerEnabled = false;
    private boolean bannerLoaded = false;
    /**
     * Running total of visible time, grown by each sendPauseDuration call and reported once in
     * onDestroyView.
     */
    private long stayDurationMillis = 0L;
    /**
     * Wall-clock time of the latest onResume, the start point that sendPauseDuration measures
     * from.
     */
    private long resumeTimeMillis;
    private long pauseDurationMillis = 0L;

    @Inject
    SdkFeedGame sdkFeedGame;
    @Inject
    GetExternalProfileUseCase getExternalProfileUseCase;
    @Inject
    AuthManager authManager;

    /**
     * Guards sendFirstOpenEvent so the first-open event is tracked once per fragment instance; it
     * is not saved in the instance state.
     */
    private boolean firstOpenSent = false;
    private FeedEventListener feedEventListener = null;
    private String sessionId = null;

    /**
     * Single listener handed to every tab fragment, fanning each scroll out to the host's optional
     * listener, the pop button and the bottom banner, so tabs need no direct reference to these
     * views.
     */
    private final FeedScrollListener feedScrollListener = new FeedScrollListener() {
        @Override
        public void onScroll(int dx, int dy) {
            if (scrollListener != null) {
                scrollListener.onScroll(dx, dy);
            }
            if (popButton != null) {
                popButton.onScroll(dx);
            }

            if (bannerView != null && bottomBannerEnabled) {
                updateBannerVisibility(dx);
            }
        }
    };

    /**
     * Given to tab fragments so a tab can ask for the consent UI; it routes through the view
     * model, whose visibility flag observePrivacyPolicyUi turns into the actual dialog.
     */
    private final FeedPrivacyPolicyListener privacyPolicyListener = new FeedPrivacyPolicyListener() {
        @Override
        public void showConsentUI() {
            if (viewModel != null) {
                viewModel.showPrivacyPolicyUi();
            }
        }
    };

    @Nullable
    private FeedScrollListener scrollListener = null;
    @Nullable
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = null;

    /**
     * Holds Rx subscriptions from fetchProfile and observeDailyReward; cleared, not disposed, in
     * onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Helper for the daily-reward CTA, initialised only when the view model reports the feature
     * enabled and released in onDestroyView.
     */
    @NonNull
    private DailyRewardForFeedFragment dailyRewardForFeedFragment = new DailyRewardForFeedFragment(this);

    @Inject
    FeedViewModelFactory feedViewModelFactory;
    @Inject
    @AppId
    String appId;
    @Inject
    FeedEventTracker feedEventTracker;
    @Inject
    OptInAndShowCommand optInAndShowCommand;
    @Inject
    PrivacyPolicyManager privacyPolicyManager;

    /**
     * Registered on the child FragmentManager in onAttach and removed in onDetach, so every tab
     * the pager creates or restores passes through onFragmentAttached.
     */
    private final FragmentOnAttachListener fragmentAttachListener = new FragmentOnAttachListener() {
        @Override
        public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
            onFragmentAttached(fragment);
        }
    };
    /**
     * Prevents a second login check from starting in onStart while one is pending; it is cleared
     * only when the login listener fires.
     */
    private boolean loginCheckInProgress = false;


    /**
     * Builds a pager adapter for a fixed tab count, where only the visible tab is moved to
     * RESUMED; each page is a new FeedTabAdFragment carrying a tag string and its position as
     * arguments.
     */
    private FragmentPagerAdapter createPagerAdapter(final int count) {
        return new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new FeedTabAdFragment();
                Bundle bundle = new Bundle();
                // The tag is a fixed prefix with the page position appended, so position 2 gets
                // the prefix followed by "2".
                String tag = Native.a("000049e4780b407b7f400daf27f23d09f87d1ab31665e6f0475fc4053add31d01bfa860a8b9882166beac15d882f1ffc4188a16bd2069c099f6a36f0b0ce76acd4b389337badeec6f6bdefad9d7233283011e463f77a213ca6d454950a9cd5c14861c3ed") + position;
                bundle.putString(Native.a("000049e5780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219f107044138fa17538fd80734d8f93db29682704b62a4403afdd842b667e78580"), tag);
                bundle.putInt(Native.a("000049e6780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219f107044138fa17538fd80734d8f93db271dc16c0e60e12d8b77c8fdfaa4a252e"), position);
                fragment.setArguments(bundle);
                return fragment;
            }
        };
    }

    /**
     * Builds the login check action from the EXTAUTH_PROVIDER feature config for this feed's unit;
     * feedConfig must already be set or getUnitId() fails.
     */
    private CheckLoginAction createLoginAction(@NonNull Context context, @NonNull OnLoggedInListener listener) {
        ExtauthProviderConfig extauthProviderConfig = BuzzAdBenefitBase.getInstance().getConfig().getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig.class);
        // A missing extauth config is treated as a setup error and thrown, which would surface
        // from onStart.
        if (extauthProviderConfig == null) {
            throw new IllegalStateException(Native.a("000049e800e94064658572730a9c1f56ef3fdd5d392a3901bba99b42549b9337846017691a6d2fa77d616127323c5e5168c119fe"));
        }
        return extauthProviderConfig.feedOpenActionFactory.with(context, feedConfig.getUnitId()).getCheckLoginAction(listener);
    }

    /**
     * Only the default header adapter is made visible here; other adapters keep whatever
     * visibility their own view sets.
     */
    private void showDefaultHeader() {
        if (headerView != null && headerViewAdapter != null && headerViewAdapter instanceof DefaultFeedHeaderViewAdapter) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the slide-out animation and hides the view at its end; skipped when the fragment is no
     * longer added or has no view, as can happen when the delayed call from showToast fires late.
     */
    private void hideToast(View view) {
        if (isAdded() && getView() != null) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.feed_base_reward_toast_show_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    view.clearAnimation();
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * Only FeedTabFragment children are collected; a tab that attaches before init() is stored
     * here, and initTabFragment skips it until the factory is injected, leaving initTabFragments
     * to wire it later.
     */
    private void onFragmentAttached(Fragment fragment) {
        if (fragment instanceof FeedTabFragment) {
            FeedTabFragment feedTabFragment = (FeedTabFragment) fragment;
            tabFragments.add(feedTabFragment);
            initTabFragment(feedTabFragment, feedConfig);
        }
    }

    /**
     * Catches up tabs that attached before injection; tabs already set up get init called again
     * with the same config.
     */
    private void initTabFragments(FeedConfig feedConfig) {
        for (FeedTabFragment tabFragment : tabFragments) {
            initTabFragment(tabFragment, feedConfig);
        }
    }

    /**
     * Adds one tab per title using the unit's theme; the theme is fetched before the context check
     * but nothing is drawn without a context.
     */
    private void setupTabs(FeedConfig feedConfig, List<String> tabTitles) {
        Context context = getContext();
        BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());

        if (context == null) {
            return;
        }

        // With a plain indicator color and no selector the color is used directly; in every other
        // case the indicator takes the tab background color.
        if (theme.getTabIndicatorColor() != null && theme.getTabIndicatorSelector() == null) {
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, theme.getTabIndicatorColor()));
        } else {
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, theme.getTabBackgroundColor()));
        }

        tabLayout.setBackground(ContextCompat.getDrawable(requireContext(), theme.getTabBackgroundColor()));

        // Per-tab background: no color and no selector gives the theme's default selector, a
        // selector gives that selector, and a color alone leaves the tab view's background
        // unchanged.
        for (String title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            if (theme.getTabIndicatorColor() == null && theme.getTabIndicatorSelector() == null) {
                tab.view.setBackground(ContextCompat.getDrawable(requireContext(), theme.getDefaultTabIndicatorSelector()));
            } else if (theme.getTabIndicatorSelector() != null) {
                tab.view.setBackground(ContextCompat.getDrawable(requireContext(), theme.getTabIndicatorSelector()));
            }
            tabLayout.addTab(tab);
        }
    }

    /**
     * Needs the injected view model factory; without it the tab is left untouched and is picked up
     * later by initTabFragments.
     */
    private void initTabFragment(final FeedTabFragment feedTabFragment, FeedConfig config) {
        if (feedTabFragment != null && feedViewModelFactory != null) {
            feedTabFragment.init(config, feedScrollListener, privacyPolicyListener, feedViewModelFactory, getSessionId());
            feedTabFragment.setOnNativeAdEventListener(this);
            feedTabFragment.setEventTracker(feedEventTracker);
        }
    }

    /**
     * Shows point-history messages anchored on rootView; does nothing when onCreate found no
     * extauth provider manager factory.
     */
    private void requestPointHistory(NativeAd nativeAd) {
        if (extauthProviderManager != null) {
            extauthProviderManager.requestPointHistoryMessage(rootView, nativeAd.getAd());
        }
    }

    /**
     * Only the two push entry types are tracked; other entry points and a null entry point send
     * nothing.
     */
    private void sendEntryPointEvent(EntryPoint entryPoint) {
        if (entryPoint != null) {
            if (EntryPoint.Type.PUSH.toString().equals(entryPoint.getName())) {
                feedEventTracker.sendPushClickFeedEntryEvent();
            } else if (EntryPoint.Type.PUSH_SERVICE_NOTI.toString().equals(entryPoint.getName())) {
                feedEventTracker.sendPushServiceNotiClickFeedEntryEvent();
            }
        }
    }

    /**
     * Makes the toast's top margin at least the padding view's minimum height, so a minimum of 48
     * and a margin of 16 give a margin of 48, while a margin of 60 stays 60.
     */
    private void adjustNotificationMargin() {
        final int paddingViewMinimumHeight = paddingView.getMinimumHeight();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) notificationLayout.getLayoutParams();
        layoutParams.topMargin = Math.max(paddingViewMinimumHeight, layoutParams.topMargin);
        notificationLayout.setLayoutParams(layoutParams);
    }

    /**
     * Reacts only once a bottom banner is both enabled and loaded; the value comes from the tab
     * scroll callback.
     */
    private void updateBannerVisibility(int dx) {
        if (!bottomBannerEnabled || !bannerLoaded) {
            return;
        }

        // Values below 10, including negatives, hide the banner: 4 or -30 hide it, 25 shows it;
        // hiding is posted to the main looper while showing is applied at once.
        if (dx < 10) {
            new Handler(Looper.getMainLooper()).post(() -> bannerView.setVisibility(View.GONE));
        } else {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the slide-in animation, making the view visible when it starts, then schedules
     * hideToast 3000 ms after it ends.
     */
    private void showToast(View view) {
        if (isAdded() && getView() != null) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.feed_base_reward_toast_show_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    view.clearAnimation();

                    new Handler().postDelayed(() -> hideToast(view), 3000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * Header adapters come from the config; the first header is bound with 0 until the total
     * reward emits, and a profile banner is added to the second slot only when
     * needsProfileBanner() holds.
     */
    private void setupHeaders(FeedConfig feedConfig) {
        headerViewAdapter = feedConfig.buildHeaderViewAdapter();
        if (headerViewAdapter != null) {
            headerView = headerViewAdapter.onCreateView(getContext(), firstHeaderLayout);
            headerViewAdapter.onBindView(headerView, 0);
            firstHeaderLayout.addView(headerView);
        }
        showDefaultHeader();

        // When the profile banner reports completion, its slot is hidden and refreshTabs reloads
        // tabs and reports the updated banner state to the feed listener.
        if (needsProfileBanner()) {
            ProfileFeedHeaderViewAdapter profileBannerAdapter = new ProfileFeedHeaderViewAdapter(feedConfig.getUnitId(), () -> {
                secondHeaderLayout.setVisibility(View.GONE);
                refreshTabs();
            });
            View view = profileBannerAdapter.onCreateView(getContext(), secondHeaderLayout);
            profileBannerAdapter.onBindView(view, 0);
            secondHeaderLayout.addView(view);
        }
    }

    /**
     * Configures a 320x50 banner for the placement; the listener keeps bannerLoaded current so
     * scroll-driven visibility only acts on a loaded banner.
     */
    private void setupBannerAd(String placementId) {
        BuzzBannerConfig config = new BuzzBannerConfig.Builder()
                .placementId(placementId)
                .bannerSize(BuzzBanner.BannerSize.W320XH50)
                .build();
        bannerView.setBuzzBannerConfig(config);

        bannerView.setBuzzBannerViewListener(new BuzzBannerViewListener() {
            @Override
            public void onClicked() {
                feedEventTracker.sendFeedClickBannerEvent(placementId, getSessionId());
            }

            // A failure hides the banner and blocks scroll from showing it again; only no-ad
            // errors are tracked.
            @Override
            public void onFailed(AdError adError) {
                bannerLoaded = false;
                bannerView.setVisibility(View.GONE);
                if (adError.isNoAdError()) {
                    feedEventTracker.sendNoAdBannerEvent(placementId, false, getSessionId());
                }
            }

            @Override
            public void onLoaded() {
                bannerLoaded = true;
                feedEventTracker.sendFeedShowBannerEvent(placementId, getSessionId());
            }
        });

        // The banner view is resumed here only when the privacy manager allows ad allocation, the
        // same check onResume makes.
        if (privacyPolicyManager.canAllocateAd()) {
            bannerView.onResume();
        }
    }

    /**
     * Tab text colors come from the theme's selector resource and are applied only when a context
     * exists and the resource resolves.
     */
    private void applyTabTextColor() {
        final BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());
        final Context context = getContext();

        if (context != null) {
            ColorStateList colorStateList = ContextCompat.getColorStateList(context, theme.getTabTextColorSelector());

            if (colorStateList != null) {
                tabLayout.setTabTextColors(colorStateList);
            }
        }
    }

    /**
     * Runs on each tab-name emission: links the pager and tab strip in both directions, keeps up
     * to three pages on either side alive, and selects the tab matching the pager's current page.
     */
    private void setupViewPager(final int tabSize) {
        final BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());
        final Context context = getContext();

        if (context != null) {
            viewPager.setBackgroundColor(ContextCompat.getColor(context, theme.getBackgroundColor()));
        }

        viewPager.setAdapter(createPagerAdapter(tabSize));
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ((FeedViewPager) viewPager).setNestedScrollingEnabled(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Without this the strip would show no selection until the user swipes or taps.
        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Notifies the selected tab, tracks the tab click with the current tab and filter
                // names, and requests layout so the pager re-measures for the new page.
                tabFragments.get(position).onTabSelected();
                feedEventTracker.sendFeedClickCustomTabEvent(position, viewModel.getTabNames().getValue(), viewModel.getFilterNames().getValue(), getSessionId());
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Shows the pop button only when the config provides a handler and the opt-in command exists
     * and is not yet enabled; otherwise the button is hidden.
     */
    private void setupPopButton(FeedConfig feedConfig) {
        OptInAndShowPopButtonHandler handler = feedConfig.buildOptInAndShowPopButtonHandler();
        // An already enabled opt-in command means there is nothing to offer, so the button stays
        // hidden.
        if (handler == null || optInAndShowCommand == null || optInAndShowCommand.isEnabled()) {
            popButton.hide();
        } else {
            handler.init(feedConfig.getUnitId(), optInAndShowCommand);
            popButton.setText(handler.getOptInAndShowPopButtonText(requireContext()));
            popButton.setOnClickListener(v -> {
                handler.onOptInAndShowPopButtonClick(v);
                feedEventTracker.sendFeedClickFabEvent(getSessionId());
            });
            popButton.show();
            popButton.setBuzzAdTheme(FeedThemeManager.get(feedConfig.getUnitId()));
            feedEventTracker.sendFeedShowFabEvent(getSessionId());
        }
    }

    private void setupAppBarListener() {
        // Registers the offset listener only once per view, however often the tab names emit again.
        if (offsetChangedListener != null) {
            return;
        }

        // Each app bar offset change is forwarded to every tab that is still added, so tabs can
        // adjust their content to the collapsing header.
        offsetChangedListener = (appBarLayout, verticalOffset) -> {
            for (final FeedTabFragment fragment : tabFragments) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.notifyAppBarOffsetChanged();
                }
            }
        };

        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * Looks up the feed component provider in the shared provider map and injects this fragment's
     * fields; a missing provider throws, since every later step depends on these fields.
     */
    private void injectDependencies(FeedConfig feedConfig) {
        FeedComponentProvider componentProvider = (FeedComponentProvider) Injection.INSTANCE.getProviderMap().get(Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a"));
        if (componentProvider == null) {
            throw new IllegalStateException(Native.a("000049b744e7340ad1e555ec5c3b660f91106fbbc9a8124681733b48e416b4c40fc86ff73c2026cf737bc58a6fda257e964ebfaf"));
        }
        componentProvider.getFeedComponent(feedConfig).inject(this);
    }

    /**
     * Fetches the external profile only for an integrated feed game with no profile yet; work runs
     * on the IO scheduler and the result is applied on the main thread with the user's ad id.
     */
    private void fetchProfile() {
        if (sdkFeedGame.isIntegrated() && !sdkFeedGame.isProfileSet()) {
            final Disposable disposable =
                    getExternalProfileUseCase.execute(feedConfig.getUnitId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    externalProfile -> {
                                        sdkFeedGame.setProfile(externalProfile, authManager.getUserProfile().getAdId());
                                    },
                                    throwable -> {
                                        BuzzLog.e(logTag, Native.a("000049e9ee66f9954293c3ccc6768bfd93b272c3e2f90320851428254a3b21ebf114ceabe302f2719c320714a7d47f7a9b08ab4d"));
                                    }
                            );

            disposables.add(disposable);
        }
    }

    /**
     * Starts the daily-reward helper only when the flag emits true; a false value leaves the CTA
     * button untouched and errors are only logged.
     */
    private void observeDailyReward() {
        final Disposable disposable = viewModel.isDailyRewardEnabled()
                .subscribe(
                        isEnabled -> {
                            if (isEnabled) {
                                dailyRewardForFeedFragment.init(viewModel.dailyRewardForFeedViewModel(), dailyRewardCtaButtonView, feedConfig.getUnitId(), FeedThemeManager.get(feedConfig.getUnitId()));
                            }
                        },
                        throwable -> {
                            BuzzLog.e(logTag, Native.a("000049ea44b7a96e63289419dfde88c9205e58a631c0cf784c603f8fd5dcceca0c7f4a84a8bbc1147104db6a0d57e9e968cb03e2"));
                        }
                );

        disposables.add(disposable);
    }

    /**
     * True only when the user profile needs more information, a config is set and that config
     * enables the profile banner.
     */
    private boolean needsProfileBanner() {
        return new BuzzUserProfileUtil().needMoreInformation() && feedConfig != null && feedConfig.isProfileBannerEnabled();
    }

    private void notifyFeedInit() {
        if (feedEventListener != null) {
            feedEventListener.onFeedInit(needsProfileBanner());
        }
    }

    /**
     * Each emission adjusts the toast margin, inflates a fresh notification view from the config's
     * adapter into the toast layout, then shows the toast for a positive amount and hides it for 0
     * or less.
     */
    private void observeBaseReward() {
        viewModel.getReceivedBaseReward().observe(getViewLifecycleOwner(), (receivedAmount) -> {
            adjustNotificationMargin();
            BaseRewardNotificationAdapter baseRewardNotificationAdapter = feedConfig.buildBaseRewardNotificationAdapter();
            Context context = getContext();
            if (context != null) {
                View notificationView = baseRewardNotificationAdapter.onCreateView(context, notificationLayout);
                baseRewardNotificationAdapter.onBindView(notificationView, receivedAmount);
                notificationLayout.addView(notificationView);
            }
            if (receivedAmount > 0) {
                showToast(notificationLayout);
            } else {
                hideToast(notificationLayout);
            }
        });
    }

    /**
     * An empty placement id hides the banner and registers none of the nested observers; a
     * non-empty id feeds both the bottom-banner setup and the bridge-banner repository.
     */
    private void observeBannerPlacement() {
        viewModel.getBottomBannerPlacementId().observe(getViewLifecycleOwner(), placementId -> {
            if (placementId.isEmpty()) {
                bannerView.setVisibility(View.GONE);
                return;
            }

            viewModel.isBottomBannerEnabled().observe(getViewLifecycleOwner(), enabled -> {
                if (enabled) {
                    bottomBannerEnabled = true;
                    setupBannerAd(placementId);
                }
            });

            // The bridge banner flag decides whether the placement is stored or cleared in the
            // repository; nothing is stored while the repository is null.
            viewModel.isBridgeBannerEnabled().observe(getViewLifecycleOwner(), enabled -> {
                if (bannerConfigRepository != null) {
                    if (enabled) {
                        bannerConfigRepository.setBannerPlacementId(placementId);
                    } else {
                        bannerConfigRepository.setBannerPlacementId(null);
                    }
                }
            });
        });
    }

    /**
     * Any emission of pop success hides the button, whatever the emitted value.
     */
    private void observePopSuccess() {
        viewModel.getOptInAndShowPopSuccess().observe(getViewLifecycleOwner(), success -> popButton.hide());
    }

    private void observePrivacyPolicyUi() {
        viewModel.isPrivacyPolicyUiVisible().observe(getViewLifecycleOwner(), isPrivacyPolicyUiVisible -> {
            if (isPrivacyPolicyUiVisible) {
                showPrivacyPolicyConsentUI();
            }
        });
    }

    /**
     * Every refresh signal from the view model reloads all added tabs.
     */
    private void observeRefresh() {
        viewModel.getRefreshFeed().observe(getViewLifecycleOwner(), unit -> refreshTabs());
    }

    /**
     * Tab setup waits for tab names, since the pager's page count and the tab titles both come
     * from this list.
     */
    private void observeTabs() {
        viewModel.getTabNames().observe(getViewLifecycleOwner(), tabNames -> {
            setupTabs(feedConfig, tabNames);
            setupViewPager(tabNames.size());
            setupAppBarListener();
            applyTabTextColor();
        });

        // Tab strip visibility is driven separately from the names, so tabs can be hidden without
        // rebuilding the pager.
        viewModel.isTabVisible().observe(getViewLifecycleOwner(), visible ->
                tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE)
        );
    }

    private void observeTabIndex() {
        viewModel.getFeedTabIndex().observe(getViewLifecycleOwner(), tabIndex -> {
            // An index with no matching tab throws a NullPointerException here instead of being
            // ignored.
            Objects.requireNonNull(tabLayout.getTabAt(tabIndex)).select();
        });
    }

    /**
     * Refreshes tabs that are still added, skipping detached ones, then re-sends the
     * profile-banner state to the feed listener.
     */
    private void refreshTabs() {
        for (final FeedTabFragment fragment : tabFragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.refresh();
            }
        }

        notifyFeedInit();
    }

    private void sendFirstOpenEvent() {
        if (firstOpenSent) {
            return;
        }

        firstOpenSent = true;

        // Any part of the entry point that is absent is sent as this fallback value; a non-null
        // entry point supplies its name, and its unit and session ids only when they are non-null.
        String fallbackValue = Native.a("0000484bbb72edb2f80e7773fba1739f56798b74");
        String entryPointName = fallbackValue;
        String entryPointUnitId = fallbackValue;
        String entryPointSessionId = fallbackValue;

        if (entryPoint != null) {
            entryPointName = entryPoint.getName();
        }

        if (entryPoint != null && entryPoint.getUnitId() != null) {
            entryPointUnitId = entryPoint.getUnitId().toString();
        }

        if (entryPoint != null && entryPoint.getSessionId() != null) {
            entryPointSessionId = entryPoint.getSessionId().toString();
        }
        feedEventTracker.sendFeedCreateFirstOpenEvent(
                entryPointName,
                entryPointUnitId,
                entryPointSessionId,
                getSessionId()
        );
    }

    /**
     * Measures time since the last resume, clamped at zero against clock changes; resumed at 1000
     * ms and paused at 4500 ms, 3500 is sent as the pause duration and added to the stay total.
     */
    private void sendPauseDuration() {
        stayDurationMillis = stayDurationMillis + Math.max(System.currentTimeMillis() - resumeTimeMillis, 0);
        pauseDurationMillis = Math.max(System.currentTimeMillis() - resumeTimeMillis, 0);
        feedEventTracker.sendFeedPauseOnViewDurationEvent(pauseDurationMillis, getSessionId());
        pauseDurationMillis = 0;
    }

    /**
     * Applies one theme background color to the app bar, root view and banner so they read as one
     * surface.
     */
    private void applyBackgroundColor() {
        final BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());
        final Context context = getContext();

        if (context != null) {
            int backgroundColor = ContextCompat.getColor(context, theme.getBackgroundColor());

            appBarLayout.setBackgroundColor(backgroundColor);
            rootView.setBackgroundColor(backgroundColor);
            bannerView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * The consent result is not used here; the view model is told the UI closed in every case so
     * its visibility flag can reset.
     */
    private void showPrivacyPolicyConsentUI() {
        privacyPolicyManager.showConsentUI(requireContext(), (hasConsent) -> {
            if (viewModel != null) {
                viewModel.onPrivacyPolicyUiClosed();
            }
        });
    }

    /**
     * Created once per fragment and kept across view recreation; observeBannerPlacement writes to
     * it only when it exists.
     */
    private void initBannerConfigRepository() {
        if (bannerConfigRepository == null) {
            bannerConfigRepository = new FeedBannerConfigRepository(requireContext());
        }
    }

    /**
     * Needs activity, config, factory and view together, so it is a no-op until the later of
     * init() and onViewCreated; the ViewModel is scoped to the activity and so survives view
     * recreation.
     */
    private void initViewModel() {
        FragmentActivity activity = getActivity();

        if (activity == null || feedConfig == null || feedViewModelFactory == null || getView() == null) {
            return;
        }

        // onFeedCreated runs on every successful call, including after the view is recreated.
        viewModel = new ViewModelProvider(activity, feedViewModelFactory).get(FeedViewModel.class);
        viewModel.onFeedCreated();

        viewModel.getTotalReward().observe(getViewLifecycleOwner(), (rewardValue) -> {
            if (headerViewAdapter != null) {
                headerViewAdapter.onBindView(headerView, rewardValue);
            }
        });

        observeBaseReward();
        observePopSuccess();
        observeTabs();
        observePrivacyPolicyUi();
        observeTabIndex();

        // A POP entry point selects the pop banner configuration; any other or missing entry point
        // uses the feed bottom banner configuration, and observeBannerPlacement must follow this
        // choice.
        if (entryPoint != null && entryPoint.getType() == EntryPoint.Type.POP) {
            viewModel.initPopBannerConfig();
        } else {
            viewModel.initFeedBottomBannerConfig();
        }

        observeBannerPlacement();
        observeRefresh();
        viewModel.requestBaseRewardIfAvailable();
    }

    /**
     * Completes the view-dependent setup under the same readiness rules as initViewModel, so it
     * may be reached from init() or onViewCreated.
     */
    private void initFeedIfReady() {
        if (!isAdded() || feedConfig == null || feedViewModelFactory == null || getView() == null) {
            return;
        }

        fetchProfile();
        setupHeaders(feedConfig);
        setupPopButton(feedConfig);
        observeDailyReward();
        applyBackgroundColor();
    }

    /**
     * Lazily creates one random UUID per fragment instance and persists it through the repository
     * on first use; requireContext() throws if this first call happens while detached.
     */
    public String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            if (sessionIdRepository == null) {
                sessionIdRepository = new FeedSessionIdRepository(requireContext());
            }
            sessionIdRepository.setFeedSessionId(sessionId);
        }

        return sessionId;
    }

    /**
     * Shorthand with no feed listener and no entry point.
     */
    public void init(FeedConfig feedConfig) {
        init(feedConfig, null, null);
    }

    /**
     * Stores the arguments, then injects, tracks the entry point and runs setup steps while no
     * view model exists yet; before the view is created only injection and event tracking take
     * effect, and onViewCreated finishes the rest.
     */
    public void init(FeedConfig feedConfig, @Nullable FeedEventListener feedEventListener, @Nullable EntryPoint entryPoint) {
        this.feedConfig = feedConfig;
        this.feedEventListener = feedEventListener;
        this.entryPoint = entryPoint;

        // Once a view model exists, later calls only replace the fields and notify the listener;
        // note that the config and entry point are swapped but the view model is not rebuilt.
        if (viewModel == null) {
            injectDependencies(feedConfig);
            sendEntryPointEvent(entryPoint);
            initViewModel();
            initFeedIfReady();
            initTabFragments(feedConfig);
        }

        notifyFeedInit();
    }

    /**
     * The attach listener must be in place before child fragments attach, including those restored
     * from saved state.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getChildFragmentManager().addFragmentOnAttachListener(fragmentAttachListener);
    }

    /**
     * Clicks request point history only for action-type ads; participation always does.
     */
    @Override
    public void onClicked(NativeAd nativeAd) {
        if (nativeAd.getAd().isActionType()) {
            requestPointHistory(nativeAd);
        }
    }

    /**
     * Saved config and entry point are read before calling super, so anything the superclass call
     * triggers already sees them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            feedConfig = (FeedConfig) savedInstanceState.getSerializable(EXTRA_FEED_CONFIG);
            entryPoint = (EntryPoint) savedInstanceState.getParcelable(EXTRA_ENTRY_POINT);
        }

        // The extauth provider manager is optional and tied to this fragment's lifecycle; without
        // the factory it stays null and requestPointHistory does nothing.
        ExtauthProviderConfig extauthProviderConfig = BuzzAdBenefitBase.getInstance().getConfig().getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig.class);
        if (extauthProviderConfig != null && extauthProviderConfig.extauthProviderManagerFactory != null) {
            extauthProviderManager = extauthProviderConfig.extauthProviderManagerFactory.getProviderManager(requireContext(), getLifecycle());
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Caches every child view that later setup relies on; methods that touch these fields assume
     * this has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (View) inflater.inflate(R.layout.bz_fragment_feed, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.feedViewPager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.feedTabLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.feedAppBarLayout);
        paddingView = rootView.findViewById(R.id.paddingView);
        firstHeaderLayout = rootView.findViewById(R.id.feedFirstHeaderLayout);
        secondHeaderLayout = rootView.findViewById(R.id.feedSecondHeaderLayout);
        notificationLayout = rootView.findViewById(R.id.feedNotificationLayout);
        popButton = rootView.findViewById(R.id.optInAndShowPopButton);
        bannerView = rootView.findViewById(R.id.buzzBannerView);
        dailyRewardCtaButtonView = rootView.findViewById(R.id.dailyRewardCtaButtonView);
        return rootView;
    }

    /**
     * Reports the total stay time, releases the header and daily reward helpers, and destroys the
     * banner view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (feedEventTracker != null) {
            feedEventTracker.sendFeedDestroyStayDurationEvent(stayDurationMillis, getSessionId());
        }
        if (headerViewAdapter != null) {
            headerViewAdapter.onDestroyView();
        }

        // Clearing keeps the composite usable for subscriptions added when the view is created again.
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
        // Resetting the offset listener lets setupAppBarListener register a new one for the next
        // view.
        offsetChangedListener = null;

        dailyRewardForFeedFragment.onDestroyView();
        bannerView.onDestroy();
    }

    /**
     * Removes the listener added in onAttach so a detached fragment no longer tracks child
     * attachments.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getChildFragmentManager().removeFragmentOnAttachListener(fragmentAttachListener);
    }

    @Override
    public void onImpressed(NativeAd nativeAd) {
    }

    @Override
    public void onParticipated(NativeAd nativeAd) {
        requestPointHistory(nativeAd);
    }

    /**
     * Each pause closes the current visible interval and pauses the banner view.
     */
    @Override
    public void onPause() {
        super.onPause();
        sendPauseDuration();

        bannerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start of the interval that the next onPause measures.
        resumeTimeMillis = System.currentTimeMillis();

        sendFirstOpenEvent();

        if (privacyPolicyManager.canAllocateAd()) {
            bannerView.onResume();
        }

        // Only the first collected tab is asked to refresh its daily reward, and only if it is an
        // ad tab.
        if (tabFragments.size() > 0 && tabFragments.get(0) instanceof FeedTabAdFragment) {
            FeedTabAdFragment findFragment = (FeedTabAdFragment) tabFragments.get(0);
            findFragment.refreshDailyReward();
        }
    }

    @Override
    public void onRewardRequested(NativeAd nativeAd) {
    }

    @Override
    public void onRewarded(NativeAd nativeAd, RewardResult rewardResult) {
    }

    /**
     * State is saved only when a config exists, so a fragment that was never initialised restores
     * with null fields.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (feedConfig != null) {
            outState.putSerializable(EXTRA_FEED_CONFIG, feedConfig);
            outState.putParcelable(EXTRA_ENTRY_POINT, entryPoint);
        }
    }

    /**
     * Each start runs the login check unless one is already pending; on success the view model
     * re-evaluates whether the privacy policy UI should show.
     */
    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();
        if (context == null) {
            BuzzLog.d(logTag, Native.a("000049edbd7a55a7912f0772a728ae395a65234351db5cfd276a235dc08d1a7033f814ce6e88fc37bc4243ff0c6bf1956f10895f"));
            return;
        }

        if (!loginCheckInProgress) {
            loginCheckInProgress = true;
            createLoginAction(context, () -> {
                loginCheckInProgress = false;
                if (viewModel != null) {
                    viewModel.initializePrivacyPolicyUiVisibility();
                }
            }).execute();
        }
    }

    /**
     * Second entry point for setup after init(); both init helpers return early unless injection
     * has already happened.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initFeedIfReady();
        initBannerConfigRepository();
    }

    /**
     * Only stores the entry point; events tied to it are tracked in init() and sendFirstOpenEvent.
     */
    public void setEntryPoint(EntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    /**
     * The host listener is kept for the internal fan-out listener; the padding view's minimum
     * height also sets the floor used by adjustNotificationMargin.
     */
    public void setFeedHeaderAnimationSettings(FeedScrollListener scrollListener, int minimumPadding) {
        this.scrollListener = scrollListener;
        if (isAdded()) {
            paddingView.setMinimumHeight(minimumPadding);
        }
        // A null listener is stored but tabs are not updated, so the fan-out listener simply skips
        // forwarding.
        if (scrollListener == null) {
            return;
        }
        for (FeedTabFragment tabFragment : tabFragments) {
            if (tabFragment != null && tabFragment.isAdded()) {
                tabFragment.setFeedScrollListener(feedScrollListener);
            }
        }
    }

    /**
     * Adds the host's listener straight to the app bar, which must already be inflated by
     * onCreateView; it is never removed by this fragment.
     */
    public void setFeedHeaderAnimationSettings(AppBarLayout.OnOffsetChangedListener onOffsetChangedListener, int minimumPadding) {
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        if (isAdded()) {
            paddingView.setMinimumHeight(minimumPadding);
        }

    }
}
