/*
 * Lists the kinds of purchase order search. NUMBER, NAME and CUSTOMS_DOCUMENT_ID override toString
 * to return a localized Words label, while ALL keeps the default constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum PurchaseOrderSearchTypeE {
    ALL,
    NUMBER {
        @Override
        public String toString() {
            return Words.Number;
        }
    },
    NAME {
        @Override
        public String toString() {
            return Words.Name;
        }
    },
    CUSTOMS_DOCUMENT_ID {
        @Override
        public String toString() {
            return Words.CustomsDocuments;
        }
    };
}
