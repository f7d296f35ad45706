/*
 * Default view for a custom preview message. The title holds the message, the description holds
 * the countdown, and the logo is shown only when an icon address is given. The duration is the
 * fixed default.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.databinding.BzViewCustomPreviewMessageBinding;
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader;

/**
 * Default view of the server's custom preview message: its text, its icon when it has one, and the
 * countdown.
 */
public class DefaultPopCustomMessageView extends PopCustomMessageView {
    private final BzViewCustomPreviewMessageBinding binding;

    public DefaultPopCustomMessageView(Context context) {
        super(context);
        // With this view as parent and attach true, the layout's views become children of this
        // view itself.
        binding = BzViewCustomPreviewMessageBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public int getDurationInSeconds() {
        return DEFAULT_DURATION_IN_SECOND;
    }

    @Override
    public String getMessage() {
        // The message is read back from the title, so it is whatever updateView last set there, or
        // the layout's own text before the first call.
        return binding.textTitle.getText().toString();
    }

    @Override
    public void updateView(String newMessage, int remainingSeconds) {
        binding.textTitle.setText(newMessage);
        // The remaining seconds go into the format string resource, so 5 shows that resource's
        // text with 5 in it.
        binding.textDescription.setText(getContext().getString(R.string.bz_pop_message_view_description, remainingSeconds));
    }

    @Override
    public void updateIcon(String iconUrl) {
        // isEmpty is true for both null and "". Hiding the image in that case keeps an earlier
        // icon from staying on screen.
        if (TextUtils.isEmpty(iconUrl)) {
            binding.logoImage.setVisibility(View.GONE);
        } else {
            binding.logoImage.setVisibility(View.VISIBLE);
            new BuzzImageLoader(getContext()).displayImage(iconUrl, binding.logoImage);
        }
    }
}
