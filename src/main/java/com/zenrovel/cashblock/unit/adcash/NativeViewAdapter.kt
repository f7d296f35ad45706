/*
 * Gathers up to ten optional native ad view adapters, one per ad network, into a single read-only
 * holder that can only be made through the nested Builder. Each Builder setter fills one slot and
 * returns the same Builder, so calls can be chained. build then passes the Builder to the private
 * constructor, which copies every slot into a val. Slots that were never set stay null, so any
 * code reading the holder must check each property before using it.
 */
package com.zenrovel.cashblock.unit.adcash

import com.zenrovel.cashblock.unit.adcash.adapter.nativead.AdFitNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.AdMobNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.AdPopcornNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.AppLovinMaxNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.BizBoardNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.FacebookNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.GAMNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.MobonNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.NamNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.PangleNativeViewAdapter

/**
 * The constructor is private, so Builder.build is the only way to create an instance.
 */
class NativeViewAdapter private constructor(
    builder: Builder,
) {

    /**
     * Each property is read from the builder once, at construction. Calling a setter on the same
     * Builder after build does not change an instance that already exists. A null value means no
     * adapter was supplied for that network.
     */
    val adPopcornViewAdapter: AdPopcornNativeViewAdapter? = builder.adPopcornViewAdapter
    val facebookViewAdapter: FacebookNativeViewAdapter? = builder.facebookViewAdapter
    val appLovinMaxViewAdapter: AppLovinMaxNativeViewAdapter? = builder.appLovinMaxViewAdapter
    val adfitViewAdapter: AdFitNativeViewAdapter? = builder.adfitViewAdapter
    val admobViewAdapter: AdMobNativeViewAdapter? = builder.admobViewAdapter
    val gamViewAdapter: GAMNativeViewAdapter? = builder.gamViewAdapter
    val bizBoardViewAdapter: BizBoardNativeViewAdapter? = builder.bizBoardViewAdapter
    val mobonViewAdapter: MobonNativeViewAdapter? = builder.mobonViewAdapter
    val namViewAdapter: NamNativeViewAdapter? = builder.namViewAdapter
    val pangleViewAdapter: PangleNativeViewAdapter? = builder.pangleViewAdapter

    /**
     * Mutable and reusable. Setting the same slot twice keeps only the last adapter. Calling build
     * twice gives two holders that refer to the same adapter objects.
     */
    class Builder {

        /**
         * The getter is internal so the outer constructor can read it, while the private setter
         * forces every change to go through the matching set method.
         */
        internal var adPopcornViewAdapter: AdPopcornNativeViewAdapter? = null
            private set
        internal var facebookViewAdapter: FacebookNativeViewAdapter? = null
            private set
        internal var appLovinMaxViewAdapter: AppLovinMaxNativeViewAdapter? = null
            private set
        internal var adfitViewAdapter: AdFitNativeViewAdapter? = null
            private set
        internal var admobViewAdapter: AdMobNativeViewAdapter? = null
            private set
        internal var gamViewAdapter: GAMNativeViewAdapter? = null
            private set
        internal var bizBoardViewAdapter: BizBoardNativeViewAdapter? = null
            private set
        internal var mobonViewAdapter: MobonNativeViewAdapter? = null
            private set
        internal var namViewAdapter: NamNativeViewAdapter? = null
            private set

        internal var pangleViewAdapter: PangleNativeViewAdapter? = null
            private set


        /**
         * apply returns this Builder, which lets calls chain, for example
         * Builder().setAdPopcornViewAdapter(a).setPangleViewAdapter(p).build().
         */
        fun setAdPopcornViewAdapter(viewAdapter: AdPopcornNativeViewAdapter) = this.apply {
            adPopcornViewAdapter = viewAdapter
        }

        fun setFacebookViewAdapter(viewAdapter: FacebookNativeViewAdapter) = this.apply {
            facebookViewAdapter = viewAdapter
        }

        fun setAppLovinMaxViewAdapter(viewAdapter: AppLovinMaxNativeViewAdapter) = this.apply {
            appLovinMaxViewAdapter = viewAdapter
        }

        fun setAdFitViewAdapter(viewAdapter: AdFitNativeViewAdapter) = this.apply {
            adfitViewAdapter = viewAdapter
        }

        fun setAdmobViewAdapter(viewAdapter: AdMobNativeViewAdapter) = this.apply {
            admobViewAdapter = viewAdapter
        }

        fun setGAMViewAdapter(viewAdapter: GAMNativeViewAdapter) = this.apply {
            gamViewAdapter = viewAdapter
        }

        fun setBizBoardViewAdapter(viewAdapter: BizBoardNativeViewAdapter) = this.apply {
            bizBoardViewAdapter = viewAdapter
        }

        fun setMobonViewAdapter(viewAdapter: MobonNativeViewAdapter) = this.apply {
            mobonViewAdapter = viewAdapter
        }

        fun setNamViewAdapter(viewAdapter: NamNativeViewAdapter) = this.apply {
            namViewAdapter = viewAdapter
        }

        fun setPangleViewAdapter(viewAdapter: PangleNativeViewAdapter) = this.apply {
            pangleViewAdapter = viewAdapter
        }

        /**
         * Needs no minimum set of adapters: calling build on an empty Builder returns a holder
         * whose ten properties are all null.
         */
        fun build(): NativeViewAdapter {
            return NativeViewAdapter(this)
        }

    }


}
