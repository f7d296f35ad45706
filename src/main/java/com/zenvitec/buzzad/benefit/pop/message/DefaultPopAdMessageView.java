/*
 * Shows an ad reward message with a title and a countdown line, filled by formatting string
 * resources with the reward and the seconds left.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.pop.R;

public class DefaultPopAdMessageView extends PopAdMessageView {
    private TextView titleView;
    private TextView descriptionView;

    public DefaultPopAdMessageView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout, so the child text views can be found
        // right after.
        LayoutInflater.from(context).inflate(R.layout.bz_view_ad_message, this);
        titleView = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    @Override
    public int getDurationInSeconds() {
        // With the shared default of 5, the parent countdown calls updateView with 5, 4, 3, 2, 1
        // and then 0, one second apart.
        return DEFAULT_DURATION_IN_SECOND;
    }

    @Override
    public String getMessage() {
        return titleView.getText().toString();
    }

    @Override
    public void updateView(int reward, int remainingSeconds) {
        titleView.setText(getContext().getString(R.string.bz_pop_message_view_title, reward));
        descriptionView.setText(getContext().getString(R.string.bz_pop_message_view_description, remainingSeconds));
    }
}
