package kr.co.dorlaro.coviad.vast.model

/**
 * An empty errorCode means the ad server reported no error.
 */
data class VastAdError(
    var errorCode: String,
    var errorMessage: String,
)
