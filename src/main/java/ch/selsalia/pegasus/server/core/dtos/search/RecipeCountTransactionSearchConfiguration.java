/*
 * Search configuration for recipe count transactions. Its only field of its own is an inventory
 * reference, marked as a proxy node for client logic. JAXB accesses that field directly,
 * getIdentifier maps the search to RECIPE_COUNT_TRANSACTION, and DATE is the default sort.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeCountTransactionSearchConfiguration
        extends
        ADtoSearchConfiguration<RecipeCountTransactionComplete, RecipeCountTransactionSearchConfiguration.PRODUCTION_TRANSACTION_COLUMN> {

    /**
     * DATE is the only sortable column, so it is also what getDefaultSortColumn returns.
     */
    public enum PRODUCTION_TRANSACTION_COLUMN {
        DATE
    }

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventory;

    public SearchImplType getIdentifier() {
        return SearchImplType.RECIPE_COUNT_TRANSACTION;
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
