/*
 * Skin button with the edit-pax icon from the default skins and a localized tooltip for editing
 * the pax class.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class EditPaxButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public EditPaxButton() {
        super(DefaultSkins.EditPaxIcon);
        setToolTipText(Words.EditPaxClass);
    }
}
