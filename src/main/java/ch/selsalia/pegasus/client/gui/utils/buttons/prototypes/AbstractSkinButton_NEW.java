/*
 * Common base of the _NEW buttons. It creates the skin once, in the constructor, from a
 * DefaultSkins entry and keeps it until kill. Painting sets antialiasing and the fader alpha, then
 * draws the skin, then the children. Subclasses choose the skin type, the preferred size and how
 * the skin is drawn.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.ISkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public abstract class AbstractSkinButton_NEW<T extends ISkin> extends Button {

    private static final long serialVersionUID = 1L;

    /**
     * Null after kill, so callers of getSkin must check for null.
     */
    private T skin;
    /**
     * Padding in pixels that subclasses add on each side in getPreferredSize; it is zero by
     * default.
     */
    protected int border = 0;

    public AbstractSkinButton_NEW(DefaultSkins skinDef) {
        this(skinDef, true);
    }

    public AbstractSkinButton_NEW(DefaultSkins skinDef, boolean focus) {
        super(focus);
        // initSkin runs here, before any subclass constructor body, so an override must not read
        // subclass fields; they still hold their default values.
        this.skin = initSkin(skinDef);
    }

    public abstract T initSkin(DefaultSkins skin);

    @Override
    public void kill() {
        // A second kill returns early and does nothing.
        if (isKilled()) {
            return;
        }
        super.kill();
        skin = null;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.Button#getPreferredSize()
     */
    @Override
    public abstract Dimension getPreferredSize();

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (getSkin() != null) {
            paintSkin(getSkin(), g2);
        }
        paintChildren(g2);
    }

    public abstract void paintSkin(T skin, Graphics2D g2);

    public T getSkin() {
        return skin;
    }

}
