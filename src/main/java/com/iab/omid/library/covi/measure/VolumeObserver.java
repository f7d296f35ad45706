package com.iab.omid.library.covi.measure;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.goggles.Native;

/**
 * Watches every system setting and reports the music stream volume ratio only when it differs from
 * the last value sent.
 */
public final class VolumeObserver extends ContentObserver {

    private float lastVolume;

    private final AudioManager audioManager;
    private final Context context;
    private final RatioCalculator ratioCalculator;
    private final VolumeListener listener;

    /**
     * Create ContentObserver listening to System's setting changes with volume ratio recalculation
     *
     * @param handler         to handle content changes
     * @param context         to get Content Resolver
     * @param ratioCalculator to turn stream volumes into a ratio
     * @param listener        that receives volume ratio changes
     */
    public VolumeObserver(Handler handler, Context context, RatioCalculator ratioCalculator, VolumeListener listener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Native.a("0000673f582824fb4abbe7a1e10858187f7b7b25"));
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    private float readVolumeRatio() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return ratioCalculator.ratio(currentVolume, maxVolume);
    }

    private boolean isChanged(float currentVolume) {
        // Exact float comparison holds because equal stream levels always give the same quotient
        // from the calculator.
        return currentVolume != lastVolume;
    }

    private void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    /**
     * Call to register this ContentObserver
     */
    public void register() {
        // Reads and reports the ratio before registering, so the listener gets a starting value
        // even if no setting ever changes.
        lastVolume = readVolumeRatio();
        notifyListener();
        // Passing true also delivers changes to URIs beneath the system settings table.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    /**
     * Call to unregister this ContentObserver
     */
    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * Will be called if any change occurs in system settings
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Any setting change lands here, not only volume, so the ratio is reread and the listener
        // is called only on a real difference.
        float currentVolume = readVolumeRatio();
        if (isChanged(currentVolume)) {
            lastVolume = currentVolume;
            notifyListener();
        }
    }
}
