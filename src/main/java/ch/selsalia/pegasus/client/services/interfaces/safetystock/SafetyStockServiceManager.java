/*
 * Declares the client-side safety stock contract over SafetyStockService and IServiceManager. Each
 * of its six methods returns an OptionalWrapper and adds ClientServerCallException to its
 * signature. Create and update take a SafetyStockComplete, and get takes a SafetyStockReference.
 * Calculation, daily-usage import and details export round out the set.
 */
package ch.selsalia.pegasus.client.services.interfaces.safetystock;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.safetystock.SafetyStockService;

public interface SafetyStockServiceManager extends SafetyStockService, IServiceManager {

	@Override
	OptionalWrapper<SafetyStockComplete> createSafetyStock(SafetyStockComplete safetyStockComplete) throws ClientServerCallException;

	@Override
	OptionalWrapper<SafetyStockComplete> updateSafetyStock(SafetyStockComplete safetyStockComplete) throws ClientServerCallException;

	@Override
	OptionalWrapper<SafetyStockComplete> getSafetyStock(SafetyStockReference reference) throws ClientServerCallException;

	/**
	 * Takes the lighter SafetyStockLight type and returns a SafetyStockComplete, so the caller
	 * receives the full object rather than only the computed figures.
	 */
	@Override
	OptionalWrapper<SafetyStockComplete> calculate(SafetyStockLight dto) throws ClientServerCallException;

	/**
	 * Needs both a reference to the target safety stock and the PegasusFileComplete holding the
	 * usage data, and returns the resulting SafetyStockComplete.
	 */
	@Override
	OptionalWrapper<SafetyStockComplete> importUserDailyUsage(SafetyStockReference referenceDto, PegasusFileComplete fileDto) throws ClientServerCallException;

	/**
	 * Accepts a ListWrapper of references, so several safety stocks can be exported in one call
	 * into a single wrapped file.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<SafetyStockReference> details) throws ClientServerCallException;

}
