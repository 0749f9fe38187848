/*
 * Supplies the left, middle and right images of a three-part button skin for one skin definition.
 * The three side getters all route through getImage with a Skin3FieldDirection. It asks a
 * SkinReader for the image cached under path, direction and mapped state, loading it from
 * LafLoader attributes on the first request. Clearing empties the static cache that SkinReader
 * shares across all skins.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;

import java.awt.image.BufferedImage;

public class DefaultSkin3Field extends Skin3Field {

    private SkinReader skinReader = new SkinReader();

    private DefaultSkins skinDefinition;

    public DefaultSkin3Field(DefaultSkins skinDefinition) {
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

    @Override
    public BufferedImage getImage(Button.ButtonState state, Skin3FieldDirection direction) {
        // The direction's toString() becomes the middle part of the cache key, giving
        // <path>.<direction>.<state>.
        return skinReader.getImage(skinDefinition, state, direction);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImageLeft(Button.ButtonState state) {
        return getImage(state, Skin3FieldDirection.Left);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImageMiddle(Button.ButtonState state) {
        return getImage(state, Skin3FieldDirection.Middle);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImageRight(Button.ButtonState state) {
        return getImage(state, Skin3FieldDirection.Right);
    }

}
