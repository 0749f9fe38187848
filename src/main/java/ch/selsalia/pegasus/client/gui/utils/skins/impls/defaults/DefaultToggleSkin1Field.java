/*
 * Supplies checkbox-style images that vary by button state and by a checked flag for one skin
 * definition. Lookups go to a SkinReader whose static cache is shared across all skins.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;

import java.awt.image.BufferedImage;

public class DefaultToggleSkin1Field extends ToggleSkin1Field {

    private SkinReader skinReader = new SkinReader();

    private DefaultSkins skinDefinition;

    public DefaultToggleSkin1Field(DefaultSkins skinDefinition) {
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
    public BufferedImage getImage(Button.ButtonState state, boolean checked) {
        // Looks up <path>.checked.<state> when checked is true and <path>.unchecked.<state>
        // otherwise, with the state first mapped by the definition.
        return skinReader.getImageToggled(skinDefinition, state, checked);
    }

}
