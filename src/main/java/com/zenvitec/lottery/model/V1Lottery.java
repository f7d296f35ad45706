/*
 * Describes one lottery as received in JSON: an id, a list of winning numbers kept as strings, a
 * day string and a nullable drawable flag. Each field has a fluent method that returns this, plus
 * a plain getter and setter. winningNumbers also has addWinningNumbersItem, which creates the list
 * on first use. Every field starts null, so a key missing from the JSON reads back as null. equals
 * and hashCode cover all four fields, so an instance used as a map key must not be changed while
 * it is stored.
 */
package com.zenvitec.lottery.model;

import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class V1Lottery {
  @SerializedName("id")
  private String id = null;

  @SerializedName("winning_numbers")
  private List<String> winningNumbers = null;

  @SerializedName("day")
  private String day = null;

  /**
   * The field is a boxed Boolean, so an absent value stays null. isDrawable returns it unchanged,
   * and unboxing it in a condition without a null check throws NullPointerException.
   */
  @SerializedName("drawable")
  private Boolean drawable = null;

  public V1Lottery id(String id) {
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

  public V1Lottery winningNumbers(List<String> winningNumbers) {
    this.winningNumbers = winningNumbers;
    return this;
  }

  public V1Lottery addWinningNumbersItem(String winningNumbersItem) {
    // For example, addWinningNumbersItem("7") then addWinningNumbersItem("12") on a new object
    // yields a two-element ArrayList in that order. That order matters to equals.
    if (this.winningNumbers == null) {
      this.winningNumbers = new ArrayList<String>();
    }
    this.winningNumbers.add(winningNumbersItem);
    return this;
  }

   /**
   * Get winningNumbers
   * @return winningNumbers
  **/
  @ApiModelProperty("")
  public List<String> getWinningNumbers() {
    return winningNumbers;
  }

  public void setWinningNumbers(List<String> winningNumbers) {
    this.winningNumbers = winningNumbers;
  }

  public V1Lottery day(String day) {
    this.day = day;
    return this;
  }

   /**
   * Get day
   * @return day
  **/
  @ApiModelProperty("")
  public String getDay() {
    return day;
  }

  public void setDay(String day) {
    this.day = day;
  }

  public V1Lottery drawable(Boolean drawable) {
    this.drawable = drawable;
    return this;
  }

   /**
   * Get drawable
   * @return drawable
  **/
  @ApiModelProperty("")
  public Boolean isDrawable() {
    return drawable;
  }

  public void setDrawable(Boolean drawable) {
    this.drawable = drawable;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    V1Lottery v1Lottery = (V1Lottery) o;
    // Objects.equals treats two nulls as equal, so two lotteries with no fields set compare equal.
    // Lists are compared element by element.
    return Objects.equals(this.id, v1Lottery.id) &&
        Objects.equals(this.winningNumbers, v1Lottery.winningNumbers) &&
        Objects.equals(this.day, v1Lottery.day) &&
        Objects.equals(this.drawable, v1Lottery.drawable);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, winningNumbers, day, drawable);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(Native.a("000050e565ec518a1a7569a131dc9d58741d9625876974bd6467945396150af22c819e13"));
    // Each field is formatted by toIndentedString and joined with literal pieces from Native.a, in
    // the order id, winningNumbers, day, drawable.
    sb.append(toIndentedString(id)).append(Native.a("000050e6bf0a97d8df342f4b25df836db75295c3fce2fdcc8fcb9a325fe0ab0452bc922c")).append(toIndentedString(winningNumbers)).append(Native.a("000050e795b835bbc5954f47e17f174bda8a7041")).append(toIndentedString(day)).append(Native.a("000050e802a0eda3343fdb89e0fec86e74ce9f87")).append(toIndentedString(drawable)).append(Native.a("00004eee64efd025f87cbba152fe685386160e6f"));
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return Native.a("00004ee9efd4a482802912f9f0194c122b600bd6");
    }
    return o.toString().replace(Native.a("00004eeaee551634832c4669714eebc94307c694"), Native.a("00004eeb78ebc1d0af4c9e45a1ea52bca0fbed3b"));
  }
}
