/*
 * Shows a message with no reward amount. The title is a fixed string resource, and only the
 * description changes with the remaining seconds.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;

public class DefaultPopAnonymousMessageView extends PopAnonymousMessageView {
    private TextView titleView;
    private TextView descriptionView;

    public DefaultPopAnonymousMessageView(Context context) {
        super(context);
        // The layout must be attached to this FrameLayout before the findViewById calls below,
        // because those calls search its children.
        LayoutInflater.from(context).inflate(R.layout.bz_view_anonymous_message, this);
        titleView = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    @Override
    public int getDurationInSeconds() {
        return DEFAULT_DURATION_IN_SECOND;
    }

    @Override
    public String getMessage() {
        // Returns the title view's current text, so before the first updateView it is whatever the
        // inflated layout holds.
        return titleView.getText().toString();
    }

    @Override
    public void updateView(int remainingSeconds) {
        titleView.setText(getContext().getString(R.string.bz_pop_anonymous_message_view_title));
        descriptionView.setText(getContext().getString(R.string.bz_pop_message_view_description, remainingSeconds));
    }
}
