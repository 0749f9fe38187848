/*
 * Serves as the abstract, JAXB-bound base of the two transaction types named in
 * @DTOImplementations and @XmlSeeAlso, and adds only an ordering by the date inherited from
 * StockTransactionComplete. @XmlSeeAlso makes JAXB aware of those subclasses when it binds this
 * type.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Abstract base of the stock transactions that belong to a purchase or requisition order position.
 * Transactions sort by their date, undated ones first.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.transaction.OrderPositionTransaction")
@DTOImplementations({ PurchaseOrderTransactionComplete.class, RequisitionOrderTransactionComplete.class })
@XmlSeeAlso({ PurchaseOrderTransactionComplete.class, RequisitionOrderTransactionComplete.class })
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class OrderPositionTransactionComplete extends StockTransactionComplete implements Comparable<OrderPositionTransactionComplete> {

	@Override
	public int compareTo(OrderPositionTransactionComplete o) {
		// Null dates are checked first, because calling compareTo on a null date would throw a
		// NullPointerException.
		if (getDate() == null || o.getDate() == null) {
			// If this date is null and the other is set, the result is -1. If both are null, it is
			// 0. If this date is set and the other is null, it is 1.
			return getDate() == null ? (o.getDate() == null ? 0 : -1) : 1;
		}
		// Both dates are non-null here, so the date type's own compareTo decides the order.
		return getDate().compareTo(o.getDate());
	}
}
