/*
 * Loads one set of key/value settings from an XML properties resource on the classpath the first
 * time getInstance is called, and serves lookups from it afterwards. The production resource is
 * tried first and the developer resource only when that load fails. If both fail, the instance
 * still exists with no entries, so every lookup returns null.
 */
package ch.selsalia.pegasus.client.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigHelper {

    private static final Logger logger = LoggerFactory.getLogger(ConfigHelper.class);

    private static ConfigHelper instance;

    private static String developerPropertiesPath = "pegasusDev.xml";
    private static String propertiesPath = "pegasus.xml";

    private final Properties properties;

    private ConfigHelper() {
        this.properties = loadProperties();
    }

    /**
     * Creates the instance on first use; later calls return the same object without reloading the
     * resource.
     */
    public static ConfigHelper getInstance() {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    private Properties loadProperties() {
        Properties probs = new Properties();

        if (!loadXML(probs, propertiesPath)) {
            // Fall back to the developer properties
            loadXML(probs, developerPropertiesPath);
        }

        return probs;
    }

    /**
     * Returns true only when loadFromXML finished, and every failure is logged and reported as
     * false. A resource missing from the classpath makes getResourceAsStream return null, which
     * loadFromXML rejects with a NullPointerException that the last catch handles.
     */
    private boolean loadXML(Properties probs, final String propertiesPath) {
        try {
            InputStream inStream = getClass().getClassLoader().getResourceAsStream(propertiesPath);
            probs.loadFromXML(inStream);
            return true;
        } catch (InvalidPropertiesFormatException e) {
            logger.error("Invalid Properties Format while loading ConfigHelper: " + e.getMessage());
            return false;
        } catch (FileNotFoundException e) {
            logger.error("Properies File for ConfigHelper not found: " + e.getMessage());
            return false;
        } catch (IOException e) {
            logger.error("Error while loading Properties for ConfigHelper: " + e.getMessage());
            return false;
        } catch (Exception e) {
            logger.error("Error while loading Properties for ConfigHelper: " + e.getMessage());
            return false;
        }
    }

    public String getProperty(String key) {
        return this.properties.getProperty(key);
    }
}
