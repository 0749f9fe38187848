/*
 * Paints a one-field skin created from a DefaultSkins entry, with the panel's fade alpha applied.
 * paint picks the DISABLED state only when setUseDisabledState(true) has been called and the
 * component is disabled, and picks UP otherwise. Preferred size is recomputed on every call from
 * the UP image, and is 0 by 0 once kill has cleared the skin.
 */
package ch.selsalia.pegasus.client.gui.utils.icons;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class DefaultIconComponent_NEW extends JPanelFadable {

    private static final long serialVersionUID = 1L;

    protected Skin1Field skin;

    /**
     * False by default, so a disabled component still paints UP unless this flag is turned on.
     */
    private boolean useDisabledState;

    public DefaultIconComponent_NEW(DefaultSkins def) {
        setSkinClass(def);
    }

    /**
     * sets whether the disabled skin state should be used
     * 
     * @param useDisabledState
     */
    public void setUseDisabledState(boolean useDisabledState) {
        this.useDisabledState = useDisabledState;
    }

    /**
     * Set the matching skin
     * 
     * @param def the skin to be set
     */
    public void setSkinClass(DefaultSkins def) {
        // The created skin must be a Skin1Field, or the cast throws ClassCastException.
        skin = (Skin1Field) def.createDynamicSkin();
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
        // For example, with the flag set and setEnabled(false) this draws DISABLED; with the flag
        // unset the same component draws UP.
        skin.paint(g2, 0, 0, useDisabledState && !isEnabled() ? Button.ButtonState.DISABLED : Button.ButtonState.UP);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Dimension getPreferredSize() {
        // After kill clears the skin, this reports an empty size instead of reading an image.
        if (skin == null) {
            return new Dimension();
        }
        return new Dimension(skin.getImage(Button.ButtonState.UP).getWidth(), skin.getImage(Button.ButtonState.UP).getHeight());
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
        skin = null;
    }

}
