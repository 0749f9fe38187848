/*
 * Contract for an object that arranges panels and reports the x, y, width and height of a frame.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

public interface LayoutManager {

    public abstract void layoutPanels();

    public abstract int getFrameWidth();

    public abstract int getFrameHeight();

    public abstract int getFrameX();

    public abstract int getFrameY();

}
