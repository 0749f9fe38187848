/*
 * Empty marker interface that declares no methods.
 */
package ch.selsalia.pegasus.client.gui.submodules;

public interface Submodule {

}
