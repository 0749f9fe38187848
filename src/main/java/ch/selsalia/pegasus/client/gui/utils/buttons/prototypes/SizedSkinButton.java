/*
 * Registry-based button that draws a SizedSkin1Field at one SkinSize chosen at construction,
 * offset and padded by the border.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class SizedSkinButton<T extends SizedSkin1Field> extends SkinButton<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Null until this class's constructor body sets it.
     */
    protected SizedSkin1Field.SkinSize size;

    public SizedSkinButton(Class<T> clazz, SizedSkin1Field.SkinSize size) {
        this(clazz, size, true);
    }

    public SizedSkinButton(Class<T> clazz, SizedSkin1Field.SkinSize size, boolean focus) {
        super(clazz, focus);
        this.size = size;
        // The SkinButton constructor already called setSize, but size was still null then, so it
        // got 0x0. Sizing again here uses the real size.
        setSize(getPreferredSize());
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.Button#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        if (getSkin() == null || size == null) {
            return new Dimension(0, 0);
        }
        return new Dimension(getSkin().getImage(ButtonState.UP, size).getWidth() + 2 * border, getSkin().getImage(ButtonState.UP, size).getHeight() + 2 * border);
    }

    @Override
    public void paintSkin(T skin, Graphics2D g2, int border) {
        // Draws offset by the border on both axes, at the stored size.
        skin.paint(g2, border, border, getState(), size);
    }

}
