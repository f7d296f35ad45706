/*
 * Response wrapper holding a list of V1Winner entries from the JSON key winners. The field stays
 * null until setWinners, winners() or addWinnersItem assigns it, so getWinners can return null.
 * Equality and hashing delegate to the list, so order and every element matter. Two responses that
 * both lack the list are equal.
 */
package com.zenvitec.lottery.model;

import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class V1ListWinnersResponse {
  @SerializedName("winners")
  private List<V1Winner> winners = null;

  public V1ListWinnersResponse winners(List<V1Winner> winners) {
    this.winners = winners;
    return this;
  }

  public V1ListWinnersResponse addWinnersItem(V1Winner winnersItem) {
    // The list is created on the first add; if one was supplied earlier it is reused. An
    // unmodifiable list there, such as Collections.emptyList(), would make add throw
    // UnsupportedOperationException.
    if (this.winners == null) {
      this.winners = new ArrayList<V1Winner>();
    }
    this.winners.add(winnersItem);
    return this;
  }

   /**
   * Get winners
   * @return winners
  **/
  @ApiModelProperty("")
  public List<V1Winner> getWinners() {
    return winners;
  }

  public void setWinners(List<V1Winner> winners) {
    this.winners = winners;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1ListWinnersResponse v1ListWinnersResponse = (V1ListWinnersResponse) o;
    return Objects.equals(this.winners, v1ListWinnersResponse.winners);
  }

  @Override
  public int hashCode() {
    return Objects.hash(winners);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(Native.a("000050e459d8ab6d7e8f1aa26b42265299e2f44d765828051a355a46864aff11569d051650b18eddaeb6d90284ce07fc0f969afc"));
    sb.append(toIndentedString(winners)).append(Native.a("00004eee64efd025f87cbba152fe685386160e6f"));
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    // Null gives a fixed Native.a result; otherwise one Native.a string in the list's toString
    // output is replaced by another.
    if (o == null) {
      return Native.a("00004ee9efd4a482802912f9f0194c122b600bd6");
    }
    return o.toString().replace(Native.a("00004eeaee551634832c4669714eebc94307c694"), Native.a("00004eeb78ebc1d0af4c9e45a1ea52bca0fbed3b"));
  }
}
