/*
 * An image icon whose skin is treated as a ToggleSkin1Field and is always drawn in the UP state,
 * using the selected or unselected variant fixed at construction. paint and getImage both pick the
 * skin image from the same state and flag.
 */
package ch.selsalia.pegasus.client.gui.utils.icons;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class ToogleSkinIcon extends ImageIcon {
    private static final long serialVersionUID = 1L;

    /**
     * Set only in the constructor and has no setter, so showing the other variant needs a new
     * icon.
     */
    private boolean selected;

    public ToogleSkinIcon(DefaultSkins skin, boolean selected) {
        super(skin);
        this.selected = selected;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2D = (Graphics2D) g;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2D, getFader());
        // Skips drawing while no skin is set.
        if (skin != null) {
            ((ToggleSkin1Field) skin).paint(g2D, 0, 0, Button.ButtonState.UP, selected);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BufferedImage getImage() {
        // The skin must be a ToggleSkin1Field, or the cast throws ClassCastException.
        return ((ToggleSkin1Field) skin).getImage(Button.ButtonState.UP, selected);
    }
}
