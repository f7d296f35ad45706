/*
 * Holds the layout ids a Pangle native ad is drawn with. The builder takes the two required ids in
 * its constructor and collects the optional part ids through chained setters. build then copies
 * all of them into a binder whose properties cannot change; a part id that was never set stays
 * null.
 */
package com.zenrovel.cashblock.ad.plus.basement.viewbinder

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The app's layout for a Pangle native ad: the layout to inflate into the SSP's ad view, the view in
 * it that the ad fills, and the views of its parts.
 */
class PangleNativeViewBinder private constructor(builder: Builder) {
    @LayoutRes
    val nativeAdLayoutId: Int = builder.nativeAdLayoutId

    @IdRes
    val nativeAdViewId: Int = builder.nativeAdViewId

    /**
     * Each part id below is null unless its setter was called on the builder. build reads them
     * once, so setter calls made after build leave an existing binder unchanged.
     */
    @IdRes
    val titleViewId: Int? = builder.titleViewId

    @IdRes
    val descriptionViewId: Int? = builder.descriptionViewId

    @IdRes
    val iconViewId: Int? = builder.iconViewId

    @IdRes
    val dislikeViewId: Int? = builder.dislikeViewId

    @IdRes
    val creativeButtonViewId: Int? = builder.creativeButtonViewId

    @IdRes
    val logoViewId: Int? = builder.logoViewId

    @IdRes
    val mediaViewId: Int? = builder.mediaViewId

    class Builder(@LayoutRes val nativeAdLayoutId: Int, @IdRes val nativeAdViewId: Int) {
        /**
         * Readable inside the module so the binder's constructor can copy it, but only the chained
         * setter can change it.
         */
        @IdRes
        internal var titleViewId: Int? = null
            private set

        /**
         * Returns the same builder, so calls chain: Builder(layout,
         * view).setTitleViewId(title).build() gives a binder whose titleViewId is title and whose
         * other part ids are null.
         */
        fun setTitleViewId(@IdRes id: Int) = this.apply { titleViewId = id }

        @IdRes
        internal var descriptionViewId: Int? = null
            private set

        fun setDescriptionViewId(@IdRes id: Int) = this.apply { descriptionViewId = id }

        @IdRes
        internal var iconViewId: Int? = null
            private set

        fun setIconViewId(@IdRes id: Int) = this.apply { iconViewId = id }

        @IdRes
        internal var dislikeViewId: Int? = null
            private set

        fun setDislikeViewId(@IdRes id: Int) = this.apply { dislikeViewId = id }

        @IdRes
        internal var creativeButtonViewId: Int? = null
            private set

        fun setCreativeButtonViewId(@IdRes id: Int) = this.apply { creativeButtonViewId = id }

        @IdRes
        internal var logoViewId: Int? = null
            private set

        fun setLogoViewId(@IdRes id: Int) = this.apply { logoViewId = id }

        @IdRes
        internal var mediaViewId: Int? = null
            private set

        fun setMediaViewId(@IdRes id: Int) = this.apply { mediaViewId = id }

        fun build(): PangleNativeViewBinder = PangleNativeViewBinder(this)
    }
}
