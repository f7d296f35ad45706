/*
 * Binds the benefit_notiplus_view_settings_dialog layout to typed public fields. The layout has a
 * FrameLayout root with twelve required children of ImageView, TextView, ConstraintLayout and
 * LinearLayout types. inflate builds the view tree detached, adds it to a parent if asked, and
 * hands it to bind. bind resolves every child by id and either returns a fully populated binding
 * or throws, naming the first missing id. Once built, the binding holds no state beyond these
 * fixed references.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.notification.R;
import com.goggles.Native;

public final class BenefitNotiplusViewSettingsDialogBinding implements ViewBinding {
    /**
     * bind casts the passed view to FrameLayout, so a root of another type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewLogo;

    /**
     * Typed as TextView, so the view with this id only needs to be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView negativeButton;

    @NonNull
    public final ImageView notificationIcon;

    /**
     * bind casts the view with this id to ConstraintLayout, so a different layout type under the
     * same id makes the cast throw.
     */
    @NonNull
    public final ConstraintLayout notificationLayout;

    @NonNull
    public final TextView notificationMessage;

    @NonNull
    public final LinearLayout notificationTextLayout;

    @NonNull
    public final TextView notificationTitle;

    @NonNull
    public final TextView positiveButton;

    @NonNull
    public final ImageView rewardIcon;

    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView timeText;

    /**
     * Takes the root and all twelve children, each already checked non-null by bind. The
     * constructor is private, so bind is the only way to build an instance.
     */
    private BenefitNotiplusViewSettingsDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageViewLogo, @NonNull TextView negativeButton,
            @NonNull ImageView notificationIcon,
            @NonNull ConstraintLayout notificationLayout,
            @NonNull TextView notificationMessage,
            @NonNull LinearLayout notificationTextLayout,
            @NonNull TextView notificationTitle, @NonNull TextView positiveButton,
            @NonNull ImageView rewardIcon, @NonNull TextView textViewMessage,
            @NonNull TextView textViewTitle, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.imageViewLogo = imageViewLogo;
        this.negativeButton = negativeButton;
        this.notificationIcon = notificationIcon;
        this.notificationLayout = notificationLayout;
        this.notificationMessage = notificationMessage;
        this.notificationTextLayout = notificationTextLayout;
        this.notificationTitle = notificationTitle;
        this.positiveButton = positiveButton;
        this.rewardIcon = rewardIcon;
        this.textViewMessage = textViewMessage;
        this.textViewTitle = textViewTitle;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. The result is unattached, and its
        // root carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching happens below only when requested, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its id.
        int id;
        // Lookups run in field order, which is alphabetical by id name, and each step sets id
        // first. For example, if imageViewLogo is present but negativeButton is missing, the block
        // breaks after the second lookup and reports negativeButton.
        missingId: {
            id = R.id.imageViewLogo;
            ImageView imageViewLogo = (ImageView) rootView.findViewById(id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            TextView negativeButton = (TextView) rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.notificationIcon;
            ImageView notificationIcon = (ImageView) rootView.findViewById(id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.notificationLayout;
            ConstraintLayout notificationLayout = (ConstraintLayout) rootView.findViewById(id);
            if (notificationLayout == null) {
                break missingId;
            }

            id = R.id.notificationMessage;
            TextView notificationMessage = (TextView) rootView.findViewById(id);
            if (notificationMessage == null) {
                break missingId;
            }

            id = R.id.notificationTextLayout;
            LinearLayout notificationTextLayout = (LinearLayout) rootView.findViewById(id);
            if (notificationTextLayout == null) {
                break missingId;
            }

            id = R.id.notificationTitle;
            TextView notificationTitle = (TextView) rootView.findViewById(id);
            if (notificationTitle == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            TextView positiveButton = (TextView) rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.rewardIcon;
            ImageView rewardIcon = (ImageView) rootView.findViewById(id);
            if (rewardIcon == null) {
                break missingId;
            }

            id = R.id.textViewMessage;
            TextView textViewMessage = (TextView) rootView.findViewById(id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = (TextView) rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            // This is the last check. Passing it means all twelve lookups succeeded, so the block
            // returns instead of reaching the throw.
            id = R.id.timeText;
            TextView timeText = (TextView) rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            return new BenefitNotiplusViewSettingsDialogBinding((FrameLayout) rootView,
                    imageViewLogo, negativeButton, notificationIcon, notificationLayout,
                    notificationMessage, notificationTextLayout, notificationTitle, positiveButton,
                    rewardIcon, textViewMessage, textViewTitle, timeText);
        }
        // The missing id's resource name is appended to the Native.a string to form the exception
        // message.
        throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(rootView.getResources().getResourceName(id)));
    }
}
