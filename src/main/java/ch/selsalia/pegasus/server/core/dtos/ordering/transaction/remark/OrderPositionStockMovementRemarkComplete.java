/*
 * Abstract remark DTO for order-position stock movements that adds an optional audit-point count
 * to the stock transaction remark fields. It is the shared base of the receiving and rejection
 * remarks, which XmlSeeAlso and DTOImplementations register for XML binding and DTO subtype
 * lookup.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.remark.OrderPositionStockMovementRemark")
@DTOImplementations({ OrderPositionReceivingRemarkComplete.class,
		OrderPositionRejectionRemarkComplete.class })
@XmlSeeAlso({ OrderPositionReceivingRemarkComplete.class, OrderPositionRejectionRemarkComplete.class })
public abstract class OrderPositionStockMovementRemarkComplete extends StockTransactionRemarkComplete {

	// Optional attribute; a null value means no count, and JAXB then leaves the attribute out of
	// the output.
	@XmlAttribute(required = false)
	private Integer auditPoints;

	/**
	 * @return the auditPoints
	 */
	public Integer getAuditPoints() {
		return this.auditPoints;
	}

	/**
	 * @param auditPoints the auditPoints to set
	 */
	public void setAuditPoints(Integer auditPoints) {
		this.auditPoints = auditPoints;
	}

}
