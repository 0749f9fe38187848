/*
 * Toggle button built from a DefaultSkins entry. It keeps a checked flag, false unless given, and
 * passes it together with the button state to the ToggleSkin1Field for both sizing and painting.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class ToggleSkinButton_NEW extends AbstractSkinButton_NEW<ToggleSkin1Field> {

    private static final long serialVersionUID = 1L;

    /**
     * if the skin is checked or not
     */
    private boolean checked;

    public ToggleSkinButton_NEW(DefaultSkins skin) {
        this(skin, false);
    }

    public ToggleSkinButton_NEW(DefaultSkins skin, boolean checked) {
        this(skin, checked, true);
    }

    public ToggleSkinButton_NEW(DefaultSkins skin, boolean checked, boolean focus) {
        super(skin, focus);
        // Set after the base constructor has created the skin, so the size computed next matches
        // the image for the initial checked value.
        this.checked = checked;
        this.setSize(getPreferredSize());
    }

    /**
     * @return the checked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param checked
     *            the checked to set
     */
    public void setChecked(boolean checked) {
        // Only stores the flag; the size and the screen are not updated here.
        this.checked = checked;
    }

    /**
     * Returns its argument unchanged, not the field; the calls in this class pass the field
     * themselves.
     */
    public boolean isChecked(boolean checked) {
        return checked;
    }

    @Override
    public ToggleSkin1Field initSkin(DefaultSkins skinDef) {
        return (ToggleSkin1Field) skinDef.createDynamicSkin();
    }

    @Override
    public Dimension getPreferredSize() {
        if (getSkin() == null) {
            return new Dimension(0, 0);
        }
        // The size follows the UP image for the current checked value, plus the border on each
        // side.
        return new Dimension(getSkin().getImage(ButtonState.UP, isChecked(checked)).getWidth() + 2 * border, getSkin().getImage(ButtonState.UP, isChecked(checked)).getHeight() + 2 * border);
    }

    @Override
    public void paintSkin(ToggleSkin1Field skin, Graphics2D g2) {
        // Draws at the origin, using the image for the current state and checked value.
        skin.paint(g2, 0, 0, getState(), isChecked(checked));
    }
}
