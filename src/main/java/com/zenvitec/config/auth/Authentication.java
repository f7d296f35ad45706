package com.zenvitec.config.auth;

import com.zenvitec.config.Pair;

import java.util.List;
import java.util.Map;

/**
 * An authentication scheme: it adds its credentials to a request's query parameters or headers.
 */
public interface Authentication {
  void applyToParams(List<Pair> queryParams, Map<String, String> headerParams);
}
