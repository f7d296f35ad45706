/*
 * Binds the bz_view_ticker layout to a binding that exposes the message TextView. The layout's
 * LinearLayout root also serves as the message container. Inflation leads into bind, which needs
 * only one child lookup.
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

import com.zenvitec.buzzad.benefit.nativead.R;
import com.goggles.Native;

public final class BzViewTickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind sets both from one cast.
     */
    @NonNull
    public final LinearLayout layoutTickerMessage;

    @NonNull
    public final TextView textTickerMessage;

    private BzViewTickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTickerMessage, @NonNull TextView textTickerMessage) {
        this.rootView = rootView;
        this.layoutTickerMessage = layoutTickerMessage;
        this.textTickerMessage = textTickerMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BzViewTickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewTickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here, and attaching is done by hand below. That step
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bz_view_ticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzViewTickerBinding bind(@NonNull View rootView) {
        // The root layout itself is the ticker message layout.
        LinearLayout layoutTickerMessage = (LinearLayout) rootView;

        // The cast just above runs before this block, so a root that isn't a LinearLayout fails
        // with ClassCastException before any lookup.
        int id;
        missingId: {
            id = R.id.textTickerMessage;
            TextView textTickerMessage = (TextView) rootView.findViewById(id);
            if (textTickerMessage == null) {
                break missingId;
            }

            return new BzViewTickerBinding((LinearLayout) rootView, layoutTickerMessage,
                    textTickerMessage);
        }
        // Reached only when textTickerMessage is absent. The message appends that id's resource
        // name to the Native.a string.
        throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(rootView.getResources().getResourceName(id)));
    }
}
