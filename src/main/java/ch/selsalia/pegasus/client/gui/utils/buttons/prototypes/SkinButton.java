/*
 * Older single-image button that takes its skin from SkinRegistry by class. It sizes itself to the
 * UP image plus the border on each side, and paints the image for the current state, offset by the
 * border, under the fader's alpha.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class SkinButton<T extends Skin1Field> extends Button {

    private static final long serialVersionUID = 1L;

    /**
     * Cleared by kill; paint and getPreferredSize skip it when it is null.
     */
    private T skin;
    protected int border = 0;

    public SkinButton(Class<T> clazz) {
        this(clazz, true);
    }

    public SkinButton(Class<T> clazz, boolean focus) {
        super(focus);
        // Unchecked cast: the registry's result is taken to be of type T.
        setSkin(SkinRegistry.getSkin(clazz));
        // A subclass's getPreferredSize override runs here, before the subclass's own fields are
        // set, so it must cope with their default values.
        setSize(getPreferredSize());
    }

    @Override
    public void kill() {
        // A second kill returns early and changes nothing.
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
    public Dimension getPreferredSize() {
        if (getSkin() == null) {
            return new Dimension(0, 0);
        }
        // For example, a 16x16 UP image with a border of 3 gives 22x22.
        return new Dimension(getSkin().getImage(ButtonState.UP).getWidth() + 2 * border, getSkin().getImage(ButtonState.UP).getHeight() + 2 * border);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (getSkin() != null) {
            // The border is passed in so subclass overrides can draw with the same offset.
            paintSkin(getSkin(), g2, border);
        }
        paintChildren(g2);
    }

    public void paintSkin(T skin, Graphics2D g2, int border) {
        skin.paint(g2, border, border, getState());
    }

    public T getSkin() {
        return skin;
    }

    public void setSkin(T skin) {
        // Only replaces the reference; the component size stays as it was computed earlier.
        this.skin = skin;
    }

}
