package com.zenvitec.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the config API's requests to the base path with the default headers and reads the JSON
 * answers.
 */
public class ApiClient {
  private String basePath;
  private final Map<String, String> defaultHeaderMap = new HashMap<String, String>();
  private final OkHttpClient httpClient = new OkHttpClient();
  private final Gson gson = new Gson();

  public ApiClient setBasePath(String basePath) {
    this.basePath = basePath;
    return this;
  }

  public ApiClient addDefaultHeader(String key, String value) {
    defaultHeaderMap.put(key, value);
    return this;
  }

  /**
   * A blocking GET of path under the base path; null query values are left out. An answer other
   * than 2xx, or one that can't be reached, throws IOException.
   */
  public <T> T get(String path, List<Pair> queryParams, Class<T> returnType) throws IOException {
    HttpUrl base = HttpUrl.parse(basePath);
    if (base == null) {
      throw new IOException("Invalid base path: " + basePath);
    }
    HttpUrl.Builder url = base.newBuilder().addPathSegments(path);
    for (Pair param : queryParams) {
      if (param.getValue() != null) {
        url.addQueryParameter(param.getName(), param.getValue());
      }
    }
    Request.Builder request = new Request.Builder().url(url.build()).get();
    for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
      request.header(header.getKey(), header.getValue());
    }
    try (Response response = httpClient.newCall(request.build()).execute()) {
      ResponseBody body = response.body();
      if (!response.isSuccessful() || body == null) {
        throw new IOException("HTTP " + response.code() + " for " + url.build());
      }
      return gson.fromJson(body.charStream(), returnType);
    }
  }
}
