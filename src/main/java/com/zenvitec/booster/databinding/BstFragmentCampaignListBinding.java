/*
 * Binds the bst_fragment_campaign_list layout to typed fields for a campaign RecyclerView, an
 * ErrorView and a ProgressBar under a ConstraintLayout root. inflate creates the layout and passes
 * its root to bind, which finds the three children in order. On success bind returns a binding
 * with every field set. Otherwise it throws a NullPointerException naming the first absent view.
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

public final class BstFragmentCampaignListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView campaignRecyclerView;

    /**
     * If the view with this id is not an ErrorView, the typed assignment in bind throws
     * ClassCastException instead of reaching the missing-view path.
     */
    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private; reached only from bind after all three lookups succeed.
     */
    private BstFragmentCampaignListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView campaignRecyclerView, @NonNull ErrorView errorView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.campaignRecyclerView = campaignRecyclerView;
        this.errorView = errorView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstFragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation without a parent or attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstFragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params, then attaches by hand so bind receives the
        // layout root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bst_fragment_campaign_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BstFragmentCampaignListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // If campaignRecyclerView is found but errorView is missing, the break keeps id at
        // R.id.errorView and progressBar is never searched.
        missingId: {
            id = R.id.campaignRecyclerView;
            RecyclerView campaignRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (campaignRecyclerView == null) {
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

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new BstFragmentCampaignListBinding((ConstraintLayout) rootView,
                    campaignRecyclerView, errorView, progressBar);
        }
        // Reached only through a break, so id is the first missing child. Its resource name is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
    }
}
