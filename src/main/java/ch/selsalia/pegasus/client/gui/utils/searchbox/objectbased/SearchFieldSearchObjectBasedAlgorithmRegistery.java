/*
 * Keeps one shared instance per search-field class, created on first request through its public
 * no-argument constructor.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import java.util.Hashtable;

public class SearchFieldSearchObjectBasedAlgorithmRegistery {

	private static Hashtable<Class<?>, SearchFieldSearchObjectBasedAlgorithm<?>> registry = new Hashtable<Class<?>, SearchFieldSearchObjectBasedAlgorithm<?>>();

	public static SearchFieldSearchObjectBasedAlgorithm<?> getSearchAlgorithm(Class<?> clazz) {
		SearchFieldSearchObjectBasedAlgorithm<?> algo = registry.get(clazz);
		// If instantiation fails, the stack trace is printed and null is returned without caching,
		// so the next request tries again.
		if (algo == null) {
			try {
				algo = (SearchFieldSearchObjectBasedAlgorithm<?>) clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (algo != null) {
				registry.put(clazz, algo);
			}
		}
		return algo;
	}

}
