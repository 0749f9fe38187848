/*
 * Two batch kinds, prepared and rejected, whose toString returns a localized label from Words
 * instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum OrderPositionBatchTypeE {
    PREPARED, REJECTED;

    @Override
    public String toString() {
        switch (this) {
            case PREPARED:
                return Words.Prepared;
            case REJECTED:
                return Words.Rejected;
            default:
                return "";
        }
    }

}
