package ch.selsalia.pegasus.client.gui.utils;

import java.awt.Shape;

/**
 * Defines that this component can get a limited cliping area
 */
public interface ClipingProvider {

    /**
     * Shape the component's painting should be limited to.
     */
    public Shape getClipingArea();

}
