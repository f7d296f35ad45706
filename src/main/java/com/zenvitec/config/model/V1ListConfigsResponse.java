/*
 * Carries the result of listing configs: a list of V1Config entries plus an expiry kept as the raw
 * string from the expires_at field. The list can be set whole or built up one item at a time, and
 * equality, hashing and text output all cover both fields.
 */
package com.zenvitec.config.model;

import com.zenvitec.config.ObjectUtil;
import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Model containing information for list configs result.
 */
public class V1ListConfigsResponse {
  @SerializedName("configs")
  private List<V1Config> configs = null;

  @SerializedName("expires_at")
  private String expiresAt = null;

  /**
   * Stores the given list reference itself, not a copy, so later addConfigsItem calls append to
   * the caller's list.
   */
  public V1ListConfigsResponse configs(List<V1Config> configs) {
    this.configs = configs;
    return this;
  }

  public V1ListConfigsResponse addConfigsItem(V1Config configsItem) {
    // Creates the list on first use, since configs starts as null; adding a and then b to a fresh
    // response gives [a, b]. If a list set earlier does not support add, the call fails here.
    if (this.configs == null) {
      this.configs = new ArrayList<V1Config>();
    }
    this.configs.add(configsItem);
    return this;
  }

   /**
   * Get configs
   * @return configs
  **/
  @ApiModelProperty(value = "")
  public List<V1Config> getConfigs() {
    return configs;
  }

  public void setConfigs(List<V1Config> configs) {
    this.configs = configs;
  }

  public V1ListConfigsResponse expiresAt(String expiresAt) {
    this.expiresAt = expiresAt;
    return this;
  }

   /**
   * Get expiresAt
   * @return expiresAt
  **/
  @ApiModelProperty(value = "")
  public String getExpiresAt() {
    // Returned exactly as received; this class does no date parsing or expiry check.
    return expiresAt;
  }

  public void setExpiresAt(String expiresAt) {
    this.expiresAt = expiresAt;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1ListConfigsResponse _v1ListConfigsResponse = (V1ListConfigsResponse) o;
    return ObjectUtil.equals(this.configs, _v1ListConfigsResponse.configs) &&
        ObjectUtil.equals(this.expiresAt, _v1ListConfigsResponse.expiresAt);
  }

  @Override
  public int hashCode() {
    return ObjectUtil.hash(configs, expiresAt);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The whole list is rendered by its own toString before the replacement in toIndentedString is
    // applied to that text.
    sb.append(Native.a("000034bbc5f335637ffa4df6f048048a7ef345f8596e4eae0dc7303d811b87b3ea8245ff741fa641e53bdbdc671daadfb41443ea")).append(toIndentedString(configs)).append(Native.a("000034bcb2dc208f3c2e77bb53b939191c7f48ecaa6b525c812e5ad12d14a38a887dfb81"));
    sb.append(toIndentedString(expiresAt)).append(Native.a("000034b939bea2aadc20cd59a834d636d973df3b"));
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return Native.a("000034b4d171fb3982feadadb26e26abde491ca5");
    }
    return o.toString().replace(Native.a("000034b51b95e0b3e29ba05e8d8767b826d0eef2"), Native.a("000034b69686039c879b6ee754f013bdcc2efd35"));
  }
}
