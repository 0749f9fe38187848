/*
 * Contract for panels that can be placed at a position, optionally opening upward, moved with or
 * without animation, and faded in or out.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

public interface LayoutablePanel {

    public abstract void layoutPanel(int hPos, int vPos, boolean isDropUp);

    public abstract void movePanel(final int x, final int y, final boolean animated);

    public abstract void fadeIn();

    public abstract void fadeOut(boolean killAfterFadOut);
}
