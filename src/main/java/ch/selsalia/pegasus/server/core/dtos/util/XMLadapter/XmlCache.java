/*
 * Holds one process-wide map from id to object that the adapters share. Marshalling adapters put
 * objects under their ids, and unmarshalling adapters fetch them back by id. Entries are never
 * removed, and objects of different types share one id space.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import java.util.HashMap;

/**
 * Keeps objects in a map by their id, so adapters can restore them from an id by simply querying the map.
 */
public class XmlCache {

	/**
	 * Both fields are static and are created together on the first call to getXmlCache.
	 */
	private static XmlCache singleton;

	private static HashMap<Long, Object> map;

	private XmlCache() {
	}

	/**
	 * The map exists only after this first call, so every put or get goes through this accessor.
	 */
	public static synchronized XmlCache getXmlCache() {
		if (singleton == null) {
			singleton = new XmlCache();
			map = new HashMap<>();
		}
		return singleton;
	}

	/**
	 * A second put with the same id replaces the earlier object.
	 */
	public synchronized <T> void put(Long id, T system) {
		map.put(id, system);
	}

	/**
	 * An unknown id or a null id returns null, and the result is cast to whatever type the caller
	 * expects.
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> T get(Long id) {
		try {
			return (T) map.get(id);
		} catch (ClassCastException e) {
			return null;
		}
	}

}
