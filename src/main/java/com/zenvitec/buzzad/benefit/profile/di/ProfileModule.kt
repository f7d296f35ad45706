/*
 * Wires the profile feature's objects by hand from a context and a unit id. Each provide call
 * builds new instances, so two submit use cases never share a repository or validation service.
 * The two view-closed use cases both take the same RxBus object, which lets one publish what the
 * other observes.
 */
package com.zenvitec.buzzad.benefit.profile.di

import android.content.Context
import com.zenvitec.buzzad.benefit.profile.bi.ProfileEventTracker
import com.zenvitec.buzzad.benefit.profile.data.repository.ProfileRepositoryImpl
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import com.zenvitec.buzzad.benefit.profile.domain.service.impl.ProfileValidationServiceImpl
import com.zenvitec.buzzad.benefit.profile.domain.usecase.GetProfileViewClosedObservableUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SetProfileViewClosedUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase
import com.zenvitec.lib.rxbus.RxBus

class ProfileModule(
    private val context: Context,
    private val unitId: String,
) {
    /**
     * Each call builds a fresh validation service and repository for the use case.
     */
    fun provideSubmitProfileInformationUsecase(): SubmitProfileInformationUsecase =
        SubmitProfileInformationUsecase(
            provideProfileValidationService(),
            provideProfileRepository()
        )

    /**
     * The accepted birth year range comes from the module's MIN_BIRTH_YEAR and MAX_BIRTH_YEAR
     * constants.
     */
    fun provideProfileValidationService(): ProfileValidationService =
        ProfileValidationServiceImpl(
            provideMinBirthYear(),
            provideMaxBirthYear()
        )

    fun provideProfileRepository(): ProfileRepository =
        ProfileRepositoryImpl(
            context = context
        )

    fun provideMinBirthYear(): Int = MIN_BIRTH_YEAR
    fun provideMaxBirthYear(): Int = MAX_BIRTH_YEAR

    fun provideSetProfileViewClosedUsecase() =
        SetProfileViewClosedUsecase(provideRxBus())

    fun provideGetProfileViewClosedObservableUsecase() =
        GetProfileViewClosedObservableUsecase(provideRxBus())

    /**
     * The tracker is tied to the unitId given to this module.
     */
    fun provideProfileEventTracker(): ProfileEventTracker = ProfileEventTracker(unitId)

    /**
     * RxBus is a Kotlin object, so every caller gets the same bus instance.
     */
    fun provideRxBus(): RxBus = RxBus
}
