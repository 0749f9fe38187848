/*
 * Callback notified with the name of a changed attribute.
 */
package ch.selsalia.pegasus.client.attributes;

public interface AttributeListener {
	
	void attributeChanged(String attribute);
	
}
