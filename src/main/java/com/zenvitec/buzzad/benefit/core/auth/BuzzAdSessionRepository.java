package com.zenvitec.buzzad.benefit.core.auth;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;

/**
 * The current user and whether a session is open for them.
 */
public interface BuzzAdSessionRepository {
    @Nullable
    UserProfile getUserProfile();

    boolean hasSession();
}
