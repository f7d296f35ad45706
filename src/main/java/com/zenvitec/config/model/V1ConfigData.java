/*
 * Wraps a single string under the JSON field config_data, with a fluent setter, a plain setter,
 * and value-based equality, hashing and text output.
 */
package com.zenvitec.config.model;

import com.zenvitec.config.ObjectUtil;
import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Config data model.
 */
public class V1ConfigData {
  @SerializedName("config_data")
  private String configData = null;

  /**
   * Returns this, so the result can be chained or passed straight to
   * V1UpdateConfigDataRequest.configData(...).
   */
  public V1ConfigData configData(String configData) {
    this.configData = configData;
    return this;
  }

   /**
   * Get configData
   * @return configData
  **/
  @ApiModelProperty(value = "")
  public String getConfigData() {
    return configData;
  }

  public void setConfigData(String configData) {
    this.configData = configData;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a subclass holding the same configData is still
    // unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1ConfigData _v1ConfigData = (V1ConfigData) o;
    return ObjectUtil.equals(this.configData, _v1ConfigData.configData);
  }

  @Override
  public int hashCode() {
    return ObjectUtil.hash(configData);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append(Native.a("000034ba96501dcc142dd45e5b30c18f06e9c2ac84f9d2386ab924c5bf395b9fe4cf530f7b859647d762ccc70b62798b2cf4c77f")).append(toIndentedString(configData)).append(Native.a("000034b939bea2aadc20cd59a834d636d973df3b"));
    return sb.toString();
  }

  /**
   * A null configData is rendered as a fixed fragment, so toString works before any value is set.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return Native.a("000034b4d171fb3982feadadb26e26abde491ca5");
    }
    return o.toString().replace(Native.a("000034b51b95e0b3e29ba05e8d8767b826d0eef2"), Native.a("000034b69686039c879b6ee754f013bdcc2efd35"));
  }
}
