/*
 * Callback a NumericStepper calls when an edit changes its value.
 */
package ch.selsalia.pegasus.client.gui.utils.numericstepper;

public interface NumericStepperListener {

	void valueChanged(NumericStepper stepper);
}
