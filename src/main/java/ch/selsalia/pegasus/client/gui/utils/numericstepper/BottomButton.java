/*
 * Skinned button that shows the numeric stepper's down icon, set up entirely through its
 * superclass constructor.
 */
package ch.selsalia.pegasus.client.gui.utils.numericstepper;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class BottomButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public BottomButton() {
		super(DefaultSkins.NumericStepperDownIcon, true);
	}
}
