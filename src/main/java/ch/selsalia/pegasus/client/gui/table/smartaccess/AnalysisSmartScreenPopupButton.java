/*
 * Paints the analysis popup button from its own two skins: a border stretched over the component,
 * then a popup icon, then any child components, all under the fader's alpha composite.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class AnalysisSmartScreenPopupButton<T> extends SmartScreenPopupButton<T> {

    private static final long        serialVersionUID = 1L;

    private Skin9Field                     skin                 = (Skin9Field) DefaultSkins.ContainerBorder.createDynamicSkin();
    /**
     * Popup icon painted by this class; paint never calls the superclass paint, so only these two
     * skins and the children are drawn.
     */
    private Skin1Field          icon                 = (Skin1Field) DefaultSkins.AnalysisPopupIcon.createDynamicSkin();

    public AnalysisSmartScreenPopupButton() {

        super();
    }

    @Override
    public void paint(final Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        skin.paint(g2, 0, 0, getWidth(), getHeight(), state);
        // Drawn at the origin at the image's own size, so unlike the border it is neither
        // stretched nor centred.
        icon.paint(g2, 0, 0, state);
        paintChildren(g2);

    }

}
