/*
 * Sized skin button with the config icon, MEDIUM by default, that also shows validation results by
 * changing its button state.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ConfigButton extends SizedSkinButton_NEW implements Validatable {

    private static final long serialVersionUID = 1L;

    public ConfigButton() {
        this(SizedSkin1Field.SkinSize.MEDIUM);
    }

    public ConfigButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.ConfigIcon, size);
        setToolTipText(Words.Config);
    }

    /**
     * Measures a fresh skin's UP image at the given size, so the width is known without creating a
     * button.
     */
    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        SizedSkin1Field skin = (SizedSkin1Field) DefaultSkins.ConfigIcon
                .createDynamicSkin();
        return skin.getImage(ButtonState.UP, size).getWidth();
    }

    /**
     * Validation maps through changeState: valid gives UP, invalid gives ERROR, and a warning
     * gives STATE_WARRNING.
     */
    @Override
    public void setValid() {
        this.changeState(ButtonState.UP);
    }

    @Override
    public void setInvalid() {
        this.changeState(ButtonState.ERROR);
    }

    @Override
    public void setWarning() {
        this.changeState(ButtonState.STATE_WARRNING);
    }

    /**
     * The permanent flag is accepted and ignored.
     */
    @Override
    public void setPermanent(boolean isPermantent) {
    }

}
