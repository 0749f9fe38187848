/*
 * Creates and checks salted PBKDF2 password hashes. createHash draws a random salt, derives a key
 * with the fixed iteration count and writes "iterations:salt:hash" in lowercase hex.
 * validatePassword splits such a string and rebuilds the key from the stored count, salt and
 * length, then compares the two keys. Both go through pbkdf2, with toHex and fromHex converting
 * bytes to hex and back.
 */
package ch.selsalia.pegasus.lib.login;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Salted PBKDF2 password hashes, stored as "iterations:salt:hash" with salt and hash in hex.
 */
public final class SafePasswordHash {

  /**
   * Used for both creating and checking, so changing it makes every stored hash fail to validate.
   */
  private static final String ALGORITHM = "PBKDF2WithHmacSHA1";
  private static final int SALT_BYTES = 24;
  private static final int HASH_BYTES = 24;
  private static final int ITERATIONS = 1300000;

  private SafePasswordHash() {
  }

  public static String createHash(String password) throws NoSuchAlgorithmException, InvalidKeySpecException {
    byte[] salt = new byte[SALT_BYTES];
    new SecureRandom().nextBytes(salt);
    byte[] hash = pbkdf2(password.toCharArray(), salt, ITERATIONS, HASH_BYTES);
    // The iteration count is stored with the hash, so validatePassword uses the count the hash was
    // made with even if ITERATIONS changes later.
    return ITERATIONS + ":" + toHex(salt) + ":" + toHex(hash);
  }

  /**
   * True if the password gives the stored hash; a stored value that is no such hash never matches.
   */
  public static boolean validatePassword(String password, String correctHash)
          throws NoSuchAlgorithmException, InvalidKeySpecException {
    if (password == null || correctHash == null) {
      return false;
    }
    // "n:salt:hash" gives three parts, while "a:b" or "a:b:c:d" gives another count and returns
    // false.
    String[] params = correctHash.split(":");
    if (params.length != 3) {
      return false;
    }
    int iterations;
    byte[] salt;
    byte[] hash;
    // NumberFormatException from parseInt and fromHex's odd-length error are both
    // IllegalArgumentException, so a malformed number or hex digit returns false instead of
    // throwing.
    try {
      iterations = Integer.parseInt(params[0]);
      salt = fromHex(params[1]);
      hash = fromHex(params[2]);
    } catch (IllegalArgumentException e) {
      return false;
    }
    // An empty hash part returns false here rather than asking pbkdf2 for a zero-length key.
    if (hash.length == 0) {
      return false;
    }
    byte[] testHash = pbkdf2(password.toCharArray(), salt, iterations, hash.length);
    // The loop has no early exit and ORs every byte difference into diff, and the length XOR makes
    // unequal lengths nonzero; two equal 24-byte keys leave diff at 0.
    int diff = hash.length ^ testHash.length;
    for (int i = 0; i < hash.length && i < testHash.length; i++) {
      diff |= hash[i] ^ testHash[i];
    }
    return diff == 0;
  }

  private static byte[] pbkdf2(char[] password, byte[] salt, int iterations, int bytes)
          throws NoSuchAlgorithmException, InvalidKeySpecException {
    // PBEKeySpec takes the key length in bits, so 24 bytes become 192 bits.
    PBEKeySpec spec = new PBEKeySpec(password, salt, iterations, bytes * Byte.SIZE);
    return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec).getEncoded();
  }

  private static byte[] fromHex(String hex) {
    if (hex.length() % 2 != 0) {
      throw new IllegalArgumentException("odd hex length");
    }
    byte[] binary = new byte[hex.length() / 2];
    for (int i = 0; i < binary.length; i++) {
      // Each two hex digits make one byte; "ff" parses to 255 and the cast turns it into -1.
      binary[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
    return binary;
  }

  private static String toHex(byte[] array) {
    StringBuilder sb = new StringBuilder();
    for (byte b : array) {
      // %02x keeps every byte at two digits, which fromHex relies on; byte -1 formats as "ff".
      sb.append(String.format("%02x", b));
    }
    return sb.toString();
  }
}
