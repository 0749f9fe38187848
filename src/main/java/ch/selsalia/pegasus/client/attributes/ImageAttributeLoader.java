package ch.selsalia.pegasus.client.attributes;

import ch.selsalia.pegasus.server.core.util.ResourcesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the image-related keys from imageAttributes.properties. Unlike AttributeLoader, it has no
 * listeners, so a reload is not announced and callers must re-read values themselves.
 */
public class ImageAttributeLoader {

    private static final Logger logger = LoggerFactory.getLogger(ImageAttributeLoader.class);

    /**
     * to get the image to decorate the north-part of a popup.
     */
    public static final String ATT_POPUP_13FIELD_SKIN_NORTH_INSET = "popup_13field_skin_north_inset";

    /**
     * to get the image to decorate the east-part of a popup.
     */
    public static final String ATT_POPUP_13FIELD_SKIN_EAST_INSET = "popup_13field_skin_east_inset";

    /**
     * to get the image to decorate the south-part of a popup.
     */
    public static final String ATT_POPUP_13FIELD_SKIN_SOUTH_INSET = "popup_13field_skin_south_inset";

    /**
     * to get the image to decorate the west-part of a popup.
     */
    public static final String ATT_POPUP_13FIELD_SKIN_WEST_INSET = "popup_13field_skin_west_inset";

    /**
     * singeltn ImageAttributeLoader variable
     */
    private static ImageAttributeLoader singletonLoader;

    /**
     * Properties of the ImageAttributeLoader
     */
    private Properties properties;

    /**
     * constructor of the ImageAttributeLoader
     *
     */
    private ImageAttributeLoader() {
        // The instance is filled once from the classpath resource when it is first created.
        try (InputStream in = ResourcesLoader.getResourceAsStream("imageAttributes.properties")) {
            load(in);
        } catch (IOException e) {
            logger.error("Unable to close Image Attribute Properties: " + e.getMessage());
        }
    }

    /**
     * loads the Values. No event is fired, the values are accessed directly.
     *
     * @param in imageAttributes.properties
     */
    public void load(final InputStream in) {
        // Each load starts from an empty Properties, so keys missing from the new stream are gone
        // afterwards.
        properties = new Properties();
        try {
            properties.load(in);
        } catch (IOException e) {
            // A read failure is logged and the lookups for unread keys return null.
            logger.error("Unable to load Language Properties: " + e.getMessage());
        }
    }

    /**
     * @return the singelten Image Attribute Loader
     */
    public static ImageAttributeLoader getImageAttributeLoader() {
        // The instance is created lazily and reused for all later calls.
        if (singletonLoader == null) {
            singletonLoader = new ImageAttributeLoader();
        }

        return singletonLoader;
    }

    /**
     * @param name of the value
     * @return value as String
     */
    public String getImageAttribute(final String name) {
        // Returns null when the name is not in the file.
        return (String) properties.get(name);
    }

}
