/*
 * Request body pairing an app_id string with a nested V1ConfigData under config_data, for Gson to
 * serialize. Fluent setters return this, so a request can be built as new
 * V1UpdateConfigDataRequest().appId(id).configData(new V1ConfigData().configData(text)). Equality
 * and hashing cover both appId and the nested object.
 */
package com.zenvitec.config.model;

import com.zenvitec.config.ObjectUtil;
import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Model containing information for an update config data request.
 */
public class V1UpdateConfigDataRequest {
  @SerializedName("app_id")
  private String appId = null;

  @SerializedName("config_data")
  private V1ConfigData configData = null;

  public V1UpdateConfigDataRequest appId(String appId) {
    this.appId = appId;
    return this;
  }

   /**
   * Get appId
   * @return appId
  **/
  @ApiModelProperty(value = "")
  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  /**
   * Keeps the given object itself, so later changes made through that V1ConfigData also show up in
   * this request.
   */
  public V1UpdateConfigDataRequest configData(V1ConfigData configData) {
    this.configData = configData;
    return this;
  }

   /**
   * Get configData
   * @return configData
  **/
  @ApiModelProperty(value = "")
  public V1ConfigData getConfigData() {
    return configData;
  }

  public void setConfigData(V1ConfigData configData) {
    this.configData = configData;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a subclass with the same appId and configData is still
    // unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1UpdateConfigDataRequest _v1UpdateConfigDataRequest = (V1UpdateConfigDataRequest) o;
    return ObjectUtil.equals(this.appId, _v1UpdateConfigDataRequest.appId) &&
        ObjectUtil.equals(this.configData, _v1UpdateConfigDataRequest.configData);
  }

  @Override
  public int hashCode() {
    return ObjectUtil.hash(appId, configData);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The nested configData is printed through its own toString and then passed through the same
    // replacement, so its text is embedded in this one.
    sb.append(Native.a("000034bd6c51aa2e93e06a71ffa23e68e81b3cc91a5c9db67b779a8dc0a69dbfc308b332fb6021ab92e06a3519ecb6b32ba6db8d")).append(toIndentedString(appId)).append(Native.a("000034be7d9db0531d5c0e1a768da420e52cc2a9bc20c40f7e5af7f29d14b08442741c8c"));
    sb.append(toIndentedString(configData)).append(Native.a("000034b939bea2aadc20cd59a834d636d973df3b"));
    return sb.toString();
  }

  /**
   * A null appId or configData gives a fixed fragment, so toString also works on a partly built
   * request.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return Native.a("000034b4d171fb3982feadadb26e26abde491ca5");
    }
    return o.toString().replace(Native.a("000034b51b95e0b3e29ba05e8d8767b826d0eef2"), Native.a("000034b69686039c879b6ee754f013bdcc2efd35"));
  }
}
