package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.feedutility.DefaultPopUtilityLayoutHandler
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAdMessageView
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAnonymousMessageView
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopAnonymousMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.popicon.SidePosition
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import io.eldavik.hover.HoverConfig

/**
 * The pop unit's settings: the feed it opens, its potto, the classes of its service, utility bar
 * and preview messages, and where and how its floating icon rests.
 */
class PopConfig @JvmOverloads constructor(
    override val unitId: String,
    val feedConfig: FeedConfig,
    override val launcher: Launcher? = null,
    val popExitUnitId: String? = null,
    val pottoConfig: PottoConfig? = null,
    val popControlServiceClass: Class<out PopControlService> = DefaultPopControlService::class.java,
    val popUtilityLayoutHandlerClass: Class<out PopUtilityLayoutHandler> = DefaultPopUtilityLayoutHandler::class.java,
    val popAdMessageViewClass: Class<out PopAdMessageView> = DefaultPopAdMessageView::class.java,
    val popArticleMessageViewClass: Class<out PopArticleMessageView> = DefaultPopArticleMessageView::class.java,
    val popAnonymousMessageViewClass: Class<out PopAnonymousMessageView> = DefaultPopAnonymousMessageView::class.java,
    val initialSidePosition: SidePosition = SidePosition(SidePosition.Side.RIGHT, 0.5f),
    val marginBetweenIconAndPreview: Int = HoverConfig.DEFAULT_MARGIN_NOT_SET,
    val marginBetweenIconAndScreenEdge: Int = HoverConfig.DEFAULT_MARGIN_NOT_SET,
    val popIdleMode: PopIdleMode = PopIdleMode.TRANSLUCENT,
    val idleTimeInMillis: Long = DEFAULT_IDLE_TIME_IN_MILLIS,
) : UnitConfig {
    /** What the icon does after idleTimeInMillis untouched: nothing, turn translucent, or go away. */
    enum class PopIdleMode {
        NONE,
        TRANSLUCENT,
        INVISIBLE,
    }

    /** The service's notification: the app's icon with the pop's default title and text. */
    fun getPopNotificationConfig(context: Context): PopNotificationConfig = PopNotificationConfig.Builder(context).build()

    /**
     * The SDK's start sets the pop going for this unit. Its service start and restart run through
     * WorkManager, which this app's manifest doesn't start.
     */
    override fun onInitialized(context: Context) {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().build())
        }
        BuzzAdPop.initialize(context, this)
    }

    companion object {
        const val DEFAULT_IDLE_TIME_IN_MILLIS = 5000L

        /** The pop of the app's feed unit, in the pop's toolbar and header, with a potto on the same unit. */
        @JvmStatic
        fun defaultPopConfig(feedConfig: FeedConfig): PopConfig = PopConfig(
            feedConfig.unitId,
            FeedConfig.Builder(feedConfig.unitId).feedToolbarHolderClass(DefaultPopToolbarHolder::class.java)
                .feedHeaderViewAdapterClass(DefaultPopHeaderViewAdapter::class.java).build(),
            pottoConfig = PottoConfig.Builder(feedConfig.unitId).build(),
        )
    }
}
