/*
 * Keeps the inputs of one native session fixed after creation, built only by the static factory
 * after it checks the required values. At construction each verification resource gets a fresh
 * random UUID as its key, and AdSessionImpl hands the resulting map and the script content to its
 * publisher.
 */
package com.iab.omid.library.covi.adsession;

import com.iab.omid.library.covi.device.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything a native session hands to its scripts: the partner, the measurement script and the
 * verification scripts, each under an injection id of its own.
 */
public final class AdSessionContext {
    private final Partner partner;
    private final String omidJsScriptContent;
    /**
     * LinkedHashMap keeps the resources in the order of the given list; because the keys are
     * random, the same resource listed twice gets two entries.
     */
    private final Map<String, VerificationScriptResource> injectableResourcesMap = new LinkedHashMap<>();
    private final String customReferenceData;
    private final String contentUrl;

    private AdSessionContext(Partner partner, String omidJsScriptContent, List<VerificationScriptResource> verificationScriptResources,
                             String customReferenceData, String contentUrl) {
        this.partner = partner;
        this.omidJsScriptContent = omidJsScriptContent;
        // Entries are copied here, so changing the caller's list afterwards does not change the
        // map.
        for (VerificationScriptResource resource : verificationScriptResources) {
            this.injectableResourcesMap.put(UUID.randomUUID().toString(), resource);
        }
        this.customReferenceData = customReferenceData;
        this.contentUrl = contentUrl;
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
                                                                List<VerificationScriptResource> verificationScriptResources,
                                                                String customReferenceData, String contentUrl) {
        Preconditions.checkNotNull(partner, "Partner is null");
        Preconditions.checkNotNull(omidJsScriptContent, "OM SDK JS script content is null");
        Preconditions.checkNotNull(verificationScriptResources, "VerificationScriptResources is null");
        // Only customReferenceData is length-checked, and only when present; contentUrl may be
        // null and is not checked.
        if (customReferenceData != null) {
            Preconditions.checkLength(customReferenceData, 256, "CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(partner, omidJsScriptContent, verificationScriptResources, customReferenceData, contentUrl);
    }

    public Partner getPartner() {
        return this.partner;
    }

    public String getOmidJsScriptContent() {
        return this.omidJsScriptContent;
    }

    /**
     * A read-only view: callers cannot add or remove ids, and the map behind it is not changed
     * after construction.
     */
    public Map<String, VerificationScriptResource> getInjectableResourcesMap() {
        return Collections.unmodifiableMap(this.injectableResourcesMap);
    }

    public String getCustomReferenceData() {
        return this.customReferenceData;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }
}
