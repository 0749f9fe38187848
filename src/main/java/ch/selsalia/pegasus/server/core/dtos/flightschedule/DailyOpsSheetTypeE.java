/*
 * Two kinds of daily operations sheet, pax based and product based, whose toString returns the
 * matching Words label.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum DailyOpsSheetTypeE {

    PAX_BASED,

    PRODUCT_BASED;

    @Override
    public String toString() {
        switch (this) {
            case PAX_BASED:
                return Words.PaxBased;
            case PRODUCT_BASED:
                return Words.ProductBased;
            default:
                return "";
        }
    }

}
