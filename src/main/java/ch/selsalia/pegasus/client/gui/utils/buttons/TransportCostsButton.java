/*
 * A button showing the transport-cost icon, small unless a size is given, with the Edit tooltip.
 * Its sizing and drawing come from SizedSkinButton_NEW, and it can be put into the ERROR state.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TransportCostsButton extends SizedSkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public TransportCostsButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public TransportCostsButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.TransportCostIcon, size);
        setToolTipText(Words.Edit);
    }

    /**
     * Builds a fresh skin on every call instead of using a button instance, so a layout can ask
     * for the width before any button exists. The width is taken from the DISABLED image at the
     * given size.
     */
    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        SizedSkin1Field s = (SizedSkin1Field) DefaultSkins.TransportCostIcon.createDynamicSkin();
        return s.getImage(ButtonState.DISABLED, size).getWidth();
    }

    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

}
