/*
 * An invoice exception import that adds nothing to the inherited transfer data and binds it to its
 * own entity.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayInvoiceExceptionImport")
public class PickNPayInvoiceExceptionImportComplete extends PickNPayTransferComplete {

}
