/*
 * A maximize button drawn from the maximize icon skin, with a translated maximize tooltip. It adds
 * no press handling of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class MaximizeButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public MaximizeButton() {
		super(DefaultSkins.MaximizeIcon, false);
		this.setToolTipText(Words.Maximize);
	}

}
