/*
 * Base for buttons drawn from a three-part skin. The Left and Middle images fix the preferred
 * size, while painting hands the component's real width to the skin. Painting always goes through
 * the width-taking overload of paintSkin; the two-argument form from the base class is sealed off.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public abstract class AbstractSkin3FieldButton_NEW<T extends Skin3Field> extends AbstractSkinButton_NEW<T> {

    private static final long serialVersionUID = 1L;

    public AbstractSkin3FieldButton_NEW(DefaultSkins skinDef) {
        this(skinDef, true);
    }

    public AbstractSkin3FieldButton_NEW(DefaultSkins skinDef, boolean focus) {
        super(skinDef, focus);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.Button#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        if (getSkin() == null) {
            return new Dimension(0, 0);
        }
        // The width counts the Left image twice plus one Middle image, and the height comes from
        // the Middle image. For example, Left 6 wide and Middle 20 wide give 32. No border is
        // added here.
        return new Dimension(getSkin().getImage(ButtonState.UP, Skin3Field.Skin3FieldDirection.Left).getWidth() * 2 + getSkin().getImage(ButtonState.UP, Skin3Field.Skin3FieldDirection.Middle).getWidth(), getSkin().getImage(ButtonState.UP, Skin3Field.Skin3FieldDirection.Middle).getHeight());
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (getSkin() != null) {
            // Passes the width the layout actually gave the button, not the preferred width, so
            // the skin can draw across the whole component.
            paintSkin(getSkin(), getWidth(), g2);
        }
        paintChildren(g2);
    }

    @Override
    public final void paintSkin(T skin, Graphics2D g2) {
        throw new IllegalArgumentException("Method should not been called");
    }

    /**
     * The override point for subclasses that want to change how the three-part skin is drawn.
     */
    public void paintSkin(T skin, int w, Graphics2D g2) {
        skin.paint(g2, 0, 0, w, getState());
    }

    @Override
    public abstract T initSkin(DefaultSkins skinDef);

}
