/*
 * Holds the client settings read from the application.properties resource and returns values by
 * key. The first getLoader call creates the single shared instance, and its constructor reads the
 * resource once; later calls return that same instance and its values.
 */
package ch.selsalia.pegasus.client;

import ch.selsalia.pegasus.server.core.util.ResourcesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ApplicationSettingsLoader {

	public static final String ATT_INIT_SCREEN_POSITION = "init_screen_position";
	public static final String ATT_USERLOGIN_ACTIVE = "userlogin_active";
	public static final String ATT_EXCEPTION_LOGGING_ACTIVE = "exception_logging_active";
	public static final String ATT_ROUNDTRIP_MONITORING_ACTIVE = "roundtrip_monitoring_active";
	public static final String ATT_ANIMATION_ACTIVE = "animation_active";
	public static final String ATT_APPLICATION_VERSION = "application_version";
	public static final String ATT_BUILD_NUMBER = "build_number";
	public static final String ATT_SERVER_SELECTION_COMBO = "server_selector_on";
	public static final String ATT_NUMBER_OF_SHOWN_RESULTS = "number_of_shown_results";
	public static final String ATT_DEFAULT_IMAGE_RESIZER = "default_image_resizer";
	public static final String ATT_SERVER_INTERFACE_VERSION = "server_interface_version";

	/**
	 * Null until the first getLoader call builds the instance.
	 */
	private static ApplicationSettingsLoader singltonLoader;

	private Properties properties;

	private ApplicationSettingsLoader() {
		try (InputStream in = ResourcesLoader.getResourceAsStream("application.properties")) {
			load(in);
		} catch (IOException e) {

		}
	}

	public void load(InputStream in) {
		// A fresh Properties replaces the earlier one, so each load call drops all settings loaded
		// before it; a caught IOException keeps whatever entries were read up to that point.
		this.properties = new Properties();
		try {
			this.properties.load(in);
		} catch (IOException e) {

		}
	}

	public static ApplicationSettingsLoader getLoader() {
		if (singltonLoader == null) {
			singltonLoader = new ApplicationSettingsLoader();
		}
		return singltonLoader;
	}

	public String getAttribute(String attributeName) {
		// Yields null when the key is not in the loaded settings.
		return (String) this.properties.get(attributeName);
	}

}
