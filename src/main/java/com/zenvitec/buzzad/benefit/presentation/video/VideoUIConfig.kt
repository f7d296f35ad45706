package com.zenvitec.buzzad.benefit.presentation.video

/**
 * How a video player's controls look; the SDK's own player takes none of it.
 */
class VideoUIConfig
