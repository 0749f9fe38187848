/*
 * Binds to the same invoice-upload entity as the full variant but adds nothing to the inherited
 * transfer data.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO( target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayInvoiceUpload" )
public class PickNPayInvoiceUploadLight extends PickNPayTransferComplete {

}
