/*
 * The autoplay modes whose names a video creative's autoplay field holds.
 */
package com.zenvitec.buzzad.benefit.core.models

enum class AutoplayType { ENABLED, DISABLED, ON_WIFI }
