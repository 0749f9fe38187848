/*
 * Supplies button images in several sizes for one skin definition. Every lookup goes to a
 * SkinReader, which caches each image under the skin's path, the mapped size and the mapped state.
 * Images are fetched on first request, so loadImages does nothing.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;

import java.awt.image.BufferedImage;

public class DefaultSizedSkin1Field extends SizedSkin1Field {

    private SkinReader skinReader = new SkinReader();

    private DefaultSkins skinDefinition;

    public DefaultSizedSkin1Field(DefaultSkins skinDefinition) {
        this.skinDefinition = skinDefinition;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public void clearImages() {
        // SkinReader's cache is static, so this drops cached images for every skin, not only this
        // one.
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
    public BufferedImage getImage(Button.ButtonState state, SkinSize size) {
        return skinReader.getImageSized(skinDefinition, state, size);
    }

}
