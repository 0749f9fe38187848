/*
 * Process-wide static map from image path strings to loaded images. AttributesConverter fills and
 * reads it, and its cache-clear call empties it.
 */
package ch.selsalia.pegasus.client.gui.utils;

import java.awt.image.BufferedImage;
import java.util.HashMap;

public class BufferedImageRegistry {

	private static HashMap<String, BufferedImage> images = new HashMap<String, BufferedImage>();
	
	public static BufferedImage getBufferedImage(String key) {
		return images.get(key);
	}
	
	public static void registerBufferedImage(String key, BufferedImage value) {
		// Registering an existing key replaces the earlier image.
		images.put(key, value);
	}

	public static void clear() {
		images.clear();
	}
	
}
