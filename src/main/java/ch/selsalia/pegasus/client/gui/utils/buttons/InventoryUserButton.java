/*
 * A button drawn from the inventory users icon skin, with a tooltip about inventory users of the
 * current store. It adds no press handling of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InventoryUserButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public InventoryUserButton() {
		super(DefaultSkins.InventoryUsersIcon);
		this.setToolTipText(Words.ShowInventoryUsersForCurrentStore);
	}

}
