/*
 * Fixed name and version pair that the publisher sends as partnerName and partnerVersion; the
 * factory checks both with checkNotEmpty before the private constructor runs.
 */
package com.iab.omid.library.covi.adsession;

import com.iab.omid.library.covi.device.Preconditions;

/**
 * Name and version of the integration that measures, as its sessions report them.
 */
public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * The name is checked before the version.
     */
    public static Partner createPartner(String name, String version) {
        Preconditions.checkNotEmpty(name, "Name is null or empty");
        Preconditions.checkNotEmpty(version, "Version is null or empty");
        return new Partner(name, version);
    }

    public String getName() {
        return this.name;
    }

    public String getVersion() {
        return this.version;
    }
}
