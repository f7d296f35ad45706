/*
 * Shows a third-party SDK banner ad inside a RecyclerView item and wires it to campaign click and
 * impression reporting. The adapter hands its session provider and launcher to each holder. With
 * no banner provider, it collapses the holder and reports an error; otherwise the holder inflates
 * the banner layout and binds it. A holder stays collapsed until the provider reports a load, then
 * expands with margins, fades in, resumes the provider and starts impression tracking. Failures
 * and recycling go through clear(), which pauses and drops the provider, empties the media
 * container and destroys the tracker.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.feed.R as FeedR
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzresource.R

import io.reactivex.disposables.CompositeDisposable

@Deprecated(message = "[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
class SdkBannerAdsAdapter: RecyclerView.Adapter<SdkBannerAdsAdapter.ViewHolder>() {
    var biSessionProvider: BiSessionProvider? = null

    var launcher: Launcher? = null

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Tells the caller whether a holder's banner became visible (onSuccess) or was given up
     * (onError), either at once for a missing provider or later from the provider's failure event.
     */
    interface SdkBannerRequestListener {
        fun onSuccess()
        fun onError()
    }

    /**
     * Collapses first so the empty item takes no space, then releases the provider and tracker.
     */
    private fun resetHolder(holder: SdkBannerAdsAdapter.ViewHolder) {
        holder.hideItemView()
        holder.clear()
    }

    /**
     * With zero items the framework never calls the standard bind; holders are filled through the
     * four-argument overload instead.
     */
    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: SdkBannerAdsAdapter.ViewHolder, position: Int) {
          // no-op
    }

    /**
     * The adapter-level dependencies are copied onto the holder first, so createInteractor inside
     * bindBannerView sees them.
     */
    fun onBindViewHolder(holder: SdkBannerAdsAdapter.ViewHolder, nativeAd: NativeAd, bannerProvider: SdkBannerProvider?, requestListener: SdkBannerRequestListener?) {
        holder.biSessionProvider = biSessionProvider
        holder.launcher = launcher
        // With no provider there is nothing to load, so the holder is collapsed and cleared and
        // the listener hears onError before this method returns.
        if (bannerProvider == null) {
            resetHolder(holder = holder)
            requestListener?.onError()
            return
        }

        holder.bindBannerView(nativeAd = nativeAd, bannerProvider = bannerProvider, requestListener = requestListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SdkBannerAdsAdapter.ViewHolder {
        return ViewHolder.from(parent)
    }


    class ViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var interactor: CampaignInteractor? = null
        private var impressionTracker: ImpressionTracker? = null
        private var bannerProvider: SdkBannerProvider? = null
        var biSessionProvider: BiSessionProvider? = null
        var launcher: Launcher? = null

        /**
         * Applied on all four sides when the item expands; hideItemView sets all margins back to
         * zero.
         */
        private val margin: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.zenvitec_phantombox_space_16)

        /**
         * Looks up the views in the inflated banner layout and gives them to the SDK binder
         * together with the listener, so the SDK fills them and reports events back.
         */
        private fun createBinder(bannerContainer: FrameLayout, listener: SdkBannerProvider.BannerAdEventListener): AdnBannerViewBinder {
            val mediaView = bannerContainer.findViewById<ViewGroup>(FeedR.id.mediaViewContainer)
            val titleTextView = bannerContainer.findViewById<TextView>(FeedR.id.textTitle)
            val bodyTextView = bannerContainer.findViewById<TextView>(FeedR.id.textDescription)
            val iconImageView = bannerContainer.findViewById<ImageView>(FeedR.id.imageIcon)
            val ctaTextView = bannerContainer.findViewById<TextView>(FeedR.id.ctaTextView)

            val binder = AdnBannerViewBinder.Builder(bannerContainer, mediaView)
                .setTitleTextView(titleTextView)
                .setBodyTextView(bodyTextView)
                .setIconView(iconImageView)
                .setCtaView(ctaTextView)
                        .setBannerAdEventListener(listener)
                .build()

            return binder
        }

        /**
         * Called only from onAdLoaded; the provider is resumed once the view is visible, matching
         * the onPause in clear.
         */
        private fun showAnimated() {
            expandItemView()

            val show = AnimationUtils.loadAnimation(itemView.context, R.anim.zenvitec_fade_in_short)
            (itemView as FrameLayout).startAnimation(show)
            bannerProvider?.onResume()
        }

        /**
         * A null launcher falls back to the one held by the BuzzAdBenefitBase singleton.
         */
        private fun createInteractor() {
            this.interactor = CampaignInteractor(
                itemView.context,
                biSessionProvider,
                    BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
                launcher ?: BuzzAdBenefitBase.getInstance().launcher
            )
        }

        /**
         * Zero height, zero margins and GONE together keep a failed or not-yet-loaded banner from
         * leaving a gap in the list. The cast throws if the item's layout params are not
         * MarginLayoutParams.
         */
        fun hideItemView(){
            with(itemView) {

                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = 0
                    setMargins(0, 0, 0, 0)
                }

                visibility = View.GONE
            }

        }

        private fun expandItemView() {
            with(itemView) {

                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setMargins(margin, margin, margin, margin)
                }

                visibility = View.VISIBLE
            }

        }

        /**
         * Order matters. clear releases any previous provider and tracker, the container is
         * emptied and refilled from the banner layout, and a fresh interactor is built from the
         * current launcher and session provider. The item then stays hidden until the SDK answers.
         * The provider is stored before bind so that showAnimated and clear can reach it when
         * events arrive.
         */
        fun bindBannerView(nativeAd: NativeAd, bannerProvider: SdkBannerProvider, requestListener: SdkBannerRequestListener?) {
            clear()
            val bannerContainer = itemView as FrameLayout
            bannerContainer.removeAllViews()
            LayoutInflater.from(bannerContainer.context).inflate(FeedR.layout.zenvitec_feed_view_feed_adn_banner, bannerContainer)
            createInteractor()

            hideItemView()

            this.bannerProvider = bannerProvider


            val bannerEventListener = object: SdkBannerProvider.BannerAdEventListener {
                override fun onAdClicked() {
                    interactor?.callClickBeacons(nativeAd.ad.clickBeacons)
                }

                // Clearing also drops the provider, so nothing is left to resume or pause for this
                // holder.
                override fun onAdFailed(error: Throwable) {
                    hideItemView()
                    clear()
                    requestListener?.onError()
                }

                override fun onAdLoaded() {
                    // The callback fires once at least half of the item is visible (0.5f). The
                    // isImpressed check means impression URLs are sent at most once per NativeAd,
                    // even if the view is rebound and tracked again.
                    impressionTracker = ImpressionTracker(itemView, 0.5f, ) {
                        if (!nativeAd.isImpressed) {
                            run {
                                nativeAd.markAsImpressed()
                                interactor?.impress(nativeAd.ad.impressionUrls)
                            }
                        }
                    }
                    showAnimated()
                    requestListener?.onSuccess()
                }
            }

            bannerProvider.bind(bannerContainer.context, createBinder(bannerContainer, bannerEventListener))
        }

        /**
         * Every step checks for null first, so it can run before any bind or twice in a row.
         */
        fun clear() {

            bannerProvider?.onPause()
            this.bannerProvider= null
            // The lookup yields null until the banner layout has been inflated; the type check
            // skips that case.
            val mediaViewContainer = itemView.findViewById<View>(FeedR.id.mediaViewContainer)
            if (mediaViewContainer is ViewGroup) {
                mediaViewContainer.removeAllViews()
            }
            this.interactor = null
            this.impressionTracker?.destroy()
            this.impressionTracker = null
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(FeedR.layout.zenvitec_feed_view_feed_banner, parent, false)
                return ViewHolder(view)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        compositeDisposable.dispose()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Releases the SDK binding and tracker when the holder returns to the pool, so a reused view
     * stops reporting for its previous ad.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.clear()
        super.onViewRecycled(holder)
    }

    companion object

}
