/*
 * Provides AES encryption of UTF-8 text, with keys and ciphertexts carried as lowercase hex
 * strings. A caller creates a key with generateKey or supplies one, then passes it to initCipher,
 * which builds one key spec shared by an encrypt cipher and a decrypt cipher; only after that do
 * encrypt and decrypt work. Failures are logged and come back as false or null rather than as
 * exceptions.
 */
package ch.selsalia.pegasus.server.core.util;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CipherCrypto {
    private static Logger log = LoggerFactory.getLogger(CipherCrypto.class);

    private String key = null;
    private SecretKeySpec secretKeySpec;
    private Cipher deCryptCipher;
    private Cipher enCryptCipher;

    private static final String aes = "AES";
    private static int keyValue = 256;

    /**
     * A 256-bit key is 32 bytes, so the returned hex string is 64 characters long.
     */
    public String generateKey() throws NoSuchAlgorithmException {
        KeyGenerator kgen = KeyGenerator.getInstance(aes);
        kgen.init(keyValue);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        String key = convertHexToStringValue(raw);
        return key;
    }

    /**
     * Returns true only after both ciphers are initialised. A null or empty key is logged and
     * yields false, and so does any key length or hex content that the provider rejects.
     */
    public boolean initCipher(String key) {
        try {
            if (key != null && !key.isEmpty()) {
                this.secretKeySpec = new SecretKeySpec(hexStringToByteArray(key), aes);
                this.enCryptCipher = Cipher.getInstance(aes);
                this.enCryptCipher.init(Cipher.ENCRYPT_MODE, this.secretKeySpec);

                this.deCryptCipher = Cipher.getInstance(aes);
                this.deCryptCipher.init(Cipher.DECRYPT_MODE, this.secretKeySpec);
                return true;
            } else {
                String errorText = "Unable to initCipher(): key not exists!";
                log.error(errorText);
            }
        } catch (Exception e) {
            String errorText = "Unable to initCipher():" + e.getMessage();
            log.error(errorText);
        }
        return false;
    }

    /**
     * Any failure is logged and returns null, including a call made before initCipher has
     * succeeded.
     */
    public String encrypt(String code) {
        String encryptedText = null;
        try {
            byte[] encrypted = this.enCryptCipher.doFinal(code.getBytes(StandardCharsets.UTF_8));

            encryptedText = convertHexToStringValue(encrypted);
        } catch (Exception e) {
            log.error("Unable to encrypt():" + e.getMessage());
        }
        return encryptedText;
    }

    /**
     * Input that is not hex is never passed to the cipher and yields null. A wrong key or
     * corrupted ciphertext is logged and also yields null.
     */
    public String decrypt(String code) {
        boolean isHexCode = testForCode(code);
        String result = null;
        try {
            if (isHexCode) {
                byte[] clearText = this.deCryptCipher.doFinal(hexStringToByteArray(code));
                result = new String(clearText, StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            log.error("decrypt:" + e.getMessage());
        }
        return result;
    }

    /**
     * Scans every character rather than stopping at the first non-hex one. An empty string counts
     * as hex.
     */
    private boolean testForCode(String code) {
        boolean result = true;
        for (int i = 0; i < code.length(); i++) {
            char ch = code.charAt(i);
            int digit = Character.digit(ch, 16);
            if (digit == -1) {
                result = false;
            }
        }
        return result;
    }

    public String convertHexToStringValue(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a byte prints its unsigned value, so -1 becomes "ff" and 10 becomes "0a".
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    public byte[] hexStringToByteArray(String hex) {
        int l = hex.length();
        byte[] data = new byte[l / 2];
        for (int i = 0; i < l; i += 2) {
            // Each pair of characters makes one byte: "a1" gives (10 << 4) + 1 = 161, stored as
            // (byte) -95. A string of odd length throws when it reaches its last character, which
            // has no partner.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }
}
