package idgen;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Generates unique ids from the current time.
 *
 * <p>IDs are radix 64 encoded longs containing the number of milliseconds since
 * the epoch time. Ids with equal timestamps are made unique by adding "." + the
 * radix 64 encoded counter incremented by each repeated call to nextId().</p>
 */
public final class UniqueIdGenerator {

  // sort ascending alphabet
  private static char[] alphabet =
      "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();

  private static int base = alphabet.length;
  private static int counter = 0;
  private static String lastTimestamp;
  private static Map<Character, Integer> charIndex = new HashMap<>(base);

  static {
    for (int i = 0; i < base; i++)
      charIndex.put(alphabet[i], i);
  }

  /**
   * Hidden constructor to prevent instantiation.
   */
  private UniqueIdGenerator() {
  }

  /**
   * Get the next unique ID in the ID sequence.
   *
   * @return the identifier as a string
   */
  public static synchronized String nextId() {

    // Millisecond timestamp in radix 64, e.g. 64 ms encodes as "10".
    String ts = encodeBase(new Date().getTime());
    // The first call in a millisecond returns the bare timestamp; further calls in the same
    // millisecond get ".0", ".1", and so on.
    if (!ts.equals(lastTimestamp)) {
      // new timestamp: reset the counter and return the bare timestamp
      counter = 0;
      lastTimestamp = ts;
      return ts;
    }

    // repeated timestamp: the epoch time + a dot separator + counter in radix 64
    return ts + "." + encodeBase(counter++);
  }

  /**
   * Radix encode.
   *
   * @param n a number positive number to encode
   * @return the radix encoded string
   */
  public static String encodeBase(long n) {
    StringBuilder s = new StringBuilder();
    // do-while so that 0 encodes as "0" rather than an empty string.
    do {
      // n must not be negative, since n % base would then index outside the alphabet. Digits are
      // prepended so the most significant comes first, e.g. 4097 = 1·64² + 0·64 + 1 gives "101".
      s.insert(0, alphabet[(int) (n % base)]);
      n /= base;
    } while (n > 0);
    return s.toString();
  }
}
