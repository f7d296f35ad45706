/*
 * Binds the bzv_view_native_to_feed_overlay layout to public final fields. Its ConstraintLayout
 * root holds seven required children: three TextViews, two FrameLayouts, a RewardIconView and a
 * plain View. Both inflate overloads inflate the layout detached and pass it to bind. bind finds
 * each child by id in a fixed order and constructs the binding only when all seven are present.
 * The fields are set once in the constructor and never reassigned, so a binding stays tied to the
 * view tree it was built from.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.theme.RewardIconView;
import com.goggles.Native;

public final class BzvViewNativeToFeedOverlayBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so any other root type
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView nativeToFeedOverlayAssistiveText;

    @NonNull
    public final TextView nativeToFeedOverlayEmphasizedText;

    @NonNull
    public final FrameLayout nativeToFeedOverlayNotificationBadge;

    @NonNull
    public final TextView nativeToFeedOverlayNotificationBadgeText;

    /**
     * Typed as RewardIconView, so the view with this id must be that class or a subclass, or the
     * cast in bind fails.
     */
    @NonNull
    public final RewardIconView nativeToFeedOverlayPopIconImage;

    @NonNull
    public final FrameLayout nativeToFeedOverlayPopIconLayout;

    /**
     * Kept as a plain View. bind makes no cast for it, so a view of any type with this id is
     * accepted.
     */
    @NonNull
    public final View nativeToFeedOverlayRippleView;

    private BzvViewNativeToFeedOverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView nativeToFeedOverlayAssistiveText,
            @NonNull TextView nativeToFeedOverlayEmphasizedText,
            @NonNull FrameLayout nativeToFeedOverlayNotificationBadge,
            @NonNull TextView nativeToFeedOverlayNotificationBadgeText,
            @NonNull RewardIconView nativeToFeedOverlayPopIconImage,
            @NonNull FrameLayout nativeToFeedOverlayPopIconLayout,
            @NonNull View nativeToFeedOverlayRippleView) {
        this.rootView = rootView;
        this.nativeToFeedOverlayAssistiveText = nativeToFeedOverlayAssistiveText;
        this.nativeToFeedOverlayEmphasizedText = nativeToFeedOverlayEmphasizedText;
        this.nativeToFeedOverlayNotificationBadge = nativeToFeedOverlayNotificationBadge;
        this.nativeToFeedOverlayNotificationBadgeText = nativeToFeedOverlayNotificationBadgeText;
        this.nativeToFeedOverlayPopIconImage = nativeToFeedOverlayPopIconImage;
        this.nativeToFeedOverlayPopIconLayout = nativeToFeedOverlayPopIconLayout;
        this.nativeToFeedOverlayRippleView = nativeToFeedOverlayRippleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BzvViewNativeToFeedOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left unattached for
        // the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzvViewNativeToFeedOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the view is added only through the explicit addView below.
        // Calling with attachToParent true and a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.bzv_view_native_to_feed_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzvViewNativeToFeedOverlayBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its id.
        int id;
        // Each step stores its id before searching, so on a break id holds exactly the id that was
        // not found. For example, if both the badge and the ripple view are missing, only the
        // badge is reported, because it is checked third and the ripple view seventh.
        missingId: {
            id = R.id.nativeToFeedOverlayAssistiveText;
            TextView nativeToFeedOverlayAssistiveText = (TextView) rootView.findViewById(id);
            if (nativeToFeedOverlayAssistiveText == null) {
                break missingId;
            }

            id = R.id.nativeToFeedOverlayEmphasizedText;
            TextView nativeToFeedOverlayEmphasizedText = (TextView) rootView.findViewById(id);
            if (nativeToFeedOverlayEmphasizedText == null) {
                break missingId;
            }

            id = R.id.nativeToFeedOverlayNotificationBadge;
            FrameLayout nativeToFeedOverlayNotificationBadge = (FrameLayout) rootView.findViewById(id);
            if (nativeToFeedOverlayNotificationBadge == null) {
                break missingId;
            }

            id = R.id.nativeToFeedOverlayNotificationBadgeText;
            TextView nativeToFeedOverlayNotificationBadgeText = (TextView) rootView.findViewById(id);
            if (nativeToFeedOverlayNotificationBadgeText == null) {
                break missingId;
            }

            id = R.id.nativeToFeedOverlayPopIconImage;
            RewardIconView nativeToFeedOverlayPopIconImage = (RewardIconView) rootView.findViewById(id);
            if (nativeToFeedOverlayPopIconImage == null) {
                break missingId;
            }

            id = R.id.nativeToFeedOverlayPopIconLayout;
            FrameLayout nativeToFeedOverlayPopIconLayout = (FrameLayout) rootView.findViewById(id);
            if (nativeToFeedOverlayPopIconLayout == null) {
                break missingId;
            }

            id = R.id.nativeToFeedOverlayRippleView;
            View nativeToFeedOverlayRippleView = rootView.findViewById(id);
            if (nativeToFeedOverlayRippleView == null) {
                break missingId;
            }

            // Every local here was checked non-null above, which is what backs the @NonNull
            // annotations on the fields.
            return new BzvViewNativeToFeedOverlayBinding((ConstraintLayout) rootView,
                    nativeToFeedOverlayAssistiveText, nativeToFeedOverlayEmphasizedText,
                    nativeToFeedOverlayNotificationBadge, nativeToFeedOverlayNotificationBadgeText,
                    nativeToFeedOverlayPopIconImage, nativeToFeedOverlayPopIconLayout,
                    nativeToFeedOverlayRippleView);
        }
        // The exception text is the Native.a string joined with the resource name of the missing
        // id, which is looked up through the root's Resources.
        throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(rootView.getResources().getResourceName(id)));
    }
}
