/*
 * Binds the bst_fragment_gifticon_list layout to typed fields for an ErrorView, a gifticon
 * RecyclerView and a ProgressBar under a ConstraintLayout root. inflate creates the layout and
 * passes its root to bind. bind finds the three children in order and either returns the binding
 * or throws a NullPointerException naming the first view it could not find.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.ErrorView;
import com.goggles.Native;

public final class BstFragmentGifticonListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The id must resolve to an ErrorView; another type makes the assignment in bind throw
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final RecyclerView gifticonRecyclerView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private; only bind constructs instances, once every child is non-null.
     */
    private BstFragmentGifticonListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ErrorView errorView, @NonNull RecyclerView gifticonRecyclerView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.gifticonRecyclerView = gifticonRecyclerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstFragmentGifticonListBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstFragmentGifticonListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params, then attaches by hand so bind gets the
        // layout root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bst_fragment_gifticon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BstFragmentGifticonListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // errorView is checked first, so if it is missing the throw names errorView even when the
        // recycler view and progress bar are also absent.
        missingId: {
            id = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.gifticonRecyclerView;
            RecyclerView gifticonRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (gifticonRecyclerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new BstFragmentGifticonListBinding((ConstraintLayout) rootView, errorView,
                    gifticonRecyclerView, progressBar);
        }
        // Converts the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
    }
}
