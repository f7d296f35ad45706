package com.zenvitec.lib.covi.internal.domain.model;

/**
 * Controls one player view: playback, visibility, and the end of the ad.
 */
public interface VideoController {
    boolean isPlaying();

    boolean isVisible();

    void play();

    void pause();

    /**
     * Marks the ad as played to its end, so that it no longer starts by itself.
     */
    void setPlayEnded();

    void onVisibilityChanged(boolean visible);
}
