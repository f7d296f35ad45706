package com.zenvitec.buzzad.benefit.presentation.nativead;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

/**
 * Hears what happens to a native ad: its impression, clicks, the reward request and its result, and
 * the participation that a granted reward means.
 */
public interface NativeAdEventListener {
    void onImpressed(@NonNull NativeAd nativeAd);

    void onClicked(@NonNull NativeAd nativeAd);

    void onRewardRequested(@NonNull NativeAd nativeAd);

    void onRewarded(@NonNull NativeAd nativeAd, RewardResult rewardResult);

    void onParticipated(@NonNull NativeAd nativeAd);
}
