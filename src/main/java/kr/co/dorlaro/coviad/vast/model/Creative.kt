package kr.co.dorlaro.coviad.vast.model

/**
 * The linear creative of the ad. trackEvents starts with an empty list for each standard event;
 * progress events get their own lists while parsing.
 */
class Creative {
    val trackEvents: HashMap<String, ArrayList<Tracking>> =
        hashMapOf(
            "impression" to arrayListOf(),
            "start" to arrayListOf(),
            "firstQuartile" to arrayListOf(),
            "midpoint" to arrayListOf(),
            "thirdQuartile" to arrayListOf(),
            "complete" to arrayListOf(),
        )
    var creativeId: Int = 0

    /**
     * In whole seconds.
     */
    var duration: Int = 0
    val videoClicks: VideoClicks = VideoClicks("", mutableListOf())
    val mediaFile: MediaFile = MediaFile()
}
