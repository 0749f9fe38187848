/*
 * Checks that the text field of a newly built NumericStepper holds the text "0".
 */
package ch.selsalia.pegasus.client.gui.utils.numericstepper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumericStepperTest {

    @Test
    void newStepperShowsZero() {
        assertEquals("0", new NumericStepper().getTextField().getText());
    }
}
