/*
 * Sized skin button with the edit icon, SMALL by default and labelled with the Edit tooltip.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class EditButton extends SizedSkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public EditButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public EditButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.EditIcon, size);
        setToolTipText(Words.Edit);
    }

    /**
     * Width comes from the DISABLED image of a new skin at the given size, with no button created.
     */
    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        SizedSkin1Field skin = (SizedSkin1Field) DefaultSkins.EditIcon
                .createDynamicSkin();
        return skin.getImage(ButtonState.DISABLED, size).getWidth();
    }

    /**
     * Shows a validation failure by switching to ERROR through setState.
     */
    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

}
