/*
 * Paints a skin looked up in SkinRegistry by class, always in the UP button state and with the
 * panel's fade alpha applied. The preferred size is read from the UP image on the first request
 * and then cached, so a later setSkinClass does not change the reported size.
 */
package ch.selsalia.pegasus.client.gui.utils.icons;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class DefaultIconComponent<T extends Skin1Field> extends JPanelFadable {

    private static final long serialVersionUID = 1L;

    private Skin1Field skin;

    /**
     * Null until the first getPreferredSize call, then reused and never reset.
     */
    private Dimension prefDimension;

    public DefaultIconComponent(Class<T> clazz) {
        skin = SkinRegistry.getSkin(clazz);
    }

    public void setSkinClass(Class<T> clazz) {
        skin = SkinRegistry.getSkin(clazz);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        // Drawn at the panel origin, with no size scaling.
        skin.paint(g2, 0, 0, Button.ButtonState.UP);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Dimension getPreferredSize() {
        // computed once and cached
        if (prefDimension == null) {
            prefDimension = new Dimension(skin.getImage(Button.ButtonState.UP).getWidth(), skin.getImage(Button.ButtonState.UP)
                    .getHeight());
        }
        return prefDimension;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Drops the skin after the superclass kill; the isKilled guard makes a repeated kill do
        // nothing.
        skin = null;
    }

}
