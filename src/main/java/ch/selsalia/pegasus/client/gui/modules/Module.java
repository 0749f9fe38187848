package ch.selsalia.pegasus.client.gui.modules;

/**
 * Implemented by modules; it declares no methods.
 */
public interface Module {
        // Marker interface, implemented by Modules
}
