/*
 * Holds the potto screen's state as LiveData and fills it from three sources: the lottery use case
 * for the ticket and draws, the native ad loader for the ad, and the potto state use case for what
 * is saved on the device. Each lottery ticket passes through the mapper before it reaches potto.
 * Errors go to their own LiveData, never to the success ones. A draw needs a ticket that is
 * already loaded, so fetchLotteryTicket has to succeed before draw does anything. Rx subscriptions
 * are kept in one CompositeDisposable and are cleared with the ViewModel.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.model.Potto
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.LotteryUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The week's potto ticket for PottoFragment: loads it, draws today's number through the lottery
 * API, loads the ad shown before a draw, and keeps the week's open and draw state.
 */
class PottoViewModel(
    private val pottoConfig: PottoConfig,
    private val lotteryUseCase: LotteryUseCase,
    private val pottoStateUseCase: PottoStateUseCase,
    private val pottoMapper: PottoMapper,
    private val nativeAdLoader: NativeAdLoader,
    private val unitId: String,
) : ViewModel() {
    val potto = MutableLiveData<Potto>()
    /**
     * Exposed as read-only but created as MutableLiveData, which load casts back in order to
     * write; giving the initializer another type would break that cast.
     */
    val nativeAd: LiveData<NativeAd> = MutableLiveData()
    /** The number the last draw gave. */
    val drawnNumber: LiveData<Int> = MutableLiveData()
    /**
     * These start with no value, so a reader sees null until a load or a draw fails.
     */
    val nativeAdError = MutableLiveData<AdError?>()
    val pottoError = MutableLiveData<Throwable?>()
    val drawPottoError = MutableLiveData<Throwable?>()

    val titleResId: Int get() = pottoConfig.titleResId
    val drawOneMoreDescriptionResId: Int get() = pottoConfig.drawOneMoreDescriptionResId
    val noticeDescriptionResId: Int get() = pottoConfig.noticeDescriptionResId
    val placeHolderClass: Class<out PottoPlaceHolder> get() = pottoConfig.placeHolderClass

    private val disposables = CompositeDisposable()

    fun fetchLotteryTicket() {
        disposables.add(
            lotteryUseCase.getLottery().subscribe({ potto.value = transform(it) }, { pottoError.value = it }),
        )
    }

    /**
     * Draws today's number after delayInMillis (the ad's landing page comes back first) and
     * keeps the week's draw count.
     */
    @JvmOverloads
    fun draw(delayInMillis: Long = 0) {
        // Without a loaded ticket there is no lottery id to draw for, so the call returns and
        // nothing is scheduled.
        val lotteryId = potto.value?.lotteryId ?: return
        // The timer emits on a background scheduler, so observeOn brings the result back to the
        // main thread before LiveData is set. The saved draw count is the number of non-null
        // numbers: 2 for [3, 17, null, null, null, null].
        disposables.add(
            Single.timer(delayInMillis, TimeUnit.MILLISECONDS)
                .flatMap { lotteryUseCase.draw(lotteryId) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ticket ->
                    pottoStateUseCase.savePottoDrawCount(ticket.numbers.count { it != null })
                    potto.value = transform(ticket)
                    // The last non-null number is taken as today's draw: [3, 17, null, null, null,
                    // null] publishes 17, and a ticket with no numbers leaves drawnNumber as it
                    // was.
                    ticket.numbers.lastOrNull { it != null }?.let { (drawnNumber as MutableLiveData).value = it }
                }, { drawPottoError.value = it }),
        )
    }

    /** Loads the potto unit's ad that the user clicks to draw. */
    fun load() {
        // The result arrives through the listener, and success and failure each write only their
        // own LiveData.
        nativeAdLoader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                (this@PottoViewModel.nativeAd as MutableLiveData).value = nativeAd
            }

            override fun onLoadError(error: AdError) {
                nativeAdError.value = error
            }
        }, NativeAdLoaderParams.Builder().build())
    }

    fun savePottoOpen() {
        val calendar = Calendar.getInstance()
        // Saves the current day of the week and week of the year, as the default Calendar reports
        // them for the device's time zone and locale.
        pottoStateUseCase.savePottoOpen(calendar.get(Calendar.DAY_OF_WEEK), calendar.get(Calendar.WEEK_OF_YEAR))
    }

    /** Opens the potto tutorial page. */
    fun navigateToTutorial(activity: Activity, popEventSession: PopEventSession?) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pottoConfig.tutorialUrl)))
    }

    private fun transform(ticket: LotteryTicket): Potto = pottoMapper.transform(ticket)

    override fun onCleared() {
        // Disposes of a pending fetch or draw, so its callbacks don't write LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }
}
