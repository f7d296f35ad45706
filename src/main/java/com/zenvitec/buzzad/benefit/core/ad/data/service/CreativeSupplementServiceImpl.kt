/*
 * Fills in creatives before they are shown. update() checks a creative's type and class, then
 * loads COVI SDK creatives through BuzzCoviAgent and copies the loaded ad's text and icon into
 * them. VAST and direct-video creatives are rejected with an error, and all other creatives come
 * back unchanged. A shared isCoviRestricted flag is set when a COVI load times out and is cleared
 * only by init(); while it is set, later COVI loads fail at once. For each load, the user profile
 * from BuzzAdSessionRepository becomes a COVI targeting profile.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service

import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeDirectVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVastVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.utils.RandomUtils
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviProfile
import com.zenvitec.lib.covi.BuzzCoviVideoAd
import com.zenvitec.lib.covi.BuzzCoviVideoAdError
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Calendar
import javax.inject.Inject

/**
 * @suppress
 */
class CreativeSupplementServiceImpl @Inject constructor(private val coviAgent: BuzzCoviAgent,
                                                        private val sessionRepository: BuzzAdSessionRepository) : CreativeSupplementService {

    companion object {
        /**
         * Runs inside Single.create, so the load starts only on subscription and the listener
         * completes the emitter. The creative passed in is changed in place and emitted as the
         * result.
         */
        private fun fillCreativeFromCovi(service: CreativeSupplementServiceImpl, videoAdKey: String, creative: CreativeVideoSdkCovi, emitter: SingleEmitter<Creative>) {
            val buzzCovi = service.coviAgent.get()
            // AutoplayType.valueOf throws IllegalArgumentException if creative.autoplay names no
            // constant. Thrown here, it reaches the subscriber as an error through Single.create.
            val autoPlay = service.toCoviAutoPlay(AutoplayType.valueOf(creative.autoplay))
            val buzzCoviConfig = BuzzCoviConfig(autoPlay, creative.pcode, creative.category)
            val buzzCoviProfile = service.toCoviProfile(service.sessionRepository.userProfile)

            buzzCovi.loadAd(videoAdKey, buzzCoviConfig, buzzCoviProfile, object : BuzzCovi.BuzzCoviAdLoadListener {
                override fun onLoaded(videoAd: BuzzCoviVideoAd) {
                    // The key generated in update() is stored on the creative only when the load
                    // succeeds.
                    creative.videoAdKey = videoAdKey
                    creative.title = videoAd.title
                    creative.description = videoAd.description
                    creative.iconUrl = videoAd.iconUrl
                    creative.callToAction = videoAd.cta

                    emitter.onSuccess(creative)
                }

                override fun onError(videoAdError: BuzzCoviVideoAdError) {
                    // A timeout restricts further COVI loads until init() is called again
                    if (videoAdError.type == BuzzCoviVideoAdError.ErrorType.TIMEOUT) {
                        BuzzLog.e(
                            Native.a("000029f15791ae44701ba7287f8068449837581d670b269c4aa6e69855cbf57cd47c04df"),
                            Native.a("000029f2c66aab9b538af69ce4c664d4e814e125f00bc64f7c4134dae5c791daa8e233be8dda459ec1d71b0ad0223cd37ca81bbf431f4ef387a27239c288cfc1891cd5dc")
                        )
                        // Sets the shared flag, so every later loadCoviCreative call fails at once
                        // until init() clears it. Other error types leave the flag unchanged.
                        service.isCoviRestricted = true
                    }
                    // tryOnError does not raise an undeliverable-error crash if the subscriber has
                    // already disposed.
                    emitter.tryOnError(Exception(Native.a("000029f3840988ee905a1cf4cdbf9046ce5a1ae516e0e2bbedfd9cc934db4a64e91c4de6ecbaf0b26efa4192e6ce236deb01de3d") + videoAdError.type + Native.a("000029f46f97dcc58abfdaa97f63dc37deda3ead") + videoAdError.message))
                }
            })
        }
    }

    /**
     * Shared by all update() calls on this instance, and written from the COVI listener callback.
     */
    var isCoviRestricted = false
    private val randomUtils = RandomUtils()

    private fun toCoviAutoPlay(autoPlayType: AutoplayType): BuzzCoviConfig.AutoPlay {
        return when (autoPlayType) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }
    }

    private fun toCoviProfile(userProfile: UserProfile): BuzzCoviProfile {
        val identifier = userProfile.adId
        // Any gender value other than the two compared strings, null included, falls back to
        // FEMALE.
        val gender = when {
            userProfile.gender == Native.a("000029f81098b813d9147ebf205e8f0f11ec5a94") -> BuzzCoviProfile.Gender.MALE
            userProfile.gender == Native.a("000029f9da01a3348b85d11766c15e3f002ec316") -> BuzzCoviProfile.Gender.FEMALE
            else -> {
                BuzzCoviProfile.Gender.FEMALE
            }
        }
        // Age is the device's current calendar year minus birthYear, with no month check, so it
        // can be one higher than the real age.
        val age = Calendar.getInstance().get(Calendar.YEAR) - userProfile.birthYear

        return BuzzCoviProfile(identifier, gender, age)
    }


    private fun loadCoviCreative(videoAdKey: String, creative: CreativeVideoSdkCovi): Single<Creative> {
        // Both checks run when the method is called, before any subscription, and return
        // ready-made error Singles without touching the SDK.
        if (!coviAgent.isIntegrated()) {
            return Single.error(Exception(Native.a("000029fa2cadf11a340c0b84d27693e774564bf969be11a54535c161c46e4dff244244e2")))
        }

        if (isCoviRestricted) {
            return Single.error(Exception(Native.a("000029fcdf75661d116841a59eaeeb36d095dc61f414ba3150f7fa6c5e8bfebeb6981148")))
        }

        return Single.create { emitter: SingleEmitter<Creative> ->
            fillCreativeFromCovi(this, videoAdKey, creative, emitter)
        }
    }

    private fun randomAlphanumericString(length: Int): String {
        return randomUtils.generateRandomAlphanumericString(length)
    }

    private fun isVastOrVideo(creative: Creative): Boolean {
        return Creative.Type.VAST == creative.type || creative is CreativeVastVideo ||
                Creative.Type.VIDEO == creative.type || creative is CreativeDirectVideo
    }

    /**
     * Requires both the type tag and the class, so the cast in update() cannot fail.
     */
    private fun isVideoSdkCovi(creative: Creative): Boolean {
        return Creative.Type.VIDEO_SDK_COVI == creative.type && creative is CreativeVideoSdkCovi
    }

    /**
     * Only lifts a restriction set by a timeout; nothing else is reset.
     */
    override fun init() {
        this.isCoviRestricted = false
    }

    override fun update(creative: Creative): Single<Creative> {
        when {
            // Each call gets a fresh 32-character random key, so updating the same creative twice
            // loads two separate ads.
            isVideoSdkCovi(creative) -> return loadCoviCreative(this@CreativeSupplementServiceImpl.randomAlphanumericString(32), creative as CreativeVideoSdkCovi)
            // VAST and direct-video creatives always come back as errors naming the type. COVI is
            // checked first, so a COVI creative never reaches this branch.
            isVastOrVideo(creative) -> return Single.error(Exception(Native.a("00002a050537c2edeaf4a33432fdce685834daa804e25812c66eb88f3c5227387e9576e5") + creative.type))
            else -> return Single.just(creative)
        }
    }

}
