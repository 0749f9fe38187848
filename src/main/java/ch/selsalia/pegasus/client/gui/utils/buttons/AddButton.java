/*
 * Provides a sized button with the add icon and an Add tooltip, defaulting to the small size, and
 * overrides mouse presses to enter the down state.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.MouseEvent;

public class AddButton extends SizedSkinButton_NEW {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	public AddButton(SizedSkin1Field.SkinSize s) {
		super(
				DefaultSkins.AddIcon,
				s);
		setToolTipText(Words.Add);
	}

	public AddButton() {
		this(
				SizedSkin1Field.SkinSize.SMALL);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void mousePressed(MouseEvent e) {
		// Presses are ignored while the button is disabled. Otherwise it is marked down, recorded
		// as the pressed item, starts the repeat timer when continuous events are enabled, and
		// asks for a repaint within 32 ms.
		if (state != Button.ButtonState.DISABLED) {
			isDown = true;
			changeState(Button.ButtonState.DOWN);
			pressedItem = this;
			if (createContinuesEvents) {
				ensureTimer();
			}
			repaint(32);
		}
	}
}
