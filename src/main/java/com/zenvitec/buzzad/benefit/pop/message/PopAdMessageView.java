package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

/**
 * Message view of an ad preview: shows the reward the user can still earn, with the countdown.
 */
public abstract class PopAdMessageView extends PopMessageView {
    private int reward;

    public PopAdMessageView(Context context) {
        super(context);
    }

    public abstract void updateView(int reward, int remainingSeconds);

    public int getReward() {
        return reward;
    }

    /**
     * The reward is shown with the full duration before any countdown starts.
     */
    public void setReward(int reward) {
        this.reward = reward;
        updateView(reward, getDurationInSeconds());
    }

    @Override
    public void updateView(int remainingSeconds) {
        updateView(reward, remainingSeconds);
    }
}
