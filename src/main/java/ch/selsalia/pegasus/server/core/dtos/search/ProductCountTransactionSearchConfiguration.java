/*
 * Search filter DTO for product count transactions that JAXB reads and writes field by field, so
 * the field names, not the getters, shape the XML. It joins the generic search base by setting the
 * result type to ProductCountTransactionComplete, naming its sort columns in a nested enum and
 * reporting which search kind it is. Its only filter of its own is an inventory reference.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductCountTransactionSearchConfiguration extends
		ADtoSearchConfiguration<ProductCountTransactionComplete, ProductCountTransactionSearchConfiguration.PRODUCTION_TRANSACTION_COLUMN> {

	/**
	 * DATE is the only sortable column, so it is also what getDefaultSortColumn returns.
	 */
	public enum PRODUCTION_TRANSACTION_COLUMN {
		DATE;
	}

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InventoryReference inventory;

	public SearchImplType getIdentifier() {
		return SearchImplType.PRODUCT_COUNT_TRANSACTION;
	}

	public InventoryReference getInventory() {
		return inventory;
	}

	public void setInventory(InventoryReference inventory) {
		this.inventory = inventory;
	}

	@Override
	public PRODUCTION_TRANSACTION_COLUMN getDefaultSortColumn() {
		return PRODUCTION_TRANSACTION_COLUMN.DATE;
	}

}
