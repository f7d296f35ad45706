/*
 * Models a lottery ticket: its id, the V1Lottery it belongs to, and the chosen numbers held as
 * strings, mapped by Gson from the keys id, lottery and numbers. Fields are set with the same
 * fluent-or-setter pattern as the other model classes, and addNumbersItem builds the numbers list
 * lazily. equals and hashCode include the nested lottery, so comparing two tickets also compares
 * all four fields of their lotteries.
 */
package com.zenvitec.lottery.model;

import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class V1LotteryTicket {
  @SerializedName("id")
  private String id = null;

  /**
   * getLottery returns this same instance, so changing it after the ticket is placed in a
   * hash-based collection changes the ticket's hash code.
   */
  @SerializedName("lottery")
  private V1Lottery lottery = null;

  @SerializedName("numbers")
  private List<String> numbers = null;

  public V1LotteryTicket id(String id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty("")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public V1LotteryTicket lottery(V1Lottery lottery) {
    this.lottery = lottery;
    return this;
  }

   /**
   * Get lottery
   * @return lottery
  **/
  @ApiModelProperty("")
  public V1Lottery getLottery() {
    return lottery;
  }

  public void setLottery(V1Lottery lottery) {
    this.lottery = lottery;
  }

  public V1LotteryTicket numbers(List<String> numbers) {
    this.numbers = numbers;
    return this;
  }

  public V1LotteryTicket addNumbersItem(String numbersItem) {
    // The list is created only on the first add; a list supplied earlier through numbers() or
    // setNumbers() is appended to in place and must be modifiable.
    if (this.numbers == null) {
      this.numbers = new ArrayList<String>();
    }
    this.numbers.add(numbersItem);
    return this;
  }

   /**
   * Get numbers
   * @return numbers
  **/
  @ApiModelProperty("")
  public List<String> getNumbers() {
    return numbers;
  }

  public void setNumbers(List<String> numbers) {
    this.numbers = numbers;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1LotteryTicket v1LotteryTicket = (V1LotteryTicket) o;
    return Objects.equals(this.id, v1LotteryTicket.id) &&
        Objects.equals(this.lottery, v1LotteryTicket.lottery) &&
        Objects.equals(this.numbers, v1LotteryTicket.numbers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, lottery, numbers);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(Native.a("000050e9a99b985d904eb8521f68cbdc994965a9d71605eb7d7663339234732947b179d269180808ace7e2b9ae172d6fe967f2d9"));
    // The nested lottery is rendered by its own toString, and that text passes through this
    // class's toIndentedString like the other fields.
    sb.append(toIndentedString(id)).append(Native.a("000050eae74704e28c35ea0931fb1ec37c428818")).append(toIndentedString(lottery)).append(Native.a("000050eb188784596053c8e8c418e7364c83c646")).append(toIndentedString(numbers)).append(Native.a("00004eee64efd025f87cbba152fe685386160e6f"));
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    // A null field, for example a ticket with no lottery, yields the fixed Native.a result instead
    // of throwing.
    if (o == null) {
      return Native.a("00004ee9efd4a482802912f9f0194c122b600bd6");
    }
    return o.toString().replace(Native.a("00004eeaee551634832c4669714eebc94307c694"), Native.a("00004eeb78ebc1d0af4c9e45a1ea52bca0fbed3b"));
  }
}
