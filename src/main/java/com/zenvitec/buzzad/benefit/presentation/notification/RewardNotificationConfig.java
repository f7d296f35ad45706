/*
 * Serializable description of how a reward notification should look: icon resource, notification
 * id, importance and a map of extra values. Instances come from the nested Builder, which starts
 * from defaults and changes them through chained calls. The constructor is package-private, so
 * code outside the package must go through the builder. The extra values must be Serializable
 * themselves so that the whole config can be serialized.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import com.zenvitec.buzzad.benefit.core.models.Notification;
import com.zenvitec.buzzad.benefit.notification.R;
import com.goggles.Native;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RewardNotificationConfig implements Serializable {
    /**
     * Fixed version id, so serialized instances stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private static final String TAG = Native.a("00004d0c0a2006fd2fe8057ab9b902c615f5337d644dbb13a59abb2b57c7a06a9504c97e");

    private final int iconResourceId;
    private final Map<String, Serializable> extra;
    private int notificationId;
    private Notification.Importance importance;

    RewardNotificationConfig(int iconResourceId, Map<String, Serializable> extra, int notificationId, Notification.Importance importance) {
        this.iconResourceId = iconResourceId;
        this.extra = extra;
        this.notificationId = notificationId;
        this.importance = importance;
    }

    public static class Builder {
        private int iconResourceId = R.drawable.benefit_notiplus_icon_point_coin;
        /**
         * Fixed default id, used unless notificationId overrides it.
         */
        private int notificationId = 987654322;
        private Notification.Importance importance = Notification.Importance.Low;
        /**
         * build hands this same map to the config without copying it, so putExtra calls made after
         * build also show up in configs already built from this builder.
         */
        private final Map<String, Serializable> extra = new HashMap<>();

        public RewardNotificationConfig build() {
            return new RewardNotificationConfig(iconResourceId, extra, notificationId, importance);
        }

        public Builder iconResourceId(int iconResourceId){
            this.iconResourceId = iconResourceId;
            return this;
        }

        public Builder importance(Notification.Importance importance){
            this.importance = importance;
            return this;
        }

        public Builder notificationId(int notificationId){
            this.notificationId = notificationId;
            return this;
        }

        /**
         * A repeated key overwrites the earlier value, as HashMap.put does.
         */
        public Builder putExtra(String key, Serializable value){
            this.extra.put(key, value);
            return this;
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Serializable> getExtra(){
        return extra;
    }

    public int getIconResourceId(){
        return iconResourceId;
    }

    public Notification.Importance getImportance() {
        return importance;
    }

    public int getNotificationId() {
        return notificationId;
    }

}
