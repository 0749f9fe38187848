/*
 * Sized skin button with the customs-document icon, SMALL by default and labelled with the Edit
 * tooltip.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class CustomsButton extends SizedSkinButton_NEW {
    private static final long serialVersionUID = 1L;

    public CustomsButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public CustomsButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.CustomsDocumentIcon, size);
        setToolTipText(Words.Edit);
    }

    /**
     * Width comes from the DISABLED image of a new skin at the given size, so layout code can size
     * a column before any button exists.
     */
    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        SizedSkin1Field skin = (SizedSkin1Field) DefaultSkins.CustomsDocumentIcon
                .createDynamicSkin();
        return skin.getImage(ButtonState.DISABLED, size).getWidth();
    }

    /**
     * setInvalid and setValid switch between ERROR and UP through setState.
     */
    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

    public void setValid() {
        setState(ButtonState.UP);
    }

}
