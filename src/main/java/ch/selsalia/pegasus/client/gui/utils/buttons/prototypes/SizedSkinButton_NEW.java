/*
 * Button whose SizedSkin1Field comes from a DefaultSkins entry and is drawn at a single SkinSize,
 * SMALL unless one is given. Its preferred size is the UP image at that size plus the border on
 * each side.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class SizedSkinButton_NEW extends AbstractSkinButton_NEW<SizedSkin1Field> {

    private static final long serialVersionUID = 1L;

    /**
     * Set only after the base constructor has already created the skin.
     */
    private SizedSkin1Field.SkinSize size;

    public SizedSkinButton_NEW(DefaultSkins skin) {
        this(skin, SizedSkin1Field.SkinSize.SMALL);
    }

    public SizedSkinButton_NEW(DefaultSkins skin, SizedSkin1Field.SkinSize size) {
        this(skin, size, true);
    }

    public SizedSkinButton_NEW(DefaultSkins skin, SizedSkin1Field.SkinSize size, boolean focus) {
        super(skin, focus);
        this.size = size;
        // Sizing waits until size is known; before this line getPreferredSize returns 0x0 because
        // size is null.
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
        // For example, a 24x24 UP image at this size with a border of 0 gives 24x24.
        return new Dimension(getSkin().getImage(ButtonState.UP, size).getWidth() + 2 * border, getSkin().getImage(ButtonState.UP, size).getHeight() + 2 * border);
    }

    @Override
    public void paintSkin(SizedSkin1Field skin, Graphics2D g2) {
        skin.paint(g2, 0, 0, getState(), size);
    }

    @Override
    public SizedSkin1Field initSkin(DefaultSkins skinDef) {
        // The DefaultSkins entry must produce a SizedSkin1Field, or construction fails with a
        // ClassCastException.
        return (SizedSkin1Field) skinDef.createDynamicSkin();
    }

}
