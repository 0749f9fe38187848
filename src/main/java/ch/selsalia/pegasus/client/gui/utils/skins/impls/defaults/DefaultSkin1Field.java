/*
 * Supplies one image per button state for a skin definition through a SkinReader. The reader
 * caches each image under the name <path>.<state> and loads it from LafLoader attributes on first
 * use, so loadImages has nothing to do.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;

import java.awt.image.BufferedImage;

public class DefaultSkin1Field extends Skin1Field {

    private SkinReader skinReader = new SkinReader();

    private DefaultSkins skinDefinition;

    public DefaultSkin1Field(DefaultSkins skinDefinition) {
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
    public BufferedImage getImage(Button.ButtonState state) {
        // SkinReader throws IllegalArgumentException when no image exists for the mapped state.
        return skinReader.getImage(skinDefinition, state);
    }

}
