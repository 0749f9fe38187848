/*
 * A button drawn from the inventory remainings icon skin, with a tooltip about printing uncounted
 * articles. It adds no press handling of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PrintRemainingChargesButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public PrintRemainingChargesButton() {
		super(DefaultSkins.InventoryRemainingsIcon);
		this.setToolTipText(Words.PrintListOfUncountedArticles);
	}

}
