/*
 * Collects the app's native ad layouts, one binder per network, with a chained Builder, and gives
 * them back read-only once built. Each setter stores one binder and returns the same Builder.
 * build wraps the Builder itself instead of copying its fields, so every getter reads the
 * Builder's current value; a setter called on that Builder after build also changes what the built
 * object returns. NativeAdTools later turns each binder into the SSP's own binder type.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdFitNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdMobNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdPopcornNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AppLovinMaxNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.BizBoardNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.FacebookNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.GAMNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.MobonNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.NamNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.PangleNativeViewBinder

/**
 * The app's layouts for a native ad, one per network that may serve it; a network without one
 * gets no binder.
 */
class NativeViewBuilder private constructor(private val builder: Builder) {
    /**
     * Each getter reads the Builder at call time and returns null when its setter was never
     * called, meaning that network gets no layout.
     */
    fun getAdfitNativeViewBinder(): AdFitNativeViewBinder? = builder.adFitViewBinder
    fun getAdmobNativeViewBinder(): AdMobNativeViewBinder? = builder.adMobViewBinder
    fun getAdPopcornNativeViewBinder(): AdPopcornNativeViewBinder? = builder.adPopcornViewBinder
    fun getAppLovinMaxNativeViewBinder(): AppLovinMaxNativeViewBinder? = builder.appLovinMaxViewBinder
    /**
     * Kept apart from the AdFit binder, though NativeAdTools turns both into the SSP's
     * AdFitViewBinder.
     */
    fun getBizBoardNativeViewBinder(): BizBoardNativeViewBinder? = builder.bizBoardViewBinder
    fun getFacebookNativeViewBinder(): FacebookNativeViewBinder? = builder.facebookViewBinder
    fun getGamNativeViewBinder(): GAMNativeViewBinder? = builder.gAMViewBinder
    fun getMobonNativeViewBinder(): MobonNativeViewBinder? = builder.mobonViewBinder
    fun getNamNativeViewBinder(): NamNativeViewBinder? = builder.namViewBinder
    fun getPangleNativeViewBinder(): PangleNativeViewBinder? = builder.pangleViewBinder

    /**
     * The fields are internal with private setters: code in this module can read them, but only
     * the setters below can change them.
     */
    class Builder {
        internal var adFitViewBinder: AdFitNativeViewBinder? = null
            private set
        internal var adMobViewBinder: AdMobNativeViewBinder? = null
            private set
        internal var adPopcornViewBinder: AdPopcornNativeViewBinder? = null
            private set
        internal var appLovinMaxViewBinder: AppLovinMaxNativeViewBinder? = null
            private set
        internal var bizBoardViewBinder: BizBoardNativeViewBinder? = null
            private set
        internal var facebookViewBinder: FacebookNativeViewBinder? = null
            private set
        internal var gAMViewBinder: GAMNativeViewBinder? = null
            private set
        internal var mobonViewBinder: MobonNativeViewBinder? = null
            private set
        internal var namViewBinder: NamNativeViewBinder? = null
            private set
        internal var pangleViewBinder: PangleNativeViewBinder? = null
            private set

        /**
         * Each setter overwrites any earlier binder of its network, so the last call wins, and
         * returns this Builder for chaining; no setter accepts null, so a binder once set cannot
         * be cleared.
         */
        fun setAdFitNativeViewBinder(binder: AdFitNativeViewBinder) = this.apply { adFitViewBinder = binder }

        fun setAdmobNativeViewBinder(binder: AdMobNativeViewBinder) = this.apply { adMobViewBinder = binder }

        fun setAdPopcornNativeViewBinder(binder: AdPopcornNativeViewBinder) = this.apply { adPopcornViewBinder = binder }

        fun setAppLovinMaxNativeViewBinder(binder: AppLovinMaxNativeViewBinder) = this.apply { appLovinMaxViewBinder = binder }

        fun setBizBoardNativeViewBinder(binder: BizBoardNativeViewBinder) = this.apply { bizBoardViewBinder = binder }

        fun setFacebookNativeViewBinder(binder: FacebookNativeViewBinder) = this.apply { facebookViewBinder = binder }

        fun setGAMNativeViewBinder(binder: GAMNativeViewBinder) = this.apply { gAMViewBinder = binder }

        fun setMobonNativeViewBinder(binder: MobonNativeViewBinder) = this.apply { mobonViewBinder = binder }

        fun setNamNativeViewBinder(binder: NamNativeViewBinder) = this.apply { namViewBinder = binder }

        fun setPangleNativeViewBinder(binder: PangleNativeViewBinder) = this.apply { pangleViewBinder = binder }

        /**
         * Passes this Builder itself, not a copy, so the result stays tied to it.
         */
        fun build(): NativeViewBuilder = NativeViewBuilder(this)
    }
}
