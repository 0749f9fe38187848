/*
 * Lists the two ways a product price is set; toString shows each one as a word from Words.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum ProductPriceCalculationStrategy {

    CALCULATION,

    FIX;

    @Override
    public String toString() {
        if (this == CALCULATION) {
            return Words.AUTO_GENERATED;
        } else if (this == FIX) {
            return Words.FIX;
        }
        return "";
    }

}
