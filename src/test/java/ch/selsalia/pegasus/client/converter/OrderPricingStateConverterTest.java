/*
 * Checks that OrderPricingStateConverter maps the OK_WITH_SAVE and OK_WITH_MORE pricing states to
 * their matching Words texts.
 */
package ch.selsalia.pegasus.client.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import org.junit.jupiter.api.Test;

class OrderPricingStateConverterTest {

    /** Each ok state of an order's pricing check shows its own text. */
    @Test
    void eachOkStateShowsItsOwnText() {
        OrderPricingStateConverter converter = new OrderPricingStateConverter();
        // The second argument of convert is passed as null, so the mapping depends only on the
        // state.
        assertEquals(Words.OkWithSave, converter.convert(OrderPricingStateE.OK_WITH_SAVE, null));
        assertEquals(Words.OkWithMore, converter.convert(OrderPricingStateE.OK_WITH_MORE, null));
    }
}
