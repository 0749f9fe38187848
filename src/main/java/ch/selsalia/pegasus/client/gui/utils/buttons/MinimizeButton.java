/*
 * A minimize button drawn from the minimize icon skin, with a translated minimize tooltip. It adds
 * no press handling of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class MinimizeButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public MinimizeButton() {
		super(DefaultSkins.MinimizeIcon, false);
		this.setToolTipText(Words.Minimize);
	}

}
