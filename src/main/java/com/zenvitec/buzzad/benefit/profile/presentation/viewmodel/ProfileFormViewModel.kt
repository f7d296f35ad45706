/*
 * Keeps the chosen birth year and gender, exposes the invalid flags and a close signal as
 * LiveData, and tracks show, skip and submit events. A submit hands the answers to
 * SubmitProfileInformationUsecase. An emitted error sets the invalid flags, completion sets close,
 * and a failure is only logged. onDismiss publishes the closed event that launchers wait on.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.profile.bi.ProfileEventTracker
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SetProfileViewClosedUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.CompositeDisposable

/**
 * The profile form's answers: a submit saves valid ones and closes the form once the new session is
 * ready, or marks the invalid ones.
 */
class ProfileFormViewModel(
    private val submitProfileInformationUsecase: SubmitProfileInformationUsecase,
    private val setProfileViewClosedUsecase: SetProfileViewClosedUsecase,
    minBirthYear: Int,
    maxBirthYear: Int,
    private val eventTracker: ProfileEventTracker,
) : ViewModel() {
    enum class Gender { MALE, FEMALE }

    /** The years the form offers, oldest first. */
    val birthYears: List<String> = (minBirthYear..maxBirthYear).map { it.toString() }

    private val birthYearInvalid = MutableLiveData(false)
    private val genderInvalid = MutableLiveData(false)
    /**
     * Set to true by skip and by a completed save; nothing here sets it back to false.
     */
    private val closed = MutableLiveData(false)
    private val disposables = CompositeDisposable()
    private var birthYear: Int? = null
    private var gender: Gender? = null

    val close: LiveData<Boolean>
        get() = closed

    fun isBirthYearInvalid(): LiveData<Boolean> = birthYearInvalid

    fun isGenderInvalid(): LiveData<Boolean> = genderInvalid

    fun init() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.BOTTOMSHEET_SHOW, ProfileEventTracker.EventName.PROFILE_FORM)
    }

    /** A text that is no year (the prompt row) leaves no birth year. */
    fun setBirthYear(birthYear: String) {
        // "1990" gives 1990, and any text that is not a number gives null, which the validator
        // then judges.
        this.birthYear = birthYear.toIntOrNull()
        birthYearInvalid.value = false
    }

    fun setGender(gender: Gender) {
        this.gender = gender
        genderInvalid.value = false
    }

    fun skip() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.BOTTOMSHEET_CLICK, ProfileEventTracker.EventName.PROFILE_FORM_SKIP)
        closed.value = true
    }

    fun submit() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.BOTTOMSHEET_CLICK, ProfileEventTracker.EventName.PROFILE_FORM_SUBMIT)
        // The callbacks set LiveData.value, which Android allows only on the main thread.
        disposables.add(
            submitProfileInformationUsecase.execute(birthYear, gender?.name).subscribe(
                { error ->
                    birthYearInvalid.value = error.isBirthYearInvalid
                    // An emitted error only marks fields; the form closes only on completion.
                    genderInvalid.value = error.isGenderInvalid
                },
                { BuzzLog.e(TAG, "profile not saved", it) },
                { closed.value = true },
            )
        )
    }

    fun onDismiss() {
        // Ends the Single that ProfileFormViewManager.launchProfileForm handed out, because that
        // Single takes the first closed event.
        setProfileViewClosedUsecase.execute()
    }

    override fun onCleared() {
        // Stops a pending submit from touching this ViewModel after it is cleared.
        disposables.dispose()
    }

    private companion object {
        const val TAG = "ProfileFormViewModel"
    }
}
