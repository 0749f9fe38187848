/*
 * Adds no members to IStockTransactionComplete and, unlike its siblings, has no @DTO mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

public interface IStockCorrectionComplete extends IStockTransactionComplete {
	
}
