/*
 * Abstract base DTO that adds only an order position batch to its transaction parent.
 * @DTOImplementations lists the concrete DTOs the mapping layer may use for it. @XmlSeeAlso
 * registers subclasses with JAXB so they can be marshalled and unmarshalled through this type.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.RequisitionOrderPositionStockMovement")
@DTOImplementations({ RequisitionOrderAcceptationComplete.class,
		RequisitionOrderAcceptationCorrComplete.class,
		RequisitionOrderRejectionComplete.class,
		RequisitionOrderRejectionCorrComplete.class,
		RequisitionOrderPreparationComplete.class,
		RequisitionOrderPreparationCorrComplete.class})
@XmlSeeAlso({ RequisitionOrderRejectionComplete.class,
	RequisitionOrderPositionStockMovementComplete.class,
	RequisitionOrderAcceptationComplete.class,
	RequisitionOrderPreparationCorrComplete.class,
	RequisitionOrderRejectionCorrComplete.class,
	RequisitionOrderAcceptationCorrComplete.class})
public abstract class RequisitionOrderRecipientTransactionComplete extends RequisitionOrderTransactionComplete {
	
	// Marked as a proxy node for client logic; setBatch stores whatever is passed, including null.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField(nullable = false)
	private OrderPositionBatchComplete batch;


	/**
	 * @return the batch
	 */
	public OrderPositionBatchComplete getBatch() {
		return batch;
	}
	
	/**
	 * @param batch
	 *            the batch to set
	 */
	public void setBatch(final OrderPositionBatchComplete batch) {
		this.batch = batch;
	}
	
}
