/*
 * Hands out skin instances by class and lets every skin stored in the public skinMap drop its
 * images through clearImages.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import java.util.HashMap;
import java.util.Map;

public class SkinRegistry {

	public static HashMap<Class<?>, ISkin> skinMap = new HashMap<Class<?>, ISkin>();

	/**
	 * getSkin.
	 *
	 * @param <T> the skin to retrieve
	 * @param searchClass ISkin
	 * @return T
	 */
	@SuppressWarnings("unchecked")
	public static <T extends ISkin> T getSkin(Class<T> searchClass) {
		T skin = null;
		if (skin == null) {
			try {
				// Creates a new instance on every call without reading or filling skinMap; if
				// reflection cannot instantiate the class, the stack trace is printed and null is
				// returned.
				skin = searchClass.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				e.printStackTrace();

			}
		}
		return skin;
	}

	public static void reloadSkinImages() {
		for (Map.Entry<Class<?>, ISkin> entry : skinMap.entrySet()) {
			entry.getValue().clearImages();
		}
	}
}
