/*
 * Binds the bst_campaign_result_view layout to typed fields for its body text, image, label and
 * name text views, an ErrorView, a CampaignNoticeView and a ProgressBar. inflate creates the
 * layout and passes its root to bind. bind looks up all seven children in a fixed order and either
 * returns a complete binding or throws a NullPointerException naming the first missing one. The
 * fields are final and set once in the private constructor, so a binding always refers to the view
 * tree it was built from.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView;
import com.zenvitec.booster.internal.library.ui.ErrorView;
import com.goggles.Native;

public final class BstCampaignResultViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final ImageView campaignImageView;

    @NonNull
    public final TextView campaignLabel;

    @NonNull
    public final TextView campaignName;

    /**
     * The lookup is generic, so if the view with this id has another type, the assignment in bind
     * throws ClassCastException instead of taking the missing-view path.
     */
    @NonNull
    public final ErrorView errorView;

    /**
     * Same rule as errorView: the id must resolve to a CampaignNoticeView or the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final CampaignNoticeView noticeView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private; only bind creates instances, after all seven views were found.
     */
    private BstCampaignResultViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bodyText, @NonNull ImageView campaignImageView,
            @NonNull TextView campaignLabel, @NonNull TextView campaignName,
            @NonNull ErrorView errorView, @NonNull CampaignNoticeView noticeView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.campaignImageView = campaignImageView;
        this.campaignLabel = campaignLabel;
        this.campaignName = campaignName;
        this.errorView = errorView;
        this.noticeView = noticeView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstCampaignResultViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCampaignResultViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params, then attaches by hand so the layout root, not
        // the parent, goes to bind. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bst_campaign_result_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BstCampaignResultViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The lookup order decides which id is reported. If bodyText through errorView are present
        // but noticeView is missing, the throw names noticeView and progressBar is never searched.
        missingId: {
            id = R.id.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.campaignImageView;
            ImageView campaignImageView = ViewBindings.findChildViewById(rootView, id);
            if (campaignImageView == null) {
                break missingId;
            }

            id = R.id.campaignLabel;
            TextView campaignLabel = ViewBindings.findChildViewById(rootView, id);
            if (campaignLabel == null) {
                break missingId;
            }

            id = R.id.campaignName;
            TextView campaignName = ViewBindings.findChildViewById(rootView, id);
            if (campaignName == null) {
                break missingId;
            }

            id = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.noticeView;
            CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new BstCampaignResultViewBinding((ConstraintLayout) rootView, bodyText,
                    campaignImageView, campaignLabel, campaignName, errorView, noticeView,
                    progressBar);
        }
        // The full resource name of the failed id is appended to the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
    }
}
