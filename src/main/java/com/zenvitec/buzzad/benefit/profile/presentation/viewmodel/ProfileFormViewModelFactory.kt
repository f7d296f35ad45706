/*
 * Builds the profile form view model from dependencies supplied by one ProfileModule, so a
 * ViewModelProvider can create it.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.profile.di.ProfileModule
import com.goggles.Native

class ProfileFormViewModelFactory(context: Context, unitId: String) : ViewModelProvider.Factory {
    /**
     * The module gets the application context rather than the caller's context, and it is created
     * once for each factory.
     */
    private val profileModule: ProfileModule = ProfileModule(context.applicationContext, unitId)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that ProfileFormViewModel can be assigned to is served here. Other
        // classes reach the throw below, which appends the class to the message.
        if (modelClass.isAssignableFrom(ProfileFormViewModel::class.java)) {
            return ProfileFormViewModel(
                profileModule.provideSubmitProfileInformationUsecase(),
                profileModule.provideSetProfileViewClosedUsecase(),
                profileModule.provideMinBirthYear(),
                profileModule.provideMaxBirthYear(),
                profileModule.provideProfileEventTracker()
            ) as T
        } else {
            throw IllegalArgumentException(Native.a("00004e254de112be47096b5abb0f63d43a80b0d0484019b25d8d8db4afa824f969ce91de") + modelClass)
        }
    }
}
