/*
 * Builds the HTTP header map for BI event uploads from an AppInfo and the SDK key given at
 * construction. The map holds one fixed header pair plus the app's API key and the SDK key.
 */
package com.zenvitec.bi;

import com.zenvitec.bi.data.repository.event.remote.HeadersBuilder;
import com.zenvitec.bi.entity.AppInfo;
import com.goggles.Native;

import java.util.HashMap;
import java.util.Map;

public class BIHeadersBuilder implements HeadersBuilder {
  private final String sdkKey;

  public BIHeadersBuilder(String sdkKey) {
    this.sdkKey = sdkKey;
  }

  @Override
  public Map<String, String> getHeaders(AppInfo appInfo) {
    // A null appInfo is allowed; the app key header is still added, with a null value, which
    // HashMap accepts.
    String appKey = null;
    if (appInfo != null) {
      appKey = appInfo.getApiKey();
    }
    Map<String, String> headers = new HashMap<>();
    headers.put(Native.a("00001833965b40440c11f731c8031d4740ff7114"), Native.a("000018ddb1c609cd1294fa96bd0c451f1607c82d115933bdfc6d39ee7186d8f0e8478e07"));
    headers.put(Native.a("00623fc7a34996eaf9cc1da40b0856dcba12c820"), appKey);
    headers.put(Native.a("000020a7f208911665a924a6f49ad5e26f849f82"), sdkKey);
    return headers;
  }
}
