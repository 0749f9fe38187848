/*
 * Abstract base for requisition-order transactions that holds the order position each transaction
 * belongs to. In XML the position is written as an ID attribute, not as a nested object. Before
 * marshalling, the ID is copied from the position's cache ID. After unmarshalling inside a
 * position element, that parent position is set back as the reference. The XmlSeeAlso list makes
 * every concrete transaction type known to the JAXB context.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlTransient;

@XmlSeeAlso({ RequisitionOrderPositionStockCorrMovementComplete.class,
		RequisitionOrderSupplierTransactionComplete.class, RequisitionOrderPreparationCorrComplete.class,
		RequisitionOrderRejectionCorrComplete.class, RequisitionOrderPreparationComplete.class,
		RequisitionOrderPositionStockMovementComplete.class, RequisitionOrderAcceptationComplete.class,
		RequisitionOrderPositionMutationComplete.class, RequisitionOrderMoveComplete.class,
		RequisitionOrderAcceptationCorrComplete.class, RequisitionOrderRecipientTransactionComplete.class,
		RequisitionOrderRejectionComplete.class })
@DTOImplementations({ RequisitionOrderRecipientTransactionComplete.class,
		RequisitionOrderSupplierTransactionComplete.class })
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class RequisitionOrderTransactionComplete extends OrderPositionTransactionComplete {

	// Required by the DTO annotation but kept out of XML; on the wire orderPositionID carries it
	// instead.
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private RequisitionOrderPositionComplete orderPosition;

	// XML-only carrier for the position reference, skipped by the DTO field handling and filled by
	// beforeMarshal.
	@IgnoreField
	@XmlAttribute
	private Long orderPositionID;

	/**
	 * @return the orderPosition
	 */
	public RequisitionOrderPositionComplete getOrderPosition() {
		return this.orderPosition;
	}

	/**
	 * @param orderPosition the orderPosition to set
	 */
	public void setOrderPosition(RequisitionOrderPositionComplete orderPosition) {
		this.orderPosition = orderPosition;
	}

	public Long getOrderPositionID() {
		return this.orderPositionID;
	}

	public void setOrderPositionID(Long orderPositionID) {
		this.orderPositionID = orderPositionID;
	}

	// JAXB marshalling callback that copies the position's cache ID so the attribute is written;
	// with no position set, any ID set earlier is left unchanged.
	void beforeMarshal(Marshaller m) {
		if (this.orderPosition != null) {
			this.orderPositionID = this.orderPosition.getCacheId();
		}
	}

	// JAXB unmarshalling callback: a transaction read as a child of a position element gets that
	// element as its position; under any other parent orderPosition keeps its prior value and only
	// orderPositionID is filled from XML.
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		if (parent instanceof RequisitionOrderPositionComplete) {
			this.orderPosition = (RequisitionOrderPositionComplete) parent;
		}
	}

}
