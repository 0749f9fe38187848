package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;

/**
 * Search filter of the store search field: holds the transaction type the stores are searched for.
 */
public class StoreSearchTextFieldFilter implements SearchTextFieldFilter {

    private TransactionType type;

    public StoreSearchTextFieldFilter(TransactionType type) {
        this.type = type;
    }

    @Override
    public TransactionType getType() {
        return this.type;
    }

    @Override
    public void setType(TransactionType type) {
        this.type = type;
    }
}
