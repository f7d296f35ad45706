/*
 * Binds one FeedPromotion to a set of native ad views. On construction it injects a view model
 * through the feed component for the configured unit and hands it the promotion. It then puts one
 * shared click handler on every supplied view, starts a visibility tracker that reports
 * impressions, and subscribes to the view model. Static content is drawn once. Two view-model
 * streams then drive navigation and the reward-dependent title and CTA text on the main thread.
 * clear() tears all of this down, and nothing sets it up again, so each instance serves one
 * binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FeedPromotionView internal constructor(
    feedPromotion: FeedPromotion,
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val customClickableViews: List<@JvmSuppressWildcards View>
) {

    /**
     * Resolved from global config before the init block runs, so feedConfig.unitId is ready there;
     * if no FeedConfig is set, constructing the view throws IllegalStateException.
     */
    private val feedConfig =
        BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig?
            ?: throw IllegalStateException(Native.a("000030521a694936f7a712d04940cd385d6b8b596c1c4b359a7db4cda60293763e2601ff39ceb5e4955ca4e92c08f5ba5939e07571bb5961b920ec44698eb7437c045db7b37648dd707fdcbe7cd33b9064528f8d9a987ae4de0503aa4dfdc8e4ed99acff"))

    /**
     * Set by the inject call in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModel: FeedPromotionViewModel
    private val disposables = CompositeDisposable()
    /**
     * Records exactly which views carry this object's listener, so clearClickListeners detaches
     * only those; entries are null for optional views that were not supplied.
     */
    private val clickableViews = mutableListOf<View?>()

    private var visibilityTracker: VisibilityTracker? = null

    init {
        // The provider comes from a global map; if it is absent, construction fails with
        // IllegalStateException.
        val feedComponentProvider =
            Injection.providerMap[(Native.a("000028f2d79fffb72fd5a10f0b6fa82d505e35ff"))] as FeedComponentProvider?
                ?: throw IllegalStateException(Native.a("00002d1fd2d0675a514a3c5f1d2d99edb0d75b2d06eda118e26b33a20645ed41add8bd27d08fe0f8f431dfe06117f44ef1dacd99"))

        // Must run before viewModel.init, because viewModel is lateinit and empty until injection.
        feedComponentProvider.getFeedComponent(feedConfig.unitId).inject(this@FeedPromotionView)

        viewModel.init(feedPromotion)

        setClickableViews(collectClickableViews())

        // Each change to visible calls onImpressed; changes to hidden are ignored.
        visibilityTracker = VisibilityTracker(nativeAdView, 0.5F).apply {
            addOnVisibilityChangeListener { isVisible ->
                if (isVisible) this@FeedPromotionView.viewModel.onImpressed()
            }
        }

        // Subscriptions start last, after the view model has been given the promotion.
        observeViewModel()
    }

    fun clear() {
        // Subscriptions are disposed first so no stream callback writes into views while they are
        // being reset.
        disposables.clear()
        viewModel.clear()
        clearClickListeners()
        mediaView.setDrawable(null)
        visibilityTracker?.destroy()
        visibilityTracker = null
    }

    private fun observeViewModel() {

        viewModel.run {
            // If the view model holds no promotion, nothing static is drawn; otherwise the CTA
            // starts in the not-available state until a reward amount arrives.
            feedPromotion?.let {
                setCreativeDrawable(it.creativeId)
                setPublisherIcon(it.publisherIconId)
                setTitle(it.titleId)
                setDescription(it.description)
                renderCtaNotAvailable(it.ctaId)
            }

            // Each emission opens the view model's navigator with the ad view's context; an error
            // is only logged and ends this subscription.
            openFeed
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ openNavigator(this@FeedPromotionView.nativeAdView.context) },
                    { BuzzLog.d(Native.a("000030607aab3946d71d8740fb8b5518df9f024e0766bbadfde9497c2fbbbf93c56d0f71"), it) })
                .addTo(disposables)

            baseRewardAmount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { renderRewardAmount(it) },
                    { BuzzLog.d(Native.a("000030607aab3946d71d8740fb8b5518df9f024e0766bbadfde9497c2fbbbf93c56d0f71"), it) })
                .addTo(disposables)
        }
    }

    /**
     * nativeAdView is included, so taps anywhere on the ad reach handleViewClick; a view listed
     * twice still gets a single listener because setOnClickListener replaces the previous one.
     */
    private fun collectClickableViews(): List<View?> = buildList {
        add(ctaView)
        add(mediaView)
        add(sponsoredLayout)
        add(titleTextView)
        add(iconImageView)
        add(descriptionTextView)
        add(nativeAdView)
        addAll(customClickableViews)
    }

    private fun setClickableViews(clickableViews: List<View?>) {
        // Clearing first keeps repeated calls from piling up stale entries.
        clearClickListeners()
        this.clickableViews.addAll(clickableViews)
        this.clickableViews.forEach {
            it?.setOnClickListener(this@FeedPromotionView::handleViewClick)
        }
    }

    private fun clearClickListeners() {
        clickableViews.forEach { it?.setOnClickListener(null) }
        clickableViews.clear()
    }

    private fun openNavigator(context: Context) {
        viewModel.navigator?.open(context)
    }

    /**
     * Example: point 100 gives a title from the plural resource for quantity 100 and the CTA
     * reward state; point 0 or below restores the plain title and the not-available CTA. Without
     * titleWithBaseRewardId the title is left as it was.
     */
    private fun renderRewardAmount(point: Int) {
        viewModel.feedPromotion?.apply {
            if (point > 0) {
                titleWithBaseRewardId?.let { renderTitleReward(it, point) }
                renderCtaReward(ctaWithBaseRewardId, point)
            } else {
                setTitle(titleId)
                renderCtaNotAvailable(ctaId)
            }
        }
    }

    private fun setCreativeDrawable(creativeDrawableId: Int) {
        mediaView.setDrawable(creativeDrawableId)
    }

    private fun setTitle(titleId: Int) = nativeAdView.context?.let {
        titleTextView?.text = it.resources.getString(titleId)
    } ?: Unit

    private fun renderTitleReward(titleId: Int, point: Int) = nativeAdView.context?.let {
        titleTextView?.text = String.format(it.resources.getQuantityString(titleId, point), point)
    } ?: Unit

    private fun setDescription(description: String) {
        descriptionTextView?.text = description
    }

    private fun setPublisherIcon(publisherIconDrawableId: Int) {
        iconImageView?.setImageResource(publisherIconDrawableId)
    }

    private fun renderCtaReward(ctaId: Int, point: Int) = nativeAdView.context?.let {
        // The plural form is chosen by point and then point is substituted into it, so 1 and 5 can
        // yield differently worded text.
        val ctaText = it.resources.getQuantityString(
            ctaId,
            point
        ).format(point)
        ctaView?.renderViewRewardAvailableState(ctaText, point)
    } ?: Unit

    private fun renderCtaNotAvailable(ctaId: Int) = nativeAdView.context?.let {
        val ctaText = it.resources.getString(ctaId)
        ctaView?.renderViewRewardNotAvailableState(ctaText)
    } ?: Unit

    private fun handleViewClick(v: View) {
        // The clicked view is not passed on, so every registered view triggers the same onClick.
        v.context?.run { viewModel.onClick() }
    }

    companion object
}
