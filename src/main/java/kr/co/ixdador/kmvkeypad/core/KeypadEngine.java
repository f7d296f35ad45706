/*
 * Wraps KMVkeyJni for the keypad's encrypted input. Most JNI calls take an int[2]: slot 0 carries
 * an input such as a length or an index, and slot 1 is read back as a status. On the checked error
 * codes the engine makes extra Native.a and ApkApp.metA calls but still returns the JNI result.
 * appendInput grows inputBuffer with each encrypted key and trimBuffer removes the last block,
 * while KeypadActivity reads the buffer through selectFragment on confirm. validateSession and
 * prepareSession set up the native side, and resetSession clears the Java fields and calls finish.
 */
package kr.co.ixdador.kmvkeypad.core;

import com.goggles.ApkApp;
import com.goggles.Native;

import java.security.SecureRandom;

import kr.co.ixdador.kmvkeypad.KMVkeyJni;

public class KeypadEngine {
    /**
     * Of these codes only ERROR_CRYPT, ERROR_LENGTH, ERROR_RANDOM, ERROR_RESET_STATE and
     * ERROR_SETUP are compared here; other failures are caught by a negative-status test.
     */
    private static final int ERROR_BUFFER_A = -811;
    private static final int ERROR_BUFFER_B = -812;
    private static final int ERROR_BUFFER_C = -813;
    private static final int ERROR_CRYPT = -301;
    private static final int ERROR_KEY_EXCHANGE = -601;
    private static final int ERROR_KEY_TIMEOUT = -603;
    private static final int ERROR_KEY_VERIFY = -602;
    private static final int ERROR_LENGTH = -701;
    private static final int ERROR_MAC_A = -831;
    private static final int ERROR_MAC_B = -832;
    private static final int ERROR_PAD_A = -821;
    private static final int ERROR_RANDOM = -401;
    private static final int ERROR_RESET_STATE = -201;
    private static final int ERROR_SESSION_RESET = -102;
    private static final int ERROR_SESSION_START = -101;
    private static final int ERROR_SETUP = -501;
    private byte[] data;
    /**
     * Encrypted key chunks joined together, each followed by the Native.a default value; the reset
     * methods set it back to that value alone.
     */
    private String inputBuffer;
    public String primaryOutput;
    private KMVkeyJni jni;
    /**
     * Among the methods here only the constructor assigns secondaryOutput, and none of the reset
     * methods touch it.
     */
    public String secondaryOutput,tertiaryOutput;

    public KeypadEngine() {
        this.inputBuffer = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        this.primaryOutput = this.inputBuffer;
        this.secondaryOutput = this.inputBuffer;
        this.tertiaryOutput = this.inputBuffer;
        if (this.jni == null) {
            this.jni = new KMVkeyJni();
        }
    }

    /**
     * Removes one 32-character block from the end, so a 96-character buffer keeps its first 64. A
     * length of 0 or exactly 32 resets the buffer to the default value, while a length from 1 to
     * 31 makes substring throw.
     */
    public void trimBuffer() {
        Native.a("00005224dd285901193b8c07db7ab5ca131a5640");
        String str = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        int length = this.inputBuffer.length();
        if (length == 0 || length == 32) {
            this.inputBuffer = str;
            Native.a("00005225fcb0ed2d004e1ce5c1d07b8630f79422");
        } else {
            this.inputBuffer = this.inputBuffer.substring(0, length - 32);
            // The default value is appended again after trimming, as appendInput does.
            this.inputBuffer += str;
        }
        ApkApp.metA();
    }

    /**
     * Returns padEncrypt's output even when slot 1 reports ERROR_CRYPT, so callers get no separate
     * error signal.
     */
    public String encryptText(String str) {
        int[] iArr = new int[2];
        String padEncrypt = this.jni.padEncrypt(iArr, str);
        if (iArr[1] == ERROR_CRYPT) {
            StringBuilder sb = new StringBuilder(Native.a("00005226b25a97da4c948c66877408b181231ec9"));
            sb.append(iArr);
            sb.append(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
            sb.toString();
            Native.a("000052278923402cef245a46bafd163733db8e53");
            ApkApp.metA();
        }
        return padEncrypt;
    }

    /**
     * Same as encryptText, applied to the decimal text of i: 42 becomes "42", and a negative
     * number keeps its minus sign.
     */
    public String encodeNumber(int i) {
        int[] iArr = new int[2];
        String padEncrypt = this.jni.padEncrypt(iArr, Integer.toString(i));
        if (iArr[1] == ERROR_CRYPT) {
            StringBuilder sb = new StringBuilder(Native.a("00005226b25a97da4c948c66877408b181231ec9"));
            sb.append(iArr);
            sb.append(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
            sb.toString();
            Native.a("000052278923402cef245a46bafd163733db8e53");
            ApkApp.metA();
        }
        return padEncrypt;
    }

    /**
     * Returns true only when the JNI status is not negative and the chunk is non-empty, and only
     * then is the chunk added. The default suffix is appended in every case, so a failed call
     * still lengthens the buffer.
     */
    public boolean appendInput(String str) {
        boolean z = true;
        int[] iArr = new int[2];
        String encryptInput = this.jni.encryptInput(iArr, str);
        if (iArr[1] < 0) {
            StringBuilder sb = new StringBuilder(Native.a("00005226b25a97da4c948c66877408b181231ec9"));
            sb.append(iArr);
            sb.append(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
            sb.toString();
            Native.a("000052283942947dbae3b252fd1f1688051ae900");
            ApkApp.metA();
            z = false;
        } else if (encryptInput.length() > 0) {
            this.inputBuffer += encryptInput;
        } else {
            z = false;
            Native.a("000052294d1882a4be66662475cac22b21b6d77328bb0fedfec6deb2ae7528987664033e");
            Native.a("000051f456ca45f005282a5758e5a5fb029de24a47abc0f372947fe3aa37a2d584f198be");
            ApkApp.metA();
        }
        this.inputBuffer += Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        Native.a("0000522abc23ba99fcc5e37a5d8d53334cc6587e");
        ApkApp.metA();
        return z;
    }

    /**
     * Makes the same JNI call as appendInput but returns the result instead of storing it, and
     * returns null on a negative status.
     */
    public String extractText(String str) {
        int[] iArr = new int[2];
        String encryptInput = this.jni.encryptInput(iArr, str);
        if (iArr[1] < 0) {
            StringBuilder sb = new StringBuilder(Native.a("00005226b25a97da4c948c66877408b181231ec9"));
            sb.append(iArr);
            sb.append(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
            sb.toString();
            Native.a("000052283942947dbae3b252fd1f1688051ae900");
            ApkApp.metA();
            return null;
        }
        String extractText = encryptInput;
        return extractText;
    }

    /**
     * Splits a payload into a 584-character head, a hex index read from characters 4 to 7, and the
     * remainder, then decrypts it; the head also contains the index characters. For example,
     * "01a0" gives index 416. A payload shorter than 584 characters throws
     * StringIndexOutOfBoundsException, and a non-hex index throws NumberFormatException.
     */
    public String processPayload(String str) {
        return finishPayload(payloadHead(str), payloadIndex(str), payloadTail(str));
    }

    public String payloadHead(String str) {
        return str.substring(0, 584);
    }

    public int payloadIndex(String str) {
        return Integer.parseInt(str.substring(4, 8), 16);
    }

    public String payloadTail(String str) {
        return str.substring(584);
    }

    /**
     * Passes the index in slot 0 and returns the decrypted text even when the status is negative.
     */
    public String finishPayload(String str, int i, String str2) {
        int[] iArr = new int[2];
        iArr[0] = i;
        String decryptInput = this.jni.decryptInput(str, iArr, str2);
        if (iArr[1] < 0) {
            StringBuilder sb = new StringBuilder(Native.a("00005226b25a97da4c948c66877408b181231ec9"));
            sb.append(i);
            sb.append(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
            sb.toString();
            Native.a("0000522b3911a5103f86767d33a23c56bfe87ad8fc030b8bc97d43ac1669ba1245155c1d");
            ApkApp.metA();
        }
        return decryptInput;
    }

    public String getSecondaryOutput() {
        return this.secondaryOutput;
    }

    public String getTertiaryOutput() {
        return this.tertiaryOutput;
    }

    public String getPrimaryOutput() {
        return this.primaryOutput;
    }

    /**
     * Returns compareInput's code unchanged.
     */
    public int verifyPair(String str, String str2, String str3) {
        return this.jni.compareInput(str, str2, str3);
    }

    /**
     * Clears the input buffer and the primary and tertiary outputs. resetSession does the same and
     * also ends the native session.
     */
    public void resetOutputs() {
        String str = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        this.inputBuffer = str;
        this.primaryOutput = str;
        this.tertiaryOutput = str;
    }

    public void setTertiaryOutput(String str) {
        this.tertiaryOutput = str;
    }

    public void setPrimaryOutput(String str) {
        this.primaryOutput = str;
    }

    /**
     * Narrower reset that clears only the input buffer and the tertiary output, keeping the
     * primary output.
     */
    public void clearOutputs() {
        this.inputBuffer = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        this.tertiaryOutput = this.inputBuffer;
    }

    /**
     * The Java fields are reset before jni.finish, so they are cleared even when finish reports
     * ERROR_RESET_STATE; the finish code is returned.
     */
    public int resetSession() {
        String str = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        this.inputBuffer = str;
        this.primaryOutput = str;
        this.tertiaryOutput = str;
        int finish = this.jni.finish();
        if (finish == ERROR_RESET_STATE) {
            StringBuilder sb = new StringBuilder(Native.a("00005226b25a97da4c948c66877408b181231ec9"));
            sb.append(finish);
            sb.append(str);
            sb.toString();
            Native.a("0000522cfaa952e440611caaf3796a45b60b6ab4");
            ApkApp.metA();
        }
        return finish;
    }

    /**
     * Slot 0 carries the input field's length. ERROR_LENGTH in slot 1 triggers the extra calls,
     * and the header is returned either way.
     */
    public String selectFragment(int i, String str) {
        int[] iArr = new int[2];
        iArr[0] = i;
        String buildInputHeader = this.jni.buildInputHeader(iArr, str);
        if (iArr[1] == ERROR_LENGTH) {
            StringBuilder sb = new StringBuilder();
            sb.append(i);
            sb.append(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
            sb.toString();
            Native.a("0000522dd93a475d05059940ceccb13dce2cf1f3b6d3ac782661c987402868fe60afed89");
            ApkApp.metA();
        }
        return buildInputHeader;
    }

    public String getInputBuffer() {
        return this.inputBuffer;
    }

    /**
     * Falls back to Java's SecureRandom only when the JNI returns ERROR_RANDOM, and the fallback
     * gives 0 to i-1. i must be positive, because nextInt throws otherwise.
     */
    public int nextRandomIndex(int i) {
        int randomBelow = this.jni.randomBelow(i);
        return randomBelow == ERROR_RANDOM ? new SecureRandom().nextInt(i) : randomBelow;
    }

    /**
     * Returns generateSessionKey's code; KeypadActivity calls this only after validateSession has
     * returned a positive value.
     */
    public int prepareSession() {
        int generateSessionKey = this.jni.generateSessionKey();
        if (generateSessionKey == ERROR_SETUP) {
            StringBuilder sb = new StringBuilder(Native.a("00005226b25a97da4c948c66877408b181231ec9"));
            sb.append(generateSessionKey);
            sb.append(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
            sb.toString();
            Native.a("0000522eb63420860e13997e24fe8fe9d8695973");
            ApkApp.metA();
        }
        return generateSessionKey;
    }

    /**
     * Any negative initialize code triggers the extra calls, and KeypadActivity treats zero or
     * below as failure.
     */
    public int validateSession() {
        int initialize = this.jni.initialize();
        if (initialize < 0) {
            StringBuilder sb = new StringBuilder(Native.a("00005226b25a97da4c948c66877408b181231ec9"));
            sb.append(initialize);
            sb.append(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
            sb.toString();
            Native.a("0000522f06a08868963d505277d52fc4e2d41d63");
            ApkApp.metA();
        }
        return initialize;
    }
}
