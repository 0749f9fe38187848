package ch.selsalia.pegasus.client.util;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Helpers that size frames to the screen the frame is currently on.
 */
public class DisplayUtils {

    /**
     * Maximizes the frame on the first display containing one of its corners or its center.
     * 
     * @param frame to maximize
     */
    public static void maximizeFrame(JFrame frame) {
        // Probes the top-left, top-right, bottom-left and bottom-right corners, then the centre,
        // and stops at the first point lying on a screen. If none does, the frame is left
        // unchanged.
        int x = frame.getX();
        int y = frame.getY();

        /* try to expand on iteration points TL, TR, BL, BR, C */
        boolean found = false;
        found = tryToExpandWindow(frame, x, y);
        if (!found) {
            found = tryToExpandWindow(frame, x + frame.getWidth(), y);
        }
        if (!found) {
            found = tryToExpandWindow(frame, x, y + frame.getHeight());
        }
        if (!found) {
            found = tryToExpandWindow(frame, x + frame.getWidth(), y + frame.getHeight());
        }
        if (!found) {
            found = tryToExpandWindow(frame, x + frame.getWidth() / 2, y + frame.getHeight() / 2);
        }

    }

    private static boolean tryToExpandWindow(JFrame frame, int x, int y) {
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        for (GraphicsDevice d : devices) {
            GraphicsConfiguration gc = d.getDefaultConfiguration();
            Rectangle bounds = gc.getBounds();
            // Edges count as inside, so a point on a shared border matches whichever device comes
            // first.
            if (x >= bounds.getX() && x <= bounds.getX() + bounds.getWidth() && y >= bounds.getY() && y <= bounds.getY() + bounds.getHeight()) {
                /* is in here, so move and expand it */
                // The frame is moved to the origin of the inset-reduced area and sized to it.
                // For example, with a 40-pixel top taskbar on a 1920x1080 screen, the frame is
                // 1920x1040 at y 40.
                Rectangle size = getMaximumBounds(gc.getDevice());
                frame.setLocation((int) size.getX(), (int) size.getY());
                frame.setSize((int) size.getWidth(), (int) size.getHeight());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the usable bounds of the passed screen, excluding its insets.
     * 
     * @param device
     *            the GraphicsDevice to compute the bounds for
     */
    private static Rectangle getMaximumBounds(GraphicsDevice device) {
        GraphicsConfiguration configuration = device.getDefaultConfiguration();
        Rectangle bounds = configuration.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(configuration);
        // Example: bounds of 0,0,1920,1080 with a top inset of 40 give 0,40,1920,1040.
        return new Rectangle(bounds.x + insets.left, bounds.y + insets.top, bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
    }

}
