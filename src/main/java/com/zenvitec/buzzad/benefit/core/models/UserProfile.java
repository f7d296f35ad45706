package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The user the ads are for; a session key is set once the server opened a session for them.
 */
public class UserProfile implements Serializable {
    public enum Gender { MALE, FEMALE }

    @Nullable private final String userId;
    @Nullable private final String adId;
    @Nullable private final String userDeviceId;
    private final int birthYear;
    @Nullable private final Gender gender;
    @Nullable private final String sessionKey;

    private UserProfile(Builder builder) {
        userId = builder.userId;
        adId = builder.adId;
        userDeviceId = builder.userDeviceId;
        birthYear = builder.birthYear;
        gender = builder.gender;
        sessionKey = builder.sessionKey;
    }

    @Nullable public String getUserId() { return userId; }

    /** Null until the device's advertising id is known. */
    public String getAdId() { return adId; }

    @Nullable public String getUserDeviceId() { return userDeviceId; }

    /** 0 when unset. */
    public int getBirthYear() { return birthYear; }

    /** The gender's name (MALE, FEMALE), or null when unset. */
    @Nullable public String getGender() { return gender == null ? null : gender.name(); }

    @Nullable public String getSessionKey() { return sessionKey; }

    /**
     * Starts from a copy of the given profile, or from an empty one.
     */
    /** No session has been made for this user yet. */
    public boolean isNotRegistered() {
        return sessionKey == null;
    }

    public static class Builder {
        private String userId;
        private String adId;
        private String userDeviceId;
        private int birthYear;
        private Gender gender;
        private String sessionKey;

        public Builder(@Nullable UserProfile profile) {
            if (profile != null) {
                userId = profile.userId;
                adId = profile.adId;
                userDeviceId = profile.userDeviceId;
                birthYear = profile.birthYear;
                gender = profile.gender;
                sessionKey = profile.sessionKey;
            }
        }

        public Builder userId(@Nullable String userId) { this.userId = userId; return this; }

        public Builder adId(@Nullable String adId) { this.adId = adId; return this; }

        public Builder userDeviceId(@Nullable String userDeviceId) { this.userDeviceId = userDeviceId; return this; }

        public Builder birthYear(int birthYear) { this.birthYear = birthYear; return this; }

        public Builder gender(@Nullable Gender gender) { this.gender = gender; return this; }

        public Builder sessionKey(@Nullable String sessionKey) { this.sessionKey = sessionKey; return this; }

        public UserProfile build() { return new UserProfile(this); }
    }
}
