/*
 * Requests a native VAST video ad from the ad SDK and turns it into a domain VideoAd. loadAd
 * builds a CoviConfig from the load parameters and wraps the SDK callback in a Single. It stores
 * the returned ad in the repository under the video ad key and only then maps it, so a later
 * repository load with that key finds it. SDK failures are logged and mapped to domain exceptions.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject
import kr.co.dorlaro.coviad.CoviConfig
import kr.co.dorlaro.coviad.CoviNativeAd
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

internal class CoviVideoAdService @Inject constructor(
    private val repository: VastAdRepository,
) : VideoAdService {
    private val mapper: Mapper = Mapper()
    private val adType: String = Native.a("0000380117d51538882a2965217cb90bf865d24d")

    override fun loadAd(params: LoadVideoAdParams): Single<VideoAd> =
        loadVastAd(params)
            .flatMap { ad -> repository.save(params.videoAdKey, ad).andThen(Single.just(ad)) }
            .map { mapper.map(it) }

    private fun loadVastAd(params: LoadVideoAdParams): Single<VastAd> {
        val config =
            CoviConfig.Builder()
                .type(adType)
                .pcode(params.pcode)
                .category(params.category)
                .playtype(mapper.map(params.autoPlay))
                .age(params.age)
                .gender(mapper.map(params.gender))
                .adid(params.adId)
                .build()

        // Single.create starts a fresh SDK request for each subscription.
        return Single.create<VastAd> { emitter -> requestAd(config, this, emitter) }
    }

    companion object {
        /**
         * Takes the service as a parameter because the companion has no instance to use; only the
         * service's mapper is read from it.
         */
        private fun requestAd(
            config: CoviConfig,
            service: CoviVideoAdService,
            emitter: SingleEmitter<VastAd>,
        ) {
            CoviNativeAd(config).loadAd(
                object : CoviNativeAd.LoadListener {
                    override fun onLoadSuccess(vastAd: VastAd) {
                        emitter.onSuccess(vastAd)
                    }

                    override fun onLoadFailure(adError: VastAdError) {
                        BuzzLog.e(
                            Native.a("0000380348473a47ea93ef275197ff3c56b2784b725e0244dc5daaaf9960a54db5dc0eda"),
                            adError.errorCode + Native.a("0000359b75227850b24a8b8ed4709b7b5bbb3aab") + adError.errorMessage,
                        )

                        // Turns the SDK error code into a no-fill, invalid-parameter or unknown
                        // exception; tryOnError skips delivery if the subscriber has already
                        // disposed.
                        val exception = service.mapper.map(adError)
                        emitter.tryOnError(exception)
                    }
                },
            )
        }
    }
}
