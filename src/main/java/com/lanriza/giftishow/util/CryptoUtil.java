/*
 * Provides symmetric encryption helpers over javax.crypto. String overloads convert text to bytes
 * and pass it to the byte overloads. Those call encryptBytes or decryptBytes, which run aesEncrypt
 * or aesDecrypt and turn any checked crypto exception into a logged null; the results are
 * Base64-encoded as text. Overloads without a key or IV fall back to the shared static fields
 * s_key and defaultIv. Cipher settings are read from the algorithm and transformation fields on
 * every call, so reassigning any of these public statics changes every later call.
 */
package com.lanriza.giftishow.util;

import android.util.Base64;

import com.goggles.Native;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * algorithm names the key type for SecretKeySpec and transformation is passed to
     * Cipher.getInstance, in both aes methods.
     */
    public static String algorithm = Native.a("00006b30ff54bd7fa9f424829840e129993d1f14");
    public static String transformation = Native.a("00006b322a4959c75cab25c907c2045dda309b8cd7311d8fbe26cf0c874fb8302c7af11b");
    /**
     * The platform-default-charset bytes of this string become the raw key. If the cipher rejects
     * that length, every default-key call logs an InvalidKeyException and yields null.
     */
    public static String s_key = Native.a("000074218aa38fba972753c4b70d075494c4d69fc7b8057870e372d4d2133bc0b1179c383e7f4a137c0561ac84dfb195c5d3a2e6");
    /**
     * Computed once at class load with the platform default charset. If the cipher rejects its
     * length, init throws InvalidAlgorithmParameterException, which the byte overloads catch and
     * log.
     */
    public static byte[] defaultIv = Native.a("00007422ed5008769df59ae4f48632a558239887b6fe4019fe6c217e25b8d72372bb64f8")
            .getBytes();

    public static String decrypt(String value) {
        return decrypt(value, s_key);
    }

    public static String decrypt(String value, String key) {
        // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws
        // IllegalArgumentException, which is not caught here.
        byte[] byte_val = Base64.decode(value, 0);
        byte[] byte_val_decrypted = decryptBytes(byte_val, key);

        // A null means decryptBytes already logged a crypto failure, so the caller gets a
        // Native-supplied fallback string instead of null. The plaintext is decoded with the
        // platform default charset.
        if (byte_val_decrypted != null) {
            return new String(byte_val_decrypted);
        }
        return Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    }

    public static String encrypt(String src) {
        return encrypt(src, s_key);
    }

    public static String encrypt(String value, String key) {
        // Null or empty input returns the fallback string without touching the cipher.
        if (value == null || value.length() == 0) {
            return Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        }

        byte[] byte_val;

        try {
            // Encodes with the charset named by a Native-supplied string. If the platform does not
            // know that charset, the exception is logged and the fallback string is returned.
            byte_val = value.toString().getBytes(Native.a("00005e015d1b6f3a577f5245330f13ae261f4959"));
        } catch (UnsupportedEncodingException ex) {
            Logger.error(ex.toString());
            byte_val = null;
        }

        if (byte_val != null) {
            return encrypt(byte_val, key);
        }

        return Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    }

    /**
     * Behaves like the two-argument form, but passes an explicit IV string down to encrypt(byte[],
     * String, String).
     */
    public static String encrypt(String value, String key, String iv) {
        if (value == null || value.length() == 0) {
            return Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        }

        byte[] byte_val;

        try {
            byte_val = value.toString().getBytes(Native.a("00005e015d1b6f3a577f5245330f13ae261f4959"));
        } catch (UnsupportedEncodingException ex) {
            Logger.error(ex.toString());
            byte_val = null;
        }

        if (byte_val != null) {
            return encrypt(byte_val, key, iv);
        }

        return Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    }

    public static String encrypt(byte[] val) {
        return encrypt(val, s_key);
    }

    public static String encrypt(byte[] val, String key) {
        byte[] enc = encryptBytes(val, key);
        // NO_WRAP produces a single line with no trailing newline.
        return Base64.encodeToString(enc, Base64.NO_WRAP);
    }

    public static String encrypt(byte[] val, String key, String iv) {
        byte[] enc = encryptBytes(val, key, iv);
        // Base64.DEFAULT inserts line breaks every 76 characters plus a trailing newline. The same
        // ciphertext is therefore encoded differently here than by the two-argument overload.
        return Base64.encodeToString(enc, Base64.DEFAULT);
    }

    public static byte[] decryptBytes(byte[] val) {
        return decryptBytes(val, s_key);
    }

    /**
     * Creates and initialises a new Cipher on each call, so no cipher state carries over between
     * calls. Every failure is thrown to the caller; the byte overloads catch the listed checked
     * types.
     */
    public static byte[] aesDecrypt(byte[] ivBytes, byte[] key, byte[] data) throws java.io.UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec keySpec = new SecretKeySpec(key, CryptoUtil.algorithm);
        Cipher cipher = Cipher.getInstance(CryptoUtil.transformation);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    public static byte[] decryptBytes(byte[] val, String key) {
        try {
            // Decrypts with defaultIv, so it matches data produced by encryptBytes(data, key),
            // which uses the same IV.
            return aesDecrypt(defaultIv, key.getBytes(), val);
        } catch (InvalidKeyException ex) {
            Logger.error(ex.toString());
        } catch (UnsupportedEncodingException ex) {
            Logger.error(ex.toString());
        } catch (NoSuchAlgorithmException ex) {
            Logger.error(ex.toString());
        } catch (NoSuchPaddingException ex) {
            Logger.error(ex.toString());
        } catch (InvalidAlgorithmParameterException ex) {
            Logger.error(ex.toString());
        } catch (IllegalBlockSizeException ex) {
            Logger.error(ex.toString());
        } catch (BadPaddingException ex) {
            Logger.error(ex.toString());
        }
        // Reached after any caught checked exception. Runtime exceptions, such as a
        // NullPointerException from a null key, are not caught and propagate.
        return null;
    }

    public static byte[] decryptBytes(byte[] val, String key, String iv) {
        try {
            // The IV and key strings become bytes with the platform default charset, as in the
            // default-IV overload.
            return aesDecrypt(iv.getBytes(), key.getBytes(), val);
        } catch (InvalidKeyException ex) {
            Logger.error(ex.toString());
        } catch (UnsupportedEncodingException ex) {
            Logger.error(ex.toString());
        } catch (NoSuchAlgorithmException ex) {
            Logger.error(ex.toString());
        } catch (NoSuchPaddingException ex) {
            Logger.error(ex.toString());
        } catch (InvalidAlgorithmParameterException ex) {
            Logger.error(ex.toString());
        } catch (IllegalBlockSizeException ex) {
            Logger.error(ex.toString());
        } catch (BadPaddingException ex) {
            Logger.error(ex.toString());
        }
        return null;
    }

    public static byte[] encryptBytes(byte[] data) {
        return encryptBytes(data, s_key);
    }

    /**
     * Mirrors aesDecrypt in ENCRYPT_MODE with the same key, IV and transformation handling, so its
     * output decrypts only with the matching key and IV.
     */
    public static byte[] aesEncrypt(byte[] ivBytes, byte[] key, byte[] data) throws java.io.UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec keySpec = new SecretKeySpec(key, CryptoUtil.algorithm);
        Cipher cipher = Cipher.getInstance(CryptoUtil.transformation);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    public static byte[] encryptBytes(byte[] data, String key) {
        try {
            // Encrypts with defaultIv; decryptBytes(val, key) reverses it.
            return aesEncrypt(defaultIv, key.getBytes(), data);
        } catch (InvalidKeyException ex) {
            Logger.error(ex.toString());
        } catch (UnsupportedEncodingException ex) {
            Logger.error(ex.toString());
        } catch (NoSuchAlgorithmException ex) {
            Logger.error(ex.toString());
        } catch (NoSuchPaddingException ex) {
            Logger.error(ex.toString());
        } catch (InvalidAlgorithmParameterException ex) {
            Logger.error(ex.toString());
        } catch (IllegalBlockSizeException ex) {
            Logger.error(ex.toString());
        } catch (BadPaddingException ex) {
            Logger.error(ex.toString());
        }
        // Returns null after any logged crypto failure.
        return null;
    }

    public static byte[] encryptBytes(byte[] data, String key, String iv) {
        try {
            // The caller's IV string replaces defaultIv; decryption must use decryptBytes with the
            // same key and IV strings.
            return aesEncrypt(iv.getBytes(), key.getBytes(), data);
        } catch (InvalidKeyException ex) {
            Logger.error(ex.toString());
        } catch (UnsupportedEncodingException ex) {
            Logger.error(ex.toString());
        } catch (NoSuchAlgorithmException ex) {
            Logger.error(ex.toString());
        } catch (NoSuchPaddingException ex) {
            Logger.error(ex.toString());
        } catch (InvalidAlgorithmParameterException ex) {
            Logger.error(ex.toString());
        } catch (IllegalBlockSizeException ex) {
            Logger.error(ex.toString());
        } catch (BadPaddingException ex) {
            Logger.error(ex.toString());
        }
        return null;
    }
}
