package com.zenvitec.lib.endpoint;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = Native.a("00003821bc5fe6a9fb0964fe3a17b185356168cfd71307c95a39f961f7b9c32da8bcf9a2");

  public static final String BUILD_TYPE = Native.a("00003413b37aeb040a714e514f78635ad1a55dd0");

  public static final int VERSION_CODE = 51200;

  public static final String VERSION_NAME = Native.a("000034c0368d5d6a8dec2583d0d980affdc7735f");

  public static final String INQUIRY_URL = Native.a("000038202037b4f3e02e2d3b860efbf8d82ba12f915b5bd46cbfff31c3c0853aaf6d1d7563b477e120984050171bf4f4af831597ae514458ae65591721920b143f19b96a");

  public static final String OFFERWALL_URL = Native.a("000038222037b4f3e02e2d3b860efbf8d82ba12f915b5bd46cbfff31c3c0853aaf6d1d755265e161506740fa7ac5adb93c52bcb5");

  public static final String BOOSTER_API_URL = Native.a("0000381f2037b4f3e02e2d3b860efbf8d82ba12f97b909fd9aef47e9f1b14828f4434208760d33e689c3e50f73a1d2f192701303");

  public static final String BASE_URL = Native.a("00003eef5ccf9915ab171cddcda08edd056b475b8d1b0b1fc1cb465ef369d0e81a18d4f08cb112bf0eb4bcf5a84f2d745491d6f3");

  public static final String AUTH_URL = Native.a("00003eef5ccf9915ab171cddcda08edd056b475b8d1b0b1fc1cb465ef369d0e81a18d4f08cb112bf0eb4bcf5a84f2d745491d6f3");

  public static final String LOTTERY_URL = Native.a("00003eef5ccf9915ab171cddcda08edd056b475b8d1b0b1fc1cb465ef369d0e81a18d4f08cb112bf0eb4bcf5a84f2d745491d6f3");
}
