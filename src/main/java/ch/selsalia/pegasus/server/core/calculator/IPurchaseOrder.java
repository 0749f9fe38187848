/*
 * Exposes only the order date of a purchase order, as java.sql.Date.
 */
package ch.selsalia.pegasus.server.core.calculator;

import java.sql.Date;

public interface IPurchaseOrder {

	Date getOrderDate();
}
