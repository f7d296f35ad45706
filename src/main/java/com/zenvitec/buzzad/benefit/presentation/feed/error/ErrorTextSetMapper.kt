/*
 * Turns an ad error type plus retry state into a pair: what the error view shows and what its
 * button does. RetryFeedErrorViewModel calls map after each failed load and keeps both halves.
 * Every branch builds a fresh ErrorTextSet from theme and string resources, with EMPTY where a
 * text or button has nothing to show.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewModel.DefaultFeedErrorAction

/**
 * The texts, image and button action the feed's error view shows for an error. An empty answer
 * offers three retries, each with its own words, then the next tab, or the end of the feed on the
 * last one.
 */
object ErrorTextSetMapper {
    private const val EMPTY = ErrorTextSet.EMPTY

    /**
     * Shows nothing at all. This is also the view model's starting text set and what its
     * onTabSelected resets to.
     */
    @JvmStatic
    fun getEmptyErrorTextSet(): ErrorTextSet = ErrorTextSet(EMPTY, EMPTY, EMPTY, EMPTY, false)

    @JvmStatic
    fun map(
        adErrorType: AdError.AdErrorType?,
        retryCount: Int,
        isLastTab: Boolean,
        theme: BuzzAdFeedTheme,
    ): Pair<ErrorTextSet, DefaultFeedErrorAction> = when (adErrorType) {
        // No error type means there is nothing to explain, so nothing is shown and no button acts.
        null -> getEmptyErrorTextSet() to DefaultFeedErrorAction.NO_BUTTON
        // Only an empty answer depends on retryCount and isLastTab. Every other branch ignores
        // both.
        AdError.AdErrorType.EMPTY_RESPONSE -> mapNoFill(retryCount, isLastTab, theme)
        // The only case whose button opens the privacy policy sheet instead of reloading.
        AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED -> ErrorTextSet(
            EMPTY, R.string.zenvitec_feed_error_privacy_policy_description,
            R.string.zenvitec_feed_error_privacy_policy_button, theme.privacyPolicyErrorImage, true,
        ) to DefaultFeedErrorAction.SHOW_PRIVACY_POLICY_BOTTOM_SHEET
        // No button text here and no action either, so the user can only read the description.
        AdError.AdErrorType.GOOGLE_AGE_POLICY -> ErrorTextSet(
            EMPTY, R.string.zenvitec_feed_error_google_age_policy_description, EMPTY, theme.agePolicyErrorImage, true,
        ) to DefaultFeedErrorAction.NO_BUTTON
        AdError.AdErrorType.NOT_INITIALIZED -> ErrorTextSet(
            theme.userProfileErrorTitle, theme.userProfileErrorDescription, EMPTY, theme.userProfileErrorImage, true,
        ) to DefaultFeedErrorAction.NO_BUTTON
        AdError.AdErrorType.CONNECTION_TIMEOUT -> retryable(theme.networkErrorImage, theme)
        // Timeouts, server errors and invalid parameters share the server error words and the
        // retry button; only the image differs. Any other type falls through to the unknown error
        // image.
        AdError.AdErrorType.SERVER_ERROR, AdError.AdErrorType.INVALID_PARAMETERS -> retryable(theme.serverErrorImage, theme)
        else -> retryable(theme.unknownErrorImage, theme)
    }

    /**
     * Builds the text set with a reload button, used for network, server and unknown errors. It
     * passes false as the last flag, as the no-fill retries do.
     */
    private fun retryable(imageRes: Int, theme: BuzzAdFeedTheme) = ErrorTextSet(
        theme.serverErrorTitle, theme.serverErrorDescription, R.string.zenvitec_feed_error_retry_button, imageRes, false,
    ) to DefaultFeedErrorAction.RETRY_LOAD_AD

    private fun mapNoFill(retryCount: Int, isLastTab: Boolean, theme: BuzzAdFeedTheme): Pair<ErrorTextSet, DefaultFeedErrorAction> {
        // A retryCount of 0, 1 or 2 picks the first, second or third description and button. A
        // count of 3 or more, or a negative count, gets null and falls through to the final
        // answers.
        val retry = when (retryCount) {
            0 -> theme.noFillErrorDescription1st to theme.noFillErrorButton1st
            1 -> theme.noFillErrorDescription2nd to theme.noFillErrorButton2nd
            2 -> theme.noFillErrorDescription3rd to theme.noFillErrorButton3rd
            else -> null
        }
        if (retry != null) {
            return ErrorTextSet(theme.noFillErrorTitle, retry.first, retry.second, theme.noFillErrorImage, false) to
                DefaultFeedErrorAction.RETRY_LOAD_AD
        }
        // Once the retries are used up, the last tab ends the feed and any other tab offers the
        // next one. Neither of these final answers reloads.
        return if (isLastTab) {
            ErrorTextSet(
                theme.noFillErrorTitle, theme.noFillErrorDescriptionFinalAllFilter, theme.noFillErrorButtonFinalAllFilter,
                theme.noFillErrorImage, true,
            ) to DefaultFeedErrorAction.TERMINATE_FEED
        } else {
            ErrorTextSet(
                theme.noFillErrorTitle, theme.noFillErrorDescriptionFinalOtherFilters, theme.noFillErrorButtonFinalOtherFilters,
                theme.noFillErrorImage, true,
            ) to DefaultFeedErrorAction.MOVE_NEXT_TAB
        }
    }
}
