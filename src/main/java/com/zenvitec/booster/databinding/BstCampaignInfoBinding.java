/*
 * Holds typed references to the views of the bst_campaign_info layout so callers can reach them
 * without repeated id lookups. Either inflate overload creates the layout and hands its root to
 * bind, which looks up six required child views in a fixed order and builds the binding. bind can
 * also be called on a root that was inflated elsewhere. A missing child stops construction with a
 * NullPointerException naming that view's id, so a returned binding has every field set.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstCampaignInfoBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the given view to ConstraintLayout, so a
     * root of any other type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstTitleTextView;

    @NonNull
    public final FrameLayout guideLayout;

    @NonNull
    public final TextView guideMessageTextView;

    @NonNull
    public final TextView secondTitleTextView;

    @NonNull
    public final LinearLayout tooltipCoverLayout;

    @NonNull
    public final TextView tooltipCoverTextView;

    /**
     * Private, so instances come only from bind, after each child has been checked to be non-null.
     */
    private BstCampaignInfoBinding(
            @NonNull ConstraintLayout rootView, @NonNull TextView firstTitleTextView,
            @NonNull FrameLayout guideLayout, @NonNull TextView guideMessageTextView,
            @NonNull TextView secondTitleTextView, @NonNull LinearLayout tooltipCoverLayout,
            @NonNull TextView tooltipCoverTextView) {
        this.rootView = rootView;
        this.firstTitleTextView = firstTitleTextView;
        this.guideLayout = guideLayout;
        this.guideMessageTextView = guideMessageTextView;
        this.secondTitleTextView = secondTitleTextView;
        this.tooltipCoverLayout = tooltipCoverLayout;
        this.tooltipCoverTextView = tooltipCoverTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstCampaignInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCampaignInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching is done by
        // hand below so that inflate returns the layout root rather than the parent, which is what
        // bind needs. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.bst_campaign_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BstCampaignInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break skips the return and falls through to the throw, with id still holding the
        // failed lookup. For example, if firstTitleTextView is found but guideLayout is not, the
        // exception names guideLayout and the later four views are never searched.
        missingId: {
            id = R.id.firstTitleTextView;
            TextView firstTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTitleTextView == null) {
                break missingId;
            }

            id = R.id.guideLayout;
            FrameLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideLayout == null) {
                break missingId;
            }

            id = R.id.guideMessageTextView;
            TextView guideMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (guideMessageTextView == null) {
                break missingId;
            }

            id = R.id.secondTitleTextView;
            TextView secondTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTitleTextView == null) {
                break missingId;
            }

            id = R.id.tooltipCoverLayout;
            LinearLayout tooltipCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (tooltipCoverLayout == null) {
                break missingId;
            }

            id = R.id.tooltipCoverTextView;
            TextView tooltipCoverTextView = ViewBindings.findChildViewById(rootView, id);
            if (tooltipCoverTextView == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded.
            return new BstCampaignInfoBinding((ConstraintLayout) rootView, firstTitleTextView,
                    guideLayout, guideMessageTextView, secondTitleTextView, tooltipCoverLayout,
                    tooltipCoverTextView);
        }
        // Turns the numeric id into its full resource name so the exception message shows which
        // view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
    }
}
