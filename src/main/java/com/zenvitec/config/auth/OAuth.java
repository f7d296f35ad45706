package com.zenvitec.config.auth;

import com.zenvitec.config.Pair;
import com.goggles.Native;

import java.util.List;
import java.util.Map;

/**
 * OAuth
 */
public class OAuth implements Authentication {
  private String accessToken;

  @Override
  public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams) {
    // A null token adds nothing, and any entry already under this key is left as it was.
    if (accessToken != null) {
      // The token goes after a fixed prefix; the token itself is not checked or trimmed.
      String s = Native.a("00c3172660e5273bd1ed9dbb4e26b547d4759417") + accessToken;
      headerParams.put(Native.a("006afc911c7735f1ed65e733970e6ad769d2b2c9"), s);
    }
  }

  /**
   * Getter accessToken
   *
   * @return access token of the oauth
   */
  public String getAccessToken() {
    return accessToken;
  }

  /**
   * Setter accessToken
   *
   * @param accessToken access token of the oauth
   */
  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }
}
