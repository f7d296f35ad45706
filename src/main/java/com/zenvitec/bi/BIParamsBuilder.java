/*
 * Supplies request parameters for BI uploads: the Android API level as a string and the device
 * model, plus a fixed version string.
 */
package com.zenvitec.bi;

import android.os.Build;

import com.zenvitec.bi.data.repository.event.remote.ParamsBuilder;
import com.goggles.Native;

import java.util.HashMap;
import java.util.Map;

public class BIParamsBuilder implements ParamsBuilder {

  @Override
  public Map<String, Object> build() {
    Map<String, Object> params = new HashMap<>();
    String os = String.valueOf(Build.VERSION.SDK_INT);
    params.put(Native.a("000020a88703b31fa99bcc2dc5ccf97dfcb2b565"), os);
    String deviceModel = Build.MODEL;
    params.put(Native.a("000020a972a94b21d7647f1d3e5d43e559ba2d4b"), deviceModel);
    return params;
  }

  @Override
  public String getVersion() {
    // Always returns "23600", converted from the int literal.
    return Integer.toString(23600);
  }
}
