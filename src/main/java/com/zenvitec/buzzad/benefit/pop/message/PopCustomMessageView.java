/*
 * Lets a subclass show a caller-supplied text message and icon. setMessage keeps the text so that
 * each countdown tick redraws it with the new seconds.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

public abstract class PopCustomMessageView extends PopMessageView {

    private String message;

    public PopCustomMessageView(Context context) {
        super(context);
    }

    // Abstract functions
    public abstract void updateView(String newMessage, int remainingSeconds);
    public abstract void updateIcon(String iconUrl);

    public void loadIcon(String iconUrl) {
        updateIcon(iconUrl);
    }

    public void setMessage(String message) {
        // Until this runs, countdown ticks pass a null message.
        this.message = message;
        updateView(message, getDurationInSeconds());
    }

    /**
     * Update countdown timer of the message
     */
    @Override
    public void updateView(int remainingSeconds) {
        updateView(message, remainingSeconds);
    }
}
