/*
 * Turns an XML ad response into fields of a VastAd that the caller passes in, writing into that
 * object in place. parseXml checks the text, builds a DOM with external entities turned off, and
 * picks one of three fillers from the root element's name: a full ad reader or one of two error
 * readers that fill adError. Small Node and NodeList extensions do every lookup, and all of them
 * search descendants with getElementsByTagName. A missing required element or a non-numeric number
 * throws, and parseXml rethrows that as CoviException. Call parseXml before reading the result
 * with getVastAd.
 */
package kr.co.dorlaro.coviad

import com.goggles.Native

import java.io.ByteArrayInputStream
import java.net.URL

import javax.xml.parsers.DocumentBuilderFactory

import kotlin.math.round
import kotlin.text.Charsets

import kr.co.dorlaro.coviad.vast.model.Tracking
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VideoClicks

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException
import org.xml.sax.SAXParseException

/**
 * vastAd is optional, and every filler returns without writing when it is null, so a parser built
 * with only the text checks that it parses and dispatches but keeps nothing.
 */
class VastParser(private val xmlText: String, private val vastAd: VastAd? = null) {
    fun parseXml() {
        if (this.xmlText.isBlank()) {
            // Blank input, including whitespace only, is rejected before any parser is created.
            throw CoviException(Native.a(""))
        }

        try {
            val inputStream = ByteArrayInputStream(this.xmlText.toByteArray(Charsets.UTF_8))
            val builderFactory = DocumentBuilderFactory.newInstance()
            // Do not resolve external entities; ignored where the parser does not support these features
            runCatching { builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
            // The builder is made after the features are set, because a factory's settings only
            // reach builders it creates afterwards.
            val documentBuilder = builderFactory.newDocumentBuilder()
            val document: Document = documentBuilder.parse(inputStream)
            // normalize merges adjacent text nodes and drops empty ones, so the trimmed
            // textContent reads below see one joined value.
            document.documentElement.normalize()
            val rootElement: Element = document.documentElement

            // A root whose name matches neither branch falls through, so nothing is written and
            // nothing is thrown.
            when (rootElement.nodeName) {
                Native.a("") -> {
                    // The same root name leads to the full ad reader only when the child looked up
                    // here exists; otherwise the document goes to the error reader that pulls its
                    // code and message out of a URL.
                    if (rootElement.firstNode(Native.a("")) != null) {
                        this.vastTypeXml(rootElement)
                    } else {
                        this.errorType2Xml(rootElement)
                    }
                }

                Native.a("") -> {
                    this.errorType1Xml(rootElement)
                }
            }
        } catch (e: Throwable) {
            // Every Throwable is caught, including NullPointerException from the fillers' `!!`
            // lookups and NumberFormatException from `toInt`. After the trace is printed, non-SAX
            // failures are rethrown as CoviException carrying e.toString().
            e.printStackTrace()
            when (e) {
                is SAXException -> throw CoviException(Native.a(""))
                is SAXParseException -> throw CoviException(Native.a(""))
                else -> throw CoviException(e.toString())
            }
        }
    }

    /**
     * Walks the InLine ad and fills header fields, tracking lists, clicks, media file, extensions
     * and finally the error status. Each `!!` element is required, and a missing one aborts the
     * parse.
     */
    private fun vastTypeXml(rootElem: Element) {
        this.vastAd ?: return

        val vast = rootElem.firstNode("")!!
        val adId = vast.getAttributeValue("")
        this.vastAd.adId = adId

        val inLine = vast.firstNode("InLine")!!
        val adSystem = inLine.firstNode("AdSystem")!!
        this.vastAd.adSystem = adSystem.getTextContentFromElement()
        val adTitle = inLine.firstNode("AdTitle")!!
        this.vastAd.adTitle = adTitle.getTextContentFromElement()
        // Impression URLs are added only if the map already holds a list under that key; `?.add`
        // does nothing otherwise, because no list is created here.
        inLine.nodeList("Impression").forEach{ elem ->
            val txt = elem.getTextContentFromElement()
            this.vastAd.creative.trackEvents[""]?.add(Tracking("", 0.0, txt, 0))
        }
        val description = inLine.firstNode("Description")!!
        this.vastAd.description = description.getTextContentFromElement()

        val creatives = inLine.firstNode("Creatives")!!
        val creative = creatives.firstNode("Creative")!!
        // The attribute text must parse as Int. A missing attribute or a non-numeric value throws,
        // and the partly filled VastAd is left as it is.
        this.vastAd.creative.creativeId = creative.getAttributeValue("").toInt()

        val linear = creative.firstNode("Linear")!!
        val duration = linear.firstNode("Duration")!!
        val strDur =  duration.getTextContentFromElement()
        this.vastAd.creative.duration = Util.timeFormatToSeconds(strDur)
        // secDur is in whole seconds and is the base for the quartile offsets below.
        val secDur: Int = Util.timeFormatToSeconds(strDur)

        val trackingEvents = linear.firstNode("TrackingEvents")!!
        trackingEvents.nodeList("Tracking").forEach { elem ->
            val event = elem.getAttributeValue("event")
            val url = elem.getTextContentFromElement()
            when(event){
                "start" -> this.vastAd.creative.trackEvents["start"]?.add(Tracking("start", 0.0, url, 0))
                "firstQuartile" -> {
                    // The offset is a fraction of the duration in seconds: with secDur 30, 30*25 =
                    // 750, then round(750.0)/100 = 7.5. The integer product comes first, so the
                    // rounding leaves it unchanged and the result has at most two decimals.
                    val firstQuartile = (secDur*25).toDouble()
                    this.vastAd.creative.trackEvents[""]?.add(Tracking("", round(firstQuartile)/100, url, 0))
                }
                "midpoint" -> {
                    val midpoint = (secDur*50).toDouble()
                    this.vastAd.creative.trackEvents[""]?.add(Tracking("", round(midpoint)/100, url, 0))
                }
                "thirdQuartile" -> {
                    val thirdQuartile = (secDur*75).toDouble()
                    this.vastAd.creative.trackEvents[""]?.add(Tracking("", round(thirdQuartile)/100, url, 0))
                }
                "complete" -> {
                    val complete = (secDur*100).toDouble()
                    this.vastAd.creative.trackEvents[""]?.add(Tracking("", round(complete)/100, url, 0))
                }
                "progress" -> {
                    val offset = elem.getAttributeValue("offset")
                    val offsetSec = Util.timeFormatToSeconds(offset)
                    // Each progress offset gets its own list. An offset of 5 seconds gives the key
                    // "sec5" and the Tracking name "progress5" at 5.0; several trackers with the
                    // same offset share one list.
                    val type = "sec${offsetSec}"
                    if (url.isNotBlank()) {
                        // The list is created on first use so that the `?.add` below always has a
                        // target; entries with a blank URL are skipped entirely.
                        if (!this.vastAd.creative.trackEvents.containsKey(type))
                            this.vastAd.creative.trackEvents[type] = arrayListOf()
                        this.vastAd.creative.trackEvents[type]?.add(Tracking("progress${offsetSec}", offsetSec*1.0, url, 0))
                    }
                }
            }
        }

        // video Click
        val videoClicks = linear.firstNode("VideoClicks")
        // VideoClicks is optional, but once present its ClickThrough is required. Click-tracking
        // URLs are appended to the existing list.
        if (videoClicks != null) {
            val vClick: VideoClicks = this.vastAd.creative.videoClicks
            val clickThrough = videoClicks.firstNode("ClickThrough")!!
            vClick.clickThrough = clickThrough.getTextContentFromElement()
            videoClicks.nodeList("ClickTracking").forEach { elem ->
                vClick.clickTracking.add(elem.getTextContentFromElement())
            }
        }

        // mediaFiles
        val mediaFiles = linear.firstNode("MediaFiles")!!
        mediaFiles.nodeList("MediaFile").forEach { elem ->
            if (elem.getAttributeValue("type") == "video/mp4") {
                // Every mp4 entry writes into the same mediaFile object, so when several match,
                // the last one in document order wins. Width and height must be numeric.
                val mediaFile = this.vastAd.creative.mediaFile
                mediaFile.delivery = elem.getAttributeValue("delivery")
                mediaFile.type = elem.getAttributeValue("type")
                mediaFile.width = elem.getAttributeValue("width").toInt()
                mediaFile.height = elem.getAttributeValue("height").toInt()
                mediaFile.url = elem.textContent.trim()
            }
        }

        // extension
        val extensions = inLine.firstNode("Extensions")!!
        extensions.nodeList("Extension").forEach { elem ->
            val type = elem.getAttributeValue("type")
            when (type) {
                "AdVerifications" -> {
                    val adVerifications = elem.firstNode("AdVerifications")!!
                    // Every Verification overwrites the same verification fields, so only the last
                    // one is kept.
                    adVerifications.nodeList("Verification").forEach { verification ->
                        val vendor = verification.getAttributeValue("vendor")
                        val javaScriptResource = verification.firstNode("JavaScriptResource")!!
                        val aF = javaScriptResource.getAttributeValue("apiFramework")
                        val bO = javaScriptResource.getAttributeValue("browserOptional")
                        val jsResUrl = javaScriptResource.getTextContentFromElement()
                        val verificationParams = verification.firstNode("VerificationParameters")
                        // VerificationParameters is optional and becomes an empty string when
                        // absent.
                        val vParamText = if (verificationParams != null) verificationParams.getTextContentFromElement() else ""

                        this.vastAd.verification.vendor = vendor
                        this.vastAd.verification.apiFramework = aF
                        this.vastAd.verification.browserOptional = bO
                        this.vastAd.verification.javascriptResourceUrl = jsResUrl
                        this.vastAd.verification.verificationParameters = vParamText
                    }
                }

                "video_aspect_ratio" -> {
                    val videoAspectRatio = elem.getNode("VideoAspectRatio")!!
                    this.vastAd.videoAspectRatio = videoAspectRatio.getTextContentFromElement()
                }
                "native_item" -> {
                    // NativeItem attr values not listed here are ignored; a repeated attr keeps
                    // its last content.
                    elem.nodeList("NativeItem").forEach { nativeItems ->
                        val attr: String = nativeItems.getAttributeValue("attr")
                        val elemContent: String = nativeItems.getTextContentFromElement()

                        when (attr) {
                            "title" -> this.vastAd.nativeItem.title = elemContent
                            "name" -> this.vastAd.nativeItem.name = elemContent
                            "sub_copy" -> this.vastAd.nativeItem.subCopy = elemContent
                            "landing_button" -> this.vastAd.nativeItem.landingButton = elemContent
                            "end_card" -> this.vastAd.nativeItem.endCard = elemContent
                            "logo" -> this.vastAd.nativeItem.logo = elemContent
                            "body_copy" -> this.vastAd.nativeItem.bodyCopy = elemContent
                            "thumbnail" -> this.vastAd.nativeItem.thumbnail = elemContent
                            "ad_channel" -> this.vastAd.nativeItem.adChannel = elemContent
                            "ad_identity" -> this.vastAd.nativeItem.adIdentity = elemContent
                            "covi_logo" -> this.vastAd.nativeItem.coviLog = elemContent
                            "landing_title" -> this.vastAd.nativeItem.landingTitle = elemContent
                        }
                    }
                }
                "3rd_vendor" -> {
                    elem.nodeList("Vendor").forEach { vendor ->
                        val attr: String = vendor.getAttributeValue("attr")
                        val elemContent: String = vendor.getTextContentFromElement()

                        when (attr) {
                            "role" -> this.vastAd.vendor.role = elemContent
                            "name" -> this.vastAd.vendor.name = elemContent
                            "body" -> this.vastAd.vendor.body = elemContent
                        }
                    }
                }
                "play_type" -> {
                    elem.nodeList("Tracking").forEach { play ->
                        val event: String = play.getAttributeValue("event")
                        val elemContent: String = play.getTextContentFromElement()
                        if (event == "") {
                            this.vastAd.playTypeAtpUrl = elemContent
                        } else if (event == "") {
                            this.vastAd.playTypeCtpUrl = elemContent
                        }
                    }
                }
                "viewable_rate" -> {
                    val viewableRate = elem.getNode("Rate")!!
                    // The rate text must be an integer, and a non-numeric value aborts the parse.
                    this.vastAd.viewableRate = viewableRate.getTextContentFromElement().toInt()
                }
            }
        }
        // This point is reached only after every required element was found and parsed, so the
        // error fields are set to mark success last.
        this.vastAd.adError.errorCode = ""
        this.vastAd.adError.errorMessage = "No Error"
    }

    private fun errorType1Xml(rootElem: Element) {
        this.vastAd ?: return

        // Takes the trimmed text of the first descendant for each tag; if either tag is absent,
        // item(0) is null and the dereference throws.
        val adId: String = rootElem.getElementsByTagName(Native.a("")).item(0).textContent.trim()
        val tracking: String = rootElem.getElementsByTagName(Native.a("")).item(0).textContent.trim()
        this.vastAd.adError.errorCode = adId
        this.vastAd.adError.errorMessage = tracking
    }

    private fun errorType2Xml(rootElem: Element) {
        this.vastAd ?: return

        val error = rootElem.firstNode(Native.a(""))!!
        val adTag = error.getTextContentFromElement()
        // The element's text must be an absolute URL, or the URL constructor throws
        // MalformedURLException, which parseXml converts.
        val url: URL = URL(adTag)
        val adId: String? = findParameterValue(url, Native.a(""))
        val adChannel: String? = findParameterValue(url, Native.a(""))
        // Both parameters must be present in the query, or `!!` throws.
        this.vastAd.adError.errorCode = adId!!
        this.vastAd.adError.errorMessage = adChannel!!
    }

    /**
     * getElementsByTagName searches all descendants in document order, not just direct children,
     * so this returns the first match at any depth or null.
     */
    private fun Node.firstNode(tagName: String): Node? = this.nodeList(tagName).item(0)

    private fun Node.getNode(tagName: String): Node? = this.firstNode(tagName)

    /**
     * The cast throws ClassCastException for non-element nodes; every caller passes elements
     * obtained from tag-name lookups.
     */
    private fun Node.nodeList(tagName: String): NodeList {
        val elem = this as Element
        return elem.getElementsByTagName(tagName)
    }

    private fun Node.getTextContentFromElement(): String = this.textContent.trim()

    /**
     * Index-based iteration over the NodeList; the fillers only write to the VastAd and never
     * change the DOM while iterating.
     */
    private fun NodeList.forEach(action: (Node) -> Unit) {
        for (i in 0 until this.length) {
            action(this.item(i))
        }
    }

    /**
     * Splits the query on '&' and each pair on '='. "a=1&b" gives ("a","1") and ("b", the Native.a
     * fallback). The first pair with a matching name wins, values are not URL-decoded, and "x=a=b"
     * yields only "a".
     */
    private fun findParameterValue(url: URL, parameterName: String): String? =
        url.query.split('&')
            .map {
                val parts = it.split('=')
                val empty = Native.a("")
                (parts.firstOrNull() ?: empty) to (parts.drop(1).firstOrNull() ?: empty)
            }
            .firstOrNull {
                it.first == parameterName
            }?.second

    /**
     * Attributes are null on non-element nodes and getNamedItem returns null when the attribute is
     * absent; in both cases the Native.a default is returned instead of null.
     */
    private fun Node.getAttributeValue(attrName: String): String {
        var value: String = Native.a("")
        if (this.attributes != null) {
            val namedItem = this.attributes.getNamedItem(attrName)
            if (namedItem != null) {
                value = namedItem.nodeValue
            }
        }
        return value
    }

    /**
     * Throws NullPointerException when the parser was built without a VastAd; otherwise returns
     * the same object the fillers wrote into.
     */
    fun getVastAd(): VastAd = this.vastAd!!
}
