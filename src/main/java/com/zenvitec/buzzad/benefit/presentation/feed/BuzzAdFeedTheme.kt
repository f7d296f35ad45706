/*
 * Holds the Android resource ids that the feed screen uses for its title, error images and texts,
 * buttons, and tab and filter colours, each starting at a default from this module's resources.
 * Callers change single values through chained setters that return the same theme, or copy a whole
 * set from another feed theme with apply, which first hands the base settings to the parent theme.
 * The constructor routes the given theme to one of the two apply overloads, and getDefault builds
 * a fresh instance from the global BuzzAdTheme. Every property has a private setter, so only
 * methods of this class can change it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * BuzzAdFeed에서 표시되는 에러 이미지나 메시지들을 개별적으로 조정할 수 있습니다.
 */
class BuzzAdFeedTheme(zenvitecTheme: ZenvitecTheme<*>) : ZenvitecTheme<BuzzAdFeedTheme>() {

    // Runs before the property initializers below, so the defaults are assigned afterwards.
    init {
        // A smart cast picks the feed overload, which copies the base settings and then each feed
        // field; any other theme gives only its base settings.
        if (zenvitecTheme is BuzzAdFeedTheme) {
            apply(zenvitecTheme)
        } else {
            // Calling through super pins the parent's version of apply, whatever this class
            // overloads under the same name.
            super.apply(zenvitecTheme)
        }
    }

    /**
     * Resource ids are plain Ints; the getter annotations let lint check readers, and the private
     * setters leave the chained methods and apply below as the only way to change a value.
     */
    @get:StringRes
    var navigationBarTitle = R.string.zenvitec_feed_benefit_hub_title
        private set

    @get:DrawableRes
    var noFillErrorImage = R.drawable.zenvitec_feed_ic_no_fill_error
        private set

    @get:StringRes
    var noFillErrorTitle = R.string.zenvitec_feed_benefit_hub_no_fill_error_title
        private set

    @get:StringRes
    var noFillErrorDescription1st = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_1st
        private set
    @get:StringRes
    var noFillErrorDescription2nd = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_2nd
        private set
    @get:StringRes
    var noFillErrorDescription3rd = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_3rd
        private set
    @get:StringRes
    var noFillErrorDescriptionFinalAllFilter = R.string.zenvitec_feed_benefit_hub_all_no_fill_error_description_final
        private set
    @get:StringRes
    var noFillErrorDescriptionFinalOtherFilters = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_final
        private set

    @get:StringRes
    var noFillErrorButton1st = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_1
        private set
    @get:StringRes
    var noFillErrorButton2nd = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_2
        private set
    @get:StringRes
    var noFillErrorButton3rd = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_3
        private set
    @get:StringRes
    var noFillErrorButtonFinalAllFilter = R.string.zenvitec_feed_benefit_hub_all_no_fill_error_button
        private set
    @get:StringRes
    var noFillErrorButtonFinalOtherFilters = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_4
        private set


    /**
     * Takes whatever noFillErrorImage holds when this initializer runs, which is its default,
     * because initializers run top to bottom; a later noFillErrorImage(...) call does not change
     * this copy, so set userProfileErrorImage on its own to change both images.
     */
    @get:DrawableRes
    var userProfileErrorImage = noFillErrorImage
        private set

    @get:StringRes
    var userProfileErrorTitle = R.string.zenvitec_feed_benefit_hub_user_profile_not_set_error_title
        private set

    @get:StringRes
    var userProfileErrorDescription = R.string.zenvitec_feed_benefit_hub_user_profile_not_set_error_description
        private set

    /**
     * The same one-time snapshot of noFillErrorImage as userProfileErrorImage, so it too keeps the
     * default unless serverErrorImage(...) is called.
     */
    @get:DrawableRes
    var serverErrorImage = noFillErrorImage
        private set

    @get:StringRes
    var serverErrorTitle = R.string.zenvitec_feed_benefit_hub_server_error_title
        private set

    @get:StringRes
    var serverErrorDescription = R.string.zenvitec_feed_benefit_hub_server_error_description
        private set

    @get:DrawableRes
    var privacyPolicyErrorImage = R.drawable.zenvitec_feed_ic_privacy_policy_error
        private set

    @get:DrawableRes
    var agePolicyErrorImage = R.drawable.zenvitec_feed_ic_user_profile_error
        private set

    @get:DrawableRes
    var networkErrorImage = R.drawable.zenvitec_feed_ic_network_error
        private set

    @get:DrawableRes
    var unknownErrorImage = R.drawable.zenvitec_feed_ic_unknown_error
        private set

    /** The feed's own background, behind its tabs, list and banner. */
    @get:ColorRes
    var backgroundColor = R.color.zenvitec_feed_background
        private set

    /**
     * Starts at the same colour resource as backgroundColor but is a separate field, so the two
     * can differ once apply copies them from another feed theme.
     */
    @get:ColorRes
    var tabBackgroundColor = R.color.zenvitec_feed_background
        private set

    /** Null: the tabs' indicator takes the tab background, and each tab the default selector. */
    @get:ColorRes
    var tabIndicatorColor: Int? = null
        private set

    @get:DrawableRes
    var tabIndicatorSelector: Int? = null
        private set

    /**
     * Like the other tab, filter and background fields, this one has no chained setter, so after
     * construction only apply with another feed theme can change it.
     */
    @get:DrawableRes
    var defaultTabIndicatorSelector = R.drawable.zenvitec_feed_tab_indicator_selector
        private set

    @get:ColorRes
    var tabTextColorSelector = R.color.zenvitec_feed_tab_text_selector
        private set

    /** 0: the filters take the theme's primary colours. */
    @get:ColorRes
    var filterTextColorSelector = 0
        private set

    /**
     * Shares the 0 default of filterTextColorSelector; 0 is never a valid Android resource id, so
     * it can mark a value as unset.
     */
    @get:ColorRes
    var filterBackgroundColorSelector = 0
        private set

    /**
     * Copies every feed field from the given theme after the parent copies its base settings, so
     * afterwards both themes hold the same Int ids; they stay separate objects, and later changes
     * to one do not reach the other. Unlike the chained setters, it returns nothing.
     */
    fun apply(buzzAdFeedTheme: BuzzAdFeedTheme) {
        // The parent copy runs first; the feed fields below are then copied one by one in no
        // required order.
        super.apply(buzzAdFeedTheme)
        backgroundColor = buzzAdFeedTheme.backgroundColor
        tabBackgroundColor = buzzAdFeedTheme.tabBackgroundColor
        tabIndicatorColor = buzzAdFeedTheme.tabIndicatorColor
        tabIndicatorSelector = buzzAdFeedTheme.tabIndicatorSelector
        defaultTabIndicatorSelector = buzzAdFeedTheme.defaultTabIndicatorSelector
        tabTextColorSelector = buzzAdFeedTheme.tabTextColorSelector
        filterTextColorSelector = buzzAdFeedTheme.filterTextColorSelector
        filterBackgroundColorSelector = buzzAdFeedTheme.filterBackgroundColorSelector
        navigationBarTitle = buzzAdFeedTheme.navigationBarTitle
        noFillErrorImage = buzzAdFeedTheme.noFillErrorImage
        noFillErrorTitle = buzzAdFeedTheme.noFillErrorTitle
        noFillErrorDescription1st = buzzAdFeedTheme.noFillErrorDescription1st
        noFillErrorDescription2nd = buzzAdFeedTheme.noFillErrorDescription2nd
        noFillErrorDescription3rd = buzzAdFeedTheme.noFillErrorDescription3rd
        noFillErrorDescriptionFinalAllFilter = buzzAdFeedTheme.noFillErrorDescriptionFinalAllFilter
        noFillErrorDescriptionFinalOtherFilters = buzzAdFeedTheme.noFillErrorDescriptionFinalOtherFilters
        noFillErrorButton1st = buzzAdFeedTheme.noFillErrorButton1st
        noFillErrorButton2nd = buzzAdFeedTheme.noFillErrorButton2nd
        noFillErrorButton3rd = buzzAdFeedTheme.noFillErrorButton3rd
        noFillErrorButtonFinalAllFilter = buzzAdFeedTheme.noFillErrorButtonFinalAllFilter
        noFillErrorButtonFinalOtherFilters = buzzAdFeedTheme.noFillErrorButtonFinalOtherFilters
        userProfileErrorImage = buzzAdFeedTheme.userProfileErrorImage
        userProfileErrorTitle = buzzAdFeedTheme.userProfileErrorTitle
        userProfileErrorDescription = buzzAdFeedTheme.userProfileErrorDescription
        serverErrorImage = buzzAdFeedTheme.serverErrorImage
        serverErrorTitle = buzzAdFeedTheme.serverErrorTitle
        serverErrorDescription = buzzAdFeedTheme.serverErrorDescription
        privacyPolicyErrorImage = buzzAdFeedTheme.privacyPolicyErrorImage
        agePolicyErrorImage = buzzAdFeedTheme.agePolicyErrorImage
        networkErrorImage = buzzAdFeedTheme.networkErrorImage
        unknownErrorImage = buzzAdFeedTheme.unknownErrorImage
    }

    /**
     * Each setter below uses Kotlin's scope function apply with a lambda, not the copying apply
     * above, so it changes one field and returns this same theme for chaining, e.g.
     * getDefault().noFillErrorTitle(a).serverErrorTitle(b).
     */
    fun navigationBarTitle(navigationBarTitle: Int): BuzzAdFeedTheme = apply {
        this.navigationBarTitle = navigationBarTitle
    }

    /**
     * Changing this after construction leaves userProfileErrorImage and serverErrorImage on their
     * earlier value.
     */
    fun noFillErrorImage(@DrawableRes noFillErrorImage: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorImage = noFillErrorImage
    }

    fun noFillErrorTitle(@StringRes noFillErrorTitle: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorTitle = noFillErrorTitle
    }

    fun noFillErrorDescription1st(@StringRes noFillErrorDescription1st: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorDescription1st = noFillErrorDescription1st
    }

    fun noFillErrorDescription2nd(@StringRes noFillErrorDescription2nd: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorDescription2nd = noFillErrorDescription2nd
    }

    fun noFillErrorDescription3rd(@StringRes noFillErrorDescription3rd: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorDescription3rd = noFillErrorDescription3rd
    }

    fun noFillErrorDescriptionFinalAllFilter(@StringRes noFillErrorDescriptionFinalAllFilter: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorDescriptionFinalAllFilter = noFillErrorDescriptionFinalAllFilter
    }

    fun noFillErrorDescriptionFinalOtherFilters(@StringRes noFillErrorDescriptionFinalOtherFilters: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorDescriptionFinalOtherFilters = noFillErrorDescriptionFinalOtherFilters
    }

    fun noFillErrorButton1st(@StringRes noFillErrorButton1st: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorButton1st = noFillErrorButton1st
    }

    fun noFillErrorButton2nd(@StringRes noFillErrorButton2nd: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorButton2nd = noFillErrorButton2nd
    }

    fun noFillErrorButton3rd(@StringRes noFillErrorButton3rd: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorButton3rd = noFillErrorButton3rd
    }

    fun noFillErrorButtonFinalAllFilter(@StringRes noFillErrorButtonFinalAllFilter: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorButtonFinalAllFilter = noFillErrorButtonFinalAllFilter
    }

    fun noFillErrorButtonFinalOtherFilters(@StringRes noFillErrorButtonFinalOtherFilters: Int): BuzzAdFeedTheme = apply {
        this.noFillErrorButtonFinalOtherFilters = noFillErrorButtonFinalOtherFilters
    }

    fun userProfileErrorImage(@DrawableRes userProfileErrorImage: Int): BuzzAdFeedTheme = apply {
        this.userProfileErrorImage = userProfileErrorImage
    }

    fun userProfileErrorTitle(@StringRes userProfileErrorTitle: Int): BuzzAdFeedTheme = apply {
        this.userProfileErrorTitle = userProfileErrorTitle
    }

    fun userProfileErrorDescription(@StringRes userProfileErrorDescription: Int): BuzzAdFeedTheme =
        apply {
            this.userProfileErrorDescription = userProfileErrorDescription
        }

    fun serverErrorImage(@DrawableRes serverErrorImage: Int): BuzzAdFeedTheme = apply {
        this.serverErrorImage = serverErrorImage
    }

    fun serverErrorTitle(@StringRes serverErrorTitle: Int): BuzzAdFeedTheme = apply {
        this.serverErrorTitle = serverErrorTitle
    }

    fun serverErrorDescription(@StringRes serverErrorDescription: Int): BuzzAdFeedTheme = apply {
        this.serverErrorDescription = serverErrorDescription
    }

    fun privacyPolicyErrorImage(@DrawableRes privacyPolicyErrorImage: Int): BuzzAdFeedTheme =
        apply {
            this.privacyPolicyErrorImage = privacyPolicyErrorImage
        }

    fun agePolicyErrorImage(@DrawableRes agePolicyErrorImage: Int): BuzzAdFeedTheme = apply {
        this.agePolicyErrorImage = agePolicyErrorImage
    }

    fun networkErrorImage(@DrawableRes networkErrorImage: Int): BuzzAdFeedTheme = apply {
        this.networkErrorImage = networkErrorImage
    }

    fun unknownErrorImage(@DrawableRes unknownErrorImage: Int): BuzzAdFeedTheme = apply {
        this.unknownErrorImage = unknownErrorImage
    }

    companion object {
        @JvmStatic
        fun getDefault(): BuzzAdFeedTheme {
            return BuzzAdFeedTheme(BuzzAdTheme.globalTheme)
        }
    }
}
