/*
 * Binds the bst_error_view layout, whose root is a LinearLayout, to typed fields for an error
 * image and an error message text. inflate creates the layout and passes its root to bind, which
 * finds both children in order and throws a NullPointerException naming the first one missing.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstErrorViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView errorImageView;

    @NonNull
    public final TextView errorMessageTextView;

    /**
     * Private; bind calls it only after both children are found.
     */
    private BstErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImageView,
            @NonNull TextView errorMessageTextView) {
        this.rootView = rootView;
        this.errorImageView = errorImageView;
        this.errorMessageTextView = errorMessageTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstErrorViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params, then attaches by hand so bind gets the layout
        // root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bst_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BstErrorViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // If errorImageView is missing, the break leaves id at its id and errorMessageTextView is
        // never searched.
        missingId: {
            id = R.id.errorImageView;
            ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
            if (errorImageView == null) {
                break missingId;
            }

            id = R.id.errorMessageTextView;
            TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorMessageTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new BstErrorViewBinding((LinearLayout) rootView, errorImageView,
                    errorMessageTextView);
        }
        // Reached only through a break. The resource name of the failed id is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
    }
}
