/*
 * Produces the BI endpoint URL by appending the suffix given at construction to a fixed base
 * string.
 */
package com.zenvitec.bi;

import com.zenvitec.bi.data.repository.event.remote.UrlBuilder;
import com.goggles.Native;

public class BIUrlBuilder implements UrlBuilder {
    private final String urlSuffix;

    public BIUrlBuilder(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    @Override
    public String getUrl() {
        return Native.a("000020aa72681e9c36a01fc24aa9ab972a4bd9394436dc83c1ea6dbbb17f2d64e749f0af9f53611b71f45940bc1cd35080bb6a0c") + urlSuffix;
    }
}
