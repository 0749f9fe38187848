/*
 * Switches to a new skin by loading it first, then clearing cached converted images and reloading
 * skin images so they match the new skin.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.laf.LafLoader;

public class SkinLoader {
	
	public static void loadNewSkin() {
		LafLoader.loadSkin();
		// Reload Skins
		AttributesConverter.clearImageCache();
		SkinRegistry.reloadSkinImages();
	}

}
