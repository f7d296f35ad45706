/*
 * Connects a set of native ad views to an ad pool. The nested Builder collects view references and
 * requires six of them. It wraps those views and any clickable views into one
 * NativeAd2ViewComponents, then returns a binder already attached to a new NativeAd2Pool for the
 * given unit id under key 0. Every other binder method forwards to that pool's internal object,
 * passing either the components or a listener together with an ad key that defaults to 0. setPool
 * can later move the binder's view model into another pool, and dispose releases both the
 * components and the current pool.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.goggles.Native

class NativeAd2ViewBinder private constructor (
    private val components: NativeAd2ViewComponents,
) {
    /**
     * Assigned only in setPool. Calling any forwarding method before that throws
     * UninitializedPropertyAccessException, which build avoids by calling setPool before it
     * returns.
     */
    private lateinit var internalPool: NativeAd2PoolInternal

    /** The key this binder's view model has in its current pool. */
    private var poolAdKey = 0

    /**
     * Returns this binder so calls can be chained. adKey picks the pool entry the listener belongs
     * to, and the default 0 matches the key build uses.
     */
    @JvmOverloads
    fun addNativeAd2EventListener(listener: NativeAd2EventListener, adKey: Int = 0): NativeAd2ViewBinder = apply {
        internalPool.addNativeAd2EventListener(adKey, listener)
    }
    
    @JvmOverloads
    fun addNativeAd2StateChangedListener(listener: NativeAd2StateChangedListener, adKey: Int = 0): NativeAd2ViewBinder = apply {
        internalPool.addNativeAd2StateChangedListener(adKey, listener)
    }

    /**
     * Hands the views to the pool under adKey; unbind needs the same key to detach them later.
     */
    @JvmOverloads
    fun bind(adKey: Int = 0) {
        internalPool.bind(adKey, components)
    }

    /**
     * Disposes the views first, then the current pool. The binder itself is not reset, so later
     * calls still reach the disposed pool.
     */
    fun dispose() {
        components.dispose()
        internalPool.dispose()
    }

    @JvmOverloads
    fun removeNativeAd2EventListener(listener: NativeAd2EventListener, adKey: Int = 0): NativeAd2ViewBinder = apply {
        internalPool.removeNativeAd2EventListener(adKey, listener)
    }

    @JvmOverloads
    fun removeNativeAd2StateChangedListener(listener: NativeAd2StateChangedListener, adKey: Int = 0): NativeAd2ViewBinder = apply {
        internalPool.removeNativeAd2StateChangedListener(adKey, listener)
    }
    
    // Moves this binder's view model from the current pool into the new pool before switching to it.
    fun setPool(adKey: Int, pool: NativeAd2Pool) {
        // Switching to the pool already in use does nothing, and poolAdKey keeps its old value
        // even if adKey differs.
        if (::internalPool.isInitialized && internalPool == pool.internalPool) {
            return
        }
        // With fewer than 10 view models in the current pool, this binder's is moved under adKey.
        // With 10 or more this throws, and the current pool stays in place. On the first call
        // nothing is initialized, so the pool is simply assigned.
        if (::internalPool.isInitialized && internalPool.viewModelsSize < 10) {
            // The view model leaves the old pool from its old key, poolAdKey, and lands in the new
            // pool under adKey.
            internalPool.moveViewModelsTo(poolAdKey, adKey, pool.internalPool)
        }else if (::internalPool.isInitialized 
            && internalPool.viewModelsSize >= 10) {
            throw Exception(Native.a("00002d071760b98a062ed9e3403cb1eae6631648d395ba5708b03f73180790d36b7b68e2d9b49c77d12033bafe0d850430f72c89d0a9a930161cb9d7bb4821874bc9e1e127026757f9a6e4638cadde6e0e45283e"))
        }
        // From build, setPool(0, pool) finds internalPool unset, skips both branches and ends with
        // the new pool and a poolAdKey of 0.
        internalPool = pool.internalPool
        poolAdKey = adKey
    }

    @JvmOverloads
    fun unbind(adKey: Int = 0) {
        internalPool.unbind(adKey, components)
    }

    /**
     * Each setter replaces its earlier value and returns the builder; only clickable views
     * accumulate.
     */
    class Builder {
        private var nativeAd2View: NativeAd2View? = null
        private var mediaView: MediaView? = null
        private var ctaView: CtaView? = null
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var sponsoredLayout: ViewGroup? = null
        /**
         * Views are kept in the order they were added, and the same view can appear more than
         * once.
         */
        private val clickableViews = arrayListOf<View>()

        fun addClickableView(view: View): Builder {
            clickableViews.add(view)
            return this
        }

        @Throws(Exception::class)
        fun build(unitId: String): NativeAd2ViewBinder {
            // The required views are checked in this order, and the first missing one throws;
            // sponsoredLayout alone may stay null.
            val nativeAd2View = nativeAd2View ?: throw Exception(Native.a("00002cfb2ed9dbaa0ec7eb90732e5e69a7911a852cd9086400efb90c83236aa0dea5a328"))
            val mediaView = mediaView ?: throw Exception(Native.a("00002cfad7178b36abed2d9bb2d36518abc72ea0a7ddc33bc790624978f09fee60805d70"))
            val ctaView = ctaView ?: throw Exception(Native.a("00002cf976facef30b6dfd6fa8dab886d4cb51a38e4dbd91dc9e8c87d2b1a21428ae7174"))
            val titleTextView = titleTextView ?: throw Exception(Native.a("00002cf805951ea47d46b8366fb0cfb19143063348d8845315dea7aaed1c0633dd0a98a4"))
            val descriptionTextView = descriptionTextView ?: throw Exception(Native.a("00002cf778b180103c4de4f006df6b23e900bc4c4a2ccc4455942c63e8a64b27e4087b2e14edb6b9297d6a748146ea97fe740db7"))
            val iconImageView = iconImageView ?: throw Exception(Native.a("00002cf6d6895d709e5e6685be2ac07d9776f0f5a519b18f1c3c668cd1c394e508f0fff9"))
            val sponsoredLayout = sponsoredLayout

            val components = NativeAd2ViewComponents(
                nativeAd2View,
                mediaView,
                ctaView,
                titleTextView,
                descriptionTextView,
                iconImageView,
                sponsoredLayout,
                clickableViews
            )
            // Every call to build constructs a new NativeAd2Pool for unitId and attaches the
            // binder to it under key 0.
            return NativeAd2ViewBinder(components).apply {
                setPool(0, NativeAd2Pool(unitId))
            }
        }

        fun ctaView(ctaView: CtaView): Builder {
            this.ctaView = ctaView
            return this
        }

        fun descriptionTextView(descriptionTextView: TextView): Builder {
            this.descriptionTextView = descriptionTextView
            return this
        }

        fun iconImageView(iconImageView: ImageView): Builder {
            this.iconImageView = iconImageView
            return this
        }

        fun mediaView(mediaView: MediaView): Builder {
            this.mediaView = mediaView
            return this
        }

        fun nativeAd2View(nativeAd2View: NativeAd2View): Builder {
            this.nativeAd2View = nativeAd2View
            return this
        }

        fun sponsoredLayout(sponsoredLayout: ViewGroup): Builder {
            this.sponsoredLayout = sponsoredLayout
            return this
        }

        fun titleTextView(titleTextView: TextView): Builder {
            this.titleTextView = titleTextView
            return this
        }
    }

    companion object
}
