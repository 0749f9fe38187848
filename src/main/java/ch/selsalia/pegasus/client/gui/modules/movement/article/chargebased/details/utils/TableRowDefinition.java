package ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;

/**
 * Row panels used by the stock movement tables must also react to customer and
 * customer-number-search changes, which the base row panel does not require.
 */
public abstract class TableRowDefinition extends Table2RowPanel {

	private static final long serialVersionUID = 1L;

	public TableRowDefinition(Table2RowModel model) {
		super(model);
	}

	/**
	 * used to inform the panel about a customer change
	 * 
	 * @param ref
	 */
	public abstract void customerChanged(CustomerReference ref);

	/**
	 * used to inform the panel about a search Customer number change
	 * 
	 * @param searchCustomer
	 */
	public abstract void searchCustomerNoChanged(boolean searchCustomer);

}
