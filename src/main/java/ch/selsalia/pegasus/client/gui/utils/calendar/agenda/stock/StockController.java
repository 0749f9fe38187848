/*
 * Single callback through which a StockUsage is registered with a controller.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda.stock;

public interface StockController {
	public void registerStockUsage(StockUsage usage);
}
