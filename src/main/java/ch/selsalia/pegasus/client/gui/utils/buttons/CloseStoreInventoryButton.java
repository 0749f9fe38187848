/*
 * Skin button using the inventory close-store icon, with a localized tooltip from Words for
 * closing the inventory or the current store.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class CloseStoreInventoryButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public CloseStoreInventoryButton() {
        super(DefaultSkins.InventoryCloseStoreIcon);
        setToolTipText(Words.CloseInventoryOrCurrentStore);
    }

}
