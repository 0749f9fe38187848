/*
 * Lets callers ask a panel whether a supplier is chosen, and for its delivery date.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils;

import java.sql.Date;

public interface IConfigurationDetailsPanel {

	public boolean isSupplierChoosen();
	
	public Date getDeliveryDate();
}
