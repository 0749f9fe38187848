/*
 * Paints the analysis variant of the double sub-module button: a border skin stretched over the
 * whole component replaces the inherited fixed background, and the inherited icon is centred on
 * top of it.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class AnalysisDoubleSmartScreenButton<T> extends DoubleSmartScreenButton {

    private static final long       serialVersionUID = 1L;

    /**
     * Nine-field border skin, drawn at 0,0 with the component's full width and height on every
     * paint.
     */
    private Skin9Field                    skin                 = (Skin9Field) DefaultSkins.ContainerBorder.createDynamicSkin();

    public AnalysisDoubleSmartScreenButton(final DefaultSkins iconClass, final String tooltip) {

        super(iconClass, tooltip);

    }

    @Override
    public void paint(final Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        skin.paint(g2, 0, 0, getWidth(), getHeight(), state);
        // Centred by integer division, so a 60-pixel button and a 24-pixel icon give x = (60 - 24)
        // / 2 = 18.
        icon.paint(g2, (getWidth() - icon.getImage(state).getWidth()) / 2, (getHeight() - icon.getImage(state).getHeight()) / 2, state);
        paintChildren(g2);

    }

}
