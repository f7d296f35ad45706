// Stand-in for the keypad's two native libraries (not in this project), which KMVkeyJni loads and
// calls through its Kca* natives. Robolectric, this program's host, skips System.loadLibrary and
// routes native methods to a shadow: this one does the keypad's work in Java (registered in
// src/test/resources/robolectric.properties).
//   - Init makes the pad key; each key label is pad-encrypted with it (PadEnc).
//   - SKgen makes the session key; InputEnc turns a pad-encrypted label into a 32-character input
//     block sealed with the session key ("[" + 30 hex digits + "]").
//   - InputHeader makes the 584-character header: a tag, the typed count as 4 hex digits, and the
//     session key sealed with this stand-in's fixed transport key; InputDec opens the blocks of an
//     input buffer with the key from its header and returns the typed text.
//   - InputComp rates three blocks: 1000 when fine, 1005 for one digit thrice, 1006 / 1007 for a
//     rising / falling run.
// Statuses go back in element 1 of the int array; negative means failure.
package kr.co.ixdador.kmvkeypad;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KMVkeyJni.class)
public class ShadowKMVkeyJni {
    private static final int OK = 0;
    private static final int ERROR_BUFFER = -813;
    private static final int ERROR_CRYPT = -301;
    private static final int ERROR_LENGTH = -701;
    private static final int HEADER_LENGTH = 584;
    private static final String HEADER_TAG = "KMV1";
    private static final Pattern BLOCK = Pattern.compile("\\[([0-9a-f]{30})]");
    private static final byte[] TRANSPORT_KEY = "kmvkeypad-stand1".getBytes(StandardCharsets.US_ASCII);
    private static final SecureRandom RANDOM = new SecureRandom();

    private byte[] padKey;
    private byte[] sessionKey;

    @Implementation
    protected int KcaInit() {
        padKey = randomBytes(16);
        return 1;
    }

    @Implementation
    protected int KcaSKgen() {
        sessionKey = randomBytes(16);
        return 1;
    }

    @Implementation
    protected int KcaRandom() {
        return RANDOM.nextInt(256);
    }

    @Implementation
    protected int KcaFinal() {
        sessionKey = null;
        return OK;
    }

    @Implementation
    protected String KcaPadEnc(int[] session, String clrPad) {
        try {
            byte[] label = Arrays.copyOf(clrPad.getBytes(StandardCharsets.UTF_8), 16);
            session[1] = OK;
            return hex(aes(Cipher.ENCRYPT_MODE, padKey, label));
        } catch (GeneralSecurityException | RuntimeException e) {
            session[1] = ERROR_CRYPT;
            return "";
        }
    }

    @Implementation
    protected String KcaInputEnc(int[] session, String pin) {
        try {
            byte[] label = aes(Cipher.DECRYPT_MODE, padKey, unhex(pin));
            byte[] nonce = randomBytes(14);
            byte ch = (byte) (label[0] ^ stream(sessionKey, nonce));
            session[1] = OK;
            return "[" + hex(nonce) + hex(new byte[]{ch}) + "]";
        } catch (GeneralSecurityException | RuntimeException e) {
            session[1] = ERROR_CRYPT;
            return "";
        }
    }

    @Implementation
    protected String KcaInputHeader(int[] session, String keyIn) {
        if (session[0] <= 0 || sessionKey == null) {
            session[1] = ERROR_LENGTH;
            return "";
        }
        try {
            StringBuilder header = new StringBuilder(HEADER_TAG).append(String.format("%04x", session[0]))
                    .append(hex(aes(Cipher.ENCRYPT_MODE, TRANSPORT_KEY, sessionKey)));
            while (header.length() < HEADER_LENGTH) {
                header.append('0');
            }
            session[1] = OK;
            return header.toString();
        } catch (GeneralSecurityException e) {
            session[1] = ERROR_CRYPT;
            return "";
        }
    }

    @Implementation
    protected String KcaInputDec(String encOut, int[] session, String keyIn) {
        try {
            if (!encOut.startsWith(HEADER_TAG)) {
                throw new GeneralSecurityException("not a keypad header");
            }
            byte[] key = aes(Cipher.DECRYPT_MODE, TRANSPORT_KEY, unhex(encOut.substring(8, 40)));
            StringBuilder text = new StringBuilder();
            Matcher block = BLOCK.matcher(keyIn);
            while (block.find()) {
                text.append((char) open(key, block.group(1)));
            }
            session[1] = OK;
            return text.toString();
        } catch (GeneralSecurityException | RuntimeException e) {
            session[1] = ERROR_BUFFER;
            return null;
        }
    }

    @Implementation
    protected int KcaInputComp(String out, String pin, String keyIn) {
        if (out == null || pin == null || keyIn == null) {
            return ERROR_BUFFER;
        }
        try {
            int a = open(sessionKey, out.substring(1, 31));
            int b = open(sessionKey, pin.substring(1, 31));
            int c = open(sessionKey, keyIn.substring(1, 31));
            if (a == b && b == c) {
                return 1005;
            } else if (b - a == 1 && c - b == 1) {
                return 1006;
            } else if (a - b == 1 && b - c == 1) {
                return 1007;
            }
            return 1000;
        } catch (GeneralSecurityException | RuntimeException e) {
            return ERROR_BUFFER;
        }
    }

    /** The character sealed in a block's 30 hex digits: 14 bytes of nonce, then the sealed byte. */
    private static int open(byte[] key, String block) throws GeneralSecurityException {
        byte[] bytes = unhex(block);
        return (bytes[14] ^ stream(key, Arrays.copyOf(bytes, 14))) & 0xff;
    }

    private static byte stream(byte[] key, byte[] nonce) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(nonce)[0];
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] unhex(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
