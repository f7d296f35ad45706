/*
 * Holds one key-value pair of strings that Gson maps to and from the JSON fields key and value.
 * Fluent methods set a field and return the same instance for chaining, while equals, hashCode and
 * toString all work from exactly these two fields.
 */
package com.zenvitec.config.model;

import com.zenvitec.config.ObjectUtil;
import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * A config which contains key-value pair string for config API.
 */
public class V1Config {
  @SerializedName("key")
  private String key = null;

  @SerializedName("value")
  private String value = null;

  /**
   * Returns this so calls can be chained, as in new V1Config().key("a").value("b").
   */
  public V1Config key(String key) {
    this.key = key;
    return this;
  }

   /**
   * Get key
   * @return key
  **/
  @ApiModelProperty(value = "")
  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public V1Config value(String value) {
    this.value = value;
    return this;
  }

   /**
   * Get value
   * @return value
  **/
  @ApiModelProperty(value = "")
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain V1Config, even with the same key and value.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1Config _v1Config = (V1Config) o;
    return ObjectUtil.equals(this.key, _v1Config.key) &&
        ObjectUtil.equals(this.value, _v1Config.value);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields that equals compares, so the hash stays in step with
    // equality.
    return ObjectUtil.hash(key, value);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append(Native.a("000034b7769f9bcd44a435e169f4396521d994e6f3ca5f75797ad13f03c22139abfe5d44")).append(toIndentedString(key)).append(Native.a("000034b857b88f57e8b6395c85035e5a375e9d40"));
    sb.append(toIndentedString(value)).append(Native.a("000034b939bea2aadc20cd59a834d636d973df3b"));
    return sb.toString();
  }

  /**
   * A null field gives a fixed fragment instead of a NullPointerException; any other value has its
   * text passed through a single replace call.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return Native.a("000034b4d171fb3982feadadb26e26abde491ca5");
    }
    return o.toString().replace(Native.a("000034b51b95e0b3e29ba05e8d8767b826d0eef2"), Native.a("000034b69686039c879b6ee754f013bdcc2efd35"));
  }
}
