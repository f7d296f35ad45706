/*
 * Builds and drives the toolbar for the pop feed screen: a title, an optional Potto button, a
 * roulette button that stays hidden until availability is confirmed, and a settings button.
 * getView must run first, since it creates the toolbar that every add method needs. Collaborators
 * such as the feed game, event tracker, session and feed config arrive through setters and may be
 * null. onFeedInit later asks the feed game asynchronously and shows or hides roulette on the main
 * thread. Badge calls then target the Potto or roulette button.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailabilityListener;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailableTicketCountListener;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultPopToolbarHolder implements PopToolbarHolder {
	private SdkFeedGame sdkFeedGame;
	private PopMenuImageView rouletteMenuItem;
	private PopMenuImageView pottoMenuItem;
	private boolean shouldShowPotto;
	/**
	 * Created with the holder and never replaced, so the show methods can call it without a null
	 * check.
	 */
	private PopNavigator popNavigator = new PopNavigator();
	private PopEventTracker popEventTracker;
	private PopEventSession popEventSession;
	private FeedConfig feedConfig;

	/**
	 * Protected so subclasses can add their own buttons. It stays null until getView runs, and the
	 * add methods throw while it is null.
	 */
	protected PopToolbar toolbar;

	public void setPopEventSession(PopEventSession popEventSession) {
		this.popEventSession = popEventSession;
	}

	public void setPopEventTracker(PopEventTracker popEventTracker) {
		this.popEventTracker = popEventTracker;
	}

	@Override
	public View getView(Activity activity, String unitId) {
		// Each call builds a new toolbar, and the add calls below reassign the menu item fields to
		// the new buttons.
		toolbar = new PopToolbar(activity);
		toolbar.setTitle(Native.a("00002f445eb0df42788a4a01ead03ae37e7a3458"));
		toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.bz_background_base));

		// The order of these calls is the order the buttons are passed to addRightMenuButton.
		addPottoMenuItemView(activity);
		addRouletteMenuItemView(activity);
		addSettingsMenuItemView(activity);

		return toolbar;
	}

	/**
	 * Total reward updates are ignored here; subclasses can override to show them.
	 */
	@Override
	public void onTotalRewardUpdated(int totalReward) {
	}

	protected void addSettingsMenuItemView(Activity activity) {
		if (toolbar == null) {
			throw new IllegalStateException(Native.a("00002f40cfc769ca8168c676820317dda634aaaeea7200f1ab9938eb221a0aba060da50f964b6be61df064365330048c0ff48d9d53908580b27270addfff2840bf4901d9"));
		}
		PopMenuImageView menuImageView = toolbar.buildDefaultMenuItemView(PopToolbar.DefaultMenuItem.a, activity);
		menuImageView.setOnClickListener(view -> showSettings(activity));

		toolbar.addRightMenuButton(menuImageView);
	}

	/**
	 * @deprecated Use {@link #addSettingsMenuItemView(Activity)}
	 */
	@Deprecated
	protected void addSettingsMenuItemView(Activity activity, String unitId) {
		addSettingsMenuItemView(activity);
	}

	protected void addPottoMenuItemView(Activity activity) {
		if (toolbar == null) {
			throw new IllegalStateException(Native.a("00002f4300176ea7b4fff1c4cf182930e0f4ebb6e99cd024d4dea7b3fc0c4f1de3357cff49ade707026ee73ba6e2e6de1249a85f9a834119430f47ea2dd56f95b1dd1c66"));
		}

		// When Potto is off, pottoMenuItem is not assigned. On a fresh holder, later Potto badge
		// calls then find no target and only log.
		if (!shouldShowPotto()) {
			BuzzLog.i(Native.a("00002f41210cc5015238d3f819910cd0c5031f2d9c978cf035ea1ddec6f7da87c25501d3"), Native.a("00002f42c1d3245198e700c02ce98f1bf1475f7a3a6f2720a60dcc5ee749f6464181aca3"));
			return;
		}

		pottoMenuItem = toolbar.buildDefaultMenuItemView(PopToolbar.DefaultMenuItem.c, activity);
		pottoMenuItem.setOnClickListener(view -> showPotto(activity));
		toolbar.addRightMenuButton(pottoMenuItem);
	}

	/**
	 * @deprecated Use {@link #addPottoMenuItemView(Activity)}
	 */
	@Deprecated
	protected void addPottoMenuItemView(Activity activity, String unitId) {
		addPottoMenuItemView(activity);
	}

	/**
	 * getView does not call this, so an inquiry button appears only if a subclass adds it after
	 * the toolbar exists.
	 */
	protected void addInquiryMenuItemView(Activity activity) {
		if (toolbar == null) {
			throw new IllegalStateException(Native.a("00002f40cfc769ca8168c676820317dda634aaaeea7200f1ab9938eb221a0aba060da50f964b6be61df064365330048c0ff48d9d53908580b27270addfff2840bf4901d9"));
		}
		PopMenuImageView menuImageView = toolbar.buildDefaultMenuItemView(PopToolbar.DefaultMenuItem.b, activity);
		menuImageView.setOnClickListener(view -> showInquiry(activity));
		toolbar.addRightMenuButton(menuImageView);
	}

	/**
	 * @deprecated Use {@link #addInquiryMenuItemView(Activity)}
	 */
	@Deprecated
	protected void addInquiryMenuItemView(Activity activity, String unitId) {
		addInquiryMenuItemView(activity);
	}

	protected void addRouletteMenuItemView(Activity activity) {
		if (toolbar == null) {
			throw new IllegalStateException(Native.a("00002f4300176ea7b4fff1c4cf182930e0f4ebb6e99cd024d4dea7b3fc0c4f1de3357cff49ade707026ee73ba6e2e6de1249a85f9a834119430f47ea2dd56f95b1dd1c66"));
		}

		rouletteMenuItem = toolbar.buildDefaultMenuItemView(PopToolbar.DefaultMenuItem.d, activity);
		// Starts hidden. Only updateRouletteVisibility, reached through onFeedInit, can make it
		// visible.
		rouletteMenuItem.setVisibility(View.GONE);
		rouletteMenuItem.setOnClickListener(view -> {
			showRoulette(activity);
			// The tracker is optional. Without it the click still opens roulette but records
			// nothing.
			if (popEventTracker != null) {
				popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.ROULETTE);
			}
		});

		toolbar.addRightMenuButton(rouletteMenuItem);
	}

	private void updateRouletteVisibility(Activity activity) {
		// Does nothing if the roulette button was never built, for example when onFeedInit runs
		// before getView.
		if (rouletteMenuItem != null) {
			checkRouletteAvailability(activity, new RouletteAvailabilityListener() {
				@Override
				public void onAvailable() {
					rouletteMenuItem.setVisibility(View.VISIBLE);
				}

				@Override
				public void onNotAvailable() {
					rouletteMenuItem.setVisibility(View.GONE);
				}
			});
		}
	}

	@Override
	public void onFeedInit(Activity activity) {
		updateRouletteVisibility(activity);
	}

	/**
	 * Reads the unit id from the global SDK config, not from the id given to getView, and falls
	 * back to a fixed string when no PopConfig is registered.
	 */
	protected String getUnitId() {
		BuzzAdBenefitBaseConfig config = BuzzAdBenefitBase.getInstance().getConfig();
		PopConfig popConfig = config.getUnitConfig(PopConfig.class);
		return popConfig != null ? popConfig.getUnitId() : Native.a("000028cebb72edb2f80e7773fba1739f56798b74");
	}

	public void showSettings(Context context) {
		popNavigator.launchSettings(context, getUnitId(), feedConfig);
	}

	/**
	 * @deprecated Use {@link #showSettings(Context)}
	 */
	@Deprecated
	public void showSettings(Context context, String unitId) {
		showSettings(context);
	}

	public void showInquiry(Context context) {
		popNavigator.launchInquiry(context, getUnitId());
	}

	/**
	 * @deprecated Use {@link #showInquiry(Context)}
	 */
	@Deprecated
	public void showInquiry(Context context, String unitId) {
		showInquiry(context);
	}

	public void showPotto(Activity activity) {
		if (popEventTracker != null) {
			// The click is tracked before navigation, and tracking is skipped when no tracker is
			// set. The session may be null both here and in the launch call.
			popEventTracker.trackEvent(
					PopEventTracker.EventType.FEED_CLICK,
					PopEventTracker.EventName.POTTO,
					popEventTracker.buildSessionAttributeMap(popEventSession));
		}
		popNavigator.launchPotto(activity, getUnitId(), popEventSession);
	}

	/**
	 * @deprecated Use {@link #showPotto(Activity)}
	 */
	@Deprecated
	public void showPotto(Activity activity, String unitId) {
		showPotto(activity);
	}

	public void showRoulette(Activity activity) {
		// With no feed game set, the roulette click does nothing.
		if (sdkFeedGame != null) {
			sdkFeedGame.start(activity, null);
		}
	}

	public void checkRouletteAvailability(Context context, RouletteAvailabilityListener listener) {
		// With no feed game the listener is never called, so a hidden button stays hidden. The
		// check runs on an io thread and the listener is called on the main thread.
		if (sdkFeedGame != null) {
			sdkFeedGame.launch(context)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(available -> {
								// Shown only when all three agree: launch emits true, the game
								// reports itself available, and the privacy policy allows ads. For
								// example, true from launch but no ad consent leads to
								// onNotAvailable. Any error also counts as not available.
								if (available && sdkFeedGame.isAvailable() && isCanAllocateAd()) {
									listener.onAvailable();
								} else {
									listener.onNotAvailable();
								}
							},
							throwable -> listener.onNotAvailable());
		}
	}

	public boolean isCanAllocateAd() {
		return BuzzAdBenefitBase.getInstance().getBenefitBaseComponent().privacyPolicyManager().canAllocateAd();
	}

	public void getAvailableRouletteTicketCount(RouletteAvailableTicketCountListener listener) {
		// Errors report a count of 0. With no feed game the listener is never called.
		if (sdkFeedGame != null) {
			sdkFeedGame.getNotificationCount()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(count -> listener.onCountFetched(count),
							throwable -> listener.onCountFetched(0));
		}
	}

	protected boolean shouldShowRoulette() {
		// Synchronous check that is false when no feed game is set.
		if (sdkFeedGame != null) {
			return sdkFeedGame.isAvailable();
		}
		return false;
	}

	public void setRoulette(SdkFeedGame sdkFeedGame) {
		this.sdkFeedGame = sdkFeedGame;
	}

	public void setShouldShowPotto(boolean shouldShowPotto) {
		this.shouldShowPotto = shouldShowPotto;
	}

	protected boolean shouldShowPotto() {
		return shouldShowPotto;
	}

	public void setFeedConfig(FeedConfig feedConfig) {
		this.feedConfig = feedConfig;
	}

	@Override
	public void setCountNotificationBadgeVisibility(PopMenuItemType type, int availableCouponCount) {
		PopMenuImageView target = null;
		// Only the roulette button takes a count badge. Any other type, or a roulette button not
		// built yet, just logs.
		if (type == PopMenuItemType.Roulette) {
			target = rouletteMenuItem;
		}
		if (target == null) {
			BuzzLog.i(Native.a("00002f41210cc5015238d3f819910cd0c5031f2d9c978cf035ea1ddec6f7da87c25501d3"), Native.a("00002f4592365fe926bbc8c4600a7ba0f7e85ac1145654e73373ec9ca86fba53d06cf6ffac7fcaa915c534746ff8bb0ec8d9ee6f"));
			return;
		}

		// A count of 3 shows a badge with 3; a count of 0 or below hides the badge.
		if (availableCouponCount > 0) {
			target.showCountNotificationBadge(availableCouponCount);
		} else {
			target.hideCountNotificationBadge();
		}
	}

	@Override
	public void setNotificationBadgeVisibility(PopMenuItemType type, boolean visibility) {
		PopMenuImageView target = null;
		// Only Potto takes the plain badge. Its button is null when Potto was hidden, and then the
		// call only logs.
		if (type == PopMenuItemType.Potto) {
			target = pottoMenuItem;
		}
		if (target == null) {
			BuzzLog.i(Native.a("00002f41210cc5015238d3f819910cd0c5031f2d9c978cf035ea1ddec6f7da87c25501d3"), Native.a("00002f4592365fe926bbc8c4600a7ba0f7e85ac1145654e73373ec9ca86fba53d06cf6ffac7fcaa915c534746ff8bb0ec8d9ee6f"));
			return;
		}

		if (visibility) {
			target.showNotificationBadge();
		} else {
			target.hideNotificationBadge();
		}
	}
}
