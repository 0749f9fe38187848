/*
 * Sets the application's Dock icon on macOS through java.awt.Taskbar, and returns without effect
 * on other systems, for a null icon, or when the runtime lacks taskbar icon support.
 */
package ch.selsalia.pegasus.client;

import java.awt.Image;
import java.awt.Taskbar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains methods for macOS dock icon support.
 */
final class MacOsDockIconSupport {

	private static final Logger logger = LoggerFactory.getLogger(MacOsDockIconSupport.class);

	private MacOsDockIconSupport() {
	}

	/**
	 * Sets the dock icon for macOS.
	 *
	 * @param icon The icon to set as the dock icon.
	 */
	static void setDockIcon(Image icon) {
		// A null icon also takes this branch, so the "not macOS" message can appear on macOS when
		// no icon is given.
		if (!isMacOs() || icon == null) {
			System.out.println("not macOS => skip setting Dock icon");
			logger.debug("not macOS => skip setting Dock icon");
			return;
		}

		System.out.printf("is macOS => setting Dock icon");
		logger.debug("is macOS => setting Dock icon");

		try {
			if (!Taskbar.isTaskbarSupported()) {
				logger.debug("macOS Dock icon not set because Taskbar is not supported");
				return;
			}

			Taskbar taskbar = Taskbar.getTaskbar();
			if (!taskbar.isSupported(Taskbar.Feature.ICON_IMAGE)) {
				logger.debug("macOS Dock icon not set because ICON_IMAGE is not supported");
				return;
			}

			taskbar.setIconImage(icon);
		} catch (UnsupportedOperationException | SecurityException e) {
			logger.debug("macOS Dock icon not set", e);
		}
	}

	private static boolean isMacOs() {
		// The empty default avoids a null name, and the lowercase match accepts values such as
		// "Mac OS X".
		String osName = System.getProperty("os.name", "");
		return osName.toLowerCase().contains("mac");
	}
}
