package io.eldavik.hover;

import com.goggles.Native;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = Native.a("00006c9dcbcc47a6400fe8924a5fa94e57c579ac");
  public static final String LIBRARY_PACKAGE_NAME = Native.a("00007457f6e472b5356189b556974056a9c1b214cff9c19aba1c9512a5f1b7773d066177");
  public static final int VERSION_CODE = 23300;
  public static final String VERSION_NAME = Native.a("000074583e6e07065470f85f14c3db2fd6819801");
}
