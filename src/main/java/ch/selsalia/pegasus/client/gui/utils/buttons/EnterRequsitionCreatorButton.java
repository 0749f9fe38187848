/*
 * Skin button drawn with the requisition-creator icon from the default skins, with a localized
 * tooltip from Words for entering the requisition creator; it adds no behaviour of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class EnterRequsitionCreatorButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;
    private Skin1Field skin;

    public EnterRequsitionCreatorButton() {
        super(DefaultSkins.RequisitionCreatorIcon);
        setToolTipText(Words.EnterRequisitionCreator);
    }

}
