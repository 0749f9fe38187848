/*
 * Timed quantity that can be handed a stock value; usages sort chronologically by their
 * timestamps.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda.stock;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;

import java.sql.Timestamp;

public interface StockUsage extends Comparable<StockUsage> {
	public abstract Timestamp getTime();
	
	public abstract QuantityComplete getQuantity();
	
	public abstract void setStock(QuantityComplete newStock);

	@Override
	public default int compareTo(StockUsage o) {
		return this.getTime().compareTo(o.getTime());
	}
}
