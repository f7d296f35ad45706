/*
 * Builds the ongoing notification shown while the pop control service runs in the foreground. It
 * takes a pending intent for the unit from the parent class and picks a channel-based builder on
 * Android O and later. It then fills in icon, title, text and behavior from the notification
 * config, and sets an accent color only when the config gives one.
 */
package com.zenvitec.buzzad.benefit.pop.presentation;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvitec.buzzad.benefit.pop.PopControlService;
import com.zenvitec.buzzad.benefit.pop.PopNotificationConfig;
import com.goggles.Native;

/**
 * 기본 Service. <br>
 * 원하는 경우 이 서비스 구현체를 상속받아 다른 동작을 구현할 수 있다.
 */
public class DefaultPopControlService extends PopControlService {

	@Override
	protected Notification buildForegroundNotification(String unitId, PopNotificationConfig popNotificationConfig) {
		PendingIntent pendingIntent = getPopPendingIntent(unitId, this);

		NotificationCompat.Builder builder;
		// Android O and later need a channel id on every notification, so the channel is created
		// first if it is missing; older versions build without one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createNotificationChannelIfNeeded();
			builder = new NotificationCompat.Builder(this,
				Native.a("00002d638957e54bbbb3d2729fa7e3d88102d4df8a371df45db507d22d10d8409c35d29b"));
		} else {
			builder = new NotificationCompat.Builder(this);
		}
		// Ongoing with low priority keeps the notification pinned but quiet, and
		// FOREGROUND_SERVICE_IMMEDIATE asks the system to show it at once instead of deferring it.
		builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
			.setSmallIcon(popNotificationConfig.getSmallIconResId())
			.setContentTitle(popNotificationConfig.getTitle())
			.setContentText(popNotificationConfig.getText())
			.setContentIntent(pendingIntent)
			.setPriority(NotificationCompat.PRIORITY_LOW)
			.setOngoing(true)
			.setShowWhen(false);
		// Color is optional. When the config gives none, the builder keeps its default color.
		if (popNotificationConfig.getColor() != null) {
			builder.setColor(popNotificationConfig.getColor() != null ? popNotificationConfig.getColor() : 0);
		}
		return builder.build();
	}
}
