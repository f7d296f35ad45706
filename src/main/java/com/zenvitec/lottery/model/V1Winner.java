/*
 * Holds one winner record: an account id, a lottery id and a list of winning numbers, with JSON
 * field names set through Gson's SerializedName. Values can be set through fluent methods that
 * return the same instance for chaining, or through plain setters, and the getters return the
 * stored references. Equality and the hash code depend on all three fields together. toString
 * builds its text from Native.a pieces, passing each value through toIndentedString.
 */
package com.zenvitec.lottery.model;

import com.goggles.Native;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class V1Winner {
    @SerializedName("account_id")
    private String accountId = null;

    @SerializedName("lottery_id")
    private String lotteryId = null;

    @SerializedName("winning_numbers")
    private List<String> winningNumbers = null;

    public V1Winner accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

   /**
   * Get accountId
   * @return accountId
  **/
  @ApiModelProperty("")
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public V1Winner lotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
        return this;
    }

   /**
   * Get lotteryId
   * @return lotteryId
  **/
  @ApiModelProperty("")
    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    /**
     * The list is stored as passed, not copied, so later changes made through the caller's
     * reference show up in this object too.
     */
    public V1Winner winningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
        return this;
    }

    /**
     * Creates an ArrayList on first use, so items can be added after construction or after a null
     * list was set; duplicate and null items are kept as given.
     */
    public V1Winner addWinningNumbersItem(String winningNumbersItem) {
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


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // V1Winner, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        V1Winner v1Winner = (V1Winner) o;
        return Objects.equals(this.accountId, v1Winner.accountId) &&
                Objects.equals(this.lotteryId, v1Winner.lotteryId) &&
                Objects.equals(this.winningNumbers, v1Winner.winningNumbers);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects give equal hash codes.
        return Objects.hash(accountId, lotteryId, winningNumbers);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(Native.a("000050ec5a41ef5d338fbef67c5ce62ea6f0f7b4fa6a9eda76a43601ee32d5a4edb27f25b6cb42c590e7543b2d694e214602a1be"));
        sb.append(toIndentedString(accountId));
        sb.append(Native.a("000050eda64749f79fee56898864305575d37504d02ae60d18999fcbdcdd0ed6aef3bbf0")).append(toIndentedString(lotteryId));
        sb.append(Native.a("000050e6bf0a97d8df342f4b25df836db75295c3fce2fdcc8fcb9a325fe0ab0452bc922c")).append(toIndentedString(winningNumbers));
        sb.append(Native.a("00004eee64efd025f87cbba152fe685386160e6f"));
        return sb.toString();
    }

    /**
     * A null value yields the text from Native.a without calling toString; for any other value,
     * each occurrence of one Native.a string in its full toString output is replaced by another.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return Native.a("00004ee9efd4a482802912f9f0194c122b600bd6");
        }
        return o.toString().replace(Native.a("00004eeaee551634832c4669714eebc94307c694"),
                Native.a("00004eeb78ebc1d0af4c9e45a1ea52bca0fbed3b"));
    }

}
