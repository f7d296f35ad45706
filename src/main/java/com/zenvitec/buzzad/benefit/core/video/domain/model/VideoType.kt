/*
 * The video kinds a VideoRequest can carry; only one exists.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

enum class VideoType { SDK_COVI }
