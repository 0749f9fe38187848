/*
 * Checks that a null value converts to the shared Converter.NULL_RETURN text.
 */
package ch.selsalia.pegasus.client.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class InventoryProgressConverterTest {

    @Test
    void anEmptyCellGivesTheSharedNullText() {
        assertEquals(Converter.NULL_RETURN, new InventoryProgressConverter().convert(null, null));
    }
}
