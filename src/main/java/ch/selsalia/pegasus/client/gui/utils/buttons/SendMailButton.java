/*
 * Sized send-mail button with a tooltip that can be put into the ERROR state. It also reports a
 * preferred width from a skin image at a given size, without needing an instance.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SendMailButton extends SizedSkinButton_NEW {

    private static final long serialVersionUID = 1L;

    protected static int minWidth = 250;

    protected static int minHeight = 150;

    public SendMailButton(final SizedSkin1Field.SkinSize size) {
        // The third argument is passed as false to the sized-skin superclass.
        super(DefaultSkins.SendMailIcon, size, false);
        setToolTipText(Words.ShowInfo);
    }

    public SendMailButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

    public static int getPreferredWidth(final SizedSkin1Field.SkinSize size) {
        SizedSkin1Field skin = (SizedSkin1Field) DefaultSkins.SendMailIcon.createDynamicSkin();
        // Measures the UP image at the given size from a freshly created skin.
        return skin.getImage(ButtonState.UP, size).getWidth();
    }

}
