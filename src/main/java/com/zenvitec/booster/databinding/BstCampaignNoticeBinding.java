/*
 * Binds the bst_campaign_notice layout to typed fields for its body layout and title text. The
 * root ConstraintLayout is also exposed as the campaignNotice field. inflate creates the layout
 * and passes its root to bind, which checks two children in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstCampaignNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind stores the root in both fields.
     */
    @NonNull
    public final ConstraintLayout campaignNotice;

    @NonNull
    public final LinearLayout noticeBodyLayout;

    @NonNull
    public final TextView noticeTitleTextView;

    private BstCampaignNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout campaignNotice, @NonNull LinearLayout noticeBodyLayout,
            @NonNull TextView noticeTitleTextView) {
        this.rootView = rootView;
        this.campaignNotice = campaignNotice;
        this.noticeBodyLayout = noticeBodyLayout;
        this.noticeTitleTextView = noticeTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstCampaignNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCampaignNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params, then attaches by hand so the returned
        // view is the layout root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bst_campaign_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BstCampaignNoticeBinding bind(@NonNull View rootView) {
        // The root view itself is the campaignNotice view.
        ConstraintLayout campaignNotice = (ConstraintLayout) rootView;

        // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException before any child is searched. The root is taken directly rather
        // than looked up because findChildViewById searches only the root's descendants.
        int id;
        // If noticeBodyLayout is missing, the break leaves id at R.id.noticeBodyLayout and
        // noticeTitleTextView is never looked up, so the message names the body layout.
        missingId: {
            id = R.id.noticeBodyLayout;
            LinearLayout noticeBodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeBodyLayout == null) {
                break missingId;
            }

            id = R.id.noticeTitleTextView;
            TextView noticeTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (noticeTitleTextView == null) {
                break missingId;
            }

            return new BstCampaignNoticeBinding((ConstraintLayout) rootView, campaignNotice,
                    noticeBodyLayout, noticeTitleTextView);
        }
        // Reached only through a break, so id is the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
    }
}
