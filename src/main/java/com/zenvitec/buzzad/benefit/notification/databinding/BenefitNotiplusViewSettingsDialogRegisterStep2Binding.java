/*
 * Binds the benefit_notiplus_view_settings_dialog_register_step_2 layout to public final fields.
 * Its FrameLayout root holds a checkbox, a LinearLayout, a description TextView, and positive and
 * negative TextViews. The inflate overloads pass the detached view to bind. bind checks the five
 * children in order and throws on the first one missing, so a returned binding always has every
 * field set.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.notification.R;
import com.goggles.Native;

public final class BenefitNotiplusViewSettingsDialogRegisterStep2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind casts the view with this id to AppCompatCheckBox, so a view that is only a plain
     * CheckBox fails the cast.
     */
    @NonNull
    public final AppCompatCheckBox checkboxNotiPlusAll;

    @NonNull
    public final LinearLayout layoutNotiPlusCheckbox;

    @NonNull
    public final TextView negativeButton;

    @NonNull
    public final TextView positiveButton;

    @NonNull
    public final TextView textViewDescription;

    /**
     * Private, and reached only from bind after every argument has passed its null check.
     */
    private BenefitNotiplusViewSettingsDialogRegisterStep2Binding(@NonNull FrameLayout rootView,
            @NonNull AppCompatCheckBox checkboxNotiPlusAll,
            @NonNull LinearLayout layoutNotiPlusCheckbox, @NonNull TextView negativeButton,
            @NonNull TextView positiveButton, @NonNull TextView textViewDescription) {
        this.rootView = rootView;
        this.checkboxNotiPlusAll = checkboxNotiPlusAll;
        this.layoutNotiPlusCheckbox = layoutNotiPlusCheckbox;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.textViewDescription = textViewDescription;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut for an unattached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a given parent only supplies layout
        // params. Attaching is left to the step below, which throws on a null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its id.
        int id;
        // The order here decides which id is reported. checkboxNotiPlusAll is checked first and
        // textViewDescription last, so a layout missing both reports the checkbox.
        missingId: {
            id = R.id.checkboxNotiPlusAll;
            AppCompatCheckBox checkboxNotiPlusAll = (AppCompatCheckBox) rootView.findViewById(id);
            if (checkboxNotiPlusAll == null) {
                break missingId;
            }

            id = R.id.layoutNotiPlusCheckbox;
            LinearLayout layoutNotiPlusCheckbox = (LinearLayout) rootView.findViewById(id);
            if (layoutNotiPlusCheckbox == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            TextView negativeButton = (TextView) rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            TextView positiveButton = (TextView) rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = (TextView) rootView.findViewById(id);
            if (textViewDescription == null) {
                break missingId;
            }

            return new BenefitNotiplusViewSettingsDialogRegisterStep2Binding((FrameLayout) rootView,
                    checkboxNotiPlusAll, layoutNotiPlusCheckbox, negativeButton, positiveButton,
                    textViewDescription);
        }
        // Reached only by a break. id still names the view that was not found, and its resource
        // name is appended to the Native.a string.
        throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(rootView.getResources().getResourceName(id)));
    }
}
