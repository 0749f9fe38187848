/*
 * Filter choice between deleted, not deleted or all records; toString returns the localized label
 * from Words instead of the constant name.
 */
package ch.selsalia.pegasus.client.enums;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum DeleteStateE {

    DELETED,
    NOT_DELETED,
    ALL;

    @Override
    public String toString() {
        switch (this) {
            case ALL:
                return Words.All;
            case DELETED:
                return Words.Deleted;
            case NOT_DELETED:
                return Words.NotDeleted;
            default:
                return "";

        }
    }
}
