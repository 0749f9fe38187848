/*
 * Caches one search algorithm instance per algorithm class. It creates the instance through the
 * no-argument constructor on the first request and returns that same instance afterwards.
 */
package ch.selsalia.pegasus.client.search.controller;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.Hashtable;

public class SearchAlgorithmRegistry {
	
	private static Hashtable<Class<?>, SearchAlgorithm> registry = new Hashtable<Class<?>, SearchAlgorithm>();
	
	@SuppressWarnings("unchecked")
	public static <T extends IDTO, E extends SearchAlgorithm<T>> E getSearchAlgorithm(Class<E> clazz) {
		E algo = (E) registry.get(clazz);
		if (algo == null) {
			try {
				algo = clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// If creation fails, null is returned and nothing is cached, so the next call tries
			// again.
			if (algo != null) {
				registry.put(clazz, algo);
			}
		}
		return algo;
	}
}
