/*
 * This enum lists the kinds of transfer. toString replaces the constant name with a label taken
 * from Words, while name() and valueOf still use the identifiers.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayTransferType")
public enum PickNPayTransferTypeE {

    ArticleCostUpload,
    ArticleCostDownload,
    ArticleDataUpload,
    ArticleDataDownload,
    InvoiceExceptionDownload,
    InvoiceUpload,
    OrdersDownload;

    @Override
    public String toString() {
        // Each constant maps to the Words entry of the same name. Adding a constant without a case
        // here makes it display as an empty string.
        switch (this) {
            case ArticleCostUpload:
                return Words.ArticleCostUpload;
            case ArticleCostDownload:
                return Words.ArticleCostDownload;
            case ArticleDataUpload:
                return Words.ArticleDataUpload;
            case ArticleDataDownload:
                return Words.ArticleDataDownload;
            case InvoiceExceptionDownload:
                return Words.InvoiceExceptionDownload;
            case InvoiceUpload:
                return Words.InvoiceUpload;
            case OrdersDownload:
                return Words.OrdersDownload;
            // With every constant covered, this branch is reached only for a constant that lacks a
            // case. It also gives the method a return value on every path.
            default:
                return "";
        }
    }
}
