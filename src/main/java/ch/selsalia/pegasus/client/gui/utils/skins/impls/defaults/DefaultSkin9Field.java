/*
 * Supplies the nine images of a nine-part button skin for one skin definition. Each numbered
 * getter passes the Skin9FieldDirection constant with the same digits to getImage. getImage asks a
 * SkinReader for the image cached under the skin path, that direction and the mapped state. Images
 * come from LafLoader attributes on first request and are held only weakly, so they may be loaded
 * again later; nothing is preloaded in loadImages.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;

import java.awt.image.BufferedImage;

public class DefaultSkin9Field extends Skin9Field {

    private SkinReader skinReader = new SkinReader();

    private DefaultSkins skinDefinition;

    public DefaultSkin9Field(DefaultSkins skinDefinition) {
        this.skinDefinition = skinDefinition;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public void clearImages() {
        // SkinReader's cache is static, so this drops cached images for all skins, not only this
        // skin's nine parts.
        this.skinReader.clear();
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public void loadImages() {

    }

    @Override
    public BufferedImage getImage(Button.ButtonState state, Skin9FieldDirection direction) {
        // For F11 the lookup key is <path>.<F11's toString()>.<mapped state>. If the attribute is
        // missing, SkinReader throws IllegalArgumentException rather than returning null, and the
        // exception reaches every numbered getter below.
        return skinReader.getImage(skinDefinition, state, direction);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage11(Button.ButtonState state) {
        // The digits in each getter's name match the digits of the constant it passes; keep them
        // aligned when adding or renaming getters.
        return getImage(state, Skin9FieldDirection.F11);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage12(Button.ButtonState state) {
        return getImage(state, Skin9FieldDirection.F12);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage13(Button.ButtonState state) {
        return getImage(state, Skin9FieldDirection.F13);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage21(Button.ButtonState state) {
        return getImage(state, Skin9FieldDirection.F21);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage22(Button.ButtonState state) {
        return getImage(state, Skin9FieldDirection.F22);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage23(Button.ButtonState state) {
        return getImage(state, Skin9FieldDirection.F23);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage31(Button.ButtonState state) {
        return getImage(state, Skin9FieldDirection.F31);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage32(Button.ButtonState state) {
        return getImage(state, Skin9FieldDirection.F32);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public BufferedImage getImage33(Button.ButtonState state) {
        return getImage(state, Skin9FieldDirection.F33);
    }

}
