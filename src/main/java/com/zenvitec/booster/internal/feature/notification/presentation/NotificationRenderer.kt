/*
 * Turns a domain Message into a system notification. render makes sure the channel exists, picks
 * the tap target, builds the notification with the icon from NotificationSmallIconFactory and
 * posts it under message.id. Posting again with the same id replaces the earlier notification.
 */
package com.zenvitec.booster.internal.feature.notification.presentation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory
import javax.inject.Inject

/**
 * Posts a message as a system notification on the booster's channel; a tap opens the message's
 * target, or the host app's launcher screen.
 */
internal class NotificationRenderer @Inject constructor(
    private val context: Context,
    private val notificationSmallIconFactory: NotificationSmallIconFactory,
) : MessageRenderer {
    override fun render(message: Message, intent: Intent?) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O. Creating a channel whose id already exists does
            // not fail, so this can run on every render.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // With a null intent and no launcher activity in the host package, target is null and the
        // notification has no content intent.
        val target = (intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName))
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(notificationSmallIconFactory.create())
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setAutoCancel(true)
            .apply {
                target?.let {
                    // The message id is also the request code, so each message keeps its own
                    // pending intent, and FLAG_UPDATE_CURRENT refreshes the extras when an id
                    // repeats.
                    setContentIntent(PendingIntent.getActivity(context, message.id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                }
            }
            .build()
        // The notification is always built, but it is posted only while the user allows
        // notifications.
        if (manager.areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            manager.notify(message.id, notification)
        }
    }

    companion object {
        private const val CHANNEL_ID = "buzz_booster"
        private const val CHANNEL_NAME = "Benefits"
    }
}
