/*
 * A button drawn from the message tool icon skin. It sets no tooltip and adds no behavior of its
 * own.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class MessageToolButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public MessageToolButton() {
		super(DefaultSkins.MessageToolIcon, false);
	}

}
