/*
 * Reacts to one broadcast action by refreshing the remote pop config and, when the interval policy
 * allows, preloading the feed and asking ShowPopUseCase whether to show the pop. Both preload
 * callbacks build a Preload condition, with the error and zero counts on failure, or a null error
 * with the loaded ad and article counts on success, so the use case decides in both cases. When
 * the policy refuses, only a log line is written.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

public class PopReceiver extends BroadcastReceiver {
    public static final String TAG = Native.a("00002d7ae483f2cc74ce59bd75b7608f8cdd07d0");
    public static final String KEY_DATA_LAST_TIMESTAMP = Native.a("00002d7b5d0512cf8976188bcc105196da08fd5a");
    private final FeedHandler feedHandler;
    final PopIntervalPolicy intervalPolicy;
    private final ShowPopUseCase showPopUseCase;

    public PopReceiver(Context context, String unitId) {
        // Wires the default collaborators: a PreferenceStore scoped by the app id, the feed
        // handler and show-pop use case from the internal component, and an interval policy built
        // for the unit's PopConfig.
        this(context.getApplicationContext(), unitId,
                new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()),
                BuzzAdPopInternal.getComponent().feedHandler());
    }

    private PopReceiver(Context context, String unitId, DataStore dataStore, FeedHandler feedHandler) {
        this(feedHandler,
                new PopIntervalPolicy(dataStore,
                        PopRemoteConfig.getInstance(),
                        BuzzAdBenefitBase.getInstance()
                                .getConfig().getUnitConfig(unitId, PopConfig.class)),
                BuzzAdPopInternal.getComponent().showPopUseCase());
    }

    /**
     * Takes every collaborator directly, so each can be supplied from outside instead of looked
     * up.
     */
    PopReceiver(FeedHandler feedHandler,
                PopIntervalPolicy intervalPolicy,
                ShowPopUseCase showPopUseCase) {
        this.feedHandler = feedHandler;
        this.intervalPolicy = intervalPolicy;
        this.showPopUseCase = showPopUseCase;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Native.a("00002d68de0ba66641183e17866063b96cda652093734bc757806f443ba50f71673f261a1c239b7dba1edfc49a575aa7d9471ca3").equals(action)) {
            // Refreshing runs on every matching broadcast, whether or not a preload follows.
            PopRemoteConfig.getInstance().update();
            long currentTimestamp = System.currentTimeMillis();
            // The policy gets wall-clock milliseconds, so a change to the device clock changes its
            // answer.
            if (intervalPolicy.canPreload(currentTimestamp)) {
                final String msg = Native.a("00002d7c2a245b55a06e08c7d440f81ed26aa1ce713706e5d5afd2de2422ab576d136318");
                BuzzLog.d(TAG, msg);

                feedHandler.preload(new FeedHandler.FeedPreloadListener() {
                    @Override
                    public void onError(AdError error) {
                        // A failed preload still asks the use case, with the error and zero ads
                        // and articles, so the pop may still be shown without new content.
                        ShowPopUseCase.Condition.Preload preload =
                                new ShowPopUseCase.Condition.Preload(error, 0, 0);
                        if (showPopUseCase.canShowPop(preload)) {
                            showPopUseCase.showPop();
                        }

                        final String msg = Native.a("00002d796df1ce819de570fd0ba5740f6bcd26f0523d043e9541fc3ceab4a4d17a63ece0") + error;
                        BuzzLog.d(TAG, msg);
                    }

                    @Override
                    public void onPreloaded() {
                        ShowPopUseCase.Condition.Preload preload =
                                new ShowPopUseCase.Condition.Preload(null, feedHandler.getAdsSize(),
                                        feedHandler.getArticlesSize());
                        if (showPopUseCase.canShowPop(preload)) {
                            showPopUseCase.showPop();
                        }
                    }
                });
            }
            else {
                // The policy refused a preload here, so no preload starts and the pop is not shown
                // on this broadcast.
                final String msg = new StringBuilder()
                        .append(Native.a("00002d7db36af1f18d651c409e7f7bc1383b7656fd18c733e86a621276f3ce6c7ceb3a2b0dd0cea93566a7f961282e166617839b2739abca378914b73dab247c924386ede199710afc1a6375b2d91b080e2a1b87c2b983bb324a61013f39233c1ee76b1a"))
                        .toString();
                BuzzLog.d(TAG, msg);
            }
        }
    }
}
