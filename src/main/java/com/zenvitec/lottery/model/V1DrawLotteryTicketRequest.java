/*
 * Request body holding one lottery ticket id, which Gson writes and reads under the JSON key
 * lottery_ticket_id. The fluent lotteryTicketId() returns this so calls can be chained, and
 * setLotteryTicketId() does the same assignment without a return value. equals and hashCode depend
 * only on the id. Two requests with the same id are equal, and so are two requests whose ids are
 * both null.
 */
package com.zenvitec.lottery.model;

import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class V1DrawLotteryTicketRequest {
  @SerializedName("lottery_ticket_id")
  private String lotteryTicketId = null;

  public V1DrawLotteryTicketRequest lotteryTicketId(String lotteryTicketId) {
    this.lotteryTicketId = lotteryTicketId;
    return this;
  }

   /**
   * Get lotteryTicketId
   * @return lotteryTicketId
  **/
  @ApiModelProperty("")
  public String getLotteryTicketId() {
    return lotteryTicketId;
  }

  public void setLotteryTicketId(String lotteryTicketId) {
    this.lotteryTicketId = lotteryTicketId;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1DrawLotteryTicketRequest v1DrawLotteryTicketRequest = (V1DrawLotteryTicketRequest) o;
    return Objects.equals(this.lotteryTicketId, v1DrawLotteryTicketRequest.lotteryTicketId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lotteryTicketId);
  }


  @Override
  public String toString() {
    // The text is the id, formatted by toIndentedString, placed between literal pieces that come
    // from Native.a calls.
    StringBuilder sb = new StringBuilder(Native.a("000050e2e6516efdd95c5eb94c3d06dbd18a2b463c0eda29e28837498ae486b1a375cb993bcd84a7a5c47eabab6388822b93e37cafb9b486cab2509ce2b3ad1d06e3a045"));
    sb.append(toIndentedString(lotteryTicketId)).append(Native.a("00004eee64efd025f87cbba152fe685386160e6f"));
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    // A null field gets a fixed Native.a result, so o.toString() is never called on null.
    if (o == null) {
      return Native.a("00004ee9efd4a482802912f9f0194c122b600bd6");
    }
    // For a non-null value, every occurrence of one Native.a string in its toString output is
    // replaced by another.
    return o.toString().replace(Native.a("00004eeaee551634832c4669714eebc94307c694"), Native.a("00004eeb78ebc1d0af4c9e45a1ea52bca0fbed3b"));
  }
}
