/*
 * Posts a reward notification. On Android 8.0 and later it first ensures a channel for the
 * config's importance, then builds a launch intent carrying the config's extras, wraps it in a
 * PendingIntent keyed by the notification id and posts the notification under that id. The title
 * is the app's label and the text is the given string resource.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.usecase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.notification.RewardNotificationConfig
import java.util.Locale

/**
 * Tells the user of a reward: a notification under the app's name with the given text, in the
 * config's icon, id and importance; a tap opens the app with the config's extras.
 */
class ShowRewardNotificationUseCase {
    fun execute(context: Context, config: RewardNotificationConfig, @StringRes activityResourceId: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val importance = config.importance
        // One channel per importance, so an importance named HIGH gives
        // "zenvitec_push_reward_high". Locale.ROOT keeps the id the same under every device
        // locale.
        val channelId = CHANNEL_PREFIX + importance.name.lowercase(Locale.ROOT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves its importance unchanged, so the
            // user's setting for that channel stays.
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.bz_push_reward_channel_name), importance.channelImportance)
            )
        }
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
        config.extra.forEach { (key, value) -> intent.putExtra(key, value) }
        // Using notificationId as the request code keeps the PendingIntents of different ids
        // apart. FLAG_UPDATE_CURRENT puts the new extras into an existing one with the same id.
        val contentIntent = PendingIntent.getActivity(
            context, config.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(config.iconResourceId)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(context.getString(activityResourceId))
            .setPriority(importance.priority)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // Posting again with the same id replaces the earlier notification.
        manager.notify(config.notificationId, notification)
    }

    private companion object {
        const val CHANNEL_PREFIX = "zenvitec_push_reward_"
    }
}
