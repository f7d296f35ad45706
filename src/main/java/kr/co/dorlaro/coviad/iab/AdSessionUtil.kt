/*
 * Builds an OMID native ad session for one VAST Verification entry. getNativeAdSession first
 * copies the verification's script URL, vendor and parameters into this singleton's fields. It
 * then activates Omid, loads the OMID script through OmidJsLoader, and builds the verification
 * resource list from those fields. Finally it creates the configuration, context and session. The
 * fields are shared across calls, so the resource list reflects whatever the latest call stored.
 */
package kr.co.dorlaro.coviad.iab

import android.content.Context

import com.goggles.Native
import com.iab.omid.library.covi.Omid
import com.iab.omid.library.covi.adsession.AdSession
import com.iab.omid.library.covi.adsession.AdSessionConfiguration
import com.iab.omid.library.covi.adsession.AdSessionContext
import com.iab.omid.library.covi.adsession.CreativeType
import com.iab.omid.library.covi.adsession.ImpressionType
import com.iab.omid.library.covi.adsession.Owner
import com.iab.omid.library.covi.adsession.Partner
import com.iab.omid.library.covi.adsession.VerificationScriptResource

import java.net.URL

import kr.co.dorlaro.coviad.vast.model.Verification

object AdSessionUtil {

    /**
     * These three fields are overwritten in getNativeAdSession before
     * getVerificationScriptResources reads them, so the Native.a initial values matter only to a
     * read made before any call.
     */
    private var verificationScriptUrl: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
    private var vendorKey: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
    private var verificationParameters: String = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")

    private fun ensureOmidActivated(context: Context) {
        Omid.activate(context.applicationContext)
    }

    private fun getUrl(): URL = URL(verificationScriptUrl)

    /**
     * An empty verificationParameters selects the resource built from the URL alone. Otherwise the
     * vendor key and parameters go with the URL. getUrl throws MalformedURLException if the stored
     * string is not a valid URL.
     */
    private fun getVerificationScriptResources(): List<VerificationScriptResource> {
        val resource = if (verificationParameters.isEmpty()) {
            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(getUrl())
        } else {
            VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, getUrl(), verificationParameters)
        }

        return listOf(resource)
    }

    fun getNativeAdSession(context: Context, contentUrl: String?, creativeType: CreativeType, verification: Verification): AdSession {

        // Must happen before getVerificationScriptResources, which reads these fields rather than
        // the Verification itself.
        verificationScriptUrl = verification.javascriptResourceUrl
        vendorKey = verification.vendor
        verificationParameters = verification.verificationParameters

        ensureOmidActivated(context)

        val omidJsString = OmidJsLoader.getOmidJs(context)
        val partner = Partner.createPartner(
                Native.a("000032f218f432215bbb348b150014d822c4955c"),
                Native.a("000033721045bd14ce46979fbebc6b90e99735c6"))

        val verificationScriptResources = getVerificationScriptResources()
        // Impressions are counted as VIEWABLE, with the native side owning both impression and
        // media events; false leaves verification scripts unisolated.
        val configuration = AdSessionConfiguration.createAdSessionConfiguration(creativeType, ImpressionType.VIEWABLE, Owner.NATIVE, Owner.NATIVE, false)
        // This val shadows the Context parameter, so from here on context is the AdSessionContext.
        val context = AdSessionContext.createNativeAdSessionContext(partner, omidJsString, verificationScriptResources, null, contentUrl)

        return AdSession.createAdSession(configuration, context)
    }


}
