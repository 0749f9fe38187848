/*
 * Supplies and paints a two-part state indicator for one skin definition. getImage fetches one
 * image for each pair of state type and button state through a SkinReader. paint draws two of
 * these images side by side at a given origin, one of them always the None image.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.StateSkin;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class DefaultTwoStateSkin1Field extends StateSkin {

    private SkinReader skinReader = new SkinReader();

    private DefaultSkins skinDefinition;

    public DefaultTwoStateSkin1Field(DefaultSkins skinDefinition) {
        this.skinDefinition = skinDefinition;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public void clearImages() {
        this.skinReader.clear();
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public void loadImages() {

    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage(Button.ButtonState state, StateType type) {
        return skinReader.getImageTwoState(skinDefinition, state, type);
    }

    /**
     * Draws the requested type's image and the None image one pixel apart. Green is placed to the
     * right of None, and any other type to the left of it. So Orange paints Orange then None, and
     * None paints the None image twice. If the first image is 16 pixels wide, the second starts at
     * x+17.
     */
    @Override
    public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, StateType type) {
        // Shifting the origin lets both draws use offsets from zero; the opposite translate at the
        // end restores the caller's transform, so later drawing is not offset.
        g2.translate(x, y);
        if (type == StateType.Green) {
            int currentX = 0;
            BufferedImage i = getImage(state, StateType.None);
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
            // Adding one to the width leaves a one-pixel gap before the second image.
            currentX += i.getWidth() + 1;

            i = getImage(state, type);
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);

        } else {
            int currentX = 0;

            BufferedImage i = getImage(state, type);
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
            currentX += i.getWidth() + 1;

            i = getImage(state, StateType.None);
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
        }
        g2.translate(-x, -y);
    }

}
