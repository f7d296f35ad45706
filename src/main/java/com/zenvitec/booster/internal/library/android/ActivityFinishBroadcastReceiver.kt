/*
 * Lets one broadcast close matching screens. Each receiver is bound to a single activity.
 * onReceive first finishes that activity if the intent's target tag equals the activity's tag. It
 * then returns if the intent names this activity as the sender. Otherwise it finishes the activity
 * if it is a CampaignActivity with the campaign id the intent carries.
 */
package com.zenvitec.booster.internal.library.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.goggles.Native

class ActivityFinishBroadcastReceiver(
    private val activity: DestroyableAppCompatActivity,
) : BroadcastReceiver() {
    companion object {
        @JvmField
        val BROADCASTING_ACTIVITY_HASH = Native.a("0000260a0046d995648cdf111fd97d29362c80e45524ce9bca689a3af497fc508481c5457515403ec8033e2b64954e358fc7520b")
        @JvmField
        val FINISH_ACTIVITY_TARGET_KEY = Native.a("000023c16e110b7ef1eba676422212f29c0fede123855ade51c5e7301251dc592ced712b")
        @JvmField
        val FINISH_ACTIVITY_ACTION = Native.a("000023c01ea5e3ed52f59167436f93bca6fb38db2db4914c4a68da4a5f5483ad5f12537b")
        @JvmField
        val FINISH_CAMPAIGN_ID_KEY = Native.a("000026091bd7f8643c312a665381368380a821e529a28c167f7d1accccde72b476e201f4")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(FINISH_ACTIVITY_TARGET_KEY, BuzzBoosterActivityTag::class.java)
        } else {
            intent?.getSerializableExtra(FINISH_ACTIVITY_TARGET_KEY)
        })?.let {
            // Finish the activity when its tag matches the broadcast target.
            if (activity.buzzBoosterActivityTag == it) {
                activity.finish()
            }
        }

        // Skip the campaign check when this activity sent the broadcast.
        val broadcastingActivityHash = intent?.getIntExtra(BROADCASTING_ACTIVITY_HASH, 0)
        // A missing extra reads as 0, and a null intent gives null, which never equals an Int. The
        // tag check above has already run, so the sender can still finish itself by its tag.
        if (activity.hashCode() == broadcastingActivityHash) {
            return
        }

        // Finish campaign detail activity when CampaignId matches it.
        intent?.getStringExtra(FINISH_CAMPAIGN_ID_KEY)?.let { broadcastCampaignId ->
            if (activity is CampaignActivity && activity.buzzBoosterCampaignId == broadcastCampaignId) {
                activity.finish()
            }
        }
    }
}
