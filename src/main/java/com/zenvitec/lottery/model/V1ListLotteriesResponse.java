/*
 * Response wrapper for a list of V1Lottery objects read from the JSON key lotteries. The list
 * starts null and stays null until it is set or addLotteriesItem first runs. Callers of
 * getLotteries must therefore handle null as well as an empty list. The getter returns the stored
 * list itself, so changes made through it change this object. equals and hashCode follow the
 * list's own element-by-element comparison, so order counts.
 */
package com.zenvitec.lottery.model;

import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class V1ListLotteriesResponse {
  @SerializedName("lotteries")
  private List<V1Lottery> lotteries = null;

  public V1ListLotteriesResponse lotteries(List<V1Lottery> lotteries) {
    this.lotteries = lotteries;
    return this;
  }

  public V1ListLotteriesResponse addLotteriesItem(V1Lottery lotteriesItem) {
    // The list is created on first use: two addLotteriesItem calls on a fresh object create one
    // ArrayList holding 2 items. A list passed in earlier through lotteries() or setLotteries() is
    // appended to directly, so it must be modifiable.
    if (this.lotteries == null) {
      this.lotteries = new ArrayList<V1Lottery>();
    }
    this.lotteries.add(lotteriesItem);
    return this;
  }

   /**
   * Get lotteries
   * @return lotteries
  **/
  @ApiModelProperty("")
  public List<V1Lottery> getLotteries() {
    return lotteries;
  }

  public void setLotteries(List<V1Lottery> lotteries) {
    this.lotteries = lotteries;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1ListLotteriesResponse v1ListLotteriesResponse = (V1ListLotteriesResponse) o;
    return Objects.equals(this.lotteries, v1ListLotteriesResponse.lotteries);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lotteries);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(Native.a("000050e31b02ddac9a15c900bccf8aee4d024ac747b95014cbba6141c35b982d37e191715b10aa8a955465f0b848b2ecbf5ec0c3"));
    // The list is rendered through its own toString, then passed through toIndentedString before
    // the closing Native.a piece is appended.
    sb.append(toIndentedString(lotteries)).append(Native.a("00004eee64efd025f87cbba152fe685386160e6f"));
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return Native.a("00004ee9efd4a482802912f9f0194c122b600bd6");
    }
    return o.toString().replace(Native.a("00004eeaee551634832c4669714eebc94307c694"), Native.a("00004eeb78ebc1d0af4c9e45a1ea52bca0fbed3b"));
  }
}
