/*
 * Callback receiving the key string of each changed laf attribute.
 */
package ch.selsalia.pegasus.client.laf;

public interface LafListener {

    void lafAttributeChanged(String key);

}
