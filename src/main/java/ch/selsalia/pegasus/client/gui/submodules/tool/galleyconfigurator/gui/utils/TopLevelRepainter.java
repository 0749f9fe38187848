package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * This is an Util class to make the life easyer to repaint the Top Components, \- As to say
 * 
 * @see JFrame
 * @see JDialog.
 */
public class TopLevelRepainter {

    public static void simpleRepaint(final Component component) {
        // Default repaint delay of 32 ms, with no area limit.
        simpleRepaint(component, 32, null);
    }

    /**
     * Repaints the given component, restricted to the given area if one is passed.
     */
    public static void simpleRepaint(final Component component, final long delay, final Rectangle AreaToRepaint) {

        if (AreaToRepaint != null) {
            component.repaint(delay, (int) AreaToRepaint.getX(), (int) AreaToRepaint.getY(),
                (int) AreaToRepaint.getWidth(), (int) AreaToRepaint.getHeight());
        } else {
            component.repaint(delay);
        }
    }

    /**
     * Repaints the area of the given component on its top-level Element.
     */
    public static void repaint(final Component component, final long delay) {
        // The component's position is summed up through all parents below the top level to get
        // top-level coordinates; width and height stay as they are.
        int aX = component.getX();
        int aY = component.getY();
        int aWidth = component.getWidth();
        int aHeight = component.getHeight();

        Component p = component.getParent();
        Component lastP = component;

        while (p != null) {
            lastP = p;
            if (p.getParent() != null) {
                aX += p.getX();
                aY += p.getY();
            }
            p = p.getParent();
        }

        // lastP is the outermost ancestor, or the component itself when it has no parent.
        lastP.repaint(delay, aX, aY, aWidth, aHeight);
    }

    /**
     * Repaints the given area of the top-level Element.
     */
    public static void repaintTopLevel(final Component component, final int x, final int y, final int width,
        final int height, final long delay) {

        // x and y are taken as coordinates of the top-level ancestor, not of the component.
        Component p = component.getParent();
        Component lastP = component;

        while (p != null) {
            lastP = p;
            p = p.getParent();
        }

        lastP.repaint(delay, x, y, width, height);
    }

    /**
     * Repaints the whole top level component
     */
    public static void repaintAll(final Component component, final long delay) {

        Component p = component.getParent();
        Component lastP = component;

        while (p != null) {
            lastP = p;
            p = p.getParent();
        }

        lastP.repaint(delay);
    }

}
