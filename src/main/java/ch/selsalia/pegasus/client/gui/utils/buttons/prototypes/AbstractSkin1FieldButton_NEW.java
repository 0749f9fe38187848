/*
 * Base for buttons drawn from a single-image skin. A subclass supplies the skin through initSkin;
 * this class sizes the button from the skin's UP image and draws the image that matches the
 * current state, under the fader's alpha.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public abstract class AbstractSkin1FieldButton_NEW<T extends Skin1Field> extends AbstractSkinButton_NEW<T> {

    private static final long serialVersionUID = 1L;

    public AbstractSkin1FieldButton_NEW(DefaultSkins skinDef) {
        this(skinDef, true);
    }

    public AbstractSkin1FieldButton_NEW(DefaultSkins skinDef, boolean focus) {
        super(skinDef, focus);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.Button#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        // A null skin, as left by kill, gives an empty 0x0 size instead of failing.
        if (getSkin() == null) {
            return new Dimension(0, 0);
        }
        // The border is added on both sides, so a 16x16 image with a border of 2 gives 20x20.
        return new Dimension(getSkin().getImage(ButtonState.UP).getWidth() + 2 * border, getSkin().getImage(ButtonState.UP).getHeight() + 2 * border);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The fader sets the alpha for everything drawn after it, children included.
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (getSkin() != null) {
            paintSkin(getSkin(), g2);
        }
        paintChildren(g2);
    }

    @Override
    public void paintSkin(T skin, Graphics2D g2) {
        // The image is drawn at the origin whatever the border is.
        skin.paint(g2, 0, 0, getState());
    }

    @Override
    public abstract T initSkin(DefaultSkins skinDef);

}
