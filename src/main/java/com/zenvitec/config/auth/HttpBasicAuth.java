package com.zenvitec.config.auth;

import com.zenvitec.config.Pair;
import com.goggles.Native;
import okhttp3.Credentials;

import java.util.List;
import java.util.Map;

/**
 * Http basic authentication.
 */
public class HttpBasicAuth implements Authentication {
  /**
   * Both fields start null, and applyToParams reads a null username or password as "not set".
   */
  private String username;
  private String password;

  @Override
  public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams) {
    // Only skip when both are unset. If just one is set, the missing one is replaced by str below,
    // so a header is still written.
    if (username == null && password == null) {
      return;
    }
    String str = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
    String un = username==null? str: username;
    String pw = password==null? str: password;
    // Writes only to headerParams; queryParams is never touched.
    String credentials = Credentials.basic(un, pw);
    // OAuth writes under the same key expression, so if both schemes are applied the one applied
    // last wins.
    headerParams.put(Native.a("006afc911c7735f1ed65e733970e6ad769d2b2c9"), credentials);
  }

  /**
   * Getter username
   *
   * @return username of basic auth
   */
  public String getUsername() {
    return username;
  }

  /**
   * Setter username
   *
   * @param username username of basic auth
   */
  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * Getter password
   *
   * @return password of basic auth
   */
  public String getPassword() {
    return password;
  }

  /**
   * Setter password
   *
   * @param password password of basic auth
   */
  public void setPassword(String password) {
    this.password = password;
  }
}
