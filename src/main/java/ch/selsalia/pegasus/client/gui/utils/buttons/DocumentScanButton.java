/*
 * Sized skin button with the scan-document icon, SMALL by default and labelled with the Edit
 * tooltip.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class DocumentScanButton extends SizedSkinButton_NEW {
    private static final long serialVersionUID = 1L;

    public DocumentScanButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public DocumentScanButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.ScanDocumentIcon, size);
        setToolTipText(Words.Edit);
    }

    /**
     * Width comes from the DISABLED image of a new skin at the given size, so layout code can size
     * a column before any button exists.
     */
    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        SizedSkin1Field skin = (SizedSkin1Field) DefaultSkins.ScanDocumentIcon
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
