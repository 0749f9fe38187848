/*
 * Root of the stock transaction remark DTO tree, mapped to the StockTransactionRemark entity. It
 * carries the one field declared in this tree, a free-text description. The check-in, check-out
 * and movement branches below it add no fields and differ only by type. The annotations here
 * register the direct branches for DTO mapping and the whole tree of subclasses for JAXB XML
 * binding.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction.remark;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.remark.StockTransactionRemark")
@DTOImplementations({StockMovementRemarkComplete.class, StockCheckinRemarkComplete.class,
		InventoryRemarkComplete.class, StockCheckoutRemarkComplete.class})
@XmlSeeAlso({StockMovementRemarkComplete.class, StockCheckinRemarkComplete.class, InventoryRemarkComplete.class,
		StockCheckoutRemarkComplete.class, ManualStockCheckinRemarkComplete.class,
		OrderPositionMutationRemarkComplete.class, StockConsumptionRemarkComplete.class,
		OrderPositionReceivingRemarkComplete.class, StockCheckoutRemarkComplete.class,
		ManualStockMovementRemarkComplete.class, StockMovementRemarkComplete.class,
		OrderPositionStockMovementRemarkComplete.class, OrderPositionRejectionRemarkComplete.class,
		InventoryCheckinRemarkComplete.class, ManualStockCheckoutRemarkComplete.class})
public abstract class StockTransactionRemarkComplete extends AMasterDataComplete {

	// Written as an XML attribute of the remark element, so a null description is left out of the
	// output.
	@XmlAttribute
	private String description;

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
