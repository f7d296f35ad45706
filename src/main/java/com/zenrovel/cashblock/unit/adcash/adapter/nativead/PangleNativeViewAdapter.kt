/*
 * Collects a required native ad layout id and ad view id plus up to seven optional child view ids,
 * then turns them into a PangleNativeViewBinder. Callers fill the nested Builder through its
 * chained setters and call build() to copy the values into an adapter. Module code later calls
 * of() to produce the binder.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.PangleNativeViewBinder

class PangleNativeViewAdapter private constructor(private val builder: Builder) {

    /**
     * Values are copied from the builder when the adapter is constructed, so setter calls on the
     * same Builder after build() do not change this adapter.
     */
    @LayoutRes
    private val nativeAdLayoutId: Int = builder.nativeAdLayoutId

    @IdRes
    private val nativeAdViewId: Int = builder.nativeAdViewId

    // nullable

    @IdRes
    private val titleViewId: Int? = builder.titleViewId

    @IdRes
    private val descriptionViewId: Int? = builder.descriptionViewId

    @IdRes
    private val iconViewId: Int? = builder.iconViewId

    @IdRes
    private val dislikeViewId: Int? = builder.dislikeViewId

    @IdRes
    private val creativeButtonViewId: Int? = builder.creativeButtonViewId

    @IdRes
    private val logoViewId: Int? = builder.logoViewId

    @IdRes
    private val mediaViewId: Int? = builder.mediaViewId

    /**
     * Starts from the two required ids and passes an optional id to its matching setter only when
     * that id is non-null. A null id means its setter is never called, and build() on the binder
     * builder produces the result.
     */
    internal fun of(): PangleNativeViewBinder {
        val builder = PangleNativeViewBinder.Builder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId
        ).apply {
            titleViewId?.let {
                setTitleViewId(it)
            }
            descriptionViewId?.let {
                setDescriptionViewId(it)
            }
            iconViewId?.let {
                setIconViewId(it)
            }
            dislikeViewId?.let {
                setDislikeViewId(it)
            }
            creativeButtonViewId?.let {
                setCreativeButtonViewId(it)
            }
            logoViewId?.let {
                setLogoViewId(it)
            }
            mediaViewId?.let {
                setMediaViewId(it)
            }
        }
        return builder.build()
    }

    /**
     * The layout id and the ad view id are mandatory constructor arguments; every other id starts
     * as null and stays null unless its setter is called.
     */
    class Builder(
        @LayoutRes val nativeAdLayoutId: Int,
        @IdRes val nativeAdViewId: Int
    ) {
        fun build(): PangleNativeViewAdapter {
            return PangleNativeViewAdapter(this)
        }

        /**
         * The private setter limits writes to the set methods below, while internal read access
         * lets the adapter copy the value.
         */
        @IdRes
        internal var titleViewId: Int? = null
            private set

        @IdRes
        internal var descriptionViewId: Int? = null
            private set

        @IdRes
        internal var iconViewId: Int? = null
            private set

        @IdRes
        internal var dislikeViewId: Int? = null
            private set

        @IdRes
        internal var creativeButtonViewId: Int? = null
            private set

        @IdRes
        internal var logoViewId: Int? = null
            private set

        @IdRes
        internal var mediaViewId: Int? = null
            private set

        /**
         * Returns the same Builder so calls can be chained; calling a setter again replaces the
         * earlier id.
         */
        fun setTitleViewId(@IdRes viewId: Int): Builder {
            return this.apply {
                titleViewId = viewId
            }
        }

        fun setDescriptionViewId(@IdRes viewId: Int): Builder {
            return this.apply {
                descriptionViewId = viewId
            }
        }

        fun setIconViewId(@IdRes viewId: Int): Builder {
            return this.apply {
                iconViewId = viewId
            }
        }

        fun setDislikeViewId(@IdRes viewId: Int): Builder {
            return this.apply {
                dislikeViewId = viewId
            }
        }

        fun setCreativeButtonViewId(@IdRes viewId: Int): Builder {
            return this.apply {
                creativeButtonViewId = viewId
            }
        }

        fun setLogoViewId(@IdRes viewId: Int): Builder {
            return this.apply {
                logoViewId = viewId
            }
        }

        fun setMediaViewId(@IdRes viewId: Int): Builder {
            return this.apply {
                mediaViewId = viewId
            }
        }
    }
}
