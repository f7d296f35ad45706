package com.zenvitec.config.api;

import com.zenvitec.config.ApiClient;
import com.zenvitec.config.Pair;
import com.zenvitec.config.model.V1ListConfigsResponse;

import java.io.IOException;
import java.util.Arrays;

/**
 * The config API: the configs the server holds for an app's unit.
 */
public class ConfigServiceApi {
  private final ApiClient apiClient = new ApiClient();

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * Blocks until the server answers.
   */
  public V1ListConfigsResponse listConfigs(String appId, String unitId, String ifa) throws IOException {
    return apiClient.get("v1/configs",
        Arrays.asList(new Pair("app_id", appId), new Pair("unit_id", unitId), new Pair("ifa", ifa)),
        V1ListConfigsResponse.class);
  }
}
