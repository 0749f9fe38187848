/*
 * Parses text as a decimal int, returning null for null, non-numeric or out-of-range input.
 */
package ch.selsalia.pegasus.server.core.util;

public class StringToIntUtil {

	public static Integer convertStringToInteger(String text) {
		Integer value = null;

		try {
			value = Integer.parseInt(text);
		} catch (Exception ex) {
			value = null;
		}
		return value;
	}
}
