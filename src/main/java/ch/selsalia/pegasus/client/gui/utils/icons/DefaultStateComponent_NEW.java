/*
 * Paints a two-state skin in the UP button state, with a colour state type and the panel's fade
 * alpha applied. The stored type, Orange unless one is given, passes through getType before each
 * paint and each size query, so subclasses can derive the state from other data. Preferred size
 * comes from the image for UP and that derived type, and is 0 by 0 when kill has cleared the skin
 * or the stored type is null.
 */
package ch.selsalia.pegasus.client.gui.utils.icons;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.StateSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultTwoStateSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class DefaultStateComponent_NEW extends JPanelFadable {

    private static final long serialVersionUID = 1L;

    protected DefaultTwoStateSkin1Field skin;

    /**
     * Default state handed to getType; this class uses it unchanged.
     */
    private StateSkin.StateType type;

    public DefaultStateComponent_NEW(DefaultSkins def) {
        this(def, StateSkin.StateType.Orange);
    }

    /**
     * 
     * @param def
     * @param type
     */
    public DefaultStateComponent_NEW(DefaultSkins def, StateSkin.StateType type) {
        setSkinClass(def);
        this.type = type;
    }

    /**
     * Set the matching skin
     * 
     * @param def the skin to be set
     */
    public void setSkinClass(DefaultSkins def) {
        // The created skin must be a DefaultTwoStateSkin1Field, or the cast throws
        // ClassCastException.
        skin = (DefaultTwoStateSkin1Field) def.createDynamicSkin();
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
        skin.paint(g2, 0, 0, Button.ButtonState.UP, getType(type));
    }

    /**
     * return the actual State Type of the Panel. this can be overridden by Subclasses to have other Types
     * 
     * @param type the default type
     * @return current StateType
     */
    public StateSkin.StateType getType(StateSkin.StateType type) {
        // Returns the argument unchanged here; subclasses may ignore it, as the Boolean node icon
        // does.
        return type;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public Dimension getPreferredSize() {
        // Checks the stored type, not getType's result, so a subclass must still hold a non-null
        // stored type to report a size.
        if (skin == null || type == null) {
            return new Dimension(0, 0);
        }
        return new Dimension(skin.getImage(Button.ButtonState.UP, getType(type)).getWidth(), skin.getImage(Button.ButtonState.UP,
                getType(type)).getHeight());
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
