/*
 * Holds one injected instance whose presence gates the public entry points into the campaign
 * screens. init builds and injects a fresh instance under a lock, and destroy clears it. Each show
 * method first opens an error screen asking for login when no instance exists, then opens the
 * requested screen only if one does. Callers must therefore call init before any show method. The
 * opt-in move-button listener lives beside the instance in the companion and is not cleared by
 * destroy.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.app.Activity
import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.external.campaign.OptInMarketingCampaignMoveButtonClickListener
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.library.ui.ErrorActivity

@UserScope
class BuzzBoosterCampaign {
    companion object {
        /**
         * Volatile so that show methods running on other threads see the instance written by init
         * or cleared by destroy without taking the lock.
         */
        @Volatile
        private var instance: BuzzBoosterCampaign? = null

        internal var optInMarketingCampaignMoveButtonClickListener: OptInMarketingCampaignMoveButtonClickListener? =
            null

        @JvmStatic
        internal fun init(userComponent: UserComponent) {
            // Each call replaces any earlier instance with a new one whose dependencies come from
            // the given component, so a later init with another user's component fully supersedes
            // the previous one.
            synchronized(this) {
                instance = BuzzBoosterCampaign()
                userComponent.inject(instance!!)
            }
        }

        @JvmStatic
        fun showHome(activity: Activity) {
            // The null check here and the let below read the field separately; when it is null,
            // only the error screen starts.
            startErrorActivityWhenNotInitialized(activity)
            instance?.let {
                HomeActivity.startActivity(activity)
            }
        }

        @JvmStatic
        fun showCampaign(
            activity: Activity,
            campaignType: CampaignType,
        ) {
            startErrorActivityWhenNotInitialized(activity)
            instance?.let {
                CampaignActivity.startActivity(activity, campaignType)
            }
        }

        /**
         * Same gating as the type-based overload, but the campaign is chosen by its id string.
         */
        @JvmStatic
        fun showCampaign(
            activity: Activity,
            campaignId: String,
        ) {
            startErrorActivityWhenNotInitialized(activity)
            instance?.let {
                CampaignActivity.startActivity(activity, campaignId = campaignId)
            }
        }

        @JvmStatic
        internal fun destroy() {
            // Only the instance is cleared; a registered opt-in listener stays in place until
            // removed explicitly.
            instance = null
        }

        @JvmStatic
        fun setOptInMarketingCampaignMoveButtonClickListener(listener: OptInMarketingCampaignMoveButtonClickListener) {
            optInMarketingCampaignMoveButtonClickListener = listener
        }

        @JvmStatic
        fun removeOptInMarketingCampaignMoveButtonClickListener() {
            // Clearing to null leaves nothing registered, so a later move-button click finds no
            // listener.
            optInMarketingCampaignMoveButtonClickListener = null
        }

        @JvmStatic
        private fun startErrorActivityWhenNotInitialized(activity: Activity) {
            if (instance == null) {
                ErrorActivity.startActivity(
                    activity,
                    errorTitle = activity.getString(R.string.bst_campaign_title),
                    errorMessage = activity.getString(R.string.bst_login_needed),
                )
            }
        }
    }
}
