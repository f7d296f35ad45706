package com.zenvitec.buzzad.benefit.presentation.video.data.model

/** The network call of a video ad that failed. */
enum class NetworkType {
    RequestClickAndFetchVideoItem,
}
