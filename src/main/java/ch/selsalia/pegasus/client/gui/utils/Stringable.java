/*
 * Lets a type give its own text form through getStringValue.
 */
package ch.selsalia.pegasus.client.gui.utils;

public interface Stringable {

    public abstract String getStringValue();

}
