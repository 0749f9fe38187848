/*
 * Defines a button that shows the default about icon, passing false as the extra argument to its
 * skinned base class.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class AboutButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public AboutButton() {
		super(
				DefaultSkins.AboutIcon,
				false);
	}
}
