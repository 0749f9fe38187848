/*
 * Abstract base DTO for stock movement remarks, mapped to the StockMovementRemark entity. It
 * declares no fields and only names its concrete subclasses.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction.remark;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The manual and order-position movement remarks are listed both for DTO mapping and for JAXB
 * binding.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.remark.StockMovementRemark")
@DTOImplementations({ManualStockMovementRemarkComplete.class,
		OrderPositionStockMovementRemarkComplete.class})
@XmlSeeAlso({ManualStockMovementRemarkComplete.class, OrderPositionStockMovementRemarkComplete.class})
public abstract class StockMovementRemarkComplete extends StockTransactionRemarkComplete {

}
