/*
 * Lets a search text field filter carry one TransactionType, which can be read and replaced at any
 * time.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;

public interface SearchTextFieldFilter {

    public TransactionType getType();

    public void setType(TransactionType type);

}
