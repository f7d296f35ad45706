/*
 * Wraps the benefit_notiplus_view_settings_dialog_register_step_2_checkbox layout. Its root is
 * itself the AppCompatCheckBox and there are no child views to bind, so the binding holds only
 * that root. inflate hands the detached view to bind, which casts it after a null check.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.notification.R;
import com.goggles.Native;

public final class BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding implements ViewBinding {
    @NonNull
    private final AppCompatCheckBox rootView;

    private BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding(
            @NonNull AppCompatCheckBox rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatCheckBox getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding bind(
            @NonNull View rootView) {
        // A null root throws with the Native.a string as its message. A non-null root of another
        // type fails the cast below with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException(Native.a("000029171c39d72225cb5edb2b64d357d4cc3519"));
        }

        return new BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding((AppCompatCheckBox) rootView);
    }
}
