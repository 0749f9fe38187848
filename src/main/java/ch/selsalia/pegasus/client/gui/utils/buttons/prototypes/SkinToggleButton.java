/*
 * Registry-based toggle button. It draws its ToggleSkin1Field from both the button state and a
 * checked flag, which starts as false.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;

import java.awt.Graphics2D;

public class SkinToggleButton<T extends ToggleSkin1Field> extends SkinButton<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Is the skin checked ?
     */
    private boolean isChecked;

    public SkinToggleButton(Class<T> clazz) {
        this(clazz, true);
    }

    public SkinToggleButton(Class<T> clazz, boolean focus) {
        super(clazz, focus);
        setSize(getPreferredSize());
    }

    @Override
    public void paintSkin(T skin, Graphics2D g2, int border) {
        // Draws offset by the border, picking the image for the current state and checked value.
        skin.paint(g2, border, border, getState(), isChecked);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        // Only stores the flag; nothing here repaints or resizes.
        this.isChecked = isChecked;
    }
}
