/*
 * Abstract base DTO for check-out remarks, mapped to the StockCheckoutRemark entity, with no
 * fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction.remark;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Both annotations list the same two concrete subclasses, the manual check-out and consumption
 * remarks.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.remark.StockCheckoutRemark")
@DTOImplementations({ManualStockCheckoutRemarkComplete.class, StockConsumptionRemarkComplete.class})
@XmlSeeAlso({ManualStockCheckoutRemarkComplete.class, StockConsumptionRemarkComplete.class})
public abstract class StockCheckoutRemarkComplete extends StockTransactionRemarkComplete {

}
