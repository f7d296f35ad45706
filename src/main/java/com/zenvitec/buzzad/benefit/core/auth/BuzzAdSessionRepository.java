package com.zenvitec.buzzad.benefit.core.auth;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;

/**
 * The current user and whether a session is open for them.
 */
public interface BuzzAdSessionRepository {
    /** Null while no user is set. */
    UserProfile getUserProfile();

    boolean hasSession();
}
