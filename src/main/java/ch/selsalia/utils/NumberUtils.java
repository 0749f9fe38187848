package ch.selsalia.utils;

/**
 * Reads numbers from values of any type: numbers as they are, text parsed (a decimal comma
 * counts as a point); null, blank or unreadable values give null.
 */
public final class NumberUtils {

	private NumberUtils() {
	}

	public static Double getDoubleValue(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		String text = value.toString().trim().replace(',', '.');
		if (text.isEmpty()) {
			return null;
		}
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Integer getIntegerValue(Object value) {
		Double d = getDoubleValue(value);
		return d == null ? null : Integer.valueOf(d.intValue());
	}
}
