package com.lanriza.giftishow.util;

import com.goggles.ApkApp;
import com.goggles.Native;

/**
 * Static logger whose methods return at once unless enabled is set. Each message is prefixed with
 * the caller's class, method and line from buildCallerInfo.
 */
public class Logger {

    private final static String logTag = Native.a("0000743d3011a1b3d73e24c4e4f4ceff4c7bd62c");
    /**
     * Starts false, so every log method is a no-op until this flag is set.
     */
    private static boolean enabled;

    /**
     * 로그 메서드를 부른 쪽의 클래스, 메서드, 줄 번호로 접두어를 만든다.
     * 스택의 [0]은 이 메서드, [1]은 로그 메서드, [2]가 부른 쪽이다.
     */
    private static String buildCallerInfo() {
        // Index 2 holds only while buildCallerInfo is called directly from a public log method.
        // Adding a wrapper frame in between would report the wrong caller.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        String callerClassName = caller.getClassName();
        // lastIndexOf gives -1 when there is no dot, and +1 then keeps the whole name. For
        // example, "com.lanriza.giftishow.util.AppUtil" becomes "AppUtil", and nested classes keep
        // their "$" suffix.
        String callerClazzName = callerClassName.substring(callerClassName.lastIndexOf('.') + 1);
        return new StringBuilder(Native.a("0000743e454268c145f3c202d84676bf0871cf1e")).append(callerClazzName).append(Native.a("000061499cd371b7ade629418f3f97bcac491af8")).append(caller.getMethodName()).append(Native.a("0000743f4b302220305910a2f44d7fa6184710a4")).append(caller.getLineNumber()).append(Native.a("00005da108a4fd3cf53bd054a6cc7f75e23e8157")).toString();
    }

    /**
     * 디버그 로그 메시지를 만든다.
     *
     * @param log 메시지
     */
    public static void d(String log) {
        // Checking the flag first means no stack walk or string building happens while logging is
        // off.
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        // Index 0 is this method, so index 1 is the code that called the logger.
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("00007441c7c21bf38a31a4bd87df98f88993c920");
        ApkApp.metA();
    }

    /**
     * 디버그 로그 메시지를 만든다.
     *
     * @param log 메시지
     * @param e   덧붙일 객체
     */
    public static void d(String log, Object e) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        // String concatenation turns a null object into "null" and calls toString on anything
        // else.
        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("000074425d624aa204e96ba3eac9a6c0f10f694c") + e;
        ApkApp.metA();
    }

    /**
     * 에러 로그 메시지를 만든다.
     *
     * @param log 메시지
     */
    public static void e(String log) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("00007441c7c21bf38a31a4bd87df98f88993c920");
        ApkApp.metA();
    }

    /**
     * 에러 로그 메시지를 만든다.
     *
     * @param log 메시지
     * @param e   덧붙일 객체
     */
    public static void e(String log, Object e) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("000074425d624aa204e96ba3eac9a6c0f10f694c") + e;
        ApkApp.metA();
    }

    /**
     * 정보 로그 메시지를 만든다.
     *
     * @param log 메시지
     */
    public static void i(String log) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();
        // Only i(String) also places the caller's line number between the prefix and the message.
        int lineNumber = lastElement.getLineNumber();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + lineNumber + Native.a("000074434fc94a7be8b7b8d667c7fa53f41779ba") + log + Native.a("00007441c7c21bf38a31a4bd87df98f88993c920");
        ApkApp.metA();
    }

    /**
     * 정보 로그 메시지를 만든다.
     *
     * @param log 메시지
     * @param e   덧붙일 객체
     */
    public static void i(String log, Object e) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("000074425d624aa204e96ba3eac9a6c0f10f694c") + e;
        ApkApp.metA();
    }

    /**
     * 상세 로그 메시지를 만든다.
     *
     * @param log 메시지
     */
    public static void v(String log) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("00007441c7c21bf38a31a4bd87df98f88993c920");
        ApkApp.metA();
    }

    /**
     * 상세 로그 메시지를 만든다.
     *
     * @param log 메시지
     * @param e   덧붙일 객체
     */
    public static void v(String log, Object e) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("000074425d624aa204e96ba3eac9a6c0f10f694c") + e;
        ApkApp.metA();
    }

    /**
     * 경고 로그 메시지를 만든다.
     *
     * @param log 메시지
     */
    public static void w(String log) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("00007441c7c21bf38a31a4bd87df98f88993c920");
        ApkApp.metA();
    }

    /**
     * 경고 로그 메시지를 만든다.
     *
     * @param log 메시지
     * @param e   덧붙일 객체
     */
    public static void w(String log, Object e) {
        if (!Logger.enabled) {
            return;
        }

        StackTraceElement[] currentStackTrace = new Exception().getStackTrace();
        StackTraceElement lastElement = currentStackTrace[1];
        String fileName = lastElement.getFileName();

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("000074425d624aa204e96ba3eac9a6c0f10f694c") + e;
        ApkApp.metA();
    }

    /**
     * 디버그 로그 메시지를 만든다 (d와 같은 형식).
     *
     * @param log 메시지
     */
    public static void debug(String log) {
        if (!Logger.enabled) {
            return;
        }

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("00007441c7c21bf38a31a4bd87df98f88993c920");
        ApkApp.metA();
    }

    /**
     * 에러 로그 메시지를 만든다 (e와 같은 형식).
     *
     * @param log 메시지
     */
    public static void error(String log) {
        if (!Logger.enabled) {
            return;
        }

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("00007441c7c21bf38a31a4bd87df98f88993c920");
        ApkApp.metA();
    }

    /**
     * 정보 로그 메시지를 만든다 (i와 같은 형식).
     *
     * @param log 메시지
     */
    public static void info(String log) {
        if (!Logger.enabled) {
            return;
        }

        log = buildCallerInfo() + Native.a("00007440dc20976464a6d5b9aa0f93756b05f217") + log + Native.a("00007441c7c21bf38a31a4bd87df98f88993c920");
        ApkApp.metA();
    }

}
