/*
 * Stores a new birth year and gender in the core user profile, then returns a Maybe that completes
 * when the session-ready broadcast for that profile arrives. The profile is set as soon as
 * updateProfileInformation is called, before anyone subscribes. The Maybe only waits for the
 * broadcast and never emits an Error value.
 */
package com.zenvitec.buzzad.benefit.profile.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import io.reactivex.Maybe

class ProfileRepositoryImpl(
    private val context: Context
) : ProfileRepository {
    override fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<ProfileRepository.Error> {
        val authManager = BuzzAdBenefitBase.getInstance().core.authManager
        // Copies the current profile, replaces birth year and gender, and sets the session key to
        // null. valueOf throws IllegalArgumentException for any string that is not exactly a
        // Gender constant name. That happens before setUserProfile, so nothing is stored.
        val profile = UserProfile.Builder(authManager.userProfile)
            .birthYear(profileInformation.birthYear)
            .gender(UserProfile.Gender.valueOf(profileInformation.gender))
            .sessionKey(null)
            .build()

        BuzzAdBenefitBase.getInstance().core.setUserProfile(profile, null)

        // Subscribing registers a receiver for this profile. Its first broadcast completes the
        // Maybe.
        return Maybe.create<ProfileRepository.Error> { emitter ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The receiver unregisters itself first, so later broadcasts cannot signal the
                    // emitter again.
                    SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(this)
                    emitter.onComplete()
                }
            }
            SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(
                context,
                receiver,
                profile,
            )
            // Disposing before the broadcast removes the receiver, so it does not stay registered.
            emitter.setCancellable {
                SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(receiver)
            }
        }
    }
}
