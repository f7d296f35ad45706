package kr.co.dorlaro.coviad.vast.model

/**
 * One tracking URL: the player requests it once playback passes offset (in seconds). state stays 0
 * until the player has sent it.
 */
data class Tracking(
    val event: String,
    val offset: Double,
    var url: String,
    var state: Int,
)
