/*
 * Skin button drawn with the search-delete icon from the default skins, adding no tooltip or
 * behaviour of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class DeleteSearchButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public DeleteSearchButton() {
        super(DefaultSkins.SearchDeleteIcon);
    }
}
