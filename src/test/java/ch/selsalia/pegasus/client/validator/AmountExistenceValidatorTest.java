/*
 * Checks that the amount validator accepts a positive decimal string and refuses non-numeric text,
 * zero, an empty string and NaN, reading either the result's validity flag or its message.
 */
package ch.selsalia.pegasus.client.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.server.core.i18n.Words;

import org.junit.jupiter.api.Test;

class AmountExistenceValidatorTest {

    private final AmountExistenceValidator validator = new AmountExistenceValidator();

    @Test
    void aPositiveAmountPasses() {
        assertTrue(validator.isValid("2.5", null).isValid());
    }

    @Test
    void badAmountsAreRefusedWithTheirMessage() {
        // Each refusal carries its own message: text that does not parse gives NotANumber, while
        // zero gives the greater-than-zero message.
        assertEquals(Words.NotANumber, validator.isValid("abc", null).getMessage());
        assertEquals(Words.NumberMustBeGreaterThan0, validator.isValid("0", null).getMessage());
        assertFalse(validator.isValid("", null).isValid());
        // Only validity is checked for the empty string and NaN, not which message they carry.
        assertFalse(validator.isValid("NaN", null).isValid());
    }
}
