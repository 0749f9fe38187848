/*
 * Up button of a NumericStepper: a skin button drawn with the default NumericStepperUpIcon skin
 * that adds no behavior of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.numericstepper;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class TopButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public TopButton() {
		super(DefaultSkins.NumericStepperUpIcon, true);
	}
}
