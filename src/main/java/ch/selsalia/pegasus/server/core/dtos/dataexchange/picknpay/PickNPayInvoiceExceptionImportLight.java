/*
 * Light view of the invoice exception import, with the same fields as the Complete one and mapped
 * to the same entity.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayInvoiceExceptionImport")
public class PickNPayInvoiceExceptionImportLight extends PickNPayTransferComplete {

}
