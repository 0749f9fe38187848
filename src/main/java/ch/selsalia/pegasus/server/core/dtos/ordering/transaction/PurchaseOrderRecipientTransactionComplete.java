/*
 * Abstract base grouping acceptances and rejections, with both subclasses registered for DTO
 * implementation lookup and for XML binding.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTOImplementations({ PurchaseOrderAcceptationComplete.class, PurchaseOrderRejectionComplete.class })
@XmlSeeAlso({ PurchaseOrderAcceptationComplete.class, PurchaseOrderRejectionComplete.class })
public abstract class PurchaseOrderRecipientTransactionComplete extends PurchaseOrderTransactionComplete {

}
