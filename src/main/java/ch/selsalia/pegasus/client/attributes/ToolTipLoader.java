package ch.selsalia.pegasus.client.attributes;

import ch.selsalia.pegasus.server.core.util.ResourcesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds tooltip texts from tooltip.properties, looked up by key, with no change notification.
 */
public class ToolTipLoader {

    private static final Logger logger = LoggerFactory.getLogger(ToolTipLoader.class);

    /**
     * singeltn ToolTipLoader variable
     */
    private static ToolTipLoader singltonTooltipLoader;

    /**
     * properties of the ToolTipLoader
     */
    private Properties properties;

    /**
     * Constructor of ToolTipLoader
     *
     */
    private ToolTipLoader() {

        try (InputStream in = ResourcesLoader.getResourceAsStream("tooltip.properties")) {
            load(in);
        } catch (IOException e) {
            logger.error("Unable to close Tooltip Properties: " + e.getMessage());
        }

    }

    /**
     * Loads the properties from the stream
     *
     * @param in tooltip.properties
     */
    public void load(final InputStream in) {

        // Replaced on every load, so a reload keeps only the keys of the new stream.
        properties = new Properties();

        try {
            properties.load(in);
        } catch (IOException e) {
            // A failure is only logged. Tooltips that could not be read come back as null.
            logger.error("Unable to load Tooltip Properties: " + e.getMessage());
        }
    }

    /**
     * getInstace from the singlten ToolTipLoader
     *
     * @return instance of the singelten ToolTipLAoder
     */
    public static ToolTipLoader getLanguageStringLoader() {
        // Created on first use and shared afterwards.
        if (singltonTooltipLoader == null) {
            singltonTooltipLoader = new ToolTipLoader();
        }

        return singltonTooltipLoader;
    }

    /**
     * receit the string for name
     *
     * @param name of the value
     * @return value as String
     */
    public String getLanguageString(final String name) {
        // Returns null for an unknown name. Callers showing the result as a tooltip get no text in
        // that case.
        return (String) properties.get(name);
    }

}
