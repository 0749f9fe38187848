package ch.selsalia.pegasus.server.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

	private ListUtils() {
	}

	/**
	 * Splits a list into consecutive batches of at most {@code size} elements (65 elements in
	 * batches of 30 give 30, 30 and 5).
	 */
	public static <T> List<List<T>> split(List<T> list, int size) {
		List<List<T>> result = new ArrayList<>();
		for (int i = 0; i < list.size(); i += size) {
			result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
		}
		return result;
	}
}
