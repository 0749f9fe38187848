/*
 * Base for image scalers. The constructor reads the preferred dpi and the horizontal and vertical
 * sizes from the system settings. The one-argument convertImage passes those sizes to the
 * subclass's sized conversion. getConverter builds a converter reflectively from a class name.
 */
package ch.selsalia.pegasus.client.gui.utils.image.converter;

import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import java.awt.image.BufferedImage;

/**
 * Base class for converters that scale a BufferedImage to a given size, by default the preferred size taken from the system settings.
 */
public abstract class ImageConverter {

	protected Integer preferredImage_dpi;
	protected Integer preferredHorizontalImage_size;
	protected Integer preferredVericalImage_size;

	public ImageConverter() {
		// The system settings must already be present in NodeToolkit when a converter is
		// constructed.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		preferredImage_dpi = settings.getPreferredImage_dpi();
		preferredHorizontalImage_size = settings.getPreferredHorizontalImage_size();
		preferredVericalImage_size = settings.getPreferredVericalImage_size();
	}

	public abstract BufferedImage convertImage(BufferedImage image, int w, int h) throws ClientRemoteException;

	public BufferedImage convertImage(BufferedImage image) throws ClientRemoteException {
		// Both preferred sizes are unboxed here, so they must be non-null when this overload is
		// called.
		return convertImage(image, preferredHorizontalImage_size, preferredVericalImage_size);
	}

	public static ImageConverter getConverter(String fullQualifiedClassName) {
		try {
			// The class needs an accessible no-argument constructor; a missing class or a failed
			// instantiation prints the stack trace and returns null, while a class that is not an
			// ImageConverter throws ClassCastException.
			Class< ? > c = Class.forName(fullQualifiedClassName);
			ImageConverter conv = (ImageConverter) c.newInstance();
			return conv;
		}
		catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
		}
		return null;
	}

}
