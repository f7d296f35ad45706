package com.zenvitec.buzzad.benefit.core.usercontext.domain.model

/**
 * What the SDK knows of the user beyond the profile: how the app names its points.
 */
data class UserContext(val pointInfo: PointInfo)

/** The app's name for its points, shown beside each reward. */
data class PointInfo(val unit: String)
