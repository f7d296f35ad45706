/*
 * Holds build identifiers as static constants. The string values are resolved through Native.a
 * when the class initialises. DEBUG and VERSION_CODE are compile-time constants, so the compiler
 * copies their values into any class that reads them.
 */
package com.lanriza.giftishow;

import com.goggles.Native;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = Native.a("000074067fd6a7a2c563b46b75452620c7c1bcd2a0b6071b3363f465a414b3b206bf767c");
    public static final String BUILD_TYPE = Native.a("00007407b37aeb040a714e514f78635ad1a55dd0");
    public static final String FLAVOR = Native.a("00007408b097c88d6dab8d0563489f498b016460");
    public static final int VERSION_CODE = 136;
    public static final String VERSION_NAME = Native.a("0000740978dc30d43b8bee2e2308f834de779fea");
}
