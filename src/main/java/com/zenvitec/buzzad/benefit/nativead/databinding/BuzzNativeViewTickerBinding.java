/*
 * View binding for the ticker layout. Its LinearLayout root doubles as layoutTickerMessage, and it
 * needs one child, textTickerMessage. With only a single lookup, bind uses no labeled block like
 * the larger bindings and throws directly.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.goggles.Native;

public final class BuzzNativeViewTickerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout layoutTickerMessage;

    public final TextView textTickerMessage;

    private BuzzNativeViewTickerBinding(LinearLayout rootView, LinearLayout layoutTickerMessage,
            TextView textTickerMessage) {
        this.rootView = rootView;
        this.layoutTickerMessage = layoutTickerMessage;
        this.textTickerMessage = textTickerMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuzzNativeViewTickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuzzNativeViewTickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.buzz_native_view_ticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuzzNativeViewTickerBinding bind(@NonNull View rootView) {
        // No lookup is made here, because the root itself is this field. A root that is not a
        // LinearLayout throws ClassCastException before the text view is searched.
        LinearLayout layoutTickerMessage = (LinearLayout) rootView;
        TextView textTickerMessage = ViewBindings.findChildViewById(rootView, R.id.textTickerMessage);
        if (textTickerMessage == null) {
            // There is no id variable here, so the missing name comes straight from the
            // R.id.textTickerMessage constant and is prefixed with the string from Native.a.
            String missingId = rootView.getResources().getResourceName(R.id.textTickerMessage);
            throw new NullPointerException(Native.a( "00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87")
                    .concat(missingId));
        }

        return new BuzzNativeViewTickerBinding((LinearLayout) rootView, layoutTickerMessage,
                textTickerMessage);
    }
}
