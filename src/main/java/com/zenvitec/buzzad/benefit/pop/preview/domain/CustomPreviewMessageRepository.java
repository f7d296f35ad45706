/*
 * Declares what the custom preview message's show decision needs: reading and storing its config,
 * reading its message, icon and landing URL, and the daily and total impression and click counters
 * with the times that reset them. canShowCustomPreviewMessage and isValidPeriodAndTime take the
 * moment to test, in milliseconds, as an argument instead of reading a clock.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain;

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig;

/**
 * The custom preview message: its config from the server, kept on the device, and the counters and
 * times that cap how often it shows.
 */
public interface CustomPreviewMessageRepository {
    /**
     * Unlike the data source's listener, this one has no failure callback, so a caller hears only
     * of success.
     */
    interface OnFetchedListener {
        /** The config, or null when the server has none for the unit. */
        void onSuccess(CustomPreviewMessageConfig customPreviewMessageConfig);
    }

    boolean canShowCustomPreviewMessage(long timestampInMillis);

    void fetchConfig(String unitId, OnFetchedListener listener);

    CustomPreviewMessageConfig getCustomPreviewMessageConfig();

    String getIconUrl();

    String getLandingUrl();

    String getMessage();

    void increaseClickCount();

    void increaseDailyClickCount();

    void increaseDailyImpressionCount();

    void increaseImpressionCount();

    void increaseTotalClickCount();

    void increaseTotalImpressionCount();

    boolean isValidPeriodAndTime(long timestampInMillis, CustomPreviewMessageConfig customPreviewMessageConfig);

    CustomPreviewMessageConfig loadConfig();

    long loadDailyClickCount();

    long loadDailyImpressionCount();

    long loadLastFrequencyCappingUpdatedTime();

    long loadLastShownTime();

    long loadLastUpdatedTime();

    long loadTotalClickCount();

    long loadTotalImpressionCount();

    void resetDailyClickCount();

    void resetDailyFrequencyCappingCount();

    void resetDailyImpressionCount();

    void resetFrequencyCappingCount();

    void resetFrequencyCappingCountIfNeeded();

    void resetLastFrequencyCappingUpdatedTime();

    void resetTotalClickCount();

    void resetTotalImpressionCount();

    void saveConfig(CustomPreviewMessageConfig customPreviewMessageConfig);

    void saveLastShownTime(long lastShownTime);

    void saveLastUpdatedTime(long lastUpdatedTime);

    boolean shouldUpdate();

    void updateLastFrequencyCappingUpdatedTime();
}
