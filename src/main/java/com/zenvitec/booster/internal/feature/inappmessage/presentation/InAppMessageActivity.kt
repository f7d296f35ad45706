/*
 * Presents a horizontal, page-snapping list of in-app messages passed in through the starting
 * Intent. onCreate finishes at once when there is no user component or no messages; otherwise it
 * injects its services and wires the adapter and the two buttons. A tap on a message reaches
 * onClick, which hands the message's three targets to ActivityNavigator and closes the screen when
 * navigation happens. startActivity packs the list into the Intent that onCreate reads back.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/**
 * Shows in-app messages one at a time over the host screen. A message opens its campaign,
 * deeplink or destination; "not today" hides the messages until tomorrow.
 */
internal class InAppMessageActivity : DestroyableAppCompatActivity(), InAppMessageClickListener {
    @Inject
    lateinit var skipInAppMessageService: SkipInAppMessageService

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.IN_APP_MESSAGE

    private val imageLoader = ImageLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userComponent = BuzzBooster.userComponent
        val messages = intent.getParcelableArrayListExtra<InAppMessage>(EXTRA_IN_APP_MESSAGES)
        // Finishing here happens before inject, so the lateinit services are never touched on this
        // path.
        if (userComponent == null || messages.isNullOrEmpty()) {
            finish()
            return
        }
        userComponent.inject(this)
        setContentView(R.layout.bst_activity_in_app_message)

        // Each page's image is loaded by URL into its ImageView through the activity's
        // imageLoader.
        val adapter = InAppMessageListAdapter { imageView: ImageView, url: String -> imageLoader.loadImageIntoAmbiguousSizeImage(imageView, url) }
        adapter.setInAppMessageClickListener(this)
        findViewById<RecyclerView>(R.id.inAppMessageRecyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@InAppMessageActivity, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
            // Snapping makes scrolling come to rest on a single message at a time.
            PagerSnapHelper().attachToRecyclerView(this)
        }
        adapter.submitList(messages)

        // Unlike the close button, this also asks the service to skip today's messages before
        // closing.
        findViewById<View>(R.id.skipTodayTextView)!!.setOnClickListener {
            skipInAppMessageService.skipToday()
            finish()
        }
        findViewById<View>(R.id.closeTextView)!!.setOnClickListener { finish() }
    }

    override fun onClick(campaignId: String, deeplink: String, destination: String) {
        // Answers the navigator's key lookups with this message's values; any other key gets null.
        val lookup: (String) -> String? = {
            when (it) {
                ActivityNavigator.CAMPAIGN_ID_KEY -> campaignId
                ActivityNavigator.DEEPLINK_KEY -> deeplink
                ActivityNavigator.DESTINATION_KEY -> destination
                else -> null
            }
        }
        // The screen stays open when navigate returns false, so the user can still pick another
        // message or close it.
        if (activityNavigator.navigate(this, lookup)) {
            finish()
        }
    }

    companion object {
        private const val EXTRA_IN_APP_MESSAGES = "in_app_messages"

        @JvmStatic
        fun startActivity(context: Context, inAppMessages: List<InAppMessage>) {
            // The list is copied into an ArrayList because this Intent extra accepts only that
            // type.
            context.startActivity(
                Intent(context, InAppMessageActivity::class.java)
                    .putParcelableArrayListExtra(EXTRA_IN_APP_MESSAGES, ArrayList(inAppMessages)),
            )
        }
    }
}
