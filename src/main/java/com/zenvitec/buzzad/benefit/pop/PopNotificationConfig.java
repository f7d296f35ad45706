/*
 * Holds the immutable icon, title, text, optional color and id for the pop service's notification,
 * created only through its Builder. The Builder starts from the app's own icon, two library string
 * resources and DEFAULT_NOTIFICATION_ID, and each setter overrides one value; resource-id setters
 * resolve through the application context when they are called.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 기본적으로 구현되는 Notification Config 이다.
 * 만약 알림창 보여줄 icon, title, text 설정하도록 하려면 {@link PopConfig#getPopNotificationConfig(Context)} 구현시
 * {@link PopNotificationConfig} 객체를 만들어 반환한다.
 */
public class PopNotificationConfig {
    /**
     * Also used by PopControlService.startDefaultForeground, so a config keeping this id replaces
     * the placeholder foreground notification instead of adding a second one.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 5000;

    private final int smallIconResId;
    private final String title;
    private final String text;
    /**
     * Boxed so that null can mean no color; the Builder leaves it null unless color or colorResId
     * is called.
     */
    private final Integer color;
    private final int notificationId;

    private PopNotificationConfig(final int smallIconResId,
                                  final String title,
                                  final String text,
                                  final Integer color,
                                  final int notificationId) {
        this.smallIconResId = smallIconResId;
        this.title = title;
        this.text = text;
        this.color = color;
        this.notificationId = notificationId;
    }

    public Integer getColor() {
        return color;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getSmallIconResId() {
        return smallIconResId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final Context context;

        private int smallIconResId;
        private String title;
        private String text;
        private Integer color = null;
        private int notificationId = DEFAULT_NOTIFICATION_ID;

        public Builder(Context context) {
            // Keeps only the application context, so resource setters hold no activity; the
            // default icon is the application's icon from its ApplicationInfo.
            this.context = context.getApplicationContext();
            this.smallIconResId = context.getApplicationInfo().icon;
            this.title = context.getString(R.string.bz_pop_notification_config_title);
            this.text = context.getString(R.string.bz_pop_notification_config_text);
        }

        public PopNotificationConfig build() {
            return new PopNotificationConfig(smallIconResId, title, text, color, notificationId);
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder colorResId(int colorResId) {
            // Resolves the color value now, so the built config stores a plain color rather than a
            // resource id.
            this.color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        public Builder notificationId(int notificationId)
        {
            // Replaces DEFAULT_NOTIFICATION_ID; with another id, this notification does not
            // replace the placeholder from startDefaultForeground.
            this.notificationId = notificationId;
            return this;
        }

        public Builder smallIconResId(int smallIconResId) {
            this.smallIconResId = smallIconResId;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textResId(int textResId) {
            this.text = context.getString(textResId);
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }

        public Builder titleResId(int titleResId) {
            this.title = context.getString(titleResId);
            return this;
        }
    }

}
