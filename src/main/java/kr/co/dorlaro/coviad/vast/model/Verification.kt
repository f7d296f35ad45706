/*
 * Holds one verification entry as five mutable strings. Its text form places each field, in
 * declaration order, between fixed pieces produced by Native.a.
 */
package kr.co.dorlaro.coviad.vast.model

import com.goggles.Native

data class Verification(
    var vendor: String,
    var apiFramework: String,
    var browserOptional: String,
    var javascriptResourceUrl: String,
    var verificationParameters: String
) {
    /**
     * Overrides the data class default, so the text depends on what Native.a returns. Native.a
     * runs six times on every call.
     */
    override fun toString(): String {
        return Native.a("000033b9cea816958a2ea50c13db8b5f38faf67f3645730a9752f748fc4cbe6ac8bc9c77") +
                vendor + Native.a("000033ba0849f592b4075e5927841f80f9c8f8f7") +
                apiFramework + Native.a("000033bb964b4562fdd53b4ff131ad7c11cac8255c5826e6ceac8fc5edf6b4ade6601c43") +
                browserOptional + Native.a("000033bc2a89043ba72a8e0810b8cdf5f335657c4d9248f9c2fdfd1c6b9b512530852232") +
                javascriptResourceUrl + Native.a("000033bd19a459922c432320a2fe6e0283d658ceb2e475555bad53e4f56c27f23042c083") +
                verificationParameters + Native.a("000026fe23ef41507cfa37289f7209355304b25d")
    }
}
