/*
 * Lists the choices for a basic article search; each constant overrides toString to return a
 * display label.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum BasicArticleSearchTypeE {

    /**
     * Each constant has its own body, so getClass() on it returns an anonymous subclass. Use
     * name() or the constant itself, not toString(), to identify a choice in code.
     */
    ALL() {
        @Override
        public String toString() {
            return Words.All;
        }
    },
    ARTICLE_NUMBER() {
        @Override
        public String toString() {
            return Words.ArticleNumber;
        }
    },
    ARTICLE_NAME() {
        @Override
        public String toString() {
            return Words.ArticleName;
        }
    },

    CUSTOMER_NUMBER() {
        @Override
        public String toString() {
            return Words.CustomerArticleNumber;
        }
    },

    SUPPLIER_NUMBER() {
        @Override
        public String toString() {
            return Words.SupplierNumber;
        }
    },

    ARTICLE_CHARGE() {
        @Override
        public String toString() {
            return Words.ArticleCharge;
        }
    },
    CUSTOMS_DOCUMENT_ID() {
        @Override
        public String toString() {
            return Words.CustomsDocuments;
        }
    },
    SAP_NUMBER() {
        @Override
        public String toString() {
            return Words.SapNumber;
        }
    },
    /**
     * The only label that comes from a fixed literal rather than from Words.
     */
    EAN_NUMBER() {
        @Override
        public String toString() {
            return "EAN Number";
        }
    }

}
