/*
 * A RecyclerView adapter with no items of its own. It inflates native ad rows and binds a NativeAd
 * to one when the feed's list adapter calls the overload that takes the ad. Each holder remembers
 * its binder and ad, so a rebind or a recycle first unbinds the old ad and detaches the event
 * listener set here.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedViewFeedAdBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

/**
 * Makes and binds the feed's native ad rows. The feed's list adapter asks it for each row; the ad's
 * events go to the listener set here.
 */
open class AdsAdapter<VH : AdsAdapter.NativeAdViewHolder> : RecyclerView.Adapter<VH>() {
    open class NativeAdViewHolder(val binding: ZenvitecFeedViewFeedAdBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both fields remember the current binding so unbind can undo it; both are null when the
         * row holds no ad.
         */
        internal var binder: NativeAdViewBinder? = null
        internal var nativeAd: NativeAd? = null
    }

    var sessionId: String? = null
    private var launcher: Launcher? = null
    private var nativeAdEventListener: NativeAdEventListener? = null

    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun setOnNativeAdEventListener(listener: NativeAdEventListener?) {
        nativeAdEventListener = listener
    }

    /**
     * The holder created is always a plain NativeAdViewHolder cast to VH.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        NativeAdViewHolder(ZenvitecFeedViewFeedAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)) as VH

    /** The feed's list adapter binds rows through [onBindViewHolder] with the ad. */
    override fun getItemCount(): Int = 0

    /**
     * Binding by position does nothing; a row receives an ad only through the overload below.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {}

    open fun onBindViewHolder(holder: VH, nativeAd: NativeAd) {
        // A reused holder drops its previous ad, binder and listener before the new ad is bound.
        unbind(holder)
        val binding = holder.binding
        // The launcher stored at this moment goes to the container, so setLauncher must come
        // before binding to reach a row.
        binding.nativeAdContainerView.setLauncher(launcher)
        holder.binder = NativeAdViewBinder.Builder(binding.nativeAdContainerView, binding.mediaView)
            .ctaView(binding.ctaView)
            .titleTextView(binding.textTitle)
            .descriptionTextView(binding.textDescription)
            .iconImageView(binding.imageIcon)
            .sponsoredLayout(binding.sponsoredLayout)
            .build()
            .also { it.bind(nativeAd) }
        holder.nativeAd = nativeAd
        // The listener is added to the ad itself; unbind later removes whichever listener is set
        // on the adapter at that time.
        nativeAdEventListener?.let { nativeAd.addNativeAdEventListener(it) }
    }

    /**
     * Recycled rows are unbound too, so a holder waiting in the pool keeps no ad or listener.
     */
    override fun onViewRecycled(holder: VH) {
        unbind(holder)
        super.onViewRecycled(holder)
    }

    private fun unbind(holder: VH) {
        holder.binder?.unbind()
        nativeAdEventListener?.let { holder.nativeAd?.removeNativeAdEventListener(it) }
        holder.binder = null
        holder.nativeAd = null
    }
}
