/*
 * Binds the bst_fragment_banner layout, with a FrameLayout root, to typed fields for a card and
 * text showing a banner index, a banner RecyclerView, an ErrorView and a ProgressBar. inflate
 * creates the layout and passes its root to bind. bind looks up the five children in a fixed order
 * and either builds the binding or throws a NullPointerException with the resource name of the
 * first missing view. Fields are final and set only by the private constructor.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.ErrorView;
import com.goggles.Native;

public final class BstFragmentBannerBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the given view to FrameLayout, so any
     * other root type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView bannerIndexCardView;

    @NonNull
    public final TextView bannerIndexTextView;

    @NonNull
    public final RecyclerView bannerRecyclerView;

    /**
     * The generic lookup means a view with this id but of another type fails with
     * ClassCastException in bind, not with the missing-view exception.
     */
    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private; instances exist only after bind has found every child.
     */
    private BstFragmentBannerBinding(@NonNull FrameLayout rootView,
            @NonNull CardView bannerIndexCardView, @NonNull TextView bannerIndexTextView,
            @NonNull RecyclerView bannerRecyclerView, @NonNull ErrorView errorView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.bannerIndexCardView = bannerIndexCardView;
        this.bannerIndexTextView = bannerIndexTextView;
        this.bannerRecyclerView = bannerRecyclerView;
        this.errorView = errorView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstFragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstFragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params, then attaches by hand so the returned root is
        // the layout itself. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bst_fragment_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BstFragmentBannerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Order matters for the report. If the index card and text are found but
        // bannerRecyclerView is missing, id holds R.id.bannerRecyclerView at the break, and
        // errorView and progressBar are never searched.
        missingId: {
            id = R.id.bannerIndexCardView;
            CardView bannerIndexCardView = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndexCardView == null) {
                break missingId;
            }

            id = R.id.bannerIndexTextView;
            TextView bannerIndexTextView = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndexTextView == null) {
                break missingId;
            }

            id = R.id.bannerRecyclerView;
            RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerRecyclerView == null) {
                break missingId;
            }

            id = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new BstFragmentBannerBinding((FrameLayout) rootView, bannerIndexCardView,
                    bannerIndexTextView, bannerRecyclerView, errorView, progressBar);
        }
        // Resolves the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
    }
}
