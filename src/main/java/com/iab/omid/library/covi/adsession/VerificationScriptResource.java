/*
 * Fixed description of one verification script, built only by two factories: one for a bare URL
 * and one that adds a vendor key and parameters.
 */
package com.iab.omid.library.covi.adsession;

import com.iab.omid.library.covi.device.Preconditions;

import java.net.URL;

/**
 * A verification script to load into the session, with its vendor and parameters when it has any.
 */
public final class VerificationScriptResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    /**
     * Vendor key and parameters stay null here, so getVendorKey and getVerificationParameters
     * return null for such a resource.
     */
    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        Preconditions.checkNotNull(resourceUrl, "ResourceURL is null");
        return new VerificationScriptResource(null, resourceUrl, null);
    }

    /**
     * All three values are checked; the vendor key and parameters go through checkNotEmpty, not
     * just a null check.
     */
    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String verificationParameters) {
        Preconditions.checkNotEmpty(vendorKey, "VendorKey is null or empty");
        Preconditions.checkNotNull(resourceUrl, "ResourceURL is null");
        Preconditions.checkNotEmpty(verificationParameters, "VerificationParameters is null or empty");
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    public String getVendorKey() {
        return this.vendorKey;
    }

    /**
     * The one value that every resource has, whichever factory built it.
     */
    public URL getResourceUrl() {
        return this.resourceUrl;
    }

    public String getVerificationParameters() {
        return this.verificationParameters;
    }
}
