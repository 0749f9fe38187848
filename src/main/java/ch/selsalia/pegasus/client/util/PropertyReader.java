/*
 * Looks a property up in the JVM system properties first and falls back to ConfigHelper when it is
 * absent or empty.
 */
package ch.selsalia.pegasus.client.util;

import java.util.Properties;

public class PropertyReader {

	ConfigHelper confHelper = ConfigHelper.getInstance();
	Properties properties = System.getProperties();
	
	public String getProperty(String propertyName){
		String value = properties.getProperty(propertyName);
		if (value == null || value.isEmpty()){
			value = confHelper.getProperty(propertyName);
		}
		return value;
	}
	
}
